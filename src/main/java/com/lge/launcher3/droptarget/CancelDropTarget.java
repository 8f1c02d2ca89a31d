/*
 * A button drop target that ends a drag with no change: it takes every item and does no work when
 * one lands.
 */
package com.lge.launcher3.droptarget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.launcher3.ButtonDropTarget;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;

/** The cancel target: any dragged item can be dropped on it and goes back where it was. */
public class CancelDropTarget extends ButtonDropTarget {

    public CancelDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True for every source and item, including ones other targets refuse, so this target is
     * always available.
     */
    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        return true;
    }

    /** Nothing to do: the drag source puts the item back. */
    @Override
    protected void completeDrop(DropTarget.DragObject d) {
    }
}
