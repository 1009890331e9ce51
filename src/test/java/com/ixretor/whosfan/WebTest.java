package com.ixretor.whosfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Locale;

public class WebTest extends AppTest {
    /** Opens a page the way a whosfan://open link does, from Main. */
    static WebViewActivity openPage(String url) {
        // Uri.encode escapes the target's own ?, = and &, so its query travels inside the url
        // parameter; the later assertion shows that x=1 comes out intact at the far end.
        return openLink("whosfan://open?url=" + Uri.encode(url), WebViewActivity.class);
    }

    static WebView webView(WebViewActivity activity) {
        // Settling first lets the pending fragment transaction and its view creation run;
        // requireView throws IllegalStateException if the fragment has no view yet.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frg_web).requireView().findViewById(R.id.web_view);
    }

    @Test
    public void pageGetsTheTokenAndItsBackForwardRefreshAndCloseWork() {
        String token = signIn("reader").authorizationToken;
        WebViewActivity web = openPage("http://play.example/page?x=1");
        ShadowWebView page = shadowOf(webView(web));
        assertEquals(IxretorWebViewFragment.class, web.getSupportFragmentManager().findFragmentById(R.id.frg_web).getClass());
        // The page keeps its own query and gains token and lang after it. lang is only the
        // language part of the default locale, so under en_US it is just en.
        assertEquals("http://play.example/page?x=1&token=" + token + "&lang=" + Locale.getDefault().getLanguage(), page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.pnl_control).getVisibility());
        // Two pushed history entries give the back and forward buttons a page to move between. The
        // test then counts invocations and doesn't follow any URL.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("http://play.example/next"); // the user followed a link on the page
        click(web, R.id.btn_back);
        assertEquals(1, page.getGoBackInvocations());
        click(web, R.id.btn_forward);
        assertEquals(1, page.getGoForwardInvocations());
        ((IxretorWebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.frg_web)).onRefresh(); // the pull gesture's call
        assertEquals(1, page.getReloadInvocations());
        click(web, R.id.btn_close);
        assertTrue(web.isFinishing());
    }

    @Test
    public void newsDetailTellsThePageTheUserAndItsJsBridgeCloses() throws Exception {
        int userNum = signIn("newsreader").info.userNum;
        WebViewActivity web = openPage("http://hanteonews.example/article/7");
        WebView view = webView(web);
        assertEquals(IxretorNewsDetailFragment.class, web.getSupportFragmentManager().findFragmentById(R.id.frg_web).getClass());
        // No real page loads, so onPageFinished is driven by hand through the client the fragment
        // registered.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl()); // the page has loaded
        // The news fragment answers by loading a javascript: URL that carries the signed-in user's
        // number; for userNum 42 that would be javascript:setWhosfanUser('42').
        assertEquals("javascript:setWhosfanUser('" + userNum + "')", shadowOf(view).getLastLoadedUrl());

        Object bridge = shadowOf(view).getJavascriptInterface("whosfanJs");
        // getDeclaredMethod together with setAccessible reaches closeActivity even when the
        // bridge's class or the method isn't public.
        Method close = bridge.getClass().getDeclaredMethod("closeActivity");
        close.setAccessible(true);
        close.invoke(bridge); // as the page's script does
        assertTrue(web.isFinishing());
    }

    @Test
    public void offlinePageOpensTheErrorScreenWhoseRetryReloads() {
        signIn("offline");
        StartTest.toMain(Uri.parse("whosfan://open?url=" + Uri.encode("http://play.example/page")));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared after the link reaches Main but before WebViewActivity is
        // taken, so the page finds no connection when it loads.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView view = webView(startNext(WebViewActivity.class));
        ErrorActivity error = startNext(ErrorActivity.class);
        click(error, R.id.btn_close);
        assertTrue(error.isFinishing());
        // Closing the error screen is the retry: once it is finished, the page that failed has
        // been reloaded exactly once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }
}
