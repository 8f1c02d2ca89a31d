/*
 * Resets the app notifier manager around two lifecycle points named by the pointcuts onCreate()
 * and onDestroy(). One shared aspect instance is built when the class initialises, and aspectOf
 * hands it out. Before onCreate, the manager's existing instance is dropped. Before onDestroy, the
 * manager is fetched for the advised object and its notifier is torn down.
 */
package com.lge.launcher3.badge.appnotifier;

import android.content.Context;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@ajcPrivileged
@Aspect
public class AppNotifier {
    public static AppNotifier ajc$perSingletonInstance = null;
    /**
     * Holds what the constructor threw, so aspectOf can report why no instance exists.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AppNotifier();
    }

    public static AppNotifier aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_badge_appnotifier_AppNotifier", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    
    @Before("onCreate()")
    public void ajc$before$com_lge_launcher3_badge_appnotifier_AppNotifier$1$119b79fc(){
        AppNotifierManager.destoryInstance();
    }
    
    @Before("onDestroy()")
    public void ajc$before$com_lge_launcher3_badge_appnotifier_AppNotifier$2$7495cb5c(final JoinPoint thisJoinPoint){
        // The target is cast to Context, so the matched object must be one or the cast throws.
        AppNotifierManager.getInstance((Context) thisJoinPoint.getTarget()).destroyAppNotifier();
    }

}
