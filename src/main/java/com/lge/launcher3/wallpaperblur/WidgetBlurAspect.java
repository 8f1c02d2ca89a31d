/*
 * Connects widget wallpaper blur to launcher events by running AspectJ advice around launcher,
 * workspace, widget and drag-layer methods, and passes each event to the WidgetBlurManager
 * instance obtained for the relevant context. Widget host views gain a per-view WidgetBlurLayout
 * field, which is filled after setAppWidget when the provider's class name is in WidgetBlurAppList
 * or the default view carries the blur transition name. Paging, dragging, resuming, workspace
 * state animations and clearing resize frames switch blur views off or on through the manager. The
 * manager is given the launcher after Launcher.setupViews and is destroyed after
 * Launcher.onDestroy, so page and widget advice expect to run between those two calls.
 */
package com.lge.launcher3.wallpaperblur;

import android.animation.AnimatorSet;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.android.launcher3.DragLayer;
import com.android.launcher3.DragSource;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.WorkspaceStateTransitionAnimation;
import com.lge.launcher3.WorkspaceStateTransitionWatcher;

import java.util.HashMap;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * One shared instance serves all advice below; the advice reads non-public members of the advised
 * classes, such as the workspace state and the drag layer's resize frames, through static
 * accessors on those classes.
 */
@ajcPrivileged
@Aspect
public class WidgetBlurAspect {
    public static final String TAG = WidgetBlurAspect.class.getSimpleName();
    /**
     * A widget whose default view has this transition name gets a blur layout even when its
     * provider class is absent from WidgetBlurAppList.
     */
    private static final String TRANSITION_NAME = "widget_blur_bg";
    /**
     * Set once by the static initializer and never replaced; stays null if construction threw.
     */
    public static WidgetBlurAspect ajc$perSingletonInstance = null;
    /**
     * Holds the construction error so that aspectOf() can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    // Singleton aspect instance; a failure is kept and reported by aspectOf().
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WidgetBlurAspect();
    }

    /**
     * Throws NoAspectBoundException, carrying any stored initialization error, instead of
     * returning null.
     */
    public static WidgetBlurAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_wallpaperblur_WidgetBlurAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After(argNames = "", value = "execution(protected void Launcher.setupViews())")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$1$b65b1a93(JoinPoint point) {
        // The advised object is the Launcher itself, so the manager for its context receives the
        // same launcher whose views were just set up.
        Launcher launcher = (Launcher) point.getThis();
        WidgetBlurManager.getInstance(launcher).setLauncher(launcher);
    }

    @After(argNames = "", value = "execution(public void Launcher.onDestroy())")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$2$37780436(JoinPoint point) {
        Launcher launcher = (Launcher) point.getThis();
        WidgetBlurManager.getInstance(launcher).destroy();
    }

    /**
     * Starts every host view's blur layout field at null, so hasWidgetBlurLayout stays false until
     * the setAppWidget advice binds a layout.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(LauncherAppWidgetHostView that) {
        ajc$interFieldSetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(that,
                null);
    }

    /**
     * The advised method's arguments are bound but not read; the provider is taken from
     * getAppWidgetInfo() on the host view, and when that is null nothing is bound.
     */
    @After(argNames = "appWidgetId,info", value = "(execution(public void LauncherAppWidgetHostView.setAppWidget(int, AppWidgetProviderInfo)) && args(appWidgetId, info))")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$3$3331334(int appWidgetId, AppWidgetProviderInfo info,
            JoinPoint point) {
        LauncherAppWidgetHostView that = (LauncherAppWidgetHostView) point.getThis();
        Context context = LauncherAppWidgetHostView.ajc$get$mContext(that);
        WidgetBlurAppList list = WidgetBlurAppList.getInstance(context);
        AppWidgetProviderInfo providerInfo = that.getAppWidgetInfo();
        if (providerInfo != null) {
            String provider = providerInfo.provider.getClassName();
            // Matching is by the provider's full class name as it appears in the blur app list.
            boolean needToBind = list.contains(provider);
            View defaultView = that.ajc$privMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$getDefaultView();
            // This check can only turn needToBind on: a provider in the list binds even if the
            // default view is null or carries another transition name.
            if (defaultView != null && TRANSITION_NAME.equals(defaultView.getTransitionName())) {
                needToBind = true;
            }
            if (needToBind) {
                // The layout is stored in the field before it is added as a child, so
                // hasWidgetBlurLayout and getWidgetBlurLayout report it from this point on.
                ajc$interFieldSetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(that,
                        new WidgetBlurLayout(context));
                that.addView(ajc$interFieldGetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(that));
            }
        }
    }

    /**
     * Added to LauncherAppWidgetHostView as an instance method; true exactly when the setAppWidget
     * advice has stored a layout.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$hasWidgetBlurLayout(LauncherAppWidgetHostView that) {
        return ajc$interFieldGetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(that)
                != null;
    }

    public static WidgetBlurLayout ajc$interMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$getWidgetBlurLayout(LauncherAppWidgetHostView that) {
        return ajc$interFieldGetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(that);
    }

    /**
     * Once the widget is bound, its host view is handed to the manager with true, and the manager
     * acts only if the view sits on the current page.
     */
    @After(argNames = "launcher", value = "(execution(void LauncherAppWidgetInfo.onBindAppWidget(Launcher)) && args(launcher))")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$4$e9f7167d(Launcher launcher, JoinPoint point) {
        LauncherAppWidgetInfo that = (LauncherAppWidgetInfo) point.getThis();
        WidgetBlurManager.getInstance(launcher).enableBlurViewIfAddedInCurrentPage(LauncherAppWidgetInfo.ajc$get$hostView(that), true);
    }

    @After(argNames = "", value = "execution(protected void Workspace.onPageBeginMoving())")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$5$d25310a2(JoinPoint point) {
        Workspace that = (Workspace) point.getThis();
        Context context = that.getContext();
        // Both the state and the transition check are read when paging begins, not when the
        // delayed task later runs.
        final boolean isInNormalState = Workspace.ajc$get$mState(that) == Workspace.State.NORMAL;
        boolean stateTransition = WorkspaceStateTransitionWatcher.getInstance(context).isStateTransitioning();
        if (isInNormalState && !stateTransition) {
            // The disable call is posted to the workspace's message queue 20 milliseconds later
            // rather than made at once; paging in any non-NORMAL state, or during a state
            // transition, leaves blur unchanged.
            that.postDelayed((new Runnable() {

                @Override
                public void run() {
                    WidgetBlurManager.getInstance(context).enableBlurViewInCurrentPage(false);
                }

            }), 20);
        }
    }

    @After(argNames = "", value = "execution(protected void Workspace.onPageEndMoving())")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$6$a81ba8f0(JoinPoint point) {
        Workspace that = (Workspace) point.getThis();
        Context context = that.getContext();
        boolean isInNormalState = Workspace.ajc$get$mState(that) == Workspace.State.NORMAL;
        boolean stateTransition = WorkspaceStateTransitionWatcher.getInstance(context).isStateTransitioning();
        // Unlike the begin-moving advice, re-enabling happens immediately, under the same
        // NORMAL-state and no-transition conditions.
        if (isInNormalState && !stateTransition) {
            WidgetBlurManager.getInstance(context).enableBlurViewInCurrentPage(true);
        }
    }

    /**
     * Runs before the drag begins, so blur on the dragged child is switched off before the
     * workspace starts dragging it.
     */
    @Before(argNames = "child,relativeTouchPos,source,accessible", value = "(execution(public void Workspace.beginDragShared(View, Point, DragSource, boolean)) && args(child, relativeTouchPos, source, accessible))")
    public void ajc$before$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$7$8bcb6aa5(View child, Point relativeTouchPos,
            DragSource source, boolean accessible, JoinPoint joinPoint) {
        Workspace that = (Workspace) joinPoint.getThis();
        WidgetBlurManager.getInstance(that.getContext()).enableBlurView(child, false, false);
    }

    @After(argNames = "", value = "execution(protected void Workspace.onResume())")
    public void ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$8$15e41f19(JoinPoint point) {
        Workspace that = (Workspace) point.getThis();
        Context context = that.getContext();
        // Each time the workspace resumes, the manager decides whether blur views must be removed.
        WidgetBlurManager.getInstance(context).determineToRemovBlurView();
    }

    // Proceeds with the original getAnimationToState call, boxing the primitive arguments.
    static AnimatorSet ajc$around$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$9$58e5c056proceed(Workspace.State fromState,
            Workspace.State toState, int toPage, boolean animated, boolean hasOverlaySearchbar, HashMap layerViews,
            AroundClosure closure) throws Throwable {
        // The values must be in the same order as the args(...) binding of the around advice; the
        // int and the booleans are boxed because the closure takes an Object array.
        return (AnimatorSet) closure.run(new Object[]{fromState, toState, Conversions.intObject(toPage),
                Conversions.booleanObject(animated), Conversions.booleanObject(hasOverlaySearchbar), layerViews});
    }

    /**
     * Wraps the creation of every workspace state animation: the original method runs first, and
     * the returned set then gets a listener built from the source and target states.
     */
    @Around(argNames = "fromState,toState,toPage,animated,hasOverlaySearchBar,layerViews,ajc$aroundClosure",
            value = "(execution(public AnimatorSet WorkspaceStateTransitionAnimation.getAnimationToState(..)) && "
            + "args(fromState, toState, toPage, animated, hasOverlaySearchBar, layerViews))")
    public AnimatorSet ajc$around$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$9$58e5c056(Workspace.State fromState,
            Workspace.State toState, int toPage, boolean animated, boolean hasOverlaySearchbar,
            HashMap<View, Integer> layerViews, AroundClosure closure, JoinPoint point) {
        try {
            WorkspaceStateTransitionAnimation that = (WorkspaceStateTransitionAnimation) point.getThis();
            // The launcher is read from the animation object and used to look up the manager that
            // supplies the listener.
            Launcher l = WorkspaceStateTransitionAnimation.ajc$get$mLauncher(that);
            AnimatorSet result = ajc$around$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$9$58e5c056proceed(fromState,
                    toState, toPage, animated, hasOverlaySearchbar, layerViews, closure);
            // A null animation set is returned unchanged, with no listener attached.
            if (result != null) {
                result.addListener(WidgetBlurManager.getInstance(l).getWorkspaceStateAnimationListener(fromState, toState));
            }
            return result;
        } catch (Throwable undeclared) {
            // Any throwable from the proceed call, checked or not, leaves this method as the same
            // object, without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs before the frames are cleared, while the resize frame list still holds them.
     */
    @Before(argNames = "", value = "execution(public void DragLayer.clearAllResizeFrames())")
    public void ajc$before$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$10$6b00ed44(JoinPoint point) {
        DragLayer that = (DragLayer) point.getThis();
        Context context = that.getContext();
        // With an empty frame list the manager is not called, so clearing when no widget is being
        // resized leaves blur as it is.
        if (DragLayer.ajc$get$mResizeFrames(that).size() > 0) {
            WidgetBlurManager.getInstance(context).enableResizedFrame(false);
        }
    }

    /**
     * Every read of the added host view field goes through this method, which forwards to the host
     * view's static getter.
     */
    public static WidgetBlurLayout ajc$interFieldGetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(LauncherAppWidgetHostView that) {
        return LauncherAppWidgetHostView.ajc$get$mWidgetBlurLayout(that);
    }

    /**
     * Every write of the added field, including the initial null, goes through here to the host
     * view's static setter.
     */
    public static void ajc$interFieldSetDispatch$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(LauncherAppWidgetHostView that,
            WidgetBlurLayout layout) {
        LauncherAppWidgetHostView.ajc$set$mWidgetBlurLayout(that, layout);
    }

    /**
     * Forwards to the instance method that was added to the host view, so callers reach it through
     * the view itself.
     */
    public static WidgetBlurLayout ajc$interMethodDispatch1$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$getWidgetBlurLayout(LauncherAppWidgetHostView that) {
        return that.getWidgetBlurLayout();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$hasWidgetBlurLayout(LauncherAppWidgetHostView that) {
        return that.hasWidgetBlurLayout();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...) so that the
        // compiler accepts the method as ending there.
        throw (T) thrown;
    }
}
