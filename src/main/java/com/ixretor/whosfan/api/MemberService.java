package com.ixretor.whosfan.api;

import android.content.Context;

import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.CreditData;
import com.ixretor.whosfan.data.user.CreditUsage;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.RecommendResponse;
import com.ixretor.whosfan.data.user.StampList;
import com.ixretor.whosfan.data.user.SubscribeCode;
import com.ixretor.whosfan.data.user.SubscribeInfo;
import com.ixretor.whosfan.data.user.WFAccount;

import i.b0;
import i.v;
import i.w;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import l.b;

/**
 * Member account calls. Each method builds its request, passes the callback to the call and
 * returns the call, so the caller can keep it.
 */
public class MemberService extends BaseApiClient<MemberApi> {

    public MemberService(Context context) {
        super(context, MemberApi.class);
    }

    /**
     * This writes language and gmt into the caller's info object before sending, so the caller's
     * object keeps those values afterwards.
     */
    public b<BaseResponse<WFAccount>> join2(SNSAuthInfo info, String language, int gmt, final ApiCallback<BaseResponse<WFAccount>> callback) {
        info.language = language;
        info.gmt = gmt;
        b<BaseResponse<WFAccount>> call = api.join(info);
        call.d(callback);
        return call;
    }

    /**
     * joinType must not be null, because getValue is called on it. All three values go out as
     * plain strings in one map.
     */
    public b<BaseResponse<WFAccount>> login2(JoinType joinType, String userId, String snsToken, final ApiCallback<BaseResponse<WFAccount>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("join_type", joinType.getValue());
        params.put("user_id", userId);
        params.put("sns_token", snsToken);
        b<BaseResponse<WFAccount>> call = api.login(params);
        call.d(callback);
        return call;
    }

    /**
     * No callback is taken here. The result goes to an EmptyApiCallback, so the caller never hears
     * about success or failure.
     */
    public b<BaseResponse<State>> logout2(int userNum) {
        b<BaseResponse<State>> call = api.logout(userNum);
        call.d(new EmptyApiCallback<BaseResponse<State>>());
        return call;
    }

    public b<BaseResponse<State>> withdraw2(int userNum, final ApiCallback<BaseResponse<State>> callback) {
        b<BaseResponse<State>> call = api.withdraw(userNum);
        call.d(callback);
        return call;
    }


    public b<BaseResponse<SubscribeCode>> getSubscribeCode2(int userNum, String emailAddress, final ApiCallback<BaseResponse<SubscribeCode>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        b<BaseResponse<SubscribeCode>> call = api.getSubscribeCode(userNum, params);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<SubscribeInfo>> getSubscribeInfo2(int userNum, final ApiCallback<BaseResponse<SubscribeInfo>> callback) {
        b<BaseResponse<SubscribeInfo>> call = api.getSubscribeInfo(userNum);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<ItemList<Star>>> getMyFollowings2(int userNum, final ApiCallback<BaseResponse<ItemList<Star>>> callback) {
        b<BaseResponse<ItemList<Star>>> call = api.getMyFollowings(userNum);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<State>> follow2(int userNum, String starNum, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNum);
        b<BaseResponse<State>> call = api.follow(userNum, params);
        call.d(callback);
        return call;
    }

    /**
     * The whole ordering travels as one string under star_num, the same key that follow and
     * unfollow use for a single star.
     */
    public b<BaseResponse<State>> setFollowingsOrder2(int userNum, String starNumString, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNumString);
        b<BaseResponse<State>> call = api.setFollowingsOrder(userNum, params);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<State>> unfollow2(int userNum, String starNum, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNum);
        b<BaseResponse<State>> call = api.unfollow(userNum, params);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<WFAccount>> getUserInfo2(int userNum, final ApiCallback<BaseResponse<WFAccount>> callback) {
        b<BaseResponse<WFAccount>> call = api.getUserInfo(userNum);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<RecommendResponse>> recommend2(int userNum, String recommenderCode, final ApiCallback<BaseResponse<RecommendResponse>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("recommender_code", recommenderCode);
        b<BaseResponse<RecommendResponse>> call = api.recommend(userNum, params);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<State>> requestStar2(int userNum, String starName, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", starName);
        b<BaseResponse<State>> call = api.requestStar(userNum, params);
        call.d(callback);
        return call;
    }

    /**
     * Only supplied fields are sent. A blank birthday or nickname and a null gender are left out,
     * so if nothing is supplied the map is sent empty. Despite its name, the map carries all three
     * fields.
     */
    public b<BaseResponse<State>> updateUserInfo2(int userNum, String birthday, Gender gender, String nickname, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> birthdayMemberData = new HashMap<>();
        if (!SpanUtils.isBlankString(birthday))
            birthdayMemberData.put("birthday", birthday);
        if (gender != null)
            birthdayMemberData.put("gender", String.valueOf(gender.getValue()));
        if (!SpanUtils.isBlankString(nickname))
            birthdayMemberData.put("nickname", nickname);
        b<BaseResponse<State>> call = api.updateUserInfo(userNum, birthdayMemberData);
        call.d(callback);

        return call;
    }

    /**
     * offset and count are passed through unchecked.
     */
    public b<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsage2(int userNum, int offset, int count, final ApiCallback<BaseResponse<ItemList<CreditUsage>>> callback) {
        b<BaseResponse<ItemList<CreditUsage>>> call = api.getMyCreditUsage(userNum, offset, count);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsageFiltered(int userNum, String filter, int offset, int count, final ApiCallback<BaseResponse<ItemList<CreditUsage>>> callback) {
        b<BaseResponse<ItemList<CreditUsage>>> call = api.getMyCreditUsage(userNum, filter, offset, count);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<CreditData>> getMyCredit2(int userNum, final ApiCallback<BaseResponse<CreditData>> callback) {
        b<BaseResponse<CreditData>> call = api.getMyCredit(userNum);
        call.d(callback);
        return call;
    }

    /**
     * Types 1 to 4 map to album, play, write and reco. Any other value, including 0, falls back to
     * album.
     */
    public b<BaseResponse<StampList>> getMyStamps2(int userNum, int type, int offset, int count, final ApiCallback<BaseResponse<StampList>> callback) {
        String typeString = "album";
        switch (type) {
            case 1: typeString = "album"; break;
            case 2: typeString = "play"; break;
            case 3: typeString = "write"; break;
            case 4: typeString = "reco"; break;
        }
        b<BaseResponse<StampList>> call = api.getMyStamps(userNum, typeString, offset, count);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<ContentList>> getMyContents2(int userNum, int offset, int count, final ApiCallback<BaseResponse<ContentList>> callback) {
        b<BaseResponse<ContentList>> call = api.getMyContents(userNum, offset, count);
        call.d(callback);
        return call;
    }

    /**
     * If the file is missing, the callback gets a FileNotFoundException and null is returned
     * instead of a call, so callers must handle null.
     */
    public b<BaseResponse<State>> updateProfileImage2(int userNum, File imageFile, final ApiCallback<BaseResponse<State>> callback) {
        if (!imageFile.exists()) {
            callback.onError(new FileNotFoundException());
            return null;
        }

        String mimeType = "image/*";
        b0 requestFile = b0.c( v.d(mimeType), imageFile);
        w.b body = w.b.b("image", imageFile.getName(), requestFile);

        b<BaseResponse<State>> call = api.updateProfileImage(userNum, body);
        call.d(callback);
        return call;
    }

    public b<BaseResponse<State>> deleteProfileImage2(int userNum, final ApiCallback<BaseResponse<State>> callback) {
        b<BaseResponse<State>> call = api.deleteProfileImage(userNum);
        call.d(callback);
        return call;
    }

}
