/*
 * A full-screen, portrait-only activity that shows HTML ad markup passed in the "adopAdCode"
 * intent extra. The markup is rendered in a JavaScript-enabled WebView that is 90% of the screen
 * width and centered on a black background. The page can close the activity by calling
 * closeBtnClick on the "adop" object that is injected into it.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.nio.charset.Charset;

import ad.mediation.sdk.AdLogger;

public class InterstitialAdopActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before setContentView adds content, which is why
		// these window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The window feature, fullscreen and orientation requests are all made before
		// super.onCreate.
		super.onCreate(savedInstanceState);

		try {

			Intent intent = getIntent();
			String adopCode = intent.getStringExtra("adopAdCode");

			RelativeLayout mainLayout = new RelativeLayout(this);

			mainLayout.setBackgroundColor(Color.BLACK);
			RelativeLayout.LayoutParams mainLayout_rl = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			webView = new WebView(this);
            // An initial scale of 1, together with overview mode and a wide viewport, zooms the
            // page out so its full width fits the view.
            webView.setInitialScale(1);
            webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

            // The layout algorithm is chosen by API level, with SINGLE_COLUMN used from API 19
            // upward.
            if(Build.VERSION.SDK_INT>= 19) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

			webView.setScrollbarFadingEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


            // The markup is Base64-encoded and the encoding is given as "base64", so loadData
            // takes it as raw bytes and '#' or '%' in the HTML are not read as URL syntax. If the
            // extra is missing, adopCode is null and getBytes throws. The catch logs and closes
            // this activity.
            String result =Base64.encodeToString(adopCode.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
			webView.loadData(result, "text/html; charset=utf-8", "base64");

			// For example, a 1080-pixel-wide screen gives a WebView 972 pixels wide. The height
			// wraps to the content.
			double webW = metrics.widthPixels * 0.9;


			RelativeLayout.LayoutParams webview_rl = new RelativeLayout.LayoutParams((int) webW, ViewGroup.LayoutParams.WRAP_CONTENT);
			webview_rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			webview_rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			webview_rl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			webview_rl.setMargins(0,0,0,0);
			webView.setLayoutParams(webview_rl);

			mainLayout.addView(webView);

			// From API 17 onward, only methods annotated with @JavascriptInterface can be called
			// from the page. The page calls this one as adop.closeBtnClick() to finish the
			// activity.
			webView.addJavascriptInterface(new Object() {
				@SuppressWarnings("unused")
				@JavascriptInterface
				public void closeBtnClick() {
					InterstitialAdopActivity.this.finish();
				}
			}, "adop");

			setContentView(mainLayout, mainLayout_rl);

		} catch (Exception e) {
			AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "Exception Adop Interstitial onCreate : " +  e.getMessage());
			finish();
		}
	}

}
