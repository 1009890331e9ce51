/*
 * Gson model of one entry record for an event: the event and user it belongs to, the contact
 * details given (phone, email, nation), a date string, a numeric state and the nickname.
 */
package com.ixretor.whosfan.data.event;

import com.google.gson.annotations.SerializedName;

public class EnterInfo {

    @SerializedName("idx")
    public int idx;

    @SerializedName("event_id")
    public int event_id;

    @SerializedName("user_num")
    public int user_num;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("nation")
    public String nation;

    @SerializedName("rdate")
    public String rdate;

    @SerializedName("state")
    public int state;

    @SerializedName("nickname")
    public String nickname;

}
