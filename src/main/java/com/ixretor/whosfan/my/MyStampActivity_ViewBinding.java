/*
 * Binds MyStampActivity's app bar, toolbar, tab strip, pager and stamp panel by id, keeping the
 * activity so unbind can null those five fields later.
 */
package com.ixretor.whosfan.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;

public class MyStampActivity_ViewBinding implements Unbinder {
    private MyStampActivity target;

    @UiThread
    public MyStampActivity_ViewBinding(MyStampActivity target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field name if the id is missing or, for typed fields,
        // if the view has another class.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", WFToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.pnlStamp = Utils.findRequiredView(source, R.id.pnl_stamp, "field 'pnlStamp'");
    }
    @Override
    public void unbind() {
        MyStampActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the activity afterwards.
        this.target = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.pnlStamp = null;
    }
}
