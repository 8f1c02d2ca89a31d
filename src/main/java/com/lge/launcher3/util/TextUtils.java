package com.lge.launcher3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Label sizing and direction helpers. */
public class TextUtils {
    private static final float MIN_TEXT_SCALE_X = 0.8f;

    /** The user's font scale for the label, or 1 when the configuration has none. */
    public static float getFontScale(Context context, AttributeSet attrs, TextView view, int defStyle) {
        Configuration config = context.getResources().getConfiguration();
        return config.fontScale > 0 ? config.fontScale : 1f;
    }

    /** Squeezes the label horizontally (down to 80%) so its widest line fits the view. */
    public static void setTextScaleX(TextView view) {
        Layout layout = view.getLayout();
        int avail = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        if (layout == null || avail <= 0) {
            return;
        }
        float widest = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            widest = Math.max(widest, layout.getLineWidth(i));
        }
        float scale = view.getTextScaleX() * Math.min(1f, avail / Math.max(widest, 1f));
        view.setTextScaleX(Math.max(MIN_TEXT_SCALE_X, scale));
    }

    /** True when the current language is written right to left. */
    public static boolean isRToLLanguage() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
