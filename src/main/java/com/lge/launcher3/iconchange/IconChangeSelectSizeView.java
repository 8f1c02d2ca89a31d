package com.lge.launcher3.iconchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lge.launcher3.R;

/**
 * IconChange Popup Part.
 * This part shows a cell-based widget. (cell count depends on configuration)
 */
public class IconChangeSelectSizeView extends TextView {

    // width/height of a cell in this cell-based widget part. (in pixels)
    private int mCellWidth = 0;
    private int mCellHeight = 0;

    // start point of this cell-based widget part.
    // So, (mStartX, mStartY) are top-left point of this part.
    private int mStartX;    // cell-based widget part의 시작 X좌표
    private int mStartY;    // cell-based widget part의 시작 Y좌표    ==> 좌표는 왼쪽 위 모서리를 기준으로 잡음

    // mSelectedAreaRect : cell-based widget part에서 사용자가 선택한 Area(영역)
    // mSelectedLineRect : cell-based widget part에서 사용자가 선택한 Line(마디, '/'모양의 Line)
    private final Rect mSelectedAreaRect = new Rect();
    private final Rect mSelectedLineRect = new Rect();

    // the maximum span limitation of selected area:
    //  - min value is fixed at '1', because "selected area must have at least on cell."
    //  - but, max value depends on each of configuration values.
    private final int mMaxSpanX;    // the maximum span X of selected area
    private final int mMaxSpanY;    // the maximum span Y of selected area

    // Drawable object & format for updating TextView(X Y).
    private final Drawable mSelectedAreaImage;
    private final String mIconSizeFormat;

    // Drawable object for selected line area
    private final Drawable mSelectedLineImage;

    // Drag handle related things.
    private final Rect mDragHandleRect = new Rect();    // cell-sized rectangle(included 1.5x1.5 cell-based padding) for updating selected line from user dragging.
    private int mCurrentSpanX = 1;     // current span X from user drag action
    private int mCurrentSpanY = 1;     // current span Y from user drag action
    private boolean mIsDragging = false;    // check whether user is dragging or not
    private boolean mMeasured = false;      // check whether this view is measured one or not, used at method {setSpanXY}
    private boolean mPortrait = true; // screen landscape/portrait state

    // the limit(range) of moving selected line area.
    // Used at onTouchEvent::ACTION_MOVE.
    private int mSelectedLineMinX;
    private int mSelectedLineMinY;
    private int mSelectedLineMaxX;
    private int mSelectedLineMaxY;

    // crosshairs related things.
    private int mCrosshairsThickness;
    private int mCrosshairsColor;
    private Paint mCrosshairsPaint;

    /**
     * Span limits come from the workspace grid configuration. Cell sizes stay 0 until
     * onSizeChanged runs, so the line limits set at the end of this constructor all equal the
     * start point until then.
     */
    public IconChangeSelectSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();

        // initialize the maximum span limitation of selected area.
        mMaxSpanX = res.getInteger(R.integer.config_workspaceCellCountX);
        mMaxSpanY = res.getInteger(R.integer.config_workspaceCellCountY);

        // initialize format for updating TextView(X Y)
        mIconSizeFormat = res.getString(R.string.iconchange_icon_size_format);

        // get the selected area image and cue image from drawable folder.
        mSelectedAreaImage = res.getDrawable(R.drawable.lg_iconchange_selected_area);
        mSelectedLineImage = res.getDrawable(R.drawable.handler_iconchange_selected);

        // prepare for drawing crosshairs on canvas.
        mCrosshairsThickness = res.getDimensionPixelSize(R.dimen.iconchange_select_size_crosshairs_thickness);
        mCrosshairsColor = res.getColor(R.color.iconchange_select_size_crosshairs_color);
        mCrosshairsPaint = new Paint();
        mCrosshairsPaint.setColor(mCrosshairsColor);
        mCrosshairsPaint.setStrokeWidth(mCrosshairsThickness);
        mCrosshairsPaint.setStyle(Paint.Style.STROKE);
        mCrosshairsPaint.setAntiAlias(true);

        // to decide proper size related things (selected areas and/or selected line ..), check screen state (portrait or landscape)
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Orientation is read once, here. onMeasure relies on this value, so the width/height
        // ratio follows the orientation at creation time, not the current one.
        mPortrait = (displayMetrics.widthPixels < displayMetrics.heightPixels);

        // initialize the min/max limitation of moving selected line area.
        updateSelectedLineMinMax();
    }

    /**
     * update the min/max limitation of moving selected line area,
     * from the start point and cell width/height.
     * @see #onSizeChanged(int, int, int, int)
     */
    private void updateSelectedLineMinMax() {
        // The cue corner may move from one cell to all cells past the start point. For example,
        // with mStartX 10, a cell of 100 and max span 4, the range is 110..410. This must run
        // after the cell sizes and start point are set.
        mSelectedLineMinX = mStartX + mCellWidth;
        mSelectedLineMaxX = mStartX + mCellWidth * mMaxSpanX;

        mSelectedLineMinY = mStartY + mCellHeight;
        mSelectedLineMaxY = mStartY + mCellHeight * mMaxSpanY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the area is drawn first, the crosshairs over it, and the cue on top.
        // super.onDraw runs last, so the X Y text is painted above everything.
        drawSelectedArea(canvas);
        drawCrosshairs(canvas);
        drawSelectedCue(canvas);

        super.onDraw(canvas);
    }

    /* image drawing methods */

    /**
     * draw the selected area image on canvas.
     * @param canvas [in] canvas to be drawn on.
     */
    private void drawSelectedArea(Canvas canvas) {
        mSelectedAreaImage.setBounds(mSelectedAreaRect);
        mSelectedAreaImage.draw(canvas);
    }

    /**
     * draw the crosshairs on canvas.
     * @param canvas [in] canvas to be drawn on.
     */
    private void drawCrosshairs(Canvas canvas) {
        // vertical lines
        float endY = getMeasuredHeight();
        // Trims the line length down to a multiple of the span count. For example, a height of 502
        // with span 4 gives rem 2, so the lines end at 500.
        float rem = endY % mMaxSpanY;
        if (Float.compare(rem, 0) != 0) {   // consider pixel ratio
            endY -= rem;
        }
        // Uses <= so the count is span + 1 lines, which draws both outer borders.
        for (int x = 0; x <= mMaxSpanX; ++x) {
            float drawX = mCellWidth * x;
            canvas.drawLine(drawX, 0, drawX, endY, mCrosshairsPaint);
        }

        // horizontal lines
        float endX = getMeasuredWidth();
        rem = endX % mMaxSpanX;
        if (Float.compare(rem, 0) != 0) {   // consider pixel ratio
            endX -= rem;
        }
        for (int y = 0; y <= mMaxSpanY; ++y) {
            float drawY = mCellHeight * y;
            canvas.drawLine(0, drawY, endX, drawY, mCrosshairsPaint);
        }
    }

    /**
     * draw the selected line cue on selected area.
     * @param canvas [in] canvas to be drawn on.
     */
    private void drawSelectedCue(Canvas canvas) {
        mSelectedLineImage.setBounds(mSelectedLineRect);
        mSelectedLineImage.draw(canvas);
    }

    /* actions related methods. */

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
        // IconChange Popup이 열린 후, 사용자가 선택한 Size the User choose Size for IconChange.
        case MotionEvent.ACTION_DOWN:
            // A drag starts only when the press lands inside the handle. Moves from any other
            // press are ignored.
            if (mDragHandleRect.contains(x, y)) {
                mIsDragging = true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mIsDragging) {
                changeSelectedArea(x, y);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // When the gesture ends, the free-moving cue jumps back onto the snapped area. The cue
            // only lags the finger while dragging.
            mIsDragging = false;

            // 제스처가 끝났을때, selected line의 위치를 원래 위치로 복사
            mSelectedLineRect.set(mSelectedAreaRect);
            invalidate();
            break;
        }

        // Always returns true. Without this, the view would not receive the MOVE/UP events that
        // follow DOWN.
        return true; // done(consume) marking (do not propagate further on this event)
    }

    /**
     * get current span X of selected cell.
     * @return span X (1 ~ max span X)
     */
    public int getSpanX() {
        return mCurrentSpanX;
    }

    /**
     * get current span Y of selected cell.
     * @return span Y (1 ~ max span Y)
     */
    public int getSpanY() {
        return mCurrentSpanY;
    }

    /**
     * set the current span X,Y of selected cell.
     * the input index value will be adjusted at '1 ~ max value'.
     * @param x [in] span X
     * @param y [in] span Y
     */
    public void setSpanXY(int x, int y) {

        // limit the input value range from '1 to max value'.
        x = Math.max(1, Math.min(x, mMaxSpanX));
        y = Math.max(1, Math.min(y, mMaxSpanY));

        // Once measured, the change goes through changeSelectedArea, so the area, cue, handle and
        // text all update together.
        if (mMeasured) {
            // once measured, update the selected area as if the handle was dragged to the given span.
            changeSelectedArea(mStartX + x * mCellWidth, mStartY + y * mCellHeight);
        } else    {
            // before measuring, cell sizes are not known yet, so only keep the given span values.
            // see 'onSizeChanged', which applies them later.
            mCurrentSpanX = x;
            mCurrentSpanY = y;
        }
    }

    /**
     * change the selected area of cell-based widget part, related to semi-last x, y of user's touch action.
     * @param x [in] last x point
     * @param y [in] last y point
     */
    private void changeSelectedArea(int x, int y) {
        // for preventing crash, to adjust the span index to min or max value (range : 1 ~ ?)
        //  - nearest integer formula rule : works nicely for positive values.
        mCurrentSpanX = (x - mStartX + mCellWidth / 2) / mCellWidth;
        mCurrentSpanY = (y - mStartY + mCellHeight / 2) / mCellHeight;

        mCurrentSpanX = Math.max(1, Math.min(mCurrentSpanX, mMaxSpanX));
        mCurrentSpanY = Math.max(1, Math.min(mCurrentSpanY, mMaxSpanY));

        // store them for selected area drawing
        mSelectedAreaRect.left = mStartX;
        mSelectedAreaRect.top = mStartY;
        // The area is always snapped to whole cells and anchored at the start point.
        mSelectedAreaRect.right = mStartX + mCurrentSpanX * mCellWidth;
        mSelectedAreaRect.bottom = mStartY + mCurrentSpanY * mCellHeight;

        // store them for selected CUE drawing
        mSelectedLineRect.left = mStartX;
        mSelectedLineRect.top = mStartY;
        // The cue follows the finger without snapping, but stays between one cell and the maximum
        // span.
        mSelectedLineRect.right = Math.max(mSelectedLineMinX, Math.min(x, mSelectedLineMaxX));
        mSelectedLineRect.bottom = Math.max(mSelectedLineMinY, Math.min(y, mSelectedLineMaxY));

        // for switching the dragging CUE when snap(valid selected area) changed.
        mDragHandleRect.offsetTo(mSelectedAreaRect.right - mCellWidth, mSelectedAreaRect.bottom - mCellHeight);

        // update(refresh) text view(X, Y)
        setText(String.format(mIconSizeFormat, mCurrentSpanX, mCurrentSpanY));
        invalidate();
    }

    /**
     * this method will be called when this View's size changed (related to layout XML).
     * so, initializing the cell/rectangle width/height, start point.
     * @param w [in] new view width.
     * @param h [in] new view height.
     * @param oldw [in] old view width
     * @param oldh [in] old view height
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 이 width,height 변수는 screen width/height 가 아니라, layout xml에서 parent의 weight에 의해서 정해진 픽셀값

        // calculate the cell width/height.
        // this operation will calculate the number of pixels in a cell,
        // so, its final value will be rounded down. (e.g: 109.x -> 109 / 72.x -> 72)
        mCellWidth = w / mMaxSpanX;
        mCellHeight = h / mMaxSpanY;

        // calculate the size of the cell-based widget part.
        int selectedAreaWidth = mCellWidth * mMaxSpanX;
        int selectedAreaHeight = mCellHeight * mMaxSpanY;

        // calculate start point, to make the selected area in center of this entire widget part.
        mStartX = (w - selectedAreaWidth) / 2;
        mStartY = (h - selectedAreaHeight) / 2;

        // set the drag handle area's right/bottom rectangle corner to 1.5 cells apart from the start point.
        mDragHandleRect.set(0, 0, mCellWidth + (mCellWidth / 2), mCellHeight + (mCellHeight / 2));

        // initialize the min/max limitation of moving selected line area.
        updateSelectedLineMinMax();

        // Re-applies the span stored before measuring, now that the cell sizes are known.
        setSpanXY(mCurrentSpanX, mCurrentSpanY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // get the available height
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        float width = 0;            // proper width in pixels
        float height_pixels = 0;    // proper height in pixels

        if (mPortrait) {
            // height(5/7 of available) as base, width is 5/7 of it
            height_pixels = height * 0.71428573f;
            width = 0.71428573f * height_pixels;
        } else {
            // height(5/7 of available) as base, width is 7/5 of it
            height_pixels = height * 0.71428573f;
            width = height_pixels / 0.71428573f;
        }

        // round down to a multiple of the span count
        float rem = height_pixels % mMaxSpanY;
        if (Float.compare(rem, 0) != 0) {
            height_pixels -= rem;
        }
        rem = width % mMaxSpanX;
        if (Float.compare(rem, 0) != 0) {
            width -= rem;
        }

        // confirm the size, using within cell-based widget part
        setMeasuredDimension((int) width, (int) height_pixels);

        // From here on, setSpanXY recomputes the selection from cell sizes instead of only storing
        // spans.
        mMeasured = true;
    }
}
