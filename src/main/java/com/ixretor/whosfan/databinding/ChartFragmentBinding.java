/*
 * Abstract holder for the chart fragment's views. A subclass maps the widgets and passes them in,
 * the constructor stores them in public final fields and registers the progress layout as a
 * contained binding, and the subclass supplies setCallerrItem.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.chart.binder.RankingViewModel;
import com.ixretor.whosfan.common.widget.WFRecyclerView;

public abstract class ChartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton callerrRefreshButton;

  @NonNull
  public final WFRecyclerView chartRecyclerView;

  @NonNull
  public final LinearLayout globalCallerrLayout;

  @NonNull
  public final ProgressBinding progressBinding;

  protected ChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton callerrRefreshButton, WFRecyclerView chartRecyclerView,
      LinearLayout globalCallerrLayout, ProgressBinding progressBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callerrRefreshButton = callerrRefreshButton;
    this.chartRecyclerView = chartRecyclerView;
    this.globalCallerrLayout = globalCallerrLayout;
    this.progressBinding = progressBinding;
    // Makes progressBinding a child of this binding, so its rebind requests pass through this one.
    setContainedBinding(this.progressBinding);
  }

  public abstract void setCallerrItem(@Nullable RankingViewModel callerrItem);
}
