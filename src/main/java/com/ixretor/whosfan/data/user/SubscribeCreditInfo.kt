/*
 * Gson model of a subscription credit grant: its amount, an email and an rdate date string.
 */
package com.ixretor.whosfan.data.user

import com.google.gson.annotations.SerializedName

class SubscribeCreditInfo {
    @SerializedName("credit")
    var credit: Int = 0

    @SerializedName("email")
    var email: String? = null

    @SerializedName("rdate")
    var rdate: String? = null
}
