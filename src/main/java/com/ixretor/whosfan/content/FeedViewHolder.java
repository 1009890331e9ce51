/*
 * Feed row holder that redeclares most of the base view fields without the nullable mark, and adds
 * a time label and a thumbnail.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FeedViewHolder extends FeedBaseViewHolder {
    /**
     * These fields share their names with FeedBaseViewHolder's and hide them, so the base
     * bindContent reads its own fields, not these.
     */
    @BindView(R.id.txt_star)
    TextView txtStar;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_rdate)
    TextView txtRdate;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.img_thumbnail)
    RoundedImageView imgThumbnail;

    /**
     * Bound to the same ch_heart id as the base class's cbHeart field.
     */
    @BindView(R.id.ch_heart)
    ImageView chHeart;

    @BindView(R.id.btn_chat)
    View btnChat;

    @BindView(R.id.btn_share) View btnShare;

    @BindView(R.id.txt_play)
    TextView txtPlay;

    @BindView(R.id.txt_chat)
    TextView txtChat;

    @BindView(R.id.txt_favorite)
    TextView txtFavorite;

    @BindView(R.id.scr_hashtag)
    HorizontalScrollView scrHashtag;

    @BindView(R.id.linear_hashtag)
    LinearLayout linearHashtag;

    @BindView(R.id.btn_more)
    View btnMore;

    /**
     * The base constructor has already registered the base copies of btnMore and btnShare, which
     * use the same ids. These lines make the holder the listener through this class's fields as
     * well.
     */
    public FeedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        btnMore.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }
}
