/*
 * Link span whose click opens the span's URL in the app's own WebViewActivity, started from the
 * clicked view's context, instead of URLSpan's default handling.
 */
package com.ixretor.whosfan.common;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.ixretor.whosfan.WebViewActivity;

public class ClickURLSpan extends URLSpan
{
	public ClickURLSpan(String url)
	{
		super(url);
	}
	
	@Override
	public void onClick(View v)
	{
		Context context = v.getContext();
		Intent intent = WebViewActivity.newIntent(context, "", getURL(), true);
		context.startActivity(intent);
	}
}
