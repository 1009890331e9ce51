// Stand-in for Mobon SDK (com.mobon.sdk.callback.iInterstitialCallback).
package com.mobon.sdk.callback;

import com.mobon.sdk.Key;

public interface iInterstitialCallback {
    void onLoadedAdInfo(boolean result, String errorMessage);

    void onOpened();

    void onClosed();

    void onClickEvent(Key.INTERSTITIAL_KEYCODE event);
}
