// Stand-in for Mobon SDK (com.mobon.sdk.Key): interstitial types and click events.
package com.mobon.sdk;

public class Key {
    public enum INTERSTITIAL_TYPE { FULL }

    public enum INTERSTITIAL_KEYCODE { CLOSE, ADCLICK }
}
