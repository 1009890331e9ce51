/*
 * Loads and shows a rewarded video through the AdPie SDK and turns its listener events into
 * reports to the RewardAd manager. load() stores the manager, ad unit, options and entry,
 * initializes the SDK once per process, creates the ad for the unit's slot id and attaches a
 * listener before calling load. The listener reads the stored fields through the outer instance,
 * so reports always use the values from the latest load. A finished video is reported as complete
 * or skip by its finish state, and a close is reported after either. show() hands straight to the
 * SDK and reports the show without checking whether an ad is loaded.
 */
package ad.bidreward;

import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import consent.AdNetworkNames;

public class AdpieRewardLoader {
    private RewardAd rewardManager;
    private AdConfig adUnit = null;
    private com.prilatec.sdk.arpm.entry.ArpmEntry adInfo    = null;
    private com.gomfactory.adpie.sdk.RewardedVideoAd adpieVideoAd;
    private AdOptions settings = null;
    public AdpieRewardLoader() {

    }

    /**
     * Calls the SDK's show with no load-state check, then reports the show and binds the label
     * under this loader's id.
     */
    public void show() {
        this.adpieVideoAd.show();
        rewardManager.notifyShow(adUnit);
        rewardManager.labelInfoManager.bindLabelToReward(adInfo, rewardManager, "c7923801-a94e-11ea-8e02-021baddf8c08");
    }

    /**
     * The parameter rewardManager shadows the field, which is why the listener refers to
     * AdpieRewardLoader.this to reach the stored fields.
     */
    public String load(final RewardAd rewardManager, AdConfig adUnit, AdOptions settings, com.prilatec.sdk.arpm.entry.ArpmEntry adInfo) {
        try {
            this.settings = settings;
            this.rewardManager  = rewardManager;
            this.adUnit = adUnit;
            this.adInfo     = adInfo;
            // getAdCode() goes to this SDK-wide call only when isInitialized() returns false; the ad object
            // below takes getSlotId() instead.
            if(com.gomfactory.adpie.sdk.AdPieSDK.getInstance().isInitialized() == false) {
                com.gomfactory.adpie.sdk.AdPieSDK.getInstance().initialize(rewardManager.getContext(), this.adUnit.getAdCode());
            }

            adpieVideoAd = new com.gomfactory.adpie.sdk.RewardedVideoAd(rewardManager.getContext(), this.adUnit.getSlotId());
            // The listener is attached before load() is called, so every load result reaches it.
            adpieVideoAd.setAdListener(new com.gomfactory.adpie.sdk.RewardedVideoAd.RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoFailedToLoad(int errorCode) {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoFailedToLoad : " + errorCode);
                    // Error code 100 is reported as no-fill; any other code is reported as a
                    // general failure.
                    if (errorCode == 100) {
                        AdpieRewardLoader.this.rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), AdpieRewardLoader.this.adUnit);
                    }else{
                        AdpieRewardLoader.this.rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), AdpieRewardLoader.this.adUnit);
                    }
                }
                @Override
                public void onRewardedVideoClicked() {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoClicked");
                    AdpieRewardLoader.this.rewardManager.notifyClick(AdpieRewardLoader.this.adUnit);
                }
                @Override
                public void onRewardedVideoFinished(com.gomfactory.adpie.sdk.videoads.FinishState result) {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoFinished");
                    // ERROR and SKIPPED both fall through to a skip report; any state not listed
                    // here reports neither skip nor complete.
                    switch(result) {
                        case ERROR:
                        case SKIPPED:
                            AdpieRewardLoader.this.rewardManager.notifySkip(AdpieRewardLoader.this.adUnit);
                            break;
                        case COMPLETED:
                            AdpieRewardLoader.this.rewardManager.notifyComplete(AdpieRewardLoader.this.adUnit);
                            break;
                    }
                    // Close is reported after the finish state, whatever that state was.
                    AdpieRewardLoader.this.rewardManager.notifyClose(AdpieRewardLoader.this.adUnit);
                }
                @Override
                public void onRewardedVideoLoaded() {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoLoaded");
                    AdpieRewardLoader.this.rewardManager.requestId = "c7923801-a94e-11ea-8e02-021baddf8c08";
                    // With auto request on, a load triggers another request through the manager
                    // instead of a loaded report.
                    if (AdpieRewardLoader.this.settings.isAutoRequest()) {
                        AdpieRewardLoader.this.rewardManager.requestAd();
                    }else {
                        AdpieRewardLoader.this.rewardManager.notifyLoaded(AdpieRewardLoader.this.adUnit);
                    }
                }
                @Override
                public void onRewardedVideoStarted() {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoStarted");
                    AdpieRewardLoader.this.rewardManager.notifyStarted(AdpieRewardLoader.this.adUnit);
                }
            });
            adpieVideoAd.load();
        }catch (Exception e) {
            AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "Exception loadReward : " + e.getMessage());
            rewardManager.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adUnit);
        }

        // The same fixed id is returned even when the catch reported a failure.
        return "c7923801-a94e-11ea-8e02-021baddf8c08";
    }

}
