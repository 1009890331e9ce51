package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

/**
 * The code that the letter verification e-mail carries, with the State of the request.
 */
class SubscribeCode : State() {
    @SerializedName("code")
    var code: String? = null
}
