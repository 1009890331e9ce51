// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.AdSettings): the mixed-audience flag, which the stand-ins have
// no ad server to pass on to.
package com.facebook.ads;

public class AdSettings {
    public static void setMixedAudience(boolean mixedAudience) {}
}
