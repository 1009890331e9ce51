/*
 * Wraps the ContentApi endpoints for posts, comments, events, stars, charts, schedules, search and
 * hashtags so that each request is built and started in one call. Every method asks the inherited
 * api object for a Retrofit Call, enqueues it with the caller's ApiCallback so the request runs
 * asynchronously, and returns that same Call so the caller can cancel it. Some methods first
 * reorder arguments, pick among endpoint overloads, or gather optional fields into a map for the
 * endpoint. The map keys are the names the server receives, so they must not be renamed casually.
 */
package com.ixretor.whosfan.api;

import android.content.Context;

import com.ixretor.whosfan.WriteActivity;
import com.ixretor.whosfan.common.util.SpanUtils;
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

import com.google.gson.JsonObject;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; every request goes through the inherited api field.
 */
public class ContentApiClient extends BaseApiClient<ContentApi> {

    public ContentApiClient(Context context) {
        // Hands the ContentApi interface class to the base client, whose api field every method
        // below calls.
        super(context, ContentApi.class);
    }

    /**
     * 게시글 삭제
     *
     * @param idx      게시글 인덱스
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> deleteContent(int idx, ApiCallback<BaseResponse<State>> callback) {
        Call<BaseResponse<State>> call = api.contentsDelete(idx);
        // A Retrofit Call can be enqueued only once, so a retry must clone the returned Call
        // rather than enqueue it again.
        call.enqueue(callback);
        // Returning the Call lets the caller cancel it; Retrofit reports a cancelled call through
        // onFailure, so onError still runs, with a throwable that is not one of the network cases.
        return call;
    }

    /**
     * 게시글 공감
     *
     * @param idx      게시글 인덱스
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> likeContent(final int idx, ApiCallback<BaseResponse<State>> callback) {
        // Liking and unliking go to separate endpoints, contentsLike here and contentsUnLike in
        // unlikeContent, and both answer with a State.
        Call<BaseResponse<State>> call = api.contentsLike(idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 공감 취소
     *
     * @param idx      게시글 인덱스
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> unlikeContent(int idx, ApiCallback<BaseResponse<State>> callback) {
        // Undoes likeContent for the same post index.
        Call<BaseResponse<State>> call = api.contentsUnLike(idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 댓글 삭제
     *
     * @param idx       게시글 인덱스
     * @param commentIdx 삭제할 댓글 인덱스
     * @param callback  ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> deleteComment2(int idx, int commentIdx, ApiCallback<BaseResponse<State>> callback) {
        // Both indices are sent, so the comment is addressed within its post rather than by its
        // own index alone.
        Call<BaseResponse<State>> call = api.deleteComment(idx, commentIdx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> deleteEventComment2(int eventIdx, int idx, ApiCallback<BaseResponse<State>> callback) {
        Map<String, Integer> queryParams = new HashMap<>();
        queryParams.put("event_idx", eventIdx);
        queryParams.put("idx", idx);
        // The event index and the comment index reach the endpoint in the same order as in this
        // method's signature.
        Call<BaseResponse<State>> call = api.deleteEventComment(eventIdx, idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 댓글 목록
     * 게시글에 대한 댓글 목록을 출력합니다.
     *
     * @param idx      게시글 인덱스
     * @param page     페이지 번호
     * @param size     페이지당 개수
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<ItemList<Comment>>> getCommentList2(int idx, int page, int size, ApiCallback<BaseResponse<ItemList<Comment>>> callback) {
        // page and size pass through unchanged, so the first page number is whatever the endpoint
        // expects.
        Call<BaseResponse<ItemList<Comment>>> call = api.getCommentList(idx, page, size);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 상세
     * 게시글의 상세 정보를 조회할 수 있습니다.
     *
     * @param idx      게시글 인덱스
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<ContentItem>> getContentItem2(final int idx, final int contentsType, final String turl, final String code, final ApiCallback<BaseResponse<ContentItem>> callback) {
        Call<BaseResponse<ContentItem>> call;
        // Picks one of three getContentItem overloads: type 0 sends only the index; type 3 with a
        // non-blank code also sends turl and code; any other type sends index, type and turl. For
        // example, type 3 with a blank code falls to the three-argument form, and type 1 never
        // sends code.
        if (contentsType == 0)
            call = api.getContentItem(idx);
        else if (contentsType == 3 && !SpanUtils.isBlankString(code))
            call = api.getContentItem(idx, contentsType, turl, code);
        else
            call = api.getContentItem(idx, contentsType, turl);
        call.enqueue(callback);
        return call;
    }

    /**
     * 스타의 게시글 주제 카테고리별 목록
     *
     * @param idx      스타 인덱스
     * @param page     페이지 번호
     * @param type     글 주제
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<ContentList>> getContents2(int idx, int page, String type, ApiCallback<BaseResponse<ContentList>> callback) {
        // type selects the post topic and goes out with the star index and page; no page size is
        // sent.
        Call<BaseResponse<ContentList>> call = api.getContents(idx, page, type);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same shape as getNewsListForStar2 and getUserContentListForStar2: star index, page and size
     * go to a dedicated endpoint, and each returns a ContentList.
     */
    public Call<BaseResponse<ContentList>> getContentListForStar2(int starIdx, int page, int size, ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getContentListForStar(starIdx, page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<EventList>> getEvent2(int idx, int page, int size, ApiCallback<BaseResponse<EventList>> callback) {
        // The endpoint takes page and size before the event index, so the arguments are reordered
        // here; keep this mapping if either signature changes.
        Call<BaseResponse<EventList>> call = api.getEvent(page, size, idx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ItemList<Comment>>> getEventComments2(String orderby, int eventIdx, int page, int size, ApiCallback<BaseResponse<ItemList<Comment>>> callback) {
        // orderby comes first in this method's signature but second in the endpoint's, after the
        // event index.
        Call<BaseResponse<ItemList<Comment>>> call = api.getEventComments(eventIdx, orderby, page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<EventInfo>> getEventDetail2(int idx, ApiCallback<BaseResponse<EventInfo>> callback) {
        // Only the event index is needed; the full EventInfo comes back in the response body.
        Call<BaseResponse<EventInfo>> call = api.getEventDetail(idx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ContentList>> getNewsListForStar2(int starIdx, int page, int size, ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getNewsListForStar(starIdx, page, size);
        call.enqueue(callback);
        return call;
    }

    /**
     * Chart code and date are both strings and are forwarded without any format check.
     */
    public Call<BaseResponse<ChartList>> getRank2(String chartCode, String chartDate, ApiCallback<BaseResponse<ChartList>> callback) {
        Call<BaseResponse<ChartList>> call = api.getRank(chartCode, chartDate);
        call.enqueue(callback);
        return call;
    }

    /**
     * Takes nothing but the callback, so the set of recommended posts is chosen entirely on the
     * server.
     */
    public Call<BaseResponse<ContentList>> getRecommendContentList2(ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getRecommendContentList();
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ScheduleList>> getSchedule2(int starIdx, String fromDate, String toDate, ApiCallback<BaseResponse<ScheduleList>> callback) {
        // fromDate and toDate are forwarded as given, without parsing, so their format must match
        // what the endpoint expects.
        Call<BaseResponse<ScheduleList>> call = api.getSchedule(starIdx, fromDate, toDate);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<Star>> getStar2(int idx, ApiCallback<BaseResponse<Star>> callback) {
        Call<BaseResponse<Star>> call = api.getStar(idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike most methods here, the callback comes first and page and size follow it.
     */
    public Call<BaseResponse<StarList>> getStarList2(ApiCallback<BaseResponse<StarList>> callback, int page, int size) {
        Call<BaseResponse<StarList>> call = api.getStarList(page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<StarList>> getJoinedStarList(ApiCallback<BaseResponse<StarList>> callback, int page, int size) {
        // Calls the getStarList overload that takes a leading string, with the fixed value "join",
        // rather than the two-argument form used by getStarList2.
        Call<BaseResponse<StarList>> call = api.getStarList("join", page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<TooltipResponse>> getTooltipMsg2(String os, String enterDate, String isPaidUser, ApiCallback<BaseResponse<TooltipResponse>> callback) {
        // isPaidUser travels as a string rather than a boolean, next to the OS name and the entry
        // date.
        Call<BaseResponse<TooltipResponse>> call = api.getTooltipMsg(os, enterDate, isPaidUser);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<ContentList>> getUserContentListForStar2(int starIdx, int page, int size, ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getUserContentListForStar(starIdx, page, size);
        call.enqueue(callback);
        return call;
    }

    /**
     * category is the only extra argument compared with the other per-star list methods.
     */
    public Call<BaseResponse<ContentList>> getVideoContentListForStar2(int starIdx, String category, int page, int size, ApiCallback<BaseResponse<ContentList>> callback) {
        Call<BaseResponse<ContentList>> call = api.getVideoContentListForStar(starIdx, category, page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<VideoInfo>> getVideoInfo2(int contentIdx, ApiCallback<BaseResponse<VideoInfo>> callback) {
        // Keyed by the content index, not by a star or event index.
        Call<BaseResponse<VideoInfo>> call = api.getVideoInfo(contentIdx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<EventInfo>> goEnterEvent2(String eventIdx, String email, String phone, String nation, ApiCallback<BaseResponse<EventInfo>> callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("event_idx", eventIdx);
        queryParams.put("email", email);
        queryParams.put("phone", phone);
        queryParams.put("nation", nation);
        // eventIdx is sent twice, once as the endpoint's own argument and once under event_idx in
        // the map with email, phone and nation. A HashMap accepts nulls, so a missing field stays
        // in the map as a null entry instead of being dropped.
        Call<BaseResponse<EventInfo>> call = api.goEnterEvent(eventIdx, queryParams);
        call.enqueue(callback);
        return call;
    }

    /**
     * 인기 해시태그
     * 인기 해시태그 목록을 조회하는 API입니다.
     *
     * @param callback callback
     * @return Call
     */
    public Call<BaseResponse<HashtagList>> hashtagPopular2(ApiCallback<BaseResponse<HashtagList>> callback) {
        Call<BaseResponse<HashtagList>> call = api.hashtagPopular();
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 댓글 공감
     *
     * @param idx 게시글 인덱스
     * @param commentIdx 공감을 설정할 댓글 인덱스
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> likeComment2(final int idx, int commentIdx, ApiCallback<BaseResponse<State>> callback) {
        // Mirrors likeContent for one comment, which is addressed by its post index and its
        // comment index.
        Call<BaseResponse<State>> call = api.likeComment(idx, commentIdx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> likeEventComment2(int eventIdx, int idx, ApiCallback<BaseResponse<State>> callback) {
        Map<String, Integer> queryParams = new HashMap<>();
        queryParams.put("event_idx", eventIdx);
        queryParams.put("idx", idx);
        // Event comments use their own like endpoint, addressed by event index and comment index.
        Call<BaseResponse<State>> call = api.likeEventComment(eventIdx, idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 공유 로그
     * 게시글에 대한 유저의 공유 내역을 로그에 저장합니다.
     *
     * @param contentType 글 주제
     * @param contentsIdx 게시글 인덱스
     * @param sns         공유할 SNS
     * @return Call
     */
    public Call<BaseResponse<State>> logShare2(String contentType, String contentsIdx, String sns) {
        // Takes no callback: the request is fire-and-forget.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("type", contentType);
        // The post index goes out under the key code and the SNS name under platform, both as
        // strings.
        queryParams.put("code", contentsIdx);
        queryParams.put("platform", sns);
        Call<BaseResponse<State>> call = api.logShare(queryParams);
        // EmptyApiCallback ignores both success and failure, so a failed share log is neither
        // shown nor retried.
        call.enqueue(new EmptyApiCallback<>());
        return call;
    }

    /**
     * 게시글 댓글 신고
     *
     * @param idx       게시글 인덱스
     * @param commentIdx 신고할 댓글 인덱스
     * @param callback  ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> reportComment2(int idx, int commentIdx, ApiCallback<BaseResponse<State>> callback) {
        // A comment report sends no reason, unlike reportContent2, which carries a reason_code.
        Call<BaseResponse<State>> call = api.reportComment(idx, commentIdx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> reportContent2(int idx, String reasonCode, ApiCallback<BaseResponse<State>> callback) {
        Map<String, String> queryParams = new HashMap<>();
        // The reason code is sent exactly as given; nothing here checks it against a list.
        queryParams.put("reason_code", reasonCode);
        Call<BaseResponse<State>> call = api.reportContent(idx, queryParams);
        call.enqueue(callback);
        return call;
    }

    /**
     * 통합 검색
     *
     * @param keyword  키워드
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<SearchResultAllData>> search2(String keyword, ApiCallback<BaseResponse<SearchResultAllData>> callback) {
        // Takes no paging values, so the whole result arrives as one SearchResultAllData.
        Call<BaseResponse<SearchResultAllData>> call = api.search(keyword);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 검색
     *
     * @param keyword  키워드
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<ContentList>> searchContents2(String keyword,
                                                        String period,
                                                        int page,
                                                        int size,
                                                        ApiCallback<BaseResponse<ContentList>> callback) {
        // period is passed through as a string along with the keyword and the paging values.
        Call<BaseResponse<ContentList>> call = api.searchContents(keyword, period, page, size);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<HashtagList>> searchHashtags2(String keyword, int page, int size, ApiCallback<BaseResponse<HashtagList>> callback) {
        // Paged like searchContents2, but the result is a HashtagList.
        Call<BaseResponse<HashtagList>> call = api.searchHashtags(keyword, page, size);
        call.enqueue(callback);
        return call;
    }

    /**
     * 스타 검색
     * 키워드가 포함된 스타의 목록을 출력합니다.
     *
     * @param keyword  키워드
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<StarList>> searchStar2(String keyword, ApiCallback<BaseResponse<StarList>> callback) {
        // Two star searches exist: this one has no paging and returns a StarList, while
        // searchStars2 takes page and size and returns a SearchStarList.
        Call<BaseResponse<StarList>> call = api.searchStar(keyword);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<SearchStarList>> searchStars2(String keyword, int page, int size, ApiCallback<BaseResponse<SearchStarList>> callback) {
        Call<BaseResponse<SearchStarList>> call = api.searchStars(keyword, page, size);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 댓글 공감 취소
     *
     * @param idx       게시글 인덱스
     * @param commentIdx 공감을 취소할 댓글 인덱스
     * @param callback  ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> unlikeComment(int idx, int commentIdx, ApiCallback<BaseResponse<State>> callback) {
        // Undoes likeComment2 using the same post index and comment index.
        Call<BaseResponse<State>> call = api.unLikeComment(idx, commentIdx);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<State>> unlikeEventComment(int eventIdx, int idx, ApiCallback<BaseResponse<State>> callback) {
        Map<String, Integer> queryParams = new HashMap<>();
        queryParams.put("event_idx", eventIdx);
        queryParams.put("idx", idx);
        // Undoes likeEventComment2 using the same event index and comment index.
        Call<BaseResponse<State>> call = api.unLikeEventComment(eventIdx, idx);
        call.enqueue(callback);
        return call;
    }

    /**
     * 게시글 댓글 작성하기
     *
     * @param idx      게시글 인덱스
     * @param parentIdx 부모 댓글 인덱스 (0 이하이면 답글이 아닌 댓글)
     * @param comment  사용자 입력 텍스트
     * @param images   사용자 추가 이미지 목록
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<Comment>> writeComment2(int idx, int parentIdx,
                                                  String comment,
                                                  ArrayList<WriteActivity.PhotoItem> images,
                                                  ApiCallback<BaseResponse<Comment>> callback) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("comment", comment);
        // A positive parentIdx marks a reply, so depth "1" and the parent index as text are added.
        // With parentIdx 12 the map holds comment, depth "1" and parent_idx "12". With 0 or a
        // negative value it holds only comment, plus any images.
        if (parentIdx > 0) {
            queryParams.put("depth", "1");
            queryParams.put("parent_idx", String.valueOf(parentIdx));
        }
        // A null or empty image list leaves imageList out entirely instead of sending an empty
        // list.
        if (images != null && images.size() > 0)
            queryParams.put("imageList", images);
        // The post index goes to the endpoint as its own argument, outside the map.
        Call<BaseResponse<Comment>> call = api.writeComment(idx, queryParams);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<Comment>> writeEventComment2(int idx, String comment,
                                                       ArrayList<WriteActivity.PhotoItem> images,
                                                       ApiCallback<BaseResponse<Comment>> callback) {
        Map<String, Object> queryParams = new HashMap<>();
        // The event index is sent twice: as the endpoint argument and as an Integer under
        // event_idx. This method sends no depth or parent_idx, so it cannot post a reply.
        queryParams.put("event_idx", idx);
        queryParams.put("comment", comment);
        if (images != null && images.size() > 0)
            queryParams.put("imageList", images);
        Call<BaseResponse<Comment>> call = api.writeEventComment(idx, queryParams);
        call.enqueue(callback);
        return call;
    }

    public Call<BaseResponse<Comment>> writeVoteComment2(String idx, String parentIdx, String depth, String comment,
                                                      ArrayList<WriteActivity.PhotoItem> images,
                                                      ApiCallback<BaseResponse<Comment>> callback) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("comment", comment);
        // Unlike writeComment2, parent_idx and depth are always put in the map exactly as passed,
        // null included, so the caller decides whether this is a reply.
        queryParams.put("parent_idx", parentIdx);
        queryParams.put("depth", depth);
        if (images != null && images.size() > 0)
            queryParams.put("imageList", images);
        // The vote index is a String here, where the other write methods take an int.
        Call<BaseResponse<Comment>> call = api.writeVoteComment(idx, queryParams);
        call.enqueue(callback);
        return call;
    }

    /**
     * 메타 게시글 작성
     * 메타 게시글을 생성합니다.
     *
     * @param type     글 주제
     * @param contents 본문
     * @param metaTag  meta 태그 객체
     * @param callback ApiCallback
     * @return Call
     */
    public Call<BaseResponse<State>> writeWithMeta2(String type, String contents, int starIdx,
                                                 ArrayList<String> hashtags,
                                                 ArrayList<WriteActivity.PhotoItem> images,
                                                 JsonObject metaTag,
                                                 ApiCallback<BaseResponse<State>> callback) {
        Map<String, Object> queryParams = new HashMap<>();

        // Blank contents are left out rather than sent, so a post with only images or a meta tag
        // carries no contents key.
        if (!SpanUtils.isBlankString(contents))
            queryParams.put("contents", contents);
        queryParams.put("contents_type", type);
        // contents_type and star_num are always sent; starIdx is turned into text, so 7 becomes
        // "7".
        queryParams.put("star_num", String.valueOf(starIdx));
        // Hashtags and images follow the same rule as the comment writers: a null or empty list
        // leaves its key out.
        if (hashtags != null && hashtags.size() > 0)
            queryParams.put("hashtagList", hashtags);
        if (images != null && images.size() > 0) {
            queryParams.put("imageList", images);
        }
        // The meta tag object is added unchanged, and a null one adds no key.
        if (metaTag != null) {
            queryParams.put("contents_meta_tag", metaTag);
        }
        // Unlike the comment writers, the response holds only a State, not the created item.
        Call<BaseResponse<State>> call = api.writeWithMeta(queryParams);
        call.enqueue(callback);
        return call;
    }
}
