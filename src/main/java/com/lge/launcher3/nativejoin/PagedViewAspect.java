/*
 * Hooks into PagedView at fixed points to set up touch prediction and touch slop, keep free-scroll
 * bounds current, and replace its choice of the page under a dragged view. A single shared
 * instance is created when the class loads and is returned by aspectOf. Around init, the before
 * advice installs a new TouchPrediction on the view, and the after advice runs setupTouchSlopRatio
 * once the original body has finished. Later, each motion event recorded for velocity tracking is
 * fed to that same TouchPrediction, so init must have run on the view first.
 */
package com.lge.launcher3.nativejoin;

import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.PagedView;
import com.lge.launcher3.nativeitds.PagedViewItds;
import com.lge.launcher3.util.TouchPrediction;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class PagedViewAspect {

    public static final boolean DEBUG = false;
    public static PagedViewAspect ajc$perSingletonInstance = null;
    public static final String TAG = PagedViewAspect.class.getSimpleName();
    private static Throwable ajc$initFailureCause;

    static {
        // A failure while creating the instance is stored rather than thrown, so loading the class
        // still succeeds and aspectOf can report the cause later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PagedViewAspect();
    }

    public static PagedViewAspect aspectOf() {
        // A null instance means creation failed during class loading; the exception carries that
        // stored cause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_PagedViewAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Before(argNames = "", value = "execution(void com.android.launcher3.PagedView.init())")
    public void ajc$before$com_lge_launcher3_nativejoin_PagedViewAspect$1$533d92a8(JoinPoint thisJoinPoint) {
        PagedView view = (PagedView) thisJoinPoint.getThis();
        PagedViewItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(view,
                new TouchPrediction());
    }

    @After(argNames = "", value = "execution(void com.android.launcher3.PagedView.init())")
    public void ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$2$533d92a8(JoinPoint thisJoinPoint) {
        PagedView view = (PagedView) thisJoinPoint.getThis();
        PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setupTouchSlopRatio(view);
    }

    @After(argNames = "", value = "execution(void com.android.launcher3.PagedView.onAttachedToWindow())")
    public void ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$3$5cabaaea(JoinPoint thisJoinPoint) {
        PagedView view = (PagedView) thisJoinPoint.getThis();
        PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$afterAttachedToWindow(view);
    }

    @After(argNames = "", value = "execution(void com.android.launcher3.PagedView.updateMaxScrollX())")
    public void ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$4$d33fbce8(JoinPoint thisJoinPoint) {
        PagedView view = (PagedView) thisJoinPoint.getThis();
        // Runs after each recomputation of the maximum scroll, so the free-scroll bounds follow
        // the new value.
        view.ajc$privMethod$com_lge_launcher3_nativejoin_PagedViewAspect$com_android_launcher3_PagedView$updateFreescrollBounds();
    }

    @After(argNames = "ev", value = "(execution(private void acquireVelocityTrackerAndAddMovement(MotionEvent)) && (args(ev) && within(com.android.launcher3.PagedView)))")
    public void ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$5$db176c0f(MotionEvent ev, JoinPoint thisJoinPoint) {
        PagedView view = (PagedView) thisJoinPoint.getThis();
        // Reads the TouchPrediction installed by the before-init advice; the event arrives here
        // after the original method has added it to the velocity tracker.
        PagedViewItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(view)
                .observedEvent(ev);
    }

    static Integer ajc$around$com_lge_launcher3_nativejoin_PagedViewAspect$6$2b7d49e6proceed(AroundClosure ajc$aroundClosure)
            throws Throwable {
        return (Integer) ajc$aroundClosure.run(new Object[0]);
    }

    // Returns the visible page whose center is nearest to the center of the dragged view.
    @Around(argNames = "ajc$aroundClosure", value = "execution(protected int com.android.launcher3.PagedView.getNearestHoverOverPageIndex())")
    public Integer ajc$around$com_lge_launcher3_nativejoin_PagedViewAspect$6$2b7d49e6(AroundClosure ajc$aroundClosure,
            JoinPoint thisJoinPoint) {
        // This advice never calls the original method, so its result fully replaces PagedView's
        // own calculation.
        PagedView view = (PagedView) thisJoinPoint.getThis();
        // No drag view means no hover target, so no page.
        if (PagedView.ajc$get$mDragView(view) == null) {
            return PagedView.INVALID_PAGE;
        }

        // The drag offset is scaled by 1.8 and kept only while it stays within one view width: for
        // width 200, a translation of 100 gives 180 and is kept, while 150 gives 270, which
        // exceeds 200, so the unscaled 150 is used.
        int dragViewCenter = (int)(1.8f * PagedView.ajc$get$mDragView(view).getTranslationX());
        int dragViewW = PagedView.ajc$get$mDragView(view).getMeasuredWidth();
        if (Math.abs(dragViewCenter) > dragViewW) {
            dragViewCenter = (int) PagedView.ajc$get$mDragView(view).getTranslationX();
        }
        // Turns the offset into an absolute center; for left 40, width 200 and offset 180 the
        // center is 40 + 100 + 180 = 320.
        dragViewCenter += (PagedView.ajc$get$mDragView(view).getLeft() + (dragViewW / 2));

        // Fills the shared temporary range array with the first and last page indices to test, and
        // the loop reads both bounds from it.
        view.ajc$privMethod$com_lge_launcher3_nativejoin_PagedViewAspect$com_android_launcher3_PagedView$getFreeScrollPageRange(PagedView.ajc$get$mTempVisiblePagesRange(view));
        int minDistanceFromScreenCenter = Integer.MAX_VALUE;
        // Starts from the drag view's own child index, which is returned unchanged if the range
        // holds no pages.
        int minDistanceFromScreenCenterIndex = view.indexOfChild(PagedView.ajc$get$mDragView(view));
        for (int i = PagedView.ajc$get$mTempVisiblePagesRange(view)[0];
                i <= PagedView.ajc$get$mTempVisiblePagesRange(view)[1]; ++i) {
            View v = view.getPageAt(i);
            // Page centers use layout position plus half the measured width, the same basis as the
            // drag view's center.
            int pageScroll = v.getLeft();
            int childWidth = v.getMeasuredWidth();
            int screenCenter = pageScroll + (childWidth / 2);

            int distanceFromScreenCenter = Math.abs(dragViewCenter - screenCenter);

            // The strict comparison keeps the lower index when two pages are equally close.
            if (distanceFromScreenCenter < minDistanceFromScreenCenter) {
                minDistanceFromScreenCenter = distanceFromScreenCenter;
                minDistanceFromScreenCenterIndex = i;
            }
        }

        return minDistanceFromScreenCenterIndex;
    }

    @After(argNames = "", value = "set(int com.android.launcher3.PagedView.mCurrentPage)")
    public void ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$7$ebce283(JoinPoint thisJoinPoint) {
    }
}
