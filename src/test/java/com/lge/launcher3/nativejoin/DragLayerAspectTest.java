/*
 * Tests of drag layer behaviour. After a widget is dragged one cell, it gets an
 * LGAppWidgetResizeFrame that the drag layer intercepts on an edge but not at its top-left corner.
 * Dragging that corner moves the widget's origin and grows its spans. A second test starts
 * animateViewIntoPosition on a drag view with a null second argument and checks that its end
 * action never runs.
 */
package com.lge.launcher3.nativejoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragLayer;
import com.android.launcher3.DropTarget;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.Workspace;
import com.lge.launcher3.LGAppWidgetResizeFrame;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragLayerAspectTest {

    /**
     * A one-pointer event at time 0 with no meta state, for calling the intercept and touch
     * handlers directly.
     */
    private static MotionEvent ev(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void aWidgetPickedUpGetsLGsFrameWhoseTopLeftCornerTheFrameItselfResizes() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        LauncherAppWidgetHostView widget = TestDevice.addWidget(l,
                new ComponentName("com.example.clock", "com.example.clock.Widget"), 100, 100);
        Workspace ws = l.getWorkspace();
        // The widget's parent's parent is its CellLayout page, and that page is made current so
        // the widget is on screen for the touches.
        ws.setCurrentPage(ws.indexOfChild((View) widget.getParent().getParent()));
        ItemInfo info = (ItemInfo) widget.getTag();
        CellLayout page = (CellLayout) widget.getParent().getParent();
        TestDevice.idle();

        // Picked up and moved one cell down and right, it gets its frame where it lands.
        TestDevice.longPress(l, widget);
        int[] c = TestDevice.center(l, widget);
        // Moving one cell width right and one cell height down from the widget's centre drops it
        // one cell over: cellX and cellY go from 0 to 1.
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, c[0] + page.getCellWidth(), c[1] + page.getCellHeight());
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0] + page.getCellWidth(), c[1] + page.getCellHeight());
        TestDevice.idle(1000);
        assertEquals(1, info.cellX);
        assertEquals(1, info.cellY);
        DragLayer dragLayer = l.getDragLayer();
        // The resize frame is expected as the drag layer's last child.
        View frame = dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        assertTrue(frame instanceof LGAppWidgetResizeFrame);

        // The drag layer starts the resize on an edge, but leaves the top-left corner to the frame.
        int corner = ((LGAppWidgetResizeFrame) frame).getTouchTargetWidth() / 2;
        // A press in the right edge's band at mid height is intercepted by the drag layer, and the
        // following ACTION_UP ends that press before the next check.
        assertTrue(dragLayer.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, frame.getRight() - corner,
                frame.getTop() + frame.getHeight() / 2)));
        dragLayer.onTouchEvent(ev(MotionEvent.ACTION_UP, frame.getRight() - corner, frame.getTop() + frame.getHeight() / 2));
        // A press in the top-left corner band is not intercepted, which leaves it to the frame
        // itself.
        assertFalse(dragLayer.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, frame.getLeft() + corner,
                frame.getTop() + corner)));

        int spanX = info.spanX;
        int spanY = info.spanY;
        float x = frame.getLeft() + corner;
        float y = frame.getTop() + corner;
        // Dragging the top-left corner one cell up and left moves the origin from 1,1 to 0,0 and
        // grows each span by one, so the bottom-right edge stays where it was.
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, x, y);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, x - page.getCellWidth(), y - page.getCellHeight());
        TestDevice.touch(l, MotionEvent.ACTION_UP, x - page.getCellWidth(), y - page.getCellHeight());
        assertEquals(0, info.cellX);
        assertEquals(0, info.cellY);
        assertEquals(spanX + 1, info.spanX);
        assertEquals(spanY + 1, info.spanY);
    }

    @Test
    public void anAnimationWithNoViewIsDropped() throws Exception {
        Launcher l = TestDevice.startHome();
        DropTarget.DragObject d = l.getWorkspace().beginDragShared(
                TestDevice.find((CellLayout) l.getWorkspace().getPageAt(0), "Camera"));
        DragLayer dragLayer = l.getDragLayer();

        boolean[] finished = { false };
        dragLayer.animateViewIntoPosition(d.dragView, null, 100, () -> finished[0] = true, null);
        TestDevice.idle(500);
        // Even after 500 ms, well past the 100 ms duration, the end action has not run.
        assertFalse(finished[0]);
    }
}
