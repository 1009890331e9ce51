/*
 * Gson model of a link entry with URL, index, title and text code, used for a schedule's event
 * type and its link list.
 */
package com.ixretor.whosfan.data.star;

import com.google.gson.annotations.SerializedName;

public class EventType {
    @SerializedName("url")
    public String url;

    @SerializedName("idx")
    public int idx;

    @SerializedName("title")
    public String title;

    @SerializedName("code")
    public String code;
}
