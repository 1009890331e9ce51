/*
 * One vote event as parsed by Gson, with its nested EventDetail; the string fields stay empty and
 * eventIdx stays 0 when their keys are absent.
 */
package com.ixretor.whosfan.vote

import com.google.gson.annotations.SerializedName

class VoteEvent {

    /**
     * Remains null when the JSON has no detail object.
     */
    @SerializedName("detail")
    var detail: EventDetail? = null
        private set

    @SerializedName("langCode")
    val langCode = ""

    @SerializedName("langIdx")
    private val langIdx = ""

    /**
     * Nullable, so an explicit JSON null replaces the 0 default.
     */
    @SerializedName("eventIdx")
    val eventIdx: Int? = 0

    @SerializedName("eventType")
    val eventType = ""

    @SerializedName("title")
    val title = ""

    @SerializedName("priority")
    private val priority = ""

    @SerializedName("voteTypeIdx")
    private val voteTypeIdx = ""

    @SerializedName("information")
    val information = ""

}
