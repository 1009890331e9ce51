// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.doubleclick.PublisherAdRequest): a request with no targeting.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest extends AdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
