/*
 * Tests ChartListFragment hosted in DefaultActivity, with a chart type and a period passed as
 * fragment arguments. titles reads the row titles currently attached to the fragment's
 * RecyclerView, and ranking asks the backend directly through Screens.api, so the screen is
 * compared with whatever the backend serves instead of fixed names. The tests cover switching
 * periods and opening a star's community, the tooltip popup, found by scanning every window the
 * window manager holds, and the empty state that appears when the rank request fails and leads a
 * signed-in user to the scan screen.
 */
package com.ixretor.whosfan.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.community.Screens;
import com.ixretor.whosfan.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The older chart list. Nothing in the app creates ChartListFragment, so it is hosted the way
 * DefaultActivity hosts any fragment class it is given.
 */
public class ChartListTest extends AppTest {
    /**
     * Period is passed as an int. host("star", 1) is the case the first test checks against the
     * daily ranking.
     */
    static DefaultActivity host(String type, int period) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("chart_type", type);
        args.putInt("chart_period", period);
        return Robolectric.buildActivity(DefaultActivity.class,
                DefaultActivity.createFragmentIntentWithArgs(app, ChartListFragment.class, "chart", args)).setup().get();
    }

    static List<String> titles(DefaultActivity a) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are left out, and children
        // without txt_title are skipped.
        RecyclerView rv = rows(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_title);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> ranking(String type, String term) {
        List<String> out = new ArrayList<>();
        // Reads data[i].star.name for rank/<type>/<term>. A row missing star fails with an
        // exception instead of being skipped.
        for (JsonElement e : Screens.api("GET", "rank/" + type + "/" + term, null).getAsJsonArray("data"))
            out.add(e.getAsJsonObject().getAsJsonObject("star").get("name").getAsString());
        return out;
    }

    @Test
    public void periodsShowTheBackendRankingAndRowsOpenTheStar() {
        DefaultActivity a = host("star", 1);
        waitFor("the daily list", () -> !titles(a).isEmpty());
        assertEquals(ranking("star", "daily"), titles(a));
        a.findViewById(R.id.btn_weekly).performClick();
        // The whole list is compared, so the daily rows still showing before the weekly reply
        // arrives can't satisfy the wait.
        waitFor("the weekly list", () -> titles(a).equals(ranking("star", "weekly")));
        assertTrue(((TextView) a.findViewById(R.id.txt_time)).getText().length() > 0);
        RecyclerView rv = rows(a);
        rv.getChildAt(1).performClick();
        // getNextStartedActivity also removes the intent it returns, so the tap on the second row
        // must be the one that started CommunityActivity.
        assertEquals(CommunityActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooltipShowsTheBackendExplanation() {
        DefaultActivity a = host("global", 0);
        waitFor("the list", () -> !titles(a).isEmpty());
        ((CheckBox) a.findViewById(R.id.cb_tooltip)).setChecked(true);
        // The popup opens 200 ms after the explanation arrives.
        waitFor("the tooltip", () -> {
            // Each poll moves the main looper 200 ms ahead, so the delayed popup post can run;
            // without this the wait would never see the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return popup(a, R.id.txt_tooltip_title) != null;
        });
        assertTrue(popup(a, R.id.txt_tooltip_title), popup(a, R.id.txt_tooltip_title).startsWith("The GLOBAL chart (real)"));
    }

    /** The text of the view with this id in a popup window the screen shows, or null. */
    static String popup(Activity a, int id) {
        // A popup is its own window and isn't under the activity's content view. The shadow window
        // manager lists every root view added, and the first view holding the id wins.
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            TextView t = w.findViewById(id);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void emptyListLeadsToTheScanWhenSignedIn() {
        signIn("8001");
        // Listing the live rank path in backend.failing makes those requests fail, and the
        // fragment shows its empty state instead of rows.
        backend.failing.add("api.service.example/live/rank");
        DefaultActivity a = host("global", 2);
        TextView empty = a.findViewById(R.id.txt_chart_empty);
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.empty_chart_global_btn), empty.getText().toString());
        // Nothing may have started before the tap, so the scan intent checked afterwards can only
        // come from the click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        empty.performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
