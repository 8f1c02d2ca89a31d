// Stand-in for the host launcher's widget item picked in the widgets list, before it is dropped.
package com.android.launcher3.widget;

import android.content.ComponentName;
import android.content.Context;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Joins;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.LauncherSettings;
import com.lge.launcher3.nativeitds.PendingAddWidgetInfoItds;
import com.lge.launcher3.nativejoin.PendingAddWidgetInfoAspect;

public class PendingAddWidgetInfo extends ItemInfo {
    public static int DOWNLOADED_FLAG;
    public static int UPDATED_SYSTEM_APP_FLAG;

    static {
        PendingAddWidgetInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$DOWNLOADED_FLAG();
        PendingAddWidgetInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$UPDATED_SYSTEM_APP_FLAG();
    }

    public final LauncherAppWidgetProviderInfo info;
    public final ComponentName componentName;
    public int flags;

    public PendingAddWidgetInfo(Context context, LauncherAppWidgetProviderInfo info) {
        this.info = info;
        componentName = info.provider;
        // Spans are left unset here, and the callers set them; Launcher3's constructor copies the
        // spans from the provider info.
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        PendingAddWidgetInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$flags(this);
        PendingAddWidgetInfoAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PendingAddWidgetInfoAspect$1$97fcc67b(
                Joins.jp(org.aspectj.lang.JoinPoint.INITIALIZATION, PendingAddWidgetInfo.class, "<init>", this, this,
                        context, info));
    }

    public int initFlags(LauncherAppWidgetProviderInfo info) {
        return PendingAddWidgetInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$initFlags(this, info);
    }
}
