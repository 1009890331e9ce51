/*
 * Loads one banner through PublisherAdView and reports the result to an AdContainer. load stores
 * the host, config and entry in fields, builds the view with a size chosen from the config's size
 * string, installs a process-wide request configuration and starts an asynchronous request. The
 * single adListener reads those same fields when the SDK calls back: it attaches the wrapped view
 * and reports load, click, close or failure to the host. load must therefore run before any
 * callback, and a later load on the same instance replaces what the listener reads. Setup
 * exceptions are caught and reported as TYPE_FAIL instead of being thrown.
 */
package ad.banner;

import android.graphics.Color;
import android.view.View;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import ad.sdk.core.banner.AdContainer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;

import java.util.Arrays;
import java.util.List;

public class AdManagerBannerLoader {
    private PublisherAdView publisherAdView = null;
    private AdConfig adConfig = null;
    private AdContainer host;
    private ArpmEntry adItem;
    /**
     * Created once per loader; it reads host, adConfig, adItem and publisherAdView when each
     * callback fires, so it acts on whatever the most recent load call stored.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdClosed");
            if (host != null)
                host.cleanup();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // The switch only picks a label for the log. Any code outside the four cases leaves it
            // empty, so only the number is logged. For example, a no-fill code logs
            // "onAdFailedToLoad : No fill " followed by the code.
            String log = "";
            switch (loadAdError.getCode()) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    log = "Internal error ";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    log = "Invalid request ";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    log = "Network Error ";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    log = "No fill ";
                    break;
            }
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdFailedToLoad : " + log + loadAdError.getCode());
            if (host != null) {
                // Only the no-fill code becomes TYPE_NOFILL. Internal, invalid-request, network
                // and any other codes all become TYPE_FAIL, so the host can tell empty inventory
                // apart from an error.
                if (AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()) {
                    host.handleNoFill(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adConfig);
                } else {
                    host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adConfig);
                }
            }
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the application is the one event here that is forwarded to the host as a
            // click.
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdLeftApplication");
            if (host != null)
                host.onAdClicked(adConfig);
        }

        @Override
        public void onAdLoaded() {

            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "banner AD loaded.");
            // The view is attached only after a successful load, through the host's wrapper. The
            // steps then run in order: clear the background so only the ad shows, report the load,
            // then bind the label for impression tracking.
            host.addView(host.wrapAdView(publisherAdView, adConfig));
            host.setBackgroundColor(Color.TRANSPARENT);
            //광고 호출 성공시 콜백 전달
            host.onAdLoaded(adConfig);

            //광고호출 Impression 트래킹.
            host.labelInfoManager.bindLabelToBanner(adItem, host, "41350b05-4415-44b2-8e17-b5fe52d1bd6e");

        }

        @Override
        public void onAdOpened() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdOpened");
        }
    };

    /**
     * Returns the view at once, before any ad has loaded; the outcome reaches the host later
     * through adListener. If the constructor throws, the returned value is whatever the field held
     * before: null on the first call, otherwise the previous call's view.
     */
    public View load(AdContainer host, AdConfig adConfig, ArpmEntry adItem) {
        this.host = host;
        this.adItem = adItem;
        this.adConfig = adConfig;

        try {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Adcode : " + adConfig.getAdCode());

            publisherAdView = new PublisherAdView(host.getContext());
            publisherAdView.setAdUnitId(this.adConfig.getAdCode());

            // "320x100" gives LARGE_BANNER, "300x250" gives MEDIUM_RECTANGLE, and any other string
            // gives BANNER. A null size throws here and ends in the catch as TYPE_FAIL.
            if (adConfig.getSize().equals("320x100")) {
                // 특정 배너 규격의 코드가 100(320x100) 일 경우
                publisherAdView.setAdSizes(AdSize.LARGE_BANNER);
            } else if (adConfig.getSize().equals("300x250")) {
                // 특정 배너 규격의 코드가 250(300x250) 일 경우
                publisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            } else {
                // (기본값 320x50)
                publisherAdView.setAdSizes(AdSize.BANNER);
            }


            publisherAdView.setAdListener(adListener);

            // RequestConfiguration is immutable, so each optional setting below is applied by
            // copying through toBuilder() and rebuilding. Starting from an empty builder means the
            // result holds only the settings added here.
            RequestConfiguration.Builder requestBuilder = new RequestConfiguration.Builder();
            RequestConfiguration requestConfig = requestBuilder.build();

            String deviceId = AdIdProvider.getTestDeviceId();
            // An empty id means no test devices are registered for this request.
            if (!deviceId.isEmpty()) {
                List<String> testDeviceIds = Arrays.asList(AdIdProvider.getTestDeviceId());
                requestBuilder = requestConfig.toBuilder().setTestDeviceIds(testDeviceIds);
                requestConfig = requestBuilder.build();
            }

            if (host.childDirectedConfig.isChildDirected()) {
                requestBuilder = requestConfig.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                requestConfig = requestBuilder.build();
            }
            // This sets the configuration for the whole process, so it also affects other ad
            // requests made through MobileAds after this point.
            MobileAds.setRequestConfiguration(requestConfig);

            // AdView 에 로드할 AdRequest 객체 생성
            PublisherAdRequest request = new PublisherAdRequest.Builder().build();

            // AdView 에 AdRequest 를 로드
            publisherAdView.loadAd(request);

        } catch (Exception ex) {
            // A setup failure is reported as TYPE_FAIL, the same type used for non-no-fill load
            // errors.
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Exception loadAdview : " + ex.getMessage());
            this.host.handleNoFill(AdNetworkNames.EventType.TYPE_FAIL.getValue(), this.adConfig);
        }

        return publisherAdView;
    }
}
