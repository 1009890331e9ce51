/*
 * Adds to State a Gson-parsed item list, accepted under three JSON keys, and a total count.
 */
package com.ixretor.whosfan.data

import com.google.gson.annotations.SerializedName

open class ItemList<T>: State() {
    @SerializedName(value = "data", alternate = ["list", "myAlbum"])
    var itemList: List<T>? = null
        private set

    @SerializedName("total_count")
    var totalCount = 0
        private set
}
