/*
 * Holds the views of one comment row, bound by ButterKnife, and makes the holder itself the click
 * listener for the more, like, reply and comment-image views, so taps on them reach the holder's
 * onClick.
 */
package com.ixretor.whosfan.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.ixretor.whosfan.common.widget.DynamicHeightImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentViewHolder extends ListItemViewHolder {
    @BindView(R.id.img_thumbnail)
    RoundedImageView imgThumbnail;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_more)
    public View btnMore;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.btn_like)
    Button btnLike;
    @BindView(R.id.btn_reply)
    public Button btnReply;
    @BindView(R.id.view_gif)
    ImageView gifMark;
    @BindView(R.id.img_comment)
    DynamicHeightImageView imgComment;


    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        btnMore.setOnClickListener(this);
        btnLike.setOnClickListener(this);
        btnReply.setOnClickListener(this);
        imgComment.setOnClickListener(this);
        // The GIF mark starts hidden for every new row.
        gifMark.setVisibility(View.GONE);
    }
}
