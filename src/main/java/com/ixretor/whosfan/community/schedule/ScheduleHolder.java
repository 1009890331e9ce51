package com.ixretor.whosfan.community.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.common.ListItemViewHolder;

public class ScheduleHolder extends ListItemViewHolder {

    @BindView
    LinearLayout layoutDay;

    @BindView
    LinearLayout layoutItem;

    @BindView
    TextView txtDay;

    @BindView
    View dividerDiffDay;
    @BindView
    View dividerSameDay;

    @BindView
    TextView txtDayofweek;

    /**
     * Optional because some item layouts lack txt_title; callers must null-check it.
     */
    @BindView
    @Nullable
    TextView txtTitle;

    @BindView
    TextView txtContent;

    @BindView
    public Button btnBuy;

    @BindView
    View viewToday;


    public ScheduleHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets every field before the adapter first binds data.
        ButterKnife.bind(this, itemView);
    }
}
