// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdView): once in a window, loads a placeholder banner of the
// AdInfo's size and reports it; a blank app code gets no fill (200).
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.ads.Placeholder;

public class CaulyAdView extends FrameLayout {
    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;
    private boolean requested;

    public CaulyAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (requested) return;
        requested = true;
        Placeholder.post(() -> {
            if (Placeholder.blank(adInfo.appCode)) {
                listener.onFailedToReceiveAd(this, 200, "No fill");
                return;
            }
            addView(Placeholder.banner(getContext(), adInfo.width, adInfo.height, Color.rgb(106, 27, 154), null));
            listener.onReceiveAd(this, true);
        });
    }
}
