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

    public LauncherAppWidgetProviderInfo() {
    }

    private LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    private static int span(int sizePx, int cellPx) {
        return Math.max(1, (int) Math.ceil(sizePx / (double) Math.max(1, cellPx)));
    }

    /** The spans come from the launcher, when it asks; else from the device profile's cells. */
    public int getSpanX(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getSpanForWidget(provider, minWidth, minHeight)[0];
        }
        DeviceProfile grid = LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context);
        return span(minWidth, grid.availableWidthPx / grid.inv.numColumns);
    }

    public int getSpanY(Context context) {
        if (context instanceof Launcher) {
            return ((Launcher) context).getSpanForWidget(provider, minWidth, minHeight)[1];
        }
        DeviceProfile grid = LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context);
        return span(minHeight, (grid.availableHeightPx - grid.hotseatBarHeightPx) / grid.inv.numRows);
    }
}
