// Stand-in for Mobon SDK (com.mobon.sdk.RectBannerView): loads a placeholder banner of the type's size
// ("BANNER_<w>x<h>"); a tap reports a click; a blank unit id gets "No fill".
package com.mobon.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.mobon.sdk.callback.iBannerCallback;

import standin.ads.Placeholder;

public class RectBannerView extends FrameLayout {
    private final int width;
    private final int height;
    private String unitId;
    private iBannerCallback listener;

    public RectBannerView(Context context, String bannerType) {
        super(context);
        String[] size = bannerType.substring(bannerType.indexOf('_') + 1).split("x");
        width = Integer.parseInt(size[0]);
        height = Integer.parseInt(size[1]);
    }

    public RectBannerView setBannerUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public void setAdListener(iBannerCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            if (listener == null) return;
            if (Placeholder.blank(unitId)) {
                listener.onLoadedAdInfo(false, "No fill");
                return;
            }
            removeAllViews();
            addView(Placeholder.banner(getContext(), width, height, Color.rgb(0, 105, 92), listener::onAdClicked));
            listener.onLoadedAdInfo(true, "");
        });
    }

    public void destroyAd() {
        listener = null;
        removeAllViews();
    }
}
