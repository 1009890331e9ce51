/*
 * Attaches the feed holder's view fields to children of its item view, after the superclass
 * constructor binds the fields it handles. Each field is looked up by resource id in the source
 * view, and the AsType calls also cast the view to the given class.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FeedViewHolder_ViewBinding extends FeedBaseViewHolder_ViewBinding {
  @UiThread
  public FeedViewHolder_ViewBinding(FeedViewHolder target, View source) {
    super(target, source);

    // ButterKnife's required lookups throw an IllegalStateException if the id is absent from the
    // layout, with the quoted field description in the message, so the layout must contain every
    // id listed here.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", RoundedImageView.class);
    target.txtStar = Utils.findRequiredViewAsType(source, R.id.txt_star, "field 'txtStar'", TextView.class);
    target.txtRdate = Utils.findRequiredViewAsType(source, R.id.txt_rdate, "field 'txtRdate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.chHeart = Utils.findRequiredViewAsType(source, R.id.ch_heart, "field 'chHeart'", ImageView.class);
    // The chat, share and more controls are kept as plain View, so any view type with these ids
    // fits.
    target.btnChat = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat'");
    target.btnShare = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtChat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'txtChat'", TextView.class);
    target.txtFavorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'txtFavorite'", TextView.class);
    target.scrHashtag = Utils.findRequiredViewAsType(source, R.id.scr_hashtag, "field 'scrHashtag'", HorizontalScrollView.class);
    target.linearHashtag = Utils.findRequiredViewAsType(source, R.id.linear_hashtag, "field 'linearHashtag'", LinearLayout.class);
    target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
  }
}
