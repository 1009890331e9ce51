/*
 * Reports connectivity from the active network through ConnectivityManager. A missing service or
 * no active network counts as not connected. isMobileConnected also requires the active network to
 * be cellular.
 */
package com.ixretor.whosfan.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context c) {
        // A null context reports not connected instead of throwing.
        if (c == null) return false;

        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        // A network that is still being set up counts as available.
        return activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isMobileConnected(Context context) {
        // context must be non-null here, since it is used without the check isNetworkAvailable
        // makes.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return false;

        boolean isConnected = activeNetworkInfo.isConnectedOrConnecting();
        boolean isMobile = activeNetworkInfo.getType() == (ConnectivityManager.TYPE_MOBILE);

        return isConnected && isMobile;
    }
}
