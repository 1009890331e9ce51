/*
 * Gson model of a product's index, type and name; productType is private and has no accessor, so
 * only Gson sets it.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class VoteProduct {

    @SerializedName("productIdx")
    var productIdx: Int? = null
        private set

    @SerializedName("productType")
    private var productType: String? = null

    @SerializedName("name")
    var name: String? = null
        private set
}
