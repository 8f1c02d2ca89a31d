/*
 * Declares an aspect with no advice or introductions, only the singleton setup used by the other
 * aspects here. The static initializer creates the one instance and saves any failure. aspectOf
 * returns that instance, or throws NoAspectBoundException with the saved cause. hasAspect reports
 * whether creation succeeded.
 */
package com.lge.launcher3.nativejoin;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class LauncherAppWidgetInfoAspect {
    public static LauncherAppWidgetInfoAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A construction failure is stored here, which leaves the instance null for aspectOf to
        // report.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppWidgetInfoAspect();
    }

    public static LauncherAppWidgetInfoAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_LauncherAppWidgetInfoAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
