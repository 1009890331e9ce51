/*
 * Carries the account data one social login produces (join type, SNS user id, token and optional
 * profile fields) so Gson can turn it into JSON under the @SerializedName keys and Android can
 * pass it between components as a Parcelable. Each provider builds it with the three-argument
 * constructor and then fills whichever optional fields it has. writeToParcel and the Parcel
 * constructor must read and write fields in the same order, or every later field is decoded from
 * the wrong slot.
 */
package com.ixretor.whosfan.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.JoinType;

import com.google.gson.annotations.SerializedName;

public class SNSAuthInfo implements Parcelable {
    // 로그인 타입
    @SerializedName("join_type")
    public JoinType joinType;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("sns_token")
    public String snsToken;

    @SerializedName("name")
    public String nickname = null;
    @SerializedName("profile_url")
    public String profileUrl = null;
    @SerializedName("email")
    public String email = null;
    @SerializedName("gender")
    public Gender gender = Gender.NONE;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("language")
    public String language;
    @SerializedName("gmt")
    public int gmt;

    public SNSAuthInfo(JoinType joinType, String loginId, String token) {
        this.joinType = joinType;
        this.userId = loginId;
        this.snsToken = token;
    }

    @Override
    public String toString() {
        return "[" + joinType + "] " + userId +
                "\n token : " + snsToken +
                "\n nickname : " + nickname +
                "\n profileUrl : " + profileUrl +
                "\n email : " + email +
                "\n birthday : " + birthday +
                "\n gender : " + gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as ordinal(), so joinType and gender must be non-null here, and
        // reordering the JoinType or Gender constants changes what an already-written parcel
        // decodes to.
        dest.writeInt(this.joinType.ordinal());
        dest.writeString(this.userId);
        dest.writeString(this.snsToken);
        dest.writeString(this.nickname);
        dest.writeString(this.profileUrl);
        dest.writeString(this.email);
        dest.writeInt(this.gender.ordinal());
        dest.writeString(this.birthday);
        dest.writeString(this.language);
        dest.writeInt(this.gmt);
    }

    /**
     * Mirrors writeToParcel field for field; an ordinal outside values() throws
     * ArrayIndexOutOfBoundsException instead of falling back to a default.
     */
    protected SNSAuthInfo(Parcel in) {
        this.joinType = JoinType.values()[in.readInt()];
        this.userId = in.readString();
        this.snsToken = in.readString();
        this.nickname = in.readString();
        this.profileUrl = in.readString();
        this.email = in.readString();
        this.gender = Gender.values()[in.readInt()];
        this.birthday = in.readString();
        this.language = in.readString();
        this.gmt = in.readInt();
    }

    public static final Parcelable.Creator<SNSAuthInfo> CREATOR = new Parcelable.Creator<SNSAuthInfo>() {
        @Override
        public SNSAuthInfo createFromParcel(Parcel source) {
            return new SNSAuthInfo(source);
        }

        @Override
        public SNSAuthInfo[] newArray(int size) {
            return new SNSAuthInfo[size];
        }
    };
}
