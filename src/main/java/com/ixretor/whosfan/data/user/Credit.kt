package com.ixretor.whosfan.data.user

import f.f.d.y.c

/**
 * All amounts start at zero, and both dates start as null until they are assigned.
 */
class Credit {
    @c("idx")
    var id: Int = 0

    @c("balance")
    var balance: Long = 0

    @c("charge")
    var charge: Long = 0

    @c("earn")
    var earn: Long = 0

    @c("expire")
    var expire: Long = 0

    @c("mdate")
    var mDate: String? = null

    @c("user_num")
    var userNum: Int = 0

    @c("use")
    var use: Long = 0

    @c("rdate")
    var rDate: String? = null
}
