package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import f.f.d.y.c

/**
 * recommend is null unless it is set, so check it before reading its codes.
 */
class RecommendResponse : State() {
    @c("recommend")
    var recommend: Recommend? = null
}
