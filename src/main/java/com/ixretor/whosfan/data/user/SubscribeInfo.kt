/*
 * State response with an optional SubscribeCreditInfo under key item, plus a top-level email.
 */
package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

class SubscribeInfo : State() {
    @SerializedName("item")
    var creditInfo: SubscribeCreditInfo? = null

    @SerializedName("email")
    var email: String? = null
}
