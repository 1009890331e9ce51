// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.InterstitialAd): shows a full-screen placeholder; displayed, then
// dismissed on tap (a click) or back.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

import standin.ads.Placeholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = ((InterstitialAdLoadConfigBuilder) config).listener;
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(placementId);
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Placeholder.fullScreen(context, Color.rgb(66, 103, 178), () -> listener.onAdClicked(this), () -> listener.onInterstitialDismissed(this));
        // These callbacks fire inside show(), before it returns, while the SDK reports them once
        // its own ad screen has appeared.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }

    public interface InterstitialLoadAdConfig {
    }

    public static class InterstitialAdLoadConfigBuilder implements InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
