// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.AdView): loads a full-width placeholder banner; a tap reports a click.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.ads.Placeholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = ((AdViewLoadConfigBuilder) config).listener;
        Placeholder.post(() -> {
            if (Placeholder.blank(placementId)) {
                listener.onError(this, AdError.NO_FILL);
                return;
            }
            removeAllViews();
            addView(Placeholder.banner(getContext(), 0, adSize.height, Color.rgb(66, 103, 178), () -> listener.onAdClicked(this)));
            listener.onAdLoaded(this);
            // The impression is reported right after loading, whether or not the banner is on
            // screen, while the SDK logs it once the ad is shown.
            listener.onLoggingImpression(this);
        });
    }

    public interface AdViewLoadConfig {
    }

    public static class AdViewLoadConfigBuilder implements AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
