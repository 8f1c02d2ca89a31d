package com.lge.launcher3.profile;

import android.content.Context;

import com.android.launcher3.LauncherAppState;

/** LG's device profile: grid values kept in the launcher's shared preferences. */
public class LGInvariantDeviceProfile {

    public static int getSharedPrefValue(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }
}
