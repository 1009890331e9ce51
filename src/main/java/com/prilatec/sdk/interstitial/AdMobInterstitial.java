/*
 * Wraps one Google Mobile Ads interstitial behind the load/show pair that BaseInterstitial drives.
 * load() stores the callback, options and ArpmEntry, may initialize MobileAds, applies a
 * process-wide RequestConfiguration, then starts a request. Results arrive in the listener: a load
 * error becomes a NOFILL or FAIL report through tryNextAd, and success either shows at once or
 * calls notifyLoaded. show() reports the display and binds adInfo to the callback. The same
 * constant identifier is returned by load() and tags every log line.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;

import java.util.Arrays;
import java.util.List;

// Admob Interstitial
public class AdMobInterstitial {
    private InterstitialAd interstitialAd = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private ArpmEntry adInfo;

    public void show() {
        // If load() never created the ad or it has not finished loading, nothing happens and the
        // callback hears nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            callback.notifyShown();
            callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "ce56da00-1a18-11e9-9ed2-02c31b446301");
        }
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {

        try {
            this.callback = callback;
            this.settings = _settings;
            this.adInfo = _adInfo;

            // Initialization and muting apply to MobileAds as a whole, so they run only when the
            // options ask for them.
            if (_settings.shouldInitSdk()) {
                MobileAds.initialize(callback.getContext());
                MobileAds.setAppMuted(true);
            }

            interstitialAd = new InterstitialAd(callback.getContext());
            interstitialAd.setAdUnitId(config.getAdKey());

            RequestConfiguration configuration;
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

            // Starts from an empty configuration. Each optional setting rebuilds it through
            // toBuilder(), so earlier settings carry over.
            configuration = builder.build();
            String testDeviceID = AdIdProvider.getTestDeviceId();
            // An empty test device id leaves the test device list unset.
            if (testDeviceID.isEmpty() == false) {
                List testDeviceIds = Arrays.asList(testDeviceID);
                configuration = configuration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            if (settings.isChildDirected()) {
                configuration = configuration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }

            // setRequestConfiguration is global to MobileAds, so it also applies to later requests
            // made elsewhere in the process.
            MobileAds.setRequestConfiguration(configuration);

            AdRequest request = new AdRequest.Builder().build();

            interstitialAd.loadAd(request);
            interstitialAd.setAdListener(listener);

        } catch (Exception e) {
            // Any setup exception becomes a FAIL report so mediation moves to the next network.
            // The identifier is still returned.
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }
        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    private AdListener listener = new AdListener() {
        @Override
        public void onAdOpened() {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdOpened");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError i) {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToLoad : " + i.getCode());

            // Only the no-fill code is reported as NOFILL; every other load error counts as FAIL.
            if (AdRequest.ERROR_CODE_NO_FILL == i.getCode()) {
                callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
            } else {
                callback.tryNextAd(EventType.TYPE_FAIL.getValue());
            }
        }

        @Override
        public void onAdLoaded() {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "interstitial AD loaded.");
            // The identifier is recorded on the callback before either branch, so it is already
            // set when showAdapter() or notifyLoaded() runs.
            callback.currentAdType = "ce56da00-1a18-11e9-9ed2-02c31b446301";
            if (settings.isAutoShow()) {
                callback.showAdapter();
            } else {
                callback.notifyLoaded();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdClosed");
            // Only closing is forwarded to the callback; opening and leaving the app are just
            // logged.
            callback.notifyClosed();
        }

        @Override
        public void onAdLeftApplication() {
            AdLogger.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdLeftApplication");
        }
    };
}
