/*
 * Handles platform drag events for the DragController: it accepts a drag only if the clip offers
 * an intent. On drop, it turns the first clip item's intent extras into a ShortcutInfo and places
 * it on the current workspace page. The drop point is mapped into the page's cell layout and the
 * nearest vacant 1x1 cell is found. The item is then written to the database and its view added at
 * the same screen and cell.
 */
package com.lge.launcher3.dragndrop;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.view.DragEvent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragController;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.lge.launcher3.util.LGLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.annotation.Aspect;

/**
 * System drags over the launcher that the file manager did not start. A launcher item travels in the
 * clip as an intent whose extras are the bundle that ItemInfo.onAddToClipData writes; dropped on a
 * page, it becomes a shortcut on the free cell nearest to the drop.
 */
@ajcPrivileged
@Aspect
public class DragNDropAspect {
    private static final String TAG = "DragNDrop";

    /** Takes drags of intent clips; a drop that adds an item returns true. */
    public static boolean ajc$interMethod$com_lge_launcher3_dragndrop_DragNDropAspect$com_android_launcher3_DragController$onDragEvent(
            DragController controller, DragEvent event) {
        // Returning true from STARTED is what keeps the platform sending this drag's later events;
        // all other actions are simply acknowledged.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                ClipDescription description = event.getClipDescription();
                return description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT);
            case DragEvent.ACTION_DROP:
                return dropItem(DragController.ajc$get$mLauncher(controller), event.getClipData(), event.getX(),
                        event.getY());
            default:
                return true;
        }
    }

    private static boolean dropItem(Launcher launcher, ClipData data, float x, float y) {
        // Only the first clip item is read; a missing clip, an empty clip or an item without an
        // intent all end in no drop.
        Intent intent = data != null && data.getItemCount() > 0 ? data.getItemAt(0).getIntent() : null;
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle == null || !bundle.containsKey("itemType")) {
            return false;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.onAddFromClipData(bundle);
        // Only apps and shortcuts that carry an intent become icons; any other item type, or one
        // without an intent, is refused.
        if (info.getIntent() == null || (info.itemType != LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                && info.itemType != LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT)) {
            return false;
        }
        info.contentDescription = info.title;
        Workspace workspace = launcher.getWorkspace();
        int page = workspace.getCurrentPage();
        long screenId = workspace.getScreenIdForPageIndex(page);
        // The custom content page has no cell grid for shortcuts, so drops on it fail.
        if (screenId == Workspace.CUSTOM_CONTENT_SCREEN_ID) {
            return false;
        }
        CellLayout layout = (CellLayout) workspace.getChildAt(page);
        float[] xy = { x, y };
        // Drop coordinates are relative to the workspace and must be converted to the page's own
        // space before the cell lookup.
        workspace.mapPointFromSelfToChild(layout, xy, null);
        int[] cell = layout.findNearestVacantArea((int) xy[0], (int) xy[1], 1, 1, null);
        // A negative column means the page has no free 1x1 cell.
        if (cell[0] < 0) {
            LGLog.i(TAG, "no free cell on page " + page);
            return false;
        }
        // Dropping onto the extra empty page first commits it as a real page, and its new id is
        // used for both the database row and the view.
        if (screenId == Workspace.ajc$get$EXTRA_EMPTY_SCREEN_ID()) {
            screenId = workspace.commitExtraEmptyScreen();
        }
        LauncherModel.addItemToDatabase(launcher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP, screenId,
                cell[0], cell[1]);
        workspace.addInScreen(launcher.createShortcut(layout, info), LauncherSettings.Favorites.CONTAINER_DESKTOP,
                screenId, cell[0], cell[1], 1, 1);
        return true;
    }

    /**
     * Routes a call through the controller's own onDragEvent.
     */
    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragNDropAspect$com_android_launcher3_DragController$onDragEvent(
            DragController controller, DragEvent event) {
        return controller.onDragEvent(event);
    }
}
