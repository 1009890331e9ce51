package ad.bidreward;

import ad.AdConfig;
import ad.AdLogger;
import ad.AdOptions;
import consent.AdNetworkNames;

/**
 * Loads one rewarded video and relays its callbacks to the RewardAd given to load(). All fields
 * are set by load(), so show() relies on a prior load().
 */
public class AdpieRewardLoader {
    private RewardAd rewardManager;
    private AdConfig adUnit = null;
    private com.prilatec.sdk.arpm.c.a adInfo    = null;
    private com.gomfactory.adpie.sdk.d_2 adpieVideoAd;
    private AdOptions settings = null;
    public AdpieRewardLoader() {

    }

    public void show() {
        this.adpieVideoAd.u();
        rewardManager.notifyShow(adUnit);
        rewardManager.adopResult.f(adInfo, rewardManager, "c7923801-a94e-11ea-8e02-021baddf8c08");
    }

    public String load(final RewardAd rewardManager, AdConfig adUnit, AdOptions settings, com.prilatec.sdk.arpm.c.a adInfo) {
        try {
            this.settings = settings;
            this.rewardManager  = rewardManager;
            this.adUnit = adUnit;
            this.adInfo     = adInfo;
            // getAdId() goes to this SDK-wide call only when t() returns false; the ad object
            // below takes getSlotId() instead.
            if(com.gomfactory.adpie.sdk.a.p().t() == false) {
                com.gomfactory.adpie.sdk.a.p().s(rewardManager.getContext(), this.adUnit.getAdId());
            }

            adpieVideoAd = new com.gomfactory.adpie.sdk.d_2(rewardManager.getContext(), this.adUnit.getSlotId());
            // Callbacks read the fields through AdpieRewardLoader.this, so a later load() on this
            // instance redirects them to the new manager and unit.
            adpieVideoAd.t(new com.gomfactory.adpie.sdk.d_2.c() {
                @Override
                public void a(int errorCode) {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoFailedToLoad : " + errorCode);
                    // Only code 100 is reported as no-fill; every other code becomes a plain
                    // failure.
                    if (errorCode == 100) {
                        AdpieRewardLoader.this.rewardManager.notifyLoadFailed(AdNetworkNames.EventType2.TYPE_NOFILL.getValue(), AdpieRewardLoader.this.adUnit);
                    }else{
                        AdpieRewardLoader.this.rewardManager.notifyLoadFailed(AdNetworkNames.EventType2.TYPE_FAIL.getValue(), AdpieRewardLoader.this.adUnit);
                    }
                }
                @Override
                public void b() {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoClicked");
                    AdpieRewardLoader.this.rewardManager.notifyClick(AdpieRewardLoader.this.adUnit);
                }
                @Override
                public void c(com.gomfactory.adpie.sdk.videoads.a result) {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoFinished");
                    switch(result) {
                        // ERROR falls through to SKIPPED, so a failed playback counts as a skip,
                        // never as complete. Close follows for every result.
                        case ERROR:
                        case SKIPPED:
                            AdpieRewardLoader.this.rewardManager.notifySkip(AdpieRewardLoader.this.adUnit);
                            break;
                        case COMPLETED:
                            AdpieRewardLoader.this.rewardManager.notifyComplete(AdpieRewardLoader.this.adUnit);
                            break;
                    }
                    AdpieRewardLoader.this.rewardManager.notifyClose(AdpieRewardLoader.this.adUnit);
                }
                @Override
                public void d() {
                    AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "onRewardedVideoLoaded");
                    // requestId is set before either branch. With auto-request, requestAd() runs
                    // instead of notifyLoaded(), so no loaded event is sent from here.
                    AdpieRewardLoader.this.rewardManager.requestId = "c7923801-a94e-11ea-8e02-021baddf8c08";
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
            adpieVideoAd.r();
        }catch (Exception e) {
            // Any exception during setup becomes a TYPE_FAIL load failure instead of propagating.
            AdLogger.log("c7923801-a94e-11ea-8e02-021baddf8c08", "Exception loadReward : " + e.getMessage());
            rewardManager.notifyLoadFailed(AdNetworkNames.EventType2.TYPE_FAIL.getValue(), adUnit);
        }

        // The same id is returned whether loading started or the catch ran.
        return "c7923801-a94e-11ea-8e02-021baddf8c08";
    }

}
