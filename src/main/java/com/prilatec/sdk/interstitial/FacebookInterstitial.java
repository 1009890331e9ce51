/*
 * Loads a Facebook Audience Network interstitial for BaseInterstitial. load() initializes
 * AudienceNetworkAds and sets the mixed-audience flag from the child-directed option. It then
 * creates the ad with the config's ad key and loads it with the listener attached through the load
 * config. The listener maps errors to NOFILL or FAIL through tryNextAd and handles success with
 * auto-show or notifyLoaded. It also forwards dismissal. show() displays the ad, reports the show
 * and binds adInfo.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;

// Facebook Interstitial
public class FacebookInterstitial {
    private AdOptions settings = null;
    private InterstitialAd interstitialAd;

    private BaseInterstitial callback = null;
    private ArpmEntry adInfo;

    public void show() {
        // Only a null ad is skipped; show() does not check a loaded state before displaying.
        if(interstitialAd != null) {
            interstitialAd.show();
            callback.notifyShown();
            callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "9868ea6b-5afd-11e7-8214-02c31b446301");
        }
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {

        this.callback = callback;
        this.settings = _settings;
        this.adInfo = _adInfo;

        final String adUnitID;
        adUnitID = "9868ea6b-5afd-11e7-8214-02c31b446301";

        try {
            // AudienceNetworkAds is initialized on every load. The mixed-audience flag follows the
            // child-directed option.
            AudienceNetworkAds.initialize(callback.getContext());
            AdSettings.setMixedAudience(settings.isChildDirected());

            interstitialAd = new InterstitialAd(callback.getContext(), config.getAdKey());
            InterstitialAd.InterstitialAdLoadConfigBuilder interstitialConfig = interstitialAd.buildLoadAdConfig();
            // The listener goes into the load config, not onto the ad object, so it must be added
            // before build() and loadAd().
            interstitialConfig.withAdListener(listener);

            interstitialAd.loadAd(interstitialConfig.build());

        } catch (Exception e) {
            // Setup exceptions are reported as FAIL so mediation continues, and the identifier is
            // still returned.
            AdLogger.log(adUnitID, "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }

        return "9868ea6b-5afd-11e7-8214-02c31b446301";
    }

    InterstitialAdListener listener = new InterstitialAdListener() {
        // Clicks and impression logging are ignored. Displayed is only logged.
        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError value) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onError : " + value.getErrorMessage());

            // An error whose code matches AdError.NO_FILL is reported as NOFILL; every other error
            // counts as FAIL.
            if (AdError.NO_FILL.getErrorCode() == value.getErrorCode()) {
                callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
            } else {
                callback.tryNextAd(EventType.TYPE_FAIL.getValue());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "interstitial AD loaded.");
            // currentAdType is set before the auto-show or notifyLoaded branch, so both see this
            // adapter's identifier.
            callback.currentAdType = "9868ea6b-5afd-11e7-8214-02c31b446301";
            if (settings.isAutoShow()) {
                callback.showAdapter();
            } else {
                callback.notifyLoaded();
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Facebook Interstitial Dismissed");
            // Dismissal is the only display event passed on to the callback.
            callback.notifyClosed();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Facebook Interstitial Displayed");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

}
