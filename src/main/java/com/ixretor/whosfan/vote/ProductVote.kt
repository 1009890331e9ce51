/*
 * Gson model pairing a voted product with its value; setters are private, so only Gson fills them.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class ProductVote {
    @SerializedName("product")
    var product: VoteProduct? = null
        private set

    @SerializedName("value")
    var value: Int? = 0
        private set
}
