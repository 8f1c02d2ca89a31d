/*
 * Static helpers that reach into LauncherProvider's fields: they replace its DatabaseHelper with a
 * fresh one and open it for writing, read the "upgrade" flag from shared preferences (false when
 * absent), set the helper's mMaxScreenId, and post widget id deletion to the main thread.
 */
package com.lge.launcher3.nativeitds;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherProvider;
import com.android.launcher3.MainThreadExecutor;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LauncherProviderItds {

    public static void resetDatabaseHelper(LauncherProvider launcherProvider) {
        launcherProvider.mOpenHelper = new LauncherProvider.DatabaseHelper(launcherProvider.getContext());
        launcherProvider.mOpenHelper.getWritableDatabase();
    }

    public static boolean isUpgradeDB(Context context) {
        SharedPreferences shared = context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(),Context.MODE_PRIVATE);
        return shared.getBoolean("upgrade", false);
    }

    public static void updateMaxScreenId(LauncherProvider launcherProvider, long maxScreenId) {
        updateMaxScreenId(launcherProvider.mOpenHelper, maxScreenId);
    }

    /**
     * Overwrites the stored value rather than keeping the larger one.
     */
    public static void updateMaxScreenId(LauncherProvider.DatabaseHelper helper, long maxScreenId) {
        helper.mMaxScreenId = maxScreenId;
    }

    /**
     * The deletion runs later on the main thread, so this returns before the ids are deleted.
     */
    public static void deleteAppWidgetIds(LauncherProvider launcherProvider, final int[] appWidgetIds){
        new MainThreadExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        launcherProvider.mOpenHelper.deleteAppWidgetIds(appWidgetIds);
                    }
                });
    }

}
