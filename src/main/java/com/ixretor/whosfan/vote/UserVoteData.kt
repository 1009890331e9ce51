/*
 * Gson model of a user's voted product list plus coin and credit counts, all publicly writable.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class UserVoteData{
    @SerializedName("userProductList")
    var userProductList: ArrayList<ProductVote>? = null
    @SerializedName("coin")
    var coin: Int? = 0
    @SerializedName("credit")
    var credit: Int? = 0

}
