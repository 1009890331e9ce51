package com.ixretor.whosfan.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The older chart list. Nothing in the app creates ChartListFragment, so it is hosted the way
 * DefaultActivity hosts any fragment class it is given.
 */
public class ChartListTest extends AppTest {
    static DefaultActivity host(String type, int period) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("chart_type", type);
        args.putInt("chart_period", period);
        return Robolectric.buildActivity(DefaultActivity.class,
                DefaultActivity.createFragmentIntentWithArgs(app, ChartListFragment.class, "chart", args)).setup().get();
    }

    static RecyclerView list(DefaultActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static List<String> titles(DefaultActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_title);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    List<String> ranking(String type, String term) throws Exception {
        List<String> out = new ArrayList<>();
        URL url = new URL(backend.baseUrl() + "/api.service.example/live/rank/" + type + "/" + term);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data"))
                out.add(e.getAsJsonObject().getAsJsonObject("star").get("name").getAsString());
        }
        return out;
    }

    @Test
    public void periodsShowTheBackendRankingAndRowsOpenTheStar() throws Exception {
        DefaultActivity a = host("star", 1);
        waitFor("the daily list", () -> !titles(a).isEmpty());
        assertEquals(ranking("star", "daily"), titles(a));
        a.findViewById(R.id.btn_weekly).performClick();
        waitFor("the weekly list", () -> titles(a).equals(safe(() -> ranking("star", "weekly"))));
        assertTrue(((TextView) a.findViewById(R.id.txt_time)).getText().length() > 0);
        RecyclerView rv = list(a);
        rv.getChildAt(1).performClick();
        assertEquals(CommunityActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooltipShowsTheBackendExplanation() {
        DefaultActivity a = host("global", 0);
        waitFor("the list", () -> !titles(a).isEmpty());
        ((CheckBox) a.findViewById(R.id.cb_tooltip)).setChecked(true);
        // The popup opens 200 ms after the explanation arrives.
        waitFor("the tooltip", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return tooltip(a) != null;
        });
        assertTrue(tooltip(a), tooltip(a).startsWith("The GLOBAL chart (real)"));
    }

    static String tooltip(DefaultActivity a) {
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            TextView t = w.findViewById(R.id.txt_tooltip_title);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void emptyListLeadsToTheScanWhenSignedIn() {
        signIn("8001");
        backend.failing.add("api.service.example/live/rank");
        DefaultActivity a = host("global", 2);
        TextView empty = a.findViewById(R.id.txt_chart_empty);
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.empty_chart_global_btn), empty.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        empty.performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    interface Get<T> { T get() throws Exception; }

    static <T> T safe(Get<T> g) {
        try {
            return g.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
