package ad.bidreward;

/**
 * Each method receives the id of the ad unit concerned.
 */
public interface RewardEventListener {
    void onEventA(String adUnitId);

    void onEventB(String adUnitId);

    void onEventC(String adUnitId);

    void onEventD(String adUnitId);

    void onEventE(String adUnitId);

    void onEventF(String adUnitId);

    void onEventG(String adUnitId);

    void onEventH(String adUnitId);
}
