package com.ixretor.whosfan.data.user

import androidx.annotation.Keep

import f.f.d.y.c

@Keep
enum class CreditUsageType {
    @c("1")
    TYPE_EARN,

    @c("2")
    TYPE_USE
}
