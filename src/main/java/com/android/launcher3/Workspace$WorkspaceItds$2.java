// The item operator of Workspace.updateUninstallPolicytoAll (WorkspaceItds): refreshes every item
// view's uninstall mark.
package com.android.launcher3;

import android.view.View;

import com.lge.launcher3.uninstallmode.UninstallModeManager;

public class Workspace$WorkspaceItds$2 implements Workspace.ItemOperator {
    private final Workspace mWorkspace;

    public Workspace$WorkspaceItds$2(Workspace workspace) {
        mWorkspace = workspace;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // Each item the walk visits gets its uninstall mark recomputed against its view.
        UninstallModeManager.getInstance(mWorkspace.getContext()).updateUninstallPolicy(info, view);
        // Returning false never asks the walk to stop, so every item is visited.
        return false;
    }
}
