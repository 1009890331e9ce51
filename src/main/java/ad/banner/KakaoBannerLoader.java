/*
 * Loads a Kakao AdFit banner into an AdContainer. load creates a BannerAdView from the host's
 * current activity, sets the ad code as the client id and attaches a listener before requesting.
 * On success the listener attaches the wrapped view, binds the impression label and then reports
 * the load. On error it destroys the view and reports no-fill or failure. Clicks are forwarded to
 * the host. describeError only turns error codes into log text.
 */
package ad.banner;

import android.view.View;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;

public class KakaoBannerLoader {
    private BannerAdView bannerView = null;
    private AdConfig adConfig = null;
    private AdContainer host;
    private ArpmEntry adItem;

    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {
        this.host = host;
        this.adConfig = adConfig;
        this.adItem = adItem;

        try {
            // Built from the current activity rather than the plain context used by the other
            // loaders.
            bannerView = new BannerAdView(host.getCurrentActivity());
            bannerView.setClientId(this.adConfig.getAdCode());
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdLogger.log("5e0ce4ec-57ec-4dbd-9703-dc330d027c40", "banner AD loaded.");
                    KakaoBannerLoader.this.host.addView(KakaoBannerLoader.this.host.wrapAdView(bannerView, KakaoBannerLoader.this.adConfig));

                    //광고호출 Impression 트래킹.
                    KakaoBannerLoader.this.host.labelInfoManager.bindLabelToBanner(KakaoBannerLoader.this.adItem, KakaoBannerLoader.this.host, "5e0ce4ec-57ec-4dbd-9703-dc330d027c40");
                    // Here the label is bound before the host is told of the load, the reverse of
                    // the order used in onAdLoaded elsewhere.
                    KakaoBannerLoader.this.host.onAdLoaded(KakaoBannerLoader.this.adConfig);
                }

                @Override
                public void onAdFailed(int errorCode) {
                    // Destroys the same view that load returned, before the failure is reported.
                    bannerView.destroy();
                    AdLogger.log("5e0ce4ec-57ec-4dbd-9703-dc330d027c40", "banner onAdFailed : " + describeError(errorCode));
                    // Code 302, logged as "No Ad", is the only one reported as no-fill; every
                    // other code is reported as a failure.
                    if(errorCode == 302)
                        KakaoBannerLoader.this.host.handleNoFill(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), KakaoBannerLoader.this.adConfig);
                    else
                        KakaoBannerLoader.this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), KakaoBannerLoader.this.adConfig);
                }

                @Override
                public void onAdClicked() {
                    AdLogger.log("5e0ce4ec-57ec-4dbd-9703-dc330d027c40", "banner AD clicked.");
                    KakaoBannerLoader.this.host.onAdClicked(KakaoBannerLoader.this.adConfig);
                }
            });

            bannerView.loadAd();

        } catch (Exception ex) {
            AdLogger.log("5e0ce4ec-57ec-4dbd-9703-dc330d027c40", "Exception loadAdview : " + ex.getMessage());
            host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
        }

        // Returned before any response arrives. On a caught exception, this is whatever the field
        // held before: null on the first call.
        return bannerView;
    }

    // error code description
    private String describeError(int error) {
        // Codes outside the five cases return this empty string, so for example an unknown code
        // logs just "banner onAdFailed : " with nothing after it.
        String msg = "";

        switch (error) {
            case 202:
                msg = "Ad request failed";
                break;

            case 501:
                msg = "Failed to load ad";
                break;

            case 601:
                msg = "Error inside SDK";
                break;

            case 301:
                msg = "Invalid ad response received";
                break;

            case 302:
                msg = "No Ad";
                break;
        }

        return msg;
    }
}
