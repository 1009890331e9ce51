/*
 * Holds an ad's type, URL and log string from JSON; absent keys keep the empty default.
 */
package com.ixretor.whosfan.data.content

import com.google.gson.annotations.SerializedName

data class AdInfo (
    @SerializedName("ad_type")
    val adType: String? = "",            //광고 타입

    @SerializedName("ad_url")
    val adUrl: String? = "",               //광고 Url

    @SerializedName("ad_log")
    val adLog: String? = ""                //광고 Log
)
