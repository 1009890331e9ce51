// Stand-in for Cauly SDK (com.fsn.cauly.CaulyInterstitialAd): once loaded, show() shows a full-screen
// placeholder, closed on tap or back; a blank app code gets no fill (200).
package com.fsn.cauly;

import android.app.Activity;
import android.graphics.Color;

import standin.ads.Placeholder;

public class CaulyInterstitialAd {
    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;
    private Activity activity;

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        Placeholder.post(() -> {
            if (Placeholder.blank(adInfo.appCode)) {
                listener.onFailedToReceiveInterstitialAd(this, 200, "No fill");
                return;
            }
            this.activity = activity;
        });
    }

    public void show() {
        if (activity == null) return;
        Placeholder.fullScreen(activity, Color.rgb(106, 27, 154), null, null);
        activity = null;
    }
}
