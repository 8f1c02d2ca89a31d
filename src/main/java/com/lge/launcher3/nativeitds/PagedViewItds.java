/*
 * Adds fields and methods to PagedView as an AspectJ aspect: each added member is a static method
 * that takes the target PagedView, and paired dispatch methods route calls, field reads and field
 * writes through the target's accessors. The members scale the platform touch slop from a physical
 * distance, clamp predicted touch positions to the viewport, and wire the main and overview page
 * indicators. They also expose scroller, viewport and touch state to callers outside PagedView.
 * The touch-slop ratio is a static of PagedView shared by every instance, and it is written only
 * by setupTouchSlopRatio and by its set dispatch.
 */
package com.lge.launcher3.nativeitds;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherScroller;
import com.android.launcher3.PageIndicator;
import com.android.launcher3.PagedView;
import com.android.launcher3.PagedView$PagedViewItds$1;
import com.lge.launcher3.R;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.TouchPrediction;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

/**
 * Singleton aspect: one instance is created while the class initializes, and aspectOf hands it
 * out.
 */
@ajcPrivileged
@Aspect
public class PagedViewItds {

    /**
     * Tag used by the info log written in setupTouchSlopRatio.
     */
    public static final String TAG = PagedViewItds.class.getSimpleName();

    public static final boolean DEBUG = false;

    /**
     * The single aspect instance; it stays null if creating it in the static initializer threw.
     */
    public static PagedViewItds ajc$perSingletonInstance;

    /**
     * Keeps whatever creation threw, so that aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable lets class loading finish even when creation fails; the error comes
        // out later, from aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable cause) {
            ajc$initFailureCause = cause;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PagedViewItds();
    }

    /**
     * Throws NoAspectBoundException with the stored cause when no instance was created; callers
     * that must not throw can check hasAspect first.
     */
    public static PagedViewItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_PagedViewItds",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Starts each PagedView with no touch predictor; getPredictionX calls
     * computePredictionLocation on it, so a TouchPrediction must be stored before any prediction
     * is asked for.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(PagedView target) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(target,
                null);
    }

    /**
     * Gives each PagedView its own new empty Rect, not one shared between instances.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mNormalChildRect(PagedView target) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mNormalChildRect(target,
                new Rect());
    }

    /**
     * Assigns nothing, so the overview indicator stays unset until its set dispatch runs;
     * afterAttachedToWindow skips it while it is null.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mOverviewPageIndicator(PagedView target) {
    }

    // Distance in mm used as the initial reaction distance for dragging
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE() {
        // Written into a static of PagedView, so every instance shares the value, and
        // setupTouchSlopRatio reads it back.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE(0.5f);
    }

    // Millimetres per inch, used to convert the screen dpi
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH() {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH(25.4f);
    }

    /**
     * Assigns nothing; the ratio gets its value from setupTouchSlopRatio.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$sTouchSlopRatio() {
    }

    /**
     * Derives a factor for the platform touch slop so that a drag can register after a short
     * physical distance; the result goes into the static sTouchSlopRatio, and each call on any
     * PagedView overwrites it.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setupTouchSlopRatio(PagedView target) {
        // view configuration related calculation to compare initial touch distance with touch info
        Resources res = target.getContext().getResources();
        // Converts 0.5 mm to pixels using the horizontal density: at an xdpi of 480, 0.5 * 480 /
        // 25.4 = 9.45, which the cast truncates to 9 px.
        final int initialReactionDistance = (int)
                (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE()
                        * res.getDisplayMetrics().xdpi
                        / ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH());

        // calculate configurationTouchSlop by customizing configuration (init reaction Distance)
        int configurationDropTouchSlop = res.getInteger(R.integer.config_dropTouchSlop);
        // Keeps the smaller of the resource value and the physical distance; with a resource of 12
        // and 9 px, 9 is kept. The ratio is below 1 only when that value is under mTouchSlop, for
        // example 9 / 24 = 0.375; otherwise it is 1. That means no division happens when
        // mTouchSlop is 0 and the kept value is not negative.
        int configurationTouchSlop = configurationDropTouchSlop < initialReactionDistance ?
                configurationDropTouchSlop : initialReactionDistance;

        // calculate s ratio to applied with default touch slop based on our customized touch slop
        PagedView.sTouchSlopRatio = configurationTouchSlop < PagedView.ajc$get$mTouchSlop(target) ?
                (float) configurationTouchSlop / PagedView.ajc$get$mTouchSlop(target) : 1f;
        // Logs the kept slop, the platform slop and the resulting ratio, in that order, at info
        // level.
        LGLog.i(TAG, configurationTouchSlop + ",  " + PagedView.ajc$get$mTouchSlop(target)
                + ", " + PagedView.sTouchSlopRatio);
    }

    /**
     * Public wrapper around getCurrentPage for callers outside PagedView.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getCurrentPagePublic(PagedView target) {
        return target.getCurrentPage();
    }

    /**
     * Reaches the target's private getPageCount through its privileged accessor.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageCountPublic(PagedView target) {
        return target.ajc$privMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageCount();
    }

    /**
     * Public wrapper around getPageAt; the index is passed on unchecked.
     */
    public static View ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageAtPublic(PagedView target,
            int index) {
        return target.getPageAt(index);
    }

    /**
     * Sets the indicator's content description from the target's current description text and
     * installs a listener object built around the target; afterAttachedToWindow calls it for each
     * indicator that is present.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(PagedView target,
            PageIndicatorExtension pageIndicator) {
        pageIndicator.setContentDescription(target.ajc$protectedDispatch$com_android_launcher3_PagedView$getPageIndicatorDescription());
        pageIndicator.setListener(new PagedView$PagedViewItds$1(target));
    }

    /**
     * Sets up the main and the overview indicator, each only when it is non-null. Each must be a
     * PageIndicatorExtension, or the cast throws ClassCastException. Both read their padding from
     * the same dimension, truncated to whole pixels.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$afterAttachedToWindow(PagedView target) {
        if (PagedView.ajc$get$mPageIndicator(target) != null) {
            int pad = (int) target.getResources().getDimension(
                    R.dimen.device_profile_pageIndicator_padding);
            ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(target,
                    (PageIndicatorExtension) PagedView.ajc$get$mPageIndicator(target));
            ((PageIndicatorExtension) PagedView.ajc$get$mPageIndicator(target)).setTypePadding(pad);
        }

        // The overview indicator is held apart from mPageIndicator, so it gets its own
        // description, listener and padding.
        if (target.mOverviewPageIndicator != null) {
            int pad = (int) target.getResources().getDimension(
                    R.dimen.device_profile_pageIndicator_padding);
            ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(target,
                    (PageIndicatorExtension) target.mOverviewPageIndicator);
            ((PageIndicatorExtension) target.mOverviewPageIndicator).setTypePadding(pad);
        }

    }

    /**
     * Turns the cell layout into its child index first; a view that is not a child gives -1 from
     * indexOfChild, and that -1 goes to getChildOffset(int) unchanged.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getChildOffset(PagedView target,
            CellLayout view) {
        return target.getChildOffset(target.indexOfChild(view));
    }

    /**
     * Returns the target's private maximum horizontal scroll as stored, without recomputing it.
     */
    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getMaxScrollX(PagedView target) {
        return PagedView.ajc$get$mMaxScrollX(target);
    }

    /**
     * Returns the target's viewport rectangle through its field accessor.
     */
    public static Rect ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getViewport(PagedView target) {
        return PagedView.ajc$get$mViewport(target);
    }

    /**
     * fullScreen true means full screen, so the overview flag is its inverse. setLayoutParams
     * re-applies the params so the change reaches layout. Pages whose params are not
     * PagedView.LayoutParams throw ClassCastException.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setFullScreenPage(PagedView target,
            View page, boolean fullScreen) {
        PagedView.LayoutParams lp = (PagedView.LayoutParams) page.getLayoutParams();
        lp.isOverviewMode = !fullScreen;
        page.setLayoutParams(lp);
    }

    /**
     * Asks the touch predictor where the finger will be, then clamps the answer into the
     * viewport's horizontal span. With an offset of 0 and a width of 1080, a prediction of -30
     * becomes 0 and one of 1200 becomes 1080; values inside the span pass through.
     */
    public static float ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPredictionX(PagedView target,
            MotionEvent ev) {
        float predictedX = ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(target)
                .computePredictionLocation(ev);

        if (predictedX < target.getViewportOffsetX()) {
            /* make sure predictedX is not too small */
            predictedX = target.getViewportOffsetX();
        }
        // The right edge is inclusive: exactly offset plus width is returned unchanged.
        if (predictedX > (target.getViewportOffsetX() + target.getViewportWidth())) {
            predictedX = target.getViewportOffsetX() + target.getViewportWidth();
        }
        return predictedX;
    }

    /**
     * True when the scroller has finished, when axis is anything but 0, or when the scroll's final
     * and start X are equal. So only axis 0, with an unfinished scroller and nonzero travel such
     * as start 100 and final 340, gives false.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isDistZeroChecked(PagedView target,
            int axis) {
        return PagedView.ajc$get$mScroller(target).isFinished() || axis != 0
                || Math.abs(PagedView.ajc$get$mScroller(target).getFinalX() -
                PagedView.ajc$get$mScroller(target).getStartX()) <= 0;
    }

    public static int ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageSpacing(PagedView target) {
        return PagedView.ajc$get$mPageSpacing(target);
    }

    public static LauncherScroller ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getScroller(PagedView target) {
        return PagedView.ajc$get$mScroller(target);
    }

    /**
     * Counts as scrolling while a touch is in progress, while the scroller has not finished, or
     * while the target reports its page as moving; evaluation stops at the first true condition.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isScrolling(PagedView target) {
        return ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isTouchActive(target)
                || !PagedView.ajc$get$mScroller(target).isFinished()
                || target.ajc$protectedDispatch$com_android_launcher3_PagedView$isPageMoving();
    }

    /**
     * Any touch state other than TOUCH_STATE_REST counts as active.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isTouchActive(PagedView target) {
        return PagedView.ajc$get$mTouchState(target) != PagedView.ajc$get$TOUCH_STATE_REST();
    }

    /**
     * Calls scrollTo through the target's super accessor, so any scrollTo override in PagedView
     * itself is not run.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(PagedView target,
            int x, int y) {
        target.ajc$superDispatch$com_android_launcher3_PagedView$scrollTo(x, y);
    }

    /**
     * Calls drawChild the same way and returns its result.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superDrawChild(PagedView target,
            Canvas canvas, View child, long drawingTime) {
        return target.ajc$superDispatch$com_android_launcher3_PagedView$drawChild(canvas, child, drawingTime);
    }

    /**
     * Refreshes only the main indicator, not the overview one; the marker is set from getNextPage
     * rather than getCurrentPage.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$ignoreReorderingUpdatePageIndicator(PagedView target) {
        if (PagedView.ajc$get$mPageIndicator(target) != null) {
            PagedView.ajc$get$mPageIndicator(target)
                    .setContentDescription(target.ajc$protectedDispatch$com_android_launcher3_PagedView$getPageIndicatorDescription());
            // update page indicator
            int nextPage = target.getNextPage();
            PagedView.ajc$get$mPageIndicator(target).setActiveMarker(nextPage);
        }
    }

    /**
     * The read dispatches below return the statics and instance fields on PagedView that the init
     * methods above fill.
     */
    public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE() {
        return PagedView.ajc$get$TOUCH_SLOP_INIT_REACTION_DISTANCE();
    }

    public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH() {
        return PagedView.ajc$get$TOUCH_SLOP_MM_PER_INCH();
    }

    public static Rect ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mNormalChildRect(PagedView target) {
        return target.mNormalChildRect;
    }

    public static PageIndicator ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mOverviewPageIndicator(PagedView target) {
        return target.mOverviewPageIndicator;
    }

    public static TouchPrediction ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(PagedView target) {
        return PagedView.ajc$get$mTouchPrediction(target);
    }

    public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$sTouchSlopRatio() {
        return PagedView.sTouchSlopRatio;
    }

    /**
     * The write dispatches below store straight into PagedView; the static ones change the value
     * for every instance at once.
     */
    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE(float value) {
        PagedView.ajc$set$TOUCH_SLOP_INIT_REACTION_DISTANCE(value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH(float value) {
        PagedView.ajc$set$TOUCH_SLOP_MM_PER_INCH(value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mNormalChildRect(PagedView target,
            Rect normalChildRect) {
        target.mNormalChildRect = normalChildRect;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mOverviewPageIndicator(PagedView target,
            PageIndicator overviewPageIndicator) {
        target.mOverviewPageIndicator = overviewPageIndicator;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(PagedView target,
            TouchPrediction prediction) {
        PagedView.ajc$set$mTouchPrediction(target, prediction);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$sTouchSlopRatio(float touchSlopRatio) {
        PagedView.sTouchSlopRatio = touchSlopRatio;
    }

    /**
     * The dispatch methods below forward each added member to the method of the same name on the
     * target, so callers go through the target's method rather than the static body directly.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$afterAttachedToWindow(PagedView target) {
        target.afterAttachedToWindow();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getChildOffset(PagedView target,
            CellLayout view) {
        return target.getChildOffset(view);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getCurrentPagePublic(PagedView target) {
        return target.getCurrentPagePublic();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getMaxScrollX(PagedView target) {
        return target.getMaxScrollX();
    }

    public static View ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageAtPublic(PagedView target,
            int index) {
        return target.getPageAtPublic(index);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageCountPublic(PagedView target) {
        return target.getPageCountPublic();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageSpacing(PagedView target) {
        return target.getPageSpacing();
    }

    public static float ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPredictionX(PagedView target,
            MotionEvent ev) {
        return target.getPredictionX(ev);
    }

    public static LauncherScroller ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getScroller(PagedView target) {
        return target.getScroller();
    }

    public static Rect ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getViewport(PagedView target) {
        return target.getViewport();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$ignoreReorderingUpdatePageIndicator(PagedView target) {
        target.ignoreReorderingUpdatePageIndicator();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isDistZeroChecked(PagedView target,
            int axis) {
        return target.isDistZeroChecked(axis);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isScrolling(PagedView target) {
        return target.isScrolling();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isTouchActive(PagedView target) {
        return target.isTouchActive();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setFullScreenPage(PagedView target,
            View page, boolean fullScreen) {
        target.setFullScreenPage(page, fullScreen);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(PagedView target,
            PageIndicatorExtension pageIndicator) {
        target.setPageIndicator(pageIndicator);
    }

    /**
     * Forwards to a second-level dispatch on the target instead of calling a public
     * setupTouchSlopRatio.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setupTouchSlopRatio(PagedView target) {
        target.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_PagedViewItds$setupTouchSlopRatio();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superDrawChild(PagedView target,
            Canvas canvas, View child, long drawingTime) {
        return target.superDrawChild(canvas, child, drawingTime);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(PagedView target,
            int x, int y) {
        target.superScrollTo(x, y);
    }
}
