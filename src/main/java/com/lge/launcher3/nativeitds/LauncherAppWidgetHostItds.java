/*
 * Singleton AspectJ aspect that gives LauncherAppWidgetHost a getLauncher method, which returns
 * the host's mLauncher field through the class's privileged accessor. Its static initializer
 * builds the one instance and keeps any failure so that aspectOf can report it.
 */
package com.lge.launcher3.nativeitds;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHost;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class LauncherAppWidgetHostItds {

    // aspect instance
    public static LauncherAppWidgetHostItds ajc$perSingletonInstance = null;
    /**
     * Holds the Throwable raised while creating the instance; it stays null when creation succeeds
     * and becomes the cause of the exception aspectOf throws.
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
        ajc$perSingletonInstance = new LauncherAppWidgetHostItds();
    }

    public static LauncherAppWidgetHostItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_LauncherAppWidgetHostItds",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * gets the launcher object
     *
     * @param host : LauncherAppWidgetHost object instance
     * @return : the launcher object
     */
    public static Launcher ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostItds$com_android_launcher3_LauncherAppWidgetHost$getLauncher(LauncherAppWidgetHost host) {
        // Reads the field directly, so the result is whatever mLauncher holds at the time of the
        // call, null included.
        return LauncherAppWidgetHost.ajc$get$mLauncher(host);
    }

    /**
     * Callers reach getLauncher through this as an ordinary virtual call on the host.
     */
    public static Launcher ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostItds$com_android_launcher3_LauncherAppWidgetHost$getLauncher(LauncherAppWidgetHost host) {
        return host.getLauncher();
    }
}
