/*
 * Binds CommunityActivity's views from a root view and sends clicks on the follow, QR code, write,
 * back and search buttons to the activity's single onClick method. The constructor looks up each
 * required view by id and casts it to its field type; a missing or mistyped view makes binding
 * fail at once rather than later. Every click listener is a DebouncingOnClickListener, which
 * suppresses rapid repeated clicks. The clicked views are also kept in this object so that unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.ixretor.whosfan.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; setting it to null marks the bindings as cleared.
   */
  private CommunityActivity target;

  /**
   * Each click target is kept here, not only in the activity, because back and search have no
   * activity field and unbind still has to reach them.
   */
  private View followView;

  private View writeView;

  private View qrcodeView;

  private View backView;

  private View searchView;

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so a single lookup serves both.
    View view;
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.pnlStarInfo = Utils.findRequiredView(source, R.id.pnl_star_info, "field 'pnlStarInfo'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.txtCntPoints = Utils.findRequiredViewAsType(source, R.id.txt_cnt_points, "field 'txtCntPoints'", TextView.class);
    target.txtCntFollowers = Utils.findRequiredViewAsType(source, R.id.txt_cnt_followers, "field 'txtCntFollowers'", TextView.class);
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The description string appears only in the error when the view is missing, so it names both
    // the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", ImageButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btnQrcode' and method 'onClick'");
    target.btnQrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btnQrcode'", ImageButton.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_write, "field 'btnWrite' and method 'onClick'");
    target.btnWrite = Utils.castView(view, R.id.btn_write, "field 'btnWrite'", FloatingActionButton.class);
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and search are bound only for clicks, so no activity field is assigned here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind call hits the null check
    // and throws instead of clearing twice.
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view hierarchy after unbinding.
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.pnlStarInfo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imgThumbnail = null;
    target.txtCntPoints = null;
    target.txtCntFollowers = null;
    target.imgFavorite = null;
    target.txtTitle = null;
    target.btnFollow = null;
    target.btnQrcode = null;
    target.progress = null;
    target.btnWrite = null;

    // Removing each listener stops these views from calling back into the activity once it is
    // unbound.
    followView.setOnClickListener(null);
    followView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
