package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import lib.mediation.core.AdConfig;
import lib.mediation.core.AdLogger;
import lib.mediation.core.AdOptions;
import consent.EventType2;

/**
 * Interstitial adapter for one network. It keeps the callback, options and entry from load, and
 * show() and the listener later use them.
 */
public class AdpieInterstitial {

    private AdConfig adConfig = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private com.gomfactory.adpie.sdk.c adpieAd;
    private ArpmEntry adInfo = null;

    /**
     * Call only after load. adpieAd, callback and adInfo are set there, and they are reported
     * right after t() is called.
     */
    public void show() {
        adpieAd.t();
        callback.notifyShown();
        callback.arpmParser.report(adInfo, callback, "c7923801-a94e-11ea-8e02-021baddf8c08");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {
        try {
            this.settings = _settings;
            this.callback = callback;
            this.adConfig = config;
            this.adInfo = _adInfo;

            final String adUnitID;
            adUnitID = "c7923801-a94e-11ea-8e02-021baddf8c08";

            // s() runs with the app-level ad key only while t() returns false. Each ad object
            // below gets the slot key instead.
            if (com.gomfactory.adpie.sdk.a.p().t() == false) {
                com.gomfactory.adpie.sdk.a.p().s(callback.getContext(), config.getAdKey());
            }

            adpieAd = new com.gomfactory.adpie.sdk.c(callback.getContext(), config.getSlotKey());
            adpieAd.s(new com.gomfactory.adpie.sdk.c.d_2() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogger.log(adUnitID, "onAdFailedToLoad : " + errorCode);
                    // Error code 100 is reported as no fill. Every other code is reported as a
                    // failure.
                    if (errorCode == 100) {
                        AdpieInterstitial.this.callback.tryNextAd(EventType2.TYPE_NOFILL.getValue());
                    } else {
                        AdpieInterstitial.this.callback.tryNextAd(EventType2.TYPE_FAIL.getValue());
                    }
                }

                @Override
                public void onAdLoaded() {
                    AdLogger.log(adUnitID, "onAdLoaded");

                    // currentAdType is set before either branch, so it already names this adapter
                    // when showAdapter or notifyLoaded runs.
                    AdpieInterstitial.this.callback.currentAdType = adUnitID;
                    if (settings.isAutoShow()) {
                        AdpieInterstitial.this.callback.showAdapter();
                    } else {
                        AdpieInterstitial.this.callback.notifyLoaded();
                    }
                }

                @Override
                public void onAdDismissed() {
                    AdLogger.log(adUnitID, "onAdDismissed");
                    AdpieInterstitial.this.callback.notifyClosed();
                }

                @Override
                public void onAdShown() {
                    AdLogger.log(adUnitID, "onAdShown");
                }

                @Override
                public void onAdClicked() {
                    AdLogger.log(adUnitID, "onAdClicked");
                }
            });

            adpieAd.q();

        } catch (Exception e) {
            // Any setup exception sends mediation to the next ad as a failure. The adapter id is
            // still returned.
            AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "Exception load interstitial : " + e.getMessage());
            callback.tryNextAd(EventType2.TYPE_FAIL.getValue());
        }

        // This is the same id that tags this adapter's logs and currentAdType.
        return "c7923801-a94e-11ea-8e02-021baddf8c08";
    }
}
