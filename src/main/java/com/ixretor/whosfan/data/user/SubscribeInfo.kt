package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import f.f.d.y.c

class SubscribeInfo : State() {
    @c("item")
    var creditInfo: SubscribeCreditInfo? = null

    /**
     * This email is separate from creditInfo.email, and each one is set on its own.
     */
    @c("email")
    var email: String? = null
}
