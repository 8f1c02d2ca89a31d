/*
 * Adds widgets of chosen sizes to page 0 and checks how many cells they span. A width one pixel
 * over a cell, once the widget's default padding is counted, needs two columns but only one row. A
 * widget twenty cells wide is limited to the page's column count.
 */
package com.lge.launcher3.dynamicgrid;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.graphics.Rect;

import com.android.launcher3.CellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetAspectTest {

    @Test
    public void aWidgetTakesTheCellsOfThePageItFitsAndNeverMoreThanTheGrid() throws Exception {
        Launcher l = TestDevice.startHome();
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);
        int cellWidth = page.getCellWidth();
        int cellHeight = page.getCellHeight();

        // The widget's default padding counts.
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Widget");
        // The padding is subtracted from the requested size, so the size plus padding is one pixel
        // over a cell width and one pixel under a cell height.
        Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(l, clock, null);
        LauncherAppWidgetHostView small = TestDevice.addWidget(l, clock,
                cellWidth + 1 - padding.left - padding.right, cellHeight - 1 - padding.top - padding.bottom);
        assertEquals(2, ((ItemInfo) small.getTag()).spanX);
        assertEquals(1, ((ItemInfo) small.getTag()).spanY);
        LauncherAppWidgetHostView wide = TestDevice.addWidget(l,
                new ComponentName("com.example.news", "com.example.news.Widget"), 20 * cellWidth, cellHeight);
        assertEquals(page.getCountX(), ((ItemInfo) wide.getTag()).spanX);
    }
}
