/*
 * Holds the title, date and credit text views of one usage-list row, bound from the row view in
 * the constructor.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;

public class MyUsageViewHolder extends ListItemViewHolder {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_credit)
    TextView txtCredit;

    public MyUsageViewHolder(View pView) {
        super(pView);
        // Fills the three fields from pView; their ids must exist in the row layout.
        ButterKnife.bind(this, pView);
    }

}
