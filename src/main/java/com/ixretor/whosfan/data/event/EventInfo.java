package com.ixretor.whosfan.data.event;

import com.ixretor.whosfan.data.State;

import f.f.d.y.c;

public class EventInfo extends State {

    @c("event")
    public EventData event;

    /**
     * is_enter is a boolean, while EventData's flags are ints.
     */
    @c("is_enter")
    public boolean is_enter;

}
