/*
 * After each Workspace is constructed, calls initScaleGestureDetector on it, so every workspace
 * gets scale-gesture setup once its own constructor has finished. The aspect is one static
 * instance created at class initialization and returned by aspectOf.
 */
package com.lge.launcher3.nativejoin;

import com.android.launcher3.Workspace;
import com.lge.launcher3.nativeitds.CleanViewItds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class CleanViewAspect {
    public static CleanViewAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CleanViewAspect();
    }

    public static CleanViewAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // The saved cause from a failed static initializer is carried in the exception, so the
            // first error stays visible.
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_CleanViewAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches every Workspace constructor, so setup runs for each new Workspace.
     */
    @After("initialization(Workspace.new(..))")
    public void ajc$after$com_lge_launcher3_nativejoin_CleanViewAspect$1$f8798449(JoinPoint joinPoint) {
        Workspace workspace = (Workspace) joinPoint.getThis();
        CleanViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$initScaleGestureDetector(workspace);
    }
}
