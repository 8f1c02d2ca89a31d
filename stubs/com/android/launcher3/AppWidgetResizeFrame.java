// Stand-in for the host launcher's widget resize frame: a frame around a widget whose edge handles
// the drag layer drags; on release the widget takes the cells the frame covers.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class AppWidgetResizeFrame extends FrameLayout {

    static final int HANDLE_DP = 24;

    final LauncherAppWidgetHostView mWidgetView;
    final CellLayout mCellLayout;
    final DragLayer mDragLayer;
    protected final int mTouchTargetWidth;
    private final Paint mPaint = new Paint();
    boolean mLeftBorderActive;
    boolean mRightBorderActive;
    boolean mTopBorderActive;
    boolean mBottomBorderActive;
    private int mBaselineX;
    private int mBaselineY;
    private int mBaselineWidth;
    private int mBaselineHeight;

    public AppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView, CellLayout cellLayout,
            DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        mTouchTargetWidth = (int) Utilities.pxFromDp(HANDLE_DP, context.getResources().getDisplayMetrics());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mTouchTargetWidth / 6f);
        mPaint.setColor(0xFF2196F3);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mTouchTargetWidth / 2f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }

    /** Arms the edges under the point (in frame coordinates); false when it is on none. */
    public boolean beginResizeIfPointInRegion(int x, int y) {
        mLeftBorderActive = x < mTouchTargetWidth;
        mRightBorderActive = x > getWidth() - mTouchTargetWidth;
        mTopBorderActive = y < mTouchTargetWidth;
        mBottomBorderActive = y > getHeight() - mTouchTargetWidth;
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        mBaselineX = lp.x;
        mBaselineY = lp.y;
        mBaselineWidth = lp.width;
        mBaselineHeight = lp.height;
        return mLeftBorderActive || mRightBorderActive || mTopBorderActive || mBottomBorderActive;
    }

    /** Moves the armed edges by the finger's travel, keeping the frame at least one cell big. */
    public void visualizeResizeForDelta(int deltaX, int deltaY) {
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        int minWidth = mCellLayout.getCellWidth() + 2 * mTouchTargetWidth;
        int minHeight = mCellLayout.getCellHeight() + 2 * mTouchTargetWidth;
        if (mLeftBorderActive) {
            int dx = Math.min(deltaX, mBaselineWidth - minWidth);
            lp.x = mBaselineX + dx;
            lp.width = mBaselineWidth - dx;
        } else if (mRightBorderActive) {
            lp.width = Math.max(minWidth, mBaselineWidth + deltaX);
        }
        if (mTopBorderActive) {
            int dy = Math.min(deltaY, mBaselineHeight - minHeight);
            lp.y = mBaselineY + dy;
            lp.height = mBaselineHeight - dy;
        } else if (mBottomBorderActive) {
            lp.height = Math.max(minHeight, mBaselineHeight + deltaY);
        }
        requestLayout();
    }

    /** Gives the widget the cells nearest to the frame, when they are free, and snaps back to it. */
    public void onTouchUp() {
        DragLayer.LayoutParams frame = (DragLayer.LayoutParams) getLayoutParams();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int cellW = mCellLayout.getCellWidth();
        int cellH = mCellLayout.getCellHeight();
        int hSpanInc = Math.round((frame.width - mBaselineWidth) / (float) cellW);
        int vSpanInc = Math.round((frame.height - mBaselineHeight) / (float) cellH);
        int cellX = lp.cellX - (mLeftBorderActive ? hSpanInc : 0);
        int cellY = lp.cellY - (mTopBorderActive ? vSpanInc : 0);
        int spanX = lp.cellHSpan + hSpanInc;
        int spanY = lp.cellVSpan + vSpanInc;
        mCellLayout.markCellsAsUnoccupiedForView(mWidgetView);
        if (cellX >= 0 && cellY >= 0 && spanX >= 1 && spanY >= 1 && cellX + spanX <= mCellLayout.getCountX()
                && cellY + spanY <= mCellLayout.getCountY()
                && CellLayout.isVacant(cellX, cellY, spanX, spanY, mCellLayout.mOccupied)) {
            lp.cellX = cellX;
            lp.cellY = cellY;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
            ItemInfo info = (ItemInfo) mWidgetView.getTag();
            LauncherModel.modifyItemInDatabase(getContext(), info, info.container, info.screenId, cellX, cellY,
                    spanX, spanY);
            mWidgetView.requestLayout();
        }
        mCellLayout.markCellsAsOccupiedForView(mWidgetView);
        post(() -> snapToWidget(true));
    }

    /** Puts the frame around the widget, its handles just outside the widget's edges. */
    public void snapToWidget(boolean animate) {
        // The animate argument is ignored here: the frame always jumps straight to the widget,
        // whereas Launcher3's resize frame animates its position and size to the widget when
        // animate is true.
        Rect r = new Rect();
        mDragLayer.getViewRectRelativeToSelf(mWidgetView, r);
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.x = r.left - mTouchTargetWidth;
        lp.y = r.top - mTouchTargetWidth;
        lp.width = r.width() + 2 * mTouchTargetWidth;
        lp.height = r.height() + 2 * mTouchTargetWidth;
        requestLayout();
    }
}
