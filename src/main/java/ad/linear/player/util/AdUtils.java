package ad.linear.player.util;

import android.content.Context;
import android.net.Uri;

import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.SpanUtils;

import java.util.Locale;
import java.util.Random;

/**
 * Helpers of the VAST players: text checks, VAST times, URL macros, dp sizes, opening a link.
 */
public class AdUtils {
    private static final Random random = new Random();

    public static boolean isEmpty(String text) {
        return SpanUtils.isEmptyText(text);
    }

    public static boolean isBlank(String text) {
        return SpanUtils.isBlankString(text);
    }

    public static int dpToPx(Context context, int dp) {
        return DimenUtils.dpToPx(context, dp);
    }

    /** A VAST time "HH:MM:SS" or "HH:MM:SS.mmm" in ms; -1 for anything else (e.g. a percentage). */
    public static int parseTimeMs(String time) {
        if (time == null || !time.trim().matches("\\d+:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) {
            return -1;
        }
        String[] hms = time.trim().split(":");
        double seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Double.parseDouble(hms[2]);
        return (int) Math.round(seconds * 1000);
    }

    public static String truncate(String text, int maxLength) {
        return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
    }

    public static void openUrl(Context context, String url) {
        AppUtils.openUri(context, Uri.parse(url.trim()));
    }

    /** Fills the VAST [ERRORCODE] macro (and the others). */
    public static String replaceErrorCode(String url, int errorCode) {
        return replaceMacros(url.replace("[ERRORCODE]", String.valueOf(errorCode)), 0);
    }

    /** Fills [CONTENTPLAYHEAD] with the position ("HH:MM:SS.mmm") and [TIMESTAMP] with the time. */
    public static String replaceTimestamp(String url, long positionMs) {
        String playhead = String.format(Locale.US, "%02d:%02d:%02d.%03d", positionMs / 3600000, positionMs / 60000 % 60,
                positionMs / 1000 % 60, positionMs % 1000);
        return url.replace("[CONTENTPLAYHEAD]", playhead).replace("[TIMESTAMP]", String.valueOf(System.currentTimeMillis()));
    }

    /** Fills the VAST macros of a tracking URL, [CACHEBUSTING] with 8 random digits. */
    public static String replaceMacros(String url, long positionMs) {
        return replaceTimestamp(url, positionMs).replace("[CACHEBUSTING]", String.format(Locale.US, "%08d", random.nextInt(100000000)));
    }
}
