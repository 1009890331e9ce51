/*
 * Holds typed references to the views of one vote card so that code filling the card does not need
 * to look views up by id. The static inflate methods build the binding from
 * R.layout.vote_recyclerview_item through ViewDataBinding.inflateInternal. The object they return
 * is a concrete subclass, because this class is abstract. That subclass passes every view once to
 * the protected constructor, which keeps each one in a final field for the life of the binding.
 */
package com.ixretor.whosfan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixretor.whosfan.R;

/**
 * Abstract base for vote_recyclerview_item, one vote card: images, state, title, period, button,
 * winner and the countdown of an upcoming vote.
 */
public abstract class VoteRecyclerviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constlayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView winnerIcon;

  @NonNull
  public final ImageView footerImage;

  /**
   * The countdown is split over four separate text views, timerDd, timerHh, timerMm and timerSs,
   * so each part is written on its own and not as one string.
   */
  @NonNull
  public final TextView timerDd;

  @NonNull
  public final TextView timerHh;

  @NonNull
  public final TextView timerMm;

  @NonNull
  public final TextView timerSs;

  @NonNull
  public final TextView txtVoteState;

  @NonNull
  public final TextView txtWinner;

  @NonNull
  public final FrameLayout viewUpcomingTimer;

  @NonNull
  public final TextView voteBtn;

  @NonNull
  public final ShapeableImageView candidateImage;

  @NonNull
  public final TextView votePeriod;

  @NonNull
  public final LinearLayout votePeriodView;

  @NonNull
  public final TextView voteTitle;

  /**
   * The first three arguments go straight to ViewDataBinding, which Java requires to run before
   * any field is assigned. Each view after them is stored exactly as passed, in the same order as
   * the field list.
   */
  protected VoteRecyclerviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constlayout, FrameLayout frame, ImageView winnerIcon,
      ImageView footerImage, TextView timerDd, TextView timerHh, TextView timerMm,
      TextView timerSs, TextView txtVoteState, TextView txtWinner, FrameLayout viewUpcomingTimer,
      TextView voteBtn, ShapeableImageView candidateImage, TextView votePeriod,
      LinearLayout votePeriodView, TextView voteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constlayout = constlayout;
    this.frame = frame;
    this.winnerIcon = winnerIcon;
    this.footerImage = footerImage;
    this.timerDd = timerDd;
    this.timerHh = timerHh;
    this.timerMm = timerMm;
    this.timerSs = timerSs;
    this.txtVoteState = txtVoteState;
    this.txtWinner = txtWinner;
    this.viewUpcomingTimer = viewUpcomingTimer;
    this.voteBtn = voteBtn;
    this.candidateImage = candidateImage;
    this.votePeriod = votePeriod;
    this.votePeriodView = votePeriodView;
    this.voteTitle = voteTitle;
  }

  /**
   * Uses the default binding component from DataBindingUtil, so callers pass only the inflater,
   * parent and attach flag. With attachToRoot false, as in a RecyclerView holder, the parent only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static VoteRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component. The three-argument inflate delegates here
   * with the default component.
   */
  @Deprecated
  @NonNull
  public static VoteRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoteRecyclerviewItemBinding>inflateInternal(inflater, R.layout.vote_recyclerview_item, root, attachToRoot, component);
  }
}
