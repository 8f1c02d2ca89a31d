/*
 * An AspectJ aspect that chains the inter-type animateDynamicPanel onto workspace state
 * animations. After each execution of any animateWorkspace method on a type whose name ends in
 * WorkspaceStateTransitionAnimation, it calls animateDynamicPanel on the same object with that
 * call's first argument. One instance is built in the static initializer, and aspectOf hands it
 * out.
 */
package com.lge.launcher3.nativejoin;

import com.android.launcher3.TransitionStates;
import com.android.launcher3.WorkspaceStateTransitionAnimation;
import com.lge.launcher3.nativeitds.WorkspaceStateTransitionAnimationItds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class WorkspaceStateTransitionAnimationAspect {
    public static WorkspaceStateTransitionAnimationAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // Keeps the initializer's failure so aspectOf can report it as the cause instead of
            // losing it.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WorkspaceStateTransitionAnimationAspect();
    }

    public static WorkspaceStateTransitionAnimationAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_WorkspaceStateTransitionAnimationAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After(argNames = "", value = "execution(* *WorkspaceStateTransitionAnimation.animateWorkspace(..))")
    public void ajc$after$com_lge_launcher3_nativejoin_WorkspaceStateTransitionAnimationAspect$1$69a347f5(JoinPoint joinPoint) {
        // The first argument is cast to TransitionStates, so a matched method whose first
        // parameter has another type fails with a ClassCastException.
        WorkspaceStateTransitionAnimationItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$animateDynamicPanel((WorkspaceStateTransitionAnimation) joinPoint.getThis(), (TransitionStates) joinPoint.getArgs()[0]);
    }
}
