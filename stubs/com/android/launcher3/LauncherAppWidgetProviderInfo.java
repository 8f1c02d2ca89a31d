// Stand-in for the host launcher's widget provider info: the provider's size in workspace cells.
package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Parcel;

public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {

    public static LauncherAppWidgetProviderInfo fromProviderInfo(AppWidgetProviderInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        LauncherAppWidgetProviderInfo lawpi = new LauncherAppWidgetProviderInfo(p);
        p.recycle();
        return lawpi;
    }

    private LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    private static int span(int sizePx, int cellPx) {
        return Math.max(1, (int) Math.ceil(sizePx / (double) Math.max(1, cellPx)));
    }

    /** The columns that a widget of the width needs on the desktop grid of the profile. */
    static int spanX(DeviceProfile grid, int minWidth) {
        return span(minWidth, grid.availableWidthPx / grid.inv.numColumns);
    }

    /** The rows that a widget of the height needs on the desktop grid of the profile, above the hotseat. */
    static int spanY(DeviceProfile grid, int minHeight) {
        return span(minHeight, (grid.availableHeightPx - grid.hotseatBarHeightPx) / grid.inv.numRows);
    }

    /** The spans come from the launcher, when it asks; else from the device profile's cells. */
    public int getSpanX(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getSpanForWidget(provider, minWidth, minHeight)[0];
        }
        return spanX(LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context), minWidth);
    }

    public int getSpanY(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getSpanForWidget(provider, minWidth, minHeight)[1];
        }
        return spanY(LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context), minHeight);
    }
}
