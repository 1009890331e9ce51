package com.ixretor.whosfan.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.prilatec.sdk.arpm.ARPMActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import ad.sdk.core.banner.AdContainer;
import backend.AdZones;
import backend.LocalBackend;

public class BannerTest extends AppTest {
    /**
     * The backend's banner zone lists AdMob with a blank unit (no fill), then Facebook, and asks for the
     * performance label, whose tap opens its detail page.
     */
    @Test
    public void mainBannerMovesToTheNextNetworkOnNoFillAndShowsInTheExitDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the banner", () -> events(backend, "banner").contains("load Facebook"));
        assertEquals(List.of("req Google AdMob", "nofill Google AdMob", "req Facebook", "load Facebook"), events(backend, "banner"));

        main.onBackPressed();
        ViewGroup slot = ShadowDialog.getLatestDialog().findViewById(R.id.bannerLayout);
        AdContainer banner = (AdContainer) slot.getChildAt(0);
        assertTrue(((ViewGroup) banner.getChildAt(0)).getChildAt(0) instanceof AdView);
        View label = banner.findViewById(R.id.iv_adop_handler);
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        startNext(ARPMActivity.class);
    }

    /** A zone of Cauly alone: its banner reports the load, and the 3-second guard reports no failure after it. */
    @Test
    public void caulyBannerReportsItsLoad() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(host);
        host.setContentView(slot);
        AdContainer banner = new AdContainer(host);
        slot.addView(banner);
        banner.setAdInfo("CAULY_BANNER_KEY");
        banner.startRefreshTimer();
        waitFor("the banner", () -> events(backend, "banner").contains("load Cauly"));
        Thread.sleep(3500);
        settle();
        banner.stopRefreshTimer();
        assertEquals(List.of("req Cauly", "load Cauly"), events(backend, "banner"));
    }

    /** "event network" of each ad event of the type the backend got, in order. */
    static List<String> events(LocalBackend backend, String type) {
        return AdZones.events(backend).stream().filter(e -> type.equals(e.get("type")))
                .map(e -> e.get("event") + " " + e.get("name")).collect(Collectors.toList());
    }
}
