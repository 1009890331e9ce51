/*
 * Binds TutorialPlayActivity's player panel, video surface, control panel, start and pause
 * buttons, seek bar and time labels into its fields, and routes start and pause clicks to its
 * onClick. unbind clears each field and both listeners, and refuses to run twice.
 */
package com.ixretor.whosfan.tutorial;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.VideoSurfaceView;

public class TutorialPlayActivity_ViewBinding implements Unbinder {
    private TutorialPlayActivity target;

    /**
     * The start and pause views are kept apart from the activity's fields so that unbind can
     * remove their listeners.
     */
    private View viewBtnStart;
    private View viewBtnPause;

    @UiThread
    public TutorialPlayActivity_ViewBinding(TutorialPlayActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an error naming the field when the layout lacks the id; typed
        // lookups also fail on a type mismatch.
        target.pnlPlayer = Utils.findRequiredView(source, R.id.pnl_player_frame, "field 'pnlPlayer'");
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", VideoSurfaceView.class);
        target.pnlControl = Utils.findRequiredView(source, R.id.pnl_control, "field 'pnlControl'");
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
        // btnStart is declared as a plain View, so no cast is needed.
        target.btnStart = view;
        viewBtnStart = view;
        // Clicks are debounced before reaching onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
        target.btnPause = view;
        viewBtnPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.txtCurrent = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txtCurrent'", TextView.class);
        target.txtRemain = Utils.findRequiredViewAsType(source, R.id.txt_remain, "field 'txtRemain'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        TutorialPlayActivity tile = this.target;
        if (tile == null) {
            // Thrown when unbind runs again after target has been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind hit the guard above.
            this.target = null;
            tile.pnlPlayer = null;
            tile.surfaceView = null;
            tile.pnlControl = null;
            tile.btnStart = null;
            tile.btnPause = null;
            tile.seekBar = null;
            tile.txtCurrent = null;
            tile.txtRemain = null;

            viewBtnStart.setOnClickListener(null);
            viewBtnStart = null;

            viewBtnPause.setOnClickListener(null);
            viewBtnPause = null;
        }
    }
}
