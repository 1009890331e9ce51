package com.prilatec.sdk.reward.atom;

/**
 * Events of one mediation-served (HTML) reward ad.
 */
public interface RewardAtomListener {
    void onLoadAd();

    void onFailedAd();

    void onShowAd();

    void onOpenAd();

    void onClickAd();

    void onCompleteAd();

    void onSkippedAd();

    void onCloseAd();
}
