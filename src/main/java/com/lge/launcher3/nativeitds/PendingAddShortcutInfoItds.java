/*
 * Gives PendingAddShortcutInfo two static flag constants (seeded to 1 and 2), an int flags field
 * that starts at 0, and an initFlags method that derives those bits from the ActivityInfo's
 * applicationInfo.flags. All reads and writes of the added fields pass through the get and set
 * dispatch methods, and the init methods seed starting values by calling the setters. The aspect's
 * one instance is created during static initialization, and if that throws, the cause is kept for
 * aspectOf to report.
 */
package com.lge.launcher3.nativeitds;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import com.android.launcher3.widget.PendingAddShortcutInfo;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PendingAddShortcutInfoItds {
    /**
     * Holds whatever was thrown while creating the singleton so aspectOf can attach it to
     * NoAspectBoundException; stays null after a successful start.
     */
    private static Throwable ajc$initFailureCause;
    public static PendingAddShortcutInfoItds ajc$perSingletonInstance = null;

    static {
        // Catching Throwable keeps a failure here from aborting class loading; the error only
        // surfaces later, when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PendingAddShortcutInfoItds();
    }

    /**
     * Throws rather than returning null, so callers never receive a missing instance.
     */
    public static PendingAddShortcutInfoItds aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$DOWNLOADED_FLAG() {
        return PendingAddShortcutInfo.DOWNLOADED_FLAG;
    }

    /**
     * The constants are mutable statics, so writing here changes the bits that every later
     * initFlags call returns.
     */
    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$DOWNLOADED_FLAG(int value) {
        PendingAddShortcutInfo.DOWNLOADED_FLAG = value;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$UPDATED_SYSTEM_APP_FLAG() {
        return PendingAddShortcutInfo.UPDATED_SYSTEM_APP_FLAG;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$UPDATED_SYSTEM_APP_FLAG(int value) {
        PendingAddShortcutInfo.UPDATED_SYSTEM_APP_FLAG = value;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$flags(PendingAddShortcutInfo pendingAddShortcutInfo) {
        return pendingAddShortcutInfo.flags;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$flags(PendingAddShortcutInfo pendingAddShortcutInfo, int flags) {
        pendingAddShortcutInfo.flags = flags;
    }

    /**
     * Forwards to initFlags on the given object, giving callers one static entry point to the
     * added method.
     */
    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$initFlags(PendingAddShortcutInfo pendingAddShortcutInfo, ActivityInfo activityInfo) {
        return pendingAddShortcutInfo.initFlags(activityInfo);
    }

    /**
     * Seeds the constants as distinct bits, 1 and 2, so they can be combined with | and tested
     * separately.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$DOWNLOADED_FLAG() {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$DOWNLOADED_FLAG(1);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$UPDATED_SYSTEM_APP_FLAG() {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$UPDATED_SYSTEM_APP_FLAG(2);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$flags(PendingAddShortcutInfo pendingAddShortcutInfo) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$flags(pendingAddShortcutInfo, 0);
    }

    /**
     * Computes the bits from the application flags alone and does not write the flags field, so
     * the caller must store the result if it is wanted.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$initFlags(PendingAddShortcutInfo pendingAddShortcutInfo, ActivityInfo activityInfo) {
        // The activity's applicationInfo must be non-null.
        int flags = activityInfo.applicationInfo.flags;
        int itemFlags = 0;
        // Non-system apps count as downloaded; updated system apps get an extra flag
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            itemFlags = PendingAddShortcutInfo.DOWNLOADED_FLAG;
            // Tested only inside the non-system branch, so an app whose flags carry both
            // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP gets no bits.
            if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                itemFlags |= PendingAddShortcutInfo.UPDATED_SYSTEM_APP_FLAG;
            }
        }
        // With the seeded constants: FLAG_SYSTEM set gives 0; neither flag gives 1;
        // FLAG_UPDATED_SYSTEM_APP without FLAG_SYSTEM gives 1 | 2 = 3.
        return itemFlags;
    }
}
