/*
 * Abstract holder for the crown chart list item. It keeps the eight mapped widgets in public final
 * fields and offers static inflate methods that create the layout together with its binding.
 */
package com.ixretor.whosfan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;

public abstract class CrownChartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumimg;

  @NonNull
  public final TextView beforeSalesVolumeDiff;

  @NonNull
  public final TextView chartItemEnt;

  @NonNull
  public final TextView chartItemTitle;

  @NonNull
  public final ImageView crownImg;

  @NonNull
  public final ImageView crwonImgBg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView rank;

  /**
   * Constructor parameter names differ from some field names, so the assignment order below is
   * what ties each widget to its field.
   */
  protected CrownChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumImage, TextView beforeSalesVolumeDiff, TextView chartItemEnt,
      TextView chartItemTitle, ImageView crownImage, ImageView crownImageBg,
      LinearLayout linearLayout, TextView rank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumimg = albumImage;
    this.beforeSalesVolumeDiff = beforeSalesVolumeDiff;
    this.chartItemEnt = chartItemEnt;
    this.chartItemTitle = chartItemTitle;
    this.crownImg = crownImage;
    this.crwonImgBg = crownImageBg;
    this.linearLayout = linearLayout;
    this.rank = rank;
  }

  @NonNull
  public static CrownChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrownChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.crown_chart_item and returns the binding for the new view. As with
    // LayoutInflater, attachToRoot decides whether root becomes the parent or only supplies layout
    // parameters.
    return ViewDataBinding.<CrownChartItemBinding>inflateInternal(inflater, R.layout.crown_chart_item, root, attachToRoot, bindingComponent);
  }
}
