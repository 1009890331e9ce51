/*
 * Sign-up providers: Gson matches them by their SerializedName strings, and code matches them by
 * value through getJoinType.
 */
package com.ixretor.whosfan.data.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class JoinType(val value: String) {

    @SerializedName("FACEBOOK")
    FACEBOOK("FACEBOOK"),

    @SerializedName("TWITTER")
    TWITTER("TWITTER"),

    @SerializedName("NAVER")
    NAVER("NAVER"),

    @SerializedName("LINE")
    LINE("LINE"),

    @SerializedName("KAKAO")
    KAKAO("KAKAO");

    companion object {
        /**
         * Checks each constant in declaration order and returns the first whose value equals v
         * ignoring case, so "kakao" gives KAKAO; unknown text gives null.
         */
        fun getJoinType(v: String): JoinType? {
            for (type in values()) {
                if (type.value.equals(v, ignoreCase = true)) {
                    return type
                }
            }
            return null
        }
    }
}
