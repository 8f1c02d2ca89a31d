// Stand-in for the host launcher's per-orientation sizes of the home screen.
package com.android.launcher3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DeviceProfile {

    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final boolean isTablet;
    public final boolean isLargeTablet;
    public final int widthPx;
    public final int heightPx;
    public final int availableWidthPx;
    public final int availableHeightPx;
    public final int iconSizePx;
    public final int hotseatIconSizePx;
    public final int iconTextSizePx;
    public final int hotseatBarHeightPx;
    public final int edgeMarginPx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv, int width, int height,
            boolean isLandscape) {
        this.inv = inv;
        this.isLandscape = isLandscape;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        isTablet = Math.min(width, height) / dm.density >= 600;
        isLargeTablet = Math.min(width, height) / dm.density >= 720;
        widthPx = width;
        heightPx = height;
        // Here the available size is the full width and height given; the launcher's profile
        // instead takes it from the display's smallest and largest sizes for the orientation.
        availableWidthPx = width;
        availableHeightPx = height;
        iconSizePx = (int) Utilities.pxFromDp(inv.iconSize, dm);
        // The hotseat's icons are drawn at the pages' icon size; CellLayout scales them to its cells.
        hotseatIconSizePx = iconSizePx;
        iconTextSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, inv.iconTextSize, dm);
        edgeMarginPx = (int) Utilities.pxFromDp(8, dm);
        hotseatBarHeightPx = iconSizePx + 4 * edgeMarginPx;
    }

    /** The stand-in lays the hotseat out as a row below the pages in both orientations (launcher.xml). */
    public boolean isVerticalBarLayout() {
        return false;
    }
}
