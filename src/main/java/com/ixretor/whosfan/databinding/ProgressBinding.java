package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for layout_progress: the progress overlay, whose root is the view callers show
 * and hide.
 */
public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout progressView;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }
}
