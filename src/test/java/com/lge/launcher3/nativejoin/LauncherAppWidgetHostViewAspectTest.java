/*
 * Tests of the widget host view. With a hotseat item dropped on the all-apps target, a widget
 * claims its touches and a tap on it starts ACTION_DELETE for its package. Padding is halved for
 * the com.lge.clock widget but kept for other widgets, and other apps' widgets are scaled to a
 * five-column grid. Drawing the host puts a PaintFlagsDrawFilter on the canvas for its children
 * and removes it afterwards.
 */
package com.lge.launcher3.nativejoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherAppWidgetHostViewAspectTest {

    private static final ComponentName OTHER = new ComponentName("com.example.clock", "com.example.clock.Widget");

    /**
     * A press at (5, 5), inside the widget, for the direct intercept and touch calls.
     */
    private static MotionEvent down() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
    }

    private static View content(LauncherAppWidgetHostView widget) {
        // Fills the widget with a one-line list item layout through RemoteViews and returns the
        // view it inflated.
        widget.updateAppWidget(new RemoteViews("android", android.R.layout.simple_list_item_1));
        return widget.getChildAt(0);
    }

    @Test
    public void inUninstallModeAWidgetTakesItsTouchesAndGivesItsClicksToTheLauncher() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        LauncherAppWidgetHostView widget = TestDevice.addWidget(l, OTHER, 100, 100);
        // The widget's click listener is the launcher itself.
        assertSame(l, shadowOf(widget).getOnClickListener());
        // Before the drop, the widget lets both the intercept and the touch pass.
        assertFalse(widget.onInterceptTouchEvent(down()));
        assertFalse(widget.onTouchEvent(down()));
        // The finger goes up before the widget's long press.
        widget.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

        // After the first hotseat item is dropped on the all-apps target, the widget takes both
        // the intercept and the touch.
        TestDevice.dropOnAllApps(l, l.getHotseat().getLayout().getShortcutsAndWidgets().getChildAt(0));
        assertTrue(widget.onInterceptTouchEvent(down()));
        assertTrue(widget.onTouchEvent(down()));
        // A tap on it, on its page in view (a frame draws the scroll), asks the system to uninstall its app.
        l.getWorkspace().computeScroll();
        l.getWorkspace().computeScroll();
        TestDevice.tap(l, widget);
        Intent asked = shadowOf(l).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        // The data is "package:" followed by the package of the widget's provider.
        assertEquals("package:com.example.clock", asked.getDataString());
        TestDevice.back(l);
    }

    @Test
    public void lgWidgetsKeepHalfTheirPaddingOthersAreScaledToTheGridAndDrawingIsFiltered() throws Exception {
        Launcher l = TestDevice.startHome();
        LauncherAppWidgetHostView lg = TestDevice.addWidget(l,
                new ComponentName("com.lge.clock", "com.lge.clock.Widget"), 100, 100);
        LauncherAppWidgetHostView other = TestDevice.addWidget(l, OTHER, 100, 100);
        // The framework gives a widget its default padding (the test framework gives none, so it is
        // put in first); LG's own widgets keep half of it.
        for (LauncherAppWidgetHostView widget : new LauncherAppWidgetHostView[] { lg, other }) {
            // Padding of 8 is set, then setAppWidget re-applies it. The com.lge.clock widget ends
            // with 4 on each side, and the other widget keeps 8.
            widget.setPadding(8, 8, 8, 8);
            widget.setAppWidget(widget.getAppWidgetId(), widget.getAppWidgetInfo());
        }
        assertEquals(4, lg.getPaddingStart());
        assertEquals(4, lg.getPaddingBottom());
        assertEquals(8, other.getPaddingStart());

        // On a five-column grid other apps' widgets are drawn at 4/5 in a slot 5/4 as big (less the
        // padding).
        Context context = l.getApplicationContext();
        // commit writes the five-column setting before updateValues reloads the grid values from
        // it.
        context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), 0).edit().putInt(
                SharedPreferencesManager.toKeyString(SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS), 5)
                .commit();
        LauncherAppState.getInstance().updateValues();
        int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        View otherContent = content(other);
        // Measured at exactly 200, the other widget's content gets 200 × 5/4 = 250 less 8 + 8
        // padding, so 234. It is drawn at scale 0.8, while the host itself stays 200 wide.
        other.measure(exactly200, exactly200);
        assertEquals(0.8f, otherContent.getScaleX(), 1e-6f);
        assertEquals(250 - 16, otherContent.getMeasuredWidth());
        assertEquals(200, other.getMeasuredWidth());
        View lgContent = content(lg);
        lg.measure(exactly200, exactly200);
        // The com.lge.clock widget's content is neither enlarged nor scaled.
        assertEquals(1f, lgContent.getScaleX(), 0f);

        DrawFilter[] seen = new DrawFilter[1];
        // A 10 × 10 child records the canvas's draw filter at the moment it draws.
        other.addView(new View(l) {
            @Override
            protected void onDraw(Canvas canvas) {
                seen[0] = canvas.getDrawFilter();
            }
        }, new FrameLayout.LayoutParams(10, 10));
        other.measure(exactly200, exactly200);
        other.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        other.draw(canvas);
        // While the child drew, the canvas had a PaintFlagsDrawFilter. Once the host finished
        // drawing, the canvas filter was back to null.
        assertTrue(seen[0] instanceof PaintFlagsDrawFilter);
        assertNull(canvas.getDrawFilter());
    }
}
