/*
 * Wraps four LauncherAppWidgetHostView methods. onMeasure and dispatchDraw are replaced outright
 * by onMeasureAround and dispatchDrawAround from LauncherAppWidgetHostViewItds. For both, the view
 * comes from joinPoint.getThis, and the original body is not run. onInterceptTouchEvent and
 * onTouchEvent run their original code first. When the view's UninstallModeManager reports
 * uninstall mode, they return true or the result of onTouchEventCallSuper instead. Throwables from
 * the touch paths pass through rethrow unchanged.
 */
package com.lge.launcher3.nativejoin;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.android.launcher3.LauncherAppWidgetHostView;
import com.lge.launcher3.nativeitds.LauncherAppWidgetHostViewItds;
import com.lge.launcher3.uninstallmode.UninstallModeManager;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class LauncherAppWidgetHostViewAspect {
    public static LauncherAppWidgetHostViewAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppWidgetHostViewAspect();
    }

    public static LauncherAppWidgetHostViewAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs the intercepted onMeasure with an empty argument array and drops its void result.
     */
    static void ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$1$35986fefproceed(
            AroundClosure aroundClosure) throws Throwable {
        Conversions.voidValue(aroundClosure.run(new Object[0]));
    }

    /**
     * Replaces onMeasure with the introduced onMeasureAround.
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(protected void LauncherAppWidgetHostView.onMeasure(..))")
    public void ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$1$35986fef(
            AroundClosure aroundClosure, JoinPoint joinPoint) {
        // The two measure specs are read by position from the join point's arguments and unboxed
        // from Integer. This relies on onMeasure taking exactly two int parameters, as
        // View.onMeasure(int, int) does.
        LauncherAppWidgetHostViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onMeasureAround(
                (LauncherAppWidgetHostView) joinPoint.getThis(),
                (Integer) joinPoint.getArgs()[0],
                (Integer) joinPoint.getArgs()[1]
        );
    }

    static void ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$2$2ac4f69fproceed(Canvas canvas,
            AroundClosure aroundClosure) throws Throwable {
        // Runs the intercepted dispatchDraw with the bound canvas as its only argument.
        Conversions.voidValue(aroundClosure.run(new Object[] { canvas }));
    }

    /**
     * Replaces dispatchDraw with the introduced dispatchDrawAround.
     *
     * @param canvas
     */
    @Around(argNames = "canvas,ajc$aroundClosure",
            value = "(execution(protected void LauncherAppWidgetHostView.dispatchDraw(Canvas)) && args(canvas))")
    public void ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$2$2ac4f69f(Canvas canvas,
            AroundClosure aroundClosure, JoinPoint joinPoint) {
        // The canvas comes from the args binding, but the view still comes from getThis because
        // the pointcut binds no target.
        LauncherAppWidgetHostViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$dispatchDrawAround(
                (LauncherAppWidgetHostView) joinPoint.getThis(), canvas
        );
    }

    static boolean ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$3$7f569b26proceed(MotionEvent event,
            AroundClosure aroundClosure) throws Throwable {
        return Conversions.booleanValue(aroundClosure.run(new Object[] { event }));
    }

    /**
     * When in uninstall mode, LauncherAppWidgetHostView's onInterceptTouchEvent(MotionEvent e) returns true
     * <p>
     * If it returned true, widget won't receive MotionEvent.
     */
    @Around(argNames = "ev,ajc$aroundClosure",
            value = "(execution(boolean LauncherAppWidgetHostView.onInterceptTouchEvent(..)) && args(ev))")
    public boolean ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$3$7f569b26(MotionEvent event,
            AroundClosure aroundClosure, JoinPoint joinPoint) {
        try {
            // The original onInterceptTouchEvent always runs first, so its side effects happen
            // even when its answer is then overridden.
            boolean doIntercept = ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$3$7f569b26proceed(
                    event, aroundClosure);
            // The mode is looked up on every event through the view's mContext, read with the
            // privileged accessor. In uninstall mode the result is true, so later events of the
            // gesture go to this view's onTouchEvent instead of the widget's children. Otherwise
            // the original answer stands.
            return UninstallModeManager.getInstance(
                    LauncherAppWidgetHostView.ajc$get$mContext((LauncherAppWidgetHostView) joinPoint.getThis()))
                    .isInUninstallMode() ? true : doIntercept;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static boolean ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$4$9023823aproceed(MotionEvent event,
            AroundClosure aroundClosure) throws Throwable {
        return Conversions.booleanValue(aroundClosure.run(new Object[] { event }));
    }

    /**
     * When in uninstall mode, LauncherAppWidgetHostView's onTouchEvent(MotionEvent e)
     * returns the result of the introduced onTouchEventCallSuper(e).
     */
    @Around(argNames = "ev,ajc$aroundClosure",
            value = "(execution(boolean LauncherAppWidgetHostView.onTouchEvent(..)) && args(ev))")
    public boolean ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$4$9023823a(MotionEvent event,
            AroundClosure aroundClosure, JoinPoint joinPoint) {
        try {
            // The original onTouchEvent runs on every event before the mode is checked. In
            // uninstall mode the event therefore reaches both the original handler and
            // onTouchEventCallSuper, and only the latter's result is returned.
            boolean onTouchEvent = ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$4$9023823aproceed(
                    event, aroundClosure);
            LauncherAppWidgetHostView hostView = (LauncherAppWidgetHostView) joinPoint.getThis();
            // The UninstallModeManager is looked up per event from the view's mContext. Outside
            // uninstall mode, the original return value passes straight through.
            return UninstallModeManager.getInstance(LauncherAppWidgetHostView.ajc$get$mContext(hostView))
                    .isInUninstallMode() ?
                    LauncherAppWidgetHostViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onTouchEventCallSuper(
                            hostView, event) : onTouchEvent;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets any throwable, checked or not, leave the advice with its
        // own type.
        throw (T) thrown;
    }
}
