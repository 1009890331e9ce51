/*
 * Events of one auction: a bid result or failure for a given config, then clicks and playback
 * stages; BiddingReward installs an implementation on its RewardAd.
 */
package ad.bidreward;

import ad.mediation.sdk.AdConfig;

public interface BiddingCallback {

    public abstract void onClicked();
    public abstract void onBidResult(AdConfig adConf);
    public abstract void onFailed(String errorCode, AdConfig adConf);

    public abstract void onSkipped();
    public abstract void onShown();
    public abstract void onClosed();
    public abstract void onStarted();
    public abstract void onCompleted();
}
