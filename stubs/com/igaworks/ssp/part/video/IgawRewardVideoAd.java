// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.video.IgawRewardVideoAd): shows a full-screen placeholder;
// opened, then on tap (a click) or back: play completed and closed; a blank placement id gets no fill.
package com.igaworks.ssp.part.video;

import android.content.Context;
import android.graphics.Color;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

import standin.ads.Placeholder;

public class IgawRewardVideoAd {
    private final Context context;
    private String placementId;
    private IRewardVideoAdEventCallbackListener listener;
    private boolean ready;
    private boolean clicked;

    public IgawRewardVideoAd(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** Seconds each mediated network may take; the stand-in answers at once. */
    public void setNetworkScheduleTimeout(int seconds) {}

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            if (listener == null) return;
            ready = !Placeholder.blank(placementId);
            if (ready) listener.OnRewardVideoAdLoaded();
            else listener.OnRewardVideoAdLoadFailed(new SSPErrorCode("No fill"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.OnRewardVideoAdOpenFalied();
            return;
        }
        ready = false;
        clicked = false;
        Placeholder.fullScreen(context, Color.rgb(198, 40, 40), () -> clicked = true, () -> {
            listener.OnRewardVideoPlayCompleted(1, clicked);
            listener.OnRewardVideoAdClosed();
        });
        listener.OnRewardVideoAdOpened();
    }

    public void onPause() {}

    public void onResume() {}

    public void destroy() {
        listener = null;
        ready = false;
    }
}
