package com.ixretor.whosfan.data.user

import androidx.annotation.Keep

import f.f.d.y.c

@Keep
enum class JoinType(val value: String) {

    @c("FACEBOOK")
    FACEBOOK("FACEBOOK"),

    @c("TWITTER")
    TWITTER("TWITTER"),

    @c("NAVER")
    NAVER("NAVER"),

    @c("LINE")
    LINE("LINE"),

    @c("KAKAO")
    KAKAO("KAKAO");

    companion object {
        /**
         * Matches value ignoring case, so "kakao" returns KAKAO. Any other string, including an
         * empty one, returns null.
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
