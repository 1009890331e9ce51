// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.AdView): loads a placeholder banner of the set size; a tap reports leaving the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.ads.Placeholder;

/**
 * Loads with no size set, using BANNER, where the Mobile Ads SDK throws IllegalStateException.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            if (Placeholder.blank(adUnitId)) {
                listener.onAdFailedToLoad(AdRequest.noFill());
                return;
            }
            removeAllViews();
            addView(Placeholder.banner(getContext(), adSize.getWidth(), adSize.getHeight(), Color.rgb(26, 115, 232),
                    () -> listener.onAdLeftApplication()));
            listener.onAdLoaded();
        });
    }
}
