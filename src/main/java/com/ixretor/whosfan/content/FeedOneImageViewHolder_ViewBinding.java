/*
 * Runs the base lookups, then binds img_01 with a required lookup, which throws if the layout
 * lacks it.
 */
package com.ixretor.whosfan.content;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;

public class FeedOneImageViewHolder_ViewBinding extends FeedBaseViewHolder_ViewBinding {
  @UiThread
  public FeedOneImageViewHolder_ViewBinding(FeedOneImageViewHolder target, View source) {
    super(target, source);

    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", FeedImageView.class);
  }
}
