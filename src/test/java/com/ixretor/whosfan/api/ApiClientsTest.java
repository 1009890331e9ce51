/*
 * Calls one method of each app API client against the local backend and checks the decoded reply.
 * There are two callback families: ApiCallback in this package, with onResponse, and
 * callbacks.ApiCallback, with onSuccess. answer and answer2 turn each of them into a blocking wait
 * that returns whatever arrived, and reply2 also turns an error into an assertion failure. Order
 * matters inside the tests: signing in first gives the clients an account and token to send, and
 * the member test compares login before and after a join of the same provider id. The last test
 * covers the three ways a failure shows up: an unsuccessful result code, null data, and onError.
 */
package com.ixretor.whosfan.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.api.apiv2.EventApiClient;
import com.ixretor.whosfan.api.apiv2.IxretorAuthService;
import com.ixretor.whosfan.api.apiv2.IxretorChartService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.ResultCode;
import com.ixretor.whosfan.data.app.VersionInfo;
import com.ixretor.whosfan.data.content.Album;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.vote.VoteEvent;
import com.ixretor.whosfan.vote.VoteResponse;
import com.ixretor.whosfan.vote.VoteResponse2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

/** The app's own API clients against the local backend: one call of each API interface. */
public class ApiClientsTest extends AppTest {
    /** What reached the callback: the response, or ERROR for onError(null), or the Throwable. */
    static final Object ERROR = new Object();

    /**
     * Whichever callback fires stores its result in an AtomicReference, which the waiting side
     * then reads. onError(null) stores the ERROR marker, because a stored null would look the same
     * as no reply yet and the wait would never end.
     */
    static <T> Object answer(Consumer<ApiCallback<T>> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new ApiCallback<T>() {
            @Override
            protected void onError(Throwable t) { got.set(t == null ? ERROR : t); }

            @Override
            protected void onResponse(T response) { got.set(response); }
        });
        // The wait ends on the first non-null value, so any later callback on the same object
        // isn't seen by this call.
        waitFor("reply", () -> got.get() != null);
        return got.get();
    }

    /** The same for the chart and vote clients' callback type. */
    static <T> Object answer2(Consumer<com.ixretor.whosfan.callbacks.ApiCallback<T>> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new com.ixretor.whosfan.callbacks.ApiCallback<T>() {
            @Override
            protected void onError(Throwable t) { got.set(t == null ? ERROR : t); }

            @Override
            protected void onSuccess(T response) { got.set(response); }
        });
        waitFor("reply", () -> got.get() != null);
        return got.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T reply2(Consumer<com.ixretor.whosfan.callbacks.ApiCallback<T>> call) {
        // Checking for ERROR and for a Throwable before the cast makes the unchecked cast apply
        // only to a value that came from onSuccess.
        Object reply = answer2(call);
        if (reply == ERROR || reply instanceof Throwable) throw new AssertionError("onError: " + reply);
        return (T) reply;
    }

    static MemberService members() { return ApiManager.getApi(MemberService.class); }

    @Test
    public void memberServiceJoinsThenLogsIn() {
        // A provider id with no account yet gets state JOIN_NEED instead of an error, and join2
        // then uses the same id and token.
        BaseResponse<WFAccount> before = call(cb -> members().login2(JoinType.NAVER, "nv-1", "tok", cb));
        assertEquals("JOIN_NEED", before.data.getState());
        SNSAuthInfo info = new SNSAuthInfo(JoinType.NAVER, "nv-1", "tok");
        info.nickname = "Nari";
        BaseResponse<WFAccount> joined = call(cb -> members().join2(info, "ko-KR", 32400, cb));
        BaseResponse<WFAccount> login = call(cb -> members().login2(JoinType.NAVER, "nv-1", "tok", cb));
        assertTrue(login.isSuccess());
        assertEquals("SUCCESS", login.data.getState());
        // Login returns the account that join made, with the same userNum and nickname, but a
        // different authorizationToken from the one join returned.
        assertEquals(joined.data.info.userNum, login.data.info.userNum);
        assertEquals("Nari", login.data.info.nickname);
        assertNotEquals(joined.data.authorizationToken, login.data.authorizationToken);
    }

    @Test
    public void contentApiClientListsAStarsContents() {
        BaseResponse<ContentList> res = call(cb -> ApiManager.getApi(ContentApiClient.class).getContentListForStar2(2, 0, 10, cb));
        List<Integer> codes = new ArrayList<>();
        // Every item is checked to belong to star 2 before the order of the codes is compared.
        for (ContentItem c : res.data.getItemList()) {
            assertEquals(2, c.getStar().getId());
            codes.add(c.getContentCode());
        }
        assertEquals("Orbit's contents, newest first", Arrays.asList(8, 7, 2), codes);
    }

    @Test
    public void appApiClientReadsTheVersion() {
        BaseResponse<VersionInfo> res = call(cb -> ApiManager.getApi(AppApiClient.class).fetchVersion(cb));
        assertEquals("1.0.0", res.data.getMinVersion());
        assertEquals("1.3.1", res.data.getMaxVersion());
    }

    @Test
    public void certifiedAlbumIsListedByAuthApiClient() {
        signIn("901");
        // Signing in first gives submitAlbumAuth an account to record the certification under, and
        // fetchMyAlbumList then lists exactly that one album.
        IxretorBaseResponse<com.ixretor.whosfan.data.content.ResultCode> cert = call(cb -> RetrofitFactory.getService(IxretorAuthService.class)
                .submitAlbumAuth("Night Drive", "102", "8800000001028", "1", "", "0", "", "0", "0", "127.0.0.1", "QR-102-0001", cb));
        assertEquals("SUCCESS", cert.data.result);
        BaseResponse<ItemList<Album>> mine = call(cb -> ApiManager.getApi(AuthApiClient.class).fetchMyAlbumList(0, 0, 10, cb));
        assertEquals(1, mine.data.getItemList().size());
        assertEquals("Night Drive", mine.data.getItemList().get(0).getAlbum_name());
    }

    @Test
    public void chartServiceReadsTheDashboard() {
        // The chart service uses the callbacks.ApiCallback type, so it goes through reply2. The
        // real-time and daily lists come back in one dashboard reply.
        IxretorBaseResponse<ResultData> res = reply2(cb -> RetrofitFactory.getService(IxretorChartService.class).getChartInfo2("GLOBAL", "en", cb));
        assertEquals("First Light", res.data.getReal().getList().get(0).getTargetName());
        assertEquals("Night Drive", res.data.getDaily().getList().get(0).getTargetName());
    }

    @Test
    public void eventApiClientListsVotesAndTheUsersTickets() {
        String token = signIn("902").authorizationToken;
        EventApiClient events = RetrofitFactory.getService(EventApiClient.class);
        // The event client takes the token as an argument. Here it is the one signIn returned, and
        // titles are compared in the backend's order.
        IxretorBaseResponse<VoteResponse> list = reply2(cb -> events.fetchEventList("all", "ongoing", "10", "en", cb));
        List<String> titles = new ArrayList<>();
        for (VoteEvent v : list.data.getResults()) titles.add(v.getTitle());
        assertEquals(Arrays.asList("Best stage of the month", "Mission: giveaway entry"), titles);
        IxretorBaseResponse<VoteResponse2> me = reply2(cb -> events.fetchUserDetail(token, "en", cb));
        assertEquals(Integer.valueOf(5), me.data.getResult().getUserProductList().get(0).getValue());
    }

    @Test
    public void fileDownloadClientGetsTheImage() throws Exception {
        ResponseBody body = call(cb -> ApiManager.getApi(FileDownloadClient.class).downloadFile("https://cdn.example/img/32x16/poster.png", cb));
        // Only the first four bytes are compared, so the rest of the image may change without
        // affecting the test.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(body.bytes(), 4));
    }

    @Test
    public void unknownTokenAndNon2xxRepliesAreErrors() {
        WFAccount stale = signIn("903");
        stale.authorizationToken = "tk-unknown";
        // Overwriting the token on the signed-in account is enough for getUserInfo2 to answer
        // TOKEN_ERROR, as the next two assertions require.
        BaseResponse<WFAccount> res = call(cb -> members().getUserInfo2(stale.info.userNum, cb));
        assertFalse(res.isSuccess());
        assertEquals(ResultCode.TOKEN_ERROR, res.getResultCode());
        // The event client reports a bad token as an unsuccessful reply with null data, not
        // through onError.
        IxretorBaseResponse<VoteResponse2> detail = reply2(cb -> RetrofitFactory.getService(EventApiClient.class).fetchUserDetail("tk-unknown", "en", cb));
        assertFalse(detail.isSuccess());
        assertNull(detail.data);
        // A missing file is reported as onError(null), which answer stores as ERROR. The explicit
        // type argument fixes T for the lambda.
        assertEquals(ERROR, ApiClientsTest.<ResponseBody>answer(cb -> ApiManager.getApi(FileDownloadClient.class).downloadFile(backend.baseUrl() + "/upload/none.jpg", cb)));
    }
}
