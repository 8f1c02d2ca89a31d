/*
 * Sets the system wallpaper from a drawable resource, logging instead of throwing when it fails.
 */
package com.lge.launcher3.wallpaperpicker.utils;

import android.app.WallpaperManager;
import android.content.Context;

import com.lge.launcher3.util.LGLog;

import java.io.IOException;

/** Sets the wallpaper from a drawable of a package. */
public class LGWallpaperSwitchUtil {

    /** packageContext is a context of the package that holds the drawable. */
    public static void changeWallpaper(Context packageContext, int resId) {
        try {
            // The id is resolved in packageContext's resources, so it must belong to that package;
            // the caller is not told when setting fails.
            WallpaperManager.getInstance(packageContext).setResource(resId);
        } catch (IOException e) {
            LGLog.w("LGWallpaperSwitchUtil", "wallpaper not set: " + e.getMessage());
        }
    }
}
