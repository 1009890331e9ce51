/*
 * Holds typed references to the vote screen's views: the account header with its coin, credit and
 * ticket counts, the sort spinner, the refresh button, the vote list and its empty-state texts.
 * The protected constructor stores each view in a final field. It also registers the progress
 * include as a contained binding, so that binding is tied to this one.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for fragment_ixretor_vote: the account header with coin, credit and tickets, the
 * status spinner, the vote list with its empty view, and the progress include.
 */
public abstract class VoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ConstraintLayout coinCreditView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCredit;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ConstraintLayout isLoginedView;

  @NonNull
  public final ConstraintLayout myTicketsView;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final LinearLayout voteLayout;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmpty2;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtSir;

  @NonNull
  public final TextView txtTickets;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * The binding of an included layout rather than a view. Its progressView is the overlay root.
   */
  @NonNull
  public final ProgressBinding progressLayout;

  @NonNull
  public final RecyclerView voteRecyclerview;

  /**
   * Subclasses must pass the views in exactly this parameter order.
   */
  protected VoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRefresh, ConstraintLayout coinCreditView, ImageView imgCoin,
      ImageView imgCredit, ImageView imgDownArrow, ImageView imgHeart,
      ConstraintLayout isLoginedView, ConstraintLayout myTicketsView, Spinner sortSpinner,
      LinearLayout voteLayout, TextView txtCoin, TextView txtCredit, TextView txtEmpty,
      TextView txtEmpty2, TextView txtNickname, TextView txtSir, TextView txtTickets,
      LinearLayout viewEmpty, ProgressBinding progressLayout, RecyclerView voteRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.coinCreditView = coinCreditView;
    this.imgCoin = imgCoin;
    this.imgCredit = imgCredit;
    this.imgDownArrow = imgDownArrow;
    this.imgHeart = imgHeart;
    this.isLoginedView = isLoginedView;
    this.myTicketsView = myTicketsView;
    this.sortSpinner = sortSpinner;
    this.voteLayout = voteLayout;
    this.txtCoin = txtCoin;
    this.txtCredit = txtCredit;
    this.txtEmpty = txtEmpty;
    this.txtEmpty2 = txtEmpty2;
    this.txtNickname = txtNickname;
    this.txtSir = txtSir;
    this.txtTickets = txtTickets;
    this.viewEmpty = viewEmpty;
    this.progressLayout = progressLayout;
    // Makes this binding the include's container, so the include's rebind requests go through this
    // binding. It runs after the field is assigned, so the call gets the stored binding.
    setContainedBinding(this.progressLayout);
    this.voteRecyclerview = voteRecyclerview;
  }
}
