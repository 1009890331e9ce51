/*
 * Receives a vote event's detail block from Gson, which fills each field from the JSON key named
 * in its annotation.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class EventDetail {
    @SerializedName("eventStatus")
    private var eventStatus: String? = null

    /**
     * Readable from outside, but only this class or Gson's reflection can set it.
     */
    @SerializedName("firstTargetName")
    var firstTargetName: String? = null
        private set

    @SerializedName("eventPeriod")
    var eventPeriod: String? = null
        private set

    //방송여부
    @SerializedName("isLive")
    private val isLive: Boolean? = false

    /**
     * Starts as isLive's initial value, false, and keeps it unless the JSON carries this key.
     */
    @SerializedName("isCandidateViewingAfterEventStart")
    private val isCandidateViewingAfterEventStart: Boolean? = isLive

}
