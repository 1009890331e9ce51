// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.RewardedVideoAd): shows a full-screen placeholder; an impression,
// then on tap (a click) or back: completed and closed.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

import standin.ads.Placeholder;

public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = ((RewardedVideoAdLoadConfigBuilder) config).listener;
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !Placeholder.blank(placementId);
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Placeholder.fullScreen(context, Color.rgb(66, 103, 178), () -> listener.onAdClicked(this), () -> {
            // Completion is reported on every dismissal, even straight after showing, while the
            // SDK reports it only when the video has played through.
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        listener.onLoggingImpression(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public interface RewardedVideoLoadAdConfig {
    }

    public static class RewardedVideoAdLoadConfigBuilder implements RewardedVideoLoadAdConfig {
        RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withRewardData(RewardData rewardData) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }
}
