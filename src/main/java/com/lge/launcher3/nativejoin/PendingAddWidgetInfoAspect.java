/*
 * Sets the flags of each new PendingAddWidgetInfo from the LauncherAppWidgetProviderInfo it was
 * built with. A single shared instance is created when the class loads and is returned by
 * aspectOf.
 */
package com.lge.launcher3.nativejoin;

import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.widget.PendingAddWidgetInfo;
import com.lge.launcher3.nativeitds.PendingAddWidgetInfoItds;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PendingAddWidgetInfoAspect {
    public static PendingAddWidgetInfoAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PendingAddWidgetInfoAspect();
    }

    public static PendingAddWidgetInfoAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // A null instance means creation failed during class loading; the stored cause is
            // passed on.
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_PendingAddWidgetInfoAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut(argNames = "", value = "initialization(com.android.launcher3.widget.PendingAddWidgetInfo.new(..))")
    public void ajc$pointcut$$constructor$dd(){}

    /**
     * Runs after any PendingAddWidgetInfo constructor has finished, so the value from initFlags
     * replaces whatever the constructor body put in flags.
     */
    @After(argNames = "", value = "constructor()")
    public void ajc$after$com_lge_launcher3_nativejoin_PendingAddWidgetInfoAspect$1$97fcc67b(JoinPoint jp) {
        PendingAddWidgetInfo info = (PendingAddWidgetInfo) jp.getThis();
        // The provider info is read from the second constructor argument; a constructor with fewer
        // than two arguments fails when indexing the array, and a second argument of another type
        // fails the cast with a ClassCastException.
        info.flags = PendingAddWidgetInfoItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PendingAddWidgetInfoItds$com_android_launcher3_widget_PendingAddWidgetInfo$initFlags(info,
                (LauncherAppWidgetProviderInfo) jp.getArgs()[1]);
    }

}
