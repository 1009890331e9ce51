package com.ixretor.whosfan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.community.Screens;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.data.content.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A post's comments, from the post's deep link: paging, like, report, reply, deleting one's own. */
public class CommentTest extends AppTest {

    /** The comment list laid out 4000 px tall (on a taller one the second page loads at once). */
    static RecyclerView layOut(DetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The comment row whose text contains this, once the list has it. */
    static View row(DetailActivity detail, String text) {
        waitFor("a comment '" + text + "'", () -> shownRow(detail, text) != null);
        return shownRow(detail, text);
    }

    /** The row of the listed comment whose text contains this, scrolled into view; null while none. */
    static View shownRow(DetailActivity detail, String text) {
        RecyclerView list = layOut(detail);
        HeaderRecyclerAdapter<?, ?> comments = (HeaderRecyclerAdapter<?, ?>) list.getAdapter();
        int header = comments.getItemCount() - comments.getRealItemCount();
        for (int i = 0; i < comments.getRealItemCount(); i++) {
            if (((Comment) comments.getItem(i)).getComment().contains(text)) {
                list.scrollToPosition(i + header);
                RecyclerView.ViewHolder holder = layOut(detail).findViewHolderForAdapterPosition(i + header);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Where the comment list (and the post header it shows) opens its dialogs. */
    static FragmentManager dialogs(DetailActivity detail) {
        return detail.getSupportFragmentManager().findFragmentByTag("comment").getChildFragmentManager();
    }

    @Test
    public void replyReachesTheBackendAndShowsUnderItsComment() {
        signIn("replier");
        DetailActivity detail = openLink("whosfan://content/4", DetailActivity.class);
        row(detail, "So cute").findViewById(R.id.btn_reply).performClick();

        CommentWriteActivity write = startNext(CommentWriteActivity.class);
        ((EditText) write.findViewById(R.id.et_contents)).setText("Thank you for the photos");
        click(write, R.id.ab_close);
        waitFor("the reply to be sent", write::isFinishing);
        View reply = row(detail, "Thank you for the photos");
        assertTrue(((ViewGroup.MarginLayoutParams) reply.findViewById(R.id.img_thumbnail).getLayoutParams()).leftMargin > 0);

        // The server has it: the post opened anew lists the reply under its comment.
        DetailActivity again = org.robolectric.Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.createIntent(detail, 4)).setup().get();
        View replied = row(again, "Thank you for the photos");
        assertEquals(4, ((Comment) ((HeaderRecyclerAdapter<?, ?>) layOut(again).getAdapter()).getItem(1)).getParentId());
        assertTrue(((TextView) replied.findViewById(R.id.txt_content)).getText().toString().startsWith("fan replier"));
    }

    @Test
    public void commentLikeReportAndDeleteOwn() {
        signIn("liker");
        Screens.api("POST", "contents/4/comments", "{\"comment\":\"Mine to take back\",\"depth\":0,\"parent_idx\":0}");
        DetailActivity detail = openLink("whosfan://content/4", DetailActivity.class);
        row(detail, "So cute").findViewById(R.id.btn_like).performClick();
        long clicked = System.currentTimeMillis();
        waitFor("the like", () -> {
            TextView like = shownRow(detail, "So cute").findViewById(R.id.btn_like);
            return like.isSelected() && like.getText().toString().endsWith("(1)");
        });
        assertEquals(1, likes(4, "So cute"));

        // Someone else's comment offers a report, sent at once; the list takes a tap per 1.5 s.
        waitFor("the list's click interval", () -> System.currentTimeMillis() - clicked > 1500);
        row(detail, "So cute").findViewById(R.id.btn_more).performClick();
        long reported = System.currentTimeMillis();
        pick(dialogs(detail), "dlg_more", detail.getString(R.string.report));
        assertEquals(detail.getString(R.string.msg_report_comment_completed), ShadowToast.getTextOfLatestToast());

        // One's own comment offers deleting it, after a confirmation.
        waitFor("the list's click interval", () -> System.currentTimeMillis() - reported > 1500);
        row(detail, "Mine to take back").findViewById(R.id.btn_more).performClick();
        pick(dialogs(detail), "dlg_more", detail.getString(R.string.delete));
        confirm(dialogs(detail), "dlg_delete_comment");
        waitFor("the comment to go", () -> shownRow(detail, "Mine to take back") == null);
        // Gone for everyone; the reported one is hidden from its reporter.
        assertEquals(0, Screens.api("GET", "contents/4/comments?offset=0&limit=10", null).getAsJsonArray("data").size());
    }

    static int likes(int post, String text) {
        for (com.google.gson.JsonElement c : Screens.api("GET", "contents/" + post + "/comments?offset=0&limit=50", null).getAsJsonArray("data")) {
            if (c.getAsJsonObject().get("comment").getAsString().equals(text)) return c.getAsJsonObject().get("like_count").getAsInt();
        }
        return -1;
    }

    @Test
    public void commentsLoadTenAtATime() {
        signIn("chatty");
        for (int i = 1; i <= 12; i++) Screens.api("POST", "contents/9/comments", "{\"comment\":\"Note " + i + "\",\"depth\":0,\"parent_idx\":0}");
        DetailActivity detail = openLink("whosfan://content/9", DetailActivity.class);
        row(detail, "Note 12"); // newest first
        HeaderRecyclerAdapter<?, ?> comments = (HeaderRecyclerAdapter<?, ?>) layOut(detail).getAdapter();
        assertEquals(10, comments.getRealItemCount());
        // Scrolling near the end loads the next page.
        row(detail, "Note 3");
        waitFor("the second page", () -> comments.getRealItemCount() == 12);
        assertEquals("Note 1", ((Comment) comments.getItem(11)).getComment());
    }
}
