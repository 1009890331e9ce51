package com.ixretor.whosfan.data.content

import androidx.annotation.Keep

import f.f.d.y.c

@Keep
enum class ContentType(val value: Int) {
    @c("1") VIDEO(1),
    @c("2") PHOTO(2),
    @c("3") NEWS(3),
    @c("4") TEXT(4);


    companion object {
        /**
         * This indexes by declaration order, not value: getType(1) returns PHOTO. An index outside
         * 0..3 throws.
         */
        fun getType(index: Int): ContentType {
            return values()[index]
        }
    }
}
