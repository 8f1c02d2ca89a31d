/*
 * Provides a fallback partner customization while default favorites load. Around each Partner.get
 * call inside loadDefaultFavoritesIfNecessary, the original call runs first. Only if it returns
 * null is an APK path read from the launcher's private shared preferences and a Partner built from
 * that APK. Any throwable from either step is rethrown unchanged.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Pair;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.Partner;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class CotaReloadAspect {
	public static CotaReloadAspect ajc$perSingletonInstance = null;
	private static Throwable ajc$initFailureCause;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new CotaReloadAspect();
	}

	public static CotaReloadAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_lge_launcher3_util_CotaReloadAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}


	@Around("(call(Partner Partner.get(PackageManager)) && (args(pm) && withincode(* *loadDefaultFavoritesIfNecessary())))")
	public Partner aroundPartnerGet(PackageManager pm, AroundClosure wrappedCall) {
		try {
			// This runs the intercepted Partner.get with the same PackageManager argument.
			Partner partner = (Partner) wrappedCall.run(new Object[]{pm});
			if (partner == null) {
				SharedPreferences sp = LauncherAppState.getInstance()
						.getContext().getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE);
				// Without the stored key, the null result from the original call is returned as
				// is.
				if (sp.contains("launcher.cota.path")) {
					partner = getforPackageName(pm, sp.getString("launcher.cota.path", null));
				}
			}
			return partner;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static Partner getforPackageName(PackageManager pm, String appPackagePath) {
		Pair<String, Resources> apkinfo = Utilities.findApk(appPackagePath, pm);
		// When findApk gives null, this method returns null and the caller keeps a null partner.
		if (apkinfo != null) {
			return new Partner(apkinfo.first, apkinfo.second);
		}
		return null;
	}

	// Rethrows any throwable unchecked, so the advice needs no throws clause.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates with its own
		// type, checked or not. The RuntimeException return type only lets callers write throw
		// rethrow(t).
		throw (T) thrown;
	}
}
