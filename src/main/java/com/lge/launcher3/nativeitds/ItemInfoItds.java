/*
 * Supplies one shared instance of an aspect with no members of its own, created in the static
 * initializer and returned by aspectOf; hasAspect reports whether that creation succeeded.
 */
package com.lge.launcher3.nativeitds;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ItemInfoItds {
    public static ItemInfoItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ItemInfoItds();
    }

    public static ItemInfoItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // Throws with the saved initialization failure as the cause when the instance was
            // never created.
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_ItemInfoItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
