/*
 * Gson payload, a State subtype for BaseResponse, carrying one event and whether the user has
 * entered it.
 */
package com.ixretor.whosfan.data.event;

import com.ixretor.whosfan.data.State;

import com.google.gson.annotations.SerializedName;

public class EventInfo extends State {

    @SerializedName("event")
    public EventData event;

    @SerializedName("is_enter")
    public boolean is_enter;

}
