// Stand-in for the host launcher's widget item: one widget row of the favorites table and its view.
package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;

import com.lge.launcher3.nativeitds.LauncherAppWidgetInfoItds;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;

public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    public ComponentName providerName;
    AppWidgetHostView hostView;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, providerName.flattenToString());
    }

    /** The widget's view has been bound on the home screen. */
    void onBindAppWidget(Launcher launcher) {
        // Woven: WidgetBlurAspect's advice after the bind.
        WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$4$e9f7167d(launcher,
                Joins.exec(LauncherAppWidgetInfo.class, "onBindAppWidget", this, launcher));
    }

    public static AppWidgetHostView ajc$get$hostView(LauncherAppWidgetInfo info) {
        return info.hostView;
    }

    public AppWidgetHostView getHostView() {
        return LauncherAppWidgetInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetInfoItds$com_android_launcher3_LauncherAppWidgetInfo$getHostView(this);
    }
}
