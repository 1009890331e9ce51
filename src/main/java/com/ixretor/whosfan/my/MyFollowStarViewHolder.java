/*
 * Holds the views of one followed-star row for FollowAdapter, which sets their visibility, text
 * and images according to edit mode. The constructor binds every annotated view. It then hands the
 * unfollow and favorite clicks to this holder's click handling, which it inherits from
 * ListItemViewHolder.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFollowStarViewHolder extends ListItemViewHolder {

    @BindView(R.id.pnl_body)
    View pnlBody;
    @BindView(R.id.btn_unfollow)
    public View btnUnfollow;
    @BindView(R.id.btn_favorite)
    public View btnFavorite;
    @BindView(R.id.selected_view)
    public View selected;
    @BindView(R.id.btn_handle)
    public View handle;

    @BindView(R.id.img_first)
    public View imgFirst;
    @BindView(R.id.txt_order)
    public TextView txtOrder;
    @BindView(R.id.img_logo)
    public RoundedImageView imgLogo;
    @BindView(R.id.txt_name)
    public TextView txtName;

    public MyFollowStarViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        btnUnfollow.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
    }
}
