// Stand-in for AdPie SDK (com.gomfactory.adpie.sdk.AdView): loads a 320x50 placeholder banner; a tap reports a
// click; a blank slot id gets no fill (100).
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.ads.Placeholder;

public class AdView extends FrameLayout {
    private String slotId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (Placeholder.blank(slotId)) {
                listener.onAdFailedToLoad(100);
                return;
            }
            removeAllViews();
            addView(Placeholder.banner(getContext(), 320, 50, Color.rgb(46, 125, 50), listener::onAdClicked));
            listener.onAdLoaded();
        });
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdClicked();
    }
}
