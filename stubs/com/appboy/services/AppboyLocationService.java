// Stand-in for Braze's (Appboy's) AppboyLocationService. The real one starts location tracking for
// Braze's geofences; there is no Braze service here, so there is nothing to start.
package com.appboy.services;

import android.content.Context;

public class AppboyLocationService {
    public static void requestInitialization(Context context) {
    }
}
