/*
 * Feeds a pager from a list of PageInfo entries. The page count and titles come straight from the
 * list, and each page's fragment is built by reflection from the entry's class name and argument
 * bundle.
 */
package com.ixretor.whosfan.common;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
	private Context context;
	private List<PageInfo> pageInfos;

	public PageAdapter(Context context, FragmentManager fm, List<PageInfo> pageInfos) {
		super(fm);
		this.context = context;
		this.pageInfos = pageInfos;
	}

	@Override
	public int getCount() {
		return pageInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		PageInfo pageInfo = pageInfos.get(position);
		// Fragment.instantiate creates a new instance through the public no-argument constructor
		// and attaches args as its arguments.
		return Fragment.instantiate(context, pageInfo.fragmentClass.getName(), pageInfo.args);
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return pageInfos.get(position).title;
	}
}
