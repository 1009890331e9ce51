/*
 * Gives non-null handles to the toolbar layout's back button, logo image, title text and button
 * panel, plus a bindable reference to the toolbar widget. The constructor stores the four views;
 * the toolbar reference stays null until the concrete binding's setter assigns it.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.WFToolbar;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @Bindable
  protected WFToolbar toolbar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout pnlButtons;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageView logo, TextView title, LinearLayout pnlButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.logo = logo;
    this.title = title;
    this.pnlButtons = pnlButtons;
  }
}
