/*
 * Requests a Cauly interstitial for BaseInterstitial, built with the ad key, consent state and
 * child-directed flag. The request is tied to the current activity. Only failures are handled, and
 * each one is reported to the callback as NOFILL. show() displays the created ad, reports the show
 * and binds adInfo to the callback.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;
import device.info.AdTypeChecker.ConsentChecker;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;

public class CaulyInterstitial {

    private CaulyInterstitialAd interstitial;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private ArpmEntry adInfo;

    public void show() {
        // If no ad has been created, show() returns without reporting anything to the callback.
        if (interstitial == null) {
            return;
        }

        interstitial.show();
        callback.notifyShown();
        callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions settings, ArpmEntry labelEntry) {

        this.callback = callback;
        this.settings = settings;
        this.adInfo = labelEntry;

        final String adUnitID;
        adUnitID = "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63";

            try {
                CaulyAdInfoBuilder adRequestBuilder = new CaulyAdInfoBuilder(config.getAdKey());
                // Age and gender targeting are both "all". Consent comes from ConsentChecker on
                // the callback's context, and the child-directed flag comes from the options.
                adRequestBuilder.age("all");
                adRequestBuilder.gender("all");
                adRequestBuilder.gdprConsentAvailable(new ConsentChecker(callback.getContext()).getConsentState());
                adRequestBuilder.tagForChildDirectedTreatment(settings.isChildDirected());

                interstitial = new CaulyInterstitialAd();
                interstitial.setAdInfo(adRequestBuilder.build());
                // The failure listener is attached before requestInterstitialAd() is handed the current activity.
                interstitial.setInterstialAdListener(failureListener);
                interstitial.requestInterstitialAd(callback.getCurrentActivity());

            } catch (Exception e) {
                // A setup exception is reported as FAIL, not NOFILL. The identifier is returned
                // either way.
                AdLogger.log(adUnitID, "Exception loadInterstitial : " + e.getMessage());
                callback.tryNextAd(EventType.TYPE_FAIL.getValue());
            }

        return "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63";
    }

    /**
     * Every failed request is reported as NOFILL, whatever errorCode and message are.
     */
    CaulyInterstitialAdListener failureListener = new CaulyInterstitialAdListener() {
        @Override
        public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd interstitialAd, int errorCode, String message) {
            AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "onFailedToReceiveInterstitialAd");
            callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
        }
    };

}
