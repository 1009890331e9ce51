/*
 * Gson wrapper whose result field holds the parsed UserVoteData.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class VoteResponse2 {
    @SerializedName("result")
    var result: UserVoteData? = null
        private set

}
