package com.ixretor.whosfan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;

/**
 * Holds the warning icon, title and message; there is no bindable variable.
 */
public abstract class WarningLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningTitle;

  @NonNull
  public final TextView warningMessage;

  protected WarningLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView warningIcon, TextView warningTitle, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningIcon = warningIcon;
    this.warningTitle = warningTitle;
    this.warningMessage = warningMessage;
  }

  /**
   * Same as the four-argument overload with DataBindingUtil's default binding component.
   */
  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the warning layout with the given binding component.
   *
   * @param inflater The LayoutInflater object.
   * @param root Optional view to be the parent of the generated hierarchy.
   * @param attachToRoot Whether the inflated view should be attached to the
   *              root as part of this method call.
   * @param component The binding component to use, may be null.
   * @return The binding of the inflated layout.
   */
  @Deprecated
  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.warning_layout. When attachToRoot is false, root only supplies layout
    // params for the inflated view.
    return ViewDataBinding.<WarningLayoutBinding>inflateInternal(inflater, R.layout.warning_layout, root, attachToRoot, component);
  }
}
