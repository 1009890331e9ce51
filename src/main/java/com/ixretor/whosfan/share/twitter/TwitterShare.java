/*
 * Shares links to Twitter, preferring the installed app and falling back to the web tweet
 * composer. Each public method builds a link ending in the channel code "T" and passes it to
 * shareToTwitter. shareToTwitter picks the intent, starts it and reports whether an activity
 * handled it. Fragment entry points return false early when no activity or context is available,
 * and the content and event fragment shares also require the fragment to be added.
 */
package com.ixretor.whosfan.share.twitter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;
import com.ixretor.whosfan.share.Sharer;

public class TwitterShare implements Sharer {
    /**
     * Returns true only when startActivity succeeds. On ActivityNotFoundException it opens the
     * store page for "com.twitter.android" and returns false, while any other exception
     * propagates.
     */
    private boolean shareToTwitter(Context context, String text) {
        Intent intent;
        // With the app installed, ACTION_SEND is pinned to its package so only that package can
        // receive the text.
        if (IntentUtils.isAppInstalled(context, "com.twitter.android")) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.twitter.android");
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + text);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // The store page is reached only when the chosen intent has no handler.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            IntentUtils.openStorePage(context, "com.twitter.android", "whosfan_share");
        }

        return false;
    }

    @Override
    public boolean shareVote(Fragment fragment, String voteCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }

        String body = new StringBuilder().append("http://links.example/shared/vote/").append(voteCode).append("/").append("T").toString();

        return shareToTwitter(activity, body);
    }

    @Override
    public boolean shareContentFromFragment(Fragment fragment, ContentItem contentItem) {
        Context context = fragment.getContext();
        // Detached fragments are rejected, as well as those without a context.
        if (context == null || !fragment.isAdded()) {
            return false;
        }

        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("T")
                              .toString();

        return shareToTwitter(context, body);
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
                              .append("T")
                              .toString();

        return shareToTwitter(context, body);
    }

    @Override
    public boolean shareContentFromActivity(AppCompatActivity activity, ContentItem contentItem) {
        // Activity variants skip lifecycle checks and share the same links.
        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("T")
                              .toString();

        return shareToTwitter(activity, body);
    }

    @Override
    public boolean shareEventFromActivity(AppCompatActivity activity, EventData eventData) {
        String body = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("T")
                              .toString();

        return shareToTwitter(activity, body);
    }

    @Override
    public String getChannelCode() {
        // Kept equal to the "T" suffix above.
        return "T";
    }
}
