/*
 * Checks the main screen's event tab: each of its three tabs must list the same titles, in the
 * same order, as the backend's event list for the matching state. Tapping an event while signed
 * out must ask for login and then open that event. showTab selects a tab and returns the list of
 * the page the ViewPager shows for it, shownTitles reads the titles that list has laid out, and
 * backendTitles reads them straight from the event endpoint.
 */
package com.ixretor.whosfan.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class EventTabTest extends AppTest {
    /** The list of the tab at this position, once the user has picked the tab. */
    static RecyclerView showTab(MainActivity main, int position) {
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("EventTabFragment");
        ((TabLayout) tabs.requireView().findViewById(R.id.tab_layout)).getTabAt(position).select();
        settle();
        ViewPager pager = tabs.requireView().findViewById(R.id.pager);
        // The page fragment is looked up by the tag FragmentPagerAdapter gives each page,
        // "android:switcher:" + pager id + ":" + position; it exists only after settle has let the
        // pager create it.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page.requireView().findViewById(R.id.recyclerview);
    }

    static List<String> shownTitles(MainActivity main, RecyclerView list) {
        // Lays the list out first so its children match the adapter's current items; rows not laid
        // out are not read.
        layOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    static List<String> backendTitles(int state) throws Exception {
        List<String> titles = new ArrayList<>();
        // The titles sit in the data array inside the answer's data object; the state comes from
        // the caller.
        for (JsonElement e : JsonParser.parseString(fetch("https://api.service.example/live/event?offset=0&limit=25&state=" + state))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void eachTabListsTheBackendsEventsOfItsState() throws Exception {
        MainActivity main = fromMain(R.id.btn_event);
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = showTab(main, tab);
            List<String> expected = backendTitles(tab + 1);
            // Tab n lists state n + 1: the first tab holds four events, the other two one each.
            assertEquals(tab == 0 ? 4 : 1, expected.size());
            // Waited on because a tab loads its list after it is selected.
            waitFor("tab " + tab, () -> shownTitles(main, list).equals(expected));
        }
    }

    @Test
    public void tapAsksForLoginThenOpensTheEvent() throws Exception {
        System.setProperty("whosfan.sns.kakao.id", "8008");
        signIn("8008");
        // The Kakao identity is created as a member and then signed out, so the later Kakao login
        // finds that member and goes straight in.
        WFAccount.set(null, true);
        MainActivity main = fromMain(R.id.btn_event);
        RecyclerView list = showTab(main, 0);
        List<String> expected = backendTitles(1);
        waitFor("events", () -> shownTitles(main, list).equals(expected));
        // The title's index in the backend list is used as the child index, which holds while
        // every event row is laid out.
        int giveaway = expected.indexOf("Signed album giveaway");

        list.getChildAt(giveaway).performClick();
        confirm(main.getSupportFragmentManager(), "dlg_login");
        LoginActivity login = startNext(LoginActivity.class);
        click(login, R.id.btn_kakao);
        waitFor("login", login::isFinishing);

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The event arrives as an activity hosting EventDetailFragment with event_id 2, so the
        // tapped event was kept through the login.
        assertEquals(EventDetailFragment.class, detail.getSerializableExtra("fragment_class"));
        assertEquals(2, detail.getBundleExtra("args").getInt("event_id"));
    }
}
