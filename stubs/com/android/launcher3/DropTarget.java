// Stand-in for the host launcher's drop target and the object being dragged.
package com.android.launcher3;

public interface DropTarget {

    class DragObject {
        public int x;
        public int y;
        public int xOffset;
        public int yOffset;
        public boolean dragComplete;
        public Object dragInfo;
        public DragSource dragSource;

        /** The centre of the dragged item in the drag layer's coordinates. */
        public final float[] getVisualCenter(float[] loc) {
            float[] res = loc != null ? loc : new float[2];
            res[0] = x - xOffset;
            res[1] = y - yOffset;
            return res;
        }
    }

    boolean acceptDrop(DragObject d);

    void onDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragExit(DragObject d);
}
