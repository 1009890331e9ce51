/*
 * Handles a pick in the share chooser for a content item. The chosen key selects a sharer, which
 * shares from the activity when one was given and otherwise from the fragment. Only when the
 * sharer reports success is the share logged to the server with the item's content code and the
 * sharer's channel code.
 */
package com.ixretor.whosfan.content;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.share.Sharer;
import com.ixretor.whosfan.share.ClipboardShare;
import com.ixretor.whosfan.share.SystemShare;
import com.ixretor.whosfan.share.facebook.FacebookShare;
import com.ixretor.whosfan.share.twitter.TwitterShare;

public class ContentShareChooser implements BottomChooserDialogFragment.ItemSelectedListener {

    private ContentItem item;
    private Fragment fragment;
    private AppCompatActivity activity;

    /**
     * Each constructor sets one host and leaves the other null; onItemSelected uses this to choose
     * the share path.
     */
    ContentShareChooser(Fragment fragment, ContentItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    ContentShareChooser(AppCompatActivity activity, ContentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemSelected(BottomChooserDialogFragment.ChooserItem chooserItem, String tag) {
        Sharer sharer = null;

        int key = chooserItem.key;
        // Keys 0 to 3 select Facebook, Twitter, clipboard and the system share; any other key
        // leaves sharer null, so nothing is shared or logged.
        if (key == 0) {
            sharer = new FacebookShare();

        } else if (key == 1) {
            sharer = new TwitterShare();

        } else if (key == 2) {
            sharer = new ClipboardShare();

        } else if (key == 3) {
            sharer = new SystemShare();
        }

        boolean shared = false;

        String channelCode = "SYS";
        if (sharer != null) {
            channelCode = sharer.getChannelCode();
            if(activity!=null){
                shared = sharer.shareContentFromActivity(activity, item);
            }else if(fragment != null){
                shared = sharer.shareContentFromFragment(fragment, item);
            }
        }

        // Logged only on a reported success, under type contents.
        if (shared) {
            ContentApiClient contentService = ApiManager.getApi(ContentApiClient.class);
            contentService.logShare2("contents", String.valueOf(item.getContentCode()), channelCode);
        }
    }
}
