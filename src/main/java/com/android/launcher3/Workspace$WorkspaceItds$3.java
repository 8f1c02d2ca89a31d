// The item operator of Workspace.updateUninstallPolicy(packages) (WorkspaceItds): refreshes the
// uninstall mark of the items of the named packages.
package com.android.launcher3;

import android.content.ComponentName;
import android.view.View;

import com.lge.launcher3.uninstallmode.UninstallModeManager;

import java.util.ArrayList;

public class Workspace$WorkspaceItds$3 implements Workspace.ItemOperator {
    private final Workspace mWorkspace;
    /**
     * The caller's list is kept as given, not copied.
     */
    private final ArrayList<String> mPackageNames;

    public Workspace$WorkspaceItds$3(Workspace workspace, ArrayList<String> packageNames) {
        mWorkspace = workspace;
        mPackageNames = packageNames;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // Only shortcuts are matched. Folders, widgets and other infos pass untouched.
        if (info instanceof ShortcutInfo) {
            ComponentName cn = ((ShortcutInfo) info).getTargetComponent();
            // A shortcut with no target component is skipped. For example, with the list holding
            // one package, only shortcuts whose component belongs to that package get refreshed.
            if (cn != null && mPackageNames.contains(cn.getPackageName())) {
                UninstallModeManager.getInstance(mWorkspace.getContext()).updateUninstallPolicy(info, view);
            }
        }
        // false lets the walk continue to the remaining items.
        return false;
    }
}
