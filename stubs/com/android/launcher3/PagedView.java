// Stand-in for the host launcher's horizontally paged view: pages side by side, a swipe, fling or
// snapToPage moves between them, with overscroll past the ends and an optional page indicator.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.lge.launcher3.R;
import com.lge.launcher3.nativeitds.PagedViewItds;
import com.lge.launcher3.nativejoin.PagedViewAspect;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;
import com.lge.launcher3.util.CPUBoostServiceAspect;
import com.lge.launcher3.util.TouchPrediction;

import org.aspectj.lang.JoinPoint;

/**
 * Pages through mScroller: a touch that passes the slop scrolls the view directly, and on release
 * a neighbouring page is chosen by fling speed or a half-width drag. snapToPage starts an
 * interpolated scroll that computeScroll advances each frame until it moves mNextPage into
 * mCurrentPage and updates the indicator. Page positions are the index times the viewport width
 * plus the spacing, and scrollTo clamps to 0..mMaxScrollX while it keeps the unclamped x. Several
 * methods call the project's aspects before, after or around their bodies.
 */
public abstract class PagedView extends ViewGroup {

    public static final int INVALID_PAGE = -1;
    static final int PAGE_SNAP_ANIMATION_DURATION = 750;
    static final int MIN_SNAP_VELOCITY = 1500;
    static final int MIN_FLING_VELOCITY = 250;
    static final float NANOTIME_DIV = 1000000000.0f;
    static final int TOUCH_STATE_REST = 0;
    static final int TOUCH_STATE_SCROLLING = 1;

    // Members that the project's aspects add (PagedViewItds).
    public static float sTouchSlopRatio;
    static float TOUCH_SLOP_INIT_REACTION_DISTANCE;
    static float TOUCH_SLOP_MM_PER_INCH;
    TouchPrediction mTouchPrediction;
    public Rect mNormalChildRect;
    public PageIndicator mOverviewPageIndicator;

    static {
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_INIT_REACTION_DISTANCE();
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$TOUCH_SLOP_MM_PER_INCH();
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$sTouchSlopRatio();
    }

    public int mCurrentPage;
    public int mNextPage = INVALID_PAGE;
    protected LauncherScroller mScroller;
    Interpolator mDefaultInterpolator;
    int mTouchSlop;
    int mMinFlingVelocity;
    int mMaxScrollX;
    int mUnboundedScrollX;
    boolean mFreeScroll;
    int mFreeScrollMinScrollX = -1;
    int mFreeScrollMaxScrollX = -1;
    public boolean mIsRtl;
    boolean mAllowOverScroll = true;
    boolean mWasInOverscroll;
    boolean mForceScreenScrolled;
    float mTouchX;
    float mSmoothingTime;
    int mTouchState = TOUCH_STATE_REST;
    float mDownMotionX;
    float mParentDownMotionX;
    float mParentDownMotionY;
    float mLastMotionX;
    float mLastMotionY;
    int mPageSpacing;
    final Rect mViewport = new Rect();
    PageIndicator mPageIndicator;
    View mDragView;
    final int[] mTempVisiblePagesRange = new int[2];
    private VelocityTracker mVelocityTracker;
    private boolean mPageMoving;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mTouchPrediction(this);
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mNormalChildRect(this);
        PagedViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$mOverviewPageIndicator(this);
        init();
    }

    void init() {
        JoinPoint jp = Joins.exec(PagedView.class, "init", this);
        PagedViewAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_PagedViewAspect$1$533d92a8(jp);
        mDefaultInterpolator = new ScrollInterpolator();
        mScroller = new LauncherScroller(getContext());
        setDefaultInterpolator(mDefaultInterpolator);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMinFlingVelocity = (int) (MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        PagedViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$2$533d92a8(jp);
    }

    public static class ScrollInterpolator implements Interpolator {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    }

    public void setDefaultInterpolator(Interpolator interpolator) {
        mDefaultInterpolator = interpolator;
        mScroller.setInterpolator(mDefaultInterpolator);
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        return mNextPage != INVALID_PAGE ? mNextPage : mCurrentPage;
    }

    public int getViewportWidth() {
        return mViewport.width();
    }

    public int getViewportOffsetX() {
        return mViewport.left;
    }

    public int getChildGap() {
        return 0;
    }

    /**
     * Ignores right-to-left layout here, whereas Launcher3 reads page scrolls computed at layout
     * that run in reverse for RTL.
     */
    public int getScrollForPage(int index) {
        return index * (getViewportWidth() + mPageSpacing);
    }

    public int getChildOffset(int index) {
        return getScrollForPage(index);
    }

    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    protected String getPageIndicatorDescription() {
        return getCurrentPageDescription();
    }

    protected String getCurrentPageDescription() {
        return getContext().getString(R.string.default_scroll_format, getNextPage() + 1, getChildCount());
    }

    /**
     * Clamps only to 0..count−1 here, while Launcher3 first clamps to the free-scroll page range
     * when mFreeScroll is set; with no pages, min(page, −1) and then max with 0 give 0.
     */
    int validateNewPage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    protected boolean isPageMoving() {
        return mPageMoving;
    }

    protected void pageBeginMoving() {
        if (!mPageMoving) {
            mPageMoving = true;
            onPageBeginMoving();
        }
    }

    protected void pageEndMoving() {
        if (mPageMoving) {
            mPageMoving = false;
            onPageEndMoving();
        }
    }

    protected void onPageBeginMoving() {
    }

    protected void onPageEndMoving() {
    }

    protected void notifyPageSwitchListener() {
        if (mPageIndicator != null) {
            mPageIndicator.setContentDescription(getPageIndicatorDescription());
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    public void setCurrentPage(int currentPage) {
        if (!mScroller.isFinished()) {
            abortScrollerAnimation(true);
        }
        if (getPageCount() == 0) {
            return;
        }
        mCurrentPage = validateNewPage(currentPage);
        updateCurrentPageScroll();
        notifyPageSwitchListener();
        invalidate();
    }

    void updateCurrentPageScroll() {
        int newX = getScrollForPage(mCurrentPage);
        scrollTo(newX, 0);
        mScroller.setFinalX(newX);
        forceFinishScroller();
    }

    void forceFinishScroller() {
        mScroller.forceFinished(true);
        mNextPage = INVALID_PAGE;
    }

    void abortScrollerAnimation(boolean resetNextPage) {
        mScroller.abortAnimation();
        if (resetNextPage) {
            mNextPage = INVALID_PAGE;
        }
    }

    protected void updateMaxScrollX() {
        mMaxScrollX = getChildCount() > 0 ? getScrollForPage(getChildCount() - 1) : 0;
        PagedViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$4$d33fbce8(
                Joins.exec(PagedView.class, "updateMaxScrollX", this));
    }

    private void updateFreescrollBounds() {
        getFreeScrollPageRange(mTempVisiblePagesRange);
        mFreeScrollMinScrollX = getScrollForPage(mTempVisiblePagesRange[0]);
        mFreeScrollMaxScrollX = getScrollForPage(mTempVisiblePagesRange[1]);
    }

    protected void getFreeScrollPageRange(int[] range) {
        range[0] = 0;
        range[1] = Math.max(0, getChildCount() - 1);
    }

    // The project's PagedViewAspect replaces this body entirely.
    protected int getNearestHoverOverPageIndex() {
        try {
            return PagedViewAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_PagedViewAspect$6$2b7d49e6(
                    Joins.closure(args -> mCurrentPage), Joins.exec(PagedView.class, "getNearestHoverOverPageIndex", this));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        mUnboundedScrollX = x;
        // Clamps every x to 0..mMaxScrollX and never calls overScroll or applies the free-scroll
        // bounds, whereas Launcher3 clamps to the free-scroll range in free scroll and otherwise
        // passes the excess past either end to overScroll; for example, with mMaxScrollX 2000, x
        // −150 scrolls to 0 and leaves mUnboundedScrollX at −150.
        super.scrollTo(Math.max(0, Math.min(x, mMaxScrollX)), y);
    }

    protected void overScroll(float amount) {
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_ANIMATION_DURATION);
    }

    protected void snapToPage(int whichPage, int duration) {
        snapToPage(whichPage, duration, false, null);
    }

    protected void snapToPage(int whichPage, int delta, int duration) {
        CPUBoostServiceAspect.aspectOf().beforeSnapToPage(Joins.exec(PagedView.class, "snapToPage", this, whichPage, delta, duration));
        snapToPage(whichPage, delta, duration, false, null);
    }

    public void snapToPage(int whichPage, int duration, boolean immediate, android.animation.TimeInterpolator interpolator) {
        whichPage = validateNewPage(whichPage);
        snapToPage(whichPage, getScrollForPage(whichPage) - getScrollX(), duration, immediate, interpolator);
    }

    public void snapToPage(int whichPage, int delta, int duration, boolean immediate,
            android.animation.TimeInterpolator interpolator) {
        mNextPage = validateNewPage(whichPage);
        pageBeginMoving();
        mScroller.setInterpolator(interpolator != null ? interpolator : mDefaultInterpolator);
        mScroller.startScroll(getScrollX(), 0, delta, 0, immediate ? 0 : duration);
        notifyPageSwitchListener();
        if (immediate) {
            computeScroll();
        }
        invalidate();
    }

    /**
     * Ignores the velocity and always uses the fixed 750 ms duration here, whereas Launcher3
     * shortens the snap for faster flings and weights the distance with
     * distanceInfluenceForSnapDuration.
     */
    public void snapToPageWithVelocity(int whichPage, int velocity) {
        snapToPage(whichPage, PAGE_SNAP_ANIMATION_DURATION);
    }

    protected void snapToDestination() {
        int page = Math.round(getScrollX() / (float) Math.max(1, getViewportWidth() + mPageSpacing));
        snapToPage(page, PAGE_SNAP_ANIMATION_DURATION);
    }

    float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (getScrollX() != mScroller.getCurrX() || mUnboundedScrollX != mScroller.getCurrX()) {
                scrollTo(mScroller.getCurrX(), 0);
            }
            invalidate();
        } else if (mNextPage != INVALID_PAGE) {
            mCurrentPage = validateNewPage(mNextPage);
            mNextPage = INVALID_PAGE;
            notifyPageSwitchListener();
            if (mTouchState == TOUCH_STATE_REST) {
                pageEndMoving();
            }
        }
    }

    boolean isReordering(boolean testTouchState) {
        // Always false in this stub, unlike Launcher3, where it is true while pages are being
        // reordered by drag.
        return false;
    }

    float[] mapPointFromParentToView(View v, float x, float y) {
        return new float[] { x - v.getLeft() + getScrollX(), y - v.getTop() + getScrollY() };
    }

    /**
     * Empty here, whereas Launcher3 translates mDragView with the finger and the scroll during a
     * drag.
     */
    void updateDragViewTranslationDuringDrag() {
    }

    void cancelCurrentPageLongPress() {
        View page = getPageAt(mCurrentPage);
        if (page != null) {
            page.cancelLongPress();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        if (mPageIndicator == null && parent != null) {
            mPageIndicator = parent.findViewById(R.id.page_indicator);
            if (mPageIndicator != null) {
                mPageIndicator.setMarkerCount(getChildCount());
                mPageIndicator.setActiveMarker(getNextPage());
            }
        }
        PagedViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$3$5cabaaea(
                Joins.exec(PagedView.class, "onAttachedToWindow", this));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mPageIndicator != null) {
            mPageIndicator.setMarkerCount(getChildCount());
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mPageIndicator != null) {
            mPageIndicator.setMarkerCount(getChildCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mViewport.set(0, 0, width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is measured at the full size here, whatever its LayoutParams, while
            // Launcher3 measures full-screen pages differently from the rest.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // mIsRtl is recorded, but pages are still placed from left to right here, whereas
        // Launcher3 lays them out in reverse order for RTL.
        mIsRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < getChildCount(); i++) {
            int left = getChildOffset(i);
            getChildAt(i).layout(left, 0, left + (r - l), b - t);
        }
        updateMaxScrollX();
        if (mScroller.isFinished() && mCurrentPage < getPageCount()) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isFullScreenPage;
        public boolean isOverviewMode;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        PagedViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$5$db176c0f(ev,
                Joins.exec(PagedView.class, "acquireVelocityTrackerAndAddMovement", this, ev));
    }

    protected void determineScrollingStart(MotionEvent ev) {
        determineScrollingStart(ev, 1.0f);
    }

    protected void determineScrollingStart(MotionEvent ev, float touchSlopScale) {
        float xDiff = Math.abs(ev.getX() - mDownMotionX);
        if (xDiff > Math.round(touchSlopScale * mTouchSlop)) {
            mTouchState = TOUCH_STATE_SCROLLING;
            mLastMotionX = ev.getX();
            pageBeginMoving();
        }
    }

    private void onDown(MotionEvent ev) {
        mDownMotionX = mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        mParentDownMotionX = ev.getX() + getLeft();
        mParentDownMotionY = ev.getY() + getTop();
        // Any unfinished scroll counts as scrolling here, whereas Launcher3 treats a scroll within
        // a third of the touch slop of its end as finished.
        mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
        if (mTouchState == TOUCH_STATE_SCROLLING) {
            abortScrollerAnimation(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        acquireVelocityTrackerAndAddMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_REST) {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
        }
        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        acquireVelocityTrackerAndAddMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    float deltaX = mLastMotionX - ev.getX();
                    mLastMotionX = ev.getX();
                    scrollBy((int) deltaX, 0);
                } else {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    float deltaX = ev.getX() - mDownMotionX;
                    int page = mCurrentPage;
                    // Changes page only when the speed beats mMinFlingVelocity or the drag passes
                    // half the viewport (540 px on a 1080 px viewport), whereas Launcher3 uses 40%
                    // of the page width and also checks the fling's distance and direction.
                    if (Math.abs(velocityX) > mMinFlingVelocity || Math.abs(deltaX) > getViewportWidth() / 2f) {
                        page = deltaX < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                    }
                    snapToPageWithVelocity(page, velocityX);
                }
                resetTouchState();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    snapToDestination();
                }
                resetTouchState();
                break;
        }
        return true;
    }

    private void resetTouchState() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mTouchState = TOUCH_STATE_REST;
    }

    // Accessors that the project's privileged aspects call.
    public static boolean ajc$get$mFreeScroll(PagedView v) { return v.mFreeScroll; }
    public static LauncherScroller ajc$get$mScroller(PagedView v) { return v.mScroller; }
    public static int ajc$get$mFreeScrollMaxScrollX(PagedView v) { return v.mFreeScrollMaxScrollX; }
    public static int ajc$get$mFreeScrollMinScrollX(PagedView v) { return v.mFreeScrollMinScrollX; }
    public static boolean ajc$get$mIsRtl(PagedView v) { return v.mIsRtl; }
    public static int ajc$get$mMaxScrollX(PagedView v) { return v.mMaxScrollX; }
    public static boolean ajc$get$mAllowOverScroll(PagedView v) { return v.mAllowOverScroll; }
    public static boolean ajc$get$mWasInOverscroll(PagedView v) { return v.mWasInOverscroll; }
    public static void ajc$set$mWasInOverscroll(PagedView v, boolean b) { v.mWasInOverscroll = b; }
    public static void ajc$set$mTouchX(PagedView v, float x) { v.mTouchX = x; }
    public static void ajc$set$mSmoothingTime(PagedView v, float t) { v.mSmoothingTime = t; }
    public static float ajc$get$NANOTIME_DIV() { return NANOTIME_DIV; }
    public static float ajc$get$mParentDownMotionX(PagedView v) { return v.mParentDownMotionX; }
    public static float ajc$get$mParentDownMotionY(PagedView v) { return v.mParentDownMotionY; }
    public static void ajc$set$mLastMotionX(PagedView v, float x) { v.mLastMotionX = x; }
    public static void ajc$set$mLastMotionY(PagedView v, float y) { v.mLastMotionY = y; }
    public static int ajc$get$mMinFlingVelocity(PagedView v) { return v.mMinFlingVelocity; }
    public static int ajc$get$PAGE_SNAP_ANIMATION_DURATION() { return PAGE_SNAP_ANIMATION_DURATION; }
    public static int ajc$get$MIN_SNAP_VELOCITY() { return MIN_SNAP_VELOCITY; }
    public static Interpolator ajc$get$mDefaultInterpolator(PagedView v) { return v.mDefaultInterpolator; }
    public static void ajc$set$mNextPage(PagedView v, int page) { v.mNextPage = page; }
    public static void ajc$set$mForceScreenScrolled(PagedView v, boolean b) { v.mForceScreenScrolled = b; }
    public static int ajc$get$mCurrentPage(PagedView v) { return v.mCurrentPage; }
    public static int ajc$get$mNextPage(PagedView v) { return v.mNextPage; }
    public static int ajc$get$INVALID_PAGE() { return INVALID_PAGE; }
    public static int ajc$get$mTouchSlop(PagedView v) { return v.mTouchSlop; }
    public static PageIndicator ajc$get$mPageIndicator(PagedView v) { return v.mPageIndicator; }
    public static Rect ajc$get$mViewport(PagedView v) { return v.mViewport; }
    public static int ajc$get$mPageSpacing(PagedView v) { return v.mPageSpacing; }
    public static int ajc$get$mTouchState(PagedView v) { return v.mTouchState; }
    public static int ajc$get$TOUCH_STATE_REST() { return TOUCH_STATE_REST; }
    public static TouchPrediction ajc$get$mTouchPrediction(PagedView v) { return v.mTouchPrediction; }
    public static void ajc$set$mTouchPrediction(PagedView v, TouchPrediction p) { v.mTouchPrediction = p; }
    public static float ajc$get$TOUCH_SLOP_INIT_REACTION_DISTANCE() { return TOUCH_SLOP_INIT_REACTION_DISTANCE; }
    public static void ajc$set$TOUCH_SLOP_INIT_REACTION_DISTANCE(float f) { TOUCH_SLOP_INIT_REACTION_DISTANCE = f; }
    public static float ajc$get$TOUCH_SLOP_MM_PER_INCH() { return TOUCH_SLOP_MM_PER_INCH; }
    public static void ajc$set$TOUCH_SLOP_MM_PER_INCH(float f) { TOUCH_SLOP_MM_PER_INCH = f; }
    public static View ajc$get$mDragView(PagedView v) { return v.mDragView; }
    public static int[] ajc$get$mTempVisiblePagesRange(PagedView v) { return v.mTempVisiblePagesRange; }

    public void ajc$superDispatch$com_android_launcher3_PagedView$scrollTo(int x, int y) { super.scrollTo(x, y); }
    public boolean ajc$superDispatch$com_android_launcher3_PagedView$drawChild(Canvas c, View child, long t) { return super.drawChild(c, child, t); }
    public String ajc$protectedDispatch$com_android_launcher3_PagedView$getPageIndicatorDescription() { return getPageIndicatorDescription(); }
    public boolean ajc$protectedDispatch$com_android_launcher3_PagedView$isPageMoving() { return isPageMoving(); }
    public int ajc$privMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageCount() { return getPageCount(); }
    public void ajc$privMethod$com_lge_launcher3_nativejoin_PagedViewAspect$com_android_launcher3_PagedView$updateFreescrollBounds() { updateFreescrollBounds(); }
    public void ajc$privMethod$com_lge_launcher3_nativejoin_PagedViewAspect$com_android_launcher3_PagedView$getFreeScrollPageRange(int[] range) { getFreeScrollPageRange(range); }

    // Members that PagedViewItds adds.
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_PagedViewItds$setupTouchSlopRatio() { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setupTouchSlopRatio(this); }
    public int getCurrentPagePublic() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getCurrentPagePublic(this); }
    public int getPageCountPublic() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageCountPublic(this); }
    public View getPageAtPublic(int index) { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageAtPublic(this, index); }
    public void setPageIndicator(PageIndicatorExtension n) { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(this, n); }
    public void afterAttachedToWindow() { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$afterAttachedToWindow(this); }
    public int getChildOffset(CellLayout view) { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getChildOffset(this, view); }
    public int getMaxScrollX() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getMaxScrollX(this); }
    public Rect getViewport() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getViewport(this); }
    public void setFullScreenPage(View page, boolean result) { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setFullScreenPage(this, page, result); }
    public float getPredictionX(MotionEvent ev) { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPredictionX(this, ev); }
    public boolean isDistZeroChecked(int axis) { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isDistZeroChecked(this, axis); }
    public int getPageSpacing() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getPageSpacing(this); }
    public LauncherScroller getScroller() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$getScroller(this); }
    public boolean isScrolling() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isScrolling(this); }
    public boolean isTouchActive() { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$isTouchActive(this); }
    public void superScrollTo(int x, int y) { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superScrollTo(this, x, y); }
    public boolean superDrawChild(Canvas canvas, View child, long drawingTime) { return PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$superDrawChild(this, canvas, child, drawingTime); }
    public void ignoreReorderingUpdatePageIndicator() { PagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$ignoreReorderingUpdatePageIndicator(this); }
}
