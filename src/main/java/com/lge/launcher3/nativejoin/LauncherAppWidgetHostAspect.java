/*
 * Wraps each execution of LauncherAppWidgetHost.createView. The original method runs first through
 * the proceed helper. Then, when uninstall mode is enabled, clicks on the returned view are
 * redirected to the Context if it implements View.OnClickListener. Whatever the original call
 * returned, null included, is returned unchanged. Throwables from the closure reach the caller
 * through rethrow, so the advice needs no throws clause.
 */
package com.lge.launcher3.nativejoin;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;

import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.lge.launcher3.uninstallmode.UninstallModeManager;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class LauncherAppWidgetHostAspect {
    public static LauncherAppWidgetHostAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppWidgetHostAspect();
    }

    public static LauncherAppWidgetHostAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_LauncherAppWidgetHostAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    static AppWidgetHostView ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostAspect$1$5ec01b89proceed(Context context,
            int appWidgetId, LauncherAppWidgetProviderInfo appWidget, AroundClosure aroundClosure) throws Throwable {
        return (AppWidgetHostView) aroundClosure.run(new Object[] { context,
                appWidgetId, appWidget });
    }

    /**
     * In uninstall mode, clicks on the created widget view go to the context's click listener.
     */
    @Around(argNames = "context,appWidgetId,appWidget,ajc$aroundClosure",
            value = "(execution(AppWidgetHostView LauncherAppWidgetHost.createView(..)) && args(context, appWidgetId, appWidget))")
    public AppWidgetHostView ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostAspect$1$5ec01b89(Context context,
            int appWidgetId, LauncherAppWidgetProviderInfo appWidget, AroundClosure aroundClosure) {
        AppWidgetHostView hostView = null;
        try {
            // The original createView runs with the same three arguments. The closure's Object
            // result is then cast back to AppWidgetHostView.
            hostView = ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostAspect$1$5ec01b89proceed(context,
                    appWidgetId, appWidget, aroundClosure);

            // getInstance is called with this context before the static isEnabled query reads the
            // mode, and its return value is not used.
            UninstallModeManager.getInstance(context);
            // All three conditions must hold: the mode is on, a view was actually created, and the
            // Context can take clicks. Otherwise the view is returned untouched.
            if (UninstallModeManager.isEnabled() && hostView != null
                    && context instanceof View.OnClickListener) {
                hostView.setOnClickListener((View.OnClickListener) context);
                // The order matters because View.setOnClickListener makes the view clickable.
                // Clearing the flag afterwards keeps the listener but leaves the view not marked
                // clickable.
                hostView.setClickable(false);
            }

            return hostView;
        } catch (Throwable throwable) {
            // rethrow always throws. Putting throw in front only lets this method end without a
            // return statement.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so the original throwable
        // propagates with its own type and stack trace whether it is checked or not.
        throw (T) thrown;
    }
}
