/*
 * Adds a cancel button and a disable button, both ButtonDropTarget views, to SearchDropTargetBar,
 * and makes its setup and drag handling depend on launcher state. After onFinishInflate, both
 * views are found by id inside mDropTargetBar, stored in two fields added to the bar and linked
 * back to it. setup then registers them with the DragController and the Launcher, but in safe mode
 * neither the original setup nor this registration runs. enableAccessibleDrag is forwarded to both
 * buttons, onDragStart is skipped in uninstall mode, and onDragEnd is skipped only when uninstall
 * mode meets a fully transparent bar. The fields must be filled during inflation before setup or
 * enableAccessibleDrag read them.
 */
package com.lge.launcher3.droptarget;

import com.android.launcher3.ButtonDropTarget;
import com.android.launcher3.DragController;
import com.android.launcher3.DragSource;
import com.android.launcher3.Launcher;
import com.android.launcher3.SearchDropTargetBar;
import com.lge.launcher3.R;
import com.lge.launcher3.nativeitds.LauncherItds;
import com.lge.launcher3.uninstallmode.UninstallModeManager;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class SearchDropTargetBarAspect {
    /**
     * The single aspect instance, null if the static block's construction failed.
     */
    public static SearchDropTargetBarAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure here is stored rather than thrown, so it only appears when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchDropTargetBarAspect();
    }

    public static SearchDropTargetBarAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_droptarget_SearchDropTargetBarAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The initializer for the added mCancelDropTarget field does nothing, so the field holds null
     * until initAdditionalDropTargets assigns it.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(SearchDropTargetBar self) {}

    /**
     * Likewise leaves mDisableDropTarget null until initAdditionalDropTargets assigns it.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(SearchDropTargetBar self) {}

    /**
     * Runs the original setup with launcher and dragController and discards its void result.
     */
    static void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$1$57b5cb54proceed(Launcher launcher,
            DragController dragController, AroundClosure closure) throws Throwable {
        Conversions.voidValue(closure.run(new Object[]{launcher, dragController}));
    }

    @Around(argNames = "launcher,dragController,ajc$aroundClosure", value = "(execution(public void SearchDropTargetBar.setup(..)) && args(launcher, dragController))")
    public void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$1$57b5cb54(Launcher launcher,
            DragController dragController, AroundClosure closure, JoinPoint joinPoint) {
        try {
            // getThis yields the bar whose setup is executing, so the added targets are registered
            // on that same instance.
            SearchDropTargetBar self = (SearchDropTargetBar) joinPoint.getThis();
            // Drop targets are not set up in safe mode
            if (!LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isSafeMode(launcher)) {
                // The original setup runs first and the two extra targets are registered after it;
                // in safe mode both steps are skipped, so nothing is registered.
                ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$1$57b5cb54proceed(launcher,
                        dragController, closure);
                ajc$interMethodDispatch1$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$setupAdditionalDropTargets(self,
                        launcher, dragController);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Each button becomes both a drag listener and a drop target of the controller and is then
     * given the launcher. Both fields are dereferenced, so initAdditionalDropTargets must already
     * have stored non-null views, or a NullPointerException follows.
     */
    public static void ajc$interMethod$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$setupAdditionalDropTargets(SearchDropTargetBar self,
            Launcher launcher, DragController dragController) {
        dragController.addDragListener(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self));
        dragController.addDropTarget(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self));
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self)
                .setLauncher(launcher);
        dragController.addDragListener(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self));
        dragController.addDropTarget(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self));
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self)
                .setLauncher(launcher);
    }

    /**
     * After advice runs once the original onFinishInflate has finished, whether it returned
     * normally or threw.
     */
    @After(argNames = "", value = "execution(protected void SearchDropTargetBar.onFinishInflate())")
    public void ajc$after$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$2$e6100280(JoinPoint joinPoint) {
        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$initAdditionalDropTargets((SearchDropTargetBar) joinPoint.getThis());
    }

    /**
     * Looks up both views by id inside mDropTargetBar and casts them to ButtonDropTarget, which
     * throws ClassCastException if a view has another type. Each button then receives a back
     * reference to this bar.
     */
    public static void ajc$interMethod$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$initAdditionalDropTargets(SearchDropTargetBar self) {
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self,
                (ButtonDropTarget) SearchDropTargetBar.ajc$get$mDropTargetBar(self).findViewById(R.id.cancel_target_text));
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self)
                .setSearchDropTargetBar(self);
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self,
                (ButtonDropTarget) SearchDropTargetBar.ajc$get$mDropTargetBar(self)
                .findViewById(R.id.disable_target_text));
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self)
                .setSearchDropTargetBar(self);
    }

    /**
     * Forwards the same enable flag to both added buttons after the original method, so all
     * targets share one accessibility state.
     */
    @After(argNames = "enable", value = "(execution(public void SearchDropTargetBar.enableAccessibleDrag(boolean)) && args(enable))")
    public void ajc$after$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$3$51b4f3b1(boolean enable, JoinPoint joinPoint) {
        SearchDropTargetBar self = (SearchDropTargetBar) joinPoint.getThis();
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(self)
                .enableAccessibleDrag(enable);
        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(self)
                .enableAccessibleDrag(enable);
    }

    /**
     * dragAction is boxed with intObject because the closure takes its arguments as an Object
     * array.
     */
    static void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$4$f58530fdproceed(DragSource source,
            Object info, int dragAction, AroundClosure closure) throws Throwable {
        Conversions.voidValue(closure.run(new Object[]{source, info, Conversions.intObject(dragAction)}));
    }

    @Around(argNames = "source,info,dragAction,ajc$aroundClosure", value = "(execution(public void SearchDropTargetBar.onDragStart(..)) && args(source, info, dragAction))")
    public void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$4$f58530fd(DragSource source,
            Object info, int dragAction, AroundClosure closure, JoinPoint joinPoint) {
        // In uninstall mode the original onDragStart never runs, so its effects on the bar do not
        // happen for that drag.
        try {
            // The drop target bar is not shown while in uninstall mode
            if (!UninstallModeManager.getInstance(((SearchDropTargetBar) joinPoint.getThis()).getContext())
                    .isInUninstallMode()) {
                ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$4$f58530fdproceed(source, info,
                        dragAction, closure);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    static void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$5$d98e28proceed(AroundClosure closure)
            throws Throwable {
        Conversions.voidValue(closure.run(new Object[0]));
    }

    @Around(argNames = "ajc$aroundClosure", value = "execution(public void SearchDropTargetBar.onDragEnd())")
    public void ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$5$d98e28(AroundClosure closure,
            JoinPoint joinPoint) {
        try {
            // The original onDragEnd runs unless both conditions hold: not in uninstall mode
            // proceeds; uninstall mode with alpha 0.5 proceeds; uninstall mode with alpha 0.0
            // skips. A NaN alpha fails the <= test, so it also proceeds.
            SearchDropTargetBar self = (SearchDropTargetBar) joinPoint.getThis();
            // Skip when in uninstall mode and the bar is already hidden
            if (!UninstallModeManager.getInstance(self.getContext()).isInUninstallMode()
                    || !(SearchDropTargetBar.ajc$get$mDropTargetBar(self).getAlpha() <= 0.0f)) {
                ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$5$d98e28proceed(closure);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Reads the added field through the bar's own accessor; the three dispatchers below it work
     * the same way for the other field and for writes.
     */
    public static ButtonDropTarget ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(SearchDropTargetBar self) {
        return SearchDropTargetBar.ajc$get$mCancelDropTarget(self);
    }

    public static ButtonDropTarget ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(SearchDropTargetBar self) {
        return SearchDropTargetBar.ajc$get$mDisableDropTarget(self);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(SearchDropTargetBar self,
            ButtonDropTarget cancelDropTarget) {
        SearchDropTargetBar.ajc$set$mCancelDropTarget(self, cancelDropTarget);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(SearchDropTargetBar self,
            ButtonDropTarget disableDropTarget) {
        SearchDropTargetBar.ajc$set$mDisableDropTarget(self, disableDropTarget);
    }

    /**
     * Static entry point that calls the added initAdditionalDropTargets method on self; self must
     * not be null.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$initAdditionalDropTargets(SearchDropTargetBar self) {
        self.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$initAdditionalDropTargets();
    }

    /**
     * Static entry point that calls the added setupAdditionalDropTargets method on self, passing
     * launcher and dragController through unchanged.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$setupAdditionalDropTargets(SearchDropTargetBar self,
            Launcher launcher, DragController dragController) {
        self.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$setupAdditionalDropTargets(launcher,
                dragController);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast that rethrows any throwable unchecked; the declared return type exists only
        // so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
