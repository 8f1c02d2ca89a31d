package com.lge.launcher3.infos;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 *  Interface for Launcher to get the changed icons and widget previews from theme package.
 */
public interface IThemePackage {
    /**
     * Change the icon of the ComponentName.
     * @param cn ComponentName
     * @param icon The original icon.
     */
    Bitmap changeIcon(ComponentName cn, Bitmap icon);

    /**
     * Returns the theme's preview drawable for the widget provider named by cn.
     */
    Drawable getWidgetPreview(ComponentName cn);
}
