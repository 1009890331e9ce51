/*
 * Overlays a draggable handle on a given ViewGroup and turns a short tap on it into a listener
 * callback. showDraggableWidget inflates the handle layout into the group and stretches its frame
 * to the group's measured size through setLayoutSize. It then fades the handle to half opacity; if
 * the group has not been measured yet, the sizing is retried once after one second. An anonymous
 * touch listener keeps the press point and the finger offset between events, moves the handle
 * while the finger moves, and on release decides between a tap and a drag.
 */
package com.prilatec.sdk.arpm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import ad.mediation.sdk.AdLogger;
import com.ixretor.whosfan.R;

public class DraggableWidget {

    public interface OnWidgetClickListener {
        void onWidgetClick();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public static void showDraggableWidget(final Context context, final ViewGroup viewGroup, final OnWidgetClickListener onWidgetClickListener) {
        // If the handle id is already in the group, the method returns at once, so repeat calls
        // for the same group add nothing.
        if (viewGroup == null || context == null || viewGroup.findViewById(R.id.iv_adop_handler) != null) {
            return;
        }
        // Inflating with attachToRoot false lets the group supply layout params while the view is
        // added explicitly on the next line.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adop_widget, viewGroup, false);
        viewGroup.addView(inflate);
        final FrameLayout frameLayout = (FrameLayout) viewGroup.findViewById(R.id.layout_adop_handler);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_adop_handler);
        // A width of 0 means no layout pass has run yet. The handle is made invisible at once, and
        // a single retry after 1000 ms sizes and shows it only if both dimensions are positive by
        // then; no further retry is scheduled.
        if (viewGroup.getMeasuredWidth() <= 0) {
            ViewCompat.animate(imageView).alpha(0.0F).setDuration(0L);
            frameLayout.postDelayed(new Runnable() {
                public void run() {
                    ViewGroup group = viewGroup;
                    if (group == null || frameLayout == null) {
                        return;
                    }
                    if (group.getMeasuredWidth() > 0 && group.getMeasuredHeight() > 0) {
                        setLayoutSize(group, frameLayout);
                        ViewCompat.animate(imageView).alpha(0.5F).setDuration(300L);
                    }
                }
            }, 1000L);
        } else {
            setLayoutSize(viewGroup, frameLayout);
            ViewCompat.animate(imageView).alpha(0.5F).setDuration(300L);
        }

        final ImageView imageView2 = imageView;
        final ViewGroup viewGroup2 = viewGroup;
        imageView.setOnTouchListener(new View.OnTouchListener() {
            // Screen coordinates of the press, kept for the tap distance check on release.
            float downRawX;
            float downRawY;
            // Handle position minus finger position at press, so the handle keeps the same point
            // under the finger while dragging.
            float offsetX;
            float offsetY;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; any
                // other action falls through and is consumed.
                if (action != 0) {
                    if (action == 1) {
                        ViewCompat.animate(imageView2).alpha(0.5F).setDuration(100L);
                        float rawX = motionEvent.getRawX() - this.downRawX;
                        float rawY = motionEvent.getRawY() - this.downRawY;
                        // a release close to the press point counts as a tap
                        if (Math.sqrt((double) ((rawX * rawX) + (rawY * rawY))) / ((double) context.getResources().getDisplayMetrics().density) < 15.0d) {
                            onWidgetClickListener.onWidgetClick();
                            return true;
                        }
                        return false;
                    } else if (action == 2) {
                        // Example: a handle at x 100 pressed at raw x 130 gives offset -30, so a
                        // move to raw x 200 puts the handle at x 170.
                        float rawX2 = motionEvent.getRawX() + this.offsetX;
                        float rawY2 = motionEvent.getRawY() + this.offsetY;
                        // The clamps let at most half of the handle leave the group on any side;
                        // with a group 1080 px wide and a handle 100 px wide, x stays between -50
                        // and 1030.
                        if (rawX2 < ((float) ((-view.getWidth()) / 2))) {
                            rawX2 = -view.getWidth() / 2.0f;
                        }
                        if (rawY2 < ((float) ((-view.getHeight()) / 2))) {
                            rawY2 = -view.getHeight() / 2.0f;
                        }
                        if (rawX2 > ((float) (viewGroup2.getWidth() - (imageView2.getWidth() / 2)))) {
                            rawX2 = viewGroup2.getWidth() - (imageView2.getWidth() / 2.0f);
                        }
                        if (rawY2 > ((float) (viewGroup2.getHeight() - (imageView2.getHeight() / 2)))) {
                            rawY2 = viewGroup2.getHeight() - (imageView2.getHeight() / 2.0f);
                        }
                        // A zero-duration animation places the handle at the clamped position
                        // right away.
                        imageView2.animate().x(rawX2).y(rawY2).setDuration(0L).start();
                    }
                } else {
                    // The handle is fully opaque while pressed; release drops it back to 0.5.
                    ViewCompat.animate(imageView2).alpha(1.0f).setDuration(300L);
                    this.offsetX = imageView2.getX() - motionEvent.getRawX();
                    this.offsetY = imageView2.getY() - motionEvent.getRawY();
                    this.downRawX = motionEvent.getRawX();
                    this.downRawY = motionEvent.getRawY();
                }
                return true;
            }
        });
    }

    /**
     * Gives the frame exactly the group's measured width and height, replacing the params it was
     * inflated with. Any exception is logged, not thrown, so a sizing failure leaves the widget in
     * place at its inflated size.
     */
    private static void setLayoutSize(ViewGroup viewGroup, FrameLayout frameLayout) {
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());
            layoutParams.width = viewGroup.getMeasuredWidth();
            layoutParams.height = viewGroup.getMeasuredHeight();
            frameLayout.setLayoutParams(layoutParams);
        } catch (Exception e2) {
            AdLogger.log("", "Bidmad Label Widget error : " + e2.toString());
        }
    }
}
