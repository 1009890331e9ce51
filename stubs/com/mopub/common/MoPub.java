// Stand-in for MoPub SDK 5.13 (com.mopub.common.MoPub): SDK start-up. It keeps the context it is started with, which
// shows the static rewarded videos (MoPubRewardedVideos).
package com.mopub.common;

import android.content.Context;

import standin.ads.Placeholder;

public class MoPub {
    private static Context context;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        MoPub.context = context;
        Placeholder.post(listener::onInitializationFinished);
    }

    public static boolean isSdkInitialized() {
        return context != null;
    }

    /** The context the SDK was started with (stand-in only). */
    public static Context context() {
        return context;
    }
}
