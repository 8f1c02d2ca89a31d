/*
 * Sets the flags of each new PendingAddShortcutInfo from the ActivityInfo it was built with. A
 * single shared instance is created when the class loads and is returned by aspectOf.
 */
package com.lge.launcher3.nativejoin;

import android.content.pm.ActivityInfo;

import com.android.launcher3.widget.PendingAddShortcutInfo;
import com.lge.launcher3.nativeitds.PendingAddShortcutInfoItds;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PendingAddShortcutInfoAspect {
    public static PendingAddShortcutInfoAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PendingAddShortcutInfoAspect();
    }

    public static PendingAddShortcutInfoAspect aspectOf() {
        // A null instance means creation failed during class loading; the stored cause is passed
        // on.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_PendingAddShortcutInfoAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut(argNames = "", value = "initialization(com.android.launcher3.widget.PendingAddShortcutInfo.new(..))")
    public void ajc$pointcut$$constructor$f2(){}

    /**
     * Runs after any PendingAddShortcutInfo constructor has finished, so the value from initFlags
     * replaces whatever the constructor body put in flags.
     */
    @After(argNames = "", value = "constructor()")
    public void ajc$after$com_lge_launcher3_nativejoin_PendingAddShortcutInfoAspect$1$97fcc67b(JoinPoint jp) {
        PendingAddShortcutInfo info = (PendingAddShortcutInfo) jp.getThis();
        // Each matched constructor must take an ActivityInfo as its first argument; any other
        // first argument fails the cast with a ClassCastException, and a constructor with no
        // arguments fails when indexing the argument array.
        info.flags = PendingAddShortcutInfoItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PendingAddShortcutInfoItds$com_android_launcher3_widget_PendingAddShortcutInfo$initFlags(info,
                (ActivityInfo) jp.getArgs()[0]);
    }
}
