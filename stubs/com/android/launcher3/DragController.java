// Stand-in for the host launcher's drag controller: it moves the dragged item's image with the
// finger, tells the drop targets under it, scrolls the pages at the screen edges and drops the item
// on the target under the finger.
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lge.launcher3.dragndrop.DragNDropAspect;
import com.lge.launcher3.elastichotseat.ElasticHotseatAspect;

import java.util.ArrayList;

public class DragController {

    /** Told when a drag starts and when it ends. */
    public interface DragListener {
        void onDragStart(DragSource source, Object info, int dragAction);

        void onDragEnd();
    }

    public static final int DRAG_ACTION_MOVE = 0;
    public static final int DRAG_ACTION_COPY = 1;
    static final int SCROLL_DELAY = 500;
    static final int SCROLL_ZONE_DP = 20;

    final Launcher mLauncher;
    boolean mDragging;
    int mMotionDownX;
    int mMotionDownY;
    int[] mLastTouch = new int[2];
    DropTarget.DragObject mDragObject;
    DropTarget mLastDropTarget;
    final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    final ArrayList<DragListener> mListeners = new ArrayList<>();
    private final Rect mRectTemp = new Rect();
    private final int mScrollZone;
    private int mScrollDirection;
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            Workspace workspace = mLauncher.getWorkspace();
            int page = workspace.getNextPage() + mScrollDirection;
            if (mDragging && page >= 0 && page < workspace.getChildCount()) {
                workspace.snapToPage(page);
                if (mLastDropTarget == workspace) {
                    workspace.onDragExit(mDragObject);
                    mLastDropTarget = null;
                }
                handleMoveEvent(mLastTouch[0], mLastTouch[1]);
            }
            mScrollDirection = 0;
        }
    };

    public DragController(Launcher launcher) {
        mLauncher = launcher;
        mScrollZone = (int) Utilities.pxFromDp(SCROLL_ZONE_DP, launcher.getResources().getDisplayMetrics());
    }

    public boolean isDragging() {
        return mDragging;
    }

    public void addDragListener(DragListener l) {
        mListeners.add(l);
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    /**
     * Starts dragging the view's image from where the finger went down on it (from its centre when
     * no touch went down on it).
     */
    public DropTarget.DragObject startDrag(View v, Bitmap b, DragSource source, Object dragInfo, int dragAction) {
        Rect r = new Rect();
        mLauncher.getDragLayer().getViewRectRelativeToSelf(v, r);
        if (!r.contains(mMotionDownX, mMotionDownY)) {
            mMotionDownX = r.centerX();
            mMotionDownY = r.centerY();
        }
        mDragging = true;
        DropTarget.DragObject d = new DropTarget.DragObject();
        mDragObject = d;
        d.x = mMotionDownX;
        d.y = mMotionDownY;
        d.xOffset = mMotionDownX - r.centerX();
        d.yOffset = mMotionDownY - r.centerY();
        d.dragSource = source;
        d.dragInfo = dragInfo;
        d.dragView = new DragView(mLauncher, b, mMotionDownX - r.left, mMotionDownY - r.top);
        for (DragListener l : new ArrayList<>(mListeners)) {
            l.onDragStart(source, dragInfo, dragAction);
        }
        d.dragView.show(mMotionDownX, mMotionDownY);
        handleMoveEvent(mMotionDownX, mMotionDownY);
        return d;
    }

    /**
     * Ends the drag without a drop: the item stays where it was. Woven: ElasticHotseatAspect's
     * advice before it closes the hotseat's gap.
     */
    public void cancelDrag() {
        ElasticHotseatAspect.aspectOf().ajc$before$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$8$6fc88d18(
                Joins.exec(DragController.class, "cancelDrag", this));
        if (mDragging) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            mDragObject.dragComplete = true;
            mDragObject.dragSource.onDropCompleted(null, mDragObject, false, false);
        }
        endDrag();
    }

    private void endDrag() {
        if (!mDragging) {
            return;
        }
        mDragging = false;
        mLauncher.getDragLayer().removeCallbacks(mScrollRunnable);
        mScrollDirection = 0;
        mLastDropTarget = null;
        for (DragListener l : new ArrayList<>(mListeners)) {
            l.onDragEnd();
        }
        if (!mLauncher.getDragLayer().isAnimating(mDragObject.dragView)) {
            mDragObject.dragView.remove();
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = x;
                mMotionDownY = y;
                mLastDropTarget = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    handleMoveEvent(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    drop(x, y);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return mDragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    void handleMoveEvent(int x, int y) {
        mLastTouch[0] = x;
        mLastTouch[1] = y;
        // The drag object keeps drag-layer coordinates in this stub; the launcher's controller
        // sets x and y relative to the drop target it finds before calling onDragEnter, onDragOver
        // and onDrop.
        mDragObject.x = x;
        mDragObject.y = y;
        mDragObject.dragView.move(x, y);
        DropTarget target = findDropTarget(x, y);
        if (target != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            if (target != null) {
                target.onDragEnter(mDragObject);
            }
        }
        if (target != null) {
            target.onDragOver(mDragObject);
        }
        mLastDropTarget = target;

        // Any finger position in the edge zone schedules a page change in this stub; the
        // launcher's controller first asks the workspace through its drag-scroller callbacks,
        // which can refuse, and tells the drag layer that the finger entered the zone.
        int direction = x < mScrollZone ? -1 : x > mLauncher.getDragLayer().getWidth() - mScrollZone ? 1 : 0;
        if (direction != mScrollDirection) {
            mLauncher.getDragLayer().removeCallbacks(mScrollRunnable);
            mScrollDirection = direction;
            if (direction != 0) {
                mLauncher.getDragLayer().postDelayed(mScrollRunnable, SCROLL_DELAY);
            }
        }
    }

    private void drop(int x, int y) {
        handleMoveEvent(x, y);
        DropTarget target = mLastDropTarget;
        boolean accepted = false;
        if (target != null) {
            mDragObject.dragComplete = true;
            target.onDragExit(mDragObject);
            if (target.acceptDrop(mDragObject)) {
                target.onDrop(mDragObject);
                accepted = true;
            }
        }
        mDragObject.dragSource.onDropCompleted(target instanceof View ? (View) target : null, mDragObject,
                false, accepted);
    }

    /** The last added target under the point that takes drops now. */
    DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (target instanceof View && !((View) target).isShown()) {
                continue;
            }
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(mRectTemp);
            if (mRectTemp.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    // Accessors that the project's privileged aspects call.
    public static int ajc$get$mMotionDownX(DragController c) { return c.mMotionDownX; }
    public static int ajc$get$mMotionDownY(DragController c) { return c.mMotionDownY; }
    public static int[] ajc$get$mLastTouch(DragController c) { return c.mLastTouch; }
    public static Launcher ajc$get$mLauncher(DragController c) { return c.mLauncher; }
    public static boolean ajc$get$mDragging(DragController c) { return c.mDragging; }
    public static DropTarget ajc$get$mLastDropTarget(DragController c) { return c.mLastDropTarget; }

    // Members that DragControllerItds and DragNDropAspect add.
    public float getDragDistance() { return com.lge.launcher3.nativeitds.DragControllerItds.ajc$interMethod$com_lge_launcher3_nativeitds_DragControllerItds$com_android_launcher3_DragController$getDragDistance(this); }
    public void onDragCancel() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_DragController$onDragCancel(this); }
    public boolean onDragEvent(DragEvent event) { return DragNDropAspect.ajc$interMethod$com_lge_launcher3_dragndrop_DragNDropAspect$com_android_launcher3_DragController$onDragEvent(this, event); }
}
