/*
 * Tests the start of the app from SplashActivity against the local backend: the first launch's
 * permission and push questions, the tutorial and the way on to Main, and a second launch that
 * goes straight to Main. Other tests cover a maintenance answer, a forced update, restoring or
 * clearing a saved login, passing a deep link on, and the tutorial video. toMain is the shared
 * entry the other test classes use to reach Main with the first-launch steps already done. The
 * backend's recorded headers show that the advertising id from ShadowAdvertisingIdClient goes out
 * with the app's requests.
 */
package com.ixretor.whosfan;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.tutorial.TutorialActivity;
import com.ixretor.whosfan.tutorial.TutorialPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class StartTest extends AppTest {
    /**
     * Built by hand, unlike StartApp, which reads the launcher intent from the manifest.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Looked up on each call; AppTest clears the AppPreferences singleton before every test, so
     * each test starts from empty preferences.
     */
    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A user who answered the questions and saw the tutorial launches the app (with a link or none). */
    public static MainActivity toMain(Uri link) {
        // Presets the first-launch answers, so the splash is expected to go straight on; startNext
        // fails if anything but Main is started.
        for (String key : new String[]{"location", "push_agree_event", "tutorial"}) prefs().putBoolean(key, true);
        // With a link, the splash gets a VIEW intent carrying it, which the deep link test expects
        // Main to pass on.
        SplashActivity splash = launch(link == null ? launcher() : new Intent(Intent.ACTION_VIEW, link));
        waitFor("splash to finish", splash::isFinishing);
        return startNext(MainActivity.class);
    }

    @Test
    public void firstLaunchAsksOnceShowsTutorialThenMainAndLaterLaunchesGoToMain() {
        SplashActivity splash = launch(launcher());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The first launch must ask for exactly one permission, fine location.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("push question", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("splash to finish", splash::isFinishing);
        assertTrue(prefs().getBoolean("push_event", false));
        // the device's advertising id went out with the version check
        assertEquals(ShadowAdvertisingIdClient.ID, backend.lastHeaders("api.service.example/live/version").getFirst("device_id"));

        TutorialActivity tutorial = startNext(TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        // Pages 1 to 4: before each next the enter button must be hidden, and after it the pager
        // sits on that index; four clicks reach index 4, the last of five pages.
        for (int page = 1; page < 5; page++) {
            assertEquals(View.GONE, tutorial.findViewById(R.id.btn_enter).getVisibility());
            click(tutorial, R.id.btn_next);
            settle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(5, pager.getAdapter().getCount());
        click(tutorial, R.id.btn_enter);
        assertTrue(prefs().getBoolean("tutorial", false));
        startNext(MainActivity.class);
        // and with the chart requests of the second API stack
        waitFor("chart", () -> backend.lastHeaders("api3v.chartsite.example/ranking/dashboard/GLOBAL") != null);
        assertEquals(ShadowAdvertisingIdClient.ID, backend.lastHeaders("api3v.chartsite.example/ranking/dashboard/GLOBAL").getFirst("device_id"));

        // On the second launch no permission is asked, and the count of shown dialogs stays at 1,
        // the push question from the first launch.
        SplashActivity again = launch(launcher());
        assertNull(shadowOf(again).getLastRequestedPermission());
        waitFor("second splash to finish", again::isFinishing);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        startNext(MainActivity.class);
    }

    @Test
    public void maintenanceAnswerShowsPmDialogAndStops() {
        // The backend answers with maintenance on; location is preset so the splash does not stop
        // at the permission question first.
        backend.config("maintenance", true);
        prefs().putBoolean("location", true);
        SplashActivity splash = launch(launcher());
        waitFor("PM dialog", () -> splash.getSupportFragmentManager().findFragmentByTag("dlg_pm") != null);
        settle();
        // The start halts: the splash stays open and nothing was started.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateShowsUpdateDialogThatOpensTheStore() {
        // A minimum version of 9.0.0 is above the installed 1.3.1 that SettingsTest reads, so the
        // update is forced.
        backend.config("min_ver", "9.0.0");
        prefs().putBoolean("location", true);
        SplashActivity splash = launch(launcher());
        waitFor("update dialog", () -> splash.getSupportFragmentManager().findFragmentByTag("dlg_update_force") != null);
        settle();
        splash.getSupportFragmentManager().findFragmentByTag("dlg_update_force").requireView().findViewById(R.id.btn_positive).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());
        // The store link has the market scheme and names this app by its package in the id
        // parameter.
        assertEquals(splash.getPackageName(), store.getData().getQueryParameter("id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginSignsInAgainAndARejectedOneIsClearedAndTheStartGoesOn() {
        // Signs the identity up on the backend, so the later login with its saved info succeeds;
        // the account is then cleared, leaving only the saved login to restore it.
        int userNum = signIn("saved").info.userNum;
        WFAccount.set(null, true);
        prefs().saveLoginInfo(new SNSAuthInfo(JoinType.KAKAO, "saved", "token-saved"));
        toMain(null);
        assertEquals(userNum, WFAccount.get().info.userNum);

        WFAccount.set(null, true);
        // An identity never signed up is rejected; the account must stay empty and login_id must
        // be removed, while toMain still reaching Main shows that the start went on.
        prefs().saveLoginInfo(new SNSAuthInfo(JoinType.KAKAO, "unknown", "token-unknown"));
        toMain(null);
        assertNull(WFAccount.get());
        assertNull(prefs().getString("login_id"));
    }

    @Test
    public void deepLinkIsPassedOnAndOpensItsScreen() {
        toMain(Uri.parse("whosfan://my/settings"));
        // Main passes the link on, and the settings screen must be started as DefaultActivity
        // holding AppSettingsFragment.
        DefaultActivity settings = startNext(DefaultActivity.class);
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("AppSettingsFragment"));
    }

    @Test
    public void tutorialVideoPlaysToItsEndAndCloses() {
        // Gives the tutorial video a duration of 3000 ms with no preparation delay, so four
        // seconds of looper time run it past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/tutorial/tutorial.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // One tap of next shows the page that holds the button opening the video.
        click(tutorial, R.id.btn_next);
        settle();
        click(tutorial, R.id.btn_go_tutorial);
        TutorialPlayActivity player = startNext(TutorialPlayActivity.class);
        settle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.btn_pause).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(player.isFinishing());
    }
}
