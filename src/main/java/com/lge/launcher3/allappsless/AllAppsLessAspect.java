/*
 * When a feature flag is on, these around advices hide the launcher's all apps drawer and change
 * hotseat, drag-and-drop and shortcut-install behaviour to match. The advice on
 * LauncherAppState.isDisableAllApps replaces its result with the flag value. Every other advice
 * asks isDisableAllApps, so one flag drives them all. Depending on the answer, each advice runs
 * the original, skips it, short-circuits it or widens its result. The aspect holds no state of its
 * own besides its singleton instance.
 */
package com.lge.launcher3.allappsless;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.DragSource;
import com.android.launcher3.Hotseat;
import com.android.launcher3.InstallShortcutReceiver;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.lge.launcher3.R;
import com.lge.launcher3.droptarget.ButtonDropTargetUtils;
import com.lge.launcher3.util.LGHomeFeature;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AllAppsLessAspect {
    /**
     * Single shared instance, created during static initialisation; it stays null if creation
     * threw.
     */
    public static AllAppsLessAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the error from creating the instance so that aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable lets class loading succeed even if construction fails; the failure
        // surfaces only when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AllAppsLessAspect();
    }

    public static AllAppsLessAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_allappsless_AllAppsLessAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    @Around("execution(public static boolean LauncherAppState.isDisableAllApps())")
    public boolean overrideIsDisableAllApps(ProceedingJoinPoint joinPoint) {
        // The original method never runs, so its own logic is ignored and the flag alone decides
        // the answer.
        return LGHomeFeature.Config.FEATURE_USE_ALLAPPSLESS.getValue();
    }

    @Around("execution(public boolean Hotseat.isAllAppsButtonRank(..))")
    public boolean overrideIsAllAppsButtonRank(ProceedingJoinPoint joinPoint) throws Throwable {
        // If all apps is disabled, the original is not called and every rank returns false, so no
        // hotseat slot is kept for the all apps button.
        return !LauncherAppState.isDisableAllApps() && (boolean) joinPoint.proceed();
    }

    @Around("execution(void Hotseat.resetLayout(..))")
    public void overrideResetLayout(ProceedingJoinPoint joinPoint) throws Throwable {
        if (LauncherAppState.isDisableAllApps()) {
            ((Hotseat) joinPoint.getThis()).mContent.removeAllViewsInLayout();
            return;
        }
        joinPoint.proceed();
    }

    /**
     * The interception is limited to Workspace and Folder; in both, fling-to-delete is turned off
     * while all apps is disabled.
     */
    @Around("(execution(public boolean supportsFlingToDelete(..)) && (within(com.android.launcher3.Workspace) || within(com.android.launcher3.Folder)))")
    public boolean overrideSupportsFlingToDelete(ProceedingJoinPoint joinPoint) throws Throwable {
        return !LauncherAppState.isDisableAllApps() && (boolean) joinPoint.proceed();
    }

    @Around("execution(public boolean supportsAppInfoDropTarget(..))")
    public boolean overrideSupportsAppInfoDropTarget(ProceedingJoinPoint joinPoint) throws Throwable {
        return !LauncherAppState.isDisableAllApps() && (boolean) joinPoint.proceed();
    }

    @Around("(execution(public boolean DeleteDropTarget.supportsDrop(Object)) && args(info))")
    public boolean overrideSupportsDropForInfo(Object info, ProceedingJoinPoint joinPoint) throws Throwable {
        if (LauncherAppState.isDisableAllApps()) {
            // The original check is bypassed. Widgets are accepted, and a ShortcutInfo is accepted
            // only when its itemType is ITEM_TYPE_SHORTCUT. An application ShortcutInfo or any
            // other object returns false.
            return (info instanceof LauncherAppWidgetInfo) || ((info instanceof ShortcutInfo) &&
                    ((ShortcutInfo) info).itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT);
        } else {
            return (boolean) joinPoint.proceed();
        }
    }

    @Around("execution(public void AllAppsContainerView.setApps(..))")
    public void skipSetApps(ProceedingJoinPoint joinPoint) throws Throwable {
        // While all apps is disabled, the drawer's app list is never filled or changed. This
        // applies here and in the three add, update and remove advices below.
        if (!LauncherAppState.isDisableAllApps()) {
            joinPoint.proceed();
        }
    }

    @Around("execution(public void AllAppsContainerView.addApps(..))")
    public void skipAddApps(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!LauncherAppState.isDisableAllApps()) {
            joinPoint.proceed();
        }
    }

    @Around("execution(public void AllAppsContainerView.updateApps(..))")
    public void skipUpdateApps(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!LauncherAppState.isDisableAllApps()) {
            joinPoint.proceed();
        }
    }

    @Around("execution(public void AllAppsContainerView.removeApps(..))")
    public void skipRemoveApps(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!LauncherAppState.isDisableAllApps()) {
            joinPoint.proceed();
        }
    }

    @Around("(execution(private void queuePendingShortcutInfo(InstallShortcutReceiver.PendingInstallShortcutInfo, Context)) && args(info, context))")
    public void filterQueuePendingShortcutInfo(
            InstallShortcutReceiver.PendingInstallShortcutInfo info, Context context, ProceedingJoinPoint joinPoint)
            throws Throwable {
        // The pending shortcut is dropped only when all apps is disabled and
        // info.isLuncherActivity() is true. Every other case queues it as usual.
        if (!LauncherAppState.isDisableAllApps() || !info.isLuncherActivity()) {
            joinPoint.proceed();
        }
    }

    // Replaces the original assignment; the apps view is only inflated when all apps is enabled.
    @Around("(set(AllAppsContainerView Launcher.mAppsView) && withincode(* *Launcher.setupViews()))")
    public void inflateAppsView(ProceedingJoinPoint joinPoint) {
        // The value the original code would assign is discarded. When disabled, mAppsView keeps
        // whatever it held before, so callers must handle a missing apps view.
        if (!LauncherAppState.isDisableAllApps()) {
            Launcher launcher = (Launcher) joinPoint.getThis();
            ViewStub stub = (ViewStub) launcher.findViewById(R.id.apps_view_stub);
            launcher.mAppsView = (AllAppsContainerView) stub.inflate();
            // The inflated view starts invisible.
            launcher.mAppsView.setVisibility(View.INVISIBLE);
        }
    }

    @Around("(execution(protected boolean DeleteDropTarget.supportsDrop(..)) && args(source, info))")
    public boolean overrideProtectedSupportsDrop(DragSource source, Object info, ProceedingJoinPoint joinPoint)
            throws Throwable {
        // The original check always runs first. In disabled mode its result is only widened by the
        // application-type shortcut test, never narrowed.
        boolean orig = (boolean) joinPoint.proceed();
        if (LauncherAppState.isDisableAllApps()) {
            boolean newCondition = ButtonDropTargetUtils.isShortcutWithApplicationType(((DeleteDropTarget) joinPoint.getThis()).getContext(), info);
            return orig || newCondition;
        } else {
            return orig;
        }
    }

}
