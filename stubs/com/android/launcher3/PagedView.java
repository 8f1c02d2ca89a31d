// Stand-in for the host launcher's horizontally paged view: pages side by side, a swipe or
// snapToPage moves between them.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public abstract class PagedView extends ViewGroup {

    public static final int INVALID_PAGE = -1;
    static final int PAGE_SNAP_ANIMATION_DURATION = 750;

    public int mCurrentPage;
    public int mNextPage = INVALID_PAGE;
    protected final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private int mDownScrollX;
    private boolean mIsBeingDragged;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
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
        return getMeasuredWidth();
    }

    public int getScrollForPage(int index) {
        return index * getViewportWidth();
    }

    public int getChildOffset(int index) {
        return getScrollForPage(index);
    }

    private int validate(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    public void setCurrentPage(int currentPage) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getPageCount() == 0) {
            return;
        }
        mCurrentPage = validate(currentPage);
        mNextPage = INVALID_PAGE;
        scrollTo(getScrollForPage(mCurrentPage), 0);
        invalidate();
    }

    public void snapToPage(int whichPage) {
        whichPage = validate(whichPage);
        mNextPage = whichPage;
        int delta = getScrollForPage(whichPage) - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, PAGE_SNAP_ANIMATION_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        } else if (mNextPage != INVALID_PAGE) {
            mCurrentPage = mNextPage;
            mNextPage = INVALID_PAGE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getChildOffset(i);
            getChildAt(i).layout(left, 0, left + (r - l), b - t);
        }
        if (changed && mScroller.isFinished() && mCurrentPage < getPageCount()) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || Math.abs(dx) > mTouchSlop) {
                    mIsBeingDragged = true;
                    scrollTo(mDownScrollX - (int) dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    int page = mCurrentPage;
                    if (dx < -getViewportWidth() / 4f) {
                        page++;
                    } else if (dx > getViewportWidth() / 4f) {
                        page--;
                    }
                    snapToPage(page);
                }
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    snapToPage(mCurrentPage);
                }
                mIsBeingDragged = false;
                break;
        }
        return true;
    }
}
