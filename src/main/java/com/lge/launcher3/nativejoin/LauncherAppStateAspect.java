/*
 * Intercepts each execution of the static LauncherAppState.setLauncherProvider and passes the
 * provider to setLauncherProviderSafely through the LauncherAppStateItds dispatch method. The
 * around advice does not call its proceed helper, so the intercepted method's own body is skipped.
 * Like the other aspects in this package, it creates one instance in the static initializer, and
 * aspectOf hands that instance out.
 */
package com.lge.launcher3.nativejoin;

import com.android.launcher3.LauncherProvider;
import com.lge.launcher3.nativeitds.LauncherAppStateItds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// LauncherAppState.setLauncherProvider(LauncherProvider)
@ajcPrivileged
@Aspect
public class LauncherAppStateAspect {
    public static LauncherAppStateAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // An exception from construction is stored rather than thrown, which leaves the instance
        // null. aspectOf then reports the stored exception as the cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppStateAspect();
    }

    public static LauncherAppStateAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_LauncherAppStateAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs the intercepted setLauncherProvider by packing the provider into a one-element argument
     * array. Conversions.voidValue discards the closure's result.
     */
    static void ajc$around$com_lge_launcher3_nativejoin_LauncherAppStateAspect$1$452d122aproceed(
            LauncherProvider provider, AroundClosure aroundClosure) throws Throwable {
        Conversions.voidValue(aroundClosure.run(new Object[] { provider }));
    }

    // Replaces setLauncherProvider with the introduced setLauncherProviderSafely
    @Around(argNames = "provider,ajc$aroundClosure",
            value = "(execution(static void LauncherAppState.setLauncherProvider(LauncherProvider)) && args(provider))")
    public void ajc$around$com_lge_launcher3_nativejoin_LauncherAppStateAspect$1$452d122a(LauncherProvider provider,
            AroundClosure aroundClosure) {
        // Only the provider goes on to setLauncherProviderSafely. The closure is never run, so the
        // replacement alone decides what happens to the provider.
        LauncherAppStateItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$setLauncherProviderSafely(provider);
    }
}
