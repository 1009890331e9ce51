/*
 * Builds a bottom chooser offering four share targets and shows it with a listener that acts on
 * either a content item or an event. createShareChooser makes a fresh dialog on each call, and
 * each show method attaches its listener before showing the dialog under the tag "dlg_share".
 */
package com.ixretor.whosfan.content;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.event.EventData;

import java.util.ArrayList;

public class ShareDialogs {
    /**
     * Unlike the other three show methods, this one goes through the dialog's own showDialog
     * rather than show; like the other fragment variants, it uses the fragment's child fragment
     * manager.
     */
    public static void showShareDialog(Fragment fragment, ContentItem contentItem) {
        BottomChooserDialogFragment dialog = createShareChooser(fragment.getResources());
        dialog.setListener(new ContentShareChooser(fragment, contentItem));
        dialog.showDialog(fragment.getChildFragmentManager(), "dlg_share");
    }

    public static BottomChooserDialogFragment createShareChooser(Resources res) {
        // Entries are added in list order with ids 0 to 3, and each pairs a drawable icon with a
        // label read from the given resources.
        ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
        items.add(new BottomChooserDialogFragment.ChooserItem(0, R.drawable.icon_facebook, res.getString(R.string.facebook)));
        items.add(new BottomChooserDialogFragment.ChooserItem(1, R.drawable.icon_twitter, res.getString(R.string.twitter)));
        items.add(new BottomChooserDialogFragment.ChooserItem(2, R.drawable.icon_copy, res.getString(R.string.copy_url)));
        items.add(new BottomChooserDialogFragment.ChooserItem(3, R.drawable.icon_empty, res.getString(R.string.more)));
        return BottomChooserDialogFragment.newInstance(R.string.share, items);
    }

    /**
     * Uses the activity's support fragment manager, so the dialog belongs to the activity rather
     * than to a fragment.
     */
    public static void showShareDialogForActivity(AppCompatActivity activity, ContentItem contentItem) {
        BottomChooserDialogFragment dialog = createShareChooser(activity.getResources());
        dialog.setListener(new ContentShareChooser(activity, contentItem));
        dialog.show(activity.getSupportFragmentManager(), "dlg_share");
    }

    public static void showShareDialogForFragment(Fragment fragment, ContentItem contentItem) {
        BottomChooserDialogFragment dialog = createShareChooser(fragment.getResources());
        dialog.setListener(new ContentShareChooser(fragment, contentItem));
        dialog.show(fragment.getChildFragmentManager(), "dlg_share");
    }

    /**
     * Same chooser as for content, but an EventShareChooser receives the selection.
     */
    public static void showEventShareDialog(Fragment fragment, EventData eventData) {
        BottomChooserDialogFragment dialog = createShareChooser(fragment.getResources());
        dialog.setListener(new EventShareChooser(fragment, eventData));
        dialog.show(fragment.getChildFragmentManager(), "dlg_share");
    }
}
