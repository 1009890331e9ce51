package com.ixretor.whosfan.data.user

import f.f.d.y.c

class CreditUsage {
    @c("credit")
    var credit: Int = 0

    @c("rdate")
    var date: String? = null

    @c("title")
    var title: String? = null

    /**
     * type defaults to TYPE_EARN, so an unset type reads as an earning.
     */
    @c("type")
    var type: CreditUsageType = CreditUsageType.TYPE_EARN
}
