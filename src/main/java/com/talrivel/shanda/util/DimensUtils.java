/*
 * Converts dip values to whole pixels for the current display.
 */
package com.talrivel.shanda.util;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DimensUtils {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to nearest, so 6 dip at density 1.5 gives 9.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
