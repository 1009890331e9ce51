/*
 * Callbacks for the four interstitial outcomes: loaded, shown, closed and failed.
 */
package com.prilatec.sdk.interstitial;

public interface InterstitialEvents {

    public void onAdLoaded();

    public void onAdShown();

    public void onAdClosed();

    public void onAdFailed();
}
