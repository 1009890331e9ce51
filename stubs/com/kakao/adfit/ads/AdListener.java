// Stand-in for Kakao AdFit SDK 3.x (com.kakao.adfit.ads.AdListener).
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
