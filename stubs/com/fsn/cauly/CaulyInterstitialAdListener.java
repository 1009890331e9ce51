// Stand-in for Cauly SDK (com.fsn.cauly.CaulyInterstitialAdListener): the failure the app listens for.
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {
    void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg);
}
