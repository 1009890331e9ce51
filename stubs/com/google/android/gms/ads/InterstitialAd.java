// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.InterstitialAd): shows a full-screen placeholder; opened, then closed on tap or back.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import standin.ads.Placeholder;

/**
 * Ignores the request and fetches nothing: unlike the SDK, whether a load succeeds depends only on
 * the ad unit id.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(adUnitId);
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.noFill());
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Placeholder.fullScreen(context, Color.rgb(26, 115, 232), () -> listener.onAdLeftApplication(), () -> listener.onAdClosed());
        listener.onAdOpened();
    }
}
