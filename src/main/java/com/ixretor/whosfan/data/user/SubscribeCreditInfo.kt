package com.ixretor.whosfan.data.user

import f.f.d.y.c

/**
 * credit is an Int here, unlike the Long amounts in Credit.
 */
class SubscribeCreditInfo {
    @c("credit")
    var credit: Int = 0

    @c("email")
    var email: String? = null

    @c("rdate")
    var rdate: String? = null
}
