/*
 * Contract for one share channel: each method turns a vote code, content item or event into a
 * share, from either a fragment or an activity, and reports success, while getChannelCode
 * identifies the channel.
 */
package com.ixretor.whosfan.share;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;

public interface Sharer {
    boolean shareVote(Fragment fragment, String voteCode);

    boolean shareContentFromFragment(Fragment fragment, ContentItem contentItem);

    boolean shareEventFromFragment(Fragment fragment, EventData eventData);

    boolean shareContentFromActivity(AppCompatActivity activity, ContentItem contentItem);

    boolean shareEventFromActivity(AppCompatActivity activity, EventData eventData);

    String getChannelCode();
}
