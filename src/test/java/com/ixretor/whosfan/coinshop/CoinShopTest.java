/*
 * Drives the coin store screen. Each test first calls openStore, which fills the shared fields
 * shop, page and userNum. The test then calls methods on the page's "whosfanJs" JavaScript
 * interface by reflection, just as the store page's buttons would. Results are checked through
 * toasts, dialogs and the last URL loaded into the WebView, where callbacks to the page show up as
 * "javascript:" URLs. Private CoinShopFragment fields are read by reflection, either to feed in a
 * purchase result or to wait on the ad state.
 */
package com.ixretor.whosfan.coinshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.CoinShopFragment;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import ad.bidreward.RewardAd;

/** The coin store, opened by the Vote tab's store button; the page's calls go through the whosfanJs bridge. */
public class CoinShopTest extends AppTest {
    /**
     * Set by openStore; field() reads private state from this instance.
     */
    CoinShopFragment shop;
    WebView page;
    /**
     * The signed-in user's number as a string, which the tests expect as the first argument of the
     * page callbacks.
     */
    String userNum;

    void openStore() {
        // Signing in comes first, so the callbacks checked later carry this user's number.
        userNum = String.valueOf(signIn("9001").info.userNum);
        click(fromMain(R.id.btn_vote), R.id.ab_store);
        WebViewActivity web = startNext(WebViewActivity.class);
        settle();
        // The fragment is looked up only after settle, once the WebViewActivity has added it.
        shop = (CoinShopFragment) web.getSupportFragmentManager().findFragmentById(R.id.frg_web);
        page = shop.getView().findViewById(R.id.web_view);
        // The URL is passed as the assertion message, so a failure shows what was actually loaded.
        assertTrue(loaded(), loaded().startsWith("http://event.votechart.example/purchase/store?lang=en&build=AOS"));
    }

    /** What the page calls on the app, as the store page's buttons do. */
    void pageCalls(String method, String... args) throws Exception {
        Object js = shadowOf(page).getJavascriptInterface("whosfanJs");
        // The bridge methods called here take only Strings, so the lookup asks for as many String
        // parameters as there are arguments. For example, purchaseCoin with six arguments matches
        // purchaseCoin(String × 6).
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = js.getClass().getMethod(method, types);
        // Lets the call go through even when the bridge object's class is not public.
        m.setAccessible(true);
        // The cast spreads args as separate arguments instead of passing the array as a single
        // one.
        m.invoke(js, (Object[]) args);
        settle();
    }

    /**
     * Used both for the store page URL and for the javascript: callbacks sent back to the page.
     */
    String loaded() {
        return shadowOf(page).getLastLoadedUrl();
    }

    Object field(String name) throws Exception {
        // getDeclaredField finds only fields declared on CoinShopFragment itself, not inherited
        // ones.
        Field f = CoinShopFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(shop);
    }

    @Test
    public void purchaseEndsUnpaidWhenTheStoreCannotBeReached() throws Exception {
        openStore();
        // Kept so the test can show that no callback URL replaced the store page.
        String store = loaded();
        // The test expects a failed purchase to show billing_connection_fail and load nothing new
        // into the page.
        pageCalls("purchaseCoin", userNum, "1", "1", "TICKET", "10", "ticket10");
        assertEquals(shop.getString(R.string.billing_connection_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(store, loaded());
    }

    @Test
    public void aPurchaseIsConsumedAndItsTokenHandedToThePage() throws Exception {
        openStore();
        // Starts a purchase so the app is waiting when the listener below is called directly.
        pageCalls("purchaseCoin", userNum, "1", "2", "TICKET", "10", "ticket10");
        // The test's own purchase, as the store would report it to the app's listener.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.ixretor.whosfan\",\"productId\":\"ticket10\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok42\"}", "sig");
        ((PurchasesUpdatedListener) field("purchaseListener")).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), Collections.singletonList(bought));
        // Lets the consume attempt and its callback to the page finish.
        settle();
        // The store can't confirm the consumption here, so the page hears PENDING with the token.
        assertTrue(loaded(), loaded().startsWith("javascript:afterPurchaseCoin('" + userNum + "', '1', '2', 'TICKET', '10', 'PENDING', 'tok42', '"));
    }

    @Test
    public void rewardVideosGiveRewardsBackToThePage() throws Exception {
        openStore();
        // showRewardsAd is called only once the ad reports it is loaded.
        waitFor("the reward ad", ((RewardAd) field("rewardAd"))::isLoaded);
        pageCalls("showRewardsAd", "uuid", "2", "1", "3");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        settle();
        // The page arguments "uuid", "2", "1", "3" come back as giveRewards(userNum, '2', '1',
        // '3'): the first argument is dropped and the user number leads.
        assertEquals("javascript:giveRewards('" + userNum + "', '2', '1', '3')", loaded());
        // Three arguments here, and giveRewards gets the user number followed by the same three:
        // '1', '2', '1'.
        pageCalls("showRewardsAdPopcorn", "1", "2", "1");
        Dialog video = ShadowDialog.getLatestDialog();
        // A different dialog object than the first proves this path opened its own video.
        assertTrue(video != ad && video.isShowing());
        video.dismiss();
        settle();
        assertEquals("javascript:giveRewards('" + userNum + "', '1', '2', '1')", loaded());
    }

    @Test
    public void failedRewardLoadsAreReportedAsCoded() throws Exception {
        // Backend requests to this path are set to fail, so the reward ad load fails from the
        // start.
        backend.failing.add("appinfo.sdkvendor.example/zone");
        openStore();
        // The reflection call throws checked exceptions, which the predicate cannot, so they are
        // rethrown unchecked.
        waitFor("the failed load", () -> {
            try {
                return (Boolean) field("adLoadFailed");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String store = loaded();
        // The first failure is silent; the page's request loads again and a second failure is shown.
        assertEquals(0, ShadowToast.shownToastCount());
        pageCalls("showRewardsAd", "uuid", "2", "1", "1");
        waitFor("the second failure", () -> ShadowToast.shownToastCount() == 1);
        assertEquals(shop.getString(R.string.fail_to_load_video), ShadowToast.getTextOfLatestToast());
        // After the second failure the page gets no callback and no ad dialog is shown.
        assertEquals(store, loaded());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
