/*
 * Tests the fan-post feed of a star's fan tab. Covers paging, like/unlike, share channels, delete,
 * report, hashtag and detail taps, and which row layout each image count gets. Static helpers are
 * shared with the other community tests: fanFeed opens the tab and waits until the shown codes
 * match the backend's first page, codes and backendCodes turn the screen and the backend into
 * comparable lists of contents codes, and count reads one field of a post. Posts are created
 * through the API with post, so each test sets up its own data before opening the feed.
 */
package com.ixretor.whosfan.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.detail.DetailActivity;
import com.ixretor.whosfan.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FeedTest extends AppTest {
    /**
     * Resolves a string resource through the test application.
     */
    static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    /** Opens the star's fan tab and waits for the backend's first page of fan posts. */
    static ContentFeedFragment fanFeed(int star) {
        CommunityActivity page = openLink("whosfan://star/" + star + "/fan", CommunityActivity.class);
        ContentFeedFragment feed = Screens.shown(page.getSupportFragmentManager(), ContentFeedFragment.class);
        List<Integer> posts = backendCodes("contents/stars/" + star + "/fan?offset=0&limit=25");
        waitFor("posts", () -> codes(feed).equals(posts));
        return feed;
    }

    /**
     * Reads one numeric field of a post, such as like_count, share_count or like_yn, from the
     * backend.
     */
    static int count(int code, String key) {
        return Screens.api("GET", "contents/" + code, null).get(key).getAsInt();
    }

    /**
     * Collects contents codes from the adapter's getRealItemCount items, in list order, for
     * comparison with backendCodes.
     */
    static List<Integer> codes(Fragment feed) {
        List<Integer> out = new ArrayList<>();
        HeaderRecyclerAdapter<?, ?> items = Screens.items(feed);
        for (int i = 0; i < items.getRealItemCount(); i++) out.add(((ContentItem) items.getItem(i)).getContentCode());
        return out;
    }

    /**
     * Collects the contents_code of each entry in the response's "data" array, in backend order.
     */
    static List<Integer> backendCodes(String path) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : Screens.api("GET", path, null).getAsJsonArray("data")) out.add(e.getAsJsonObject().get("contents_code").getAsInt());
        return out;
    }

    /**
     * The text is placed into the JSON unescaped, so it must not contain quotes or backslashes.
     */
    static void post(int star, String text) {
        Screens.api("POST", "contents/meta", "{\"contents\":\"" + text + "\",\"contents_type\":\"text\",\"star_num\":\"" + star + "\"}");
    }

    @Test
    public void fanFeedListsTheBackendsPostsAndTheNextPageLoads() {
        signIn("fan-poster");
        // 27 posts fill the 25-item first page and leave 2 for the next page.
        for (int i = 1; i <= 27; i++) post(4, "post " + i);
        ContentFeedFragment feed = fanFeed(4);
        assertEquals(25, codes(feed).size());
        // The newest post, "post 27", is expected in the first row.
        assertEquals("post 27", ((TextView) Screens.row(feed, 0).findViewById(R.id.txt_title)).getText().toString());

        Screens.scrollToEnd(feed);
        waitFor("next page", () -> Screens.items(feed).getRealItemCount() == 27);
        // After the next page loads, the 27 shown codes must equal the backend's first 30, which
        // here are all 27.
        assertEquals(backendCodes("contents/stars/4/fan?offset=0&limit=30"), codes(feed));
    }

    @Test
    public void likeChangesTheCount() {
        signIn("fan-like");
        ContentFeedFragment feed = fanFeed(3);
        // The like count is read from the backend before tapping, so the expected value is that
        // count plus one.
        int code = codes(feed).get(0), likes = count(code, "like_count");
        View row = Screens.row(feed, 0);
        assertEquals(String.valueOf(likes), ((TextView) row.findViewById(R.id.txt_favorite)).getText().toString());
        row.findViewById(R.id.ch_heart).performClick();
        waitFor("like", () -> String.valueOf(likes + 1).contentEquals(((TextView) Screens.row(feed, 0).findViewById(R.id.txt_favorite)).getText()));
        assertTrue(Screens.row(feed, 0).findViewById(R.id.ch_heart).isSelected());
        assertEquals(likes + 1, count(code, "like_count"));
        assertEquals(1, count(code, "like_yn"));

        // Reopening the feed checks that the liked state comes back from the backend, not from the
        // old screen.
        ContentFeedFragment again = fanFeed(3);
        assertTrue("liked, as the backend says", Screens.row(again, 0).findViewById(R.id.ch_heart).isSelected());
        Screens.row(again, 0).findViewById(R.id.ch_heart).performClick();
        waitFor("unlike", () -> String.valueOf(likes).contentEquals(((TextView) Screens.row(again, 0).findViewById(R.id.txt_favorite)).getText()));
        assertEquals(0, count(code, "like_yn"));
    }

    @Test
    public void shareToClipboardPutsThePostUrlThere() {
        signIn("fan-share");
        ContentFeedFragment feed = fanFeed(3);
        int code = codes(feed).get(0), shares = count(code, "share_count");
        Screens.row(feed, 0).findViewById(R.id.btn_share).performClick();
        pick(feed.getChildFragmentManager(), "dlg_share", str(R.string.copy_url));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied URL ends with the post code and the channel letter "U", for example
        // .../shared/57/U for post 57.
        assertEquals("http://links.example/shared/" + code + "/U", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor("share log", () -> count(code, "share_count") == shares + 1);
    }

    @Test
    public void deleteRemovesOwnPost() {
        signIn("fan-delete");
        post(3, "mine");
        ContentFeedFragment feed = fanFeed(3);
        // The newest row is the post just written, so it belongs to this user and can be deleted.
        int mine = codes(feed).get(0), before = codes(feed).size();
        Screens.row(feed, 0).findViewById(R.id.btn_more).performClick();
        pick(feed.getChildFragmentManager(), "dlg_more", str(R.string.delete));
        confirm(feed.getChildFragmentManager(), "dlg_delete");
        waitFor("removed", () -> codes(feed).size() == before - 1 && !codes(feed).contains(mine));
        assertFalse(backendCodes("contents/stars/3/fan").contains(mine));
    }

    @Test
    public void reportSendsTheReasonAndHidesTheirPost() {
        signIn("fan-report");
        ContentFeedFragment feed = fanFeed(3);
        int theirs = codes(feed).get(0);
        Screens.row(feed, 0).findViewById(R.id.btn_more).performClick();
        pick(feed.getChildFragmentManager(), "dlg_more", str(R.string.report));
        AlertDialogFragment report = (AlertDialogFragment) feed.getChildFragmentManager().findFragmentByTag("dlg_report");
        ((CheckBox) ((android.view.ViewGroup) report.getView().findViewById(R.id.pnl_report)).getChildAt(1)).setChecked(true);
        report.getView().findViewById(R.id.btn_positive).performClick();
        // The reported post must disappear from the backend's fan list.
        waitFor("report", () -> !backendCodes("contents/stars/3/fan").contains(theirs));
    }

    @Test
    public void feedTapsOpenTheHashtagSearchAndTheDetail() {
        signIn("fan-taps");
        ContentFeedFragment feed = fanFeed(3);
        // The expected search word is the first hashtag the backend lists for the first post.
        String tag = Screens.api("GET", "contents/" + codes(feed).get(0), null).getAsJsonArray("hashtagList").get(0).getAsJsonObject().get("tag").getAsString();
        Screens.row(feed, 0).findViewById(R.id.btn_hashtag).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(tag, search.getStringExtra("search_word"));

        ContentFeedFragment again = fanFeed(3);
        Screens.row(again, 0).performClick();
        Intent detail = shadowOf(again.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void eachPostKindGetsItsLayout() {
        signIn("fan-layouts");
        // Image URLs are built on the server address from the whosfan.server system property.
        String img = System.getProperty("whosfan.server") + "/img/";
        // Posts with 0 to 5 images: n = 0 is a text post; for n = 5 the first image is a 300x600
        // portrait, and all other images are 640x360.
        for (int n = 0; n <= 5; n++) {
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < n; i++) images.append(i == 0 ? "" : ",").append(n == 5 && i == 0
                    ? "{\"url\":\"" + img + "300x600/p.jpg\",\"width\":300,\"height\":600}" : "{\"url\":\"" + img + "640x360/p" + i + ".jpg\",\"width\":640,\"height\":360}");
            Screens.api("POST", "contents/meta", "{\"contents\":\"" + n + " photos\",\"contents_type\":\"" + (n == 0 ? "text" : "photo")
                    + "\",\"star_num\":\"5\",\"imageList\":[" + images + "]}");
        }
        // The feed lists newest first, so row 0 is the five-image post and row 5 is the text post.
        ContentFeedFragment feed = fanFeed(5);
        List<String> holders = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            View row = Screens.row(feed, i);
            holders.add(Screens.rows(feed).getChildViewHolder(row).getClass().getSimpleName());
        }
        // Five and four images share the four-image layout, three, two and one get their own
        // layouts, and the text post uses ContentViewHolder.
        assertEquals(List.of("FeedFourImageViewHolder", "FeedFourImageViewHolder", "FeedThreeImageViewHolder", "FeedTwoImageViewHolder",
                "FeedOneImageViewHolder", "ContentViewHolder"), holders);
        // The five-image row shows "+ 1" for the one image beyond four; the four-image row hides
        // that label.
        assertEquals("+ 1", ((TextView) Screens.row(feed, 0).findViewById(R.id.txt_more)).getText().toString());
        assertEquals(View.GONE, Screens.row(feed, 1).findViewById(R.id.txt_more).getVisibility());
    }

    @Test
    public void otherShareChannelsHandTheLinkOn() throws Exception {
        signIn("fan-channels");
        // Registers a package under Facebook's package name, so the Facebook channel sees the app
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.facebook.katana"));
        // Each entry pairs a menu label with the letter expected at the end of the shared link;
        // the fourth repeats Facebook with a post that has no hashtag.
        String[][] channels = {{str(R.string.facebook), "F"}, {str(R.string.twitter), "T"}, {str(R.string.more), "SYS"}, {str(R.string.facebook), "F"}};
        for (int i = 0; i < channels.length; i++) {
            if (i == 3) post(3, "no tags"); // and Facebook again, with a post that has no hashtag
            ContentFeedFragment feed = fanFeed(3);
            int code = codes(feed).get(0), shares = count(code, "share_count");
            Screens.row(feed, 0).findViewById(R.id.btn_share).performClick();
            pick(feed.getChildFragmentManager(), "dlg_share", channels[i][0]);
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A chooser intent is unwrapped to the share intent it wraps.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            String link = "http://links.example/shared/" + code + "/" + channels[i][1];
            // The link may appear either in the intent's URI or at the end of its EXTRA_TEXT.
            assertTrue(sent.toUri(0), sent.toUri(0).contains(link) || String.valueOf(sent.getStringExtra(Intent.EXTRA_TEXT)).endsWith(link));
            waitFor("share log", () -> count(code, "share_count") == shares + 1);
        }
    }

    /**
     * A minimal PackageInfo with only the package name set, enough to install it into the shadow
     * package manager.
     */
    private static android.content.pm.PackageInfo pkg(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
