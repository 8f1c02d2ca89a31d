package com.lge.launcher3.initialguide;

import com.android.launcher3.Launcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 *  Aspect for showing the initial guide.
 *  Notify that launcher is ready for showing the initial guide.
 */
@Aspect
public class InitialGuideAspect {

    /**
     * Runs after each finishBindingItems call, so the guide is marked ready only once the items
     * are bound.
     */
    @After("execution(public void Launcher.finishBindingItems())")
    public void onFinishBindingItems(JoinPoint joinPoint) {
        InitialGuideManager.getInstance((Launcher) joinPoint.getThis()).setReadyToShow(true);
    }
}
