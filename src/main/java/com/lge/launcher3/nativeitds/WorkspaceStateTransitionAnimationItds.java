/*
 * Extends WorkspaceStateTransitionAnimation with an mPanelAlpha float field and three methods: one
 * hides the dynamic grid panel on overview transitions, one sets the page indicator's visibility
 * from the workspace position, and one computes the indicator's bottom margin in overview. Each
 * method reaches the host's mLauncher or mWorkspace through static accessors, and the transition
 * state is read from flags on TransitionStates. The get and set dispatch methods route access to
 * mPanelAlpha, and the dispatch1 methods forward to the added instance methods. The single
 * instance is made during static initialization, and aspectOf throws NoAspectBoundException with
 * the saved cause if that failed.
 */
package com.lge.launcher3.nativeitds;

import android.view.View;

import com.android.launcher3.TransitionStates;
import com.android.launcher3.WorkspaceStateTransitionAnimation;
import com.lge.launcher3.R;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
@ajcPrivileged
public class WorkspaceStateTransitionAnimationItds {
    /**
     * Holds the error thrown while creating the singleton, if any, for aspectOf to report.
     */
    private static Throwable ajc$initFailureCause;
    public static WorkspaceStateTransitionAnimationItds ajc$perSingletonInstance = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WorkspaceStateTransitionAnimationItds();
    }

    /**
     * Returns the shared instance, or throws when static initialization could not create it.
     */
    public static WorkspaceStateTransitionAnimationItds aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Assigns nothing, so mPanelAlpha receives no value from this initializer.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$mPanelAlpha(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation) {
    }

    /**
     * Reads and writes of mPanelAlpha go through the static get and set accessors on the host
     * class.
     */
    public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$mPanelAlpha(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation) {
        return WorkspaceStateTransitionAnimation.ajc$get$mPanelAlpha(workspaceStateTransitionAnimation);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$mPanelAlpha(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, float panelAlpha) {
        WorkspaceStateTransitionAnimation.ajc$set$mPanelAlpha(workspaceStateTransitionAnimation, panelAlpha);
    }

    /**
     * Forwards to the added animateDynamicPanel on the given object.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$animateDynamicPanel(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, TransitionStates transitionStates) {
        workspaceStateTransitionAnimation.animateDynamicPanel(transitionStates);
    }

    /**
     * Passes the caller's normal margin through unchanged; the target method does the scaling.
     */
    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$getOverViewIndicatorBottomMargin(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, float normalBottomMargin) {
        return workspaceStateTransitionAnimation.getOverViewIndicatorBottomMargin(normalBottomMargin);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$setVisiblePageIndicator(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, View view) {
        workspaceStateTransitionAnimation.setVisiblePageIndicator(view);
    }

    // Hides the dynamic grid panel when entering overview or returning from it to normal
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$animateDynamicPanel(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, TransitionStates transitionStates) {
        // Traces: entering overview from any state hides the panel, and overview to normal hides
        // it; leaving overview for a state that is neither normal nor overview, or moving between
        // two non-overview states, leaves it alone.
        if (TransitionStates.ajc$get$stateIsOverview(transitionStates) || (TransitionStates.ajc$get$oldStateIsOverview(transitionStates) && TransitionStates.ajc$get$stateIsNormal(transitionStates))) {
            // This method never makes the panel visible again, and every other
            // transition leaves its visibility unchanged. getDynamicGridPannelView must return a
            // non-null view.
            LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$getDynamicGridPannelView(WorkspaceStateTransitionAnimation.ajc$get$mLauncher(workspaceStateTransitionAnimation)).setVisibility(View.GONE);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$setVisiblePageIndicator(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, View view) {
        // A null view makes this method do nothing.
        if (view != null) {
            // All three must hold to hide the indicator: current page 0, no horizontal scroll, and
            // custom content present. Mid-scroll on page 0, say scrollX 120, the indicator stays
            // visible.
            if (WorkspaceStateTransitionAnimation.ajc$get$mWorkspace(workspaceStateTransitionAnimation).getCurrentPage() == 0 && WorkspaceStateTransitionAnimation.ajc$get$mWorkspace(workspaceStateTransitionAnimation).getScrollX() == 0 && WorkspaceStateTransitionAnimation.ajc$get$mWorkspace(workspaceStateTransitionAnimation).hasCustomContent()) {
                view.setVisibility(View.GONE);
            } else {
                // Every other case shows it, so an indicator hidden earlier becomes visible again
                // once the workspace moves off page 0 or scrolls.
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceStateTransitionAnimationItds$com_android_launcher3_WorkspaceStateTransitionAnimation$getOverViewIndicatorBottomMargin(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, float normalBottomMargin) {
        // Returns 0 when mLauncher is null. On tablets normalBottomMargin is ignored and the
        // resource dimension is scaled by -1.15, so 40px gives -46. On other devices the result is
        // 1.4 × normalBottomMargin truncated toward zero, so normalBottomMargin = 30 gives 42.
        return WorkspaceStateTransitionAnimation.ajc$get$mLauncher(workspaceStateTransitionAnimation) != null ? WorkspaceStateTransitionAnimation.ajc$get$mLauncher(workspaceStateTransitionAnimation).getDeviceProfile().isTablet ? (int) (WorkspaceStateTransitionAnimation.ajc$get$mLauncher(workspaceStateTransitionAnimation).getResources().getDimensionPixelOffset(R.dimen.page_indicator_overview_bottom_margin) * -1.15f) : (int) (1.4f * normalBottomMargin) : 0;
    }
}
