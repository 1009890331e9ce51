/*
 * Exposes the main screen's views as final non-null fields: the app bar with its collapsing
 * toolbar and custom toolbar, the content frame, and a navigation row of five image buttons. It
 * also carries a bindable reference to the main activity, which stays null until the subclass
 * setter stores it. The constructor only stores the views, in the order its parameters list them.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.WFToolbar;

public abstract class MainLayoutBinding extends ViewDataBinding {
  /**
   * Protected so that the concrete binding's setMainActivity can write it; nothing in this class
   * reads it.
   */
  @Bindable
  protected MainActivity mainActivity;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final ImageButton btnEvent;

  @NonNull
  public final ImageButton btnMy;

  @NonNull
  public final ImageButton btnNews;

  @NonNull
  public final ImageButton btnVote;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * rootLayout is the inflated root itself, slot 0 in the implementation's bindings array, not a
   * child of it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final FrameLayout pnlContent;

  @NonNull
  public final WFToolbar toolbar;

  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton btnChart, ImageButton btnEvent, ImageButton btnMy,
      ImageButton btnNews, ImageButton btnVote, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout rootLayout, LinearLayout navigation, FrameLayout pnlContent, WFToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnChart = btnChart;
    this.btnEvent = btnEvent;
    this.btnMy = btnMy;
    this.btnNews = btnNews;
    this.btnVote = btnVote;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLayout = rootLayout;
    this.navigation = navigation;
    this.pnlContent = pnlContent;
    this.toolbar = toolbar;
  }
}
