/*
 * Reads label font settings and squeezes labels to fit.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Label sizing and direction helpers. */
public class TextUtils {
    private static final float MIN_TEXT_SCALE_X = 0.8f;

    /** The user's font scale for the label, or 1 when the configuration has none. */
    public static float getFontScale(Context context, AttributeSet attrs, TextView view, int defStyle) {
        // Uses only the resources' configuration; the other arguments do not change the result.
        Configuration config = context.getResources().getConfiguration();
        return config.fontScale > 0 ? config.fontScale : 1f;
    }

    /** Squeezes the label horizontally (down to 80%) so its text, unwrapped, fits the view's width. */
    public static void setTextScaleX(TextView view) {
        // Zero before layout, so an unmeasured view is left alone.
        int avail = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        if (avail <= 0) {
            return;
        }
        float width = view.getPaint().measureText(view.getText().toString());
        // measureText already applies the current scale, so the ratio is taken against it.
        // Example: a 120 px text with 100 px free gives 0.833, while 200 px of text in 100 px
        // gives 0.5, which is raised to 0.8. The scale never grows above its current value.
        float scale = view.getTextScaleX() * Math.min(1f, avail / Math.max(width, 1f));
        view.setTextScaleX(Math.max(MIN_TEXT_SCALE_X, scale));
    }

    /** True when the current language is written right to left. */
    public static boolean isRToLLanguage() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
