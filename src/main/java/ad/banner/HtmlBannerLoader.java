/*
 * Shows an HTML ad, carried as markup in the config's ad code, inside a WebView with a close
 * button over its top-right corner. load destroys any WebView from an earlier call. It treats the
 * code as an ad only when it contains the doctype marker, and otherwise reports no-fill. For a
 * valid ad it enables JavaScript and DOM storage, loads the markup, attaches the wrapped view and
 * reports success immediately. The WebView and button stay hidden until the page finishes loading.
 * Link taps are handed to an external ACTION_VIEW intent instead of navigating inside the banner.
 */
package ad.banner;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import com.ixretor.whosfan.R;

public class HtmlBannerLoader {

    private WebView webView;
    private AdConfig adConfig = null;
    private AdContainer host;
    private ArpmEntry adItem;

    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {

        this.host = host;
        this.adItem = adItem;
        this.adConfig = adConfig;
        try {
            // Only one WebView per loader stays alive; the previous one is destroyed before it is
            // replaced.
            if (webView != null) {
                webView.destroy();
            }
            webView = new WebView(host.getContext());
            String rendering = adConfig.getAdCode();
            // This is a case-sensitive substring test. A null code, or markup written as
            // "<!doctype html>", counts as no ad and is reported as TYPE_NOFILL.
            if (rendering != null && rendering.contains("<!DOCTYPE html>")) {
                // Remote WebView debugging is turned on only when the host app is built
                // debuggable; the setting applies to every WebView in the process.
                if ((host.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }

                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                webView.setNetworkAvailable(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // No base or history URL is given, so the markup loads without an origin; the text
                // is decoded as UTF-8.
                webView.loadDataWithBaseURL(null, rendering, "text/html;", "UTF-8", null);

                //Adviewer의 뷰 가장 앞으로 이동
                webView.bringToFront();

                final Button button = new Button(host.getContext());
                button.setBackgroundResource(R.drawable.indi_close);

                // Converts 15 dp to pixels for the button's width and height; for example, a
                // density of 2.0 gives 30 px.
                int dpSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, this.host.getContext().getResources().getDisplayMetrics());

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpSize, dpSize);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Closing removes every child of the WebView's parent, which is both the
                        // ad and the button, and then lets the host clean up.
                        if (webView.getParent() != null) {
                            ((ViewGroup) webView.getParent()).removeAllViews();
                        }
                        HtmlBannerLoader.this.host.cleanup();
                    }
                });

                button.setVisibility(View.GONE);
                // Both views start hidden so nothing shows until onPageFinished makes them visible
                // together.
                webView.setVisibility(View.GONE);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        button.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();
                        if (uri.toString().contains("http://") || uri.toString().contains("https://")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            HtmlBannerLoader.this.host.getCurrentActivity().startActivity(i);
                        }
                        return true;
                    }
                });

                host.addView(host.wrapAdView(webView, adConfig));

                // The button can be placed only once the WebView has a parent, which addView
                // provides. Its top-right alignment rules take effect when that parent is a
                // RelativeLayout.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).addView(button, layoutParams);
                }
                //광고 호출 성공시 콜백 전달
                host.onAdLoaded(adConfig);

                //광고호출 Impression 트래킹.
                host.labelInfoManager.bindLabelToBanner(adItem, host, "2d4833cf-330b-11e8-bbc3-02c31b446301");

            } else {
                AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "no ad");
                host.handleNoFill(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adConfig);
            }

        } catch (Exception ex) {
            AdLogger.log("2d4833cf-330b-11e8-bbc3-02c31b446301", "Exception AdViewAdop loadAdview : " + ex.getMessage());
            // Any exception, including a missing close-button resource or context, is reported as
            // TYPE_FAIL.
            host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
        }

        return host;
    }
}
