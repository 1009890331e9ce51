// Stand-in for Cauly SDK (com.fsn.cauly.CaulyInterstitialAdListener).
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {
    default void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd) {}

    default void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg) {}

    default void onClosedInterstitialAd(CaulyInterstitialAd ad) {}
}
