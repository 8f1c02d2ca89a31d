// Stand-in for the host launcher's drop target and the object being dragged.
package com.android.launcher3;

import android.graphics.Rect;
import android.view.View;

public interface DropTarget {

    class DragObject {
        public int x;
        public int y;
        public int xOffset;
        public int yOffset;
        public boolean dragComplete;
        public Object dragInfo;
        public DragSource dragSource;
        public DragView dragView;

        /** The centre of the dragged item in the drag layer's coordinates. */
        public final float[] getVisualCenter(float[] loc) {
            float[] res = loc != null ? loc : new float[2];
            // Gives the top-left, not the centre; Launcher3 adds half the drag region's width and
            // height to these.
            res[0] = x - xOffset;
            res[1] = y - yOffset;
            return res;
        }
    }

    boolean acceptDrop(DragObject d);

    void onDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragExit(DragObject d);

    void onDragOver(DragObject d);

    /** Whether drops are taken now; a target that takes none is passed over. */
    default boolean isDropEnabled() {
        return true;
    }

    /** Where the target is, in the drag layer's coordinates. */
    default void getHitRectRelativeToDragLayer(Rect outRect) {
        View v = (View) this;
        ((Launcher) v.getContext()).getDragLayer().getViewRectRelativeToSelf(v, outRect);
    }
}
