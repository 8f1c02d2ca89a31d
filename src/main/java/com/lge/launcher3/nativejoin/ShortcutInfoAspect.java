/*
 * Provides only the shared instance and its lookup methods, with no advice or other members of its
 * own.
 */
package com.lge.launcher3.nativejoin;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class ShortcutInfoAspect {
    public static ShortcutInfoAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure while creating the instance is stored instead of thrown, so hasAspect then
        // returns false and aspectOf throws NoAspectBoundException carrying that cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ShortcutInfoAspect();
    }

    public static ShortcutInfoAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_ShortcutInfoAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
