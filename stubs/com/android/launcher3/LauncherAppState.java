// Stand-in for the host launcher's process-wide state: the grid profile, icon cache, model and the
// live launcher provider.
package com.android.launcher3;

import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class LauncherAppState {

    private static LauncherAppState INSTANCE;
    private static Context sContext;
    private static WeakReference<LauncherProvider> sLauncherProvider;

    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final LauncherModel mModel;

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }

    private final com.android.launcher3.accessibility.LauncherAccessibilityDelegate mAccessibilityDelegate =
            new com.android.launcher3.accessibility.LauncherAccessibilityDelegate();

    public com.android.launcher3.accessibility.LauncherAccessibilityDelegate getAccessibilityDelegate() {
        return mAccessibilityDelegate;
    }

    public static LauncherAppState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState();
        }
        return INSTANCE;
    }

    /** A new application context is a new process: the state of the old one is dropped. */
    public static void setApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        if (sContext != app) {
            sContext = app;
            INSTANCE = null;
            sLauncherProvider = null;
        }
    }

    private LauncherAppState() {
        if (sContext == null) {
            throw new IllegalStateException("LauncherAppState inited before app context set");
        }
        mInvariantDeviceProfile = new InvariantDeviceProfile(sContext);
        mIconCache = new IconCache(sContext, mInvariantDeviceProfile);
        mModel = new LauncherModel(this, mIconCache);
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        sContext.registerReceiver(mModel, filter, Context.RECEIVER_EXPORTED);
    }

    public Context getContext() {
        return sContext;
    }

    LauncherModel setLauncher(Launcher launcher) {
        mModel.initialize(launcher);
        return mModel;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = new WeakReference<>(provider);
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider == null ? null : sLauncherProvider.get();
    }

    public static String getSharedPreferencesKey() {
        return "com.android.launcher3.prefs";
    }
}
