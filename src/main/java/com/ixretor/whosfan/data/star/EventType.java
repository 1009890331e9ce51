package com.ixretor.whosfan.data.star;

import f.f.d.y.c;

/**
 * Serves as both ScheduleData's event type and its link list entries.
 */
public class EventType {
    @c("url")
    public String url;

    @c("idx")
    public int idx;

    @c("title")
    public String title;

    @c("code")
    public String code;
}
