package com.ixretor.whosfan.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WriteActivity;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.scan.ScanActivity;
import com.ixretor.whosfan.search.SearchActivity;
import com.ixretor.whosfan.search.SearchResultContentFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class CommunityTest extends AppTest {
    /**
     * Walks the "data" array of the signed-in user's following list and returns true as soon as an
     * entry's star_num equals star, or false if none does.
     */
    private static boolean follows(int star) {
        for (JsonElement e : Screens.api("GET", "users/" + WFAccount.get().info.userNum + "/following", null).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("star_num").getAsInt() == star) return true;
        return false;
    }

    @Test
    public void starPageShowsTheStarAndFollowChangesIt() {
        signIn("fan-follow");
        CommunityActivity luna = openLink("whosfan://star/3", CommunityActivity.class);
        waitFor("star", () -> text(luna, R.id.txt_title).equals("Luna Crew"));
        // The follower count comes from the backend, so the screen is compared with whatever star
        // 3 currently has.
        int followers = Screens.api("GET", "stars/3", null).get("follow").getAsInt();
        assertEquals(String.valueOf(followers), text(luna, R.id.txt_cnt_followers));
        assertFalse(luna.findViewById(R.id.btn_follow).isSelected());

        click(luna, R.id.btn_follow);
        waitFor("follow", () -> luna.findViewById(R.id.btn_follow).isSelected());
        // One follow must raise the shown count by exactly one, for example 12 to 13.
        assertEquals(String.valueOf(followers + 1), text(luna, R.id.txt_cnt_followers));
        assertTrue(follows(3));

        // Star 1 is followed and then unfollowed, which must leave the earlier follow of star 3
        // untouched.
        CommunityActivity nova = openLink("whosfan://star/1", CommunityActivity.class);
        waitFor("star", () -> text(nova, R.id.txt_title).equals("Nova"));
        click(nova, R.id.btn_follow);
        waitFor("follow", () -> nova.findViewById(R.id.btn_follow).isSelected());
        click(nova, R.id.btn_follow);
        waitFor("unfollow", () -> !nova.findViewById(R.id.btn_follow).isSelected());
        assertFalse(follows(1));
        assertTrue(follows(3));
    }

    @Test
    public void followNeedsLoginAndTheFollowLimitAnswerIsShown() {
        // No one is signed in here, so tapping follow is expected to open the login dialog.
        CommunityActivity luna = openLink("whosfan://star/3", CommunityActivity.class);
        waitFor("star", () -> text(luna, R.id.txt_title).equals("Luna Crew"));
        click(luna, R.id.btn_follow);
        confirm(luna.getSupportFragmentManager(), "dlg_login");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity is told, through the nextAction extra, that a follow was pending.
        assertEquals("next_follow", next.getStringExtra("nextAction"));

        signIn("fan-limit");
        // Five stars (1, 2, 4, 5, 6) are followed through the API before star 3's button is
        // tapped, and the test expects that tap to get the follow-limit answer.
        for (int star : new int[]{1, 2, 4, 5, 6}) Screens.api("POST", "users/" + WFAccount.get().info.userNum + "/following", "{\"star_num\":\"" + star + "\"}");
        click(luna, R.id.btn_follow);
        // confirm returns the alert's message, which is compared with msg_follow_limited.
        assertEquals(FeedTest.str(R.string.msg_follow_limited), confirm(luna.getSupportFragmentManager(), "dlg_alert"));
        assertFalse(luna.findViewById(R.id.btn_follow).isSelected());
        assertFalse(follows(3));
    }

    @Test
    public void pageButtonsOpenSearchScanAndWrite() {
        signIn("fan-buttons");
        CommunityActivity luna = openLink("whosfan://star/3", CommunityActivity.class);
        waitFor("star", () -> text(luna, R.id.txt_title).equals("Luna Crew"));
        click(luna, R.id.btn_search);
        // Taking the search screen off the queue here makes the next getNextStartedActivity see
        // only the scan screen.
        startNext(SearchActivity.class);
        settle();
        click(luna, R.id.btn_qrcode);
        assertEquals(ScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        settle();
        click(luna, R.id.btn_write);
        // The write screen is started for a result and carries the current star as a parcel.
        WriteActivity write = startedForResult(luna, WriteActivity.class);
        assertEquals("Luna Crew", ((Star) write.getIntent().getParcelableExtra("star")).getName());

        // The /write path with tags=live opens the write screen for star 2 directly, passing
        // "live" as init_tags.
        CommunityActivity fromLink = openLink("whosfan://star/2/write?tags=live", CommunityActivity.class);
        // The write screen starts only after the star has loaded, so the test waits for it.
        waitFor("write from the link", () -> shadowOf(fromLink).peekNextStartedActivityForResult() != null);
        Intent writeIntent = shadowOf(fromLink).getNextStartedActivityForResult().intent;
        assertEquals("Orbit", ((Star) writeIntent.getParcelableExtra("star")).getName());
        assertEquals("live", writeIntent.getStringExtra("init_tags"));
    }

    @Test
    public void anUnknownStarOffersToAddIt() {
        CommunityActivity page = openLink("whosfan://star/99", CommunityActivity.class);
        waitFor("add-star dialog", () -> page.getSupportFragmentManager().findFragmentByTag("dlg_addstar") != null);
    }

    @Test
    public void videoTabSortsTheStarsVideosAndNewsTabListsItsNews() {
        signIn("fan-tabs");
        CommunityActivity nova = openLink("whosfan://star/1/video", CommunityActivity.class);
        SearchResultContentFragment videos = Screens.shown(nova.getSupportFragmentManager(), SearchResultContentFragment.class);
        // The two orders must differ, or switching the sort would prove nothing.
        List<Integer> newest = FeedTest.backendCodes("contents/stars/1/video?order=new"), oldest = FeedTest.backendCodes("contents/stars/1/video?order=old");
        assertNotEquals(newest, oldest);
        waitFor("videos", () -> FeedTest.codes(videos).equals(newest));
        RecyclerView rows = Screens.rows(videos);
        // The sort control sits in the first row of the video list.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_sort).performClick();
        // Entry 2 of video_sort is expected to give the same codes as order=old.
        pick(videos.getChildFragmentManager(), "dlg_search_sort", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.video_sort)[2]);
        waitFor("oldest first", () -> FeedTest.codes(videos).equals(oldest));

        ((TabLayout) nova.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ContentFeedFragment news = Screens.shown(nova.getSupportFragmentManager(), ContentFeedFragment.class);
        List<Integer> newsCodes = FeedTest.backendCodes("contents/stars/1/news");
        assertFalse(newsCodes.isEmpty());
        waitFor("news", () -> FeedTest.codes(news).equals(newsCodes));
        // Tapping a news item's author panel opens that star's community page with the star passed
        // as a parcel.
        Screens.row(news, 0).findViewById(R.id.pnl_author).performClick();
        Intent star = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("Nova", ((Star) star.getParcelableExtra("star")).getName());
    }
}
