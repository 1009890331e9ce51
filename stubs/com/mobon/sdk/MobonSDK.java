// Stand-in for Mobon SDK (com.mobon.sdk.MobonSDK): start-up with the media code; nothing to start without a network.
package com.mobon.sdk;

import android.content.Context;

public class MobonSDK {
    public MobonSDK(Context context, String mediaCode) {}
}
