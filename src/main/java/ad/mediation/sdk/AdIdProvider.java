package ad.mediation.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's advertising id (blocking: call off the main thread), the test device id and the
 * mediation's version.
 */
public class AdIdProvider {
    private static boolean enabled = false;

    public static String getAdvertisingId(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return info == null || info.getId() == null ? "" : info.getId();
    }

    public static String getAdId(Context context) throws Exception {
        return getAdvertisingId(context);
    }

    /** "" when no test device is registered. */
    public static String getTestDeviceId() {
        return "";
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
