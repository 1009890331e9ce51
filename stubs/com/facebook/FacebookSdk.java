// Stand-in for the Facebook SDK's FacebookSdk (facebook-core): holds the application context given to
// sdkInitialize. (The real SDK contacts Facebook's servers when it starts, which is not allowed here.)
package com.facebook;

import android.content.Context;

import java.io.File;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static File getCacheDir() {
        return applicationContext.getCacheDir();
    }
}
