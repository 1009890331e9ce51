/*
 * Tests the two screens that the My tab opens in DefaultActivity: app settings and app info.
 * fromMyTab starts Main, selects the My tab and lets its views appear before tapping a button,
 * then builds the DefaultActivity that tap started. The settings test checks that each switch is
 * written to AppPreferences at once and that turning event push on shows an alert dated today. The
 * info test checks the version lines, the terms link and the licence list.
 */
package com.ixretor.whosfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.app.AppPreferences;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsTest extends AppTest {
    /** Opens a screen from a button of the My tab. */
    static DefaultActivity fromMyTab(int button) {
        MainActivity main = StartTest.toMain(null);
        // The settle after the tab click lets the My fragment's views exist before the second
        // click looks one up; click fails when the view is missing.
        click(main, R.id.btn_my);
        settle();
        click(main, button);
        DefaultActivity screen = startNext(DefaultActivity.class);
        settle();
        return screen;
    }

    @Test
    public void settingsStoreMobileNetworkAndEventPush() {
        DefaultActivity screen = fromMyTab(R.id.btn_app_settings);
        AppPreferences prefs = AppPreferences.getInstance(screen);
        click(screen, R.id.btn_mobile_network);
        // Read straight after the click, so each switch must write its preference synchronously.
        assertTrue(prefs.getBoolean("mobile_network_allow", false));
        click(screen, R.id.btn_push_event);
        assertTrue(prefs.getBoolean("push_event", false));
        settle();
        Fragment settings = screen.getSupportFragmentManager().findFragmentByTag("AppSettingsFragment");
        // The alert lives in the settings fragment's child manager under dlg_alert, not in the
        // activity's manager.
        TextView message = settings.getChildFragmentManager().findFragmentByTag("dlg_alert").requireView().findViewById(R.id.txt_message);
        // The message has to end with today's date as a four-digit year, month and day joined by
        // dots, formatted in Locale.US.
        assertTrue(message.getText().toString().endsWith(new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date())));
        click(screen, R.id.btn_push_event);
        // The default of true makes this pass only if the second tap stored false.
        assertFalse(prefs.getBoolean("push_event", true));
        click(screen, R.id.ab_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appInfoShowsTheVersionAndOpensTermsAndLicences() {
        DefaultActivity info = fromMyTab(R.id.btn_app_info);
        // The version line must contain "1.3.1(112)", the message must be latest_version, and the
        // update button stays INVISIBLE.
        assertTrue(((TextView) info.findViewById(R.id.txt_version)).getText().toString().contains("1.3.1(112)"));
        assertEquals(info.getString(R.string.latest_version), ((TextView) info.findViewById(R.id.txt_version_msg)).getText().toString());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.btn_update).getVisibility());
        click(info, R.id.btn_terms);
        Intent terms = shadowOf(info).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").startsWith("http://play.example/policy/service"));

        click(info, R.id.btn_open_source);
        DefaultActivity licences = startNext(DefaultActivity.class);
        settle();
        // The licence rows are the children of the first child of OSLFragment's root; the test
        // expects 12 of them, and the row at index 1 must open its library's homepage.
        ViewGroup rows = (ViewGroup) ((ViewGroup) licences.getSupportFragmentManager().findFragmentByTag("OSLFragment").requireView()).getChildAt(0);
        assertEquals(12, rows.getChildCount());
        rows.getChildAt(1).performClick();
        assertEquals("https://square.github.io/retrofit/", shadowOf(licences).getNextStartedActivity().getDataString());
    }
}
