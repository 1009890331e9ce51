/*
 * Holds the search screen's single content frame as a non-null field, plus a bindable reference to
 * the search activity that the concrete binding's setter fills; the constructor just stores the
 * frame.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.search.SearchActivity;

public abstract class SearchLayoutBinding extends ViewDataBinding {
  @Bindable
  protected SearchActivity searchActivity;

  @NonNull
  public final FrameLayout pnlContent;

  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pnlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pnlContent = pnlContent;
  }
}
