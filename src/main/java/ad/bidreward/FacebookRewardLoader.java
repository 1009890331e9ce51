/*
 * Loads and shows a rewarded video through the Audience Network SDK and reports each listener
 * event to the RewardAd manager. load() stores the manager, options, ad unit and entry,
 * initializes the SDK, sets the mixed-audience flag from the child-directed option, destroys any
 * earlier ad and builds a new one whose load config carries the shared adListener. When a user id
 * is present it is sent as reward data. show() plays the ad only once it exists and is loaded,
 * then reports the show and binds a label. The listener reports loads, clicks, impressions,
 * completion and closes, and maps load errors to no-fill or failure.
 */
package ad.bidreward;

import android.text.TextUtils;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import consent.AdNetworkNames;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;

public class FacebookRewardLoader {
    private RewardAd rewardManager;
    private ArpmEntry adInfo    = null;
    private RewardedVideoAd rewardedVideoAd;
    private AdOptions settings = null;
    private AdConfig adUnit = null;
    /**
     * Only the completion callback sets this, and load() clears it. On close it
     * decides whether a skip is reported.
     */
    private boolean rewardCompleted = false;
    public FacebookRewardLoader() {
    }

    public void show() {
        if (rewardedVideoAd == null) {
            return;
        }

        if (rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
            rewardManager.notifyShow(adUnit);
            rewardManager.labelInfoManager.bindLabelToReward(adInfo, rewardManager, "9868ea6b-5afd-11e7-8214-02c31b446301");
        }
    }

    public String load(RewardAd rewardManager, AdConfig adUnit, AdOptions settings, ArpmEntry adInfo) {
        this.rewardManager = rewardManager;
        this.settings = settings;
        this.adUnit = adUnit;
        this.adInfo    = adInfo;
        // Cleared before a new load so a completion from an earlier ad cannot hide a skip on the
        // next close.
        rewardCompleted = false;

        try {

            AudienceNetworkAds.initialize(rewardManager.getContext());
            // The child-directed option is passed on as the SDK's mixed-audience flag.
            AdSettings.setMixedAudience(this.settings.isChildDirected());
            // Any earlier ad is destroyed before it is replaced, so only one ad object is held at
            // a time.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
            rewardedVideoAd = new RewardedVideoAd(rewardManager.getContext(), adUnit.getAdCode());
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadAdConfigBuilder = rewardedVideoAd.buildLoadAdConfig();
            loadAdConfigBuilder.withAdListener(adListener);

            // Reward data with the user id is attached only when that id is not empty.
            if (!TextUtils.isEmpty(this.settings.getUserId())) {
                RewardData reward = new RewardData(this.settings.getUserId(), "YOUR_REWARD");
                loadAdConfigBuilder.withRewardData(reward);
            }

            rewardedVideoAd.loadAd(loadAdConfigBuilder.build());
        }catch (Exception e) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Exception loadReward : " + e.getMessage());
            rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
        }

        // The fixed id is returned even after a failure was reported in the catch.
        return "9868ea6b-5afd-11e7-8214-02c31b446301";
    }

    /**
     * One listener instance serves every ad this loader creates, so it always reports against the
     * fields from the latest load.
     */
    private RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoCompleted() {
            // Rewarded Video View Complete - the video has been played to the end.
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onRewardedVideoCompleted");
            rewardCompleted = true;
            rewardManager.notifyComplete(adUnit);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Rewarded video ad was loaded.
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onAdLoaded");
            rewardManager.requestId = "9868ea6b-5afd-11e7-8214-02c31b446301";
            // With auto request on, a load triggers another request through the manager instead of
            // a loaded report.
            if (settings.isAutoRequest()) {
                rewardManager.requestAd();
            }else {
                rewardManager.notifyLoaded(adUnit);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Rewarded video ad clicked
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onAdClicked");
            rewardManager.notifyClick(adUnit);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onLoggingImpression");
            // The SDK's impression event is what this loader reports to the manager as the start
            // of the ad.
            rewardManager.notifyStarted(adUnit);
        }

        @Override
        public void onRewardedVideoClosed() {
            // Rewarded Video View Closed
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onRewardedVideoClosed");
            // A close with no completion since the last load is reported as a skip before the
            // close.
            if (rewardCompleted == false) {
                rewardManager.notifySkip(adUnit);
            }

            rewardManager.notifyClose(adUnit);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Rewarded video ad failed to load
            AdLogger.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onError :" + error.getErrorMessage());

            // Error code 1001 is reported as no-fill; any other code is reported as a general
            // failure.
            if (error.getErrorCode() == 1001) {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adUnit);
            }else {
                rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
            }
        }
    };
}
