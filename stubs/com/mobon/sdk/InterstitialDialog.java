// Stand-in for Mobon SDK (com.mobon.sdk.InterstitialDialog): a full-screen placeholder dialog; opened on show, a
// tap reports ADCLICK, closed on close() or back; a blank unit id gets "No fill".
package com.mobon.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.mobon.sdk.callback.iInterstitialCallback;

import standin.ads.Placeholder;

public class InterstitialDialog extends Dialog {
    private String unitId;
    private iInterstitialCallback listener;
    private boolean loaded;

    public InterstitialDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(Placeholder.banner(activity, 0, 0, Color.rgb(0, 105, 92),
                () -> listener.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK)));
        setOnDismissListener(d -> listener.onClosed());
    }

    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) {
        return this;
    }

    public InterstitialDialog setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public InterstitialDialog build() {
        return this;
    }

    public void setAdListener(iInterstitialCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            loaded = !Placeholder.blank(unitId);
            listener.onLoadedAdInfo(loaded, loaded ? "" : "No fill");
        });
    }

    @Override
    public void show() {
        if (!loaded) return;
        loaded = false;
        super.show();
        listener.onOpened();
    }

    public void close() {
        dismiss();
    }
}
