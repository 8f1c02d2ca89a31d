/*
 * Asks the device power helper service for CPU boosts around launcher actions. It requests a
 * scroll boost before a View snaps to a page, and a general boost before an app shortcut or info
 * activity starts and when Launcher is constructed. The helper is looked up lazily by whichever
 * boost call comes first. The result, possibly null, is cached in static fields that both boost
 * methods share.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.view.View;

import com.lge.loader.power.ILGPowerManagerLoader;
import com.lge.systemservice.core.LGContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CPUBoostServiceAspect {
	public static CPUBoostServiceAspect ajc$perSingletonInstance = null;
	private static Throwable ajc$initFailureCause;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new CPUBoostServiceAspect();
	}

	public static CPUBoostServiceAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_lge_launcher3_util_CPUBoostServiceAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * This stays null when the lookup failed, which makes every later boost call a no-op.
	 */
	private static ILGPowerManagerLoader sLGPowerManagerLoader = null;
	/**
	 * The flag is set before the lookup, so a failed lookup is never retried on later calls.
	 */
	private static boolean sIsInitPowerManager = false;

	CPUBoostServiceAspect() {}

	@Pointcut("execution(protected void snapToPage(int, int, int))")
	void snapToPage() {}

	@Pointcut("(execution(protected void onClickAppShortcut(android.view.View)) && args(v))")
	void onClickAppShortcut(View v){}

	@Pointcut("(execution(* *startAppShortcutOrInfoActivity(android.view.View)) && args(v))")
	void startAppShortcutOrInfoActivity(View v){}


	@Before("snapToPage()")
	public void beforeSnapToPage(JoinPoint joinPoint) {
		// The executing object must be a View, because its context may be needed for the first
		// lookup.
		View view = (View) joinPoint.getThis();
		scrollboostUp(view.getContext());
	}

	@Before("startAppShortcutOrInfoActivity(v)")
	public void beforeStartAppShortcutOrInfoActivity(View v) {
		Context context = v.getContext();
		boostUp(context);
	}

	@Pointcut("initialization(com.android.launcher3.Launcher.new(..))")
		void LauncherInitPointCut() {};

	@Before("LauncherInitPointCut()")
		public void beforeLauncherInit(JoinPoint joinPoint) {
			// Initialization advice runs while the Launcher is being constructed, and the Launcher
			// itself serves as the Context.
			boostUp((Context)joinPoint.getThis());
		}

	private static void initLGPowerManager(Context context) {
		sIsInitPowerManager = true;
		try {
			sLGPowerManagerLoader = (ILGPowerManagerLoader) new LGContext(context)
				.getLGSystemService("lgpowermanagerhelper");
		} catch (Exception | NoClassDefFoundError e) {
			sLGPowerManagerLoader = null;
		}
	}
	public static void boostUp(Context context) {
		if (!sIsInitPowerManager) {
			initLGPowerManager(context);
		}

		if (sLGPowerManagerLoader != null) {
			// boostUp and scrollboostUp differ only in the code passed to boost: 1 here and 14 in
			// scrollboostUp.
			sLGPowerManagerLoader.boost(1);
		}
	}
	public static void scrollboostUp(Context context) {
		if (!sIsInitPowerManager) {
			initLGPowerManager(context);
		}

		if (sLGPowerManagerLoader != null) {
			sLGPowerManagerLoader.boost(14);
		}
	}

}
