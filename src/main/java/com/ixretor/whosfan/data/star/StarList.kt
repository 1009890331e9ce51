/*
 * Server state holding two lists of stars, one under the recommend key and one under the star key.
 */
package com.ixretor.whosfan.data.star

import com.ixretor.whosfan.data.ItemList
import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class StarList : State() {
    @SerializedName("recommend")
    var recommendList: ItemList<Star>? = null
    @SerializedName("star")
    var starList: ItemList<Star>? = null
}
