/*
 * Loads an Audience Network banner into an AdContainer. load initializes the SDK, sets the
 * mixed-audience flag from the host's child-directed setting, creates the AdView on the first call
 * only, and requests an ad with the shared listener. The listener reads the fields load stored: it
 * attaches the wrapped view, reports the load and binds the impression label, and forwards clicks
 * and errors to the host. load returns the host rather than the ad view.
 */
package ad.banner;

import android.view.View;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;

public class FacebookBannerLoader {

    private AdConfig adConfig;

    private AdView adView = null;
    private AdContainer host;
    private ArpmEntry adItem;


    private AdListener adListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onError : " + adError.getErrorMessage());
            // Error code 1001 is the only one reported as no-fill; every other error is reported
            // as a failure.
            if (adError.getErrorCode() == 1001)
                host.handleNoFill(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adConfig);
            else
                host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
        }

        @Override
        public void onAdLoaded(Ad ad) {

            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "banner AD loaded.");

            host.addView(host.wrapAdView(adView, adConfig));
            host.onAdLoaded(adConfig);

            //광고호출 Impression 트래킹.
            host.labelInfoManager.bindLabelToBanner(adItem, host, "9868ea6b-5afd-11e7-8214-02c31b446301");
        }

        // Nothing is done here; in this class, impression tracking goes through the label binding
        // in onAdLoaded.
        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "banner AD clicked.");
            host.onAdClicked(adConfig);
        }
    };

    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {

        this.host = host;
        this.adItem = adItem;
        this.adConfig = adConfig;

        try {
            AudienceNetworkAds.initialize(host.getContext());
            AdSettings.setMixedAudience(host.childDirectedConfig.isChildDirected());

            // The view is built once per loader and then reused. The size and ad code from the
            // first call stay in effect even if a later call passes a different config. "300x250"
            // gets RECTANGLE_HEIGHT_250 and every other size, including "320x100", gets
            // BANNER_HEIGHT_50.
            if(adView == null){
                if (this.adConfig.getSize().equals("300x250")) {
                    adView = new AdView(host.getContext(), this.adConfig.getAdCode(), AdSize.RECTANGLE_HEIGHT_250);
                } else {
                    adView = new AdView(host.getContext(), this.adConfig.getAdCode(), AdSize.BANNER_HEIGHT_50);
                }
            }

            AdView.AdViewLoadConfigBuilder buildLoadAdConfig = adView.buildLoadAdConfig();
            buildLoadAdConfig.withAdListener(adListener);

            adView.loadAd(buildLoadAdConfig.build());

        } catch (Exception ex) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Exception loadAdview : " + ex.getMessage());
            this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), this.adConfig);
        }

        // The host is returned in every case, including after a caught exception.
        return this.host;
    }
}
