// Stand-in for the host launcher's drag source: told when a drag that it started is dropped.
package com.android.launcher3;

import android.view.View;

public interface DragSource {
    /**
     * Launcher3's DragSource declares more methods than this one.
     */
    void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success);
}
