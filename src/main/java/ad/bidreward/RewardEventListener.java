package ad.bidreward;

/**
 * Each method receives the id of the ad unit concerned.
 */
public interface RewardEventListener {
    void onAdShown(String adUnitId);

    void onAdShowFailed(String adUnitId);

    void onAdLoaded(String adUnitId);

    void onAdClicked(String adUnitId);

    void onAdLoadFailed(String adUnitId);

    void onAdClosed(String adUnitId);

    void onAdOpened(String adUnitId);

    void onRewarded(String adUnitId);
}
