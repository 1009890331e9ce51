/*
 * Binds txtChartEmpty from the fragment's view after the base class binds its own views;
 * findRequiredViewAsType fails when the view is missing or is not a TextView.
 */
package com.ixretor.whosfan.chart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.content.AbstractItemListFragment_ViewBinding;

public class ChartListFragment_ViewBinding extends AbstractItemListFragment_ViewBinding {
    @UiThread
    public ChartListFragment_ViewBinding(ChartListFragment target, View source) {
        super(target, source);

        target.txtChartEmpty = Utils.findRequiredViewAsType(source, R.id.txt_chart_empty, "field 'txtChartEmpty'", TextView.class);
    }
}
