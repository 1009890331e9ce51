/*
 * Holds the views of one schedule row for ScheduleAdapter to fill in. ButterKnife binding fills
 * the annotated fields from the inflated item view. Every field except the title is required, so
 * the layout must contain them.
 */
package com.ixretor.whosfan.community.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;

public class ScheduleHolder extends ListItemViewHolder {

    @BindView(R.id.layout_day)
    LinearLayout layoutDay;

    @BindView(R.id.layout_item)
    LinearLayout layoutItem;

    @BindView(R.id.txt_day)
    TextView txtDay;

    @BindView(R.id.divider_diff_day)
    View dividerDiffDay;
    @BindView(R.id.divider_same_day)
    View dividerSameDay;

    @BindView(R.id.txt_dayofweek)
    TextView txtDayofweek;

    /**
     * May be null when the inflated layout has no title view, so the adapter null-checks it before
     * use.
     */
    @BindView(R.id.txt_title)
    @Nullable
    TextView txtTitle;

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.btn_buy)
    public Button btnBuy;

    @BindView(R.id.view_today)
    View viewToday;


    public ScheduleHolder(View itemView) {
        super(itemView);
        // This call looks up the binding class for this holder and fills the annotated fields
        // before the adapter binds any data.
        ButterKnife.bind(this, itemView);
    }
}
