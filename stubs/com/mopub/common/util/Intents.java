// Stand-in for MoPub SDK 5.13 (com.mopub.common.util.Intents): starts an activity, from any context.
package com.mopub.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intents {
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
