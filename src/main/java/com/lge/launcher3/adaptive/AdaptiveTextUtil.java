package com.lge.launcher3.adaptive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.launcher3.LauncherAppState;

/** The label colour that adapts to the wallpaper, kept in the launcher preferences. */
public class AdaptiveTextUtil {
    static final String PREF_ADAPTIVE_TEXT_COLOR = "adaptive_text_color";

    /** Forgets the saved colour, so it is worked out again for the new wallpaper. */
    public static void resetAdatativeTextColor(Context context) {
        context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE).edit()
                .remove(PREF_ADAPTIVE_TEXT_COLOR).apply();
    }

    /**
     * A label colour that reads well over the picture: black over a bright one, white over a dark
     * one or when there is no picture.
     */
    public static int calculateAdaptiveTextColorForBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return Color.WHITE;
        }
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        float luminance = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                luminance += Color.luminance(sample.getPixel(x, y));
            }
        }
        return luminance / 256 > 0.5f ? Color.BLACK : Color.WHITE;
    }
}
