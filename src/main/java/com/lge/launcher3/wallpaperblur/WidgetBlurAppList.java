/*
 * Reads the widget_blur_app_list string array once, from the first context given, and answers
 * whether a provider class name is in it by exact, case-sensitive match. Later calls reuse that
 * first list, whatever context they pass.
 */
package com.lge.launcher3.wallpaperblur;

import android.content.Context;

import com.lge.launcher3.R;

import java.util.Arrays;
import java.util.List;

/** The widgets that get the blurred wallpaper behind them, by their provider's class name. */
public class WidgetBlurAppList {
    private static WidgetBlurAppList sInstance;

    private final List<String> mProviders;

    public static synchronized WidgetBlurAppList getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WidgetBlurAppList(context);
        }
        return sInstance;
    }

    private WidgetBlurAppList(Context context) {
        mProviders = Arrays.asList(context.getResources().getStringArray(R.array.widget_blur_app_list));
    }

    public boolean contains(String providerClassName) {
        return mProviders.contains(providerClassName);
    }
}
