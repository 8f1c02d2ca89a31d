/*
 * Keeps one instance of an otherwise empty aspect, made during class initialization; aspectOf
 * returns it and hasAspect reports whether it exists.
 */
package com.lge.launcher3.nativeitds;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class FocusHelperItds {
    public static FocusHelperItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // Catching here keeps a construction failure from failing class loading; aspectOf later
        // throws with it as the cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FocusHelperItds();
    }

    public static FocusHelperItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_FocusHelperItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
