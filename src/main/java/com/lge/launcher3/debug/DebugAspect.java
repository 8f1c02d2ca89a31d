/*
 * Forces LauncherModel's loader debug flag on when LGFeatureConfig.sDebugLauncherModel is set, by
 * intercepting writes to LauncherModel.DEBUG_LOADERS made inside LauncherModel. The single aspect
 * instance is built at class initialisation.
 */
package com.lge.launcher3.debug;

import com.android.launcher3.LauncherModel;
import com.lge.launcher3.config.LGFeatureConfig;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DebugAspect {
    public static DebugAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DebugAspect();
    }

    public static DebugAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_debug_DebugAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * An if() pointcut: the flag is read afresh at each matching write, so changing it at run time
     * changes which writes are intercepted.
     */
    @Pointcut("if()")
    public static boolean isDebugLauncherModel() {
        return LGFeatureConfig.sDebugLauncherModel;
    }

    /**
     * Proceed is never called, so the value LauncherModel assigns is dropped; for example,
     * assigning false stores true. This write is outside LauncherModel, so within() keeps it from
     * matching itself.
     */
    @Around("(set(boolean LauncherModel.DEBUG_LOADERS) && (within(LauncherModel) && isDebugLauncherModel()))")
    public void ajc$around$com_lge_launcher3_debug_DebugAspect$1$1251388b(ProceedingJoinPoint thisJoinPoint) {
        LauncherModel.DEBUG_LOADERS = true;
    }
}
