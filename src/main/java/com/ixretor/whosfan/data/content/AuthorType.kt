/*
 * Maps author kinds to integer codes; Gson reads JSON "1", "2" and "3" as OFFICIAL, USER and CP.
 */
package com.ixretor.whosfan.data.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class AuthorType(val value: Int) {

    @SerializedName("1")
    OFFICIAL(1),//공식계정

    @SerializedName("2")
    USER(2),//일반계정

    @SerializedName("3")
    CP(3);//씨피아이디

    companion object {
        fun getType(index: Int) = values()[index]
    }
}
