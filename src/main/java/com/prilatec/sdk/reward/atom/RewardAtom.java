/*
 * Serves an HTML ad and drives its lifecycle through a RewardAtomListener. setListener must come
 * before load or show, because both call the listener without a null check. load only decides
 * whether the ad code counts as a page. show puts that page in a full-screen dialog, and the
 * dialog's dismissal ends the reward.
 */
package com.prilatec.sdk.reward.atom;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.mediation.sdk.AdConfig;

/**
 * The mediation's own reward ad: the entry's ad code is the ad's HTML page. load() checks it,
 * show() opens it full screen; closing it completes the reward.
 */
public class RewardAtom {
    private final Context context;
    private final AdConfig info;
    private RewardAtomListener listener;

    public RewardAtom(Context context, AdConfig info) {
        this.context = context;
        this.info = info;
    }

    public void setListener(RewardAtomListener listener) {
        this.listener = listener;
    }

    public void load() {
        // The check is a case-sensitive substring test. Code containing "<!DOCTYPE html>" passes,
        // while "<!doctype html>" or a null code fails.
        if (info.getAdCode() != null && info.getAdCode().contains("<!DOCTYPE html>")) {
            listener.onLoadAd();
        } else {
            // The fill state is written to the config before the listener hears of the failure.
            info.setFillState("noads");
            listener.onFailedAd();
        }
    }

    /** Shows the loaded ad. */
    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                listener.onClickAd();
                return true;
            }
        });
        // The null base URL means the page's relative links have no base.
        webView.loadDataWithBaseURL(null, info.getAdCode(), "text/html", "UTF-8", null);
        dialog.setContentView(webView);
        // However the dialog is dismissed, completion is reported before close.
        dialog.setOnDismissListener(d -> {
            listener.onCompleteAd();
            listener.onCloseAd();
        });
        dialog.show();
        // Open and show are reported only after the dialog is on screen.
        listener.onOpenAd();
        listener.onShowAd();
    }
}
