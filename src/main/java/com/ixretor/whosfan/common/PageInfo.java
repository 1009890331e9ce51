/*
 * Plain holder of a page's title, fragment class and fragment arguments; PageAdapter reads the
 * package-private fields directly.
 */
package com.ixretor.whosfan.common;

import android.os.Bundle;

public class PageInfo {
	CharSequence title;
	Class fragmentClass;
	Bundle args;

	public PageInfo(CharSequence title, Class fragmentClass, Bundle args) {
		this.title = title;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
