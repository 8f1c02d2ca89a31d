/*
 * Extends DeleteDropTarget.removeWorkspaceOrFolderItem so that, after the original removal reports
 * success, the same launcher, item and view are also passed to
 * UninstallModeManager.removeFolderItem along with the launcher's workspace. One aspect instance
 * is created when the class loads and is returned by aspectOf. The around advice runs the original
 * method through its closure and acts only on a true result. Any throwable from the original
 * method is passed on unchanged through rethrow.
 */
package com.lge.launcher3.droptarget;

import android.view.View;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.lge.launcher3.uninstallmode.UninstallModeManager;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class DeleteDropTargetAspect {
    /**
     * The single aspect instance; it stays null if construction in the static block failed, which
     * hasAspect and aspectOf both check.
     */
    public static DeleteDropTargetAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the failure from construction so aspectOf can report it as the cause instead of losing
     * it.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching here keeps class loading from failing; the error only surfaces later, when
        // aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DeleteDropTargetAspect();
    }

    public static DeleteDropTargetAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_droptarget_DeleteDropTargetAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs the original method with the arguments in the order launcher, item, view, and unboxes
     * its Object result to a boolean.
     */
    static boolean ajc$around$com_lge_launcher3_droptarget_DeleteDropTargetAspect$1$b72b5a2cproceed(Launcher launcher,
            ItemInfo item, View view, AroundClosure closure) throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[]{launcher, item, view}));
    }

    /**
     * args(launcher, item, view) binds the three runtime arguments, so the advice applies only
     * when they match those types.
     */
    @Around(argNames = "launcher,item,view,ajc$aroundClosure", value = "(execution(public boolean DeleteDropTarget.removeWorkspaceOrFolderItem(..)) && args(launcher, item, view))")
    public boolean ajc$around$com_lge_launcher3_droptarget_DeleteDropTargetAspect$1$b72b5a2c(Launcher launcher,
            ItemInfo item, View view, AroundClosure closure) {
        try {
            boolean ret = ajc$around$com_lge_launcher3_droptarget_DeleteDropTargetAspect$1$b72b5a2cproceed(launcher,
                    item, view, closure);
            // On false the original result is returned unchanged and no extra removal takes place.
            if (ret) {
                // Also drop the item from the uninstall mode's folder bookkeeping
                UninstallModeManager.getInstance(launcher).removeFolderItem(launcher.getWorkspace(), item, view);
            }
            return ret;
        } catch (Throwable undeclared$) {
            // Passes checked throwables out of a method that declares none; the caller receives
            // the same exception object.
            throw rethrow(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
