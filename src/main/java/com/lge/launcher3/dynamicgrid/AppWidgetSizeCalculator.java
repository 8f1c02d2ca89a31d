/*
 * Converts a widget's minimum size in pixels into cell spans. It first estimates cell sizes from
 * the device profile, then prefers the measured cells of the current workspace page when they are
 * available.
 */
package com.lge.launcher3.dynamicgrid;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.graphics.Rect;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;

/** Widget sizes on the dynamic grid: the cells of the desktop as the user's grid lays them out. */
public class AppWidgetSizeCalculator {

    /**
     * The spans {x, y} that a widget of the minimum size (with its padding; null: the widget's
     * default padding) needs on the current desktop grid: at least one cell, at most the grid.
     */
    public static int[] getSpanForWidget(Launcher launcher, ComponentName component, int minWidth, int minHeight,
            Rect padding) {
        Rect p = padding != null ? padding : AppWidgetHostView.getDefaultPaddingForWidget(launcher, component, null);
        DeviceProfile grid = launcher.getDeviceProfile();
        int columns = grid.inv.numColumns;
        int rows = grid.inv.numRows;
        int cellWidth = grid.availableWidthPx / columns;
        int cellHeight = (grid.availableHeightPx - grid.hotseatBarHeightPx) / rows;
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        // A missing page or a cell width of 0 keeps the profile-based estimate of counts and cell
        // sizes.
        if (page != null && page.getCellWidth() > 0) {
            columns = page.getCountX();
            rows = page.getCountY();
            cellWidth = page.getCellWidth();
            cellHeight = page.getCellHeight();
        }
        // Padding is added to the minimum size before dividing: for example, width 180 plus
        // padding 8 and 8 on 100 px cells gives ceil(1.96) = 2 columns.
        return new int[] { span(minWidth + p.left + p.right, cellWidth, columns),
                span(minHeight + p.top + p.bottom, cellHeight, rows) };
    }

    private static int span(int size, int cellSize, int max) {
        // Rounds up and clamps to 1..max; max(1, cellSize) means a zero cell size never divides by
        // zero.
        return Math.max(1, Math.min(max, (int) Math.ceil(size / (double) Math.max(1, cellSize))));
    }
}
