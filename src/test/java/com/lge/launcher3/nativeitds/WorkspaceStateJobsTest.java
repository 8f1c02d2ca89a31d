/*
 * Robolectric tests start the home screen and drive it with synthetic touches, back presses and
 * accessibility actions, then check which workspace state follows. The states covered are the
 * clean view that a two-finger spread enters and a pinch leaves, the overview and how it is left,
 * the custom content page to the left of the first desktop page, and page selection and reordering
 * inside the overview. The helpers build multi-pointer events, perform swipes and let the scroll
 * settle, and poll for sent broadcasts. Every test starts its own home through TestDevice, so no
 * launcher state is shared between tests.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.WorkspaceStateTransitionWatcher;
import com.lge.launcher3.util.LGUserLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceStateJobsTest {

    /**
     * Builds one event with count pointers. Every pointer shares x. The first pointer sits span/2
     * above y and every other pointer sits span/2 below it, so two pointers stand span apart: y =
     * 400 and span = 180 give 310 and 490. A single pointer also lands at y - span/2, not at y.
     */
    private static MotionEvent touch(long down, long time, int action, int count, float x, float y, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = y + (i == 0 ? -span / 2 : span / 2);
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // Passes button and meta state 0, x and y precision 1, device 0, edge flags 0, a
        // touchscreen source and flags 0.
        return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers on the middle of the home screen, moved from one span to the other. */
    private static void twoFingers(Launcher l, float fromSpan, float toSpan) {
        float x = l.getWorkspace().getWidth() / 2f;
        float y = l.getWorkspace().getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Every event in the gesture shares down time t, while the event times climb from t to t +
        // 210.
        l.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 1, x, y, fromSpan));
        // The pointer index 1 is shifted into the action's index bits, so the second finger is the
        // one reported as going down.
        l.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, fromSpan));
        // Eight moves 16 ms apart change the span linearly. From 180 to 300 each step adds 15,
        // giving 195, 210, … 300, and the last move comes at t + 138.
        for (int i = 1; i <= 8; i++) {
            l.dispatchTouchEvent(touch(t, t + 10 + 16 * i, MotionEvent.ACTION_MOVE, 2, x, y,
                    fromSpan + (toSpan - fromSpan) * i / 8));
        }
        // The second finger lifts at t + 200, and a one-pointer ACTION_UP at t + 210 ends the
        // gesture.
        l.dispatchTouchEvent(touch(t, t + 200, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, toSpan));
        l.dispatchTouchEvent(touch(t, t + 210, MotionEvent.ACTION_UP, 1, x, y, toSpan));
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds in all, for any broadcast the
     * application sent with this action. Each pass iterates over a new list copy of the recorded
     * intents rather than over the list itself.
     */
    private static boolean broadcastSent(String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Intent intent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
                if (action.equals(intent.getAction())) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void spreadingTwoFingersHidesTheHotseatAndIndicatorAndPinchingBringsThemBack() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Workspace ws = l.getWorkspace();
        View hotseat = l.getHotseat();
        View indicator = l.findViewById(R.id.page_indicator);

        // Spreads the fingers from 180 to 300 apart.
        twoFingers(l, 180, 300);
        // Checked before any idle, so the clean view state must already be set when the gesture's
        // events have been dispatched.
        assertTrue(l.isCleanViewState());
        // The 300 ms idle lets the transition run out before the final alpha, visibility,
        // translation and scale are read.
        TestDevice.idle(300);
        assertEquals(0f, hotseat.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, hotseat.getVisibility());
        // The page indicator is expected to slide down by exactly the hotseat's height.
        assertEquals(hotseat.getHeight(), indicator.getTranslationY(), 0f);
        assertEquals(2f, ws.getChildAt(ws.getCurrentPage()).getScaleX(), 0f);
        assertTrue(broadcastSent("com.lge.launcher3.intent.action.CLEANVIEW_ACTIVATED"));
        // The user log under LGUserLog.TAG must hold an entry ending in "Home_CleanView".
        assertTrue(ShadowLog.getLogsForTag(LGUserLog.TAG).stream().anyMatch(e -> e.msg.endsWith("Home_CleanView")));

        // The reverse pinch, from 300 to 180, must return the launcher to WORKSPACE at once,
        // before the animations are idled out.
        twoFingers(l, 300, 180);
        assertEquals(Launcher.State.WORKSPACE, l.getState());
        TestDevice.idle(300);
        assertEquals(1f, hotseat.getAlpha(), 0f);
        assertEquals(View.VISIBLE, hotseat.getVisibility());
        assertEquals(0f, indicator.getTranslationY(), 0f);
        assertEquals(1f, ws.getChildAt(ws.getCurrentPage()).getScaleX(), 0f);
        assertTrue(broadcastSent("com.lge.launcher3.intent.action.CLEANVIEW_DEACTIVATED"));
    }

    @Test
    public void theBackKeyLeavesTheOverview() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        // The indicator's first child is the marker of the first page.
        View marker = ((ViewGroup) l.findViewById(R.id.page_indicator)).getChildAt(0);
        TestDevice.longPress(l, marker);
        // The finger lifts at the marker's centre, and the overview is expected right away without
        // any idle.
        TestDevice.touch(l, MotionEvent.ACTION_UP, TestDevice.center(l, marker)[0], TestDevice.center(l, marker)[1]);
        assertEquals(Workspace.State.OVERVIEW, l.getWorkspace().getState());

        TestDevice.back(l);
        assertEquals(Workspace.State.NORMAL, l.getWorkspace().getState());
        assertEquals(View.GONE, l.findViewById(R.id.overview_panel).getVisibility());
    }

    @Test
    public void enteringOrLeavingTheOverviewHidesTheGridPanelAndMovesThePageIndicator() throws Exception {
        // Installing this package before the home starts gives the workspace a custom content page
        // at index 0.
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.Main");
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        View panel = l.findViewById(R.id.dynamic_grid_panel);
        assertSame(panel, l.getDynamicGridPannelView());
        View indicator = l.findViewById(R.id.page_indicator);
        // Taken before the overview opens, so it serves as the baseline for both the 1.4× check
        // and the restore check.
        int normalMargin = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).bottomMargin;
        WorkspaceStateTransitionWatcher watcher = WorkspaceStateTransitionWatcher.getInstance(l);

        ws.setCurrentPage(1);
        // The grid panel is made visible by hand so that its hiding by the overview can be seen.
        panel.setVisibility(View.VISIBLE);
        // The panel must be GONE at once, while the watcher reports a transition until the 300 ms
        // idle lets it finish.
        l.showOverviewMode(true);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(watcher.isStateTransitioning());
        TestDevice.idle(300);
        assertFalse(watcher.isStateTransitioning());
        // The margin becomes 1.4 times the baseline, truncated to int: 50 gives 70, and 33 gives
        // 46 because 46.2 is cut down.
        assertEquals((int) (1.4f * normalMargin), ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).bottomMargin);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        panel.setVisibility(View.VISIBLE);
        // Page 0, the custom content page, is made current before the back press, so leaving the
        // overview lands on it.
        ws.setCurrentPage(0);
        TestDevice.back(l);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(normalMargin, ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).bottomMargin);
        // On the custom (Q-memo+) page at its start the indicator is hidden; a swipe to the next page shows it.
        assertEquals(View.GONE, indicator.getVisibility());
        TestDevice.closeInitialGuide(l);
        // The finger moves from 90% to 10% of the width, right to left, which advances one page,
        // here from 0 to 1.
        swipe(l, 0.9f, 0.1f);
        assertEquals(1, ws.getCurrentPage());
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    /** A finger across the middle of the pages, from and to those fractions of their width; the scroll ends. */
    private static void swipe(Launcher l, float from, float to) {
        Workspace ws = l.getWorkspace();
        float y = ws.getHeight() / 2f;
        // Down, a move to the midpoint, a move to the end, then up. On a 1080-wide workspace, 0.9
        // → 0.1 gives x = 972, 540 and 108.
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, from * ws.getWidth(), y);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, (from + to) / 2 * ws.getWidth(), y);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, to * ws.getWidth(), y);
        TestDevice.touch(l, MotionEvent.ACTION_UP, to * ws.getWidth(), y);
        settle(ws);
    }

    private static void settle(Workspace ws) {
        // A second of idle, then computeScroll is run twice by hand. This settles the page the
        // fling stopped on as the current page before the callers read getCurrentPage.
        TestDevice.idle(1000);
        ws.computeScroll();
        ws.computeScroll();
    }

    @Test
    public void withTheQMemoPanelTheHomeStartsAndReturnsOnTheFirstDesktopPage() throws Exception {
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.Main");
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Workspace ws = l.getWorkspace();
        View indicator = l.findViewById(R.id.page_indicator);
        // With the custom page present, the home starts on index 1, the first desktop page, not on
        // index 0.
        assertEquals(1, ws.getCurrentPage());
        // The Camera item is expected in TestDevice.items' entry "0,3:Camera" on page 1.
        assertTrue(TestDevice.items(TestDevice.page(l, 1)).contains("0,3:Camera"));
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // The panel lies to the left: a swipe to the right shows it, without the indicator.
        swipe(l, 0.1f, 0.9f);
        assertEquals(0, ws.getCurrentPage());
        assertEquals(Workspace.CUSTOM_CONTENT_SCREEN_ID, ws.getScreenIdForPageIndex(0));
        assertEquals(View.GONE, indicator.getVisibility());
        // Back from the custom page, once the scroll settles, returns to page 1 and shows the
        // indicator again.
        TestDevice.back(l);
        settle(ws);
        assertEquals(1, ws.getCurrentPage());
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    /** In the overview, which a long press on a page marker opens, a tap on another marker selects its page. */
    private static void tapAMarkerInTheOverview() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        ViewGroup indicator = l.findViewById(R.id.page_indicator);
        // A long press on the first marker, then a lift at its centre, opens the overview, and the
        // 500 ms idle lets it finish.
        TestDevice.longPress(l, indicator.getChildAt(0));
        int[] c = TestDevice.center(l, indicator.getChildAt(0));
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        TestDevice.idle(500);
        assertEquals(Workspace.State.OVERVIEW, l.getWorkspace().getState());

        c = TestDevice.center(l, indicator.getChildAt(1));
        // The second marker's centre must lie above the drag layer's bottom edge, so that the
        // touch lands inside the layout.
        assertTrue(c[1] < l.getDragLayer().getHeight());
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, c[0], c[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        settle(l.getWorkspace());
        assertEquals(1, l.getWorkspace().getCurrentPage());
        // After the tap the launcher stays in the overview: the grid panel stays GONE and the
        // overview panel stays VISIBLE.
        assertEquals(View.GONE, l.findViewById(R.id.dynamic_grid_panel).getVisibility());
        assertEquals(View.VISIBLE, l.findViewById(R.id.overview_panel).getVisibility());
    }

    @Test
    public void inTheOverviewATapOnAPageMarkerSelectsItsPage() throws Exception {
        tapAMarkerInTheOverview();
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void onATabletToo() throws Exception {
        tapAMarkerInTheOverview();
    }

    @Test
    public void inTheOverviewAPagesFocusSelectsItOnceAndMoveActionsReorderThePages() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.talkBack(l);
        Workspace ws = l.getWorkspace();
        l.showOverviewMode(false);
        View first = ws.getChildAt(0);
        View second = ws.getChildAt(1);

        // Accessibility focus on the second page makes it current. The focus on the first page
        // right after it is ignored, and only once 250 ms have passed does the same focus select
        // page 0.
        second.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        assertEquals(1, ws.getCurrentPage());
        first.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        assertEquals(1, ws.getCurrentPage());
        TestDevice.idle(250);
        first.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        assertEquals(0, ws.getCurrentPage());
        assertTrue(first.isAccessibilityFocused());
        // Other actions, such as the focus moving on, take the default handling.
        first.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        assertFalse(first.isAccessibilityFocused());

        // Copied, because getScreenOrder is read again after the move and compared with this
        // snapshot.
        List<Long> order = new ArrayList<>(ws.getScreenOrder());
        // Moving the first page forwards swaps it into index 1, and its screen id moves to
        // position 1 of the order with it.
        assertTrue(first.performAccessibilityAction(R.id.action_move_screen_forwards, null));
        assertSame(first, ws.getChildAt(1));
        assertEquals(order.get(0), ws.getScreenOrder().get(1));
        // After the model reloads, the page now at index 1 still holds Camera, so the new order
        // outlives a reload.
        l.getModel().forceReload();
        assertTrue(TestDevice.items((CellLayout) ws.getChildAt(1)).contains("0,3:Camera"));

        // Moving the same page backwards must give back exactly the original screen order.
        assertTrue(ws.getChildAt(1).performAccessibilityAction(R.id.action_move_screen_backwards, null));
        assertEquals(order, ws.getScreenOrder());
    }
}
