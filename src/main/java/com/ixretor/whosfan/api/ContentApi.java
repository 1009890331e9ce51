/*
 * Retrofit service for content calls: feeds, single items, search, stars, comments, events, vote
 * comments, charts and recommendations. Each call returns a Call of BaseResponse that wraps the
 * payload, resolved against the base URL of the owning client. Paged endpoints take offset and
 * limit as query parameters, and ids go into the path. Like, unlike and delete reuse resource
 * paths and differ only by HTTP method, so a path change must be made in each of them.
 */
package com.ixretor.whosfan.api;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.community.schedule.ScheduleList;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.chart.ChartList;
import com.ixretor.whosfan.data.chart.TooltipResponse;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.content.HashtagList;
import com.ixretor.whosfan.data.content.VideoInfo;
import com.ixretor.whosfan.data.event.EventInfo;
import com.ixretor.whosfan.data.event.EventList;
import com.ixretor.whosfan.data.search.SearchResultAllData;
import com.ixretor.whosfan.data.search.SearchStarList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.star.StarList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContentApi {
    /**
     * order is sent as given; Retrofit omits any query parameter whose value is null.
     */
    @GET("contents")
    Call<BaseResponse<ContentList>> getContents(@Query("offset") int offset
            , @Query("limit") int limit
            , @Query("order") String order);

    /**
     * The three overloads hit the same path and add only query parameters, so the server tells
     * them apart by which parameters are present.
     */
    @GET("contents/{contents_code}")
    Call<BaseResponse<ContentItem>> getContentItem(@Path("contents_code") int cid);

    @GET("contents/{contents_code}")
    Call<BaseResponse<ContentItem>> getContentItem(@Path("contents_code") int cid
            , @Query("nextcontentstype") int phase
            , @Nullable @Query("order") String order);

    /**
     * Same as above plus keyword; a null keyword is likewise dropped from the URL.
     */
    @GET("contents/{contents_code}")
    Call<BaseResponse<ContentItem>> getContentItem(@Path("contents_code") int cid
            , @Query("nextcontentstype") int phase
            , @Nullable @Query("order") String order
            , @Query("keyword") String keyword);

    /**
     * The info map is serialized as a flat JSON object of string values.
     */
    @POST("log/share")
    Call<BaseResponse<State>> logShare(@Body Map<String, String> info);

    /**
     * One combined search. The search calls below each page a single kind of result with offset
     * and limit.
     */
    @GET("search")
    Call<BaseResponse<SearchResultAllData>> search(@Query("keyword") String keyword);

    @GET("search/contents")
    Call<BaseResponse<ContentList>> searchContents(@Query("keyword") String keyword
            , @Query("order") String order
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("search/hashtags")
    Call<BaseResponse<HashtagList>> searchHashtags(@Query("keyword") String keyword
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("search/stars")
    Call<BaseResponse<SearchStarList>> searchStars(@Query("keyword") String keyword
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * Sends the data map as a JSON body, whereas write below sends files as multipart.
     */
    @POST("contents/meta")
    Call<BaseResponse<State>> writeWithMeta(@Body Map<String, Object> data);

    @Multipart
    @POST("contents")
    Call<BaseResponse<State>> write(@Part List<MultipartBody.Part> partList,
                                    @Part("info") RequestBody data);

    /**
     * Three calls share the stars path: plain paging, paging filtered by type, and a keyword
     * search without paging.
     */
    @GET("stars")
    Call<BaseResponse<StarList>> getStarList(@Query("offset") int offset
            , @Query("limit") int limit);

    @GET("stars")
    Call<BaseResponse<StarList>> getStarList(@Query("type") String type
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("stars")
    Call<BaseResponse<StarList>> searchStar(@Query("keyword") String keyword);

    @GET("stars/{star_num}")
    Call<BaseResponse<Star>> getStar(@Path("star_num") int starNum);

    /**
     * The content, news, video and fan lists share one prefix per star; only the video list takes
     * an order.
     */
    @GET("contents/stars/{star_num}")
    Call<BaseResponse<ContentList>> getContentListForStar(@Path("star_num") int starNum
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("contents/stars/{star_num}/news")
    Call<BaseResponse<ContentList>> getNewsListForStar(@Path("star_num") int starNum
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("contents/stars/{star_num}/video")
    Call<BaseResponse<ContentList>> getVideoContentListForStar(@Path("star_num") int starNum
            , @Query("order") String order
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("contents/stars/{star_num}/fan")
    Call<BaseResponse<ContentList>> getUserContentListForStar(@Path("star_num") int starNum
            , @Query("offset") int offset
            , @Query("limit") int limit);

    @GET("hashtags/popular")
    Call<BaseResponse<HashtagList>> hashtagPopular();

    /**
     * sdate and edate are plain strings, so their format is whatever the caller builds.
     */
    @GET("contents/stars/{star_num}/calendar")
    Call<BaseResponse<ScheduleList>> getSchedule(@Path("star_num") int starNum
            , @Query("sdate") String sdate
            , @Query("edate") String edate);

    /**
     * Like and unlike use the same path with POST and DELETE, so a path change must be made in
     * both.
     */
    @POST("contents/{contents_code}/like")
    Call<BaseResponse<State>> contentsLike(@Path("contents_code") int contentsCode);

    @DELETE("contents/{contents_code}/like")
    Call<BaseResponse<State>> contentsUnLike(@Path("contents_code") int contentsCode);

    /**
     * param is the JSON body of the report.
     */
    @POST("contents/{contents_code}/report")
    Call<BaseResponse<State>> reportContent(@Path("contents_code") int contentsCode
            , @Body Map<String, String> param);

    /**
     * Deleting uses the same path as getContentItem and differs only by method.
     */
    @DELETE("contents/{contents_code}")
    Call<BaseResponse<State>> contentsDelete(@Path("contents_code") int contentsCode);


    /**
     * Returns the created Comment rather than just a State.
     */
    @POST("contents/{contents_code}/comments")
    Call<BaseResponse<Comment>> writeComment(@Path("contents_code") int contentsCode
            , @Body Map<String, Object> body);

    @GET("contents/{contents_code}/comments")
    Call<BaseResponse<ItemList<Comment>>> getCommentList(@Path("contents_code") int contentsCode
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * Comment like, unlike, report and delete each need both the content code and the comment id
     * in the path.
     */
    @POST("contents/{contents_code}/comments/{comment_id}/like")
    Call<BaseResponse<State>> likeComment(@Path("contents_code") int contentsCode
            , @Path("comment_id") int commentId);

    @DELETE("contents/{contents_code}/comments/{comment_id}/like")
    Call<BaseResponse<State>> unLikeComment(@Path("contents_code") int contentsCode
            , @Path("comment_id") int commentId);

    /**
     * Unlike reportContent, this sends no body.
     */
    @POST("contents/{contents_code}/comments/{comment_id}/report")
    Call<BaseResponse<State>> reportComment(@Path("contents_code") int contentsCode
            , @Path("comment_id") int commentId);

    @DELETE("contents/{contents_code}/comments/{comment_id}")
    Call<BaseResponse<State>> deleteComment(@Path("contents_code") int contentsCode
            , @Path("comment_id") int commentId);


    /**
     * Playback details come from a separate play path, not from contents/{contents_code}.
     */
    @GET("contents/play/{contents_code}")
    Call<BaseResponse<VideoInfo>> getVideoInfo(@Path("contents_code") int contentsCode);


    /**
     * state is sent as an int query parameter alongside the paging values.
     */
    @GET("event")
    Call<BaseResponse<EventList>> getEvent(@Query("offset") int offset
            , @Query("limit") int limit
            , @Query("state") int state);

    @GET("event/{event_idx}")
    Call<BaseResponse<EventInfo>> getEventDetail(@Path("event_idx") int eventIdx);

    @POST("event/{event_idx}/comments")
    Call<BaseResponse<Comment>> writeEventComment(@Path("event_idx") int eventIdx
            , @Body Map<String, Object> body);

    /**
     * The id here is a String, while most event calls take an int; Retrofit URL-encodes path
     * values either way.
     */
    @POST("vote/{vote_idx}/comments")
    Call<BaseResponse<Comment>> writeVoteComment(@Path("vote_idx") String voteIdx
            , @Body Map<String, Object> data);

    /**
     * A POST to the event path itself, with a string map body, returns an EventInfo.
     */
    @POST("event/{event_idx}")
    Call<BaseResponse<EventInfo>> goEnterEvent(@Path("event_idx") String eventIdx
            , @Body Map<String, String> body);

    /**
     * A null orderString is left out of the query.
     */
    @GET("event/{event_idx}/comments")
    Call<BaseResponse<ItemList<Comment>>> getEventComments(@Path("event_idx") int eventIdx
            , @Query("order") String orderString
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * Event comment delete, like and unlike name the comment id idx, mirroring the content comment
     * calls.
     */
    @DELETE("event/{event_idx}/comments/{idx}")
    Call<BaseResponse<State>> deleteEventComment(@Path("event_idx") int eventIdx
            , @Path("idx") int idx);

    @POST("event/{event_idx}/comments/{idx}/like")
    Call<BaseResponse<State>> likeEventComment(@Path("event_idx") int eventIdx
            , @Path("idx") int idx);

    @DELETE("event/{event_idx}/comments/{idx}/like")
    Call<BaseResponse<State>> unLikeEventComment(@Path("event_idx") int eventIdx
            , @Path("idx") int idx);

    /**
     * type and term fill path segments here.
     */
    @GET("rank/{type}/{term}")
    Call<BaseResponse<ChartList>> getRank(@Path("type") String type
            , @Path("term") String term);

    /**
     * Takes the same type and term as getRank, plus language, but all three are sent as query
     * parameters.
     */
    @GET("charttooltip")
    Call<BaseResponse<TooltipResponse>> getTooltipMsg(@Query("type") String type
            , @Query("term") String term
            , @Query("language") String language);

    /**
     * Takes no paging or filter parameters.
     */
    @GET("contents/recommend")
    Call<BaseResponse<ContentList>> getRecommendContentList();


}
