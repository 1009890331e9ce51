package com.ixretor.whosfan.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;


import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.IxretorVoteDetailActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.VoteWriteCommentActivity;
import com.ixretor.whosfan.community.CommunityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoteDetailTest extends AppTest {
    /** Opens whosfan://vote/1 the way a link into the app does. */
    static IxretorVoteDetailActivity openVote() {
        IxretorVoteDetailActivity detail = openLink("whosfan://vote/1", IxretorVoteDetailActivity.class);
        settle();
        return detail;
    }

    /** What the page does when the user follows one of its links. */
    static void follow(Activity detail, String url) {
        WebView web = detail.findViewById(R.id.web_view);
        // No page is loaded; the web view client alone decides what the URL does.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle();
    }

    @Test
    public void writtenCommentReachesTheBackend() throws Exception {
        signIn("vote-writer");
        IxretorVoteDetailActivity detail = openVote();
        // The comment link starts the comment writer.
        follow(detail, "whosfan://vote/1/comment");

        VoteWriteCommentActivity writer = startNext(VoteWriteCommentActivity.class);
        ((EditText) writer.findViewById(R.id.et_contents)).setText("Nova all the way");
        // Closing the writer posts the comment; the test then waits for the writer to finish with
        // RESULT_OK.
        click(writer, R.id.ab_close);
        waitFor("comment posted", writer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        // Fetching the backend's detail page shows that the comment was stored.
        assertTrue(fetch("http://event.votes.example/vote/detail/1").contains("Nova all the way"));

        // back on the page, the comment section is refreshed
        returnResult(detail, writer);
        settle();
        assertEquals("javascript:refreshReplySection('11')", shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pageLinksOpenStarPagesAndShareTheVote() throws Exception {
        signIn("vote-sharer");
        IxretorVoteDetailActivity detail = openVote();
        // The star id comes from the backend's detail page, not from a fixed value.
        Matcher star = Pattern.compile("whosfan://star/(\\d+)").matcher(fetch("http://event.votes.example/vote/detail/1"));
        assertTrue(star.find());
        follow(detail, star.group());
        Intent community = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), community.getComponent().getClassName());
        assertEquals(Integer.parseInt(star.group(1)), community.getIntExtra("star_id", 0));
        // Following one star link starts only one activity.
        assertNull("one star page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A start link without a community id starts nothing.
        follow(detail, "whosfan://start"); // a start link without a community id opens nothing
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        follow(detail, "whosfan://vote/1/share");
        // The share dialog lives in the detail fragment's child manager; choosing the copy-URL
        // item puts the link on the clipboard.
        pick(detail.getSupportFragmentManager().findFragmentByTag("IxretorVoteDetailFragment").getChildFragmentManager(), "dlg_share", detail.getString(R.string.copy_url));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the vote's shared link.
        assertEquals("http://links.example/shared/vote/1/U", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
