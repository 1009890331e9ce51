/*
 * Checks that relative-time labels pick the largest whole unit for server timestamps and give an
 * empty string for text that is not a timestamp.
 */
package com.ixretor.whosfan.core;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.ixretor.whosfan.common.util.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {
    /** A server time (yyyy-MM-dd HH:mm:ss.SSS, the server's clock has no zone offset) the given seconds ago. */
    static String ago(long seconds) {
        // Subtracting the default zone's raw offset turns the local clock into the server's
        // zone-less one; in a zone nine hours ahead the printed time is nine hours earlier. The
        // raw offset leaves out daylight saving.
        long serverNow = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(serverNow - seconds * 1000);
    }

    @Test
    public void relativeTimeTakesTheLargestUnit() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("30 seconds ago", FormatUtils.formatRelativeTime(res, ago(30)));
        assertEquals("1 minute ago", FormatUtils.formatRelativeTime(res, ago(90)));
        // The extra minute keeps each count clear of a unit boundary, so 3 hours plus 60 seconds
        // still reads 3 hours.
        assertEquals("3 hours ago", FormatUtils.formatRelativeTime(res, ago(3 * 3600 + 60)));
        assertEquals("2 days ago", FormatUtils.formatRelativeTime(res, ago(2 * 86400 + 60)));
        assertEquals("1 month ago", FormatUtils.formatRelativeTime(res, ago(45 * 86400L)));
        assertEquals("2 years ago", FormatUtils.formatRelativeTime(res, ago(800 * 86400L)));
        assertEquals("", FormatUtils.formatRelativeTime(res, "yesterday"));
        assertEquals("", FormatUtils.formatRelativeTime(res, ""));
    }
}
