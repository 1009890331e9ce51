package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import lib.mediation.core.AdConfig;
import lib.mediation.core.AdLogger;
import lib.mediation.core.AdOptions;
import consent.EventType2;
import lib.mediation.core.util.device.ConsentChecker;
import f.c.a.l_2;
import f.c.a.o;
import f.c.a.p;

public class InterstitialRequestLoader {

    private o interstitial;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private ArpmEntry adInfo;

    /**
     * This does nothing until load has built interstitial, so calling show before load has no
     * effect.
     */
    public void show() {
        if (interstitial == null) {
            return;
        }

        interstitial.g();
        callback.notifyShown();
        callback.arpmParser.report(adInfo, callback, "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {

        this.callback = callback;
        this.settings = _settings;
        this.adInfo = _adInfo;

        final String adUnitID;
        adUnitID = "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63";

            try {
                l_2 adRequestBuilder = new l_2(config.getAdKey());
                adRequestBuilder.a("all");
                adRequestBuilder.j("all");
                // Consent state is read again from the device on every load.
                adRequestBuilder.i(new ConsentChecker(callback.getContext()).getConsentState());
                // The child-directed flag comes from the caller's options and goes on the request.
                adRequestBuilder.n(settings.isChildDirected());

                interstitial = new o();
                interstitial.e(adRequestBuilder.e());
                // The failure listener is attached before d() is handed the current activity.
                interstitial.f(failureListener);
                interstitial.d(callback.getCurrentActivity());

            } catch (Exception e) {
                AdLogger.log(adUnitID, "Exception loadInterstitial : " + e.getMessage());
                // A setup exception is reported as a failure, unlike listener failures, which are
                // reported as no fill.
                callback.tryNextAd(EventType2.TYPE_FAIL.getValue());
            }

        return "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63";
    }

    /**
     * Every listener failure is reported as no fill, whatever the code or message.
     */
    p failureListener = new p() {
        @Override
        public void onFailedToReceiveInterstitialAd(o interstitialAd, int i, String s) {
            AdLogger.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "onFailedToReceiveInterstitialAd");
            callback.tryNextAd(EventType2.TYPE_NOFILL.getValue());
        }
    };

}
