/*
 * Adds scrolling, paging, drop handling and accessibility behavior to the launcher's Workspace as
 * static methods that take the workspace, or its wallpaper offset interpolator, as the first
 * argument. Each ajc$interMethod method holds a body, and most ajc$interMethodDispatch1 methods
 * forward to the matching method on the workspace, so the bodies here reach each other only
 * through those dispatchers. State lives in Workspace and PagedView fields reached through their
 * ajc$get and ajc$set accessors; scrollTo records an unbounded scroll X, and snapToPage and
 * snapToPageWithVelocity measure their deltas from it. getDropToLayoutForNotFoundCell must run
 * before showWorkspaceForNotFoundCellDrop, which uses and then clears the layout it stored. Other
 * members count regular pages around custom and extra empty screens, filter swipe angles, fit
 * widget spans to the grid, set the wallpaper offset range and shift the default page.
 */
package com.lge.launcher3.nativeitds;

import android.animation.TimeInterpolator;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.PagedView;
import com.android.launcher3.Workspace;
import com.android.launcher3.Workspace$WorkspaceItds$1;
import com.android.launcher3.Workspace$WorkspaceItds$2;
import com.android.launcher3.Workspace$WorkspaceItds$3;
import com.android.launcher3.accessibility.LauncherAccessibilityDelegate;
import com.android.launcher3.widget.WidgetsContainerView;
import com.lge.launcher3.R;
import com.lge.launcher3.WorkspaceStateTransitionWatcher;
import com.lge.launcher3.nativejoin.WorkspaceAspect;
import com.lge.launcher3.screeneffect.ScreenEffectManager;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.ClassUtils;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.TalkBackUtils;

import java.util.ArrayList;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

/**
 * A single AspectJ aspect instance with no instance state; every behavior is a static method that
 * reads or writes the target object's fields through the Workspace and PagedView accessors.
 */
@ajcPrivileged
@Aspect
public class WorkspaceItds {
    /**
     * Limit of 30 degrees (pi/6) from the horizontal for a swipe on a vertically scrolling page; a
     * steeper swipe does not start a page scroll.
     */
    private final static float MAX_SWIPE_ANGLE_FOR_VSCROLL = (float) Math.PI / 6.0f;
    /**
     * 45 degree (pi/4) limit for an upward swipe, used only while the drag layer has a
     * touch-complete listener.
     */
    private static final float MAX_SWIPE_ANGLE_UP = (float) (Math.PI / 4.0f);
    /**
     * 30 degree limit for a downward swipe in the same case, so downward swipes are held to a
     * stricter angle than upward ones.
     */
    private static final float MAX_SWIPE_ANGLE_DOWN = (float) Math.PI / 6.0f;
    /**
     * 60 degree (pi/3) limit that replaces both the up and down limits once the move counts as
     * big, as decided with MAX_SWIPE_ANGLE_BIG_THRESHOLD.
     */
    private static final float MAX_SWIPE_ANGLE_BIG_DELTA = (float) (Math.PI / 3.0f);

    /**
     * Multiplier of the touch slop: movement beyond slop times 4 on either axis counts as a big
     * delta, so a slop of 16 px gives a 64 px threshold.
     */
    private static final int MAX_SWIPE_ANGLE_BIG_THRESHOLD = 4;
    private static final int ANGLE_UP = 4;
    private static final int ANGLE_DOWN = 6;
    private static final int BIG_DELTA = 3;
    private static final int ANGLE_UPDOWN = 6;

    /**
     * Set once by ajc$postClinit during class initialization; stays null if that construction
     * threw.
     */
    public static WorkspaceItds ajc$perSingletonInstance;
    /**
     * Kept so aspectOf can attach the original failure to the NoAspectBoundException it throws.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Any Throwable from creating the instance is caught here so class loading itself
        // succeeds; the failure only surfaces later, when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WorkspaceItds();
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying ajc$initFailureCause
     * when static creation failed.
     */
    public static WorkspaceItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_WorkspaceItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * Lets a caller test for the instance without the exception aspectOf would throw.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Finishes a drop made in spring-loaded drag mode: it either hands the drop over to uninstall
     * mode and stays in spring-loaded mode, or asks the launcher to leave spring-loaded mode after
     * the configured delay. In the uninstall path onCompleteMenu is posted only when non-null, and
     * 100 ms later than the plain delay.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$exitSpringLoadedDragModeOnDrop(Workspace workspace,
            DragSource source, DropTarget target, ItemInfo info,
            ItemInfo currentInfo, Runnable onCompleteMenu, boolean dragOverAllAppsIcon) {
        Context context = workspace.getContext();
        UninstallModeManager uninstallManager = UninstallModeManager.getInstance(context);
        boolean isUninstallMode = uninstallManager.isInUninstallMode();
        // The mode flag is read before any entry below, so on the drop that enters uninstall mode
        // isUninstallMode stays false and the later branch is picked through
        // isReadyToEnterUninstallMode.
        boolean isReadyToEnterUninstallMode =
                uninstallManager.checkToEnterUninstallMode(Workspace.ajc$get$mLauncher(workspace), source,
                        target, currentInfo, info);
        // Entry needs all three: the drop was over the all-apps icon, the manager accepts this
        // source, target and item, and the mode is not already active, so a second drop never
        // enters it again.
        if (dragOverAllAppsIcon && isReadyToEnterUninstallMode && !isUninstallMode) {
            uninstallManager.enterUninstallMode(Workspace.ajc$get$mLauncher(workspace));
        }
        Resources res = context.getResources();
        // The same configured delay feeds both branches, so changing config_overviewTransitionTime
        // also shifts the uninstall-path callback.
        int delay = res.getInteger(R.integer.config_overviewTransitionTime);

        // Over the all-apps icon with uninstall mode active or just entered,
        // exitSpringLoadedDragModeDelayed is skipped entirely.
        if (dragOverAllAppsIcon && (isReadyToEnterUninstallMode || isUninstallMode)) {
            if (onCompleteMenu != null) {
                // Adds 100 ms to the configured value; a configured 300, for example, posts
                // onCompleteMenu at 400 ms.
                delay = delay + 100;
                workspace.postDelayed(onCompleteMenu, delay);
            }
        } else {
            // Every other drop, including one over the all-apps icon that the manager rejects,
            // leaves spring-loaded mode and passes onCompleteMenu, which may be null, on to the
            // launcher.
            Workspace.ajc$get$mLauncher(workspace).exitSpringLoadedDragModeDelayed(
                    true, delay, onCompleteMenu);
        }
    }

    /**
     * Index of the extra empty screen counted after the custom pages: with one custom page and the
     * empty screen as child 5 the result is 4. indexOfChild gives -1 for a view that is not a
     * child, null included, so when the screen is absent the result is negative.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfExtraEmptyScreen(Workspace workspace) {
        return workspace.indexOfChild(workspace.getScreenWithId(Workspace.ajc$get$EXTRA_EMPTY_SCREEN_ID())) - workspace.numCustomPages();
    }

    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$numExtraEmptyScreen(Workspace workspace) {
        // Counts the extra empty screen as 0 or 1 so page counts can subtract it directly.
        return workspace.hasExtraEmptyScreen() ? 1 : 0;
    }

    /**
     * Position of layout among regular pages: custom pages are subtracted, and the extra empty
     * screen is skipped only when it sits before layout. Example: one custom page, empty screen at
     * regular index 2, layout at child 4 gives 4 - 1 = 3, then 2; a negative emptyScreenIndex
     * leaves the index unchanged.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfChildExcludingEmptyAndCustom(Workspace workspace,
            CellLayout layout) {
        int emptyScreenIndex = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfExtraEmptyScreen(workspace);
        int index = workspace.indexOfChild(layout) - workspace.numCustomPages();
        return emptyScreenIndex >= 0 && emptyScreenIndex < index ? index - 1 : index;
    }

    /**
     * Regular page count: 7 children with one custom page and an extra empty screen give 7 - 1 - 1
     * = 5.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getNumScreensExcludingEmptyAndCustom(Workspace workspace) {
        return workspace.getChildCount()
                - ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$numExtraEmptyScreen(workspace)
                - workspace.numCustomPages();
    }

    /**
     * Exposes the workspace's wallpaper offset interpolator field as is.
     */
    public static Workspace.WallpaperOffsetInterpolator ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getWallpaperOffset(Workspace workspace) {
        return Workspace.ajc$get$mWallpaperOffset(workspace);
    }

    /**
     * Field initializer: each workspace starts with no pending target layout for a not-found-cell
     * drop.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(Workspace workspace) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace,
                null);
    }

    // Widgets dropped without a free cell go to the extra empty screen.
    public static CellLayout ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getDropToLayoutForNotFoundCell(Workspace workspace,
            DragSource source) {
        // Only drags whose source is a WidgetsContainerView get a target; any other source gets
        // null, and the stored field is left untouched.
        CellLayout layout;
        if (!(source instanceof WidgetsContainerView)) {
            layout = null;
        } else {
            // Stores the extra empty screen as the pending target for
            // showWorkspaceForNotFoundCellDrop; the value returned is read back from that field,
            // so it is whatever getScreenWithId gave for EXTRA_EMPTY_SCREEN_ID.
            ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace,
                    workspace.getScreenWithId(Workspace.ajc$get$EXTRA_EMPTY_SCREEN_ID()));
            layout = ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace);
        }
        return layout;
    }

    /**
     * Uses the target stored by getDropToLayoutForNotFoundCell: with none pending it does nothing
     * and returns false; otherwise it asks the launcher to show the workspace at that layout's
     * child index, passing true and onCompleteRunnable, and returns true.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showWorkspaceForNotFoundCellDrop(Workspace workspace,
            Runnable onCompleteRunnable) {
        boolean shown = true;
        if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace)
                == null) {
            shown = false;
        } else {
            // The child index is read from the field before the next statement clears it; in the
            // other order indexOfChild would get null and pass -1.
            Workspace.ajc$get$mLauncher(workspace)
                    .ajc$privMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Launcher$showWorkspace(workspace.indexOfChild(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace)),
                    true, onCompleteRunnable);
            // Clearing makes the target one-shot, so a later drop cannot scroll to a stale layout.
            ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(workspace,
                    null);
        }
        return shown;
    }

    /**
     * Fills aResult[0] and aResult[1] with the first and last child index that scroll mode may
     * reach, so the array needs at least two elements. The left bound skips custom pages only in
     * the launcher's clean view state.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getScrollModePages(Workspace workspace,
            int[] aResult) {
        int left = LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isCleanViewState(Workspace.ajc$get$mLauncher(workspace))
                ? workspace.numCustomPages() : 0;
        int right = workspace.getChildCount() - 1;
        // Both bounds are clamped into 0 to childCount - 1, and to 0 with no children. Example: 4
        // children, 1 custom page, clean view state gives {1, 3}; no children gives {0, 0}.
        aResult[0] = Math.max(0, Math.min(left, workspace.getChildCount() - 1));
        aResult[1] = Math.max(0, right);
    }

    /**
     * Adds x to the unbounded scroll position rather than to getScrollX, so repeated calls keep
     * accumulating while the view is in overscroll; y is passed through as given, not added.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollBy(Workspace workspace,
            int x, int y) {
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollTo(workspace,
                Workspace.ajc$get$mUnboundedScrollX(workspace) + x, y);
    }

    /**
     * Main horizontal scroll path: clamps x to the free-scroll range when needed, records it as
     * the unbounded scroll, then either reports overscroll past the first or last page or performs
     * the real scroll, and finally updates touch tracking and any reorder drag.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollTo(Workspace workspace,
            int x, int y) {
        // Outside a settled normal state the scroll is clamped like free scroll.
        boolean isStateChanging = !(Workspace.ajc$get$mState(workspace) == Workspace.State.NORMAL
                && !WorkspaceStateTransitionWatcher.getInstance(workspace.getContext()).isStateTransitioning()
                && (workspace.getLayoutTransition() == null || !workspace.getLayoutTransition().isRunning()));

        // Clamping applies in free-scroll mode or during any state change. If a fling is still
        // running and x already lies outside the free-scroll range, the scroller is finished and
        // the page move ended first, so the animation stops rather than pushing on against the
        // bound.
        if (PagedView.ajc$get$mFreeScroll(workspace) || isStateChanging) {
            if (!PagedView.ajc$get$mScroller(workspace).isFinished()
                    && (x > PagedView.ajc$get$mFreeScrollMaxScrollX(workspace)
                    || x < PagedView.ajc$get$mFreeScrollMinScrollX(workspace))) {
                workspace.ajc$superDispatch$com_android_launcher3_Workspace$forceFinishScroller();
                workspace.ajc$superDispatch$com_android_launcher3_Workspace$pageEndMoving();
            }
            // Example: free-scroll range 0 to 2000 turns x = 2300 into 2000 and x = -50 into 0.
            x = Math.max(Math.min(x, PagedView.ajc$get$mFreeScrollMaxScrollX(workspace)),
                    PagedView.ajc$get$mFreeScrollMinScrollX(workspace));
        }
        // Stored before the overscroll test; snapToPage and snapToPageWithVelocity measure their
        // deltas from this value.
        Workspace.ajc$set$mUnboundedScrollX(workspace, x);

        boolean isXBeforeFirstPage;
        boolean isXAfterLastPage;
        // In RTL the first page sits at mMaxScrollX, so the before-first and after-last tests swap
        // sides.
        if (PagedView.ajc$get$mIsRtl(workspace)) {
            isXBeforeFirstPage = x > PagedView.ajc$get$mMaxScrollX(workspace);
            isXAfterLastPage = x < 0;
        } else {
            isXBeforeFirstPage = x < 0;
            isXAfterLastPage = x > PagedView.ajc$get$mMaxScrollX(workspace);
        }

        // The overscroll branches pass the distance past the edge to overScroll and set
        // mWasInOverscroll; they do not call superScrollTo, and with overscroll not allowed they
        // move nothing. LTR example with mMaxScrollX 3000: x = -120 reports -120, x = 3100 reports
        // 100.
        if (isXBeforeFirstPage) {
            if (PagedView.ajc$get$mAllowOverScroll(workspace)) {
                PagedView.ajc$set$mWasInOverscroll(workspace, true);
                if (PagedView.ajc$get$mIsRtl(workspace)) {
                    // RTL past the first page means x is above mMaxScrollX, so the amount is
                    // positive, e.g. 3100 - 3000 = 100.
                    workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(x
                            - PagedView.ajc$get$mMaxScrollX(workspace));
                } else {
                    workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(x);
                }
            }
        } else if (isXAfterLastPage) {
            if (PagedView.ajc$get$mAllowOverScroll(workspace)) {
                PagedView.ajc$set$mWasInOverscroll(workspace, true);
                if (PagedView.ajc$get$mIsRtl(workspace)) {
                    // RTL past the last page means x is below 0, and that negative x is the amount
                    // itself.
                    workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(x);
                } else {
                    workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(x
                            - PagedView.ajc$get$mMaxScrollX(workspace));
                }
            }
        } else {
            // If we're just returning to "normal" horizontal bounds...
            if (PagedView.ajc$get$mWasInOverscroll(workspace)) {
                // Reporting 0 resets the overscroll effect on the first scroll back within bounds;
                // clearing the flag keeps it from repeating on later scrolls.
                workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(0.0F);
                PagedView.ajc$set$mWasInOverscroll(workspace, false);
            }
            // Only in-bounds positions reach the PagedView scroll itself.
            PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(workspace,
                    x, y);
        }

        // Touch position and smoothing time are updated on every call, overscroll included; the
        // time is System.nanoTime divided by NANOTIME_DIV.
        PagedView.ajc$set$mTouchX(workspace, x);
        PagedView.ajc$set$mSmoothingTime(workspace, System.nanoTime() / PagedView.ajc$get$NANOTIME_DIV());

        // While reordering, the scroll moves the workspace under a still finger, so the original
        // down point is mapped again into workspace coordinates and the drag view's translation is
        // recomputed to follow the new scroll.
        if (workspace.ajc$superDispatch$com_android_launcher3_Workspace$isReordering(true)) {
            float[] dragViewMappedPos = workspace.ajc$superDispatch$com_android_launcher3_Workspace$mapPointFromParentToView(workspace,
                    PagedView.ajc$get$mParentDownMotionX(workspace), PagedView.ajc$get$mParentDownMotionY(workspace));
            PagedView.ajc$set$mLastMotionX(workspace, dragViewMappedPos[0]);
            PagedView.ajc$set$mLastMotionY(workspace, dragViewMappedPos[1]);
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$updateDragViewTranslationDuringDrag();
        }
    }

    /**
     * Scrolls by a damped amount past an edge: ScreenEffectManager converts the raw amount, then a
     * negative amount scrolls to the damped value itself and a positive one to mMaxScrollX plus
     * it, keeping the current Y. Example: mMaxScrollX 3000 and a damped value of 40 scroll to
     * 3040.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dampedOverScroll(Workspace workspace,
            float amount) {
        int dampedAmount = ScreenEffectManager.getInstance(workspace.getContext())
                .getDampedOverscrollAmount(amount);
        if (amount < 0.0F) {
            PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(workspace,
                    dampedAmount, workspace.getScrollY());
        } else {
            PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(workspace,
                    dampedAmount + PagedView.ajc$get$mMaxScrollX(workspace), workspace.getScrollY());
        }
        // Redraw is requested here because this path calls superScrollTo directly instead of the
        // workspace's scrollTo.
        workspace.invalidate();
    }

    /**
     * Snaps to a page after a fling. Coming out of overscroll, snapToDestination is called first,
     * before the page snap below. Flings slower than mMinFlingVelocity use the fixed
     * PAGE_SNAP_ANIMATION_DURATION; faster ones get a duration from distance and speed that
     * ScreenEffectManager may adjust.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPageWithVelocity(Workspace workspace,
            int whichPage, int velocity) {
        if (PagedView.ajc$get$mWasInOverscroll(workspace)) {
            workspace.ajc$protectedDispatch$com_android_launcher3_Workspace$snapToDestination();
        }
        int page = workspace.ajc$superDispatch$com_android_launcher3_Workspace$validateNewPage(whichPage);
        int halfScreenSize = workspace.getViewportWidth() / 2;
        // delta is measured from the unbounded scroll X, so any overscroll distance is included.
        int delta = workspace.getScrollForPage(page) - Workspace.ajc$get$mUnboundedScrollX(workspace);
        if (Math.abs(velocity) < PagedView.ajc$get$mMinFlingVelocity(workspace)) {
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$snapToPage(page,
                    PagedView.ajc$get$PAGE_SNAP_ANIMATION_DURATION());
        } else {
            // Distance is half the viewport plus half the viewport scaled by
            // distanceInfluenceForSnapDuration of the travelled fraction, capped at 1. Example:
            // viewport 1080 and a delta of 540 give fraction 0.5 and distance 540 + 540 times the
            // influence of 0.5.
            float distance = halfScreenSize
                    * workspace.ajc$superDispatch$com_android_launcher3_Workspace$distanceInfluenceForSnapDuration(Math.min(1.0F,
                    Math.abs(delta) * 1.0F / (halfScreenSize * 2))) + halfScreenSize;
            ScreenEffectManager screenEffectManager = ScreenEffectManager.getInstance(Workspace.ajc$get$mLauncher(workspace));
            // The speed is never below the minimum snap velocity as adjusted for the default
            // interpolator, so a fling just over the threshold cannot yield an overly long
            // duration.
            int snapVelocity = Math.max(screenEffectManager.adjustMinSnapVelocity(PagedView.ajc$get$mDefaultInterpolator(workspace),
                    PagedView.ajc$get$MIN_SNAP_VELOCITY()), Math.abs(velocity));
            // Duration in ms is four times distance over speed. Example: 810 px at 2700 px/s gives
            // 0.3 s, rounded to 300 ms, then 1200 ms.
            int duration = Math.round(Math.abs(distance / snapVelocity) * 1000.0F) * 4;
            int adjustedDuration = screenEffectManager.adjustSnapDuration(PagedView.ajc$get$mDefaultInterpolator(workspace), duration);
            // Interpolator tension is set from the final speed and adjusted duration before the
            // snap starts, and interpolator switching is then enabled.
            screenEffectManager.updateInterpolatorTension(PagedView.ajc$get$mDefaultInterpolator(workspace), snapVelocity,
                    adjustedDuration);
            screenEffectManager.enableToSwitchInterpolator();
            // Passes delta so the snap starts from the current unbounded position.
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$snapToPage(page, delta, adjustedDuration);
        }
    }

    /**
     * Computes delta from the unbounded scroll X to the validated page's scroll position and
     * forwards it to the delta-taking snapToPage. Example: page scroll 2160 and unbounded X 2000
     * give delta 160.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(Workspace workspace,
            int whichPage, int duration, boolean immediate, TimeInterpolator interpolator) {
        int page = workspace.ajc$superDispatch$com_android_launcher3_Workspace$validateNewPage(whichPage);
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(workspace,
                page, workspace.getScrollForPage(page) - Workspace.ajc$get$mUnboundedScrollX(workspace), duration, immediate,
                interpolator);
    }

    /**
     * Starts the scroll animation toward whichPage over delta pixels: mNextPage is set to the
     * validated page first, then the page move begins and the scroll bars are awakened for
     * duration.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(Workspace workspace,
            int whichPage, int delta, int duration, boolean immediate, TimeInterpolator interpolator) {
        PagedView.ajc$set$mNextPage(workspace,
                workspace.ajc$superDispatch$com_android_launcher3_Workspace$validateNewPage(whichPage));
        workspace.ajc$superDispatch$com_android_launcher3_Workspace$pageBeginMoving();
        workspace.ajc$superDispatch$com_android_launcher3_Workspace$awakenScrollBars(duration);
        // immediate forces 0 ms; a duration of 0 falls back to |delta| as milliseconds, e.g. delta
        // -480 gives 480 ms; any other duration is used as given.
        int scrollDuration = immediate ? 0 : duration == 0 ? Math.abs(delta) : duration;
        // A running animation is aborted before the new one starts, so the scroller never carries
        // two targets.
        if (!PagedView.ajc$get$mScroller(workspace).isFinished()) {
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$abortScrollerAnimation(false);
        }
        // A null interpolator selects the default one; the choice is set on every call, so a
        // custom interpolator does not carry over to the next snap.
        if (interpolator != null) {
            PagedView.ajc$get$mScroller(workspace).setInterpolator(interpolator);
        } else {
            PagedView.ajc$get$mScroller(workspace).setInterpolator(PagedView.ajc$get$mDefaultInterpolator(workspace));
        }
        // Starts from the unbounded scroll X, which is why callers compute delta from that same
        // value rather than from getScrollX.
        PagedView.ajc$get$mScroller(workspace).startScroll(Workspace.ajc$get$mUnboundedScrollX(workspace), 0, delta, 0, scrollDuration);
        PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$ignoreReorderingUpdatePageIndicator(workspace);
        // With immediate, computeScroll runs at once so the position is applied before this method
        // returns rather than on the next frame.
        if (immediate) {
            workspace.computeScroll();
        }
        // mForceScreenScrolled and the invalidate make the next draw treat the screens as
        // scrolled.
        PagedView.ajc$set$mForceScreenScrolled(workspace, true);
        workspace.invalidate();
    }

    /**
     * ScreenEffectManager gets the first chance to draw the child with its effect; only when it
     * reports no drawing does the normal drawChild run, followed by showChildBounds in blue. The
     * result is whichever of the two drew.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$drawChild(Workspace workspace,
            Canvas canvas, View child, long drawingTime) {
        boolean drawn = ScreenEffectManager.getInstance(workspace.getContext()).drawChild(canvas, child, drawingTime);
        if (!drawn) {
            drawn = workspace.ajc$superDispatch$com_android_launcher3_Workspace$drawChild(canvas, child, drawingTime);
            ScreenEffectManager.showChildBounds(canvas, child, Color.BLUE, 5, true);
        }
        return drawn;
    }

    /**
     * Clears both cached orientation metrics; the setters take no workspace, so the cache is
     * shared by every workspace.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$resetCellLayoutMetrics(Workspace workspace) {
        Workspace.ajc$set$mPortraitCellLayoutMetrics(null);
        Workspace.ajc$set$mLandscapeCellLayoutMetrics(null);
    }

    /**
     * Announces the drag position for TalkBack while a desktop item is dragged: the current page
     * and page count, then the column and row of the nearest single cell under the drag view's
     * visual center.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dragEnterAccessiblity(Workspace workspace,
            DropTarget.DragObject d) {
        // d.dragInfo must be an ItemInfo, or the cast throws ClassCastException.
        ItemInfo dragInfo = (ItemInfo) d.dragInfo;
        if (dragInfo.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && TalkBackUtils.isEnabled(workspace.getContext())) {
            // Page numbers are 1-based and the total is getChildCount, so custom and extra empty
            // screens are counted too.
            String description = String.format(workspace.getContext().getString(R.string.sp_talkback_workspace_info),
                    PagedView.ajc$get$mCurrentPage(workspace) + 1, workspace.getChildCount());
            // The visual center is stored in mDragViewVisualCenter and then mapped in place into
            // mDragTargetLayout's coordinates, so mDragTargetLayout must be set before this runs.
            Workspace.ajc$set$mDragViewVisualCenter(workspace,
                    d.getVisualCenter(Workspace.ajc$get$mDragViewVisualCenter(workspace)));
            workspace.mapPointFromSelfToChild(Workspace.ajc$get$mDragTargetLayout(workspace),
                    Workspace.ajc$get$mDragViewVisualCenter(workspace), null);
            // findNearestArea looks for a 1 by 1 area, and its result replaces mTargetCell, which
            // the workspace's other drag code also reads.
            Workspace.ajc$set$mTargetCell(workspace,
                    workspace.findNearestArea((int) Workspace.ajc$get$mDragViewVisualCenter(workspace)[0],
                    (int) Workspace.ajc$get$mDragViewVisualCenter(workspace)[1], 1, 1,
                    Workspace.ajc$get$mDragTargetLayout(workspace), Workspace.ajc$get$mTargetCell(workspace)));
            // Cell coordinates are announced 1-based: target cell {2, 0} is read as column 3, row
            // 1.
            workspace.announceForAccessibility(description + "," + workspace.getResources()
                    .getString(R.string.talkback_grid_locate_folder,
                    Workspace.ajc$get$mTargetCell(workspace)[0] + 1,
                    Workspace.ajc$get$mTargetCell(workspace)[1] + 1));
        }
    }

    /**
     * Forwards border unchanged to setWorkspaceBG on the workspace's launcher.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setWorkspaceBG(Workspace workspace,
            boolean border) {
        LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setWorkspaceBG(Workspace.ajc$get$mLauncher(workspace),
                border);
    }

    /**
     * Field initializer: each workspace gets its own Workspace$WorkspaceItds$1 instance, built
     * with that workspace, as mIndicatorLongClicklistener.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mIndicatorLongClicklistener(Workspace workspace) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mIndicatorLongClicklistener(workspace,
                new Workspace$WorkspaceItds$1(workspace));
    }

    /**
     * Filters a move by its angle from the horizontal, atan(|dy| / |dx|) in the range 0 to pi/2,
     * before normal scroll detection runs.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStartModify(Workspace workspace,
            MotionEvent ev) {
        float diffX = Math.abs(ev.getX() - Workspace.ajc$get$mXDown(workspace));
        float diffY = Math.abs(ev.getY() - Workspace.ajc$get$mYDown(workspace));
        // With no horizontal movement the method returns before dividing, so a purely vertical
        // move never starts a page scroll here.
        if (Float.compare(diffX, 0f) == 0) {
            return;
        }
        float angle = (float) Math.atan(diffY / diffX);
        boolean xPaged = (diffX > PagedView.ajc$get$mTouchSlop(workspace));
        boolean yPaged = (diffY > PagedView.ajc$get$mTouchSlop(workspace));
        // Movement past the touch slop on either axis cancels a pending long press on the current
        // page, even when the angle test below then rejects the scroll.
        if (xPaged || yPaged) {
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$cancelCurrentPageLongPress();
        }

        // A vertically scrolling page uses the 30 degree limit. Example: |dx| 40 and |dy| 30 give
        // atan(0.75), about 0.64 rad or 37 degrees, which is rejected.
        if (ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$isVerticalScrollPage(workspace)) {
            // Vertically scrolling page: only nearly horizontal swipes change pages.
            if (angle > MAX_SWIPE_ANGLE_FOR_VSCROLL) {
                return;
            }
        } else if (Workspace.ajc$get$mLauncher(workspace).getDragLayer().getTouchCompleteListener() != null) {
            // Only while the drag layer has a touch-complete listener: downward swipes allow 30
            // degrees and upward ones 45, and both become 60 once either axis passes four times
            // the slop. With slop 16, |dx| 40 and |dy| 30 are not big, so 37 degrees passes upward
            // but fails downward.
            boolean isSwipeDown = ev.getY() > Workspace.ajc$get$mYDown(workspace);
            float maxSwipeAngle = (isSwipeDown ? MAX_SWIPE_ANGLE_DOWN : MAX_SWIPE_ANGLE_UP);
            boolean isBigDelta = diffX > PagedView.ajc$get$mTouchSlop(workspace) * MAX_SWIPE_ANGLE_BIG_THRESHOLD
                    || diffY > PagedView.ajc$get$mTouchSlop(workspace) * MAX_SWIPE_ANGLE_BIG_THRESHOLD;
            float limitAngle = isBigDelta ? MAX_SWIPE_ANGLE_BIG_DELTA : maxSwipeAngle;
            if (angle > limitAngle) {
                return;
            }
        }

        // Accepted moves go on to determineScrollingStart with scale 1.0, which NORMAL state then
        // replaces with sTouchSlopRatio.
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStart(workspace,
                ev, 1.0F);
    }

    /**
     * True only with the FEATURE_USE_QMEMOPLUS_PANEL flag off, the workspace in NORMAL state, on
     * page 0 or at scroll X 0, and with custom content present.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$isVerticalScrollPage(Workspace workspace) {
        return !LGHomeFeature.Config.FEATURE_USE_QMEMOPLUS_PANEL.getValue()
                && Workspace.ajc$get$mState(workspace) == Workspace.State.NORMAL
                && (workspace.getCurrentPage() == 0 || workspace.getScrollX() == 0) && workspace.hasCustomContent();
    }

    /**
     * In NORMAL state the passed touchSlopScale is ignored in favour of PagedView.sTouchSlopRatio;
     * any other state uses it as given.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStart(Workspace workspace,
            MotionEvent ev, float touchSlopScale) {
        workspace.ajc$superDispatch$com_android_launcher3_Workspace$determineScrollingStart(ev,
                Workspace.ajc$get$mState(workspace) == Workspace.State.NORMAL ? PagedView.sTouchSlopRatio : touchSlopScale);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setCellLayoutsBackgroundAlpha(Workspace workspace,
            Workspace.State state) {
        // Background alpha is 1 in SPRING_LOADED and OVERVIEW and 0 in every other state.
        float bgAlpha = (state == Workspace.State.SPRING_LOADED || state == Workspace.State.OVERVIEW) ? 1f : 0f;
        int childCount = workspace.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child is cast to CellLayout, so all workspace children must be CellLayouts or
            // this throws ClassCastException.
            final CellLayout cl = (CellLayout) workspace.getChildAt(i);
            cl.setBackgroundAlpha(bgAlpha);
        }
    }

    /**
     * Removes a screen from the view tree and from both bookkeeping collections and returns its
     * id. An unknown id throws before anything changes; cell is not checked against screenId, so
     * the caller must pass the matching layout.
     */
    public static long ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$removeWorkspaceScreen(Workspace workspace,
            long screenId, CellLayout cell) {
        if (!Workspace.ajc$get$mWorkspaceScreens(workspace).containsKey(screenId)) {
            throw new RuntimeException("Screen id " + screenId + " does not exist!");
        }

        LauncherAccessibilityDelegate delegate = LauncherAppState.getInstance().getAccessibilityDelegate();
        // During an accessible drag the cell's accessible drag is turned off before the cell
        // leaves the view tree.
        if (delegate != null && delegate.isInAccessibleDrag()) {
            cell.enableAccessibleDrag(false, 2);
        }
        workspace.removeView(cell);
        // The id leaves both mScreenOrder and mWorkspaceScreens so page order and id lookup stay
        // in step.
        Workspace.ajc$get$mScreenOrder(workspace).remove(Long.valueOf(screenId));
        Workspace.ajc$get$mWorkspaceScreens(workspace).remove(screenId);
        // Clearing the long-click listener drops the removed layout's reference to it.
        cell.setOnLongClickListener(null);
        return screenId;
    }

    // Limit the widget span to the grid size when its minimum span still fits.
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanX(Workspace workspace,
            ItemInfo info) {
        // Caps spanX at the profile's column count only when minSpanX still fits. Example: 5
        // columns, spanX 6, minSpanX 4 give 5; with minSpanX 6 the span stays 6. With no profile
        // the span is returned unchanged.
        InvariantDeviceProfile profile = LauncherAppState.getInstance().getInvariantDeviceProfile();
        int spanX = info.spanX;
        if (profile != null && (info.spanX > profile.numColumns) && (info.minSpanX <= profile.numColumns)) {
            spanX = profile.numColumns;
        }
        return spanX;
    }

    public static int ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanY(Workspace workspace,
            ItemInfo info) {
        // Same rule by rows: 4 rows, spanY 5, minSpanY 3 give 4, while minSpanY 5 keeps 5.
        InvariantDeviceProfile profile = LauncherAppState.getInstance().getInvariantDeviceProfile();
        int spanY = info.spanY;
        if (profile != null && (info.spanY > profile.numRows) && (info.minSpanY <= profile.numRows)) {
            spanY = profile.numRows;
        }
        return spanY;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showAllCrossHair(Workspace workspace,
            boolean show) {
        // Applies setCrosshairAnimation(show) to every child, each of which must be a CellLayout.
        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation((CellLayout) workspace.getChildAt(i),
                    show);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateScrollToCurrentPageInNormalState(Workspace workspace) {
        // Re-aligns the scroll only when all hold: no modal state, mCurrentPage a valid index
        // below getPageCount, that page's scroll position differing from getScrollX, and the
        // scroller finished, so a running snap is never interrupted.
        if (!workspace.workspaceInModalState() && PagedView.ajc$get$mCurrentPage(workspace) >= 0
                && workspace.ajc$superDispatch$com_android_launcher3_Workspace$getPageCount()
                > PagedView.ajc$get$mCurrentPage(workspace)
                && workspace.getScrollForPage(PagedView.ajc$get$mCurrentPage(workspace)) != workspace.getScrollX()
                && PagedView.ajc$get$mScroller(workspace).isFinished()) {
            LGLog.i(Workspace.ajc$get$TAG(), "updateScrollToCurrentPageInNormalState() : mCurrentPage("
                    + PagedView.ajc$get$mCurrentPage(workspace) + "), currentPageScrollX("
                    + workspace.getScrollForPage(PagedView.ajc$get$mCurrentPage(workspace)) + "), mScrollX("
                    + workspace.getScrollX() + ")");
            // Jumps the scroll to the current page and ends the page move, then restores full
            // shortcut and widget alpha on that page when it is a CellLayout.
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$updateCurrentPageScroll();
            workspace.ajc$superDispatch$com_android_launcher3_Workspace$pageEndMoving();
            View currentPageLayout = workspace.getChildAt(PagedView.ajc$get$mCurrentPage(workspace));
            if (currentPageLayout != null && currentPageLayout instanceof CellLayout) {
                ((CellLayout) currentPageLayout).setShortcutAndWidgetAlpha(1.0f);
            }
        }
    }

    public static float ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$WallpaperOffsetInterpolator$getMaxOffset(Workspace.WallpaperOffsetInterpolator interpolator) {
        // The owning workspace is found through ClassUtils.getOutperClassReference; without one
        // the maximum offset is 1.0.
        Object outerReference = ClassUtils.getOutperClassReference(interpolator);
        if (outerReference == null) {
            return 1.0f;
        }
        Workspace workspace = (Workspace) outerReference;

        // Counts regular screens only, without custom and extra empty screens.
        int numScreens = interpolator.ajc$privMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$WallpaperOffsetInterpolator$getNumScreensExcludingEmptyAndCustom();
        int scrollRange;

        // A live wallpaper spans exactly numScreens - 1; otherwise the span is at least
        // MIN_PARALLAX_PAGE_SPAN, so with few pages the wallpaper moves over only part of its
        // range.
        if (Workspace.ajc$get$mWallpaperIsLiveWallpaper(workspace)) {
            scrollRange = numScreens - 1;
        } else {
            scrollRange = Math.max(Workspace.WallpaperOffsetInterpolator.ajc$get$MIN_PARALLAX_PAGE_SPAN(interpolator), numScreens - 1);
        }

        // In RTL with fewer screens than the parallax span, the offset is mirrored.
        if (!Workspace.ajc$get$mWallpaperIsLiveWallpaper(workspace)
                && numScreens < Workspace.WallpaperOffsetInterpolator.ajc$get$MIN_PARALLAX_PAGE_SPAN(interpolator)
                && PagedView.ajc$get$mIsRtl(workspace)) {
            // Example with a parallax span of 3 and 2 screens in RTL: range 3, result (3 - 2 + 1)
            // / 3 = 2/3, against 1/3 in LTR on the line below.
            return (float) (scrollRange - numScreens + 1) / scrollRange;
        }
        // Example: 6 screens with a span of 3 give range 5 and an offset of 5/5 = 1.0.
        return (float) (numScreens - 1) / scrollRange;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicytoAll(Workspace workspace) {
        // Runs mapOverItems with true over the workspace items, using Workspace$WorkspaceItds$2,
        // built with this workspace, as the per-item operator.
        workspace.mapOverItems(true, new Workspace$WorkspaceItds$2(workspace));
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicy(Workspace workspace,
            ArrayList<String> packageNames) {
        // Same walk as updateUninstallPolicytoAll, but the operator Workspace$WorkspaceItds$3 also
        // receives packageNames, passed as is.
        workspace.mapOverItems(true, new Workspace$WorkspaceItds$3(workspace, packageNames));
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$changeDefaultPageForDirectv(Workspace workspace,
            boolean moveToDefault) {
        // Does nothing unless FEATURE_SUPPORT_DIRECTV_MODE is on. Otherwise it checks for the
        // configured widget on the first regular page, lets WorkspaceAspect.shiftDefaultPage set
        // the default page from that and the custom-content flag, and only then, if moveToDefault
        // is set, moves to the default screen so the move sees the shifted page.
        if (LGHomeFeature.Config.FEATURE_SUPPORT_DIRECTV_MODE.getValue()) {
            boolean hasDirectvWidget = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$hasDirectvWidgetInCellLayout(workspace);
            WorkspaceAspect.shiftDefaultPage(workspace,
                    workspace.hasCustomContent(), hasDirectvWidget);
            if (moveToDefault) {
                workspace.moveToDefaultScreen(false);
            }
        }
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$hasDirectvWidgetInCellLayout(Workspace workspace) {
        // Looks at the first page after custom content, page index 1 when custom content exists
        // and 0 otherwise.
        CellLayout cellLayout = workspace.getScreenWithId(workspace.getScreenIdForPageIndex(workspace.hasCustomContent() ? 1 : 0));
        final String directvWidgetPackageName = workspace.getResources().getString(R.string.directv_widget_package_name);
        // unflattenFromString returns null for a string without a '/' separator, and that null is
        // passed on as is.
        ComponentName directvWidget = ComponentName.unflattenFromString(directvWidgetPackageName);

        // A missing layout for that page gives false without searching.
        return cellLayout != null
                ? CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$findAppWidgetByComponentName(cellLayout,
                directvWidget) : false;
    }

    /**
     * Accessors for mDropToLayoutForNotFoundCell go through Workspace's ajc$get and ajc$set for
     * the field, while the mIndicatorLongClicklistener pair below reads and writes the field
     * directly.
     */
    public static CellLayout ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(Workspace workspace) {
        return Workspace.ajc$get$mDropToLayoutForNotFoundCell(workspace);
    }

    public static View.OnLongClickListener ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mIndicatorLongClicklistener(Workspace workspace) {
        return workspace.mIndicatorLongClicklistener;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(Workspace workspace,
            CellLayout layout) {
        Workspace.ajc$set$mDropToLayoutForNotFoundCell(workspace, layout);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mIndicatorLongClicklistener(Workspace workspace,
            View.OnLongClickListener indicatorLongClicklistener) {
        workspace.mIndicatorLongClicklistener = indicatorLongClicklistener;
    }

    /**
     * Dispatchers from here to the end call the same-named instance method on the given object, so
     * a subclass override is honored; the bodies above reach each other only through them.
     */
    public static float ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$WallpaperOffsetInterpolator$getMaxOffset(Workspace.WallpaperOffsetInterpolator interpolator) {
        return interpolator.getMaxOffset();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$changeDefaultPageForDirectv(Workspace workspace,
            boolean moveToDefault) {
        workspace.changeDefaultPageForDirectv(moveToDefault);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dampedOverScroll(Workspace workspace,
            float amount) {
        workspace.dampedOverScroll(amount);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStart(Workspace workspace,
            MotionEvent ev, float touchSlopScale) {
        workspace.determineScrollingStart(ev, touchSlopScale);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStartModify(Workspace workspace,
            MotionEvent ev) {
        // Routes through the workspace's ajc$interMethodDispatch2 entry instead of a same-named
        // public method; isVerticalScrollPage below does the same.
        workspace.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_WorkspaceItds$determineScrollingStartModify(ev);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dragEnterAccessiblity(Workspace workspace,
            DropTarget.DragObject d) {
        workspace.dragEnterAccessiblity(d);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$drawChild(Workspace workspace,
            Canvas canvas, View child, long drawingTime) {
        return workspace.drawChild(canvas, child, drawingTime);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$exitSpringLoadedDragModeOnDrop(Workspace workspace,
            DragSource source, DropTarget target, ItemInfo info, ItemInfo currentInfo, Runnable onCompleteMenu,
            boolean dragOverAllAppsIcon) {
        // Arguments are forwarded in the same order, ending with dragOverAllAppsIcon.
        workspace.exitSpringLoadedDragModeOnDrop(source, target, info, currentInfo, onCompleteMenu, dragOverAllAppsIcon);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanX(Workspace workspace,
            ItemInfo info) {
        return workspace.getCurrentWidgetSpanX(info);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanY(Workspace workspace,
            ItemInfo info) {
        return workspace.getCurrentWidgetSpanY(info);
    }

    public static CellLayout ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getDropToLayoutForNotFoundCell(Workspace workspace,
            DragSource source) {
        return workspace.getDropToLayoutForNotFoundCell(source);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getNumScreensExcludingEmptyAndCustom(Workspace workspace) {
        return workspace.getNumScreensExcludingEmptyAndCustom();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getScrollModePages(Workspace workspace,
            int[] aResult) {
        workspace.getScrollModePages(aResult);
    }

    public static Workspace.WallpaperOffsetInterpolator ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getWallpaperOffset(Workspace workspace) {
        return workspace.getWallpaperOffset();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$hasDirectvWidgetInCellLayout(Workspace workspace) {
        return workspace.hasDirectvWidgetInCellLayout();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfChildExcludingEmptyAndCustom(Workspace workspace,
            CellLayout layout) {
        return workspace.indexOfChildExcludingEmptyAndCustom(layout);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfExtraEmptyScreen(Workspace workspace) {
        return workspace.indexOfExtraEmptyScreen();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$isVerticalScrollPage(Workspace workspace) {
        return workspace.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_WorkspaceItds$isVerticalScrollPage();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$numExtraEmptyScreen(Workspace workspace) {
        return workspace.numExtraEmptyScreen();
    }

    public static long ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$removeWorkspaceScreen(Workspace workspace,
            long screenId, CellLayout cell) {
        return workspace.removeWorkspaceScreen(screenId, cell);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$resetCellLayoutMetrics(Workspace workspace) {
        workspace.resetCellLayoutMetrics();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollBy(Workspace workspace,
            int x, int y) {
        workspace.scrollBy(x, y);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollTo(Workspace workspace,
            int x, int y) {
        // scrollBy reaches the scrollTo body through this dispatcher, so both share the clamping
        // and overscroll handling.
        workspace.scrollTo(x, y);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setCellLayoutsBackgroundAlpha(Workspace workspace,
            Workspace.State state) {
        workspace.setCellLayoutsBackgroundAlpha(state);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setWorkspaceBG(Workspace workspace,
            boolean border) {
        workspace.setWorkspaceBG(border);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showAllCrossHair(Workspace workspace,
            boolean show) {
        workspace.showAllCrossHair(show);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showWorkspaceForNotFoundCellDrop(Workspace workspace,
            Runnable onCompleteRunnable) {
        return workspace.showWorkspaceForNotFoundCellDrop(onCompleteRunnable);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(Workspace workspace,
            int whichPage, int delta, int duration, boolean immediate, TimeInterpolator interpolator) {
        // Delta-taking overload, called by the page-only snapToPage once it has computed delta.
        workspace.snapToPage(whichPage, delta, duration, immediate, interpolator);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(Workspace workspace,
            int whichPage, int duration, boolean immediate, TimeInterpolator interpolator) {
        // Page-only overload; its body derives delta from the unbounded scroll X.
        workspace.snapToPage(whichPage, duration, immediate, interpolator);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPageWithVelocity(Workspace workspace,
            int whichPage, int velocity) {
        workspace.snapToPageWithVelocity(whichPage, velocity);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateScrollToCurrentPageInNormalState(Workspace workspace) {
        workspace.updateScrollToCurrentPageInNormalState();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicy(Workspace workspace,
            ArrayList<String> packageNames) {
        workspace.updateUninstallPolicy(packageNames);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicytoAll(Workspace workspace) {
        workspace.updateUninstallPolicytoAll();
    }
}
