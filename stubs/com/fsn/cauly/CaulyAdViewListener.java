// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdViewListener): the failure the app listens for.
package com.fsn.cauly;

public interface CaulyAdViewListener {
    void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg);
}
