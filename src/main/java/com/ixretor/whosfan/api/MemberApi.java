/*
 * Retrofit service for account and user calls: login and join, push consent, profile and profile
 * image, following, credits, stamps, subscription codes, logout, withdrawal and recommendation.
 * Most endpoints are scoped by user_num in the path. Bodies are either a string map or a typed
 * object serialized by the Gson converter.
 */
package com.ixretor.whosfan.api;

import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.CreditData;
import com.ixretor.whosfan.data.user.CreditUsage;
import com.ixretor.whosfan.data.user.RecommendResponse;
import com.ixretor.whosfan.data.user.StampList;
import com.ixretor.whosfan.data.user.SubscribeCode;
import com.ixretor.whosfan.data.user.SubscribeInfo;
import com.ixretor.whosfan.data.user.WFAccount;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MemberApi {
    /**
     * Login and join both return a WFAccount; login sends a string map, while join serializes an
     * SNSAuthInfo.
     */
    @POST("login")
    Call<BaseResponse<WFAccount>> login(@Body Map<String, String> loginInfo);

    @POST("join")
    Call<BaseResponse<WFAccount>> join(@Body SNSAuthInfo info);

    @POST("push/agree")
    Call<BaseResponse<State>> pushAgree(@Body Map<String, String> data);

    @GET("users/{user_num}")
    Call<BaseResponse<WFAccount>> getUserInfo(@Path("user_num") int userNum);

    /**
     * The user's own contents are paged with offset and limit.
     */
    @GET("users/{user_num}/contents")
    Call<BaseResponse<ContentList>> getMyContents(@Path("user_num") int userNum
            , @Query("offset") int offset
            , @Query("limit") int limit);


    @POST("users/{user_num}/star/request")
    Call<BaseResponse<State>> requestStar(@Path("user_num") int userNum, @Body Map<String, String> star);

    /**
     * Deleting and replacing the profile image share one path and differ only by method.
     */
    @DELETE("users/{user_num}/profile")
    Call<BaseResponse<State>> deleteProfileImage(@Path("user_num") int userNum);

    @Multipart
    @PUT("users/{user_num}/profile")
    Call<BaseResponse<State>> updateProfileImage(@Path("user_num") int userNum
            , @Part MultipartBody.Part image);

    /**
     * The new order travels in a string map, so the caller must encode the list of star numbers as
     * text.
     */
    @PUT("users/{user_num}/following/order")
    Call<BaseResponse<State>> setFollowingsOrder(@Path("user_num") int userNum
            , @Body Map<String, String> starNumList);

    /**
     * follow POSTs the list; unfollow below sends the same shape with DELETE on the same path.
     */
    @POST("users/{user_num}/following")
    Call<BaseResponse<State>> follow(@Path("user_num") int userNum, @Body Map<String, String> userNumList);

    // DELETE request that carries a JSON body
    @HTTP(method = "DELETE", path = "users/{user_num}/following", hasBody = true)
    Call<BaseResponse<State>> unfollow(@Path("user_num") int userNum, @Body Map<String, String> userNumList);

    @GET("users/{user_num}/following")
    Call<BaseResponse<ItemList<Star>>> getMyFollowings(@Path("user_num") int userNum);

    /**
     * Without a type this lists all usage; the overload below adds type as a path segment.
     */
    @GET("users/{user_num}/credits")
    Call<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsage(@Path("user_num") int userNum
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("users/{user_num}/credits/{type}")
    Call<BaseResponse<ItemList<CreditUsage>>> getMyCreditUsage(@Path("user_num") int userNum
            , @Path("type") String type
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("users/{user_num}/wallet")
    Call<BaseResponse<CreditData>> getMyCredit(@Path("user_num") int userNum);

    /**
     * Here type is a query parameter, unlike the credit call where it is a path segment.
     */
    @GET("users/{user_num}/stamps")
    Call<BaseResponse<StampList>> getMyStamps(@Path("user_num") int userNum
            , @Query("type") String type
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * PUT updates the user, while DELETE on the same path withdraws the account, so the two must
     * not be swapped.
     */
    @PUT("users/{user_num}")
    Call<BaseResponse<State>> updateUserInfo(@Path("user_num") int userNum, @Body Map<String, String> params);
    @DELETE("users/{user_num}")
    Call<BaseResponse<State>> withdraw(@Path("user_num") int userNum);

    @GET("users/{user_num}/letter")
    Call<BaseResponse<SubscribeInfo>> getSubscribeInfo(@Path("user_num") int userNum);

    /**
     * Requests a code by POST with param as the body, while getSubscribeInfo reads by GET.
     */
    @POST("users/{user_num}/letter/code")
    Call<BaseResponse<SubscribeCode>> getSubscribeCode(@Path("user_num") int userNum
            , @Body Map<String, String> param);

    /**
     * Logout is a POST with no body.
     */
    @POST("users/{user_num}/logout")
    Call<BaseResponse<State>> logout(@Path("user_num") int userNum);

    /**
     * Returns a RecommendResponse rather than a State.
     */
    @POST("users/{user_num}/recommend")
    Call<BaseResponse<RecommendResponse>> recommend(@Path("user_num") int userNum
            , @Body Map<String, String> param);
}
