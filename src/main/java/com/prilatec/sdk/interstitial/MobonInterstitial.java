package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import lib.mediation.core.AdConfig;
import lib.mediation.core.AdLogger;
import lib.mediation.core.AdOptions;
import consent.EventType2;

public class MobonInterstitial {
    private AdConfig adConfig = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private com.mobon.sdk.b mobonAd;
    private ArpmEntry adInfo;

    /**
     * This is static, so it is created once per process with the first load's ad key. Later loads
     * reuse it, even with another key.
     */
    private static com.mobon.sdk.d_2 mobonSdk = null;

    /**
     * Call only after load, which assigns mobonAd, callback and adInfo.
     */
    public void show() {
        mobonAd.show();
        callback.notifyShown();
        callback.arpmParser.report(adInfo, callback, "259737b6-b23d-11e7-8214-02c31b446301");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {
        try {
            this.callback = callback;
            this.settings = _settings;
            this.adConfig = config;
            this.adInfo = _adInfo;

            if (mobonSdk == null) {
                mobonSdk = new com.mobon.sdk.d_2(this.callback.getContext(), adConfig.getAdKey());
            }

            // The ad box is bound to the current activity, and the slot key selects the placement.
            final com.mobon.sdk.b adBox = new com.mobon.sdk.b(this.callback.getCurrentActivity());
            adBox.S(com.mobon.sdk.c.b.FULL);
            adBox.T(config.getSlotKey());

            adBox.D();
            // mobonAd is assigned before the listener is attached so the click handler can use it.
            mobonAd = adBox;

            adBox.O(new com.mobon.sdk.n.d_2() {

                @Override
                public void onLoadedAdInfo(boolean result, String message) {
                    if (result) {
                        AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "onLoadedAdInfo success ");

                        // currentAdType is set before the callback is told to show or that the ad
                        // loaded.
                        MobonInterstitial.this.callback.currentAdType = "259737b6-b23d-11e7-8214-02c31b446301";
                        if (settings.isAutoShow()) {
                            MobonInterstitial.this.callback.showAdapter();
                        } else {
                            MobonInterstitial.this.callback.notifyLoaded();
                        }
                    } else {
                        AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "onLoadedAdInfo fail : " + message);
                        // Only the exact text "No fill" maps to no fill. Any other message is
                        // reported as a failure.
                        if (message.equals("No fill")) {
                            MobonInterstitial.this.callback.tryNextAd(EventType2.TYPE_NOFILL.getValue());
                        } else {
                            MobonInterstitial.this.callback.tryNextAd(EventType2.TYPE_FAIL.getValue());
                        }
                    }
                }


                @Override
                public void onClosed() {
                    MobonInterstitial.this.callback.notifyClosed();
                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClickEvent(com.mobon.sdk.c.a action) {
                    // Acts only on ADCLICK while mobonAd is set.
                    if (action != com.mobon.sdk.c.a.CLOSE && action == com.mobon.sdk.c.a.ADCLICK && null != mobonAd) {
                        mobonAd.E();
                    }
                }
            });

            // J() runs last, after the listener is in place.
            adBox.J();

        } catch (Exception e) {
            AdLogger.log("259737b6-b23d-11e7-8214-02c31b446301", "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType2.TYPE_FAIL.getValue());
        }
        return "259737b6-b23d-11e7-8214-02c31b446301";
    }

}
