/*
 * Compares the vote tab with the chart backend by reading the same endpoints the tab uses. It
 * covers the titles for each status, the header's coin, credit and tickets, and a card tap that
 * opens the detail page. It also covers the mission card and the store, which need a login first,
 * and the countdown for a period with no times. shownTitles lays out the window and reads the
 * titles of the cards on screen, while backendTitles fetches the list for one status. Loads are
 * asynchronous, so each test waits until the screen matches the backend.
 */
package com.ixretor.whosfan.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.IxretorVoteDetailActivity;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event.EventDetailFragment;
import com.ixretor.whosfan.vote.viewmodel.VoteViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoteTabTest extends AppTest {
    static List<String> shownTitles(MainActivity main) {
        // The decor view is laid out first so the RecyclerView has child views to read.
        layOut(main.getWindow().getDecorView());
        RecyclerView list = main.findViewById(R.id.vote_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.vote_title)).getText().toString());
        }
        return titles;
    }

    /** The titles the backend lists for a status, from the same endpoint the tab calls. */
    static List<String> backendTitles(String status) throws Exception {
        List<String> titles = new ArrayList<>();
        // Reads the titles from resultData.result of the list endpoint for this status.
        for (JsonElement e : JsonParser.parseString(fetch("https://event.chartsite.example/api/event/contents/list/artist/" + status + "/200?lang=en"))
                .getAsJsonObject().getAsJsonObject("resultData").getAsJsonArray("result")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void statusSpinnerListsTheBackendsVotesOfThatStatus() throws Exception {
        MainActivity main = fromMain(R.id.btn_vote);
        List<String> ongoing = backendTitles("ongoing");
        waitFor("ongoing votes", () -> shownTitles(main).equals(ongoing));

        Spinner spinner = main.findViewById(R.id.sort_spinner);
        // Spinner position 1 lists status "end", and position 2 lists "prearranged" (upcoming).
        spinner.setSelection(1);
        List<String> ended = backendTitles("end");
        waitFor("ended votes", () -> shownTitles(main).equals(ended));

        spinner.setSelection(2);
        List<String> upcoming = backendTitles("prearranged");
        waitFor("upcoming votes", () -> shownTitles(main).equals(upcoming));
        // an upcoming vote counts down to its start, its state in the upcoming colour
        View card = ((RecyclerView) main.findViewById(R.id.vote_recyclerview)).getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_upcoming_timer).getVisibility());
        // Waits until the day field holds two characters, which means the countdown has started.
        waitFor("countdown", () -> ((TextView) card.findViewById(R.id.timer_dd)).getText().length() == 2);
        int days = Integer.parseInt(((TextView) card.findViewById(R.id.timer_dd)).getText().toString());
        // The day count must lie between 2 and 3.
        assertTrue("days to start " + days, days >= 2 && days <= 3);
        assertEquals(main.getColor(R.color.vote_state_upcoming), ((TextView) card.findViewById(R.id.txt_vote_state)).getCurrentTextColor());
    }

    @Test
    public void loggedInHeaderShowsCoinCreditAndTickets() throws Exception {
        WFAccount account = signIn("vote-header");
        MainActivity main = fromMain(R.id.btn_vote);
        JsonElement user = JsonParser.parseString(fetch("https://event.chartsite.example/api/user/detail?token=" + account.authorizationToken + "&lang=en"))
                .getAsJsonObject().getAsJsonObject("resultData").get("result");
        waitFor("coin and credit", () -> main.findViewById(R.id.coin_credit_view).getVisibility() == View.VISIBLE);
        // %,d groups thousands in the default locale, so a coin count of 12345 shows as "12,345".
        assertEquals(String.format("%,d", user.getAsJsonObject().get("coin").getAsInt()), ((TextView) main.findViewById(R.id.txt_coin)).getText().toString());
        assertEquals(String.format("%,d", user.getAsJsonObject().get("credit").getAsInt()), ((TextView) main.findViewById(R.id.txt_credit)).getText().toString());

        click(main, R.id.my_tickets_view);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        layOut(popup.getContentView());
        RecyclerView rows = popup.getContentView().findViewById(R.id.tickets_recyclerview);
        // Each ticket row is written as "name=value", so one comparison checks names, values and
        // order together.
        List<String> shown = new ArrayList<>(), served = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_tickets)).getText() + "=" + ((TextView) rows.getChildAt(i).findViewById(R.id.txt_tickets_value)).getText());
        }
        for (JsonElement p : user.getAsJsonObject().getAsJsonArray("userProductList")) {
            served.add(p.getAsJsonObject().getAsJsonObject("product").get("name").getAsString() + "=" + p.getAsJsonObject().get("value").getAsInt());
        }
        // Requires at least one product, so the comparison cannot pass on two empty lists.
        assertFalse(served.isEmpty());
        assertEquals(served, shown);

        // a vote comment costs credit; a tap on the toolbar shows the new balance
        AppTest.<BaseResponse<Comment>>call(cb -> ApiManager.getApi(ContentApiClient.class).writeVoteComment2("1", null, "0", "Go!", null, cb));
        int credit = JsonParser.parseString(fetch("https://event.chartsite.example/api/user/detail?token=" + account.authorizationToken + "&lang=en"))
                .getAsJsonObject().getAsJsonObject("resultData").getAsJsonObject("result").get("credit").getAsInt();
        // The fresh backend balance must be lower than the one read before the comment.
        assertTrue(credit < user.getAsJsonObject().get("credit").getAsInt());
        // Tapping the toolbar refreshes the header, which then shows the new balance.
        main.findViewById(R.id.toolbar).performClick();
        // contentEquals compares the String with the CharSequence the TextView returns.
        waitFor("new credit", () -> String.format("%,d", credit).contentEquals(((TextView) main.findViewById(R.id.txt_credit)).getText()));
    }

    @Test
    public void cardTapOpensTheDetailOfThatVote() throws Exception {
        signIn("vote-card");
        MainActivity main = fromMain(R.id.btn_vote);
        List<String> ongoing = backendTitles("ongoing");
        waitFor("votes", () -> shownTitles(main).equals(ongoing));

        ((RecyclerView) main.findViewById(R.id.vote_recyclerview)).getChildAt(0).performClick();
        IxretorVoteDetailActivity detail = startNext(IxretorVoteDetailActivity.class);
        // The first ongoing card opens vote "1".
        assertEquals("1", detail.getIntent().getStringExtra("vote_id"));
        settle();
        android.webkit.WebView web = detail.findViewById(R.id.web_view);
        // The page loaded is vote 1's detail URL followed by a query.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://event.votes.example/vote/detail/1?"));
    }

    @Test
    public void missionCardOpensItsEventRightAwayOrAfterLogin() throws Exception {
        // The property holds the same id that the sign-in below uses.
        System.setProperty("whosfan.sns.kakao.id", "7008");
        signIn("7008");
        // Clearing the current account makes the tab act as logged out while the account stays on
        // the backend.
        WFAccount.set(null, true);
        MainActivity main = fromMain(R.id.btn_vote);
        List<String> ongoing = backendTitles("ongoing");
        waitFor("votes", () -> shownTitles(main).equals(ongoing));
        RecyclerView list = main.findViewById(R.id.vote_recyclerview);
        int mission = ongoing.indexOf("Mission: giveaway entry"); // the seed's MISSION vote, tied to event 2

        list.getChildAt(mission).performClick();
        // A tap while logged out asks for login first, with nextAction "event_detail".
        confirm(main.getSupportFragmentManager(), "dlg_login");
        LoginActivity login = startNext(LoginActivity.class);
        assertEquals("event_detail", login.getIntent().getStringExtra("nextAction"));
        click(login, R.id.btn_kakao);
        waitFor("login", login::isFinishing);
        // After the login, the mission's event 2 opens without a second tap.
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, event.getBundleExtra("args").getInt("event_id"));

        // Now that the user is logged in, the same card opens EventDetailFragment for event 2
        // directly.
        list.getChildAt(mission).performClick();
        event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventDetailFragment.class, event.getSerializableExtra("fragment_class"));
        assertEquals(2, event.getBundleExtra("args").getInt("event_id"));
    }

    @Test
    public void storeWhileLoggedOutAsksForLoginAndOpensAfterIt() {
        System.setProperty("whosfan.sns.kakao.id", "7007");
        signIn("7007");
        WFAccount.set(null, true);
        MainActivity main = fromMain(R.id.btn_vote);
        click(main, R.id.ab_store);
        confirm(main.getSupportFragmentManager(), "dlg_login");
        LoginActivity login = startNext(LoginActivity.class);
        // The store asks for login with nextAction "store" and opens the store page once the login
        // finishes.
        assertEquals("store", login.getIntent().getStringExtra("nextAction"));

        click(login, R.id.btn_kakao);
        waitFor("login", login::isFinishing);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        // toUri encodes the slash, so the store path appears as "purchase%2Fstore".
        assertTrue(store.toUri(0), store.toUri(0).contains("purchase%2Fstore"));
    }

    @Test
    public void countdownOfAPeriodWithoutTimesShowsZeros() {
        MainActivity main = fromMain(R.id.btn_vote);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("TestVoteFragment");
        // A ViewModelProvider scoped to the tab fragment returns the same VoteViewModel instance
        // the tab uses.
        VoteViewModel model = new ViewModelProvider(tab, ViewModelProvider.AndroidViewModelFactory.getInstance(main.getApplication())).get(VoteViewModel.class);
        // the local backend always sends "yyyy.MM.dd HH:mm (UTC) ~ ...": a list whose period has dates only
        model.populateResults(new Gson().fromJson("{\"result\":[{\"eventIdx\":9,\"detail\":{\"eventPeriod\":\"2027.01.02 (UTC) ~ 2027.01.09 (UTC)\"}}]}", VoteResponse.class));
        // A period with no times leaves each of the four countdown fields at "00".
        assertEquals(Arrays.asList("00", "00", "00", "00"), model.getRemainingTime(0));
    }
}
