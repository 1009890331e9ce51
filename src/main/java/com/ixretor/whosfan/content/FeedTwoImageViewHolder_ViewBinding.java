/*
 * Runs the base lookups, then binds both image slots with required lookups, which throw if either
 * id is missing from the layout.
 */
package com.ixretor.whosfan.content;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;

public class FeedTwoImageViewHolder_ViewBinding extends FeedBaseViewHolder_ViewBinding {
  @UiThread
  public FeedTwoImageViewHolder_ViewBinding(FeedTwoImageViewHolder target, View source) {
    super(target, source);

    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", FeedImageView.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", FeedImageView.class);
  }
}
