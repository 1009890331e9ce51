// Stand-in for Kakao AdFit SDK 3.x (com.kakao.adfit.ads.ba.BannerAdView): loads a 320x50 placeholder banner; a tap reports
// a click; a blank client id gets no fill (302, "No Ad").
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

import standin.ads.Placeholder;

public class BannerAdView extends FrameLayout {
    private String clientId;
    private AdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            if (listener == null) return;
            if (Placeholder.blank(clientId)) {
                listener.onAdFailed(302);
                return;
            }
            removeAllViews();
            addView(Placeholder.banner(getContext(), 320, 50, Color.rgb(60, 30, 30), listener::onAdClicked));
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
