/*
 * Builds the base grid profile, then overrides its column count with the user's stored choice. It
 * then rebuilds both device profiles as LGDeviceProfiles, sized like the ones the base constructor
 * made. The order matters: the new profiles read numColumns, so it must be set first.
 */
package com.lge.launcher3.profile;

import android.content.Context;

import com.android.launcher3.InvariantDeviceProfile;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

/**
 * The grid profile with the user's choices applied: the desktop has the number of columns chosen
 * for the dynamic grid, when one was chosen, and its device profiles scale widgets to that grid.
 */
public class LGInvariantDeviceProfile extends InvariantDeviceProfile {

    public LGInvariantDeviceProfile(Context context) {
        super(context);
        // Without a stored choice, the base profile's own count is kept.
        numColumns = getSharedPrefValue(context, SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS,
                numColumns);
        // Reuses the width and height that the base constructor computed and replaces the base
        // profiles.
        landscapeProfile = new LGDeviceProfile(context, this, landscapeProfile.widthPx, landscapeProfile.heightPx, true);
        portraitProfile = new LGDeviceProfile(context, this, portraitProfile.widthPx, portraitProfile.heightPx, false);
    }

    /** The number stored under the key in the launcher's preferences, or defValue. */
    public static int getSharedPrefValue(Context context, Enum<?> key, int defValue) {
        // Always reads file 0, the launcher's own preferences file, under the key's enum-based
        // name.
        return SharedPreferencesManager.getInt(context, 0, key, defValue);
    }
}
