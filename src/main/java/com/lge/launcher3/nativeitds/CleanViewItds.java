/*
 * Adds a clean-view mode to the launcher, in which the current workspace page zooms and fades away
 * and the hotseat and page indicator are hidden, then brought back on exit. Inter-type fields on
 * Workspace hold the one running AnimatorSet, the scale gesture detectors and a multi-touch flag.
 * Inter-type methods add the entry and exit steps to Launcher and the animations to Workspace.
 * enterCleanViewMode runs only from the WORKSPACE state and exitCleanViewMode only from
 * CLEAN_VIEW. Each one changes the launcher state, notifies the hotword aspect, starts a signal
 * helper and runs the matching animation. Around advice on Workspace.onInterceptTouchEvent passes
 * touches to the scale detector first and can skip the original method.
 */
package com.lge.launcher3.nativeitds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.android.launcher3.Launcher;
import com.android.launcher3.Launcher$CleanViewItds$1;
import com.android.launcher3.Launcher$CleanViewItds$2;
import com.android.launcher3.Workspace;
import com.android.launcher3.Workspace$CleanViewItds$1;
import com.android.launcher3.Workspace$CleanViewItds$2;
import com.android.launcher3.Workspace$CleanViewItds$3;
import com.lge.launcher3.R;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.util.LGUserLog;

import java.util.ArrayList;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class CleanViewItds {
    /**
     * The single aspect instance, created by the static initializer; null only if that creation
     * failed.
     */
    public static CleanViewItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CleanViewItds();
    }

    /**
     * Throws NoAspectBoundException, carrying the saved initialization failure as its cause, when
     * the instance was never created.
     */
    public static CleanViewItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_CleanViewItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The body is empty, so the animator starts as null until animateIntoCleanView or
     * animateOutCleanView assigns one.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mCleanViewAnimator(Workspace instance) {
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector1(Workspace instance) {
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector(Workspace instance) {
    }

    /**
     * The flag starts false, so interceptMultiTouchEvent reports no multi-touch until something
     * sets it through the dispatch setter.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$isMultiTouch(Workspace instance) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$isMultiTouch(instance,
                false);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$initScaleGestureDetector(Workspace instance) {
        // The listener gets the workspace itself. interceptMultiTouchEvent uses mScaleDetector
        // without a null check, so this must run before touch events reach the advice.
        instance.mScaleDetector = new ScaleGestureDetector(instance.getContext(),
                new Workspace$CleanViewItds$1(instance));
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateIntoCleanView(Workspace instance,
            boolean animate) {
        // The workspace parent is cast to ViewGroup and searched by id; either view may come back
        // null, and each use below is guarded.
        ViewGroup launcherView = (ViewGroup) instance.getParent();
        View pageIndicator = launcherView.findViewById(R.id.page_indicator);
        View hotseat = launcherView.findViewById(R.id.hotseat);

        final int SCALE_DEFAULT_TIME = 200;
        final int ALPHA_DEFAULT_TIME = 250;

        // Any running clean-view animation is cancelled before a new one is built, so two sets
        // never drive the same scale and alpha properties at once.
        if (instance.mCleanViewAnimator != null) {
            instance.mCleanViewAnimator.cancel();
            instance.mCleanViewAnimator = null;
        }

        instance.mCleanViewAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>();

        // Only the current page animates. With three pages and page 1 current, page 1 animates
        // from its present scale to 2 and from its present alpha to 0, while pages 0 and 2 jump
        // straight to scale 2 and alpha 0.
        for (int index = 0; index < instance.getChildCount(); index++) {
            View v = instance.getChildAt(index);
            if (v != null) {

                // Scale up and fade out the current page
                if (instance.getCurrentPage() == index) {
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 2f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 2f);
                    scaleXAnimator.setDuration(SCALE_DEFAULT_TIME);
                    scaleYAnimator.setDuration(SCALE_DEFAULT_TIME);
                    animators.add(scaleXAnimator);
                    animators.add(scaleYAnimator);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f);
                    // The decelerate curve makes the fade fast at first and slow at the end. The
                    // fade lasts 250 ms against 200 ms for scaling, so the whole set ends after
                    // 250 ms.
                    alphaAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
                    alphaAnimator.setDuration(ALPHA_DEFAULT_TIME);
                    animators.add(alphaAnimator);
                } else { // Other pages are set without animation
                    v.setScaleX(2f);
                    v.setScaleY(2f);
                    v.setAlpha(0f);
                }
            }
        }

        // Only in portrait, and only when both views exist, the page indicator slides down by the
        // hotseat height; a hotseat 300 px tall gives translationY 300.
        if (!Workspace.ajc$get$mLauncher(instance).getDeviceProfile().isLandscape) {
            if ((pageIndicator != null) && (hotseat != null)) {
                ObjectAnimator pageIndicatorYAnimator = ObjectAnimator.ofFloat(pageIndicator, "translationY", hotseat.getHeight());
                pageIndicatorYAnimator.setDuration(SCALE_DEFAULT_TIME);
                animators.add(pageIndicatorYAnimator);
            }
        }

        // The hotseat fades out whatever the orientation.
        if (hotseat != null) {
            ObjectAnimator hotseatAlphaAnimator = ObjectAnimator.ofFloat(hotseat, "alpha", 0f);
            hotseatAlphaAnimator.setDuration(SCALE_DEFAULT_TIME);
            animators.add(hotseatAlphaAnimator);
        }

        instance.mCleanViewAnimator.playTogether(animators);
        // The listener receives the hotseat so it can act on it when the animation finishes or is
        // cancelled.
        instance.mCleanViewAnimator.addListener(new Workspace$CleanViewItds$2(instance, hotseat));

        // A set-level duration of 0 overrides every child duration, so start() moves each property
        // straight to its end value, and the listener still runs.
        if (animate == false) {
            instance.mCleanViewAnimator.setDuration(0);
        }
        instance.mCleanViewAnimator.start();
        animators.clear();

    }

    /**
     * Reverses animateIntoCleanView and always animates, because it has no animate flag.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateOutCleanView(Workspace instance) {
        ViewGroup launcherView = (ViewGroup) instance.getParent();
        View pageIndicator = launcherView.findViewById(R.id.page_indicator);
        final View hotseat = launcherView.findViewById(R.id.hotseat);

        final int SCALE_DEFAULT_TIME = 200;
        final int ALPHA_DEFAULT_TIME = 250;

        // As on entry, a half-finished entry animation is cancelled first so the restore does not
        // compete with it.
        if (instance.mCleanViewAnimator != null) {
            instance.mCleanViewAnimator.cancel();
            instance.mCleanViewAnimator = null;
        }

        instance.mCleanViewAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>();

        for (int index = 0; index < instance.getChildCount(); index++) {
            View v = instance.getChildAt(index);
            if (v != null) {

                // Restore the current page with animation
                if (instance.getCurrentPage() == index) {
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1f);
                    scaleXAnimator.setDuration(SCALE_DEFAULT_TIME);
                    scaleYAnimator.setDuration(SCALE_DEFAULT_TIME);
                    animators.add(scaleXAnimator);
                    animators.add(scaleYAnimator);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f);
                    alphaAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
                    alphaAnimator.setDuration(ALPHA_DEFAULT_TIME);
                    animators.add(alphaAnimator);
                } else {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    v.setAlpha(1f);
                }
            }
        }

        // The indicator returns to translationY 0 in any orientation; this does nothing when it
        // never moved, as in landscape.
        if (pageIndicator != null) {
            ObjectAnimator pageIndicatorYAnimator = ObjectAnimator.ofFloat(pageIndicator, "translationY", 0);
            pageIndicatorYAnimator.setDuration(SCALE_DEFAULT_TIME);
            animators.add(pageIndicatorYAnimator);
        }

        if (hotseat != null) {
            ObjectAnimator hotseatAlphaAnimator = ObjectAnimator.ofFloat(hotseat, "alpha", 1f);
            hotseatAlphaAnimator.setDuration(SCALE_DEFAULT_TIME);
            animators.add(hotseatAlphaAnimator);
        }

        final int currentScreenPage = instance.getCurrentPage();
        // The current page index is looked up in mScreenOrder and its screen id compared with the
        // custom content id; an index past the end of that list throws.
        final boolean customCurrentScreen = Workspace.ajc$get$mScreenOrder(instance).get(currentScreenPage).longValue() == Workspace.CUSTOM_CONTENT_SCREEN_ID;
        // On the custom content screen, the indicator takes the hotseat's horizontal offset at
        // once, without animation.
        if (customCurrentScreen && (pageIndicator != null) && (hotseat != null)) {
            pageIndicator.setTranslationX(hotseat.getTranslationX());
        }

        instance.mCleanViewAnimator.playTogether(animators);
        // A different listener from the entry one, again given the hotseat.
        instance.mCleanViewAnimator.addListener(new Workspace$CleanViewItds$3(instance, hotseat));

        instance.mCleanViewAnimator.start();
        animators.clear();
    }

    /**
     * Otherwise the event goes to the scale detector, and the result is isMultiTouch as it stands
     * after the detector has handled that event. In clean view this happens in any workspace
     * state; outside clean view, only on a NORMAL workspace page that is not custom content.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$interceptMultiTouchEvent(Workspace instance,
            MotionEvent ev) {
        // Only handled in clean view, or on a normal workspace page other than the custom content screen
        if (!LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isCleanViewState(Workspace.ajc$get$mLauncher(instance))
                && ((Workspace.ajc$get$mState(instance) != Workspace.State.NORMAL)
                || (instance.getScreenIdForPageIndex(instance.getCurrentPage()) == Workspace.CUSTOM_CONTENT_SCREEN_ID))) {
            return false;
        }

        instance.mScaleDetector.onTouchEvent(ev);
        return instance.isMultiTouch;
    }

    /**
     * Runs the original onInterceptTouchEvent through the closure with the same event and unboxes
     * its Boolean result.
     */
    static boolean ajc$around$com_lge_launcher3_nativeitds_CleanViewItds$1$62184db2proceed(MotionEvent ev,
            AroundClosure closure) throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[] {
                ev
        }));
    }

    /**
     * When interceptMultiTouchEvent returns true, the advice returns false and the original method
     * never runs, so the workspace does not intercept the gesture. Otherwise the original result
     * is returned unchanged. Any Throwable, checked ones included, is rethrown as is.
     */
    @Around(argNames = "ev,ajc$aroundClosure", value = "(execution(public boolean Workspace.onInterceptTouchEvent(MotionEvent)) && args(ev))")
    public boolean ajc$around$com_lge_launcher3_nativeitds_CleanViewItds$1$62184db2(MotionEvent ev,
            AroundClosure closure, JoinPoint joinPoint) {
        try {
            Workspace workspace = (Workspace) joinPoint.getThis();

            if (ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$interceptMultiTouchEvent(workspace, ev)) {
                return false;
            }

            return ajc$around$com_lge_launcher3_nativeitds_CleanViewItds$1$62184db2proceed(ev, closure);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Does nothing unless the launcher is in the WORKSPACE state.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$enterCleanViewMode(Launcher launcher) {
        if (Launcher.ajc$get$mState(launcher) != Launcher.State.WORKSPACE) {
            return;
        }

        Launcher.State state = Launcher.State.CLEAN_VIEW;
        // The hotword aspect is told about CLEAN_VIEW in a finally block, so it runs even if
        // setting the state throws. The state changes before the activated signal and the animated
        // entry, and a user-log event is sent last.
        try {
            Launcher.ajc$set$mState(launcher, state);
        } finally {
            HotwordServiceAspect.aspectOf()
                    .ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$7$144f138c(state);
        }
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewActivatedIntent(launcher);
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateIntoCleanView(launcher.mWorkspace,
                true);
        LGUserLog.send(launcher, "Home_CleanView");
    }

    /**
     * Does nothing unless the launcher is in CLEAN_VIEW. The order is the mirror of entry: the
     * deactivated signal and the exit animation start before the state returns to WORKSPACE.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$exitCleanViewMode(Launcher launcher) {
        if (Launcher.ajc$get$mState(launcher) != Launcher.State.CLEAN_VIEW) {
            return;
        }

        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewDeactivatedIntent(launcher);
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateOutCleanView(launcher.mWorkspace);
        Launcher.State state = Launcher.State.WORKSPACE;
        // The hotword notification with WORKSPACE again sits in finally, so it runs even if the
        // state setter throws.
        try {
            Launcher.ajc$set$mState(launcher, state);
        } finally {
            HotwordServiceAspect.aspectOf()
                    .ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$7$144f138c(state);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewActivatedIntent(Activity activity) {
        // Builds the helper with the activity and calls start on it; enterCleanViewMode reaches
        // this through its dispatcher.
        new Launcher$CleanViewItds$1(activity).start();
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewDeactivatedIntent(Activity activity) {
        // The counterpart used by exitCleanViewMode.
        new Launcher$CleanViewItds$2(activity).start();
    }

    /**
     * Each field dispatcher reads or writes one inter-type field directly, and the field
     * initializers above go through them.
     */
    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$isMultiTouch(Workspace workspace) {
        return workspace.isMultiTouch;
    }

    public static AnimatorSet ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mCleanViewAnimator(Workspace workspace) {
        return workspace.mCleanViewAnimator;
    }

    public static ScaleGestureDetector ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector(Workspace workspace) {
        return workspace.mScaleDetector;
    }

    public static ScaleGestureDetector ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector1(Workspace workspace) {
        return workspace.mScaleDetector1;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$isMultiTouch(Workspace workspace,
            boolean isMultiTouch) {
        workspace.isMultiTouch = isMultiTouch;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mCleanViewAnimator(Workspace workspace,
            AnimatorSet animator) {
        workspace.mCleanViewAnimator = animator;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector(Workspace workspace,
            ScaleGestureDetector scaleDetector) {
        workspace.mScaleDetector = scaleDetector;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector1(Workspace workspace,
            ScaleGestureDetector scaleDetector) {
        workspace.mScaleDetector1 = scaleDetector;
    }

    /**
     * Each method dispatcher makes an ordinary virtual call on the target, so the aspect's own
     * code, such as enterCleanViewMode reaching animateIntoCleanView, calls the inter-type members
     * like normal methods.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$enterCleanViewMode(Launcher launcher) {
        launcher.enterCleanViewMode();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$exitCleanViewMode(Launcher launcher) {
        launcher.exitCleanViewMode();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewActivatedIntent(Activity activity) {
        Launcher.sendCleanViewActivatedIntent(activity);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewDeactivatedIntent(Activity activity) {
        Launcher.sendCleanViewDeactivatedIntent(activity);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateIntoCleanView(Workspace instance,
            boolean animate) {
        instance.animateIntoCleanView(animate);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateOutCleanView(Workspace workspace) {
        workspace.animateOutCleanView();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$initScaleGestureDetector(Workspace workspace) {
        workspace.initScaleGestureDetector();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$interceptMultiTouchEvent(Workspace instance,
            MotionEvent ev) {
        return instance.interceptMultiTouchEvent(ev);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast, so a checked Throwable escapes undeclared. The declared return
        // type lets callers write "throw rethrow(...)"; it never returns normally.
        throw (T) thrown;
    }

}
