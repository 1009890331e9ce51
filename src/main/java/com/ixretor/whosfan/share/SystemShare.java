/*
 * Shares links through the Android share sheet, letting the user pick any app that accepts plain
 * text. Each public method builds a link from a fixed prefix, the item's code or index, and the
 * suffix "SYS" that getChannelCode returns, then passes it to shareText. Fragment entry points
 * first return false if the fragment has no activity or context, or is not added.
 */
package com.ixretor.whosfan.share;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;

public class SystemShare implements Sharer {
    /**
     * Wraps an ACTION_SEND text/plain intent in a chooser with no title and reports true once
     * startActivity returns. There is no false path, so any failure surfaces only as an exception
     * from startActivity.
     */
    private boolean shareText(Context context, String text) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setAction(Intent.ACTION_SEND);
        it.setType("text/plain");
        it.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(it, null));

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
                              .append("SYS")
                              .toString();

        return shareText(activity, body);
    }

    @Override
    public boolean shareContentFromFragment(Fragment fragment, ContentItem contentItem) {
        Context context = fragment.getContext();
        // isAdded is checked as well, since a detached fragment may still hold a context.
        if (context == null || !fragment.isAdded()) {
            return false;
        }

        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("SYS")
                              .toString();

        return shareText(context, body);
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
                              .append("SYS")
                              .toString();

        return shareText(context, body);
    }

    @Override
    public boolean shareContentFromActivity(AppCompatActivity activity, ContentItem contentItem) {
        // Activity variants build the same link as the fragment variants but skip all lifecycle
        // checks.
        String body = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("SYS")
                              .toString();

        return shareText(activity, body);
    }

    @Override
    public boolean shareEventFromActivity(AppCompatActivity activity, EventData eventData) {
        String body = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("SYS")
                              .toString();

        return shareText(activity, body);
    }

    @Override
    public String getChannelCode() {
        // Kept equal to the suffix in every link built above.
        return "SYS";
    }
}
