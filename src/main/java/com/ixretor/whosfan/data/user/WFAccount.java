/*
 * Holds the signed-in account as a process-wide singleton. It keeps an auth token, profile fields
 * that Gson fills from JSON, and a SparseArray of followed stars keyed by star id. The account and
 * its nested profile are both Parcelable, so each writeToParcel must write its fields in exactly
 * the order the matching private Parcel constructor reads them. The follow and unfollow methods
 * check the local follow count, show an alert when a limit blocks the call, and otherwise send the
 * request through MemberService. They never touch the local SparseArray themselves; callers update
 * it with setFollowingState or resetFollowingStars. fetchUserInfo refreshes only the profile and
 * announces the change on the EventBus.
 */
package com.ixretor.whosfan.data.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.annotations.SerializedName;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.ImageData;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.event2.AccountChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WFAccount extends State {

    /**
     * follow(Star) refuses a new follow when the count equals this value, and it is also the
     * initial capacity of followingStars; FOLLOW_MIN is the count at which both unfollow overloads
     * refuse.
     */
    public static final int FOLLOW_LIMIT = 5;
    public static final int FOLLOW_MIN = 1;

    public static WFAccount get() {
        return account;
    }

    /**
     * The Appboy sync runs only for a non-null account that has info and was not restored;
     * restored must not be null, because the negation unboxes it.
     */
    public static void set(WFAccount account, Boolean restored) {
        WFAccount.account = account;
        if (account != null && account.info != null && !restored) {
            AppboyManager.getInstance().syncAccountInfo();
        }
    }

    public static class AccountInfo extends State implements Parcelable {
        @SerializedName("join_type")
        public String joinType;
        @SerializedName("user_num")
        public int userNum;
        @SerializedName("user_id")
        public String snsId;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("email")
        public String email;
        @SerializedName("profile")
        public ImageData profile;
        @SerializedName("credit")
        public long credit = 0;
        @SerializedName("gender")
        public Gender gender = Gender.NONE;
        @SerializedName("language")
        public String language;
        @SerializedName("recommend")
        public Recommend recommend;


        public AccountInfo() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, after State has read its
         * own part.
         */
        private AccountInfo(Parcel o) {
            super(o);
            joinType = o.readString();
            userNum = o.readInt();
            snsId = o.readString();
            birthday = o.readString();
            nickname = o.readString();
            email = o.readString();
            profile = o.readParcelable(ImageData.class.getClassLoader());
            credit = o.readLong();
            int genderInt = o.readInt();
            // The int is the ordinal written by gender.ordinal(), so reordering the Gender
            // constants changes which value a stored parcel maps back to.
            gender = Gender.values()[genderInt];
            language = o.readString();
            recommend = o.readParcelable(Recommend.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeString(joinType);
            parcel.writeInt(userNum);
            parcel.writeString(snsId);
            parcel.writeString(birthday);
            parcel.writeString(nickname);
            parcel.writeString(email);
            parcel.writeParcelable(profile, i);
            parcel.writeLong(credit);
            parcel.writeInt(gender.ordinal());
            parcel.writeString(language);
            parcel.writeParcelable(recommend, i);
        }

        public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
            @Override
            public AccountInfo createFromParcel(Parcel o) {
                return new AccountInfo(o);
            }

            @Override
            public AccountInfo[] newArray(int i) {
                return new AccountInfo[i];
            }
        };


    }

    @SerializedName("authorizationToken")
    public String authorizationToken;

    @SerializedName("item")
    public AccountInfo info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(authorizationToken);
        parcel.writeParcelable(info, i);
        // The star map is written last and read back last, using Star's class loader, in the
        // private constructor.
        parcel.writeSparseArray(followingStars);
    }

    public WFAccount() {
    }

    private WFAccount(Parcel o) {
        super(o);
        authorizationToken = o.readString();
        info = o.readParcelable(AccountInfo.class.getClassLoader());
        followingStars = o.readSparseArray(Star.class.getClassLoader());
    }

    public static final Creator<WFAccount> CREATOR = new Creator<WFAccount>() {
        @Override
        public WFAccount createFromParcel(Parcel o) {
            return new WFAccount(o);
        }

        @Override
        public WFAccount[] newArray(int i) {
            return new WFAccount[i];
        }
    };

    /**
     * Shared instance returned by get(); the follow calls take userNum from it.
     */
    private static WFAccount account;


    /*
     * Follow stars
     */
    private SparseArray followingStars = new SparseArray(FOLLOW_LIMIT);

    /**
     * Returns a fresh list, so changing it does not affect the account; SparseArray keeps its keys
     * sorted, so stars come out in ascending id order and null values are skipped.
     */
    public ArrayList<Star> getFollowingStars() {
        ArrayList<Star> list = new ArrayList<>();
        for (int i = 0; i < followingStars.size(); i++) {
            int k = followingStars.keyAt(i);
            Star s = (Star)followingStars.get(k);
            if (s != null)
                list.add(s);
        }
        return list;
    }
    public int getFollowingStarsCount() {
        return followingStars.size();
    }
    /**
     * 스타에 팔로우 상태를 적용한다.
     * @param s 대상 스타
     * @param following true : 팔로잉, false : 팔로우
     */
    public void setFollowingState(Star s, boolean following) {
        // put replaces any entry with the same id, so following the same star twice leaves the
        // count unchanged, and deleting an id that is absent does nothing.
        if (following)
            followingStars.put(s.getId(), s);
        else {
            followingStars.delete(s.getId());
        }
    }

    /**
     * Clears the map before refilling it, so stars missing from l are dropped; duplicate ids
     * collapse into one entry before the Appboy sync runs.
     */
    public void resetFollowingStars(List<Star> l) {
        followingStars.clear();
        for (Star s: l) {
            followingStars.put(s.getId(), s);
        }
        AppboyManager.getInstance().syncFollowings();
    }

    public boolean isFollowing(Star s) {
        return ((Star)followingStars.get(s.getId()) != null);
    }

    /**
     * Returns false without sending when there is no info or the limit is reached; the test is
     * equality, so with 4 followed stars the request goes out, while with 5 it shows
     * msg_follow_limited instead.
     */
    public boolean follow(Star s, FragmentManager fm, ApiCallback<BaseResponse<State>> callback) {
        if (info == null)
            return false;

        if (getFollowingStarsCount() == FOLLOW_LIMIT) {
            showAlertDialog(fm, R.string.msg_follow_limited);
            return false;
        }

        // userNum is read from the account stored by set(), not from this instance's info, so the
        // singleton must already be set with info.
        ApiManager.getApi(MemberService.class).follow2(account.info.userNum, String.valueOf(s.getId()), callback);
        return true;
    }

    public boolean unfollow(Star s, FragmentManager fm, ApiCallback<BaseResponse<State>> callback) {
        if (info == null)
            return false;

        if (getFollowingStarsCount() == FOLLOW_MIN) {
            showAlertDialog(fm, R.string.msg_follow_required);
            return false;
        }

        ApiManager.getApi(MemberService.class).unfollow2(account.info.userNum, String.valueOf(s.getId()), callback);
        return true;
    }

    /**
     * This overload sends the request without checking FOLLOW_LIMIT.
     */
    public boolean follow(String s, FragmentManager fm, ApiCallback<BaseResponse<State>> callback) {
        if (info == null)
            return false;

        ApiManager.getApi(MemberService.class).follow2(account.info.userNum, s, callback);
        return true;
    }

    /**
     * Like the Star overload, this one refuses when exactly one star is followed, so the account
     * keeps at least that star.
     */
    public boolean unfollow(String s, FragmentManager fm, ApiCallback<BaseResponse<State>> callback) {
        if (info == null)
            return false;

        if (getFollowingStarsCount() == FOLLOW_MIN) {
            showAlertDialog(fm, R.string.msg_follow_required);
            return false;
        }


        ApiManager.getApi(MemberService.class).unfollow2(account.info.userNum, s, callback);
        return true;
    }



    /**
     * Builds the dialog with 0 as its first argument, the message resource and an OK button, and
     * shows it under the tag "dlg_alert".
     */
    private void showAlertDialog(FragmentManager fm, int resId) {
        AlertDialogFragment alert = AlertDialogFragment.newResInstance(0, resId, R.string.ok);
        alert.show(fm, "dlg_alert");
    }


    /**
     * Does nothing without info. On success only info is replaced, while the token and followed
     * stars stay, and AccountChangedEvent is posted; errors and unsuccessful responses leave the account
     * as it was.
     */
    public void fetchUserInfo() {
        if (info == null)
            return;

        ApiManager.getApi(MemberService.class).getUserInfo2(info.userNum, new ApiCallback<BaseResponse<WFAccount>>() {
            @Override
            protected void onError(@Nullable Throwable t) {

            }

            @Override
            protected void onResponse(@Nullable BaseResponse<WFAccount> response) {
                if (response != null && response.isSuccess()) {
                    // The whole profile object is swapped for the one in the response; if that
                    // response carries no item, info becomes null, and from then on the follow
                    // calls and fetchUserInfo return early.
                    WFAccount.this.info = response.data.info;
                    EventBus.getDefault().post(new AccountChangedEvent());
                }
            }
        });
    }

    /**
     * Returns null when either info or its profile image is missing.
     */
    public String getProfileImage() {
        String url = null;
        if (info != null && info.profile != null) {
            url = info.profile.getImageUrl();
        }
        return url;
    }
}
