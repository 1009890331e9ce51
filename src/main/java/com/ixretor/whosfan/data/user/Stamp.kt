/*
 * Gson model of a stamp mission with a title, a description, a date and the require_count
 * threshold; type holds one of the integer codes declared below.
 */
package com.ixretor.whosfan.data.user

import com.google.gson.annotations.SerializedName

class Stamp {

    @SerializedName("idx")
    var id: Int = 0

    @SerializedName("description")
    var description: String? = null

    @SerializedName("user_num")
    var userNum: Int = 0

    @SerializedName("rdate")
    var date: String? = null

    @SerializedName("type")
    var type: Int = TYPE_ALBUM

    @SerializedName("title")
    var title: String? = null

    @SerializedName("require_count")
    var count: Int = 0

    /**
     * Codes for the type field; TYPE_ALBUM is also the value kept when the JSON omits type.
     */
    companion object {
        const val TYPE_ALBUM = 1
        const val TYPE_VIDEO = 2
        const val TYPE_WRITE = 3
        const val TYPE_RECOMMEND = 4
    }
}
