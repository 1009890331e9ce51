package com.ixretor.whosfan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.StampDialog;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.player.PlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A video post opened from its deep link: VideoInfo, the VRIX pre-roll, the movie, play logs, blocks. */
public class VideoTest extends AppTest {
    private final Set<SurfaceHolder> surfaces = new HashSet<>();

    @Before
    public void media() {
        // The pre-roll's MP4 lasts 10 s (as its VAST says), every movie 30 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.toString().contains("vrix") ? 10_000 : 30_000, 0));
    }

    private static void onWifi() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static DetailActivity openLink(String link) {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return startNext(DetailActivity.class);
    }

    /** Lets the clock run: the media players follow it, the play timers tick in real time. */
    private void play(DetailActivity detail, Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        createSurfaces(detail.getWindow().getDecorView());
    }

    /** On a device the window system creates a shown SurfaceView's surface; Robolectric leaves that to the test. */
    private void createSurfaces(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            if (surfaces.add(holder)) for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) createSurfaces(((ViewGroup) v).getChildAt(i));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shown(DetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static PlayerFragment player(DetailActivity detail) {
        return (PlayerFragment) detail.getSupportFragmentManager().findFragmentByTag("player");
    }

    @Test
    public void videoPostPlaysSkippableVrixPrerollThenTheMovie() {
        onWifi();
        signIn("viewer");
        DetailActivity detail = openLink("whosfan://content/1");
        waitFor("the pre-roll to start", () -> {
            createSurfaces(detail.getWindow().getDecorView());
            return backend.adPixels().containsAll(List.of("vrix-cola impression", "vrix-cola start"));
        });
        // The VideoInfo's playtime labels the post's video; the ad hides the movie controls.
        assertEquals("00:30", ((TextView) detail.findViewById(R.id.txt_duration)).getText().toString());
        assertFalse(shown(detail, R.id.pnl_playing));
        View skip = findText(detail.findViewById(R.id.pnl_player), detail.getString(R.string.ad_skip));
        assertNotNull(skip);
        assertEquals(View.INVISIBLE, skip.getVisibility());

        play(detail, Duration.ofSeconds(6)); // past the 5 s skip offset of the 10 s ad
        waitFor("the skip button", () -> skip.getVisibility() == View.VISIBLE);
        waitFor("the quartile pixels", () -> backend.adPixels().containsAll(List.of("vrix-cola firstQuartile", "vrix-cola midpoint")));
        skip.performClick();

        waitFor("the movie", () -> shown(detail, R.id.pnl_playing));
        assertNull(findText(detail.findViewById(R.id.pnl_player), detail.getString(R.string.ad_skip)));
        assertEquals(30_000, ((SeekBar) detail.findViewById(R.id.seekbar)).getMax());
        play(detail, Duration.ofSeconds(10));
        assertFalse(backend.adPixels().contains("vrix-cola complete"));
    }
}
