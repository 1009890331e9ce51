/*
 * Opens a post from star 3's fan feed into the detail screen, acts on it there, and checks the
 * result intent the detail hands back and how the feed applies it. feed, index and open are shared
 * steps: find the shown feed fragment, map a post code to its row, then tap that row and wait for
 * the post header. Each test ends by returning the detail's result to the feed activity and
 * reading the feed's items, with the backend queried directly to confirm the change.
 */
package com.ixretor.whosfan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.ReportDialog;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.community.Screens;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.content.ContentItem;

import org.junit.Test;

/** The detail screen opened from a community feed (request 333) and what it hands back. */
public class DetailTest extends AppTest {

    static ContentFeedFragment feed(String link) {
        CommunityActivity page = openLink(link, CommunityActivity.class);
        ContentFeedFragment feed = Screens.shown(page.getSupportFragmentManager(), ContentFeedFragment.class);
        // Waits until at least one post is listed, so index has rows to search.
        waitFor("the feed's posts", () -> Screens.items(feed).getRealItemCount() > 0);
        return feed;
    }

    /**
     * Scans the listed posts, headers not counted, for the code; -1 means the post is not listed.
     */
    static int index(ContentFeedFragment feed, int code) {
        for (int i = 0; i < Screens.items(feed).getRealItemCount(); i++) {
            if (((ContentItem) Screens.items(feed).getItem(i)).getContentCode() == code) return i;
        }
        return -1;
    }

    static DetailActivity open(ContentFeedFragment feed, int code) {
        Screens.row(feed, index(feed, code)).performClick();
        DetailActivity detail = startedForResult(feed.getActivity(), DetailActivity.class);
        waitFor("the post header", () -> {
            // Each poll lays out the comment list before looking for the heart view, so the check
            // sees views the list has built.
            CommentTest.layOut(detail);
            return detail.findViewById(R.id.ch_heart) != null;
        });
        return detail;
    }

    @Test
    public void deletingOwnPostReturnsContentDeletedToTheFeed() {
        // This seeded account wrote post 5, so the more menu offers delete.
        logIn("seed-kakao-1"); // Mina, who wrote post 5 in star 3's fan feed
        ContentFeedFragment feed = feed("whosfan://star/3/fan");
        DetailActivity detail = open(feed, 5);
        click(detail, R.id.btn_more);
        pick(CommentTest.dialogs(detail), "dlg_more", detail.getString(R.string.delete));
        confirm(CommentTest.dialogs(detail), "dlg_delete");
        waitFor("the post to be deleted", detail::isFinishing);
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("content_deleted", false));
        returnResult(feed.getActivity(), detail);
        assertEquals(-1, index(feed, 5));
        // Post 5 was the only one in this feed, so the backend now lists none.
        assertEquals(0, Screens.api("GET", "contents/stars/3/fan?offset=0&limit=25", null).getAsJsonArray("data").size());
    }

    @Test
    public void postHeaderLikeShareReportAndImagesReturnTheItemToTheFeed() {
        signIn("fan-header");
        ContentFeedFragment feed = feed("whosfan://star/3/fan");
        DetailActivity detail = open(feed, 5); // Mina's photo post
        click(detail, R.id.ch_heart);
        waitFor("the like", () -> "16".contentEquals(((TextView) detail.findViewById(R.id.txt_favorite)).getText()));
        assertEquals(16, Screens.api("GET", "contents/5", null).get("like_count").getAsInt());

        click(detail, R.id.btn_share);
        waitFor("the share chooser", () -> CommentTest.dialogs(detail).findFragmentByTag("dlg_share") != null);
        click(detail, R.id.btn_more);
        pick(CommentTest.dialogs(detail), "dlg_more", detail.getString(R.string.report));
        waitFor("the report dialog", () -> CommentTest.dialogs(detail).findFragmentByTag("dlg_report") instanceof ReportDialog);

        // The post's photo opens the viewer.
        ((android.view.ViewGroup) detail.findViewById(R.id.pnl_img_parent)).getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("page_index", -1));
        assertEquals(1, viewer.getParcelableArrayListExtra("image_list").size());

        detail.finish();
        // The lookup defaults to true, so passing shows the detail set content_deleted to false
        // when it finished without a delete.
        assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("content_deleted", true));
        returnResult(feed.getActivity(), detail);
        ContentItem listed = (ContentItem) Screens.items(feed).getItem(index(feed, 5));
        assertEquals(1, listed.getLikeYn());
        // The feed's listed item now shows the like and its count of 16 from the returned result.
        assertEquals(16, listed.getLikeCnt());
    }
}
