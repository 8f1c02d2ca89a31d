// Stand-in for the host launcher's remove target: an item dropped on it leaves the home screen.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lge.launcher3.allappsless.AllAppsLessAspect;
import com.lge.launcher3.droptarget.DeleteDropTargetAspect;

public class DeleteDropTarget extends ButtonDropTarget {

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Woven: AllAppsLessAspect's around advice; the items that can be removed. */
    public static boolean supportsDrop(Object info) {
        try {
            return AllAppsLessAspect.aspectOf().overrideSupportsDropForInfo(info, Joins.pjp(
                    Joins.exec(DeleteDropTarget.class, "supportsDrop", null, info),
                    args -> args[0] instanceof ShortcutInfo || args[0] instanceof LauncherAppWidgetInfo
                            || args[0] instanceof FolderInfo));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** Woven: AllAppsLessAspect's around advice may take app shortcuts too. */
    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        try {
            return AllAppsLessAspect.aspectOf().overrideProtectedSupportsDrop(source, info, Joins.pjp(
                    Joins.exec(DeleteDropTarget.class, "supportsDrop", this, source, info),
                    args -> supportsDrop(args[1])));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    @Override
    protected void completeDrop(DragObject d) {
        if (d.dragSource instanceof Workspace || d.dragSource instanceof Folder) {
            ItemInfo item = (ItemInfo) d.dragInfo;
            removeWorkspaceOrFolderItem(mLauncher, item, findItemView(mLauncher, item));
        }
    }

    /** The view of the item on a page or in the hotseat, or null. */
    static View findItemView(Launcher launcher, ItemInfo item) {
        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i <= workspace.getChildCount(); i++) {
            CellLayout layout = i < workspace.getChildCount() ? (CellLayout) workspace.getChildAt(i)
                    : launcher.getHotseat().getLayout();
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int j = 0; j < container.getChildCount(); j++) {
                if (container.getChildAt(j).getTag() == item) {
                    return container.getChildAt(j);
                }
            }
        }
        return null;
    }

    /**
     * Woven: DeleteDropTargetAspect's around advice. Removes the item from the database and its view
     * from the home screen; false for an item that cannot be removed.
     */
    public static boolean removeWorkspaceOrFolderItem(Launcher launcher, ItemInfo item, View view) {
        return DeleteDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_DeleteDropTargetAspect$1$b72b5a2c(
                launcher, item, view, Joins.closure(args -> {
                    ItemInfo info = (ItemInfo) args[1];
                    View v = (View) args[2];
                    if (!(info instanceof ShortcutInfo || info instanceof FolderInfo
                            || info instanceof LauncherAppWidgetInfo)) {
                        return false;
                    }
                    // Only this one row is deleted, even for a folder, so a folder's items stay in
                    // the database; the launcher deletes a folder together with its contents and
                    // then strips empty screens.
                    LauncherModel.deleteItemFromDatabase((Launcher) args[0], info);
                    if (info instanceof LauncherAppWidgetInfo) {
                        ((Launcher) args[0]).getAppWidgetHost().deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
                    }
                    if (v != null && v.getParent() != null) {
                        ((CellLayout) v.getParent().getParent()).removeView(v);
                    }
                    return true;
                }));
    }
}
