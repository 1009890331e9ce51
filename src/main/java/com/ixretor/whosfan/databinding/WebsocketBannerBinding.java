/*
 * Keeps typed references to the seven views of the album banner, so callers reach them as fields
 * and need no id lookups. There is no inflate method here, so instances come only from a concrete
 * subclass that calls the protected constructor once with every view. Each reference then stays
 * fixed in its final field.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract base for websocket_banner: the album banner with its blurred background, album image,
 * title, country and time.
 */
public abstract class WebsocketBannerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView bannerBgimg;

  @NonNull
  public final FrameLayout frgChartNativeWsbanner;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ImageView webViewAlbumimg;

  @NonNull
  public final TextView webViewCountryname;

  @NonNull
  public final TextView webViewTitle;

  @NonNull
  public final TextView webViewYmdt;

  /**
   * The binding component, root and local field count go to ViewDataBinding first. Each view is
   * then stored as given, matching the field order.
   */
  protected WebsocketBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView bannerBgimg, FrameLayout frgChartNativeWsbanner, RelativeLayout relative,
      ImageView webViewAlbumimg, TextView webViewCountryname, TextView webViewTitle,
      TextView webViewYmdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBgimg = bannerBgimg;
    this.frgChartNativeWsbanner = frgChartNativeWsbanner;
    this.relative = relative;
    this.webViewAlbumimg = webViewAlbumimg;
    this.webViewCountryname = webViewCountryname;
    this.webViewTitle = webViewTitle;
    this.webViewYmdt = webViewYmdt;
  }
}
