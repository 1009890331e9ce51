/*
 * Looks up the tab strip, pager and progress view in SearchResultTabFragment's root by id. Each
 * lookup throws an exception naming the field if the id is absent or, for typed lookups, if the
 * view has the wrong class. unbind releases nothing because no listeners were attached.
 */
package com.ixretor.whosfan.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;

public class SearchResultTabFragment_ViewBinding implements Unbinder {
    @UiThread
    public SearchResultTabFragment_ViewBinding(SearchResultTabFragment target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
    }
}
