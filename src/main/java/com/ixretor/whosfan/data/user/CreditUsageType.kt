/*
 * Gson maps JSON type "1" to TYPE_EARN and "2" to TYPE_USE.
 */
package com.ixretor.whosfan.data.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class CreditUsageType {
    @SerializedName("1")
    TYPE_EARN,

    @SerializedName("2")
    TYPE_USE
}
