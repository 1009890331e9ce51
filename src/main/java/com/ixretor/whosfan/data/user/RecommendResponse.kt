/*
 * State response carrying a Recommend under JSON key recommend, or null.
 */
package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

class RecommendResponse : State() {
    @SerializedName("recommend")
    var recommend: Recommend? = null
}
