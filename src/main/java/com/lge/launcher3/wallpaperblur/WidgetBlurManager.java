package com.lge.launcher3.wallpaperblur;

import android.content.Context;

/**
 * The blur behind the home screen's widgets. One manager serves the process; while a widget's
 * resize frame is up the blur follows the widget being resized.
 */
public class WidgetBlurManager {
    private static WidgetBlurManager sInstance;

    private boolean mResizedFrameEnabled;

    public static synchronized WidgetBlurManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WidgetBlurManager();
        }
        return sInstance;
    }

    /** True when a widget's resize frame has been put up, false when the frames are cleared. */
    public void enableResizedFrame(boolean enabled) {
        mResizedFrameEnabled = enabled;
    }
}
