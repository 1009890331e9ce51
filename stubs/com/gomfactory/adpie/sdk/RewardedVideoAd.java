// Stand-in for AdPie SDK (com.gomfactory.adpie.sdk.RewardedVideoAd): shows a full-screen placeholder; started, then
// on tap (a click) or back: finished (COMPLETED); a blank slot id gets no fill (100).
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.graphics.Color;

import com.gomfactory.adpie.sdk.videoads.FinishState;

import standin.ads.Placeholder;

/**
 * Makes no network request: any non-blank slot id loads, and closing the local placeholder always
 * reports COMPLETED, never SKIPPED or ERROR.
 */
public class RewardedVideoAd {
    private final Context context;
    private final String slotId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(slotId);
            if (loaded) listener.onRewardedVideoLoaded();
            else listener.onRewardedVideoFailedToLoad(100);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Placeholder.fullScreen(context, Color.rgb(46, 125, 50), listener::onRewardedVideoClicked,
                () -> listener.onRewardedVideoFinished(FinishState.COMPLETED));
        listener.onRewardedVideoStarted();
    }

    public interface RewardedVideoAdListener {
        void onRewardedVideoLoaded();

        void onRewardedVideoFailedToLoad(int errorCode);

        void onRewardedVideoClicked();

        void onRewardedVideoStarted();

        void onRewardedVideoFinished(FinishState finishState);
    }
}
