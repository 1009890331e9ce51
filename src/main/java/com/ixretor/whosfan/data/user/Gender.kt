package com.ixretor.whosfan.data.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Parcelled by ordinal, so the order NONE, MALE, FEMALE stays.
 */
@Keep
enum class Gender(val value: Int) {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    MALE(1),

    @SerializedName("2")
    FEMALE(2)
}
