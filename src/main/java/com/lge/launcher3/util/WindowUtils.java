/*
 * Reads display metrics.
 */
package com.lge.launcher3.util;

import android.content.Context;

/** Display values. */
public class WindowUtils {

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
