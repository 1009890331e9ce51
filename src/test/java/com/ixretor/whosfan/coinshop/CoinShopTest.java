package com.ixretor.whosfan.coinshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.CoinShopFragment;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class CoinShopTest extends AppTest {
    @Test
    public void explore() throws Exception {
        signIn("9001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_vote);
        settle();
        click(main, R.id.ab_store);
        settle();
        WebViewActivity web = startNext(WebViewActivity.class);
        settle();
        Fragment f = web.getSupportFragmentManager().findFragmentById(R.id.frg_web);
        System.out.println("FRAG " + f);
        WebView wv = f.getView().findViewById(R.id.web_view);
        System.out.println("URL " + shadowOf(wv).getLastLoadedUrl());
        Object js = shadowOf(wv).getJavascriptInterface("whosfanJs");
        for (Method m : js.getClass().getDeclaredMethods()) System.out.println("M " + m);
        Method buy = js.getClass().getMethod("purchaseCoin", String.class, String.class, String.class, String.class, String.class, String.class);
        buy.setAccessible(true);
        buy.invoke(js, "", "1", "1", "TICKET", "10", "10 Vote ticket");
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("URL " + shadowOf(wv).getLastLoadedUrl());
        java.lang.reflect.Field rf = CoinShopFragment.class.getDeclaredField("rewardAd");
        rf.setAccessible(true);
        ad.bidreward.RewardAd ra = (ad.bidreward.RewardAd) rf.get(f);
        waitFor("loaded", ra::isLoaded);
        Method show = js.getClass().getMethod("showRewardsAd", String.class, String.class, String.class, String.class);
        show.setAccessible(true);
        show.invoke(js, "uuid", "2", "1", "1");
        settle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : d.isShowing()));
        d.dismiss();
        settle();
        System.out.println("URL " + shadowOf(wv).getLastLoadedUrl());
        Method pop = js.getClass().getMethod("showRewardsAdPopcorn", String.class, String.class, String.class);
        pop.setAccessible(true);
        pop.invoke(js, "1", "1", "1");
        settle();
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG2 " + d + " " + (d == null ? "" : d.isShowing()));
        d.dismiss();
        settle();
        System.out.println("URL " + shadowOf(wv).getLastLoadedUrl());
    }
}
