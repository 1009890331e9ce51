/*
 * Gson model of an event: start and end strings, image, title and body, entry requirements, credit
 * cost, a state code and the list of entries. Several flags arrive as ints rather than booleans,
 * and state is compared against the four constants at the top.
 */
package com.ixretor.whosfan.data.event;

import com.ixretor.whosfan.data.content.ImageData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventData {
    /**
     * Constants for comparing against state, numbered 0 to 3 in the order ready, in progress,
     * prize, end.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_ING = 1;
    public static final int STATE_PRIZE = 2;
    public static final int STATE_END = 3;

    @SerializedName("idx")
    public int idx;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("user_count")
    public int userCount;

    @SerializedName("check_phone")
    public int checkPhone;

    @SerializedName("check_nation")
    public int checkNation;

    @SerializedName("check_email")
    public int checkEmail;

    @SerializedName("sdate")
    public String sdate;

    @SerializedName("edate")
    public String edate;

    @SerializedName("image")
    public ImageData image;

    @SerializedName("title")
    public String title;

    @SerializedName("contents")
    public String contents;

    @SerializedName("clause")
    public String clause;

    @SerializedName("enter_button_yn")
    public int enterButtonYn;

    @SerializedName("credit_yn")
    public int creditYn;

    @SerializedName("credit")
    public int credit;

    @SerializedName("overlap_yn")
    public int overlapYn;

    @SerializedName("state")
    public int state;

    @SerializedName("prize_date")
    public String prizeDate;

    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("comment_yn")
    public int comment_yn;

    /**
     * Null rather than an empty list when the key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("enter")
    public List<EnterInfo> enter;

}
