/*
 * Stores two independent flags under fixed keys in the home settings preferences. Both are written
 * in one edit and applied together, so readers never see only one of them changed.
 */
package com.lge.launcher3.homesettings;

import android.content.Context;

import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;

/**
 * Which home app's settings the settings search offers: those of the older home (com.lge.launcher2) or
 * those of this home (com.lge.launcher3), recorded in the home settings.
 */
public class SettingsSearchUtils {
    public static final String KEY_SEARCH_LGHOME4 = "settings_search_lghome4";
    public static final String KEY_SEARCH_LGHOME3 = "settings_search_lghome3";

    public static void updateSettingSearchDB(Context context, boolean lgHome4, boolean lgHome3) {
        HomeSettingsSharedPreferences.get(context).edit().putBoolean(KEY_SEARCH_LGHOME4, lgHome4)
                .putBoolean(KEY_SEARCH_LGHOME3, lgHome3).apply();
    }
}
