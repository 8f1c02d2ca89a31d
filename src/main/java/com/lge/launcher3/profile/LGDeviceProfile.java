/*
 * A device profile that also works out a widget scale for grids wider than the default. It reads
 * inv.numColumns in its constructor, so the invariant profile's column count must be final before
 * one is built.
 */
package com.lge.launcher3.profile;

import android.content.Context;

import com.android.launcher3.DeviceProfile;
import com.android.launcher3.InvariantDeviceProfile;
import com.lge.launcher3.R;

/** A device profile on the user's grid, which may have more columns than the default one. */
public class LGDeviceProfile extends DeviceProfile {

    private final float mAppWidgetScale;

    public LGDeviceProfile(Context context, InvariantDeviceProfile inv, int width, int height, boolean isLandscape) {
        super(context, inv, width, height, isLandscape);
        int defaultColumns = context.getResources().getInteger(R.integer.grid_columns);
        // A grid narrower than the default gives a ratio above 1, which is capped at 1 so widgets
        // are never enlarged. A grid with zero columns gives infinity, which is also capped at 1
        // when the default is positive.
        mAppWidgetScale = Math.min(1f, defaultColumns / (float) inv.numColumns);
    }

    /**
     * How much other apps' widgets are shrunk to fit this grid's cells: the default grid's column
     * count over the grid's, never more than 1. Four default columns on a five-column grid give 0.8.
     * Worked out once, in the constructor: the grid's columns are set before it and the default
     * count is a resource without variants; the context is not needed for it.
     */
    public float getAppWidgetScale(Context context) {
        return mAppWidgetScale;
    }
}
