/*
 * Finds a method that the stock WallpaperManager lacks by name through reflection, and returns a
 * neutral value where the method is absent or fails, so the same code runs on any firmware.
 */
package com.lge.launcher3.util;

import android.app.WallpaperManager;

import java.lang.reflect.Method;

/** Calls into LG's framework extensions, which only LG's firmware has, through reflection. */
public class LGUtilFunctionReflect {
    private static final String TAG = "LGUtilFunctionReflect";

    /** LG's WallpaperManager gives the label colour that suits the current wallpaper. */
    public static class WallpaperManagerExReflect {
        private static final String METHOD_TEXT_COLOR = "getTextColorForCurrentWallpaper";

        /**
         * The method is looked up again on every call and not cached. getMethod finds only public
         * methods that take no arguments.
         */
        private static Method textColorMethod() {
            try {
                return WallpaperManager.class.getMethod(METHOD_TEXT_COLOR);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /** True on firmware whose WallpaperManager gives the label colour. */
        public static boolean possibleToUseWallpapaerApi() {
            return textColorMethod() != null;
        }

        /** The label colour for the current wallpaper; 0 when the firmware gives none. */
        public static int getTextColorForCurrentWallpaper(WallpaperManager wm) {
            Method method = textColorMethod();
            if (method == null) {
                return 0;
            }
            try {
                // A null result fails the unboxing with a NullPointerException, which the
                // RuntimeException catch turns into 0, like any failure inside the call.
                return (Integer) method.invoke(wm);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LGLog.w(TAG, "getTextColorForCurrentWallpaper failed", e);
                return 0;
            }
        }
    }
}
