package com.ixretor.whosfan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.StampDialog;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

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
        DataSource ad = DataSource.toDataSource(backend.baseUrl() + "/ad.vrix.example/media/vrix-cola.mp4");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(ad) ? 10_000 : 30_000, 0));
    }

    private static void onWifi() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
        DetailActivity detail = openLink("whosfan://content/1", DetailActivity.class);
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

    /** One earlier counted play of a post, sent to the play-log URL as the player does. */
    private void earlierPlay(int code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api.service.example/live/log/play?contents_code=" + code + "&sec=2&count=1").openConnection();
        c.setRequestProperty("authorizationToken", WFAccount.get().authorizationToken);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void playLogThresholdsReachTheBackendAndItsStampAlertShows() throws Exception {
        onWifi();
        signIn("watcher");
        earlierPlay(3);
        earlierPlay(3); // a play stamp takes three counted plays
        DetailActivity detail = openLink("whosfan://content/3", DetailActivity.class);
        // Post 3 plays 2 s: its play_log marks are 1 s and 2 s (the counted one), reached in playing time.
        waitFor("the stamp alert of the third play", () -> player(detail).getChildFragmentManager().findFragmentByTag("dlg_stamp") instanceof StampDialog);
        assertEquals(1, player(detail).getChildFragmentManager().findFragmentByTag("dlg_stamp").getArguments().getInt("count"));
        detail.finish();
        // Each mark sent counts one play on the post the caller gets back (the server's 302, + 2).
        assertEquals(304, ((com.ixretor.whosfan.data.content.ContentItem) shadowOf(detail).getResultIntent().getParcelableExtra("content_item")).getPlayCnt());
    }

    @Test
    public void movieEndCountsDownToTheNextPost() {
        onWifi();
        signIn("binger");
        DetailActivity detail = openLink("whosfan://content/1", DetailActivity.class);
        waitFor("the pre-roll to start", () -> {
            createSurfaces(detail.getWindow().getDecorView());
            return backend.adPixels().contains("vrix-cola start");
        });
        play(detail, Duration.ofSeconds(11)); // the whole ad
        waitFor("the movie after the whole ad", () -> shown(detail, R.id.pnl_playing) && backend.adPixels().contains("vrix-cola complete"));
        assertTrue(backend.adPixels().containsAll(List.of("vrix-cola firstQuartile", "vrix-cola midpoint", "vrix-cola thirdQuartile")));

        // Robolectric runs a started animation to its end at once, moving the clock with it; paused
        // frames keep the countdown's 10 s progress animation on the test's clock.
        ShadowChoreographer.setPaused(true);
        play(detail, Duration.ofSeconds(30)); // the whole movie
        waitFor("the next-post countdown", () -> shown(detail, R.id.pnl_next));
        assertEquals("00:30", ((TextView) detail.findViewById(R.id.txt_duration)).getText().toString());
        play(detail, Duration.ofSeconds(10));
        ShadowChoreographer.setPaused(false);
        play(detail, Duration.ofMillis(100)); // the frame the paused choreographer still holds
        // Post 3 is the next of the star's videos: it loads and plays without an ad (VRIX none, IMA no fill).
        waitFor("the next post to play", () -> "00:02".contentEquals(((TextView) detail.findViewById(R.id.txt_duration)).getText())
                && shown(detail, R.id.pnl_playing));
        assertEquals(1, backend.adPixels().stream().filter(p -> p.endsWith("impression")).count());
    }

    @Test
    public void movieControlsPauseSeekFullScreenAndTapToShow() {
        onWifi();
        signIn("viewer");
        DetailActivity detail = openLink("whosfan://content/3", DetailActivity.class);
        waitFor("the movie", () -> shown(detail, R.id.pnl_playing));
        click(detail, R.id.btn_pause);
        waitFor("paused", () -> shown(detail, R.id.btn_start));
        SeekBar seek = detail.findViewById(R.id.seekbar);
        seek.setProgress(20_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        waitFor("the seek", () -> "00:20".contentEquals(((TextView) detail.findViewById(R.id.txt_current)).getText()));
        click(detail, R.id.btn_start);
        waitFor("playing", () -> shown(detail, R.id.btn_pause));

        click(detail, R.id.btn_full_screen);
        assertTrue(player(detail).isFullScreen());
        assertFalse(shown(detail, R.id.pnl_detail_comment));
        detail.onBackPressed();
        assertFalse(player(detail).isFullScreen());
        assertTrue(shown(detail, R.id.pnl_detail_comment));

        // The controls hide after 3.5 s of playing; a tap on the picture brings them back.
        play(detail, Duration.ofSeconds(4));
        assertFalse(shown(detail, R.id.pnl_playing));
        View picture = detail.findViewById(R.id.pnl_player);
        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shown(detail, R.id.pnl_playing));
    }

    @Test
    public void geoBlockedVideoShowsItsDialogAndCloses() {
        onWifi();
        signIn("traveller");
        DetailActivity detail = openLink("whosfan://content/2", DetailActivity.class); // shown in Korea only
        waitFor("the country dialog", () -> player(detail).getChildFragmentManager().findFragmentByTag("dlg_alert_finish") != null);
        AlertDialogFragment dialog = (AlertDialogFragment) player(detail).getChildFragmentManager().findFragmentByTag("dlg_alert_finish");
        assertEquals(detail.getString(R.string.msg_content_deny_country), ((TextView) dialog.getDialog().findViewById(R.id.txt_message)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void mobileDataBlocksPlaybackUntilAllowedInSettings() {
        signIn("commuter"); // Robolectric's network is mobile data; playing on it is off by default
        DetailActivity detail = openLink("whosfan://content/3", DetailActivity.class);
        waitFor("the Wi-Fi-only dialog", () -> player(detail).getChildFragmentManager().findFragmentByTag("dlg_settings") != null);
        assertFalse(shown(detail, R.id.pnl_playing));
        ((AlertDialogFragment) player(detail).getChildFragmentManager().findFragmentByTag("dlg_settings")).getDialog().findViewById(R.id.btn_positive).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("AppSettingsFragment", next.getStringExtra("tag"));
    }
}
