package com.lge.launcher3.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package look-ups. */
public class PackageUtils {

    public static boolean isPackageUninstalled(Context context, String packageName) {
        if (packageName == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
