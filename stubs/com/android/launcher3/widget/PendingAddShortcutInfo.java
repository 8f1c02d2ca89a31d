// Stand-in for the host launcher's shortcut item picked in the widgets list, before it is dropped.
package com.android.launcher3.widget;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Joins;
import com.android.launcher3.LauncherSettings;
import com.lge.launcher3.nativeitds.PendingAddShortcutInfoItds;
import com.lge.launcher3.nativejoin.PendingAddShortcutInfoAspect;

public class PendingAddShortcutInfo extends ItemInfo {
    public static int DOWNLOADED_FLAG;
    public static int UPDATED_SYSTEM_APP_FLAG;

    static {
        PendingAddShortcutInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$DOWNLOADED_FLAG();
        PendingAddShortcutInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$UPDATED_SYSTEM_APP_FLAG();
    }

    public final ActivityInfo activityInfo;
    public final ComponentName componentName;
    public int flags;

    public PendingAddShortcutInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
        PendingAddShortcutInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$flags(this);
        PendingAddShortcutInfoAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PendingAddShortcutInfoAspect$1$97fcc67b(
                Joins.jp(org.aspectj.lang.JoinPoint.INITIALIZATION, PendingAddShortcutInfo.class, "<init>", this, this,
                        activityInfo));
    }

    public int initFlags(ActivityInfo activityInfo) {
        return PendingAddShortcutInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$initFlags(this, activityInfo);
    }
}
