/*
 * Holds typed references to the ten views of one chart row and offers static inflate helpers. The
 * three-argument inflate supplies DataBindingUtil's default component and defers to the
 * four-argument one. That form hands term_chart_item to ViewDataBinding.inflateInternal, which
 * inflates the layout and returns its binding. The fields are filled once, through the protected
 * constructor.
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

/**
 * Abstract base for term_chart_item, one chart row: rank, album image, names, rank change and
 * value.
 */
public abstract class ChartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumimg;

  @NonNull
  public final TextView beforeSalesVolumeDiff;

  @NonNull
  public final TextView chartItemArtist;

  @NonNull
  public final TextView chartItemEnt;

  @NonNull
  public final TextView chartItemTitle;

  @NonNull
  public final ImageView nodiffimg;

  @NonNull
  public final TextView rank;

  @NonNull
  public final ImageView rankArrow;

  @NonNull
  public final TextView rankdiff;

  @NonNull
  public final LinearLayout rankdifflayout;

  /**
   * The views must be passed in this parameter order. The fields are final, so a binding stays
   * tied to the row it was built with.
   */
  protected ChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumimg, TextView beforeSalesVolumeDiff, TextView chartItemArtist,
      TextView chartItemEnt, TextView chartItemTitle, ImageView nodiffimg, TextView rank,
      ImageView rankArrow, TextView rankdiff, LinearLayout rankdifflayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumimg = albumimg;
    this.beforeSalesVolumeDiff = beforeSalesVolumeDiff;
    this.chartItemArtist = chartItemArtist;
    this.chartItemEnt = chartItemEnt;
    this.chartItemTitle = chartItemTitle;
    this.nodiffimg = nodiffimg;
    this.rank = rank;
    this.rankArrow = rankArrow;
    this.rankdiff = rankdiff;
    this.rankdifflayout = rankdifflayout;
  }

  /**
   * attachToRoot true adds the inflated row to root. False only uses root to size the row's layout
   * params.
   */
  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil. It may be null if
    // none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. The returned object is cast to this type.
    return ViewDataBinding.<ChartItemBinding>inflateInternal(inflater, R.layout.term_chart_item, root, attachToRoot, component);
  }
}
