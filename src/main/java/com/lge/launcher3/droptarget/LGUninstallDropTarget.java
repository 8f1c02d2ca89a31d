/*
 * Counterpart of the disable target for apps the user installed. On drop, it starts the platform's
 * uninstall request (ACTION_DELETE) for the item's package in a new task.
 */
package com.lge.launcher3.droptarget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.launcher3.ButtonDropTarget;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.ShortcutInfo;

/** The uninstall target: an app dropped on it is offered for uninstalling. */
public class LGUninstallDropTarget extends ButtonDropTarget {

    public LGUninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Apps that the user installed. */
    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        // FALSE.equals admits only a definite user app; null and system apps are refused, so this
        // target and DisableDropTarget never accept the same item.
        return Boolean.FALSE.equals(ButtonDropTargetUtils.isSystemApp(getContext(), info));
    }

    @Override
    protected void completeDrop(DropTarget.DragObject d) {
        String pkg = ((ShortcutInfo) d.dragInfo).getTargetComponent().getPackageName();
        getContext().startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", pkg, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
