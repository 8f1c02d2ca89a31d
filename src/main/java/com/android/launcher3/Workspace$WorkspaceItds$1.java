// The listener that WorkspaceItds gives the page indicator's markers: a long press on a marker
// opens the overview (edit) state.
package com.android.launcher3;

import android.view.View;

public class Workspace$WorkspaceItds$1 implements View.OnLongClickListener {
    private final Workspace mWorkspace;

    public Workspace$WorkspaceItds$1(Workspace workspace) {
        mWorkspace = workspace;
    }

    @Override
    public boolean onLongClick(View v) {
        // Outside NORMAL, such as when the overview is already showing, the long press is left
        // unconsumed.
        if (mWorkspace.getState() != Workspace.State.NORMAL) {
            return false;
        }
        mWorkspace.mLauncher.showOverviewMode(true);
        // Consuming the press keeps the marker from treating it as anything else.
        return true;
    }
}
