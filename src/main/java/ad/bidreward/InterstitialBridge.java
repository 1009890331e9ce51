/*
 * Wraps a BaseInterstitial for a RewardAd: create() builds it from the current activity and the
 * placement's ad settings, maps its events onto the owner's notify methods and applies the mute
 * option. load() and show() then drive that same instance.
 */
package ad.bidreward;

import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.interstitial.InterstitialEvents;

import consent.AdNetworkNames;
import ad.mediation.sdk.AdLogger;

public class InterstitialBridge {

    RewardAd owner;
    BaseInterstitial interstitial;

    InterstitialBridge(RewardAd owner) {
        this.owner = owner;
    }

    /**
     * Must run before load() or show(), both of which use the interstitial created here.
     */
    public void create() {
        interstitial = new BaseInterstitial((owner.getCurrentActivity()));
        interstitial.setAdInfo(owner.adEntry.getAdSettings());

        interstitial.setInterstitialListener(new InterstitialEvents() {
            @Override
            public void onAdFailed() {
                AdLogger.log("", "InterstitialBridge onFailedAd");
                // Failures are reported against the owner's adEntry, since this bridge has no
                // bidder config of its own.
                owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), owner.adEntry);
            }

            @Override
            public void onAdLoaded() {
                AdLogger.log("", "InterstitialBridge onLoadAd");
                owner.notifyLoaded(owner.adEntry);
            }

            @Override
            public void onAdShown() {
                AdLogger.log("", "InterstitialBridge onShowAd");
                owner.notifyShow(owner.adEntry);
            }

            @Override
            public void onAdClosed() {
                AdLogger.log("", "InterstitialBridge onCloseAd");
                // This listener has no completion callback of its own, so every close is first
                // reported as completed and then as closed, in that order.
                owner.notifyComplete(owner.adEntry);
                owner.notifyClose(owner.adEntry);
            }
        });

        interstitial.setMute(owner.options.isMute());
    }

    public void load() {
        // With show-on-load set, startLoad is used; otherwise interstitial.load() is called.
        if (owner.options.isShowOnLoad()) {
            interstitial.startLoad();
        } else {
            interstitial.load();
        }
    }

    public void show() {
        interstitial.showAdapter();
    }

}
