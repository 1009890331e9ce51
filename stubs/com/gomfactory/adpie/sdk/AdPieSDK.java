// Stand-in for AdPie SDK (com.gomfactory.adpie.sdk.AdPieSDK): start-up with the media id.
package com.gomfactory.adpie.sdk;

import android.content.Context;

public class AdPieSDK {
    private static final AdPieSDK instance = new AdPieSDK();
    private String mediaId;

    public static AdPieSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isInitialized() {
        return mediaId != null;
    }
}
