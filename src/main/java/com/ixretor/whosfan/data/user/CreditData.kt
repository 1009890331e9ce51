package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import f.f.d.y.c

/**
 * credit stays null unless it is set, so callers must handle a missing item.
 */
class CreditData : State() {
    @c("item")
    var credit: Credit? = null
}
