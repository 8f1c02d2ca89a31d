/*
 * Reads and writes the home settings in the app's default preferences file, under string keys.
 */
package com.lge.launcher3.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The home settings, kept in the preferences file that the home settings screen shows (its
 * preferences use the same keys).
 */
public class HomeSettingsSharedPreferences {
    /** Whether the Q-memo+ panel is shown left of the first page. */
    public static final String KEY_ENABLE_QMEMOPLUS_PANEL = "enable_qmemopluspanel";

    /**
     * Every home setting here is stored in this default preferences file.
     */
    public static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * apply updates the in-memory value at once and writes it to disk in the background.
     */
    public static void putEnableQmemopluspanel(Context context, boolean enable) {
        get(context).edit().putBoolean(KEY_ENABLE_QMEMOPLUS_PANEL, enable).apply();
    }

    /** On until the user switches it off. */
    public static boolean isEnableQmemopluspanel(Context context) {
        return get(context).getBoolean(KEY_ENABLE_QMEMOPLUS_PANEL, true);
    }
}
