// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.AudienceNetworkAds): nothing to start without a network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {}
}
