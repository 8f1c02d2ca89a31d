/*
 * Hooks the LG concierge board into the launcher through AspectJ advice, all backed by
 * ConciergeBoardMngr's static methods and its shared instance. Declared parents make the
 * launcher's widget host and host view subclasses of the LG widget library types, which is what
 * lets the constructor advice cast them and attach the manager. After setupViews the manager gets
 * the DragLayer for its extended layer. Each setState turns ext views on only for the workspace,
 * and each bindAppWidget cancels ext view mode. While that mode is on in the workspace the
 * DragLayer stops intercepting touches, and the manager is told before the host stops listening in
 * onDestroy.
 */
package com.lge.launcher3.nativejoin;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.DragLayer;
import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.LauncherExtension;
import com.lge.launcher3.concierge.ConciergeBoardMngr;
import com.lge.launcher3.util.LGLog;
import com.lge.lgewidgetlib.LgeAppWidgetHost;
import com.lge.lgewidgetlib.LgeAppWidgetHostView;

import org.aspectj.internal.lang.annotation.ajcDeclareParents;
import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@ajcPrivileged
@Aspect
public class ConciergeAspect {
    /**
     * Single shared aspect instance that woven join points obtain through aspectOf; it stays null
     * only if construction in the static block failed.
     */
    public static ConciergeAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A throw from creating the instance is caught and kept rather than failing class
        // initialization, so aspectOf can report it later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ConciergeAspect();
    }

    /**
     * Either returns the shared instance or throws NoAspectBoundException carrying the saved
     * cause; hasAspect tests the same field without throwing.
     */
    public static ConciergeAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_ConciergeAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private String TAG = ConciergeAspect.class.getSimpleName();

    // LauncherAppWidgetHost extends LgeAppWidgetHost
    @ajcDeclareParents(isExtends = true, parentTypes = "com.lge.lgewidgetlib.LgeAppWidgetHost",
            targetTypePattern = "com.android.launcher3.LauncherAppWidgetHost")
    void declareAppWidgetHostParent() {
    }

    // LauncherAppWidgetHostView extends LgeAppWidgetHostView
    @ajcDeclareParents(isExtends = true, parentTypes = "com.lge.lgewidgetlib.LgeAppWidgetHostView",
            targetTypePattern = "com.android.launcher3.LauncherAppWidgetHostView")
    void declareAppWidgetHostViewParent() {
    }

    /**
     * An initialization join point spans the constructor body, so the after advice sees a fully
     * built (Launcher, int) host.
     */
    @Pointcut("initialization(com.android.launcher3.LauncherAppWidgetHost.new(com.android.launcher3.Launcher, int))")
    void newAppWidgetHost() {
    };

    @After("newAppWidgetHost()")
    public void afterNewAppWidgetHost(JoinPoint joinPoint) {
        // The cast holds only because of the declared parent above; getThis is the host that was
        // just constructed.
        LgeAppWidgetHost instance = (LgeAppWidgetHost) joinPoint.getThis();
        instance.initConciergeBoardMngr(ConciergeBoardMngr.getInstance());

        instance.initPackageUpdateReceiver();
        LGLog.d(TAG, "newAppWidgetHost with " + ConciergeBoardMngr.getInstance());
    }

    @Pointcut("initialization(com.android.launcher3.LauncherAppWidgetHostView.new(android.content.Context))")
    void newAppWidgetHostView() {
    };

    @After("newAppWidgetHostView()")
    public void afterNewAppWidgetHostView(JoinPoint joinPoint) {
        LgeAppWidgetHostView instance = (LgeAppWidgetHostView) joinPoint.getThis();
        instance.setExtViewHostAdapter(ConciergeBoardMngr.getInstance());
        LGLog.v(TAG, "newAppWidgetHostView with " + ConciergeBoardMngr.getInstance());
    }

    @Pointcut("execution(public void com.android.launcher3.Launcher.bindAppWidget(..))")
    void launcherBindAppWidget() {
    };

    @Before("launcherBindAppWidget()")
    public void beforeLauncherBindAppWidget() {
        // Ext view mode is cancelled before each widget bind; when the mode is already off,
        // nothing is called.
        if (ConciergeBoardMngr.isExtViewMode()) {
            ConciergeBoardMngr.cancelExtViewMode();
        }
    }

    /**
     * A call pointcut, so getThis in the advice is the object making the call, which must be a
     * LauncherExtension for the cast to succeed.
     */
    @Pointcut("call(protected void com.android.launcher3.Launcher.setupViews())")
    void laucherSetupViews() {
    };

    @After("laucherSetupViews()")
    public void afterLaucherSetupViews(JoinPoint joinPoint) {
        LauncherExtension launcher = (LauncherExtension) joinPoint.getThis();
        // Runs after setupViews returns, so the manager gets whatever mDragLayer holds at that
        // point.
        ConciergeBoardMngr.setupExtLayerForAttach(launcher.mDragLayer);
        LGLog.v(TAG, "laucherSetupViews " + launcher.mDragLayer);
    }

    @Pointcut("execution(public void com.android.launcher3.Launcher.setState(com.android.launcher3.Launcher$State))")
    void launcherSetState() {
    };

    /**
     * Runs before the state changes: ext views are allowed only in the state passed in being the
     * workspace.
     */
    @Before("launcherSetState()")
    public void beforeLauncherSetState(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        ConciergeBoardMngr.enableConciergeExtView(
                joinPoint.getArgs()[0] == Launcher.State.WORKSPACE);
        // Being before advice, mState still holds the old state here, not the argument being set.
        LGLog.v(TAG, "launcherSetState " + launcher.mState);
    }

    // The name under which the woven setState (LauncherItds) calls the advice above.
    public void ajc$before$com_lge_launcher3_nativejoin_ConciergeAspect$5$7dc45650(JoinPoint joinPoint) {
        beforeLauncherSetState(joinPoint);
    }

    @Around("(execution(public boolean com.android.launcher3.DragLayer.onInterceptTouchEvent(android.view.MotionEvent)) && args(ev))")
    public boolean aroundInterceptTouchEvent(MotionEvent ev, ProceedingJoinPoint jp,
            JoinPoint thisJoinPoint) throws Throwable {
        DragLayer dragLayer = (DragLayer) thisJoinPoint.getThis();
        boolean result;
        // In the workspace with ext view mode on, the original is skipped and false is returned,
        // so the DragLayer never intercepts; in any other state or mode the original runs and its
        // boxed result is returned.
        if (dragLayer.mLauncher.getState() == Launcher.State.WORKSPACE
                && ConciergeBoardMngr.isExtViewMode()) {
            result = false;
            LGLog.v(TAG, "prevent touch event in case that concierge board is extended " +
                    dragLayer.mLauncher.getState());
        } else {
            result = (Boolean) jp.proceed(new Object[]{ev});
        }
        return result;
    }

    @Around("(execution(public void com.android.launcher3.InsettableFrameLayout.setFrameLayoutChildInsets(android.view.View, android.graphics.Rect, android.graphics.Rect)) && args(child, newInsets, oldInsets))")
    public void aroundSetFrameLayoutChildInsets(View child, Rect newInsets,
            Rect oldInsets, ProceedingJoinPoint jp, JoinPoint thisJoinPoint) throws Throwable {
        InsettableFrameLayout layout = (InsettableFrameLayout) thisJoinPoint.getThis();
        // When the layout forces insets to be ignored, the original call is dropped and the
        // child's insets stay as they were.
        if (layout.getForceIgnoreInsets()) {
            LGLog.v(TAG, "setFrameLayoutChildInsets called by extview");
        } else {
            jp.proceed(new Object[]{child, newInsets, oldInsets});
        }
    }

    /**
     * Matches stopListening only when it is called from inside Launcher.onDestroy; calls from
     * other methods don't trigger the advice.
     */
    @Pointcut("(call(public void com.android.launcher3.LauncherAppWidgetHost.stopListening()) && withincode(public void com.android.launcher3.Launcher.onDestroy()))")
    void onWidgetHostDestroy() {
    }

    @Before("onWidgetHostDestroy()")
    public void beforeOnWidgetHostDestroy() {
        // Runs before stopListening, so the manager acts while the host is still listening.
        ConciergeBoardMngr.onDestroyHost();
    }
}
