/*
 * Tests rewarded ads against the local backend and reads the results from its ad event log,
 * filtered by type through BannerTest.events. The coin-shop test runs the whole path: a web page's
 * whosfanJs bridge, the bidding auction, the shown ad, and the giveRewards call back into the
 * page. The other two tests build a RewardAd directly through load, which records each listener
 * callback by its method name. One checks bidding with decimal prices, and the other checks a
 * waterfall that ends on Mobon's interstitial. Each test waits for a load before it shows or
 * asserts, and it compares the backend's events as a full ordered list.
 */
package com.ixretor.whosfan.ads;

import static com.ixretor.whosfan.ads.BannerTest.events;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;
import com.mobon.sdk.InterstitialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ad.bidreward.RewardAd;
import ad.bidreward.RewardEventListener;

public class RewardTest extends AppTest {
    /** The coin shop's zone bids Ad Manager at 300, Facebook at 500 and Adpie at 900 with a blank slot (no fill). */
    @Test
    public void coinShopBiddingShowsTheHighestPriceThatLoaded() throws Exception {
        signIn("coin-fan");
        // The store URL is already percent-encoded here, so it reaches Main in the same form that
        // openPage's Uri.encode would produce.
        WebView page = openLink("whosfan://open?url=http%3A%2F%2Fevent.votechart.example%2Fpurchase%2Fstore", WebViewActivity.class).findViewById(R.id.web_view);
        // Waiting for Facebook's load makes sure the auction has a loaded winner before the page
        // asks for a show.
        waitFor("the auction", () -> events(backend, "reward").contains("load Facebook"));

        Object js = shadowOf(page).getJavascriptInterface("whosfanJs");
        // getMethod finds only public methods. setAccessible is still needed when the bridge's
        // class itself isn't public.
        Method show = js.getClass().getMethod("showRewardsAd", String.class, String.class, String.class, String.class);
        show.setAccessible(true);
        show.invoke(js, "uuid", "7", "24", "1");
        settle();
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor("the completion event", () -> events(backend, "reward").contains("complete Facebook"));
        // Adpie bid highest at 900 but reported no fill, and Facebook at 500 beats Ad Manager at
        // 300. Ad Manager is only requested and never reports a load or no-fill in this list.
        assertEquals(List.of("req Google Ad Manager", "req Facebook", "req Adpie", "nofill Adpie", "load Facebook",
                "show Facebook", "complete Facebook"), events(backend, "reward"));
        // The reward reaches the page as a javascript: URL loaded into the same WebView that asked
        // for the ad.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:giveRewards("));
    }

    /** Loads the zone's reward ad in a plain activity; heard gets the name of each listener call. */
    static RewardAd load(String key, List<String> heard) {
        RewardAd reward = new RewardAd(Robolectric.buildActivity(Activity.class).setup().get());
        reward.setAdInfo(key);
        // A dynamic proxy implements every RewardEventListener method with one handler that
        // appends the method's name to heard. For void methods the boolean returned by add is
        // ignored.
        reward.setRewardListener((RewardEventListener) Proxy.newProxyInstance(RewardTest.class.getClassLoader(),
                new Class<?>[]{RewardEventListener.class}, (p, method, args) -> heard.add(method.getName())));
        // load only starts the requests; callers wait on backend events or isLoaded before they
        // show anything.
        reward.load();
        return reward;
    }

    /** Mobon (no reward network) comes first, so Facebook's advidx 3 is not its place in the list of two. */
    @Test
    public void biddingComparesDecimalPricesAndLoadsTheWinnersOwnEntry() {
        List<String> heard = new ArrayList<>();
        RewardAd reward = load("REWARD_DECIMAL_KEY", heard);
        waitFor("the load event", () -> events(backend, "reward").contains("load Facebook"));
        // Only onAdLoaded is heard because this test never calls requestAd, so no show, reward or
        // close callbacks can follow.
        assertEquals(List.of("onAdLoaded"), heard);
        assertEquals(List.of("req Google Ad Manager", "req Facebook", "load Facebook"), events(backend, "reward"));
    }

    /** The waterfall zone lists AdMob and Facebook with blank units, then Mobon, which only the interstitial takes. */
    @Test
    public void waterfallTriesInOrderThenFallsBackToTheInterstitial() {
        List<String> heard = new ArrayList<>();
        RewardAd reward = load("REWARD_WATERFALL_KEY", heard);
        // Polling isLoaded instead of a named event works whichever network the waterfall ends on.
        waitFor("the waterfall", reward::isLoaded);
        reward.requestAd();
        settle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof InterstitialDialog);
        ad.onBackPressed();
        waitFor("the show event", () -> events(backend, "interstitial").contains("show Mobon"));

        // The listener hears the full reward sequence of shown, rewarded, then closed, even though
        // an interstitial served it.
        assertEquals(List.of("onAdLoaded", "onAdShown", "onRewarded", "onAdClosed"), heard);
        // Only the first four reward events are compared, so events after them don't affect this
        // check.
        assertEquals(List.of("req Google AdMob", "nofill Google AdMob", "req Facebook", "nofill Facebook"),
                events(backend, "reward").subList(0, 4));
        // The interstitial log repeats the failed AdMob and Facebook attempts before Mobon is
        // requested, loads and shows.
        assertEquals(List.of("req Google AdMob", "nofill Google AdMob", "req Facebook", "nofill Facebook", "req Mobon",
                "load Mobon", "show Mobon"), events(backend, "interstitial"));
    }
}
