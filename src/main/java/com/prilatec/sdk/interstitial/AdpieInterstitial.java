/*
 * Loads an AdPie interstitial for BaseInterstitial and reports its outcome back. load() stores its
 * arguments and initializes the AdPie SDK once per process. It then builds the ad, attaches an
 * anonymous listener and calls load(). The listener maps failures to NOFILL or FAIL through
 * tryNextAd. On success it records currentAdType and either shows at once or calls notifyLoaded.
 * Dismissal is forwarded as notifyClosed. show() displays the ad, reports the show and binds
 * adInfo.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;

public class AdpieInterstitial {

    private AdConfig adConfig = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private com.gomfactory.adpie.sdk.InterstitialAd adpieAd;
    private ArpmEntry adInfo = null;

    /**
     * Call only after load. adpieAd, callback and adInfo are set there, and they are reported
     * right after show() is called.
     */
    public void show() {
        adpieAd.show();
        callback.notifyShown();
        callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "c7923801-a94e-11ea-8e02-021baddf8c08");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {
        try {
            this.settings = _settings;
            this.callback = callback;
            this.adConfig = config;
            this.adInfo = _adInfo;

            final String adUnitID;
            // adUnitID is only the fixed identifier used as the log tag and as currentAdType. The
            // real keys come from config.
            adUnitID = "c7923801-a94e-11ea-8e02-021baddf8c08";

            // initialize() runs with the app-level ad key only while isInitialized() returns false. Each ad object
            // below gets the slot key instead.
            if (com.gomfactory.adpie.sdk.AdPieSDK.getInstance().isInitialized() == false) {
                com.gomfactory.adpie.sdk.AdPieSDK.getInstance().initialize(callback.getContext(), config.getAdKey());
            }

            // Each load replaces adpieAd with a new ad object, so show() always targets the most
            // recent load.
            adpieAd = new com.gomfactory.adpie.sdk.InterstitialAd(callback.getContext(), config.getSlotKey());
            adpieAd.setAdListener(new com.gomfactory.adpie.sdk.InterstitialAd.InterstitialAdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogger.log(adUnitID, "onAdFailedToLoad : " + errorCode);
                    // Error code 100 is reported as NOFILL; any other code is reported as FAIL.
                    if (errorCode == 100) {
                        AdpieInterstitial.this.callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
                    } else {
                        AdpieInterstitial.this.callback.tryNextAd(EventType.TYPE_FAIL.getValue());
                    }
                }

                @Override
                public void onAdLoaded() {
                    AdLogger.log(adUnitID, "onAdLoaded");

                    // The identifier is recorded before the auto-show or notifyLoaded branch runs.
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
                    // Dismissal is the only display event forwarded to the callback. Shown and
                    // clicked are just logged.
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

            // The request starts only after the listener is attached, so no outcome can arrive
            // before there is a handler.
            adpieAd.load();

        } catch (Exception e) {
            // Any exception during setup is reported as FAIL so mediation moves on, and the
            // identifier is still returned.
            AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "Exception load interstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }

        return "c7923801-a94e-11ea-8e02-021baddf8c08";
    }
}
