// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.doubleclick.PublisherInterstitialAd): an InterstitialAd.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
