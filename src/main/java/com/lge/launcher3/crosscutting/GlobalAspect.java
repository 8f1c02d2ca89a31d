/*
 * Applies launcher-wide behaviour through advice. Feature flags are initialised before receivers
 * and activities run, activities get a theme before their onCreate body, and haptic feedback calls
 * depend on the vibration setting. The declared parent makes Launcher implement INonTitleBar,
 * which the onCreate advice checks to pick the no-title-bar theme. A single aspect instance is
 * created during class initialisation and returned by aspectOf.
 */
package com.lge.launcher3.crosscutting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lge.internal.R;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.VibratorManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.DeclareParents;

@Aspect
public class GlobalAspect {

    public static final String TAG = GlobalAspect.class.getSimpleName();
    public static GlobalAspect ajc$perSingletonInstance = null;
    /**
     * Set only when building the single instance fails; aspectOf passes it into the
     * NoAspectBoundException.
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
        ajc$perSingletonInstance = new GlobalAspect();
    }

    public static GlobalAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_crosscutting_GlobalAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // Launcher uses the theme without a title bar
    @DeclareParents("com.android.launcher3.Launcher")
    private INonTitleBar nonTitleBar;

    /**
     * Runs before any public onReceive taking a context and intent, so LGHomeFeature is set up
     * before the receiver body reads it.
     */
    @Before("(execution(public void onReceive(..)) && args(context, intent))")
    public void ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(Context context, Intent intent) {
        LGHomeFeature.init(context);
    }

    /**
     * Runs before the body of a protected onCreate whose target is an Activity, so the theme is
     * applied before the activity builds its views.
     */
    @Before("(execution(protected void onCreate(..)) && target(activity))")
    public void ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(Activity activity) {
        LGHomeFeature.init(activity);
        // If the lookup below fails, theme keeps this value and the activity keeps its own theme.
        int theme = -1;
        try {
            boolean noTitleBar = activity instanceof INonTitleBar;
            theme = noTitleBar? R.style.Theme_LGE_White_DarkActionBar_Wallpaper_NoTitleBar : R.style.Theme_LGE_White;
        } catch (NoSuchFieldError|NoClassDefFoundError e) {
            LGLog.w(TAG, "WhiteTheme unsupported " + e);
        }
        if (theme != -1) {
            activity.setTheme(theme);
        }
    }

    // Haptic feedback only runs when vibration feedback is enabled; the result is always reported as false
    @Around("call(public boolean performHapticFeedback(..))")
    public boolean ajc$around$com_lge_launcher3_crosscutting_GlobalAspect$3$160eb5f0(ProceedingJoinPoint thisJoinPoint)
            throws Throwable {
        // This is call-site advice, so the target is the object receiving the call. It is cast to
        // View to read its context, and the proceed result is discarded.
        View view = (View) thisJoinPoint.getTarget();
        boolean isEnabled = VibratorManager.isVibratorFeedbackEnabled(view.getContext());
        if (isEnabled) {
            thisJoinPoint.proceed();
        }
        return false;
    }

}
