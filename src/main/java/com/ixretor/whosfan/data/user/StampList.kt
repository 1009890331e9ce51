/*
 * ItemList of Stamp entries plus gainCount, read from JSON key type_count.
 */
package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.ItemList

import com.google.gson.annotations.SerializedName

class StampList : ItemList<Stamp>() {
    @SerializedName("type_count")
    var gainCount: Int = 0
}
