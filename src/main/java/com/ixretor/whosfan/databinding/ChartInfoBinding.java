package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for frg_search_all_kt: a layout with no bound views or variables.
 */
public abstract class ChartInfoBinding extends ViewDataBinding {
  protected ChartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
