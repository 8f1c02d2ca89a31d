/*
 * Accepts only items that ButtonDropTargetUtils reports as system apps. On drop, it starts the
 * platform's app details settings screen for that item's package in a new task.
 */
package com.lge.launcher3.droptarget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;

import com.android.launcher3.ButtonDropTarget;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.ShortcutInfo;

/**
 * The disable target: an app that came with the system cannot be uninstalled; dropped here, its
 * details screen opens, where it can be disabled.
 */
public class DisableDropTarget extends ButtonDropTarget {

    public DisableDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        // Boolean.TRUE.equals treats null (not an app icon, or an uninstalled package) as
        // unsupported without unboxing a null.
        return Boolean.TRUE.equals(ButtonDropTargetUtils.isSystemApp(getContext(), info));
    }

    @Override
    protected void completeDrop(DropTarget.DragObject d) {
        String pkg = ((ShortcutInfo) d.dragInfo).getTargetComponent().getPackageName();
        // The package: URI names the app whose details screen opens.
        getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pkg, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
