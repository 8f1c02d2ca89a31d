// Stand-in for the host launcher's all-apps button in the hotseat, which takes the apps dragged onto it.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AllAppsButton extends TextView implements DropTarget {

    public AllAppsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An app from the pages or a folder; any other item is refused and goes back. */
    @Override
    public boolean acceptDrop(DragObject d) {
        return (d.dragSource instanceof Workspace || d.dragSource instanceof Folder) && d.dragInfo instanceof ShortcutInfo
                && ((ShortcutInfo) d.dragInfo).itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** The app stays where it was: its source puts it back. */
    @Override
    public void onDrop(DragObject d) {
    }

    @Override
    public void onDragEnter(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
    }

    @Override
    public void onDragOver(DragObject d) {
    }
}
