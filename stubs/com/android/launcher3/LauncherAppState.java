// Stand-in for the host launcher's process-wide state: the grid profile, icon cache, model and the
// live launcher provider.
package com.android.launcher3;

import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;

import com.lge.launcher3.allappsless.AllAppsLessAspect;
import com.lge.launcher3.config.IntentConst;
import com.lge.launcher3.nativeitds.LauncherAppStateItds;
import com.lge.launcher3.nativejoin.LauncherAppStateAspect;

import java.lang.ref.WeakReference;

public class LauncherAppState {

    /** Set (its log tag loggable at VERBOSE) on a build whose home screen has no all-apps screen. */
    public static final String DISABLE_ALL_APPS_PROPERTY = "launcher_noallapps";

    private static LauncherAppState INSTANCE;
    private static Context sContext;
    private static WeakReference<LauncherProvider> sLauncherProvider;

    private InvariantDeviceProfile mInvariantDeviceProfile;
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
        // A different application context drops the instance and the provider here; Launcher3 only
        // replaces sContext, logging a warning when one was already set, and keeps its instance.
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
        // Introduced by LauncherAppStateItds: the grid profile with the user's stored choices.
        updateValues();
        mIconCache = new IconCache(sContext, mInvariantDeviceProfile);
        mModel = new LauncherModel(this, mIconCache, new AppFilter(sContext));
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(LauncherModel.ACTION_FORCE_RELOAD);
        filter.addAction(IntentConst.Action.ACTION_RELOAD_CUSTOMCONTENT.getValue(sContext));
        filter.addAction("com.lge.launcher2.ADD_WIDGET_IN_NEWPAGE");
        filter.addAction("com.lge.launcher2.LLK_RESTORE");
        sContext.registerReceiver(mModel, filter, Context.RECEIVER_EXPORTED);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addDataScheme("package");
        sContext.registerReceiver(mModel, packages, Context.RECEIVER_EXPORTED);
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

    // Woven: AllAppsLessAspect's around advice answers from the all-apps-less feature flag.
    public static boolean isDisableAllApps() {
        return AllAppsLessAspect.aspectOf().overrideIsDisableAllApps(Joins.pjp(
                Joins.exec(LauncherAppState.class, "isDisableAllApps", null),
                args -> Utilities.isPropertyEnabled(DISABLE_ALL_APPS_PROPERTY)));
    }

    // Woven: LauncherAppStateAspect's around advice keeps the first live provider.
    public static void setLauncherProvider(LauncherProvider provider) {
        LauncherAppStateAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppStateAspect$1$452d122a(
                provider, Joins.closure(args -> {
                    sLauncherProvider = new WeakReference<>((LauncherProvider) args[0]);
                    return null;
                }));
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider == null ? null : sLauncherProvider.get();
    }

    public static String getSharedPreferencesKey() {
        return "com.android.launcher3.prefs";
    }

    // Introduced by LauncherAppStateItds.

    public void updateValues() {
        LauncherAppStateItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$updateValues(this);
    }

    public void clearNReloadWorkspace() {
        LauncherAppStateItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$clearNReloadWorkspace(this);
    }

    public static void setLauncherProviderSafely(LauncherProvider provider) {
        LauncherAppStateItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppStateItds$com_android_launcher3_LauncherAppState$setLauncherProviderSafely(provider);
    }

    // Accessors for the privileged aspects.

    public static Context ajc$get$sContext() {
        return sContext;
    }

    public static WeakReference<LauncherProvider> ajc$get$sLauncherProvider() {
        return sLauncherProvider;
    }

    public static void ajc$set$sLauncherProvider(WeakReference<LauncherProvider> provider) {
        sLauncherProvider = provider;
    }

    public static IconCache ajc$get$mIconCache(LauncherAppState state) {
        return state.mIconCache;
    }

    public static LauncherModel ajc$get$mModel(LauncherAppState state) {
        return state.mModel;
    }

    public static InvariantDeviceProfile ajc$get$mInvariantDeviceProfile(LauncherAppState state) {
        return state.mInvariantDeviceProfile;
    }

    public static void ajc$set$mInvariantDeviceProfile(LauncherAppState state, InvariantDeviceProfile profile) {
        state.mInvariantDeviceProfile = profile;
    }
}
