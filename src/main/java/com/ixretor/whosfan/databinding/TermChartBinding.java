/*
 * Keeps typed references to the seven views of a chart page and offers inflate helpers tied to
 * term_chart. The short inflate fills in DataBindingUtil's default component and defers to the
 * long one. That one asks ViewDataBinding.inflateInternal for the layout's binding. The fields are
 * final and set once in the protected constructor, so one binding object stays tied to one
 * inflated page.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.R;

/**
 * Abstract base for term_chart, one page of a chart: its title, subtitle, help button, rows and
 * the no-data view.
 */
public abstract class TermChartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final ImageView questionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Callers pass the views in this parameter order. It differs from the slot order used when the
   * concrete binding maps the layout.
   */
  protected TermChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout noDataView, ImageView questionView,
      RecyclerView recyclerView, TextView subtitleView, TextView textView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.noDataView = noDataView;
    this.questionView = questionView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.textView = textView;
    this.titleView = titleView;
  }

  /**
   * attachToRoot true adds the page to root. False only borrows root to build the page's layout
   * params.
   */
  @NonNull
  public static TermChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TermChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates term_chart and casts the result to this type.
    return ViewDataBinding.<TermChartBinding>inflateInternal(inflater, R.layout.term_chart, root, attachToRoot, component);
  }
}
