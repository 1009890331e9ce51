/*
 * Loads an AdPie banner into an AdContainer. load initializes the SDK with the config's ad code
 * only when the SDK reports it is not yet initialized. It then creates an AdView that spans the
 * host's width, attaches a listener and requests an ad for the config's slot id. The listener
 * later attaches the wrapped view and reports the load, a failure or a click to the host. Setup
 * exceptions are reported as TYPE_FAIL.
 */
package ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import com.gomfactory.adpie.sdk.AdPieSDK;
import com.gomfactory.adpie.sdk.AdView;
import com.mobon.sdk.RectBannerView;
import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;

public class AdpieBannerLoader {

    private AdConfig adConfig = null;

    // never assigned; load always returns null
    private RectBannerView mobonView = null;
    private AdContainer host;
    private AdView adpieView;

    /**
     * The loaded ad reaches the host only through the listener's callbacks, not through the return
     * value.
     */
    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {

        try {
            this.host = host;
            this.adConfig = adConfig;

            host.getContext();

            // SDK initialization takes the ad code, while the placement is chosen separately by
            // the slot id set on the view below.
            if(!AdPieSDK.getInstance().isInitialized()){
                AdPieSDK.getInstance().initialize(this.host.getContext(),this.adConfig.getAdCode());
            }
            adpieView = new AdView(this.host.getContext());

            // This is the host's own LayoutParams object, changed in place and then shared with
            // the ad view, so the host's params also become match-parent wide and wrap-content
            // tall. A host without LayoutParams makes this throw, which ends in the catch as
            // TYPE_FAIL.
            ViewGroup.LayoutParams params = host.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            adpieView.setLayoutParams(params);
            adpieView.setAdListener(new AdView.AdListener() {
                @Override
                public void onAdLoaded() {

                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onAdLoaded");
                    // The view is added to the host only after the SDK reports a load, wrapped by
                    // the host together with the config.
                    AdpieBannerLoader.this.host.addView(AdpieBannerLoader.this.host.wrapAdView(adpieView, AdpieBannerLoader.this.adConfig));

                    AdpieBannerLoader.this.host.onAdLoaded(AdpieBannerLoader.this.adConfig);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onAdFailedToLoad : " + errorCode);
                    // Both branches report TYPE_FAIL, so code 100 is handled like any other code
                    // and no error from this listener is reported as no-fill.
                    switch (errorCode) {
                        case 100:
                            AdpieBannerLoader.this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), AdpieBannerLoader.this.adConfig);
                            break;
                        default:
                            AdpieBannerLoader.this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), AdpieBannerLoader.this.adConfig);
                            break;
                    }
                }

                @Override
                public void onAdClicked() {
                    AdpieBannerLoader.this.host.onAdClicked(AdpieBannerLoader.this.adConfig);
                }
            });
            adpieView.setSlotId(this.adConfig.getSlotId());
            adpieView.load();

        } catch (Exception ex) {
            AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "Exception loadAdview : " + ex.getMessage());
            this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), this.adConfig);
        }

        return mobonView;
    }
}
