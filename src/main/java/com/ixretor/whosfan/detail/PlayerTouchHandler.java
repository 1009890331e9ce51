/*
 * Turns taps on a player view into showing and hiding a controls view, with an automatic hide 3.5
 * seconds after the controls appear. Taps are ignored while auto-hide is suspended, which is the
 * starting state, so enableAutoHide must run before taps toggle anything. Every hide cancels the
 * pending timer. In full screen, a hide also asks the hosting DetailActivity to return to
 * immersive mode.
 */
package com.ixretor.whosfan.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

public class PlayerTouchHandler implements View.OnTouchListener, GestureDetector.OnGestureListener {
    private PlayerFragment playerFragment;
    private View controlsView;

    private GestureDetectorCompat gestureDetector;

    private boolean autoHideSuspended = true;
    private Runnable hideRunnable;
    private Handler handler;

    public PlayerTouchHandler(Context context, @Nullable PlayerFragment playerFragment,
                               View touchableView, View controlsView) {
        this.playerFragment = playerFragment;
        this.controlsView = controlsView;

        touchableView.setOnTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, this);
        gestureDetector.setIsLongpressEnabled(true);

        // For auto hiding
        handler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
    }

    void showControls(boolean autoHide) {
        scheduleHide(autoHide);
        controlsView.setVisibility(View.VISIBLE);
        onControlsShown();
    }

    void hideControls() {
        // Cancelling first keeps a queued hide from firing again after a manual hide.
        scheduleHide(false);
        controlsView.setVisibility(View.GONE);

        exitPlayerScreen();
    }

    public void enableAutoHide() {
        autoHideSuspended = false;
        scheduleHide(true);
    }

    public void disableAutoHide() {
        autoHideSuspended = true;
        scheduleHide(false);

        // Suspending also hides the controls at once, so they are not left showing with no timer
        // to remove them.
        hideControls();
    }

    public void scheduleHide(boolean schedule) {
        if(schedule) {
            // reset timer
            handler.removeCallbacks(hideRunnable);
            // Removing before posting restarts the countdown, so repeated calls keep only one
            // pending hide, due 3500 ms after the latest call.
            handler.postDelayed(hideRunnable, 3500);
        } else {
            handler.removeCallbacks(hideRunnable);
        }
    }

    private void onControlsShown() {
    }

    private void exitPlayerScreen() {
        if(playerFragment != null && playerFragment.isFullScreen()) {
            Activity activity = playerFragment.getActivity();
            // The activity is cast to DetailActivity, so in full screen the fragment must be
            // hosted by that activity. A finishing activity is left alone.
            if(activity != null && !activity.isFinishing()) {
                ((DetailActivity) activity).setImmersiveMode();
            }
        }
    }

    private boolean isControlsVisible() {
        return controlsView.getVisibility() == View.VISIBLE;
    }

    private void toggleControls() {
        if(autoHideSuspended) {
            return;
        }

        if(isControlsVisible()) {
            hideControls();
        } else {
            showControls(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector keep tracking the gesture, so it can report
        // the single tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do nothing
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        toggleControls();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Do nothing
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
