/*
 * Runs the base lookups first, then binds the four image slots and the count label with required
 * lookups. These throw if the layout lacks any of those ids, so these fields are never null
 * afterward.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;

public class FeedFourImageViewHolder_ViewBinding extends FeedBaseViewHolder_ViewBinding {
  @UiThread
  public FeedFourImageViewHolder_ViewBinding(FeedFourImageViewHolder target, View source) {
    super(target, source);

    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", FeedImageView.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", FeedImageView.class);
    target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", FeedImageView.class);
    target.img_04 = Utils.findRequiredViewAsType(source, R.id.img_04, "field 'img_04'", FeedImageView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
  }
}
