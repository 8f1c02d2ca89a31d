// Stand-in for the host launcher's page grid: a countX by countY grid of cells whose items live
// in a ShortcutAndWidgetContainer; it shows where a dragged item would land.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lge.launcher3.R;
import com.lge.launcher3.defaultpagechanger.DefaultPageChangerForDirectvAspect;
import com.lge.launcher3.elastichotseat.ElasticHotseatAspect;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.hotword.HotwordServiceItds;
import com.lge.launcher3.nativeitds.CellLayoutItds;
import com.lge.launcher3.nativejoin.CellLayoutAspect;
import com.lge.launcher3.screeneffect.IScreenEffectable;
import com.lge.launcher3.screeneffect.effect.ScreenEffectBase;
import com.lge.launcher3.views.CrossHairsGrid;

import org.aspectj.lang.JoinPoint;

import java.util.Stack;

public class CellLayout extends ViewGroup implements IScreenEffectable, ViewGroup.OnHierarchyChangeListener {

    static final String TAG = "CellLayout";
    /** What a reorder is for: the drag over the layout, or the check whether it takes the drop. */
    public static final int MODE_DRAG_OVER = 1;
    public static final int MODE_ACCEPT_DROP = 4;

    int mCountX;
    int mCountY;
    int mCellWidth;
    int mCellHeight;
    boolean[][] mOccupied;
    final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    boolean mIsHotseat;
    int mWidthGap;
    int mHeightGap;
    boolean[][] mTmpOccupied;
    final Stack<Rect> mTempRectStack = new Stack<>();
    final int[] mTmpPoint = new int[2];
    final int[] mDragCell = new int[] { -1, -1 };
    boolean mIsDragOverlapping;
    float mBackgroundAlpha;
    final Drawable mBackground;
    final Launcher mLauncher;
    /** The scale of the hotseat's icons. */
    float mHotseatScale;

    // Members that the project's aspects add (CellLayoutItds, HotwordServiceItds).
    static float BACKGROUND_BOUND_LINE_MAX_ALPHA;
    CrossHairsGrid mCrossHairsGrid;
    InterruptibleInOutAnimator mCrosshairsAnimator;
    Rect mDragCellRect;
    Rect mTmpRect;
    Bitmap mGlowOutline;
    Point mGlowOutlineDrawPos;
    boolean mDrawWidgetPreview;
    Paint mDragCellBGPaint;
    int mDragBGColor;
    int mDragBGOutlineColor;
    Drawable mWidgetDropCue;
    ScreenEffectBase mCustomScreenEffect;
    Paint mBackgroundBoundLinePaint;
    public boolean mEnableHotwordService;
    // Members that ElasticHotseatAspect adds.
    float mMaxDistanceForFolderCreation;
    float mInvalidTouchDistance;
    int mVacantCellOrder;
    boolean mVertical;

    static {
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA();
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(this);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(this);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(this);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(this);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(this);
        CellLayoutItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(this);
        HotwordServiceItds.ajc$interFieldInit$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$mEnableHotwordService(this);
        ElasticHotseatAspect.ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(this);
        ElasticHotseatAspect.ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(this);
        ElasticHotseatAspect.ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(this);
        ElasticHotseatAspect.ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(this);
        mLauncher = (Launcher) context;
        mHotseatScale = (float) mLauncher.getDeviceProfile().hotseatIconSizePx / mLauncher.getDeviceProfile().iconSizePx;
        InvariantDeviceProfile grid = LauncherAppState.getInstance().getInvariantDeviceProfile();
        setGridSize(grid.numColumns, grid.numRows);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
        mBackground = new ColorDrawable(getResources().getColor(R.color.workspace_page_background_color));
        setWillNotDraw(false);
        JoinPoint init = Joins.exec(CellLayout.class, "<init>", this, context, attrs);
        CellLayoutAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_CellLayoutAspect$5$97fcc67b(init);
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$1$97fcc67b(init);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Unlike Launcher3's CellLayout, which reallocates the temporary occupancy grid alongside
        // mOccupied when the size changes, this stub leaves mTmpOccupied untouched, so it stays
        // null until an aspect sets it through ajc$set$mTmpOccupied.
        mOccupied = new boolean[x][y];
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$4$478447b8(isHotseat,
                Joins.exec(CellLayout.class, "setIsHotseat", this, isHotseat));
    }

    public boolean isHotseat() {
        return mIsHotseat;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** Woven: ElasticHotseatAspect's around advice places the hotseat's items by their order. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        return ElasticHotseatAspect.aspectOf().ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$2$5baadfc2(child,
                index, childId, params, markCells, Joins.closure(args -> addViewToCellLayout_aroundBody((View) args[0],
                        (Integer) args[1], (Integer) args[2], (LayoutParams) args[3], (Boolean) args[4])),
                Joins.exec(CellLayout.class, "addViewToCellLayout", this, child, index, childId, params, markCells));
    }

    private boolean addViewToCellLayout_aroundBody(View child, int index, int childId, LayoutParams params,
            boolean markCells) {
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > mCountX
                || params.cellY + params.cellVSpan > mCountY) {
            return false;
        }
        if (child instanceof BubbleTextView) {
            ((BubbleTextView) child).setTextVisibility(!mIsHotseat);
        }
        child.setScaleX(getChildrenScale());
        child.setScaleY(getChildrenScale());
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, params);
        if (markCells) {
            markCellsAsOccupiedForView(child);
        }
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$10$d5a90007(
                Joins.exec(CellLayout.class, "addViewToCellLayout", this, child, index, childId, params, markCells));
        return true;
    }

    public boolean isOccupied(int x, int y) {
        return mOccupied[x][y];
    }

    /** Whether no cell of the span is taken in the grid. */
    static boolean isVacant(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    public void markCellsAsOccupiedForView(View view) {
        markCells(view, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        markCells(view, false);
    }

    private void markCells(View view, boolean value) {
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, value);
    }

    @Override
    public void removeAllViews() {
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets.removeAllViews();
        afterRemove("removeAllViews");
    }

    @Override
    public void removeAllViewsInLayout() {
        if (mShortcutsAndWidgets.getChildCount() > 0) {
            mOccupied = new boolean[mCountX][mCountY];
            mShortcutsAndWidgets.removeAllViewsInLayout();
        }
        afterRemove("removeAllViewsInLayout");
    }

    @Override
    public void removeView(View view) {
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeView(view);
        afterRemove("removeView", view);
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$10$d9685c67(
                Joins.exec(CellLayout.class, "removeView", this, view));
    }

    @Override
    public void removeViewInLayout(View view) {
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeViewInLayout(view);
        afterRemove("removeViewInLayout", view);
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$9$b83342b8(
                Joins.exec(CellLayout.class, "removeViewInLayout", this, view));
    }

    // The after advice that the project's aspects give every removeView*/removeAll* method.
    private void afterRemove(String method, Object... args) {
        JoinPoint jp = Joins.exec(CellLayout.class, method, this, args);
        try {
            HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$10$d5a90007(jp);
        } finally {
            DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$1$c2bb5bcf(jp);
        }
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public void setBackgroundAlpha(float alpha) {
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    public void setShortcutAndWidgetAlpha(float alpha) {
        mShortcutsAndWidgets.setAlpha(alpha);
    }

    public void enableAccessibleDrag(boolean enable, int dragType) {
        // dragType is ignored and only the accessibility importance flag changes, whereas
        // Launcher3's CellLayout installs an accessibility helper chosen by dragType when enabled
        // and removes it when disabled.
        setImportantForAccessibility(enable ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public float getChildrenScale() {
        return mIsHotseat ? mHotseatScale : 1f;
    }

    /** Moves the child to the cell, animated after the delay. */
    public boolean animateChildToPosition(View child, int cellX, int cellY, int duration, int delay,
            boolean permanent, boolean adjustOccupied) {
        // permanent and adjustOccupied are ignored and the method always returns true. It always
        // overwrites cellX and cellY and never updates mOccupied. Launcher3's CellLayout instead
        // returns false for a view it does not hold, marks the old and new cells in the occupancy
        // grid only when adjustOccupied is set, and writes tmpCellX/tmpCellY in place of
        // cellX/cellY when permanent is false.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int oldX = lp.x;
        int oldY = lp.y;
        lp.cellX = cellX;
        lp.cellY = cellY;
        lp.setup(mCellWidth, mCellHeight, mWidthGap, mHeightGap);
        child.setTranslationX(oldX - lp.x);
        child.setTranslationY(oldY - lp.y);
        child.animate().translationX(0).translationY(0).setDuration(duration).setStartDelay(delay).start();
        mShortcutsAndWidgets.requestLayout();
        return true;
    }

    /** The top-left cell of the span nearest to the pixel, whatever its occupancy. */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, false, result);
    }

    /** The top-left cell of the vacant span nearest to the pixel; -1, -1 when none is free. */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, true, result);
    }

    private int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, boolean vacantOnly, int[] result) {
        int[] best = result != null ? result : new int[2];
        best[0] = best[1] = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                cellToPoint(x, y, mTmpPoint);
                double d = Math.hypot(mTmpPoint[0] + spanX * mCellWidth / 2.0 - pixelX,
                        mTmpPoint[1] + spanY * mCellHeight / 2.0 - pixelY);
                if (d < bestDistance && (!vacantOnly || isVacant(x, y, spanX, spanY, mOccupied))) {
                    best[0] = x;
                    best[1] = y;
                    bestDistance = d;
                }
            }
        }
        return best;
    }

    /** How far the point is from the centre of the cell. */
    public float getDistanceFromCell(float x, float y, int[] cell) {
        cellToPoint(cell[0], cell[1], mTmpPoint);
        return (float) Math.hypot(x - mTmpPoint[0] - mCellWidth / 2f, y - mTmpPoint[1] - mCellHeight / 2f);
    }

    void cellToPoint(int cellX, int cellY, int[] result) {
        result[0] = getPaddingLeft() + cellX * (mCellWidth + mWidthGap);
        result[1] = getPaddingTop() + cellY * (mCellHeight + mHeightGap);
    }

    public void cellToRect(int cellX, int cellY, int cellHSpan, int cellVSpan, Rect resultRect) {
        CellLayoutAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$8$2c2e0a29(cellX, cellY,
                cellHSpan, cellVSpan, resultRect, Joins.closure(args -> {
                    int hSpan = (Integer) args[2];
                    int vSpan = (Integer) args[3];
                    cellToPoint((Integer) args[0], (Integer) args[1], mTmpPoint);
                    int left = mTmpPoint[0];
                    int top = mTmpPoint[1];
                    ((Rect) args[4]).set(left, top, left + hSpan * mCellWidth + (hSpan - 1) * mWidthGap,
                            top + vSpan * mCellHeight + (vSpan - 1) * mHeightGap);
                    return null;
                }), Joins.exec(CellLayout.class, "cellToRect", this, cellX, cellY, cellHSpan, cellVSpan, resultRect));
    }

    private void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied, boolean value) {
        for (int x = cellX; x < cellX + spanX && x < mCountX; x++) {
            for (int y = cellY; y < cellY + spanY && y < mCountY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    void onDragEnter() {
        CellLayoutAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$3$1bcc09a9(
                Joins.exec(CellLayout.class, "onDragEnter", this));
    }

    void onDragExit() {
        CellLayoutAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$4$ae47f611(
                Joins.exec(CellLayout.class, "onDragExit", this));
        mDragCell[0] = mDragCell[1] = -1;
        setIsDragOverlapping(false);
    }

    void setIsDragOverlapping(boolean isDragOverlapping) {
        if (mIsDragOverlapping != isDragOverlapping) {
            mIsDragOverlapping = isDragOverlapping;
            invalidate();
        }
        CellLayoutAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_CellLayoutAspect$6$e804919d(isDragOverlapping,
                Joins.exec(CellLayout.class, "setIsDragOverlapping", this, isDragOverlapping));
    }

    void visualizeDropLocation(View v, Bitmap dragOutline, int originX, int originY, int cellX, int cellY,
            int spanX, int spanY, boolean resize, Point dragOffset, Rect dragRegion) {
        CellLayoutAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$7$4f7fbc33(v, dragOutline,
                originX, originY, cellX, cellY, spanX, spanY, resize, dragOffset, dragRegion,
                Joins.exec(CellLayout.class, "visualizeDropLocation", this, v, dragOutline, originX, originY, cellX,
                        cellY, spanX, spanY, resize, dragOffset, dragRegion));
        if (cellX != mDragCell[0] || cellY != mDragCell[1]) {
            mDragCell[0] = cellX;
            mDragCell[1] = cellY;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return CellLayoutAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$1$878fdd90(ev,
                Joins.closure(args -> super.onTouchEvent((MotionEvent) args[0])),
                Joins.exec(CellLayout.class, "onTouchEvent", this, ev));
    }

    /** Woven: ElasticHotseatAspect's around advice keeps touches far from the hotseat's icons. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ElasticHotseatAspect.aspectOf().ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$3$dffb09b4(ev,
                Joins.closure(args -> super.onInterceptTouchEvent((MotionEvent) args[0])),
                Joins.exec(CellLayout.class, "onInterceptTouchEvent", this, ev));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CellLayoutAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$2$9c256d6c(canvas,
                Joins.exec(CellLayout.class, "onDraw", this, canvas));
        if (mBackgroundAlpha > 0) {
            mBackground.setAlpha((int) (mBackgroundAlpha * 255));
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            mBackground.draw(canvas);
        }
        drawBackgroundOutlineInOverviewMode(canvas, mBackground);
    }

    /** Where a drag over this page points: the item view and its place. */
    public static final class CellInfo {
        public View cell;

        public long container;

        CellInfo(View v, ItemInfo info) {
            cell = v;
            container = info.container;
        }

        public static View ajc$get$cell(CellInfo c) { return c.cell; }
        public static long ajc$get$container(CellInfo c) { return c.container; }
    }

    // Accessors that the project's privileged aspects call.
    public static ShortcutAndWidgetContainer ajc$get$mShortcutsAndWidgets(CellLayout c) { return c.mShortcutsAndWidgets; }
    public static boolean[][] ajc$get$mOccupied(CellLayout c) { return c.mOccupied; }
    public static void ajc$set$mOccupied(CellLayout c, boolean[][] o) { c.mOccupied = o; }
    public static void ajc$set$mTmpOccupied(CellLayout c, boolean[][] o) { c.mTmpOccupied = o; }
    public static boolean ajc$get$mIsDragOverlapping(CellLayout c) { return c.mIsDragOverlapping; }
    public static void ajc$set$mIsDragOverlapping(CellLayout c, boolean b) { c.mIsDragOverlapping = b; }
    public static int ajc$get$mCellWidth(CellLayout c) { return c.mCellWidth; }
    public static int ajc$get$mCellHeight(CellLayout c) { return c.mCellHeight; }
    public static int ajc$get$mWidthGap(CellLayout c) { return c.mWidthGap; }
    public static int ajc$get$mHeightGap(CellLayout c) { return c.mHeightGap; }
    public static int ajc$get$mCountX(CellLayout c) { return c.mCountX; }
    public static void ajc$set$mCountX(CellLayout c, int x) { c.mCountX = x; }
    public static int ajc$get$mCountY(CellLayout c) { return c.mCountY; }
    public static void ajc$set$mCountY(CellLayout c, int y) { c.mCountY = y; }
    public static Stack<Rect> ajc$get$mTempRectStack(CellLayout c) { return c.mTempRectStack; }
    public static float ajc$get$mBackgroundAlpha(CellLayout c) { return c.mBackgroundAlpha; }
    public static int[] ajc$get$mDragCell(CellLayout c) { return c.mDragCell; }
    public static int[] ajc$get$mTmpPoint(CellLayout c) { return c.mTmpPoint; }
    public static float ajc$get$BACKGROUND_BOUND_LINE_MAX_ALPHA() { return BACKGROUND_BOUND_LINE_MAX_ALPHA; }
    public static void ajc$set$BACKGROUND_BOUND_LINE_MAX_ALPHA(float f) { BACKGROUND_BOUND_LINE_MAX_ALPHA = f; }
    public static CrossHairsGrid ajc$get$mCrossHairsGrid(CellLayout c) { return c.mCrossHairsGrid; }
    public static void ajc$set$mCrossHairsGrid(CellLayout c, CrossHairsGrid g) { c.mCrossHairsGrid = g; }
    public static InterruptibleInOutAnimator ajc$get$mCrosshairsAnimator(CellLayout c) { return c.mCrosshairsAnimator; }
    public static void ajc$set$mCrosshairsAnimator(CellLayout c, InterruptibleInOutAnimator a) { c.mCrosshairsAnimator = a; }
    public static Rect ajc$get$mDragCellRect(CellLayout c) { return c.mDragCellRect; }
    public static void ajc$set$mDragCellRect(CellLayout c, Rect r) { c.mDragCellRect = r; }
    public static Rect ajc$get$mTmpRect(CellLayout c) { return c.mTmpRect; }
    public static void ajc$set$mTmpRect(CellLayout c, Rect r) { c.mTmpRect = r; }
    public static Bitmap ajc$get$mGlowOutline(CellLayout c) { return c.mGlowOutline; }
    public static void ajc$set$mGlowOutline(CellLayout c, Bitmap b) { c.mGlowOutline = b; }
    public static Point ajc$get$mGlowOutlineDrawPos(CellLayout c) { return c.mGlowOutlineDrawPos; }
    public static void ajc$set$mGlowOutlineDrawPos(CellLayout c, Point p) { c.mGlowOutlineDrawPos = p; }
    public static boolean ajc$get$mDrawWidgetPreview(CellLayout c) { return c.mDrawWidgetPreview; }
    public static void ajc$set$mDrawWidgetPreview(CellLayout c, boolean b) { c.mDrawWidgetPreview = b; }
    public static Paint ajc$get$mDragCellBGPaint(CellLayout c) { return c.mDragCellBGPaint; }
    public static void ajc$set$mDragCellBGPaint(CellLayout c, Paint p) { c.mDragCellBGPaint = p; }
    public static int ajc$get$mDragBGColor(CellLayout c) { return c.mDragBGColor; }
    public static void ajc$set$mDragBGColor(CellLayout c, int color) { c.mDragBGColor = color; }
    public static int ajc$get$mDragBGOutlineColor(CellLayout c) { return c.mDragBGOutlineColor; }
    public static void ajc$set$mDragBGOutlineColor(CellLayout c, int color) { c.mDragBGOutlineColor = color; }
    public static Drawable ajc$get$mWidgetDropCue(CellLayout c) { return c.mWidgetDropCue; }
    public static void ajc$set$mWidgetDropCue(CellLayout c, Drawable d) { c.mWidgetDropCue = d; }
    public static ScreenEffectBase ajc$get$mCustomScreenEffect(CellLayout c) { return c.mCustomScreenEffect; }
    public static void ajc$set$mCustomScreenEffect(CellLayout c, ScreenEffectBase e) { c.mCustomScreenEffect = e; }
    public static Paint ajc$get$mBackgroundBoundLinePaint(CellLayout c) { return c.mBackgroundBoundLinePaint; }
    public static void ajc$set$mBackgroundBoundLinePaint(CellLayout c, Paint p) { c.mBackgroundBoundLinePaint = p; }

    public void ajc$superDispatch$com_android_launcher3_CellLayout$dispatchDraw(Canvas canvas) { super.dispatchDraw(canvas); }
    public void ajc$privMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$markCellsForView(int x, int y, int sx, int sy, boolean[][] o, boolean v) { markCellsForView(x, y, sx, sy, o, v); }
    public void ajc$privMethod$com_lge_launcher3_nativejoin_CellLayoutAspect$com_android_launcher3_CellLayout$cellToPoint(int x, int y, int[] r) { cellToPoint(x, y, r); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawGlowOutlineDropCue(Canvas c) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGlowOutlineDropCue(this, c); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawGrid(Canvas c) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGrid(this, c); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawWidgetDropCue(Canvas c) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawWidgetDropCue(this, c); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$initDrawable() { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$initDrawable(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$updateCurrentOccupied(boolean[][] o, int x, int y) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateCurrentOccupied(this, o, x, y); }

    // Members that CellLayoutItds and HotwordServiceItds add.
    public void removeViewWithoutMarkingCells(View view) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$removeViewWithoutMarkingCells(this, view); }
    public boolean[][] getOccupied() { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getOccupied(this); }
    public void createCrossHairsGrid() { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$createCrossHairsGrid(this); }
    public void setCrosshairsVisibility(float alpha) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairsVisibility(this, alpha); }
    public void setCrosshairAnimation(boolean in) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation(this, in); }
    @Override public void dispatchDraw(Canvas canvas) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$dispatchDraw(this, canvas); }
    public void clearRect(boolean overlapping) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$clearRect(this, overlapping); }
    public int[] cellSpansToSize(int spanX, int spanY) { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$cellSpansToSize(this, spanX, spanY); }
    public void updateGridSize(int countX, int countY) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateGridSize(this, countX, countY); }
    public void animationChangeGrid(boolean orientationChanged) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$animationChangeGrid(this, orientationChanged); }
    public int getShortcutAndWidgetLayer() { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getShortcutAndWidgetLayer(this); }
    public Bitmap getChildrenDrawingCache(boolean lowMemory) { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getChildrenDrawingCache(this, lowMemory); }
    @Override public ScreenEffectBase getCustomScreenEffect() { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getCustomScreenEffect(this); }
    @Override public void setCustomScreenEffect(ScreenEffectBase effect) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCustomScreenEffect(this, effect); }
    public Workspace.State getWorkspaceState() { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getWorkspaceState(this); }
    public void drawBackgroundOutlineInOverviewMode(Canvas canvas, Drawable bg) { CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawBackgroundOutlineInOverviewMode(this, canvas, bg); }
    public boolean findAppWidgetByComponentName(ComponentName cn) { return CellLayoutItds.ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$findAppWidgetByComponentName(this, cn); }
    public void enableHotwordServiceIfNeeded() { HotwordServiceItds.ajc$interMethod$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$enableHotwordServiceIfNeeded(this); }
    public boolean hasOkGoogleWidget() { return HotwordServiceItds.ajc$interMethod$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$hasOkGoogleWidget(this); }

    // Accessors and members for ElasticHotseatAspect (the elastic hotseat).
    public static String ajc$get$TAG() { return TAG; }
    public static Launcher ajc$get$mLauncher(CellLayout c) { return c.mLauncher; }
    public static boolean ajc$get$mIsHotseat(CellLayout c) { return c.mIsHotseat; }
    public static float ajc$get$mHotseatScale(CellLayout c) { return c.mHotseatScale; }
    public static void ajc$set$mHotseatScale(CellLayout c, float f) { c.mHotseatScale = f; }
    public static float ajc$get$mMaxDistanceForFolderCreation(CellLayout c) { return c.mMaxDistanceForFolderCreation; }
    public static void ajc$set$mMaxDistanceForFolderCreation(CellLayout c, float f) { c.mMaxDistanceForFolderCreation = f; }
    public static float ajc$get$mInvalidTouchDistance(CellLayout c) { return c.mInvalidTouchDistance; }
    public static void ajc$set$mInvalidTouchDistance(CellLayout c, float f) { c.mInvalidTouchDistance = f; }
    public static int ajc$get$mVacantCellOrder(CellLayout c) { return c.mVacantCellOrder; }
    public static void ajc$set$mVacantCellOrder(CellLayout c, int order) { c.mVacantCellOrder = order; }
    public static boolean ajc$get$mVertical(CellLayout c) { return c.mVertical; }
    public static void ajc$set$mVertical(CellLayout c, boolean b) { c.mVertical = b; }
    public void ajc$privMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$measureCellDimension(int w, int h) { measureCellDimension(w, h); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$onCellLayoutCreated() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onCellLayoutCreated(this); }
    public int ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getHotseatGridSize() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setHotseatGridSize(int size) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setHotseatGridSize(this, size); }
    public int ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getLayoutOrderInHotseat(LayoutParams lp) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getLayoutOrderInHotseat(this, lp); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setLayoutOrderInHotseat(LayoutParams lp, int order) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setLayoutOrderInHotseat(this, lp, order); }
    public long ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getOrderInHotseat(ItemInfo info) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getOrderInHotseat(this, info); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setOrderInHotseat(ItemInfo info, int order) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setOrderInHotseat(this, info, order); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$adjustGridSize() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(this); }
    public boolean ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$addViewToHotseatCellLayout(View child, int index, int childId, LayoutParams lp) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addViewToHotseatCellLayout(this, child, index, childId, lp); }
    public boolean ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$hasVacantCell() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$hasVacantCell(this); }
    public boolean ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$canReorderChildren() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canReorderChildren(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$addVacantCell(int order) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addVacantCell(this, order); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$moveVacantCell(int order) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$moveVacantCell(this, order); }
    public int getMaxCount() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxCount(this); }
    public float getMaxDistanceForFolderCreation() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxDistanceForFolderCreation(this); }
    @Override public void onChildViewAdded(View parent, View child) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewAdded(this, parent, child); }
    @Override public void onChildViewRemoved(View parent, View child) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewRemoved(this, parent, child); }
    public int[] findInsertAreaInVerticalLayout(int x, int y, int[] result) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInVerticalLayout(this, x, y, result); }
    public int[] findInsertAreaInHorizontalLayout(int x, int y, int[] result) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInHorizontalLayout(this, x, y, result); }
    public int[] findInsertArea(int x, int y, int[] result) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertArea(this, x, y, result); }
    public void rearrangeChildren(boolean animate, boolean commit) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(this, animate, commit); }
    public int[] performReorderForHotseat(int cellX, int cellY, int spanX, int spanY, int minSpanX, int minSpanY, View dragView, int[] result, int[] resultSpan, int mode) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$performReorderForHotseat(this, cellX, cellY, spanX, spanY, minSpanX, minSpanY, dragView, result, resultSpan, mode); }
    public void cleanupVacantCell(boolean animate) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(this, animate); }
    public boolean canAddVacantCell() { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canAddVacantCell(this); }
    public void returnToOriginalPosition(CellInfo cellInfo) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$returnToOriginalPosition(this, cellInfo); }
    public boolean isValidTouchArea(MotionEvent ev) { return ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$isValidTouchArea(this, ev); }
    public void onChildrenScaleChanged(float scale) { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildrenScaleChanged(this, scale); }
    public void calculateChildrenScale() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$calculateChildrenScale(this); }

    /**
     * Frees the area for dragView by moving each other item that overlaps it to the nearest cells
     * where it fits; false when one of them fits nowhere. Only with commit are the items moved
     * (and saved), and the grid then counts the area as taken and dragView's old cells as free.
     * The stand-in reports no push direction.
     */
    public boolean createAreaForResize(int cellX, int cellY, int spanX, int spanY, View dragView,
            int[] direction, boolean commit) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        boolean[][] occupied = new boolean[mCountX][mCountY];
        java.util.ArrayList<View> overlapping = new java.util.ArrayList<>();
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child == dragView) {
                continue;
            } else if (lp.cellX < cellX + spanX && cellX < lp.cellX + lp.cellHSpan
                    && lp.cellY < cellY + spanY && cellY < lp.cellY + lp.cellVSpan) {
                overlapping.add(child);
            } else {
                markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
            }
        }
        markCellsForView(cellX, cellY, spanX, spanY, occupied, true);
        int[][] moves = new int[overlapping.size()][];
        for (int i = 0; i < moves.length; i++) {
            LayoutParams lp = (LayoutParams) overlapping.get(i).getLayoutParams();
            moves[i] = findNearestVacant(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied);
            if (moves[i] == null) {
                return false;
            }
            markCellsForView(moves[i][0], moves[i][1], lp.cellHSpan, lp.cellVSpan, occupied, true);
        }
        if (commit) {
            for (int i = 0; i < moves.length; i++) {
                LayoutParams lp = (LayoutParams) overlapping.get(i).getLayoutParams();
                lp.cellX = lp.tmpCellX = moves[i][0];
                lp.cellY = lp.tmpCellY = moves[i][1];
                ItemInfo info = (ItemInfo) overlapping.get(i).getTag();
                LauncherModel.modifyItemInDatabase(getContext(), info, info.container, info.screenId, lp.cellX,
                        lp.cellY, lp.cellHSpan, lp.cellVSpan);
            }
            for (int x = 0; x < mCountX; x++) {
                System.arraycopy(occupied[x], 0, mOccupied[x], 0, mCountY);
            }
            mShortcutsAndWidgets.requestLayout();
        }
        return true;
    }

    /** The free origin for the span nearest to (cellX, cellY) in the grid; null when there is none. */
    private int[] findNearestVacant(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied) {
        int[] best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                int distance = (x - cellX) * (x - cellX) + (y - cellY) * (y - cellY);
                if (distance < bestDistance && isVacant(x, y, spanX, spanY, occupied)) {
                    best = new int[] { x, y };
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /** Item views inflated into a page get the page's own layout params. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        measureCellDimension(innerWidth, innerHeight);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /** Woven: ElasticHotseatAspect's advice after it scales the icons to the cells. */
    private void measureCellDimension(int childWidthSize, int childHeightSize) {
        mCellWidth = childWidthSize / mCountX;
        mCellHeight = childHeightSize / mCountY;
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mWidthGap, mHeightGap, mCountX, mCountY);
        if (mIsHotseat) {
            // ElasticHotseatAspect replaces the occupancy arrays before it measures the cells anew: the icons
            // take their cells again.
            for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
                markCellsAsOccupiedForView(mShortcutsAndWidgets.getChildAt(i));
            }
        }
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$5$6b437fdf(
                Joins.exec(CellLayout.class, "measureCellDimension", this, childWidthSize, childHeightSize));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(),
                b - t - getPaddingBottom());
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        public int x;
        public int y;
        /** Where a resize moved the item to. */
        public int tmpCellX;
        public int tmpCellY;
        public boolean useTmpCoords;
        public boolean canReorder = true;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public void setup(int cellWidth, int cellHeight, int widthGap, int heightGap) {
            width = cellHSpan * cellWidth + (cellHSpan - 1) * widthGap - leftMargin - rightMargin;
            height = cellVSpan * cellHeight + (cellVSpan - 1) * heightGap - topMargin - bottomMargin;
            x = cellX * (cellWidth + widthGap) + leftMargin;
            y = cellY * (cellHeight + heightGap) + topMargin;
        }
    }
}
