/*
 * Reads haptic feedback from system settings.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the user's "vibrate on touch" setting.
 */
public class VibratorManager {

    public static boolean isVibratorFeedbackEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }
}
