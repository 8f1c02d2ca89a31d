/*
 * Answers what kind of app a dragged object is. First it checks whether the object is a
 * ShortcutInfo of application type with a target component. For such items, it then checks whether
 * the package manager reports the package with the system flag. The three-way Boolean lets callers
 * tell system apps, user apps and anything else apart.
 */
package com.lge.launcher3.droptarget;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;

/** What the drop targets ask about a dragged item. */
public class ButtonDropTargetUtils {

    /** An app's own icon: a shortcut item of the application type that names its activity. */
    public static boolean isShortcutWithApplicationType(Context context, Object info) {
        return info instanceof ShortcutInfo
                && ((ShortcutInfo) info).itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                && ((ShortcutInfo) info).getTargetComponent() != null;
    }

    /**
     * For an app's icon, whether its package came with the system (it can be disabled, not
     * uninstalled); null for any other item or a package that is not installed.
     */
    static Boolean isSystemApp(Context context, Object info) {
        if (!isShortcutWithApplicationType(context, info)) {
            return null;
        }
        // Non-null here, since isShortcutWithApplicationType already checked it.
        ComponentName cn = ((ShortcutInfo) info).getTargetComponent();
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(cn.getPackageName(), 0);
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
