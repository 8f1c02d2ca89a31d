/*
 * Helpers that put a blurred copy of the wallpaper behind a theme activity's window and take it
 * away again. Activities call checkBlurredBackground when created, setBlurredBackground from their
 * listener, and destroyBlurredBackground when destroyed.
 */
package com.lge.launcher3.theme;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.android.launcher3.FastBitmapDrawable;
import com.lge.launcher3.R;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.wallpaperblur.WallpaperBlurredImageController;

public class LGThemeUtils {
    private static final String TAG = "LGThemeUtils";

    public static void checkBlurredBackground(Activity activity,
            WallpaperBlurredImageController controller,
            WallpaperBlurredImageController.OnWallpaperChangeListener listener, int id) {
        WallpaperManager wm = WallpaperManager.getInstance(activity);
        // getWallpaperInfo is non-null only for a live wallpaper; in that case no listener is
        // added and no blur is set up.
        boolean isLiveWallpaper = wm.getWallpaperInfo() != null;
        if (!isLiveWallpaper) {
            controller.addOnWallpaperChangeListener(listener);
            // Without a ready image, loading starts and the listener's callback applies the image
            // later; otherwise it is applied at once.
            if (!controller.hasBlurredImage()) {
                controller.loadWallpaperBlurredImage();
            } else {
                setBlurredBackground(activity, controller, id);
            }
        }
    }

    public static void setBlurredBackground(Activity activity,
            WallpaperBlurredImageController controller, int id) {
        Bitmap bitmap = controller.getBlurredImageForFullscreenInCenter();
        if (bitmap == null) {
            LGLog.i(TAG, "Fail to get blurred image.");
        } else {
            activity.getWindow().setBackgroundDrawable(
                    new FastBitmapDrawable(bitmap));
            // The view with this id must be a LinearLayout, or the cast throws; it is given a tint
            // colour that shows over the blurred window.
            LinearLayout preview = (LinearLayout) activity.findViewById(id);
            preview.setBackgroundColor(activity.getResources().getColor(R.color.lg_theme_preview_blur_bg_color));
        }
    }

    public static void destroyBlurredBackground(Activity activity,
            WallpaperBlurredImageController controller,
            WallpaperBlurredImageController.OnWallpaperChangeListener listener) {
        activity.getWindow().setBackgroundDrawable(null);
        // The window background is cleared even when controller is null.
        if (controller != null) {
            controller.removeOnWallpaperChangeListener(listener);
        }
    }
}
