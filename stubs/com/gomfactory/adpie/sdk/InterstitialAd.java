// Stand-in for AdPie SDK (com.gomfactory.adpie.sdk.InterstitialAd): shows a full-screen placeholder; shown, then
// dismissed on tap (a click) or back; a blank slot id gets no fill (100).
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.graphics.Color;

import standin.ads.Placeholder;

/**
 * Loads without a network request: any non-blank slot id loads, and show() draws a local
 * placeholder instead of a fetched AdPie ad.
 */
public class InterstitialAd {
    private final Context context;
    private final String slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(slotId);
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(100);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Placeholder.fullScreen(context, Color.rgb(46, 125, 50), listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShown();
    }

    public interface InterstitialAdListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdShown();

        void onAdClicked();

        void onAdDismissed();
    }
}
