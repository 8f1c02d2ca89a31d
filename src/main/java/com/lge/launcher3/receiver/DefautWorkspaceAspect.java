/*
 * Replaces the body of LauncherProvider's private getDefaultLayoutParser with around advice that
 * never proceeds to the original code. The advice builds its own DefaultLayoutParser for the
 * provider's context, open helper and widget host. The layout resource id comes from
 * DefaultWorkspaceLoader.getIDFromCAList, and the invariant device profile's default layout id is
 * used when that call returns 0. The aspect is a singleton created in the static initializer.
 */
package com.lge.launcher3.receiver;

import android.content.Context;

import com.android.launcher3.DefaultLayoutParser;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherProvider;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class DefautWorkspaceAspect {
    public static DefautWorkspaceAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DefautWorkspaceAspect();
    }

    public static DefautWorkspaceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_receiver_DefautWorkspaceAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Would run the intercepted method's own body through the closure, with an empty argument
     * array because getDefaultLayoutParser takes no parameters.
     */
    static DefaultLayoutParser ajc$around$com_lge_launcher3_receiver_DefautWorkspaceAspect$1$174fef51proceed(AroundClosure closure)
            throws Throwable {
        return (DefaultLayoutParser) closure.run(new Object[0]);
    }

    /**
     * Whatever this returns becomes the result of getDefaultLayoutParser itself.
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(private DefaultLayoutParser getDefaultLayoutParser())")
    public DefaultLayoutParser ajc$around$com_lge_launcher3_receiver_DefautWorkspaceAspect$1$174fef51(AroundClosure closure,
            JoinPoint joinPoint) {
        LauncherProvider provider = (LauncherProvider) joinPoint.getThis();
        Context context = provider.getContext();
        int customizedId = DefaultWorkspaceLoader.getIDFromCAList(context);
        // Zero means no customized layout. For example, a result of 0 switches to the device
        // profile's default layout id, while any other value, such as 5, is used as it is.
        if (customizedId == 0) {
            customizedId = InvariantDeviceProfile.ajc$get$defaultLayoutId(LauncherAppState.getInstance().getInvariantDeviceProfile());
        }
        // The private mAppWidgetHost field of the open helper is read through the privileged
        // accessor, so the parser shares the provider's widget host and database helper.
        return new DefaultLayoutParser(context, LauncherProvider.DatabaseHelper.ajc$get$mAppWidgetHost(provider.mOpenHelper), provider.mOpenHelper, context.getResources(), customizedId);
    }
}
