/*
 * Top-level Gson result holding the events under the JSON key "result", plus category and ordering
 * strings.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class VoteResponse {

    /**
     * Null when the response has no "result" array.
     */
    @SerializedName("result")
    var results: ArrayList<VoteEvent>? = null
        private set

    @SerializedName("category")
    private var category = ""

    @SerializedName("orderby")
    private var orderBy = ""
}
