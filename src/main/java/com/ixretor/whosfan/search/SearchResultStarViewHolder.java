/*
 * Holds the views of one star row in search results: thumbnail, star text, follower count and
 * point count. ButterKnife fills the four fields from the item view when the holder is built,
 * before any adapter sets their contents.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchResultStarViewHolder extends ListItemViewHolder {
    @BindView(R.id.img_thumbnail)
    RoundedImageView imgThumbnail;
    @BindView(R.id.txt_cnt_followers)
    TextView txtCntFollowers;
    @BindView(R.id.txt_cnt_points)
    TextView txtCntPoints;
    @BindView(R.id.txt_star)
    TextView txtStar;

    public SearchResultStarViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
