// Stand-in for Mobon SDK (com.mobon.sdk.callback.iBannerCallback).
package com.mobon.sdk.callback;

public interface iBannerCallback {
    void onLoadedAdInfo(boolean result, String errorMessage);

    void onAdClicked();
}
