/*
 * Marks the initial guide as ready once the launcher has finished binding its items, by running
 * advice after Launcher.finishBindingItems and setting the ready flag on the InitialGuideManager
 * for that launcher. One shared aspect instance is created when the class loads.
 */
package com.lge.launcher3.initialguide;

import com.android.launcher3.Launcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 *  Aspect for showing the initial guide.
 *  Notify that launcher is ready for showing the initial guide.
 */
@Aspect
public class InitialGuideAspect {
    public static InitialGuideAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new InitialGuideAspect();
    }

    public static InitialGuideAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_initialguide_InitialGuideAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Runs each time finishBindingItems exits, whether it returns or throws; the launcher whose
     * binding just ended is taken from the join point's target, so the guide manager is looked up
     * for that launcher.
     */
    @After("execution(public void Launcher.finishBindingItems())")
    public void onFinishBindingItems(JoinPoint joinPoint) {
        InitialGuideManager.getInstance((Launcher) joinPoint.getThis()).setReadyToShow(true);
    }
}
