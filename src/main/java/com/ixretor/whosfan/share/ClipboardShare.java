/*
 * Implements the sharing contract by copying a link to the system clipboard instead of opening
 * another app. Each public method builds a link from a fixed prefix, the item's code or index, and
 * the suffix "U" that getChannelCode also returns. It then hands the link to copyToClipboard,
 * which shows a toast for the outcome and supplies the boolean result. Fragment entry points first
 * confirm that the fragment can still provide a context, while activity entry points use the
 * activity directly.
 */
package com.ixretor.whosfan.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;

public class ClipboardShare implements Sharer {
    /**
     * Returns false after a "not supported" toast when the clipboard service is unavailable or the
     * text is blank. Otherwise it replaces the primary clip with a plain-text clip and shows a
     * completion toast. Callers here always pass a link that starts with a fixed prefix, so only
     * the missing-service case can fail.
     */
    private boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || SpanUtils.isBlankString(text)) {
            AppUtils.showToast(context, R.string.msg_copy_not_support);
            return false;
        }
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("label", text);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
        AppUtils.showToast(context, R.string.msg_copy_completed);

        return true;
    }

    @Override
    public boolean shareVote(Fragment fragment, String voteCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }

        String body = new StringBuilder()
                              .append("http://links.example/shared/vote/")
                              .append(voteCode)
                              .append("/")
                              .append("U")
                              .toString();

        return copyToClipboard(activity, body);
    }

    @Override
    public boolean shareContentFromFragment(Fragment fragment, ContentItem contentItem) {
        Context context = fragment.getContext();
        // A detached fragment can still report a context, so isAdded is checked too; either
        // failure returns false without any toast.
        if (context == null || !fragment.isAdded()) {
            return false;
        }

        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("U")
                              .toString();

        return copyToClipboard(context, body);
    }

    @Override
    public boolean shareEventFromFragment(Fragment fragment, EventData eventData) {
        Context context = fragment.getContext();
        if (context == null || !fragment.isAdded()) {
            return false;
        }

        String body = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("U")
                              .toString();

        return copyToClipboard(context, body);
    }

    @Override
    public boolean shareContentFromActivity(AppCompatActivity activity, ContentItem contentItem) {
        // The activity is used as given, with no lifecycle check.
        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("U")
                              .toString();

        return copyToClipboard(activity, body);
    }

    @Override
    public boolean shareEventFromActivity(AppCompatActivity activity, EventData eventData) {
        String body = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("U")
                              .toString();

        return copyToClipboard(activity, body);
    }

    @Override
    public String getChannelCode() {
        // Must match the suffix appended to every link in this class.
        return "U";
    }
}
