/*
 * Connects MyCreditActivity's annotated fields to views in the given source and routes the event
 * button's clicks to onGoEventClick. The constructor looks up each view by id through Utils, which
 * fails when a required view is absent. unbind releases the same references and can run only once.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;

public class MyCreditActivity_ViewBinding implements Unbinder {
    private MyCreditActivity target;

    /**
     * Kept only so that unbind can remove the click listener installed in the constructor.
     */
    private View btnEventView;

    @UiThread
    public MyCreditActivity_ViewBinding(final MyCreditActivity target, View source) {
        this.target = target;

        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", WFToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.pnlCredit = Utils.findRequiredView(source, R.id.pnl_credit, "field 'pnlCredit'");
        target.txtMyCredit = Utils.findRequiredViewAsType(source, R.id.txt_my_credit, "field 'txtMyCredit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_event, "method 'onGoEventClick'");
        btnEventView = view;
        // DebouncingOnClickListener filters rapid repeated taps before onGoEventClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoEventClick();
            }
        });
    }

    @CallSuper
    public void unbind() {
        MyCreditActivity target = this.target;
        // Clearing target first makes unbind single-use: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.pnlCredit = null;
        target.txtMyCredit = null;

        // Detaching the listener stops the button from holding the activity through the anonymous
        // listener.
        btnEventView.setOnClickListener(null);
        btnEventView = null;
    }
}
