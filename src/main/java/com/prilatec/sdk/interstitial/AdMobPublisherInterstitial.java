/*
 * Loads and shows a Google Mobile Ads publisher interstitial for BaseInterstitial, following the
 * same sequence as the plain interstitial adapter. load() keeps the callback, options and
 * ArpmEntry, may initialize MobileAds, and sets the global RequestConfiguration before it creates
 * the ad. It then sends an empty PublisherAdRequest. The listener turns load errors into NOFILL or
 * FAIL reports through tryNextAd, and turns success into an automatic show or notifyLoaded. show()
 * reports the display and binds adInfo only when the ad has loaded; otherwise it just logs.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames.EventType;

import java.util.Arrays;
import java.util.List;

public class AdMobPublisherInterstitial {
    private PublisherInterstitialAd publisherAd = null;
    private AdOptions settings = null;
    private BaseInterstitial callback = null;
    private ArpmEntry adInfo;

    public void show() {
        // A null ad means load() never ran or threw before creating it, and show() then does
        // nothing.
        if (publisherAd != null) {
            if (publisherAd.isLoaded()) {
                publisherAd.show();
                callback.notifyShown();
                callback.arpmParser.bindLabelToInterstitial(adInfo, callback, "41350b05-4415-44b2-8e17-b5fe52d1bd6e");
            } else {
                // A created but unloaded ad is only logged, and nothing is reported to the
                // callback.
                AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Load Is Fail ");
            }
        }
    }

    public String load(BaseInterstitial callback, AdConfig config, AdOptions _settings, ArpmEntry _adInfo) {

        try {
            this.callback = callback;
            this.settings = _settings;
            this.adInfo = _adInfo;

            // MobileAds is initialized and muted only when the options request it, because both
            // act process-wide.
            if (_settings.shouldInitSdk()) {
                MobileAds.initialize(callback.getContext());
                MobileAds.setAppMuted(true);
            }

                RequestConfiguration configuration;
                RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

                // The configuration is rebuilt through toBuilder() for each optional setting, so
                // the test-device and child-directed settings can both apply.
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

                // The global configuration is applied before the ad object is created and before
                // loadAd(), so it covers this request.
                MobileAds.setRequestConfiguration(configuration);

            publisherAd = new PublisherInterstitialAd(callback.getContext());
            publisherAd.setAdUnitId(config.getAdKey());

            // The publisher request has no settings of its own. Child-directed and test-device
            // settings reach it only through the global configuration.
            PublisherAdRequest.Builder builder2 = new PublisherAdRequest.Builder();
            PublisherAdRequest request = builder2.build();

            publisherAd.loadAd(request);
            publisherAd.setAdListener(listener);
        } catch (Exception e) {
            // Setup exceptions are reported as FAIL so mediation can continue, and the identifier
            // is still returned.
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Exception loadInterstitial : " + e.getMessage());
            callback.tryNextAd(EventType.TYPE_FAIL.getValue());
        }

        return "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    private AdListener listener = new AdListener() {
        @Override
        public void onAdOpened() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdOpened");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError i) {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdFailedToLoad : " + i.getCode());

            // Only the no-fill error code maps to NOFILL; any other code maps to FAIL.
            if (AdRequest.ERROR_CODE_NO_FILL == i.getCode()) {
                callback.tryNextAd(EventType.TYPE_NOFILL.getValue());
            } else {
                callback.tryNextAd(EventType.TYPE_FAIL.getValue());
            }
        }

        @Override
        public void onAdLoaded() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "interstitial AD loaded.");
            // currentAdType is set before the auto-show or notifyLoaded branch, so both see this
            // adapter's identifier.
            callback.currentAdType = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
            if (settings.isAutoShow()) {
                callback.showAdapter();
            } else {
                callback.notifyLoaded();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdClosed");
            // Closing is forwarded to the callback; opening and leaving the application are only
            // logged.
            callback.notifyClosed();
        }

        @Override
        public void onAdLeftApplication() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdLeftApplication");
        }
    };

}
