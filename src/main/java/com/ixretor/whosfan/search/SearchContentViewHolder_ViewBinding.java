/*
 * Finds the eight views of a search content row in the given root view and stores them in the
 * holder's fields, checking each one against its expected type. Every lookup is required, so a
 * layout missing any of these ids fails here instead of leaving a field null.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchContentViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SearchContentViewHolder_ViewBinding(SearchContentViewHolder target, View source) {
    // The thumbnail is a FeedImageView; bindItem loads pictures into the ImageView it wraps.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", FeedImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtChat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'txtChat'", TextView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    target.txtStarDate = Utils.findRequiredViewAsType(source, R.id.txt_star_date, "field 'txtStarDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
