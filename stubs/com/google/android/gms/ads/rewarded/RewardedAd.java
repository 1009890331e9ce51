// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.rewarded.RewardedAd): shows a full-screen placeholder;
// opened, then on tap or back the reward and closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.Placeholder;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(adUnitId);
            if (loaded) callback.onRewardedAdLoaded();
            else callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", "com.google.android.gms.ads"));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The options are dropped, unlike in the SDK.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {}

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        // Unlike the SDK, which rewards only a watched ad, every close first reports an earned
        // reward.
        Placeholder.fullScreen(activity, Color.rgb(26, 115, 232), null, () -> {
            callback.onUserEarnedReward(new RewardItem() {});
            callback.onRewardedAdClosed();
        });
        callback.onRewardedAdOpened();
    }
}
