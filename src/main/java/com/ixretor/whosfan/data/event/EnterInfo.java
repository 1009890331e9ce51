package com.ixretor.whosfan.data.event;

import f.f.d.y.c;

public class EnterInfo {

    @c("idx")
    public int idx;

    @c("event_id")
    public int event_id;

    /**
     * user_num is an int here, while other classes keep user numbers as strings.
     */
    @c("user_num")
    public int user_num;

    @c("phone")
    public String phone;

    @c("email")
    public String email;

    @c("nation")
    public String nation;

    @c("rdate")
    public String rdate;

    @c("state")
    public int state;

    @c("nickname")
    public String nickname;

}
