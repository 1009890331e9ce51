/*
 * Wires the views of a followed-star list row into a MyFollowStarViewHolder: the constructor looks
 * up each child of source by resource id and stores it in the matching target field, and a lookup
 * fails with the quoted field name when the id is missing.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFollowStarViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MyFollowStarViewHolder_ViewBinding(MyFollowStarViewHolder target, View source) {
    target.pnlBody = Utils.findRequiredView(source, R.id.pnl_body, "field 'pnlBody'");
    target.selected = Utils.findRequiredView(source, R.id.selected_view, "field 'selected'");
    target.handle = Utils.findRequiredView(source, R.id.btn_handle, "field 'handle'");
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.imgFirst = Utils.findRequiredView(source, R.id.img_first, "field 'imgFirst'");
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // imgLogo must be a RoundedImageView; pnlBody, selected, handle, imgFirst and the two buttons
    // are stored as plain View.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite'");
    target.btnUnfollow = Utils.findRequiredView(source, R.id.btn_unfollow, "field 'btnUnfollow'");
  }

  // Keeps no target or view, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
