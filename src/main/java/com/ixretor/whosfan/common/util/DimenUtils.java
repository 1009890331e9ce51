/*
 * Converts dp to whole pixels using the display density and rounds to the nearest pixel. At
 * density 2.5, 3 dp is 7.5 px, which becomes 8.
 */
package com.ixretor.whosfan.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversion.
 */
public class DimenUtils {

    public static int dpToPx(Resources res, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }
}
