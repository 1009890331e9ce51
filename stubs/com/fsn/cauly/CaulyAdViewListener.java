// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdViewListener).
package com.fsn.cauly;

public interface CaulyAdViewListener {
    default void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {}

    default void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg) {}
}
