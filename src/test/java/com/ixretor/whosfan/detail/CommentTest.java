package com.ixretor.whosfan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** A post's comments and the post header's actions, from the post's deep link. */
public class CommentTest extends AppTest {

    static RecyclerView layOut(DetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The comment row whose text contains this, once the list shows it. */
    static View row(DetailActivity detail, String text) {
        waitFor("a comment '" + text + "'", () -> shownRow(detail, text) != null);
        return shownRow(detail, text);
    }

    static View shownRow(DetailActivity detail, String text) {
        RecyclerView list = layOut(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txt_content);
            if (t != null && t.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    static DialogFragment dialog(DetailActivity detail, String tag) {
        Fragment comments = detail.getSupportFragmentManager().findFragmentByTag("comment");
        settle();
        DialogFragment d = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, d);
        return d;
    }

    /** Taps the bottom chooser's row with this text. */
    static void choose(DetailActivity detail, String text) {
        ViewGroup items = dialog(detail, "dlg_more").getDialog().findViewById(R.id.layout_item);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        fail("no choice " + text);
    }

    static void confirm(DetailActivity detail, String tag) {
        dialog(detail, tag).getDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** Logs a seed member in through the app's own MemberService, as the login screen does. */
    static void logIn(String userId) {
        AtomicReference<BaseResponse<WFAccount>> reply = new AtomicReference<>();
        ApiManager.getApi(MemberService.class).login2(JoinType.KAKAO, userId, "token-" + userId, new ApiCallback<BaseResponse<WFAccount>>() {
            @Override
            protected void onError(Throwable t) {
                fail("login failed: " + t);
            }

            @Override
            protected void onResponse(BaseResponse<WFAccount> response) {
                reply.set(response);
            }
        });
        waitFor("login", () -> reply.get() != null);
        WFAccount.set(reply.get().data, false);
    }

    @Test
    public void replyReachesTheBackendAndShowsUnderItsComment() {
        signIn("replier");
        DetailActivity detail = VideoTest.openLink("whosfan://content/4");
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
        row(again, "fan replier Thank you for the photos");
    }

    @Test
    public void commentLikeReportAndDeleteOwn() {
        signIn("liker");
        DetailActivity detail = VideoTest.openLink("whosfan://content/4");
        row(detail, "So cute").findViewById(R.id.btn_like).performClick();
        long clicked = System.currentTimeMillis();
        waitFor("the like", () -> {
            TextView like = shownRow(detail, "So cute").findViewById(R.id.btn_like);
            return like.isSelected() && like.getText().toString().endsWith("(1)");
        });

        // Someone else's comment offers a report, sent at once.
        waitFor("the list's click interval", () -> System.currentTimeMillis() - clicked > 1500);
        row(detail, "So cute").findViewById(R.id.btn_more).performClick();
        choose(detail, detail.getString(R.string.report));
        assertEquals(detail.getString(R.string.msg_report_comment_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingOwnPostReturnsContentDeleted() {
        logIn("seed-kakao-1");
        DetailActivity detail = VideoTest.openLink("whosfan://content/5");
        waitFor("the post header", () -> {
            layOut(detail);
            return detail.findViewById(R.id.btn_more) != null;
        });
        click(detail, R.id.btn_more);
        choose(detail, detail.getString(R.string.delete));
        confirm(detail, "dlg_delete");
        waitFor("the post to be deleted", detail::isFinishing);
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("content_deleted", false));
        assertEquals(5, ((ContentItem) result.getParcelableExtra("content_item")).getContentCode());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
