/*
 * Picks a workspace label colour from the wallpaper's average luminance. getAdaptiveTextColor
 * reads the colour saved in preferences and computes one on the calling thread only when none is
 * saved. runAdaptiveColor computes it in the background, then on the main thread saves it and
 * broadcasts whether it is the bright-wallpaper colour. calculateAdaptiveTextColorForBitmap
 * applies a simpler black-or-white rule to any bitmap.
 */
package com.lge.launcher3.adaptive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.lge.launcher3.R;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst.AdaptiveTextKey;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;
import com.lge.launcher3.wallpaperblur.WallpaperBlurredImageController;

/**
 * The label colour that adapts to the wallpaper, kept in the launcher preferences: the home
 * screen recolours its labels when the saved colour changes.
 */
public class AdaptiveTextUtil {
    /** Told to other apps with each new colour: whether the wallpaper is a bright one. */
    public static final String ACTION_WALLPAPER_BRIGHTNESS = "com.lge.launcher3.action.WALLPAPER_BRIGHTNESS";
    public static final String EXTRA_BRIGHT = "bright";

    /** Average luminance above which labels are dark (color2), and above which they are color1. */
    private static final float BRIGHT = 0.7f;
    private static final float MIDDLE = 0.45f;

    /** The saved colour, else the one that the current wallpaper calls for. */
    public static int getAdaptiveTextColor(Context context) {
        // Color.TRANSPARENT marks that nothing is saved. Until a colour is stored, each call loads
        // the wallpaper and computes one.
        int saved = SharedPreferencesManager.getInt(context, 0, AdaptiveTextKey.TEXT_COLOR, Color.TRANSPARENT);
        return saved != Color.TRANSPARENT ? saved
                : colorForWallpaper(context, WallpaperBlurredImageController.loadWallpaper(context));
    }

    /** Works the colour out for the current wallpaper in the background, then saves and announces it. */
    public static void runAdaptiveColor(Context context) {
        // The task keeps the application context rather than the caller's, since it may finish
        // after the caller is gone.
        final Context app = context.getApplicationContext();
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Loading and sampling the wallpaper happen on the background thread.
                return colorForWallpaper(app, WallpaperBlurredImageController.loadWallpaper(app));
            }

            @Override
            protected void onPostExecute(Integer color) {
                // onPostExecute runs on the main thread. The colour is saved before the broadcast,
                // so a receiver that reads the preference gets the new value.
                saveAdaptiveTextColor(app, color);
                sendWallpaperBrightness(app, color);
            }
        }.execute();
    }

    public static void saveAdaptiveTextColor(Context context, int color) {
        SharedPreferencesManager.putInt(context, 0, AdaptiveTextKey.TEXT_COLOR, color);
    }

    public static void sendWallpaperBrightness(Context context, int color) {
        // Bright is true only for color2, the colour for luminance above 0.7. The color1 and white
        // results both report false.
        context.sendBroadcast(new Intent(ACTION_WALLPAPER_BRIGHTNESS)
                .putExtra(EXTRA_BRIGHT, color == context.getColor(R.color.workspace_adaptive_color2)));
    }

    /** A new theme brings a new wallpaper: the colour is worked out again. */
    public static void resetAdatativeTextColor(Context context) {
        runAdaptiveColor(context);
    }

    /** Dark labels over a bright picture, color1 over a middling one, white over a dark one or none. */
    static int colorForWallpaper(Context context, Bitmap wallpaper) {
        // No wallpaper counts as luminance 0 and gives white. An average of 0.5 is above 0.45 but
        // not above 0.7, so it gives color1.
        float luminance = wallpaper == null ? 0 : averageLuminance(wallpaper);
        return context.getColor(luminance > BRIGHT ? R.color.workspace_adaptive_color2
                : luminance > MIDDLE ? R.color.workspace_adaptive_color1 : R.color.workspace_icon_text_color);
    }

    private static float averageLuminance(Bitmap bitmap) {
        // Scaling to 16x16 with filtering makes each of the 256 pixels an average of a region of
        // the picture.
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        float luminance = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                luminance += Color.luminance(sample.getPixel(x, y));
            }
        }
        // Each pixel luminance is between 0 and 1, so the result is too. Half white and half black
        // pixels give 128/256 = 0.5.
        return luminance / 256;
    }

    /**
     * A label colour that reads well over the picture: black over a bright one, white over a dark
     * one or when there is no picture.
     */
    public static int calculateAdaptiveTextColorForBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return Color.WHITE;
        }
        // This rule uses its own 0.5 threshold, separate from the wallpaper thresholds above.
        return averageLuminance(bitmap) > 0.5f ? Color.BLACK : Color.WHITE;
    }
}
