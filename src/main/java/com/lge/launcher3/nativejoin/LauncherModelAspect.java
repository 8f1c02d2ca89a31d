/*
 * Adds launcher behaviour around the launcher model's broadcast handling, package add/remove,
 * screen ordering, loader start, forced reload, package updates, app verification and item
 * placement, using advice that runs before, after or in place of those model methods. Advice that
 * runs in place of a method either calls through with possibly changed arguments or returns early,
 * and failures from the wrapped call pass through unwrapped. The one shared state is a single
 * aspect instance made when the class loads, plus a preference consulted when the loader starts
 * for one operator.
 */
package com.lge.launcher3.nativejoin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.config.IntentConst;
import com.lge.launcher3.config.LGFeatureConfig;
import com.lge.launcher3.memory.MemoryUtils;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.LGUserLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@ajcPrivileged
@Aspect
public class LauncherModelAspect {
    /**
     * Single instance returned by aspectOf; it stays null if creating it failed while the class
     * loaded.
     */
    public static LauncherModelAspect ajc$perSingletonInstance = null;
    /**
     * Holds the failure from class loading so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // A failure is caught and kept instead of failing class loading; only later lookups
        // through aspectOf fail.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherModelAspect();
    }

    public static LauncherModelAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_LauncherModelAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    public static final String TAG = LauncherModelAspect.class.getSimpleName();

    /**
     * Runs after the model's own onReceive, so these actions are handled in addition to its own
     * handling.
     */
    @After("(execution(public void LauncherModel.onReceive(Context, Intent)) && args(context, intent))")
    public void onReceive(Context context, Intent intent, JoinPoint thisJoinPoint) {
        LauncherModel lm = (LauncherModel) thisJoinPoint.getThis();
        String action = intent.getAction();
        if (IntentConst.Action.ACTION_RELOAD_CUSTOMCONTENT.getValue(context).equals(action)) {
            LGLog.d(TAG, "IntentConst.Config.ACTION_RELOAD_CUSTOMCONTENT is received");
            // Callbacks can be null when nothing is bound to the model, so each callback action is
            // skipped then.
            final LauncherModel.Callbacks callbacks = lm.getCallback();
            if (callbacks != null) {
                callbacks.invalidateHasCustomContentToLeft();
            }
        } else if ("com.lge.launcher2.ADD_WIDGET_IN_NEWPAGE".equals(action)) {
            LGLog.d(TAG, "com.lge.launcher2.ADD_WIDGET_IN_NEWPAGE is received");
            final LauncherModel.Callbacks callbacks = lm.getCallback();
            if (callbacks != null) {
                callbacks.addWidgetInNewPage(intent);
            }
        } else if ("com.lge.launcher2.LLK_RESTORE".equals(action)) {
            LGLog.d(TAG, "com.lge.launcher2.LLK_RESTORE is received");
            // The database is deleted before forceReload so that the reload starts from the
            // cleared database.
            LauncherAppState.getLauncherProvider().deleteDatabase();
            lm.forceReload();
        }
    }

    /**
     * Runs before the model handles the removal, while the package name is still at hand, and
     * passes it to checkQMemoplusPanelPackabe.
     */
    @Before("(execution(public void LauncherModel.onPackageRemoved(String, UserHandleCompat)) && args(packageName, user))")
    public void onPackageRemoved(String packageName, UserHandleCompat user,
            JoinPoint thisJoinPoint) {
        LauncherModel lm = (LauncherModel) thisJoinPoint.getThis();
        lm.checkQMemoplusPanelPackabe(packageName);
    }

    @Before("(execution(public void LauncherModel.onPackageAdded(String, UserHandleCompat)) && args(packageName, user))")
    public void onPackageAdded(String packageName, UserHandleCompat user, JoinPoint thisJoinPoint) {
        LauncherModel lm = (LauncherModel) thisJoinPoint.getThis();
        lm.checkQMemoplusPanelPackabe(packageName);
        // send log for download theme
        if (packageName.startsWith("com.lge.themepark")) {
            if (lm.mApp != null) {
                LGUserLog.send(lm.mApp.getContext(), "Home_DownloadTheme");
            }
        }
    }

    /**
     * Runs after the new screen order has been handled, so the largest screen id is recomputed
     * from the final list.
     */
    @After("(execution(public void LauncherModel.updateWorkspaceScreenOrder(Context, ArrayList<(Long)>)) && args(context, screens))")
    public void onUpdateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        LauncherModel.updateMaxScreenId(screens);
    }


    /**
     * The arguments arrive boxed; loadFlags is unboxed for the bit test, and the possibly changed
     * pair is passed to proceed in the original order.
     */
    @Around("(execution(public void LauncherModel.startLoader(..)) && args(synchronousBindPage, loadFlags))")
    public void aroundStartLoader(Integer synchronousBindPage, Integer loadFlags,
            ProceedingJoinPoint pjp) {
        LGLog.i(TAG, "startLoader(" + synchronousBindPage + ", " + loadFlags + ")");

        // Force a workspace reload (flag bit 1) when the Sprint installer status changed.
        if ((loadFlags & LauncherModel.LOADER_FLAG_CLEAR_WORKSPACE) == 0
                // Be sure to refresh SPRINT installer package existing status.
                && LGFeatureConfig.FEATURE_OPERATOR.equals("SPR")
                && isExistSprintInstaller(((LauncherModel) pjp.getThis()).mApp.getContext())) {
            loadFlags = loadFlags | LauncherModel.LOADER_FLAG_CLEAR_WORKSPACE;
        }

        try {
            pjp.proceed(new Object[] { synchronousBindPage, loadFlags });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final String SPRINT_ENABLE_KEY = "sprint.chameleon.mobile_id.enable";

    private static boolean isExistSprintInstaller(Context context) {
        // The preference file shares its name with the key it stores.
        SharedPreferences prefs = context.getSharedPreferences(SPRINT_ENABLE_KEY, Context.MODE_PRIVATE);
        boolean pref_found    = prefs.contains(SPRINT_ENABLE_KEY);
        boolean is_installer_exist = isExistingPackage(context, "com.sprint.w.installer");
        // On first use, stores whether the package exists and returns that result, so a present
        // package forces one reload.
        if (!pref_found) {
            prefs.edit().putBoolean(SPRINT_ENABLE_KEY, is_installer_exist).commit();
            LGLog.i(TAG, "updateChameleonPreference: " + SPRINT_ENABLE_KEY + " changed as " + is_installer_exist);
            return is_installer_exist;
        } else if (is_installer_exist && prefs.getBoolean(SPRINT_ENABLE_KEY, true) == false) {
            prefs.edit().putBoolean(SPRINT_ENABLE_KEY, is_installer_exist).commit();
            LGLog.i(TAG, "updateChameleonPreference: " + SPRINT_ENABLE_KEY + " changed as " + is_installer_exist);
            return true;
        } else {
            LGLog.i(TAG, "updateChameleonPreference: " + SPRINT_ENABLE_KEY + " = " + is_installer_exist + ", not changed.");
        }

        return false;
    }

    private static boolean isExistingPackage(Context context, String package_name) {
        boolean exist_package = false;
        try {
            final PackageManager pm = context.getPackageManager();
            // getPackageInfo reports a missing package by throwing NameNotFoundException, which
            // leaves the result false.
            if (pm.getPackageInfo(package_name, 0) != null) {
                exist_package = true;
                LGLog.i(TAG, "Found app " + package_name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This app does not exist
            LGLog.i(TAG, "Couldn't find app " + package_name);
        }

        return exist_package;
    }

    /**
     * The model's forceReload returns at once; the real reload happens later, on the main thread.
     */
    @Around("execution(public void LauncherModel.forceReload())")
    public void aroundForceReload(final ProceedingJoinPoint pjp) {
        final LauncherModel lm = (LauncherModel) pjp.getThis();
        // Unbind the items and reload on the main thread.
        lm.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pending bind work is cleared before the reload, so queued binds from the old
                    // data do not run afterwards.
                    lm.unbindItemInfosAndClearQueuedBindRunnables();
                    pjp.proceed();
                } catch (Throwable t) {
                    // This throws on the main thread inside the posted runnable, not to the caller
                    // of forceReload.
                    throw rethrow(t);
                }
            }
        });
    }

    /**
     * Skips the package update when the file system memory is full.
     */
    @Around("execution(public void PackageUpdatedTask.run())")
    public void aroundPackageUpdatedTaskRun(final ProceedingJoinPoint pjp) {
        LauncherModel.PackageUpdatedTask task = (LauncherModel.PackageUpdatedTask)pjp.getThis();
        LGLog.i(TAG,
                String.format("PackageUpdatedTask.run() : Op{%s}, Package{%s}, %s",
                        getPackageUpdateOpToString(task.mOp),
                        Arrays.toString(task.mPackages), task.mUser));

        // When memory is short, the whole task is dropped and the package change is not applied to
        // the model.
        if (MemoryUtils.hasAvailableFileSystemMemory(null, false) == false) {
            LGLog.i(TAG, "Memory is full. so PackageUpdatedTask.run() is canceled.");
            return;
        }
        try {
            pjp.proceed();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Maps known op codes to names and any other value to its number. Example: 0 gives "OP_NONE",
     * and an unknown 9 gives "9".
     */
    public String getPackageUpdateOpToString(int op) {
        return op == 0 ? "OP_NONE" : op == LauncherModel.PackageUpdatedTask.OP_ADD ? "OP_ADD"
                : op == LauncherModel.PackageUpdatedTask.OP_UPDATE ? "OP_UPDATE"
                        : op == LauncherModel.PackageUpdatedTask.OP_REMOVE ? "OP_REMOVE"
                                : op == LauncherModel.PackageUpdatedTask.OP_UNAVAILABLE ? "OP_UNAVAILABLE" : Integer
                                        .toString(op);
    }

    /**
     * Like the package-update advice, this skips verification completely when file system memory
     * is unavailable.
     */
    @Around("execution(private void LoaderTask.verifyApplications())")
    public void aroundVerifyApplications(final ProceedingJoinPoint pjp) {
        if (MemoryUtils.hasAvailableFileSystemMemory(null, false) == false) {
            LGLog.i(TAG, "Memory is full. so LoaderTask.verifyApplications() is canceled.");
            return;
        }
        try {
            pjp.proceed();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Around("(execution(* *LauncherModel.findSpaceForItem(Context, ArrayList<(Long)>, ArrayList<(Long)>, int, int)) && "
            + "args(context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY))")
    public Pair<Long, int[]> aroundFindSpaceForItem(Context context,
            ArrayList<Long> workspaceScreens,
            ArrayList<Long> addedWorkspaceScreensFinal, int spanX,
            int spanY, ProceedingJoinPoint pjp) {
        Pair<Long, int[]> coords = null;
        try {
            // When the feature is on, the model's own search never runs and placement comes only
            // from findLastSpaceForItem with the same arguments.
            if (LGHomeFeature.Config.FEATURE_ADD_NEW_ITEMS_ON_LAST_PAGE.getValue()) {
                LauncherModel lm = (LauncherModel) pjp.getTarget();
                coords = lm.findLastSpaceForItem(context,
                        workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY);
            } else {
                // The result of proceed is cast without a check, because the wrapped method
                // returns this pair type.
                coords = (Pair<Long, int[]>) pjp.proceed(new Object[] { context,
                        workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY });
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

        return coords;
    }

    /**
     * Asks the bound callbacks to remove the empty workspace screen, and does nothing when no
     * callbacks are bound.
     */
    public static void removeWorkspaceEmptyScreenModel(LauncherModel model) {
        final LauncherModel.Callbacks callbacks = model.getCallback();
        if (callbacks != null) {
            callbacks.removeWorkspaceEmptyScreen();
        }
    }

    // Rethrows the original throwable unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked, so checked exceptions are thrown without
        // being wrapped. The RuntimeException return type only lets callers write "throw
        // rethrow(t)".
        throw (T) thrown;
    }
}
