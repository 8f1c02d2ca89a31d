/*
 * Tracks how one child page of a paged parent sits relative to the parent's scroll, and sorts it
 * into cases for drawing screen effects. The caller sets mParent and then calls updateInfo with
 * the page about to be drawn. updateInfo reads scroll X and then derives, in order, the scroll
 * direction, the page's role, the overscroll state and the scroll ratio, because each step reads
 * fields set by the one before. getDrawState then turns that role into a draw mode. Most helpers
 * return 0, -1 or null when the parent is absent or is not a PagedView, and the RTL flag set at
 * construction swaps head/tail and neighbour indices.
 */
package com.lge.launcher3.screeneffect;

import android.animation.LayoutTransition;
import android.animation.TimeInterpolator;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherScroller;
import com.android.launcher3.PagedView;
import com.android.launcher3.Utilities;
import com.lge.launcher3.screeneffect.ScreenEffectConst.DrawState;
import com.lge.launcher3.screeneffect.ScreenEffectConst.OverscrollState;
import com.lge.launcher3.screeneffect.ScreenEffectConst.ScrollDirection;
import com.lge.launcher3.screeneffect.ScreenEffectConst.WhichPageToDraw;
import com.lge.launcher3.screeneffect.effect.ScreenEffectBase;
import com.lge.launcher3.screeneffect.interpolator.ScreenEffectInterpolatorSpring;

public class ScreenEffectTargetInfo {

    /**
     * Must be set by the caller before updateInfo, which does nothing while this is null; destroy
     * clears it again.
     */
    public ViewGroup mParent                                            = null;
    public View mChild                                                  = null;
    /**
     * Snapshot of the parent's scroll X taken in updateInfo; getOverscrollState,
     * computeScrollRatio and getScrollDelta read this snapshot, while isOverscrollLeft/Right read
     * the live value.
     */
    public int mScrollX                                                 = 0;
    public ScrollDirection mScrollDirection                             = ScrollDirection.NONE;
    /**
     * Left unchanged while a spring scroll runs, so the role chosen before the spring-back holds
     * until it ends.
     */
    public WhichPageToDraw mWhichPageToDraw                             = WhichPageToDraw.NONE;
    public OverscrollState mOverscrollState                             = OverscrollState.NONE;
    /**
     * Fraction of a page the scroll has moved for this child's role, with an extra whole unit on
     * the OUTER side of an overscroll.
     */
    public float mScrollRatio                                           = 0f;

    private boolean mIsRtL                                              = false;

    public ScreenEffectTargetInfo(Resources resources) {
        // Resolved once here, so a later change in layout direction is not seen by this instance.
        mIsRtL = Utilities.isRtl(resources);
    }

    /**
     * Returns false and leaves every field as it was when there is no parent or no child.
     */
    public boolean updateInfo(View childToDraw) {
        boolean isSuccess = false;

        if (mParent != null && childToDraw != null) {
            isSuccess = true;

            mChild = childToDraw;

            mScrollX = getScrollX();
            mScrollDirection = getScrollDirection(mScrollX);

            // During a spring animation the earlier role is kept even as scroll X comes back
            // inside the bounds; getOverscrollState then reports OUTER.
            if (!isOverscrollRunning()) {
                mWhichPageToDraw = getWhichPageToDraw(mScrollX);
            }

            // Must follow the role update above, because the state is derived from
            // mWhichPageToDraw.
            mOverscrollState = getOverscrollState(mWhichPageToDraw);

            // Runs last because the ratio depends on both mWhichPageToDraw and mOverscrollState.
            mScrollRatio = computeScrollRatio(mScrollX);
        }

        return isSuccess;
    }

    /**
     * Compares against the current page's offset, not this child's: with a current-page offset of
     * 1080, scroll X 1200 gives TO_RIGHT and 900 gives TO_LEFT.
     */
    private ScrollDirection getScrollDirection(int scrollX) {
        ScrollDirection scrollDirection;
        int scrollX_TargetPage = getScrollOffsetForPage(getCurrentPage());

        if (scrollX < scrollX_TargetPage) {
            scrollDirection = ScrollDirection.TO_LEFT;
        } else if (scrollX_TargetPage < scrollX){
            scrollDirection = ScrollDirection.TO_RIGHT;
        } else {
            scrollDirection = ScrollDirection.NONE;
        }

        return scrollDirection;
    }

    /**
     * Overscroll checks read the live scroll X, not the argument; otherwise the child's own offset
     * decides, e.g. offset 1080 with scroll X 1500 gives NORMAL_LEFT, offset 2160 gives
     * NORMAL_RIGHT, and equal gives NONE.
     */
    private WhichPageToDraw getWhichPageToDraw(int scrollX) {

        WhichPageToDraw whichPageToDraw;

        if (isOverscrollLeft()) {
            whichPageToDraw = WhichPageToDraw.OVERSCROLL_LEFT;
        } else if (isOverscrollRight()) {
            whichPageToDraw = WhichPageToDraw.OVERSCROLL_RIGHT;
        } else {
            int scrollX_TargetPage = getScrollOffsetForPage();

            if (scrollX_TargetPage < scrollX) {
                whichPageToDraw = WhichPageToDraw.NORMAL_LEFT;
            } else if (scrollX < scrollX_TargetPage) {
                whichPageToDraw = WhichPageToDraw.NORMAL_RIGHT;
            } else {
                whichPageToDraw = WhichPageToDraw.NONE;
            }
        }

        return whichPageToDraw;
    }

    /**
     * INNER while the snapshot is still at or past the boundary (scroll X at most 0 on the left,
     * at least max scroll on the right); otherwise OUTER.
     */
    private OverscrollState getOverscrollState(WhichPageToDraw whichPageToDraw) {

        OverscrollState overscrollState;

        switch (whichPageToDraw) {
            case OVERSCROLL_LEFT:
                overscrollState = ((mScrollX <= 0)?OverscrollState.INNER:OverscrollState.OUTER);
                break;
            case OVERSCROLL_RIGHT:
                overscrollState = ((mScrollX >= getMaxScroll())?OverscrollState.INNER:OverscrollState.OUTER);
                break;
            default:
                overscrollState = OverscrollState.NONE;
                break;
        }

        return overscrollState;
    }

    /**
     * Divides the scroll distance for the role by this child's scroll width. With scroll width
     * 1000: NORMAL_RIGHT, previous offset 1000, scroll X 1400 gives 0.4; OVERSCROLL_LEFT with
     * scroll X -200 gives 800/1000 = 0.8, or -0.2 when OUTER; NONE gives 0.
     */
    public float computeScrollRatio(int scrollX) {
        int scrollDiff = 0;
        int scrollWidthForPage;
        float outerOffset = 0f;

        switch (mWhichPageToDraw) {
            case NORMAL_LEFT:
                scrollDiff = scrollX - getScrollOffsetForPage(indexOfChild(mChild));
                break;
            case NORMAL_RIGHT:
                scrollDiff = scrollX - getScrollOffsetForPage(indexOfPrevChild());
                break;
            case OVERSCROLL_LEFT:
                scrollDiff = getScrollWidthForPage(indexOfHead()) + scrollX;
                if (mOverscrollState == OverscrollState.OUTER) {
                    outerOffset = -1;
                }
                break;
            case OVERSCROLL_RIGHT:
                scrollDiff = scrollX - getMaxScroll();
                if (mOverscrollState == OverscrollState.OUTER) {
                    outerOffset = 1;
                }
                break;
        }

        // The divisor is always this child's width, even in OVERSCROLL_LEFT where the numerator
        // uses the head page's width; a width of 0 returns 0 instead of dividing.
        scrollWidthForPage = getScrollWidthForPage(mChild);

        return scrollWidthForPage==0?0:scrollDiff / (float)scrollWidthForPage + outerOffset;
    }

    /**
     * With noEffect, both overscroll roles draw the normal effect, including pages that would
     * otherwise be skipped; NONE draws the view itself.
     */
    public DrawState getDrawState(boolean noEffect) {

        DrawState drawState = DrawState.VIEW_SELF;
        boolean isOverscroll_left = (mWhichPageToDraw == WhichPageToDraw.OVERSCROLL_LEFT);
        boolean isOverscroll_right = (mWhichPageToDraw == WhichPageToDraw.OVERSCROLL_RIGHT);

        switch(mWhichPageToDraw) {
            case NORMAL_LEFT:
            case NORMAL_RIGHT:
                drawState = DrawState.NORMAL_SCREEN_EFFECT;
                break;
            case OVERSCROLL_LEFT:
            case OVERSCROLL_RIGHT:

                // Only the head / tail page draws the overscroll effect
                if ((isOverscroll_left && !isHeadPage()) || (isOverscroll_right && !isTailPage())) {
                    drawState = DrawState.SKIP;
                } else {
                    drawState = DrawState.OVERSCROLL_SCREEN_EFFECT;
                }

                if (noEffect) {
                    drawState = DrawState.NORMAL_SCREEN_EFFECT;
                }

                break;
            default:
                drawState = DrawState.VIEW_SELF;
                break;
        }

        return drawState;
    }

    /**
     * An out-of-range index makes ViewGroup.getChildAt return null, so the width is 0.
     */
    public int getScrollWidthForPage(int index) {
        return getScrollWidthForPage(getChildAt(index));
    }

    /**
     * Measured width plus page spacing plus child gap; full-screen pages leave out the spacing but
     * keep the gap, and parents that are not a PagedView add neither.
     */
    public int getScrollWidthForPage(View child) {
        int scrollWidthForPage = 0;

        if(null != child) {
            scrollWidthForPage = getChildWidth(child);

            if(mParent != null && mParent instanceof PagedView) {
                int pageSpacing = isFullscreen(child)? 0 : ((PagedView) mParent).getPageSpacing();
                scrollWidthForPage += pageSpacing + ((PagedView) mParent).getChildGap();
            }

        }

        return scrollWidthForPage;
    }

    public int getScrollOffsetForPage() {
        return getScrollOffsetForPage(indexOfChild(mChild));
    }

    public int getScrollOffsetForPage(int index) {
        return mParent != null && mParent instanceof PagedView ? ((PagedView) mParent).getScrollForPage(index) : 0;
    }

    /**
     * Signed distance of the scroll X snapshot from this child's own scroll offset.
     */
    public int getScrollDelta() {
        if(mParent instanceof PagedView) {
            return mScrollX - getScrollOffsetForPage();
        }

        return 0;
    }

    public int indexOfChild(View child) {
        return mParent != null ? mParent.indexOfChild(child) : -1;
    }

    /**
     * In RTL the previous page sits at the higher index; returns -1 at the head page.
     */
    public int indexOfPrevChild() {
        return isHeadPage() ? -1 : (indexOfChild(mChild) + ((mIsRtL)?1:-1));
    }

    public int indexOfNextChild() {
        return isTailPage() ? -1 : (indexOfChild(mChild) + ((mIsRtL)?-1:1));
    }

    /**
     * Head is index 0 in LTR and the last index in RTL; with no children in RTL this is -1.
     */
    private int indexOfHead() {
        return (!mIsRtL)?0:(getChildCount() - 1);
    }

    private int indexOfTail() {
        return (!mIsRtL)?(getChildCount() - 1):0;
    }

    public View getChildAt(int index) {
        return mParent != null ? mParent.getChildAt(index) : null;
    }

    /**
     * Fills the given PointF, or a new one, and resets it to the origin first, so a parent that is
     * not a PagedView yields (0,0). The x value is the negated parent left plus left padding,
     * unless the child is full-screen.
     */
    public PointF getParentPivot(PointF pivot) {

        if (pivot == null) {
            pivot = new PointF();
        }

        pivot.set(0f,0f);

        if(mParent != null && mParent instanceof PagedView) {

            int pivotX = -mParent.getLeft();

            if (!isFullscreen(mChild)) {
                pivotX = pivotX + mParent.getPaddingLeft();
            }

            pivot.x = pivotX;
            pivot.y = -mParent.getTop() + mParent.getPaddingTop();
        }

        return pivot;
    }

    public int getChildWidth() {
        return getChildWidth(mChild);
    }

    public int getChildWidth(View child) {
        return null != child ? child.getMeasuredWidth() : 0;
    }

    public int getChildHeight() {
        return getChildHeight(mChild);
    }

    public int getChildHeight(View child) {
        return null != child ? child.getHeight() : 0;
    }

    public int getChildTop() {
        return mChild != null ? mChild.getTop() : 0;
    }

    public int getChildCount() {
        return mParent != null ? mParent.getChildCount() : 0;
    }

    public boolean isFullscreen(View child) {

        boolean isFullscreen = false;

        if(child != null) {
            // The cast expects PagedView.LayoutParams; a child with another params type throws
            // ClassCastException.
            PagedView.LayoutParams childLayoutParams = (PagedView.LayoutParams) child.getLayoutParams();

            isFullscreen = (childLayoutParams != null) && childLayoutParams.isFullScreenPage;
        }

        return isFullscreen;
    }

    public boolean hasCustomScreenEffect() {
        return getCustomScreenEffect(mChild) != null;
    }

    public ScreenEffectBase getCustomScreenEffect() {
        return getCustomScreenEffect(mChild);
    }

    public ScreenEffectBase getCustomScreenEffectForPrevChild() {
        return getCustomScreenEffect(getPrevChild());
    }

    public ScreenEffectBase getCustomScreenEffectForNextChild() {
        return getCustomScreenEffect(getNextChild());
    }

    /**
     * Only pages that implement IScreenEffectable can supply their own effect; all others give
     * null.
     */
    public ScreenEffectBase getCustomScreenEffect(View child) {
        ScreenEffectBase customScreenEffect = null;

        if(child != null && child instanceof IScreenEffectable) {
            customScreenEffect = ((IScreenEffectable) child).getCustomScreenEffect();
        }

        return customScreenEffect;
    }

    /**
     * Null at the head or tail page, so callers must handle a missing neighbour.
     */
    public View getPrevChild() {
        return isHeadPage()?null:getChildAt(indexOfPrevChild());
    }

    public View getNextChild() {
        return isTailPage()?null:getChildAt(indexOfNextChild());
    }

    private int getScrollX() {
        return mParent != null && mParent instanceof PagedView ? mParent.getScrollX() : 0;
    }

    public int getCurrentPage() {
        return mParent != null && mParent instanceof PagedView ? ((PagedView)mParent).getCurrentPage() : -1;
    }

    /**
     * Uses the parent's width when it is not a PagedView, and 0 when there is no parent.
     */
    private int getMaxScroll() {
        int maxScroll = 0;

        if(mParent != null) {
            maxScroll = mParent.getWidth();
            if (mParent instanceof PagedView) {
                PagedView pagedView = (PagedView) mParent;
                maxScroll = pagedView.getMaxScrollX();
            }

        }

        return maxScroll;
    }

    public int getViewportWidth() {
        return mParent != null && mParent instanceof PagedView ? ((PagedView) mParent).getViewportWidth() : 0;
    }

    public LauncherScroller getScroller() {
        return mParent != null && mParent instanceof PagedView ? ((PagedView) mParent).getScroller() : null;
    }

    public void setDefaultInterpolator(Interpolator interpolator) {
        if(mParent != null && mParent instanceof PagedView) {
            ((PagedView) mParent).setDefaultInterpolator(interpolator);
        }
    }

    public LayoutTransition getLayoutTransition() {
        return mParent != null && mParent instanceof PagedView ? ((PagedView) mParent).getLayoutTransition() : null;
    }

    public boolean isScrolling() {
        return mParent != null && mParent instanceof PagedView && ((PagedView) mParent).isScrolling();
    }

    public boolean isHeadPage() {
        return indexOfChild(mChild) == indexOfHead();
    }

    public boolean isTailPage() {
        return indexOfChild(mChild) == indexOfTail();
    }

    /**
     * A spring scroll counts as running when the scroller's current interpolator is a
     * ScreenEffectInterpolatorSpring.
     */
    private boolean isOverscrollRunning() {
        boolean isOverscrollRunning = false;

        if (mParent != null && mParent instanceof PagedView) {
            LauncherScroller scroller = getScroller();

            if (scroller != null) {
                TimeInterpolator interpolator = scroller.getInterpolator();

                isOverscrollRunning = interpolator!=null && interpolator instanceof ScreenEffectInterpolatorSpring;
            }
        }

        return isOverscrollRunning;
    }

    public boolean isOverscroll() {
        return isOverscrollLeft() || isOverscrollRight();
    }

    /**
     * Reads the live scroll X, so the result can differ from the mScrollX snapshot between
     * updates.
     */
    public boolean isOverscrollLeft() {
        return getScrollX() < 0;
    }

    public boolean isOverscrollRight() {
        return getMaxScroll() < getScrollX();
    }

    /**
     * Casts every child to CellLayout, so any other page type throws; this resets shortcut and
     * widget alpha to fully opaque.
     */
    public void updateAllPagesToOpaque() {
        if (mParent != null && mParent instanceof PagedView) {
            int pageCount = getChildCount();

            for (int pageIdx=0; pageIdx<pageCount; pageIdx++) {
                CellLayout cl = (CellLayout)getChildAt(pageIdx);
                cl.setShortcutAndWidgetAlpha(1f);
            }
        }
    }

    /**
     * After this, updateInfo returns false until mParent is set again.
     */
    public void destroy() {
        mChild                          = null;
        mParent                         = null;
    }
}
