package com.ixretor.whosfan.data.event;

import com.ixretor.whosfan.data.content.ImageData;

import f.f.d.y.c;

import java.util.List;

public class EventData {
    /**
     * Codes for the state field, numbered 0 to 3 in order.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_ING = 1;
    public static final int STATE_PRIZE = 2;
    public static final int STATE_END = 3;

    @c("idx")
    public int idx;

    @c("comment_count")
    public int commentCount;

    @c("user_count")
    public int userCount;

    /**
     * Yes/no style fields here, including the *_yn ones, are held as ints, not booleans.
     */
    @c("check_phone")
    public int checkPhone;

    @c("check_nation")
    public int checkNation;

    @c("check_email")
    public int checkEmail;

    @c("sdate")
    public String sdate;

    @c("edate")
    public String edate;

    @c("image")
    public ImageData image;

    @c("title")
    public String title;

    @c("contents")
    public String contents;

    @c("clause")
    public String clause;

    @c("enter_button_yn")
    public int enterButtonYn;

    @c("credit_yn")
    public int creditYn;

    @c("credit")
    public int credit;

    @c("overlap_yn")
    public int overlapYn;

    @c("state")
    public int state;

    @c("prize_date")
    public String prizeDate;

    @c("link_url")
    public String linkUrl;

    /**
     * comment_yn keeps its payload spelling, unlike commentCount.
     */
    @c("comment_yn")
    public int comment_yn;

    @c("enter")
    public List<EnterInfo> enter;

}
