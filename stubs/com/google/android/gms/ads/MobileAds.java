// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.MobileAds): process-wide settings, which the stand-ins have no ad server to
// pass on to, so there is nothing to start or keep.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}

    public static void setAppMuted(boolean muted) {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
