/*
 * Content kinds that Gson reads from the codes "1" to "4"; getType indexes by ordinal, so
 * getType(0) is VIDEO and value is not consulted.
 */
package com.ixretor.whosfan.data.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ContentType(val value: Int) {
    @SerializedName("1") VIDEO(1),
    @SerializedName("2") PHOTO(2),
    @SerializedName("3") NEWS(3),
    @SerializedName("4") TEXT(4);


    companion object {
        fun getType(index: Int): ContentType {
            return values()[index]
        }
    }
}
