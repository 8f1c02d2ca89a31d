// Stand-in for the host launcher's widget picker: the source of widgets dragged onto the workspace.
package com.android.launcher3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;

public class WidgetsContainerView extends FrameLayout implements DragSource {

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
    }
}
