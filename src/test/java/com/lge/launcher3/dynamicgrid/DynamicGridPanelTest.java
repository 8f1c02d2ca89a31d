/*
 * Checks the overview's grid panel. pickColumns opens the overview from the first page marker,
 * presses the grid button and clicks the option with the wanted column count. check asserts that
 * every workspace page and the stored preference have that count. The test picks five columns,
 * adds a screen-wide widget, rebuilds the app state to see the stored grid come back, then returns
 * to four columns, where the widget's span is clamped.
 */
package com.lge.launcher3.dynamicgrid;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DynamicGridPanelTest {

    /** Opens the overview from a page marker, shows the grid panel and clicks the column count. */
    private static void pickColumns(Launcher l, String columns) {
        ((ViewGroup) l.findViewById(R.id.page_indicator)).getChildAt(0).performLongClick();
        l.findViewById(R.id.dynamic_grid_button).performClick();
        ViewGroup panel = l.getDynamicGridPannelView();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's first option must read 4 before any click.
        assertEquals("4", ((TextView) panel.getChildAt(0)).getText().toString());
        // Every option whose label matches is clicked; if none matches, nothing changes and check
        // fails later.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (((TextView) panel.getChildAt(i)).getText().toString().equals(columns)) {
                panel.getChildAt(i).performClick();
            }
        }
        // Half a second for the grid change to be applied before it is checked.
        TestDevice.idle(500);
    }

    /** Checks that each page has the columns and that they are stored; returns the last page's first item. */
    private static View check(Launcher l, int columns) {
        Workspace ws = l.getWorkspace();
        for (int i = 0; i < ws.getChildCount(); i++) {
            assertEquals(columns, ((CellLayout) ws.getChildAt(i)).getCountX());
        }
        // The stored column count; the default 0 means a missing key fails the check.
        assertEquals(columns, SharedPreferencesManager.getInt(l, 0,
                SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS, 0));
        CellLayout last = (CellLayout) ws.getChildAt(ws.getChildCount() - 1);
        // The test uses this as the wide widget, so it relies on that widget being the last page's
        // first item.
        return last.getShortcutsAndWidgets().getChildAt(0);
    }

    private static int span(View widget) {
        return ((CellLayout.LayoutParams) widget.getLayoutParams()).cellHSpan;
    }

    @Test
    public void theOverviewsGridPanelSetsTheColumnsWhichStayAndWidgetsFollowTheGrid() throws Exception {
        Launcher l = TestDevice.startHome();
        pickColumns(l, "5");
        check(l, 5);
        // Another app's widget as wide as the screen takes the five columns and is drawn at 4/5.
        View widget = TestDevice.addWidget(l,
                new ComponentName("com.example.news", "com.example.news.Widget"), l.getWorkspace().getWidth(), 100);
        assertEquals(5, span(widget));
        // The widget's content is scaled by 0.8 = 4/5.
        assertEquals(0.8f, ((ViewGroup) widget).getChildAt(0).getScaleX(), 1e-6f);

        // The process ends; the home screen starts again on the stored grid.
        ReflectionHelpers.setStaticField(LauncherAppState.class, "INSTANCE", null);
        l = TestDevice.startHome();
        widget = check(l, 5);
        TestDevice.idle(500);
        assertEquals(5, span(widget));
        assertEquals(0.8f, ((ViewGroup) widget).getChildAt(0).getScaleX(), 1e-6f);

        // Back on four columns, the wide widget's span is clamped to them.
        pickColumns(l, "4");
        widget = check(l, 4);
        // The span of five columns is clamped to the four available.
        assertEquals(4, span(widget));
    }
}
