package com.lge.launcher3.adaptive;

import android.content.Context;

import com.android.launcher3.LauncherAppState;

/** The label colour that adapts to the wallpaper, kept in the launcher preferences. */
public class AdaptiveTextUtil {
    static final String PREF_ADAPTIVE_TEXT_COLOR = "adaptive_text_color";

    /** Forgets the saved colour, so it is worked out again for the new wallpaper. */
    public static void resetAdatativeTextColor(Context context) {
        context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE).edit()
                .remove(PREF_ADAPTIVE_TEXT_COLOR).apply();
    }
}
