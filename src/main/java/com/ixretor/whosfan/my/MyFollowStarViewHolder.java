package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.common.ListItemViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Row for one followed star. Its views are bound by ButterKnife in the constructor.
 */
public class MyFollowStarViewHolder extends ListItemViewHolder {

    @BindView
    View pnlBody;
    @BindView
    public View btnUnfollow;
    @BindView
    public View btnFavorite;
    @BindView
    public View selected;
    @BindView
    public View handle;

    @BindView
    public View imgFirst;
    @BindView
    public TextView txtOrder;
    @BindView
    public RoundedImageView imgLogo;
    @BindView
    public TextView txtName;

    public MyFollowStarViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        // Unfollow and favorite taps go to this holder's own click listener, the same one the row
        // uses.
        btnUnfollow.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
    }
}
