/*
 * Loads and shows a rewarded ad through the Google Mobile Ads SDK with a plain publisher request
 * and no location, and reports each lifecycle step to the RewardAd manager. load() saves the
 * manager, options, ad unit and entry in fields, sets the global request configuration, then
 * starts an asynchronous load whose outcome reaches loadCallback. On a load, either the manager is
 * asked to request again or the load is reported, depending on isAutoRequest. show() does nothing
 * until an ad exists and is loaded, then plays it with the shared showCallback, which turns SDK
 * events into complete, skip, close and start reports.
 */
package ad.bidreward;

import androidx.annotation.NonNull;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;

import java.util.Arrays;
import java.util.List;

public class AdMobRewardLoader {
    private RewardAd rewardManager;
    private AdConfig adUnit = null;
    private ArpmEntry adInfo   = null;
    /**
     * Set when the user earns the reward and cleared on each load; on close it decides whether a
     * skip is reported.
     */
    private boolean rewardEarned = false;
    private RewardedAd rewardedAd;
    private AdOptions settings = null;
    public AdMobRewardLoader() {
        ;
    }

    public void show() {
        // Returns quietly if load has never created an ad, so calling show first sends no event.
        if (rewardedAd == null) {
            return;
        }

        if (rewardedAd.isLoaded()) {
            // The activity is fetched from the manager at show time rather than stored during
            // load.
            rewardedAd.show(rewardManager.getCurrentActivity(), showCallback);
            rewardManager.notifyShow(adUnit);
            rewardManager.labelInfoManager.bindLabelToReward(adInfo, rewardManager, "41350b05-4415-44b2-8e17-b5fe52d1bd6e");
        }
    }

    public String load(RewardAd rewardManager, AdConfig adUnit, AdOptions settings, ArpmEntry adInfo) {
        rewardEarned = false;
        try {
            this.rewardManager = rewardManager;
            this.settings = settings;
            this.adUnit = adUnit;
            this.adInfo    = adInfo;
            RequestConfiguration requestConfiguration =
                    new RequestConfiguration.Builder().build();
            // Test device ids are set only when the provider's id is not empty.
            if (!AdIdProvider.getTestDeviceId().isEmpty()) {
                List<String> testDeviceIds = Arrays.asList(AdIdProvider.getTestDeviceId());
                requestConfiguration =
                        requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            // The child-directed tag is added on top of the same configuration, which is applied
            // globally before the ad is created.
            MobileAds.setRequestConfiguration(this.settings.isChildDirected() ? requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build() : requestConfiguration);
            // The ad is built with the manager's context, not an activity.
            rewardedAd = new RewardedAd(rewardManager.getContext(), adUnit.getAdCode());
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            rewardedAd.loadAd(adRequest, loadCallback);
        }catch (Exception e) {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Exception loadReward : " + e.getMessage());
            rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
        }

        // The fixed id is returned even when loading failed in the catch above.
        return "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            if (rewardedAd.isLoaded()) {
                AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdLoaded");
                rewardManager.requestId = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
                // With auto request on, a successful load triggers another request instead of a
                // loaded report.
                if (settings.isAutoRequest()) {
                    rewardManager.requestAd();
                }else {
                    rewardManager.notifyLoaded(adUnit);
                }
            }
        }
        @Override
        public void onRewardedAdFailedToLoad(LoadAdError error) {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdFailedToLoad error : " + error.getCode());
            // The no-fill code maps to a no-fill event; any other code maps to a general failure.
            if (AdRequest.ERROR_CODE_NO_FILL == error.getCode()) {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adUnit);
            }else {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
            }
        }
    };

    /**
     * A single callback field is reused across every show, so its handlers always read the fields
     * from the latest load.
     */
    RewardedAdCallback showCallback = new RewardedAdCallback() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onUserEarnedReward");
            rewardEarned = true;
            rewardManager.notifyComplete(adUnit);
        }

        @Override
        public void onRewardedAdClosed() {
            // A close without an earned reward is reported as a skip first, then the close follows
            // either way.
            if (!rewardEarned) {
                AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedAdSkipped");
                rewardManager.notifySkip(adUnit);
            }
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedAdClosed");
            rewardManager.notifyClose(adUnit);
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewarded");
            // A failed show is reported only as a close, with no skip.
            rewardManager.notifyClose(adUnit);
        }

        @Override
        public void onRewardedAdOpened() {
            AdLogger.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedAdOpened");
            rewardManager.notifyStarted(adUnit);
        }
    };
}
