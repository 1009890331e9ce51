package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.common.ListItemViewHolder;

public class MyUsageViewHolder extends ListItemViewHolder {
    @BindView
    TextView txtTitle;
    @BindView
    TextView txtDate;
    @BindView
    TextView txtCredit;

    public MyUsageViewHolder(View pView) {
        // The fields below are bound right after the base constructor, so they are set once
        // construction ends.
        super(pView);
        ButterKnife.bind(this, pView);
    }

}
