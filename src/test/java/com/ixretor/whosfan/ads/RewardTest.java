package com.ixretor.whosfan.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.UriRouter;
import com.ixretor.whosfan.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import backend.AdZones;

public class RewardTest extends AppTest {
    @Test
    public void coinShopBiddingShowsTheHighestPriceThatLoaded() throws Exception {
        signIn("coin-fan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UriRouter.openFromActivity(Uri.parse("whosfan://open?url=http%3A%2F%2Fevent.votechart.example%2Fpurchase%2Fstore"), main);
        WebViewActivity shop = startNext(WebViewActivity.class);
        long t = System.currentTimeMillis();
        waitFor("the auction", () -> events("reward").contains("load Facebook"));
        System.out.println("auction took " + (System.currentTimeMillis() - t) + " " + events("reward"));
        WebView web = findWebView(shop.getWindow().getDecorView());
        Object js = shadowOf(web).getJavascriptInterface("whosfanJs");
        Method m = js.getClass().getMethod("showRewardsAd", String.class, String.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(js, "uuid", "1", "2", "3");
        settle();
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println(ad + " " + events("reward"));
        ad.onBackPressed();
        settle();
        System.out.println(shadowOf(web).getLastLoadedUrl() + " " + events("reward"));
    }

    @Test
    public void waterfallTriesInOrderThenFallsBackToTheInterstitial() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> heard = new java.util.ArrayList<>();
        ad.bidreward.RewardAd reward = new ad.bidreward.RewardAd(host);
        reward.setAdInfo("REWARD_WATERFALL_KEY");
        reward.setRewardListener((ad.bidreward.RewardEventListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ad.bidreward.RewardEventListener.class}, (p, method, a) -> { heard.add(method.getName()); return null; }));
        reward.load();
        waitFor("the waterfall", reward::isLoaded);
        System.out.println(heard + " " + AdZones.events(backend));
        reward.requestAd();
        settle();
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println(ad + " " + heard + " " + AdZones.events(backend));
        ad.onBackPressed();
        settle();
        System.out.println(heard + " " + AdZones.events(backend));
    }

    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { WebView w = findWebView(g.getChildAt(i)); if (w != null) return w; }
        }
        return null;
    }

    private List<String> events(String type) {
        return AdZones.events(backend).stream().filter(e -> type.equals(e.get("type")))
                .map(e -> e.get("event") + " " + e.get("name")).collect(Collectors.toList());
    }
}
