/*
 * Adds a resize gesture that can start only on the frame's top-left handle. A down there begins a
 * resize, each move shows the resize for the finger's offset from the down point, and up or cancel
 * shows the final offset and then calls onTouchUp. mCornerResizing ties one gesture's events
 * together, and while it is false the frame claims no events.
 */
package com.lge.launcher3;

import android.content.Context;
import android.view.MotionEvent;

import com.android.launcher3.AppWidgetResizeFrame;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DragLayer;
import com.android.launcher3.LauncherAppWidgetHostView;

/**
 * LG's widget resize frame. Its top-left corner is a handle of its own: the drag layer leaves the
 * touches there to the frame, which then moves the left and the top edge together.
 */
public class LGAppWidgetResizeFrame extends AppWidgetResizeFrame {

    /**
     * Screen position of the down event that began the corner gesture.
     */
    private float mDownX;
    private float mDownY;
    private boolean mCornerResizing;

    public LGAppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView, CellLayout cellLayout,
            DragLayer dragLayer) {
        super(context, widgetView, cellLayout, dragLayer);
    }

    /** The size of the corner handle, in pixels. */
    public int getTouchTargetWidth() {
        return mTouchTargetWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A resize needs the point inside the handle square and acceptance by
                // beginResizeIfPointInRegion. Returning false on a down means the view gets no
                // more events of that gesture.
                mCornerResizing = ev.getX() <= mTouchTargetWidth && ev.getY() < mTouchTargetWidth
                        && beginResizeIfPointInRegion((int) ev.getX(), (int) ev.getY());
                // Raw screen coordinates keep the delta unaffected by the frame moving. A down at
                // 300,500 moved to 260,470 gives a delta of -40,-30.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                return mCornerResizing;
            case MotionEvent.ACTION_MOVE:
                if (mCornerResizing) {
                    visualizeResizeForDelta((int) (ev.getRawX() - mDownX), (int) (ev.getRawY() - mDownY));
                }
                return mCornerResizing;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCornerResizing) {
                    // The last offset is shown before onTouchUp, so the finger's final move is not
                    // lost.
                    visualizeResizeForDelta((int) (ev.getRawX() - mDownX), (int) (ev.getRawY() - mDownY));
                    onTouchUp();
                    mCornerResizing = false;
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are claimed only during a corner resize.
                return mCornerResizing;
        }
    }
}
