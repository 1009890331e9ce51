/*
 * Tests the Chart tab inside MainActivity. Its pages are TermChartFragments, one per chart kind;
 * each page is a RecyclerView of term cards, and each card holds a RecyclerView of ranked rows.
 * startMain waits until the real-time GLOBAL card shows rows, page and term find a page and force
 * one card into layout, and titles reads that card's rows. Expected values always come from the
 * backend at test time through get, dashboard and ranking, while certify posts a purchase so the
 * data changes in the middle of a test. The tests cover term order and content, rank-change
 * arrows, the top-three styling in CROWN, help popups and the help sheet, retry after a failed
 * load, the title-tap refresh, and the login prompt for a logged-out user.
 */
package com.ixretor.whosfan.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.resources.ChartSheetDialogFragment;
import com.ixretor.whosfan.resources.TermChartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The Chart tab as Main shows it first: six charts, their terms, the album banner, help and login. */
public class ChartTabTest extends AppTest {
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Readiness is judged only by term 0 of GLOBAL, so other pages and cards may still be
        // loading when this returns.
        waitFor("the chart", () -> !titles(page(main, "GLOBAL"), 0).isEmpty());
        return main;
    }

    static Fragment chart(MainActivity main, String kind) {
        // Pages are matched by their chart_kinds argument, not by pager position. An unknown kind
        // ends in an AssertionError naming it.
        Fragment chart = main.getSupportFragmentManager().findFragmentByTag("IxretorChartFragment");
        for (Fragment f : chart.getChildFragmentManager().getFragments())
            if (f instanceof TermChartFragment && kind.equals(f.getArguments().getString("chart_kinds"))) return f;
        throw new AssertionError("no page " + kind);
    }

    static View page(MainActivity main, String kind) {
        return chart(main, kind).getView();
    }

    /** Scrolls a chart page to one term (or year) and returns that term's card. */
    static View term(View page, int term) {
        RecyclerView terms = page.findViewById(R.id.frg_global_chart_recyclerview);
        // Measuring and laying out at 1080 by 1920 right after scrollToPosition makes the scroll
        // take effect at once. findViewHolderForAdapterPosition returns null for a term that still
        // has no bound holder.
        terms.scrollToPosition(term);
        terms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        terms.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = terms.findViewHolderForAdapterPosition(term);
        return h == null ? null : h.itemView;
    }

    /** The row titles a term's card shows, top to bottom (rows past the ranking stay blank; the ad has none). */
    static List<String> titles(View page, int term) {
        List<String> out = new ArrayList<>();
        View card = term(page, term);
        // A term with no bound card gives an empty list, which callers can poll with waitFor.
        if (card == null) return out;
        RecyclerView rows = card.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.chart_item_title);
            if (t != null && t.length() > 0) out.add(t.getText().toString());
        }
        return out;
    }

    /** What the backend answers for HOST/PATH now. */
    JsonObject get(String hostPath) throws Exception {
        return JsonParser.parseString(fetch("http://" + hostPath)).getAsJsonObject();
    }

    JsonObject dashboard(String kind) throws Exception {
        // resultData holds one object per term, keyed as used below: real, daily, weekly, yearly,
        // or a year for CROWN. Each has a list of rows and a resultDatetime.
        return get("api3v.chartsite.example/ranking/dashboard/" + kind + "?lang=en").getAsJsonObject("resultData");
    }

    List<String> ranking(String kind, String term, String name) throws Exception {
        List<String> out = new ArrayList<>();
        // name picks the field read from each row, such as targetName, artistName, value or
        // rankDiff, and every value is read as a string.
        for (com.google.gson.JsonElement e : dashboard(kind).getAsJsonObject(term).getAsJsonArray("list"))
            out.add(e.getAsJsonObject().get(name).getAsString());
        return out;
    }

    /** A fan certifies an album purchase with the backend (as the scan screen does). */
    void certify(WFAccount fan, String album, String qr, String language) throws Exception {
        // The path goes through backend.baseUrl(). The JSON body is built by concatenation, so
        // album and qr must not contain quotes or backslashes.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api3v.chartsite.example/certification/hats").openConnection();
        // setDoOutput with a written body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("authorizationToken", fan.authorizationToken);
        c.setRequestProperty("language", language);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"data\":{\"salesData\":[{\"albumIdx\":\"" + album + "\",\"qrCode\":\"" + qr + "\"}]}}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code waits for the reply, so the certification is stored before the
        // screen is checked.
        assertEquals(200, c.getResponseCode());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chartAndTermSwitchShowsTheBackendRankingInOrder() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tab view is clicked and then settled; the next assertion checks that the ViewPager
        // followed to item 1.
        tabs.getTabAt(1).view.performClick();
        settle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View album = page(main, "ALBUM");
        // To the end of the list and back: every card shows its own term's ranking.
        term(album, 5);
        // Position 4 must show the yearly list even after the list has been scrolled to position 5
        // and back.
        assertEquals(ranking("ALBUM", "yearly", "targetName"), titles(album, 4));
        // Card 2 is the weekly card: its title, its result time from the dashboard and its rows
        // all come from the weekly object.
        View weekly = term(album, 2);
        assertEquals("Weekly >", text(weekly, R.id.title_view));
        assertEquals(dashboard("ALBUM").getAsJsonObject("weekly").get("resultDatetime").getAsString(), text(weekly, R.id.subtitle_view));
        assertEquals(ranking("ALBUM", "weekly", "targetName"), titles(album, 2));
        View first = ((RecyclerView) weekly.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("1", text(first, R.id.rank));
        // The diff text is the backend's value, three spaces and >; a value of 12 would show as
        // "12   >".
        assertEquals(ranking("ALBUM", "weekly", "value").get(0) + "   >", text(first, R.id.beforeSalesVolumeDiff));
        // The sixth row of the real-time global card is the native ad slot, filled by the ad SDK.
        RecyclerView globalRows = term(page(main, "GLOBAL"), 0).findViewById(R.id.recycler_view);
        View ad = globalRows.findViewHolderForAdapterPosition(5).itemView;
        // The ad SDK fills the slot after the card is bound, so its title is polled instead of
        // read once.
        waitFor("the native ad", () -> "AD".equals(text(ad, R.id.igaw_native_ad_title1)));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.igaw_native_ad_view).getVisibility());
    }

    @Test
    public void rankChangesShowHowFarARowMoved() throws Exception {
        // One more certification lifts "First Light" above "Night Drive" in the real-time sound chart.
        certify(signIn("chart-fan"), "101", "QR-101-0001", "en-US");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        settle();
        View sound = page(main, "SOUND");
        assertEquals(ranking("SOUND", "real", "targetName"), titles(sound, 0));
        // rankDiff arrives as a string; the first row's 1 is the lift the certification caused.
        List<String> diffs = ranking("SOUND", "real", "rankDiff");
        assertEquals("1", diffs.get(0));
        RecyclerView rows = term(sound, 0).findViewById(R.id.recycler_view);
        // Rows are checked by position, so rank i+1 must sit at child i for every row in the
        // backend list.
        for (int i = 0; i < diffs.size(); i++) {
            View row = rows.getChildAt(i), change = row.findViewById(R.id.rankdifflayout);
            assertEquals(String.valueOf(i + 1), text(row, R.id.rank));
            // The screen shows only the size of a move, so "-2" appears as "2", and a "0" hides
            // the whole change layout.
            if (diffs.get(i).equals("0")) assertEquals(View.GONE, change.getVisibility());
            else assertEquals(diffs.get(i).replace("-", ""), text(row, R.id.rankdiff));
        }
    }

    @Test
    public void crownShowsItsYearsAndItsHelpSheet() throws Exception {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(5).view.performClick();
        settle();
        View crown = page(main, "CROWN");
        String[] years = {"2019", "2018", "2017"};
        for (int i = 0; i < 3; i++) {
            assertEquals(years[i] + " >", text(term(crown, i), R.id.title_view));
            assertEquals(ranking("CROWN", years[i], "artistName"), titles(crown, i));
        }
        // The adapter holds four items, one more than the three year cards checked above.
        assertEquals(4, ((RecyclerView) crown.findViewById(R.id.frg_global_chart_recyclerview)).getAdapter().getItemCount());
        // Scrolled on a screen two rows high with no view cache, the rows of ranks 1 to 3 are rebound for lower ranks.
        RecyclerView rows = term(crown, 0).findViewById(R.id.recycler_view);
        // The viewport is two rows high. scrollBy asks for eight rows' worth but stops at the end
        // of the list, where the last child shows rank 5.
        int high = 2 * rows.getChildAt(0).getHeight();
        // Without a view cache, the scrolled-off holders of ranks 1 to 3 go straight to the pool
        // and are rebound for lower ranks.
        rows.setItemViewCacheSize(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(high, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, high);
        rows.scrollBy(0, 4 * high);
        assertEquals("5", text(rows.getChildAt(rows.getChildCount() - 1), R.id.rank));
        int ranked = ranking("CROWN", "2019", "artistName").size();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int rank = Integer.parseInt(text(row, R.id.rank));
            if (rank > ranked) continue; // a row past the ranking is not bound
            boolean top = rank <= 3;
            // A bound row has the crown background and a red title exactly when its rank is 3 or
            // less, so a recycled top-three holder that kept its styling fails here.
            assertEquals(text(row, R.id.rank), top, row.findViewById(R.id.crwon_img_bg).getBackground() != null);
            assertEquals(top, ((TextView) row.findViewById(R.id.chart_item_title)).getCurrentTextColor() == main.getColor(R.color.red));
        }
        // The help sheet is looked up by its bottomSheet tag only after settling, because showing
        // a DialogFragment goes through a fragment transaction.
        term(crown, 0).findViewById(R.id.question_view).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("bottomSheet") instanceof ChartSheetDialogFragment);
    }

    @Test
    public void termHelpExplainsTheTerm() {
        MainActivity main = startMain();
        // Term 1 of GLOBAL is the card whose help popup must show the global daily explanation
        // string.
        term(page(main, "GLOBAL"), 1).findViewById(R.id.question_view).performClick();
        assertEquals(main.getString(R.string.rank_explain_global_daily), ChartListTest.popup(main, R.id.question_txtv));
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() {
        // The dashboard path fails before Main is built, so the first load of every chart page
        // fails.
        backend.failing.add("api3v.chartsite.example/ranking/dashboard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View global = page(main, "GLOBAL");
        assertEquals(View.VISIBLE, global.findViewById(R.id.global_callerrlayout).getVisibility());
        assertTrue(titles(global, 0).isEmpty());
        // Clearing failing before the refresh tap lets the retry succeed, after which the error
        // layout must be gone.
        backend.failing.clear();
        global.findViewById(R.id.callerr_refresh_btn).performClick();
        waitFor("the retried chart", () -> !titles(global, 0).isEmpty());
        assertEquals(View.GONE, global.findViewById(R.id.global_callerrlayout).getVisibility());
    }

    @Test
    public void titleTapRefreshesBannerAndRanking() throws Exception {
        WFAccount fan = signIn("chart-fan");
        MainActivity main = startMain();
        // The banner's country name fills in after the ranking does, so it is waited for on its
        // own.
        waitFor("the banner", () -> !text(main, R.id.web_view_countryname).isEmpty());
        View real = term(page(main, "GLOBAL"), 0);
        // Night Drive is found by its title's index, and that same row index is reused after the
        // refresh, so Night Drive must keep its position.
        int night = titles(page(main, "GLOBAL"), 0).indexOf("Night Drive");
        TextView growth = ((RecyclerView) real.findViewById(R.id.recycler_view)).getChildAt(night).findViewById(R.id.beforeSalesVolumeDiff);
        assertEquals("+0   >", growth.getText().toString());
        // Another certification of "Night Drive", from Korea, reaches the backend.
        certify(fan, "102", "QR-102-0001", "ko-KR");
        // The banner must not already show South Korea, so the later change can only come from the
        // title tap.
        assertTrue(text(main, R.id.web_view_countryname), !"South Korea".equals(text(main, R.id.web_view_countryname)));
        click(main, R.id.ab_title);
        waitFor("the refreshed banner", () -> "South Korea".equals(text(main, R.id.web_view_countryname)));
        // The banner time must equal reg_ymdt of the first logData entry that the backend returns
        // after the certification.
        JsonObject last = get("websocket.chartsite.example/realTime/global/first").getAsJsonArray("logData").get(0).getAsJsonObject();
        assertEquals(last.get("reg_ymdt").getAsString(), text(main, R.id.web_view_ymdt));
        // After the refresh, Night Drive's growth must go from +0 to +1, the one certification
        // added in between.
        waitFor("the refreshed ranking", () -> {
            View card = term(page(main, "GLOBAL"), 0);
            View row = ((RecyclerView) card.findViewById(R.id.recycler_view)).getChildAt(night);
            return "+1   >".equals(text(row, R.id.beforeSalesVolumeDiff));
        });
    }

    @Test
    public void titleTapWhileLoggedOutAsksForLoginAndOpensTheListAfterIt() {
        signIn("7001");
        // After signing in, WFAccount.set(null, true) clears the account, so Main starts logged
        // out and the title tap asks for login.
        WFAccount.set(null, true);
        MainActivity main = startMain();
        term(page(main, "GLOBAL"), 0).findViewById(R.id.title_view).performClick();
        // Confirming dlg_login in the GLOBAL page's child fragment manager is what leads on to
        // LoginActivity.
        confirm(chart(main, "GLOBAL").getChildFragmentManager(), "dlg_login");
        // The property is set to the same id signIn used before the Kakao button is pressed.
        System.setProperty("whosfan.sns.kakao.id", "7001");
        LoginActivity login = startNext(LoginActivity.class);
        click(login, R.id.btn_kakao);
        waitFor("login", login::isFinishing);
        // After login, Main itself starts the web ranking list for the chart whose title was
        // tapped, with the GLOBAL/REAL path and lang=en.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertNotNull("the ranking list opened after login", web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://ranking.example/ranking/list/GLOBAL/REAL?lang=en", web.getStringExtra("url"));
    }
}
