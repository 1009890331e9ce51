/*
 * Shares links through the Facebook SDK share dialog, attaching a quote and, when present, a
 * hashtag. Each public method builds a link ending in the channel code "F" and a quote text, then
 * calls shareLink. shareLink either shows the dialog and returns true, or sends the user to the
 * store listing and returns false. Content shares quote the item's text and pass its hashtag
 * string, event shares quote the title, and vote shares use an empty quote. Fragment entry points
 * check only that an activity is available.
 */
package com.ixretor.whosfan.share.facebook;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;
import com.ixretor.whosfan.share.Sharer;

public class FacebookShare implements Sharer {
    /**
     * Builds the link content first, then checks ShareDialog.canShow for photo content. If that
     * check reports false, the content is discarded, IntentUtils opens the store page for
     * "com.facebook.katana" with the tag "whosfan_share", and false is returned.
     */
    private boolean shareLink(Activity activity, String link, String quote,
                              @Nullable String hashtag) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentUrl(Uri.parse(link));
        builder.setQuote(quote);
        // A null or blank hashtag leaves the share without one, so callers may pass null.
        if (!SpanUtils.isBlankString(hashtag)) {
            ShareHashtag shareHashtag = new ShareHashtag.Builder().setHashtag(hashtag).build();
            builder.setShareHashtag(shareHashtag);
        }

        ShareLinkContent content = builder.build();
        if (!ShareDialog.canShow(SharePhotoContent.class)) {
            IntentUtils.openStorePage(activity, "com.facebook.katana", "whosfan_share");
            return false;
        }

        // 기본 페북 공유 다이얼로그 사용하기
        new ShareDialog(activity).show(content);
        return true;
    }

    @Override
    public boolean shareVote(Fragment fragment, String voteCode) {
        // Only a missing activity aborts; the fragment's added state is not checked.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }

        String link =
                new StringBuilder().append("http://links.example/shared/vote/").append(voteCode).append("/").append("F").toString();
        // Votes share only the link: the quote is empty and no hashtag is set.
        String body = "";
        return shareLink(activity, link, body, null);
    }

    @Override
    public boolean shareContentFromFragment(Fragment fragment, ContentItem contentItem) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }

        String link = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("F")
                              .toString();
        // The item's text becomes the quote, and its hashtag string is attached when not blank.
        String body = contentItem.getContents();
        String tag = contentItem.getHashTagString();

        return shareLink(activity, link, body, tag);
    }

    @Override
    public boolean shareEventFromFragment(Fragment fragment, EventData eventData) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }

        String link = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("F")
                              .toString();
        String body = eventData.title;

        return shareLink(activity, link, body, null);
    }

    @Override
    public boolean shareContentFromActivity(AppCompatActivity activity, ContentItem contentItem) {
        // Uses the same link, quote and hashtag as the fragment variant, with no activity check.
        String link = new StringBuilder()
                              .append("http://links.example/shared/")
                              .append(contentItem.getContentCode())
                              .append("/")
                              .append("F")
                              .toString();
        String body = contentItem.getContents();
        String tag = contentItem.getHashTagString();

        return shareLink(activity, link, body, tag);
    }

    @Override
    public boolean shareEventFromActivity(AppCompatActivity activity, EventData eventData) {
        String link = new StringBuilder()
                              .append("http://links.example/shared/event/")
                              .append(eventData.idx)
                              .append("/")
                              .append("F")
                              .toString();
        String body = eventData.title;

        return shareLink(activity, link, body, null);
    }

    @Override
    public String getChannelCode() {
        // Matches the "F" suffix in every link.
        return "F";
    }
}
