package com.ixretor.whosfan.data.user

import f.f.d.y.c

class Stamp {

    @c("idx")
    var id: Int = 0

    @c("description")
    var description: String? = null

    @c("user_num")
    var userNum: Int = 0

    @c("rdate")
    var date: String? = null

    /**
     * Holds one of the TYPE_ constants below. It defaults to TYPE_ALBUM when unset.
     */
    @c("type")
    var type: Int = TYPE_ALBUM

    @c("title")
    var title: String? = null

    @c("require_count")
    var count: Int = 0

    companion object {
        const val TYPE_ALBUM = 1
        const val TYPE_VIDEO = 2
        const val TYPE_WRITE = 3
        const val TYPE_RECOMMEND = 4
    }
}
