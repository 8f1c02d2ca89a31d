/*
 * Ties UninstallModeManager, fetched per Launcher through getInstance, to three points in the
 * Launcher lifecycle. The manager is destroyed before the Launcher is destroyed. It receives the
 * workspace after item binding finishes, and it leaves uninstall mode after the workspace is
 * shown. A single aspect instance is created when the class loads and is handed out by aspectOf.
 */
package com.lge.launcher3.uninstallmode;

import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class UninstallModeAspect {
    public static UninstallModeAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // If building the instance throws, the cause is kept so that aspectOf can attach it to
            // its exception instead of losing it.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new UninstallModeAspect();
    }

    public static UninstallModeAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // This is reached only when static initialization failed, and the stored cause tells
            // why.
            throw new NoAspectBoundException("com_lge_launcher3_uninstallmode_UninstallModeAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


	@Pointcut("execution(public void com.android.launcher3.Launcher.onDestroy())")
	public void onDestroy() {}

	@Before("onDestroy()")
	public void beforeOnDestroy(JoinPoint joinPoint) {
		// The matched method is an instance method of Launcher, so the executing object is the
		// Launcher itself.
		Launcher l = (Launcher) joinPoint.getThis();
		UninstallModeManager.getInstance(l).destroy();
	}

	@Pointcut("execution(public void com.android.launcher3.Launcher.finishBindingItems())")
	public void onAllItemsBound() {}

	@After("onAllItemsBound()")
	public void afterFinishBindingItems(JoinPoint joinPoint) {
		Launcher l = (Launcher) joinPoint.getThis();
		Workspace workspace = l.getWorkspace();
		// When the Launcher has no workspace yet, the manager is not told that binding finished.
		if (workspace != null) {
			UninstallModeManager.getInstance(l).onBindingFinished(workspace);
		}
	}

	/**
	 * The within clause limits matching to the showWorkspace declared in Launcher itself.
	 */
	@Pointcut("(execution(protected void com.android.launcher3.Launcher.showWorkspace(int, boolean, Runnable)) && within(com.android.launcher3.Launcher))")
	public void showWorkspacePointCut() {}

	@After("showWorkspacePointCut()")
	public void afterShowWorkspace(JoinPoint joinPoint) {
		Launcher l = (Launcher) joinPoint.getThis();
		UninstallModeManager.getInstance(l).exitUninstallMode(l);
	}
}
