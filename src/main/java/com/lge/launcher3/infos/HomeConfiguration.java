/*
 * Reads the column and row counts from the app-wide InvariantDeviceProfile on every call. The
 * Context argument plays no part, so any context gives the same answer.
 */
package com.lge.launcher3.infos;

import android.content.Context;

import com.android.launcher3.LauncherAppState;

/** The home screen's current grid: the columns and rows of a desktop page. */
public class HomeConfiguration {

    public static int getCellCountX(Context context) {
        return LauncherAppState.getInstance().getInvariantDeviceProfile().numColumns;
    }

    public static int getCellCountY(Context context) {
        return LauncherAppState.getInstance().getInvariantDeviceProfile().numRows;
    }
}
