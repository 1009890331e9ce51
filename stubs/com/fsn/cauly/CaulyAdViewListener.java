// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdViewListener): the load and the failure the app listens for.
package com.fsn.cauly;

public interface CaulyAdViewListener {
    void onReceiveAd(CaulyAdView adView, boolean isChargeableAd);

    void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg);
}
