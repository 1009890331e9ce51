/*
 * Connects PlayerFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the matching fragment field, and gives every clickable view a debouncing listener that
 * forwards to the fragment's onClick. It keeps its own references to those clickable views so
 * unbind can detach their listeners, and unbind clears the fragment fields and its target so a
 * second call throws.
 */
package com.ixretor.whosfan.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.DynamicHeightFrameLayout;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to detect a repeated call.
   */
  private PlayerFragment target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View btnPlayView;

  private View btnStartView;

  private View btnPauseView;

  private View btnFullScreenView;

  private View btnNormalScreenView;

  private View btnNextPlayView;

  /**
   * btn_next_cancel and btn_replay have no fragment field, so this class keeps the only reference
   * to them.
   */
  private View btnNextCancelView;

  private View btnReplayView;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.pnlPlayerFrame = Utils.findRequiredViewAsType(source, R.id.pnl_player_frame, "field 'pnlPlayerFrame'", DynamicHeightFrameLayout.class);
    target.pnlPlayer = Utils.findRequiredViewAsType(source, R.id.pnl_player, "field 'pnlPlayer'", ViewGroup.class);
    target.pnlReady = Utils.findRequiredView(source, R.id.pnl_ready, "field 'pnlReady'");
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = view;
    btnPlayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.pnlPlaying = Utils.findRequiredView(source, R.id.pnl_playing, "field 'pnlPlaying'");
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = view;
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = view;
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtCurrent = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txtCurrent'", TextView.class);
    target.txtRemain = Utils.findRequiredViewAsType(source, R.id.txt_remain, "field 'txtRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onClick'");
    target.btnFullScreen = view;
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_normal_screen, "field 'btnNormalScreen' and method 'onClick'");
    target.btnNormalScreen = view;
    btnNormalScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.pnlNextPlay = Utils.findRequiredView(source, R.id.pnl_next, "field 'pnlNextPlay'");
    view = Utils.findRequiredView(source, R.id.btn_next_play, "field 'btnNextPlay' and method 'onClick'");
    target.btnNextPlay = view;
    btnNextPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressNext = Utils.findRequiredViewAsType(source, R.id.next_progress, "field 'progressNext'", ProgressBar.class);
    // Only the listener is attached here; the fragment dispatches this click by view id in
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_next_cancel, "method 'onClick'");
    btnNextCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay, "method 'onClick'");
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the fragment's fields are nulled.
    PlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind throws instead of running again.
    this.target = null;

    target.imgThumbnail = null;
    target.progress = null;
    target.pnlPlayerFrame = null;
    target.pnlPlayer = null;
    target.pnlReady = null;
    target.btnPlay = null;
    target.txtDuration = null;
    target.pnlPlaying = null;
    target.btnStart = null;
    target.btnPause = null;
    target.txtCurrent = null;
    target.txtRemain = null;
    target.btnFullScreen = null;
    target.btnNormalScreen = null;
    target.seekBar = null;
    target.pnlNextPlay = null;
    target.btnNextPlay = null;
    target.progressNext = null;

    // Listeners are removed so the views no longer forward clicks to the fragment.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
    btnNormalScreenView.setOnClickListener(null);
    btnNormalScreenView = null;
    btnNextPlayView.setOnClickListener(null);
    btnNextPlayView = null;
    btnNextCancelView.setOnClickListener(null);
    btnNextCancelView = null;
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
