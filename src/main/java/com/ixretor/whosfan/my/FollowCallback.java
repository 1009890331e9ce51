/*
 * Handles the server's reply to a follow or unfollow request for one star. The response state
 * string decides the outcome. On success, the cached account's following flag is updated and a
 * FollowChangedEvent is broadcast. A follower-limit state opens an alert dialog through the stored
 * FragmentManager. Every other outcome, including a null or unsuccessful response, goes to
 * onError. The star and requested state are fixed at construction and passed to both protected
 * hooks, so a subclass can override either one.
 */
package com.ixretor.whosfan.my;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.FollowChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class FollowCallback extends ApiCallback<BaseResponse<State>> {

    private FragmentManager fragmentManager;
    private Star star;
    /**
     * The state the request asked for, true to follow and false to unfollow; it is written into
     * the account only when the reply state is SUCCESS.
     */
    private boolean following;

    public FollowCallback(FragmentManager fragmentManager, Star star, boolean following) {
        this.fragmentManager = fragmentManager;
        this.star = star;
        this.following = following;
    }

    /**
     * Shows the given message in an alert dialog with an OK button, added under the tag dlg_alert.
     */
    private void showMessage(int messageResId) {
        AlertDialogFragment dialog = AlertDialogFragment.newResInstance(0, messageResId, R.string.ok);
        dialog.show(fragmentManager, "dlg_alert");
    }

    /**
     * The cached account is updated only when one exists, but FollowChangedEvent is posted in either case.
     */
    protected void updateFollowingState(Star star, boolean following) {
        WFAccount account = WFAccount.get();
        if (account != null) {
            account.setFollowingState(star, following);
        }

        EventBus.getDefault().post(new FollowChangedEvent());
    }

    /**
     * Only a positive messageResId opens a dialog, and that dialog shows the follow-limit message
     * whatever id is passed; onError passes 0, so generic failures show nothing here.
     */
    protected void handleFollowError(Star star, boolean following, int messageResId) {
        if (messageResId > 0) {
            showMessage(R.string.msg_follow_limited);
        }
    }

    @Override
    protected void onError(@Nullable Throwable t) {
        handleFollowError(star, following, 0);
    }

    @Override
    protected void onResponse(@Nullable BaseResponse<State> response) {
        if (response != null && response.isSuccess()) {
            // The state is compared ignoring case, so "success" and "SUCCESS" both update the
            // account; a successful response is expected to carry data, since its state is read
            // directly.
            if ("SUCCESS".equalsIgnoreCase(response.data.getState())) {
                updateFollowingState(star, following);
            } else if ("FOLLOWER_MAX".equalsIgnoreCase(response.data.getState())) {
                handleFollowError(star, following, R.string.msg_follow_limited);
            } else {
                onError(null);
            }
        } else {
            onError(null);
        }
    }
}
