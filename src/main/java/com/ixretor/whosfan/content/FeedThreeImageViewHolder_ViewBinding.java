/*
 * Runs the base lookups first, then binds the three image slots with required lookups. These throw
 * if any of those ids is missing from the layout, so the slots are non-null afterward.
 */
package com.ixretor.whosfan.content;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;

public class FeedThreeImageViewHolder_ViewBinding extends FeedBaseViewHolder_ViewBinding {
  @UiThread
  public FeedThreeImageViewHolder_ViewBinding(FeedThreeImageViewHolder target, View source) {
    super(target, source);

    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", FeedImageView.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", FeedImageView.class);
    target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", FeedImageView.class);
  }
}
