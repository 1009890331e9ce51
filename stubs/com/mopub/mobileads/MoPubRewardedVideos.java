// Stand-in for MoPub SDK 5.13 (com.mopub.mobileads.MoPubRewardedVideos): loads per ad unit; shows a full-screen
// placeholder in the context MoPub was started with: started, then on tap (a click) or back: completed and closed.
package com.mopub.mobileads;

import android.graphics.Color;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.ads.Placeholder;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        Placeholder.post(() -> {
            if (Placeholder.blank(adUnitId)) {
                listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                return;
            }
            loaded.add(adUnitId);
            listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) return;
        Placeholder.fullScreen(MoPub.context(), Color.rgb(230, 81, 0), () -> listener.onRewardedVideoClicked(adUnitId), () -> {
            // Completion is reported on every close, by tap or back, while MoPub reports it only
            // once the video has played through.
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("", 1));
            listener.onRewardedVideoClosed(adUnitId);
        });
        listener.onRewardedVideoStarted(adUnitId);
    }
}
