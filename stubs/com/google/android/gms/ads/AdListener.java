// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.AdListener): banner and interstitial events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    /** @deprecated as in 19.x; the stand-ins report a failure through onAdFailedToLoad(LoadAdError), which calls this. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdLeftApplication() {}
}
