// Stand-in for the host launcher's workspace state transition: the page indicator's visibility and
// its overview bottom margin follow the state, over the transition time when animated, while
// WorkspaceStateTransitionWatcher reports the transition.
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lge.launcher3.R;
import com.lge.launcher3.WorkspaceStateTransitionWatcher;
import com.lge.launcher3.nativeitds.WorkspaceStateTransitionAnimationItds;
import com.lge.launcher3.nativejoin.WorkspaceStateTransitionAnimationAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;
import com.lge.launcher3.wallpaperblur.HomescreenBlurAspect;

import java.util.HashMap;

/**
 * Builds one AnimatorSet for each state change, ending any set still running first, and runs the
 * woven blur and native-join advice around and after the body. The set only tweens the page
 * indicator's bottom margin. The first margin it sees is kept as the normal one, and the set
 * clears its own field reference when it ends.
 */
public class WorkspaceStateTransitionAnimation {
    final Launcher mLauncher;
    final Workspace mWorkspace;
    private AnimatorSet mStateAnimator;
    final int mOverlayTransitionTime;
    private int mNormalIndicatorBottomMargin = -1;

    public WorkspaceStateTransitionAnimation(Launcher launcher, Workspace workspace) {
        WorkspaceStateTransitionAnimationItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$mPanelAlpha(this);
        mLauncher = launcher;
        mWorkspace = workspace;
        mOverlayTransitionTime = launcher.getResources().getInteger(R.integer.config_overlayTransitionTime);
    }

    /**
     * Woven: WidgetBlurAspect's around advice adds its listener to the animation; HomescreenBlurAspect's
     * advice after it (in the body) lets the home-screen blur follow the change.
     */
    public AnimatorSet getAnimationToState(Workspace.State fromState, Workspace.State toState, int toPage,
            boolean animated, boolean hasOverlaySearchBar, HashMap<View, Integer> layerViews) {
        return WidgetBlurAspect.aspectOf().ajc$around$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$9$58e5c056(fromState,
                toState, toPage, animated, hasOverlaySearchBar, layerViews, Joins.closure(args -> getAnimationToStateBody(
                        (Workspace.State) args[0], (Workspace.State) args[1], (Integer) args[2], (Boolean) args[3],
                        (Boolean) args[4], (HashMap<View, Integer>) args[5])),
                Joins.exec(WorkspaceStateTransitionAnimation.class, "getAnimationToState", this, fromState, toState,
                        toPage, animated, hasOverlaySearchBar, layerViews));
    }

    /** The animation of the change between the states; a running one is finished first. */
    private AnimatorSet getAnimationToStateBody(Workspace.State fromState, Workspace.State toState, int toPage,
            boolean animated, boolean hasOverlaySearchBar, HashMap<View, Integer> layerViews) {
        if (mStateAnimator != null) {
            mStateAnimator.end();
        }
        mStateAnimator = new AnimatorSet();
        // hasOverlaySearchBar is passed only to the advice and does not shape the animation,
        // unlike Launcher3, where it changes how the search bar is animated.
        animateWorkspace(new TransitionStates(fromState, toState), toPage, animated,
                mLauncher.getResources().getInteger(R.integer.config_overviewTransitionTime), layerViews);
        HomescreenBlurAspect.aspectOf().afterGetAnimationToState(fromState, toState, toPage, animated,
                hasOverlaySearchBar, layerViews, Joins.exec(WorkspaceStateTransitionAnimation.class,
                        "getAnimationToState", this, fromState, toState, toPage, animated, hasOverlaySearchBar, layerViews));
        return mStateAnimator;
    }

    /**
     * Only the page indicator's bottom margin is animated here, and layerViews is never read.
     * Launcher3's version also animates the workspace's scale and the alpha of its pages and
     * hotseat, and puts the layerViews entries onto hardware layers for the run.
     */
    void animateWorkspace(TransitionStates states, int toPage, boolean animated, int duration,
            HashMap<View, Integer> layerViews) {
        try {
            final View indicator = mWorkspace.getPageIndicator();
            setVisiblePageIndicator(indicator);
            final ViewGroup.MarginLayoutParams lp = indicator != null
                    ? (ViewGroup.MarginLayoutParams) indicator.getLayoutParams() : null;
            if (lp != null && mNormalIndicatorBottomMargin < 0) {
                mNormalIndicatorBottomMargin = lp.bottomMargin;
            }
            final int from = lp != null ? lp.bottomMargin : 0;
            final int to = states.stateIsOverview ? getOverViewIndicatorBottomMargin(mNormalIndicatorBottomMargin)
                    : mNormalIndicatorBottomMargin;
            ValueAnimator indicatorMargin = ValueAnimator.ofFloat(0f, 1f);
            indicatorMargin.addUpdateListener(a -> {
                if (lp != null) {
                    lp.bottomMargin = Math.round(from + (to - from) * a.getAnimatedFraction());
                    indicator.requestLayout();
                }
            });
            final WorkspaceStateTransitionWatcher watcher = WorkspaceStateTransitionWatcher.getInstance(mLauncher);
            final AnimatorSet stateAnimator = mStateAnimator;
            stateAnimator.play(indicatorMargin);
            stateAnimator.setDuration(animated ? duration : 0);
            stateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    watcher.onTransitionStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    watcher.onTransitionEnd();
                    if (mStateAnimator == stateAnimator) {
                        mStateAnimator = null;
                    }
                }
            });
        } finally {
            WorkspaceStateTransitionAnimationAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_WorkspaceStateTransitionAnimationAspect$1$69a347f5(
                    Joins.exec(WorkspaceStateTransitionAnimation.class, "animateWorkspace", this, states, toPage,
                            animated, duration, layerViews));
        }
    }

    // Accessors that the project's privileged aspects call.
    public static Launcher ajc$get$mLauncher(WorkspaceStateTransitionAnimation a) { return a.mLauncher; }
    public static Workspace ajc$get$mWorkspace(WorkspaceStateTransitionAnimation a) { return a.mWorkspace; }
    public static AnimatorSet ajc$get$mStateAnimator(WorkspaceStateTransitionAnimation a) { return a.mStateAnimator; }
    public static int ajc$get$mOverlayTransitionTime(WorkspaceStateTransitionAnimation a) { return a.mOverlayTransitionTime; }

    // Members that WorkspaceStateTransitionAnimationItds adds.
    float mPanelAlpha;

    public static float ajc$get$mPanelAlpha(WorkspaceStateTransitionAnimation a) { return a.mPanelAlpha; }
    public static void ajc$set$mPanelAlpha(WorkspaceStateTransitionAnimation a, float f) { a.mPanelAlpha = f; }
    public void animateDynamicPanel(TransitionStates states) { WorkspaceStateTransitionAnimationItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$animateDynamicPanel(this, states); }
    public void setVisiblePageIndicator(View view) { WorkspaceStateTransitionAnimationItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$setVisiblePageIndicator(this, view); }
    public int getOverViewIndicatorBottomMargin(float f) { return WorkspaceStateTransitionAnimationItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$getOverViewIndicatorBottomMargin(this, f); }
}
