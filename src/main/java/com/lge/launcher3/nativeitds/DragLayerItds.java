/*
 * Holds one shared instance of an aspect with no members of its own, created in the static
 * initializer and returned by aspectOf, while hasAspect reports whether that creation succeeded.
 */
package com.lge.launcher3.nativeitds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class DragLayerItds {
    public static DragLayerItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DragLayerItds();
    }

    public static DragLayerItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // When construction failed during class initialization, the saved Throwable becomes
            // the cause, so the original error is reported instead of a bare missing instance.
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_DragLayerItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
