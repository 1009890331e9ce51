// Stand-in for the IMA SDK's AdsRequest.
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {
    String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
    }
}
