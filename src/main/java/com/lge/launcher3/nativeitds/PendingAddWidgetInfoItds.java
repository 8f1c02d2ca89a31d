/*
 * Gives PendingAddWidgetInfo two static flag constants (seeded to 1 and 2), an int flags field
 * starting at 0, and an initFlags method that reads the widget provider's application flags and
 * maps them to those bits. Field access goes through the get and set dispatch methods, and the
 * init methods set starting values by calling the setters. One aspect instance is built during
 * static initialization; aspectOf returns it or throws NoAspectBoundException carrying the saved
 * cause.
 */
package com.lge.launcher3.nativeitds;

import android.content.pm.ApplicationInfo;

import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.widget.PendingAddWidgetInfo;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PendingAddWidgetInfoItds {
    /**
     * Set only when building the singleton throws, and handed to the exception that aspectOf
     * raises.
     */
    private static Throwable ajc$initFailureCause;
    public static PendingAddWidgetInfoItds ajc$perSingletonInstance = null;

    static {
        // A failure is caught so the class still loads; it surfaces only through aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PendingAddWidgetInfoItds();
    }

    /**
     * Returns the shared instance, or throws if static initialization could not create it.
     */
    public static PendingAddWidgetInfoItds aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$DOWNLOADED_FLAG() {
        return PendingAddWidgetInfo.DOWNLOADED_FLAG;
    }

    /**
     * Because the constant is a mutable static, changing it here alters the results of later
     * initFlags calls.
     */
    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$DOWNLOADED_FLAG(int value) {
        PendingAddWidgetInfo.DOWNLOADED_FLAG = value;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$UPDATED_SYSTEM_APP_FLAG() {
        return PendingAddWidgetInfo.UPDATED_SYSTEM_APP_FLAG;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$UPDATED_SYSTEM_APP_FLAG(int value) {
        PendingAddWidgetInfo.UPDATED_SYSTEM_APP_FLAG = value;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$flags(PendingAddWidgetInfo pendingAddWidgetInfo) {
        return pendingAddWidgetInfo.flags;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$flags(PendingAddWidgetInfo pendingAddWidgetInfo, int flags) {
        pendingAddWidgetInfo.flags = flags;
    }

    /**
     * Forwards to the added initFlags on the given object.
     */
    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$initFlags(PendingAddWidgetInfo pendingAddWidgetInfo, LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo) {
        return pendingAddWidgetInfo.initFlags(launcherAppWidgetProviderInfo);
    }

    /**
     * Gives the two constants separate bits, 1 and 2, so both can be set in one mask.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$DOWNLOADED_FLAG() {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$DOWNLOADED_FLAG(1);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$UPDATED_SYSTEM_APP_FLAG() {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$UPDATED_SYSTEM_APP_FLAG(2);
    }

    /**
     * A new object starts with no flags set.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$flags(PendingAddWidgetInfo pendingAddWidgetInfo) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$flags(pendingAddWidgetInfo, 0);
    }

    /**
     * Reads the flags through providerInfo and returns the computed bits without storing them in
     * the flags field.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$initFlags(PendingAddWidgetInfo pendingAddWidgetInfo, LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo) {
        // providerInfo and its applicationInfo must both be non-null.
        int flags = launcherAppWidgetProviderInfo.providerInfo.applicationInfo.flags;
        int itemFlags = 0;
        // Non-system apps count as downloaded; updated system apps get an extra flag
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            itemFlags = PendingAddWidgetInfo.DOWNLOADED_FLAG;
            // Only reached for apps without FLAG_SYSTEM, so an app with both FLAG_SYSTEM and
            // FLAG_UPDATED_SYSTEM_APP ends with 0.
            if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                itemFlags |= PendingAddWidgetInfo.UPDATED_SYSTEM_APP_FLAG;
            }
        }
        // With the seeded values: a system app gives 0, a plain non-system app gives 1, and a
        // non-system app with FLAG_UPDATED_SYSTEM_APP gives 1 | 2 = 3.
        return itemFlags;
    }
}
