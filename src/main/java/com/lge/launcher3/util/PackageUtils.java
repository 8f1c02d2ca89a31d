/*
 * Answers package questions through PackageManager and records the user's home choice in the home
 * settings preferences. Each setter writes one key and commits with apply(), which writes to disk
 * in the background.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;

/** Package look-ups. */
public class PackageUtils {

    public static boolean isPackageUninstalled(Context context, String packageName) {
        // A null name counts as uninstalled.
        if (packageName == null) {
            return true;
        }
        try {
            // Flags 0 fetch only the basic info; the call serves as an existence test.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** The package of the app that the intent starts: its component's, its own, else the resolved one's. */
    public static String getPackageName(Context context, Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        // MATCH_DEFAULT_ONLY considers only activities that accept CATEGORY_DEFAULT. When nothing
        // resolves, or several apps match and no default is set, the result may be null or the
        // chooser.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null ? info.activityInfo.packageName : null;
    }

    public static final String KEY_PREF_HOME = "pref_home_package";
    public static final String KEY_ITEMS_VISIBLE_LGHOME4 = "items_visible_lghome4";
    public static final String KEY_RECENT_UNINSTALL = "recent_uninstall_enabled";

    /** Records the home app that the user chose, in the home settings. */
    public static void setPrefHomeSetting(Context context, String homePackage) {
        HomeSettingsSharedPreferences.get(context).edit().putString(KEY_PREF_HOME, homePackage).apply();
    }

    /** Records whether the settings search shows the items of the older home (com.lge.launcher2). */
    public static void setItemsVisibleInSettingSearchForLGHome4(Context context, boolean visible) {
        HomeSettingsSharedPreferences.get(context).edit().putBoolean(KEY_ITEMS_VISIBLE_LGHOME4, visible).apply();
    }

    /** Recently uninstalled apps are kept only while this app is the home. */
    public static void enableRecentUninstall(Context context, String homePackage) {
        HomeSettingsSharedPreferences.get(context).edit()
                .putBoolean(KEY_RECENT_UNINSTALL, context.getPackageName().equals(homePackage)).apply();
    }
}
