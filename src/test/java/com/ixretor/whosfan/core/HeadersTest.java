/*
 * Sends one request through each API stack, signed in, and reads back from the local backend the
 * headers each received. The three callbacks only count answers, errors included, since the test
 * is about what was sent, not what came back; once all three are counted, the backend's last
 * headers for each path are compared with the client's values.
 */
package com.ixretor.whosfan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.AppApiClient;
import com.ixretor.whosfan.api.apiv2.IxretorChartService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.app.VersionInfo;
import com.ixretor.whosfan.chart.charv2.LogData;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.sun.net.httpserver.Headers;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** The headers both API stacks' interceptors add, as the local backend receives them. */
public class HeadersTest extends AppTest {
    @Test
    public void bothStacksSendTheClientHeadersAndTheTokenOverHttps() {
        // signIn returns the account whose token the two https requests must carry.
        String token = signIn("headers").authorizationToken;
        AtomicInteger done = new AtomicInteger();
        ApiManager.getApi(AppApiClient.class).fetchVersion(new ApiCallback<BaseResponse<VersionInfo>>() {
            @Override protected void onError(Throwable t) { done.incrementAndGet(); }
            @Override protected void onResponse(BaseResponse<VersionInfo> response) { done.incrementAndGet(); }
        });
        // Both chart requests use one service from RetrofitFactory, yet the second takes the api
        // package's callback, so both callback kinds pass through this stack.
        IxretorChartService charts = RetrofitFactory.getService(IxretorChartService.class);
        charts.getChartInfo2("global", "en", new com.ixretor.whosfan.callbacks.ApiCallback<IxretorBaseResponse<ResultData>>() {
            @Override protected void onError(Throwable t) { done.incrementAndGet(); }
            @Override protected void onSuccess(IxretorBaseResponse<ResultData> response) { done.incrementAndGet(); }
        });
        charts.getWebViewInfo2(new ApiCallback<LogData>() {
            @Override protected void onError(Throwable t) { done.incrementAndGet(); }
            @Override protected void onResponse(LogData response) { done.incrementAndGet(); }
        });
        waitFor("three answers", () -> done.get() == 3);

        for (String path : new String[]{"api.service.example/live/version", "api3v.chartsite.example/ranking/dashboard/global",
                "websocket.chartsite.example/realTime/global/first"}) {
            // lastHeaders gives the headers of the latest request the backend saw on that path.
            Headers h = backend.lastHeaders(path);
            assertEquals("2", h.getFirst("os"));
            assertEquals("4", h.getFirst("screen"));
            assertEquals("1.3.1", h.getFirst("version"));
            assertEquals(Build.MODEL, h.getFirst("device"));
            assertEquals(AppUtils.getLocaleTag(), h.getFirst("language"));
            assertEquals(String.valueOf(AppUtils.getTimeZoneOffsetSeconds()), h.getFirst("gmt"));
            // Only the end of User-Agent is fixed, so the platform's part before it may vary.
            assertTrue(h.getFirst("User-Agent").endsWith("WhosFan/1.3.1"));
            if (path.startsWith("websocket")) assertNull(h.getFirst("authorizationToken")); // plain http: no token
            else assertEquals(token, h.getFirst("authorizationToken"));
        }
    }
}
