// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.nativead.IgawNativeAd): a layout view holding the native ad's
// views; a load fills the IgawViewBinder's title ("AD") and icon, shows that view and hides the AdMob one; a
// tap on it reports a click; a blank placement id gets no fill.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdMobViewBinder;
import com.igaworks.ssp.part.nativead.binder.IgawViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

import standin.ads.Placeholder;

public class IgawNativeAd extends FrameLayout {
    private String placementId;
    private IgawViewBinder igawViewBinder;
    private AdMobViewBinder adMobViewBinder;
    private INativeAdEventCallbackListener listener;

    public IgawNativeAd(Context context) {
        super(context);
    }

    public IgawNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setIgawViewBinder(IgawViewBinder binder) {
        this.igawViewBinder = binder;
    }

    public void setAdMobViewBinder(AdMobViewBinder binder) {
        this.adMobViewBinder = binder;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    private boolean destroyed;

    /** A load still pending reports nothing once destroyed. */
    public void destroy() {
        destroyed = true;
    }

    public void loadAd() {
        destroyed = false;
        Placeholder.post(() -> {
            if (destroyed) return;
            View ad = igawViewBinder == null ? null : findViewById(igawViewBinder.nativeAdViewId);
            if (Placeholder.blank(placementId) || ad == null) {
                listener.onNativeAdLoadFailed(new SSPErrorCode("No fill"));
                return;
            }
            TextView title = findViewById(igawViewBinder.titleViewId);
            if (title != null) title.setText("AD");
            ImageView icon = findViewById(igawViewBinder.iconImageViewId);
            if (icon != null) icon.setImageDrawable(new ColorDrawable(Color.rgb(198, 40, 40)));
            View adMob = adMobViewBinder == null ? null : findViewById(adMobViewBinder.nativeAdViewId);
            if (adMob != null) adMob.setVisibility(GONE);
            ad.setVisibility(VISIBLE);
            ad.setOnClickListener(v -> listener.onClicked());
            listener.onNativeAdLoadSuccess();
            listener.onImpression();
        });
    }
}
