/*
 * Wraps the MemberApi Retrofit interface, held as api by BaseApiClient, with one method per member
 * endpoint. Each method turns its arguments into path values, query values or a string map and
 * creates the Call. It then enqueues the Call at once with the callback and returns it, so results
 * arrive asynchronously. No state is kept besides the api instance, so the methods can be called
 * in any order.
 */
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

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MemberService extends BaseApiClient<MemberApi> {

    public MemberService(Context context) {
        super(context, MemberApi.class);
    }

    /**
     * Writes language and gmt into the caller's SNSAuthInfo before sending it, so that object
     * keeps those values afterwards.
     */
    public Call<BaseResponse<WFAccount>> join2(SNSAuthInfo info, String language, int gmt, final ApiCallback<BaseResponse<WFAccount>> callback) {
        info.language = language;
        info.gmt = gmt;
        Call<BaseResponse<WFAccount>> call = api.join(info);
        // The request is already under way when this returns; the returned Call can be cancelled
        // but not executed again.
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends the join type's string value, the user id and the SNS token in one map under
     * join_type, user_id and sns_token.
     */
    public Call<BaseResponse<WFAccount>> login2(JoinType joinType, String userId, String snsToken, final ApiCallback<BaseResponse<WFAccount>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("join_type", joinType.getValue());
        params.put("user_id", userId);
        params.put("sns_token", snsToken);
        Call<BaseResponse<WFAccount>> call = api.login(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * Takes no callback: the call is enqueued with an EmptyApiCallback, so the returned Call is
     * the caller's only handle on the request.
     */
    public Call<BaseResponse<State>> logout2(int userNum) {
        Call<BaseResponse<State>> call = api.logout(userNum);
        call.enqueue(new EmptyApiCallback<BaseResponse<State>>());
        return call;
    }

    public Call<BaseResponse<State>> withdraw2(int userNum, final ApiCallback<BaseResponse<State>> callback) {
        Call<BaseResponse<State>> call = api.withdraw(userNum);
        call.enqueue(callback);
        return call;
    }


    /**
     * The email address goes in the map under the email key, while userNum is passed to the API
     * separately.
     */
    public Call<BaseResponse<SubscribeCode>> getSubscribeCode2(int userNum, String emailAddress, final ApiCallback<BaseResponse<SubscribeCode>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        Call<BaseResponse<SubscribeCode>> call = api.getSubscribeCode(userNum, params);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<SubscribeInfo>> getSubscribeInfo2(int userNum, final ApiCallback<BaseResponse<SubscribeInfo>> callback) {
        Call<BaseResponse<SubscribeInfo>> call = api.getSubscribeInfo(userNum);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ItemList<Star>>> getMyFollowings2(int userNum, final ApiCallback<BaseResponse<ItemList<Star>>> callback) {
        Call<BaseResponse<ItemList<Star>>> call = api.getMyFollowings(userNum);
        call.enqueue(callback);
        return call;
    }

    /**
     * follow2, setFollowingsOrder2 and unfollow2 all send their string under the same star_num
     * key; only the API method they call differs.
     */
    public Call<BaseResponse<State>> follow2(int userNum, String starNum, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNum);
        Call<BaseResponse<State>> call = api.follow(userNum, params);
        call.enqueue(callback);
        return call;
    }

    /**
     * starNumString is passed through unchanged, so the caller must build any ordering format it
     * needs.
     */
    public Call<BaseResponse<State>> setFollowingsOrder2(int userNum, String starNumString, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNumString);
        Call<BaseResponse<State>> call = api.setFollowingsOrder(userNum, params);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> unfollow2(int userNum, String starNum, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("star_num", starNum);
        Call<BaseResponse<State>> call = api.unfollow(userNum, params);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<WFAccount>> getUserInfo2(int userNum, final ApiCallback<BaseResponse<WFAccount>> callback) {
        Call<BaseResponse<WFAccount>> call = api.getUserInfo(userNum);
        call.enqueue(callback);
        return call;
    }

    /**
     * The code is sent under recommender_code, and the RecommendResponse comes back through the
     * callback.
     */
    public Call<BaseResponse<RecommendResponse>> recommend2(int userNum, String recommenderCode, final ApiCallback<BaseResponse<RecommendResponse>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("recommender_code", recommenderCode);
        Call<BaseResponse<RecommendResponse>> call = api.recommend(userNum, params);
        call.enqueue(callback);
        return call;
    }

    /**
     * The star's name is sent under the name key.
     */
    public Call<BaseResponse<State>> requestStar2(int userNum, String starName, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", starName);
        Call<BaseResponse<State>> call = api.requestStar(userNum, params);
        call.enqueue(callback);
        return call;
    }

    /**
     * Only supplied fields are sent. A blank birthday or nickname and a null gender are left out,
     * so if nothing is supplied the map is sent empty.
     */
    public Call<BaseResponse<State>> updateUserInfo2(int userNum, String birthday, Gender gender, String nickname, final ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> fields = new HashMap<>();
        if (!SpanUtils.isBlankString(birthday))
            fields.put("birthday", birthday);
        // Gender is sent as the decimal string of its getValue() result.
        if (gender != null)
            fields.put("gender", String.valueOf(gender.getValue()));
        if (!SpanUtils.isBlankString(nickname))
            fields.put("nickname", nickname);
        Call<BaseResponse<State>> call = api.updateUserInfo(userNum, fields);
        call.enqueue(callback);

        return call;
    }

    /**
     * offset and count are passed straight through for paging, with no range checks here.
     */
    public Call<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsage2(int userNum, int offset, int count, final ApiCallback<BaseResponse<ItemList<CreditUsage>>> callback) {
        Call<BaseResponse<ItemList<CreditUsage>>> call = api.getMyCreditUsage(userNum, offset, count);
        call.enqueue(callback);
        return call;
    }

    /**
     * Uses the getMyCreditUsage overload that also takes a filter string, and pages with offset
     * and count like getMyCreditUsage2.
     */
    public Call<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsageFiltered(int userNum, String filter, int offset, int count, final ApiCallback<BaseResponse<ItemList<CreditUsage>>> callback) {
        Call<BaseResponse<ItemList<CreditUsage>>> call = api.getMyCreditUsage(userNum, filter, offset, count);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<CreditData>> getMyCredit2(int userNum, final ApiCallback<BaseResponse<CreditData>> callback) {
        Call<BaseResponse<CreditData>> call = api.getMyCredit(userNum);
        call.enqueue(callback);
        return call;
    }

    /**
     * Maps type to the string the API expects: 1 is album, 2 play, 3 write, 4 reco. Any other
     * value, such as 0 or 5, keeps the initial album, so an unknown type asks for album stamps.
     */
    public Call<BaseResponse<StampList>> getMyStamps2(int userNum, int type, int offset, int count, final ApiCallback<BaseResponse<StampList>> callback) {
        String typeString = "album";
        switch (type) {
            case 1: typeString = "album"; break;
            case 2: typeString = "play"; break;
            case 3: typeString = "write"; break;
            case 4: typeString = "reco"; break;
        }
        Call<BaseResponse<StampList>> call = api.getMyStamps(userNum, typeString, offset, count);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ContentList>> getMyContents2(int userNum, int offset, int count, final ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getMyContents(userNum, offset, count);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> updateProfileImage2(int userNum, File imageFile, final ApiCallback<BaseResponse<State>> callback) {
        // A missing file is reported through callback.onError with a FileNotFoundException, and
        // the method returns null without making a request, so callers must check the returned
        // Call for null.
        if (!imageFile.exists()) {
            callback.onError(new FileNotFoundException());
            return null;
        }

        String mimeType = "image/*";
        RequestBody requestFile = RequestBody.create( MediaType.parse(mimeType), imageFile);
        // Sent as a multipart part named image, with the file's own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);

        Call<BaseResponse<State>> call = api.updateProfileImage(userNum, body);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> deleteProfileImage2(int userNum, final ApiCallback<BaseResponse<State>> callback) {
        Call<BaseResponse<State>> call = api.deleteProfileImage(userNum);
        call.enqueue(callback);
        return call;
    }

}
