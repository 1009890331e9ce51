/*
 * Handles a pick in the share chooser for an event. The chosen key selects a sharer, and the share
 * is made from the stored fragment. A successful share is logged to the server under type event,
 * with the event's idx and the sharer's channel code.
 */
package com.ixretor.whosfan.content;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.data.event.EventData;
import com.ixretor.whosfan.share.Sharer;
import com.ixretor.whosfan.share.ClipboardShare;
import com.ixretor.whosfan.share.SystemShare;
import com.ixretor.whosfan.share.facebook.FacebookShare;
import com.ixretor.whosfan.share.twitter.TwitterShare;

public class EventShareChooser implements BottomChooserDialogFragment.ItemSelectedListener {

    private EventData eventData;
    private Fragment fragment;
    private AppCompatActivity activity;

    EventShareChooser(Fragment fragment, EventData eventData) {
        this.fragment = fragment;
        this.eventData = eventData;
    }

    @Override
    public void onItemSelected(BottomChooserDialogFragment.ChooserItem chooserItem, String tag) {
        Sharer sharer = null;

        int key = chooserItem.key;
        // Same key mapping as the content chooser: 0 Facebook, 1 Twitter, 2 clipboard, 3 system
        // share; other keys share and log nothing.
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
                shared = sharer.shareEventFromActivity(activity, eventData);
            }else if(fragment != null){
                shared = sharer.shareEventFromFragment(fragment, eventData);
            }
        }

        // Logged only when the sharer returns true, so an unsuccessful share is not counted.
        if (shared) {
            ContentApiClient contentService = ApiManager.getApi(ContentApiClient.class);
            contentService.logShare2("event", String.valueOf(eventData.idx), channelCode);
        }
    }
}
