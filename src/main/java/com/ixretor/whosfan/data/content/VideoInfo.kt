/*
 * Server response for a video, holding ad data, the video, a title and play log entries.
 */
package com.ixretor.whosfan.data.content

import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

class VideoInfo : State() {
    @SerializedName("ad_info") var adInfo: AdInfo? = null
    @SerializedName("video") var video: Video? = null

    @SerializedName("title")
    var title: String? = null
        /**
         * Only Gson sets these, by reflection. Other code can read them but not assign them.
         */
        private set

    @SerializedName("play_log")
    var playLog: Map<String, String>? = null
        private set

    var contentCode: Int = 0
}
