// Stand-in for the host launcher's grid profile: rows, columns, hotseat size, icon size and the
// default layout, the same in both orientations.
package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.lge.launcher3.R;

public class InvariantDeviceProfile {

    public int numRows;
    public int numColumns;
    public int numHotseatIcons;
    public float iconSize;
    public float iconTextSize;
    public int fillResIconDpi;
    int defaultLayoutId;

    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;

    /**
     * Launcher3 picks rows, columns and icon sizes from its list of device profiles by the closest
     * display size; this stub reads fixed resource integers.
     */
    public InvariantDeviceProfile(Context context) {
        numRows = context.getResources().getInteger(R.integer.grid_rows);
        numColumns = context.getResources().getInteger(R.integer.grid_columns);
        numHotseatIcons = context.getResources().getInteger(R.integer.hotseat_icons);
        iconSize = context.getResources().getInteger(R.integer.icon_size_dp);
        iconTextSize = context.getResources().getInteger(R.integer.icon_text_size_sp);
        defaultLayoutId = R.xml.default_workspace;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        fillResIconDpi = dm.densityDpi;
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        int large = Math.max(dm.widthPixels, dm.heightPixels);
        landscapeProfile = new DeviceProfile(context, this, large, small, true);
        portraitProfile = new DeviceProfile(context, this, small, large, false);
    }

    public DeviceProfile getDeviceProfile(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeProfile : portraitProfile;
    }

    public int getIconSizePx(Context context) {
        return getDeviceProfile(context).iconSizePx;
    }

    public static int ajc$get$defaultLayoutId(InvariantDeviceProfile profile) {
        return profile.defaultLayoutId;
    }
}
