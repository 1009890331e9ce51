// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.Ad): what a callback is about (the app reads nothing from it).
package com.facebook.ads;

public interface Ad {
}
