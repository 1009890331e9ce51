/*
 * Fills each view field of a FeedBaseViewHolder from the row's view tree, by resource id. Every
 * lookup is optional, so an id missing from the layout leaves its field null, which is why the
 * holder checks each field before use. ButterKnife's optional typed lookup still throws if a view
 * is found but has the wrong class; the quoted field name only labels that error. The subclass
 * bindings call this constructor first and then look up their own image slots.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FeedBaseViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FeedBaseViewHolder_ViewBinding(FeedBaseViewHolder target, View source) {
    target.pnlAuthor = Utils.findOptionalViewAsType(source, R.id.pnl_author, "field 'pnlAuthor'", ViewGroup.class);
    target.txtDebug = Utils.findOptionalViewAsType(source, R.id.txt_debug, "field 'txtDebug'", TextView.class);
    target.imgProfile = Utils.findOptionalViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    target.txtStar = Utils.findOptionalViewAsType(source, R.id.txt_star, "field 'txtStar'", TextView.class);
    target.txtRdate = Utils.findOptionalViewAsType(source, R.id.txt_rdate, "field 'txtRdate'", TextView.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.cbHeart = Utils.findOptionalViewAsType(source, R.id.ch_heart, "field 'cbHeart'", ImageView.class);
    // btnChat, btnShare and btnMore are declared as plain View, so a direct findViewById needs no
    // cast; it returns null when the id is absent.
    target.btnChat = source.findViewById(R.id.btn_chat);
    target.btnShare = source.findViewById(R.id.btn_share);
    target.txtPlay = Utils.findOptionalViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtChat = Utils.findOptionalViewAsType(source, R.id.txt_chat, "field 'txtChat'", TextView.class);
    target.layoutSns = Utils.findOptionalViewAsType(source, R.id.layout_sns, "field 'layoutSns'", ConstraintLayout.class);
    target.txtFavorite = Utils.findOptionalViewAsType(source, R.id.txt_favorite, "field 'txtFavorite'", TextView.class);
    target.scrHashtag = Utils.findOptionalViewAsType(source, R.id.scr_hashtag, "field 'scrHashtag'", HorizontalScrollView.class);
    target.linearHashtag = Utils.findOptionalViewAsType(source, R.id.linear_hashtag, "field 'linearHashtag'", LinearLayout.class);
    target.btnMore = source.findViewById(R.id.btn_more);
    target.layoutCrawling = Utils.findOptionalViewAsType(source, R.id.layout_crawling, "field 'layoutCrawling'", ConstraintLayout.class);
    target.imgThumbnailCrawling = Utils.findOptionalViewAsType(source, R.id.img_thumbnail_crawling, "field 'imgThumbnailCrawling'", ImageView.class);
    target.txtTitleCrawling = Utils.findOptionalViewAsType(source, R.id.txt_title_crawling, "field 'txtTitleCrawling'", TextView.class);
    target.txtUrlCrawling = Utils.findOptionalViewAsType(source, R.id.txt_url_crawling, "field 'txtUrlCrawling'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
