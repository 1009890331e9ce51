/*
 * Gson model of a user's credit record that maps snake-case JSON keys such as user_num and rdate
 * onto Kotlin fields; missing numbers stay 0 and missing dates stay null.
 */
package com.ixretor.whosfan.data.user

import com.google.gson.annotations.SerializedName

class Credit {
    @SerializedName("idx")
    var id: Int = 0

    @SerializedName("balance")
    var balance: Long = 0

    @SerializedName("charge")
    var charge: Long = 0

    @SerializedName("earn")
    var earn: Long = 0

    @SerializedName("expire")
    var expire: Long = 0

    @SerializedName("mdate")
    var mDate: String? = null

    @SerializedName("user_num")
    var userNum: Int = 0

    @SerializedName("use")
    var use: Long = 0

    @SerializedName("rdate")
    var rDate: String? = null
}
