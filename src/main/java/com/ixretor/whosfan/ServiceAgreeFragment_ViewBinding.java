/*
 * Connects the views of the service agreement layout to ServiceAgreeFragment. The constructor
 * finds four required views by id and routes a debounced click on the next button to the
 * fragment's onClick, and unbind releases them again. A missing required view makes the lookup
 * throw.
 */
package com.ixretor.whosfan;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceAgreeFragment_ViewBinding implements Unbinder {
    private ServiceAgreeFragment target;

    private View btnNextView;

    @UiThread
    public ServiceAgreeFragment_ViewBinding(final ServiceAgreeFragment target, View source) {
        this.target = target;

        View view;
        target.pnlTerms = Utils.findRequiredViewAsType(source, R.id.pnl_terms, "field 'pnlTerms'", ViewGroup.class);
        target.pnlPrivacy = Utils.findRequiredViewAsType(source, R.id.pnl_privacy, "field 'pnlPrivacy'", ViewGroup.class);
        target.indicator1 = Utils.findRequiredView(source, R.id.indicator_1, "field 'indicator1'");
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = view;
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pnlTerms = null;
        target.pnlPrivacy = null;
        target.indicator1 = null;
        target.btnNext = null;

        // The click listener is removed so the button no longer holds a reference to the fragment.
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        target = null;
    }
}
