/*
 * Callbacks for a rewarded ad's lifecycle events, each taking the ad unit id as a string.
 */
package ad.bidreward;

public interface RewardEventListener {
    void onAdClicked(String adUnitId);

    void onAdClosed(String adUnitId);

    void onAdLoadFailed(String adUnitId);

    void onAdLoaded(String adUnitId);

    void onAdOpened(String adUnitId);

    void onAdShowFailed(String adUnitId);

    void onAdShown(String adUnitId);

    void onRewarded(String adUnitId);
}
