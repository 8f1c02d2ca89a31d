/*
 * Holds one flag for uninstall mode and applies or removes the mode's look on the workspace.
 * checkToEnterUninstallMode tells a drop handler whether to call enterUninstallMode. Entering
 * shows every page's crosshair and full background and refreshes each item's activated state;
 * exiting undoes that look. onBindingFinished reapplies the look to pages bound while the mode is
 * on. updateUninstallPolicy and removeFolderItem both read the flag.
 */
package com.lge.launcher3.uninstallmode;

import android.content.Context;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;

/**
 * Uninstall mode: entered by dropping an app on the all-apps icon; every page then shows its grid
 * and background, and each app icon tells whether it can be uninstalled. Showing the workspace ends
 * it. One manager serves the process.
 */
public class UninstallModeManager {
    private static final String TAG = "UninstallModeManager";
    private static UninstallModeManager sInstance;

    private boolean mInUninstallMode;

    /**
     * The context is not used; one manager serves every caller.
     */
    public static synchronized UninstallModeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UninstallModeManager();
        }
        return sInstance;
    }

    public static boolean isEnabled() {
        return LGHomeFeature.Config.FEATURE_USE_UNINSTALL_MODE.getValue();
    }

    public boolean isInUninstallMode() {
        return mInUninstallMode;
    }

    /** A dragged app from the workspace or a folder may start uninstall mode. */
    public boolean checkToEnterUninstallMode(Launcher launcher, DragSource source, DropTarget target,
            ItemInfo currentInfo, ItemInfo dragInfo) {
        // Only an application shortcut dragged from the workspace or a folder qualifies, and only
        // with the feature on and outside safe mode. Widgets, folders and other shortcut types
        // never qualify.
        return isEnabled() && !launcher.isSafeMode() && (source instanceof Workspace || source instanceof Folder)
                && dragInfo instanceof ShortcutInfo
                && dragInfo.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    public void enterUninstallMode(Launcher launcher) {
        LGLog.d(TAG, "enterUninstallMode");
        // The flag is set before applyLook, so per-item updates made there see the mode as on.
        mInUninstallMode = true;
        applyLook(launcher.getWorkspace());
    }

    public void exitUninstallMode(Launcher launcher) {
        // Calls outside the mode do nothing, so a second exit has no effect.
        if (!mInUninstallMode) {
            return;
        }
        LGLog.d(TAG, "exitUninstallMode");
        // Cleared before the refresh below, so per-item updates made from here see the mode as
        // off.
        mInUninstallMode = false;
        Workspace workspace = launcher.getWorkspace();
        workspace.showAllCrossHair(false);
        // Page backgrounds return to the alpha for the workspace's current state, instead of the
        // full opacity that applyLook gave them.
        workspace.setCellLayoutsBackgroundAlpha(workspace.getState());
        workspace.updateUninstallPolicytoAll();
    }

    /** Freshly bound pages and items get the mode's look. */
    public void onBindingFinished(Workspace workspace) {
        if (mInUninstallMode) {
            applyLook(workspace);
        }
    }

    private void applyLook(Workspace workspace) {
        workspace.showAllCrossHair(true);
        // Each workspace child is cast to CellLayout, so every child must be one.
        for (int i = 0; i < workspace.getChildCount(); i++) {
            ((CellLayout) workspace.getChildAt(i)).setBackgroundAlpha(1f);
        }
        workspace.updateUninstallPolicytoAll();
    }

    /** Marks an item view as uninstallable (activated) while the mode lasts. */
    public void updateUninstallPolicy(ItemInfo info, View view) {
        if (view != null) {
            // Activated only while the mode is on and only for application shortcuts; every other
            // item, and every item after exit, is deactivated.
            view.setActivated(mInUninstallMode && info instanceof ShortcutInfo
                    && info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        }
    }

    /** An item removed from a folder in uninstall mode leaves that folder's contents. */
    public void removeFolderItem(Workspace workspace, final ItemInfo item, View view) {
        // Acts only while the mode is on, and only for shortcuts whose container is not negative.
        if (!mInUninstallMode || !(item instanceof ShortcutInfo) || item.container < 0) {
            return;
        }
        final ArrayList<FolderInfo> folders = new ArrayList<>();
        // The matching folders are collected first and changed after the walk, so the workspace is
        // not altered while it is being traversed.
        workspace.mapOverItems(true, new Workspace.ItemOperator() {
            @Override
            public boolean evaluate(ItemInfo info, View v, View parent) {
                if (v instanceof FolderIcon && info.id == item.container) {
                    folders.add((FolderInfo) info);
                    return true;
                }
                return false;
            }
        });
        for (FolderInfo folder : folders) {
            // The contains check keeps remove from being called for an item the folder no longer
            // holds.
            if (folder.contents.contains(item)) {
                folder.remove((ShortcutInfo) item);
            }
        }
    }

    public void destroy() {
        // Only the flag is cleared; the workspace look is not restored here.
        mInUninstallMode = false;
    }
}
