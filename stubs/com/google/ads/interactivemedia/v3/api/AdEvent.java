// Stand-in for the IMA SDK's AdEvent (the stand-in loader loads no ad, so none is sent).
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType { LOADED, STARTED, ALL_ADS_COMPLETED }
}
