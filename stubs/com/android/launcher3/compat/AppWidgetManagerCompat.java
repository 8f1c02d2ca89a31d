// Stand-in for the host launcher's widget manager wrapper: provider look-up and binding.
package com.android.launcher3.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.android.launcher3.LauncherAppWidgetProviderInfo;

public class AppWidgetManagerCompat {
    private final AppWidgetManager mAppWidgetManager;

    public static AppWidgetManagerCompat getInstance(Context context) {
        // A new wrapper on every call here, unlike Launcher3, which keeps one cached instance.
        return new AppWidgetManagerCompat(context);
    }

    private AppWidgetManagerCompat(Context context) {
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    public LauncherAppWidgetProviderInfo findProvider(ComponentName provider, UserHandleCompat user) {
        for (AppWidgetProviderInfo info : mAppWidgetManager.getInstalledProviders()) {
            // The user argument is ignored here; Launcher3 also requires the provider's profile to
            // match the user.
            if (info.provider.equals(provider)) {
                return LauncherAppWidgetProviderInfo.fromProviderInfo(info);
            }
        }
        return null;
    }

    public LauncherAppWidgetProviderInfo getAppWidgetInfo(int appWidgetId) {
        AppWidgetProviderInfo info = mAppWidgetManager.getAppWidgetInfo(appWidgetId);
        return info == null ? null : LauncherAppWidgetProviderInfo.fromProviderInfo(info);
    }

    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        return info != null && mAppWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options);
    }
}
