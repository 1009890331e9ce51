package ad.mediation.sdk;

import android.util.Log;

/**
 * Debug log of the ad code; the tag is the network id ("" for the mediation itself). Logs only once
 * AdIdProvider.setEnabled(true) was called.
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        if (AdIdProvider.isEnabled()) Log.d(tag == null || tag.isEmpty() ? "AdMediation" : "AdMediation/" + tag, String.valueOf(msg));
    }
}
