package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.igaworks.ssp.part.nativead.IgawNativeAd;

/**
 * Abstract base for native_ad_mediation_layout, the native ad row of a chart page.
 */
public abstract class IgawAdBinding extends ViewDataBinding {
  @NonNull
  public final IgawNativeAd igawNativeAd;

  protected IgawAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IgawNativeAd igawNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.igawNativeAd = igawNativeAd;
  }
}
