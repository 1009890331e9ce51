/*
 * Abstract holder for the main activity's views. It keeps the app bar, collapsing toolbar, view
 * pager and tab layout, plus two included bindings for progress and the header banner. Both
 * included bindings are registered as contained bindings.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixretor.whosfan.common.widget.WFTabLayout;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBinding contentProgress;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WFTabLayout tabLayout;

  @NonNull
  public final WebsocketBannerBinding headerBinding;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      ProgressBinding contentProgress, ViewPager viewPager, WFTabLayout tabLayout,
      WebsocketBannerBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentProgress = contentProgress;
    // Each included binding is registered right after its field is assigned. As a result, both
    // contentProgress and headerBinding send their rebind requests through this binding.
    setContainedBinding(this.contentProgress);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.headerBinding = headerBinding;
    setContainedBinding(this.headerBinding);
  }
}
