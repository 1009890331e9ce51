// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.doubleclick.PublisherAdView): an AdView that takes its size from setAdSizes.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    /** The placeholder takes the first size. */
    public void setAdSizes(AdSize... adSizes) {
        setAdSize(adSizes[0]);
    }
}
