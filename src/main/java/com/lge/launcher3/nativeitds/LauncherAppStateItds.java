/*
 * Adds three operations to LauncherAppState: rebuilding the device profile and pushing it into the
 * icon cache, resetting and reloading the workspace model, and setting the static provider
 * reference only while it is unset or its referent has been collected. The static dispatch methods
 * call the matching methods on LauncherAppState, so other aspects reach them through this class.
 */
package com.lge.launcher3.nativeitds;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherProvider;
import com.lge.launcher3.profile.LGInvariantDeviceProfile;
import com.lge.launcher3.util.LGLog;

import java.lang.ref.WeakReference;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class LauncherAppStateItds {
    public static LauncherAppStateItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppStateItds();
    }

    public static LauncherAppStateItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_LauncherAppStateItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$updateValues(LauncherAppState state) {
        // Each call builds a fresh LGInvariantDeviceProfile from the static context; the icon
        // cache, when present, then takes its DPI and clears its stored icons.
        LauncherAppState.ajc$set$mInvariantDeviceProfile(state, new LGInvariantDeviceProfile(LauncherAppState.ajc$get$sContext()));
        // When the icon cache is null, this step is skipped, but the new profile is still stored.
        if (LauncherAppState.ajc$get$mIconCache(state) != null) {
            IconCacheItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$updateInvariantDeviceProfile(LauncherAppState.ajc$get$mIconCache(state), LauncherAppState.ajc$get$mInvariantDeviceProfile(state));
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$clearNReloadWorkspace(LauncherAppState state) {
        // Both loaded flags are reset before the loader starts with the clear-workspace flag, so
        // the reload does not begin from the previous load's state.
        LauncherAppState.ajc$get$mModel(state).resetLoadedState(true, true);
        LauncherAppState.ajc$get$mModel(state).startLoader(-1001, LauncherModel.LOADER_FLAG_CLEAR_WORKSPACE);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$setLauncherProviderSafely(LauncherProvider provider) {
        // A provider is stored only when no reference is held or the held one has been garbage
        // collected; for example, a second provider passed while the first is still alive is
        // ignored with a warning. The WeakReference keeps this static field from holding the
        // provider alive.
        if (LauncherAppState.ajc$get$sLauncherProvider() == null || LauncherAppState.ajc$get$sLauncherProvider().get() == null) {
            LauncherAppState.ajc$set$sLauncherProvider(new WeakReference<>(provider));
        } else {
            LGLog.stack.w(Launcher.ajc$get$TAG(), "Skip setting launcher provider");
        }
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$clearNReloadWorkspace(LauncherAppState state) {
        state.clearNReloadWorkspace();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$setLauncherProviderSafely(LauncherProvider provider) {
        LauncherAppState.setLauncherProviderSafely(provider);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$updateValues(LauncherAppState state) {
        state.updateValues();
    }
}
