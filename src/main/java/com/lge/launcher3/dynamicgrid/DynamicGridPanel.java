/*
 * Builds and shows the overview panel of column choices, and applies a chosen column count.
 * Buttons are created from R.array.dynamic_grid_columns on the first show and reused afterwards. A
 * click stores the count, refreshes the app state, resizes each workspace page and reloads the
 * workspace.
 */
package com.lge.launcher3.dynamicgrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

/** The overview's dynamic grid panel: a button for each column count that the grid offers. */
public class DynamicGridPanel {

    /** Shows the launcher's grid panel; its buttons are put in the first time. */
    public static void show(final Launcher launcher) {
        ViewGroup panel = launcher.getDynamicGridPannelView();
        // An empty panel means the buttons have not been added yet; without this check each show
        // would add another full set.
        if (panel.getChildCount() == 0) {
            for (final int columns : launcher.getResources().getIntArray(R.array.dynamic_grid_columns)) {
                Button button = new Button(launcher);
                button.setText(String.valueOf(columns));
                button.setOnClickListener(v -> apply(launcher, columns));
                panel.addView(button);
            }
        }
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the column count and lays the desktop out on it: the profile with the user's choice,
     * each page's grid, then the items loaded again onto the new grid.
     */
    static void apply(Launcher launcher, int columns) {
        SharedPreferencesManager.putInt(launcher, 0, SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS,
                columns);
        LauncherAppState app = LauncherAppState.getInstance();
        app.updateValues();
        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) workspace.getChildAt(i);
            // Rows come from the profile as updateValues left it, so each page takes the new
            // column count with the profile's current row count.
            page.updateGridSize(columns, app.getInvariantDeviceProfile().numRows);
            page.animationChangeGrid(false);
        }
        // Reloading comes last, so the items are placed onto pages that already have the new grid
        // size.
        app.clearNReloadWorkspace();
    }
}
