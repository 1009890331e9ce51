/*
 * Binds the fragment's web page screen by looking up each view by id in the inflated layout and
 * writing it into the fragment's fields. The back, forward and close buttons also get a click
 * listener that calls the fragment's handler of the same role. Every lookup goes through Butter
 * Knife's required-view helpers, so a missing or wrongly typed view fails while binding. That
 * failure does not wait until the field is first used.
 */
package com.ixretor.whosfan;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IxretorWebViewFragment_ViewBinding implements Unbinder {
	@UiThread
	public IxretorWebViewFragment_ViewBinding(final IxretorWebViewFragment target, View source) {
		// The quoted description is used only in the error message that Butter Knife raises when
		// the id is not found in the source view.
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
		target.pnlWeb = Utils.findRequiredViewAsType(source, R.id.pnl_web, "field 'pnlWeb'", ViewGroup.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
		// The progress and control views are bound as plain View, with no type check, because only
		// View methods are needed on them.
		target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
		target.pnlControl = Utils.findRequiredView(source, R.id.pnl_control, "field 'pnlControl'");
		// The same view goes into the fragment's field and into a private field of this binding,
		// which holds the view that received the listener.
		backButton = target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
		// DebouncingOnClickListener ignores a click that arrives right after another click it
		// accepted, so a quick double tap triggers one navigation.
		backButton.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				target.onBackClick();
			}
		});
		forwardButton = target.btnForward = Utils.findRequiredView(source, R.id.btn_forward, "field 'btnForward' and method 'onForwardClick'");
		forwardButton.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				target.onForwardClick();
			}
		});
		closeButton = target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClick'");
		closeButton.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickedView) {
				target.onCloseClick();
			}
		});
		target.txtDebug = Utils.findRequiredViewAsType(source, R.id.txt_debug, "field 'txtDebug'", TextView.class);
	}

	@Override
	public void unbind() {
	}

	private View closeButton;
	private View backButton;
	private View forwardButton;
}
