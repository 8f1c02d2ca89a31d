/*
 * Drives the workspace through touch, drag and state scenarios on a started launcher. These
 * include dropping on the all-apps icon to enter uninstall mode, the widget list and where its
 * widgets land, drops on a full page, page arithmetic with custom and extra empty pages, and
 * wallpaper offsets. They also include overscroll and snapping, touch slop and swipe angle,
 * double-tap screen-off, drag grid feedback, spoken announcements, a default page moved by an
 * operator widget, grid resizing and the page indicator. Helpers build motion events, taps and
 * drags and read an item's saved row. Two Robolectric shadows record wallpaper offsets and turn
 * sleep into non-interactive. tearDown resets uninstall mode and the extension manager, whose
 * state outlives one activity.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DropTarget;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.PagedView;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.widget.PendingAddWidgetInfo;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.concierge.ConciergeBoardMngr;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGHomeFeature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceJobsTest {

    @After
    public void tearDown() {
        // Without this, a test that fails inside uninstall mode would leave the mode on for the
        // next test.
        UninstallModeManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        ConciergeBoardMngr.onDestroyHost();
    }

    /**
     * Down time is fixed at 0 and only the event time changes, so a down, move and up sent in
     * order read as one gesture with the given spacing.
     */
    private static MotionEvent ev(int action, long time, float x, float y) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    @Test
    public void anAppDroppedOnTheAllAppsIconEntersUninstallModeAndGoesBackTheBackKeyEndsIt() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        Workspace ws = l.getWorkspace();
        UninstallModeManager manager = UninstallModeManager.getInstance(l);
        assertEquals(View.VISIBLE, l.getAllAppsButton().getVisibility());
        // A folder is refused and goes back.
        TestDevice.dropOnAllApps(l, TestDevice.tools(l));
        assertFalse(manager.isInUninstallMode());
        assertEquals(Workspace.State.NORMAL, ws.getState());
        // The very same FolderIcon is back on page 0, so the refused folder was put back rather
        // than rebuilt.
        assertSame(TestDevice.tools(l), TestDevice.find(TestDevice.page(l, 0), "folder Tools"));

        View camera = TestDevice.find(TestDevice.page(l, 0), "Camera");
        // A snapshot of page 0's items before the drop, because entering uninstall mode must leave
        // them where they are.
        List<String> items = TestDevice.items(TestDevice.page(l, 0));
        TestDevice.dropOnAllApps(l, camera);
        assertTrue(manager.isInUninstallMode());
        // In uninstall mode every page shows a full background and the cross-hair grid, not only
        // the current page.
        for (int i = 0; i < ws.getChildCount(); i++) {
            assertEquals(1f, CellLayout.ajc$get$mBackgroundAlpha(TestDevice.page(l, i)), 0f);
            assertTrue(CellLayout.ajc$get$mCrossHairsGrid(TestDevice.page(l, i)).visible());
        }
        // The dropped app is marked by activation and stays visible in its cell.
        assertTrue(camera.isActivated());
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(items, TestDevice.items(TestDevice.page(l, 0)));

        // Back leaves the mode, clears the page background and removes the mark.
        TestDevice.back(l);
        assertFalse(manager.isInUninstallMode());
        assertEquals(Workspace.State.NORMAL, ws.getState());
        assertEquals(0f, CellLayout.ajc$get$mBackgroundAlpha(TestDevice.page(l, 0)), 0f);
        assertFalse(camera.isActivated());

        // An app from a folder goes back into it.
        ShortcutInfo inFolder = TestDevice.tools(l).getFolderInfo().contents.get(0);
        // Drops the first view of the opened folder; the shortcut must stay in the folder's
        // contents rather than move to a page.
        TestDevice.dropOnAllApps(l, TestDevice.folderPage(TestDevice.openTools(l)).getShortcutsAndWidgets().getChildAt(0));
        assertTrue(manager.isInUninstallMode());
        assertTrue(TestDevice.tools(l).getFolderInfo().contents.contains(inFolder));
        // Its view, made anew in the folder, takes the mark.
        assertTrue(TestDevice.folderPage(TestDevice.tools(l).getFolder()).getShortcutsAndWidgets().getChildAt(0).isActivated());
        TestDevice.back(l);
    }

    @Test
    public void aDropOutsideTheAllAppsIconOnlyLeavesSpringLoadedMode() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        DropTarget.DragObject d = ws.beginDragShared(TestDevice.find(TestDevice.page(l, 0), "Camera"));
        assertEquals(Workspace.State.SPRING_LOADED, ws.getState());
        ws.onDropCompleted(ws, d, false, true);
        TestDevice.idle(500);
        assertFalse(UninstallModeManager.getInstance(l).isInUninstallMode());
        assertEquals(Workspace.State.NORMAL, ws.getState());
        assertEquals(Launcher.State.WORKSPACE, l.getState());
    }

    /** The item view added last to the page. */
    private static View last(CellLayout page) {
        // The last child is the one added last; on an empty page the index is -1 and getChildAt
        // gives null.
        return page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1);
    }

    /** The widget's saved place: "container/screen cellX,cellY spanXxspanY". */
    private static String saved(Launcher l, ItemInfo item) {
        // Reads every column of the item's row by id and joins them as described above; for
        // example, a 4 by 3 widget at 0,0 on the desktop gives "-100/<screen> 0,0 4x3".
        try (Cursor c = l.getContentResolver().query(LauncherSettings.Favorites.getContentUri(item.id), null, null, null, null)) {
            c.moveToFirst();
            return c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER)) + "/"
                    + c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN)) + " "
                    + c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX)) + ","
                    + c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY)) + " "
                    + c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX)) + "x"
                    + c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY));
        }
    }

    private static void tap(Launcher l, View v) {
        // Sends a down and an up at the view's centre and then drains the queue, so the click
        // handler runs before the caller checks anything.
        int[] c = TestDevice.center(l, v);
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, c[0], c[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        TestDevice.idle();
    }

    /** Opens the widget list from the overview panel; returns its items. */
    private static ViewGroup openWidgetList(Launcher l) {
        ((ViewGroup) l.findViewById(com.lge.launcher3.R.id.page_indicator)).getChildAt(0).performLongClick();
        // Lets the overview, opened by long-pressing the first indicator marker, appear before its
        // widget button is tapped.
        TestDevice.idle();
        tap(l, l.findViewById(com.lge.launcher3.R.id.widget_button));
        return l.findViewById(com.lge.launcher3.R.id.widgets_list_view);
    }

    @Test
    public void theBackKeyClosesTheWidgetListWithTheOverviewAndAnIconStartsItsApp() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        openWidgetList(l);
        View widgets = l.findViewById(com.lge.launcher3.R.id.widgets_view);
        assertEquals(View.VISIBLE, widgets.getVisibility());

        // Back closes the widget list and the overview in one step, so the workspace is NORMAL
        // afterwards.
        TestDevice.back(l);
        assertEquals(View.GONE, widgets.getVisibility());
        assertEquals(Workspace.State.NORMAL, l.getWorkspace().getState());
        // A tap afterwards must start the app, which shows that touch handling is back to normal.
        TestDevice.tap(l, TestDevice.find(TestDevice.page(l, 0), "Camera"));
        assertEquals(new ComponentName("com.android.camera2", "com.android.camera.CameraLauncher"),
                shadowOf(l).getNextStartedActivity().getComponent());
    }

    /** Long-presses the item and lets it go at the point of the drag layer. */
    private static void dragTo(Launcher l, View item, int x, int y) {
        // The long press starts the drag, the move and the up at one point drop it there, and the
        // 500 ms idle lets the drop finish.
        TestDevice.longPress(l, item);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, x, y);
        TestDevice.touch(l, MotionEvent.ACTION_UP, x, y);
        TestDevice.idle(500);
    }

    @Test
    public void aWidgetFromTheWidgetListLandsWhereItFitsElseOnTheExtraEmptyPageWhichScrollsIntoView() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Workspace ws = l.getWorkspace();
        CellLayout first = TestDevice.page(l, 0);
        // The widget sizes below are multiples of the cell size, so the spans are known: going by
        // the saved rows, 20 cell widths by 2.5 cell heights becomes 4x3 and 100 by 100 becomes
        // 2x2.
        int cw = first.getCellWidth();
        int ch = first.getCellHeight();
        // A downloaded app's four by three widget, an updated system app's small one, a system app's.
        AppWidgetProviderInfo news = TestDevice.installWidget(new ComponentName("com.example.news", "com.example.news.Widget"),
                20 * cw, 2 * ch + ch / 2);
        // The labels set here are the ones the list shows, in the order checked below.
        news.providerInfo.nonLocalizedLabel = "News";
        AppWidgetProviderInfo clock = TestDevice.installWidget(new ComponentName("com.example.clock", "com.example.clock.Widget"),
                100, 100);
        clock.providerInfo.nonLocalizedLabel = "Clock";
        // Together with the flag assertions below: an app without FLAG_SYSTEM counts as downloaded
        // whether or not it was updated, while a system app gets 0 even when updated.
        clock.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        AppWidgetProviderInfo weather = TestDevice.installWidget(new ComponentName("android", "android.Weather"), 100, 100);
        weather.providerInfo.nonLocalizedLabel = "Weather";
        weather.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

        ViewGroup list = openWidgetList(l);
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList("News", "Clock", "Weather"), Arrays.asList(TestDevice.label(list.getChildAt(0)),
                TestDevice.label(list.getChildAt(1)), TestDevice.label(list.getChildAt(2))));
        // Each list item's tag is the pending add info whose flags come from the provider's
        // application flags.
        assertEquals(PendingAddWidgetInfo.DOWNLOADED_FLAG, ((PendingAddWidgetInfo) list.getChildAt(0).getTag()).flags);
        assertEquals(PendingAddWidgetInfo.DOWNLOADED_FLAG | PendingAddWidgetInfo.UPDATED_SYSTEM_APP_FLAG,
                ((PendingAddWidgetInfo) list.getChildAt(1).getTag()).flags);
        assertEquals(0, ((PendingAddWidgetInfo) list.getChildAt(2).getTag()).flags);

        // News over the first page's free rows: bound and saved there.
        dragTo(l, list.getChildAt(0), 2 * cw, ch);
        ItemInfo added = (ItemInfo) last(first).getTag();
        // The widget was bound and saved at 0,0 on page 0's screen with the full 4x3 span.
        assertEquals("-100/" + ws.getScreenIdForPageIndex(0) + " 0,0 4x3", saved(l, added));
        // Still two pages, so the drop used an existing page and no new one.
        assertEquals(2, ws.getChildCount());

        // Clock over the full first page: it goes to the extra empty page, which is kept and shown.
        list = openWidgetList(l);
        dragTo(l, list.getChildAt(1), 2 * cw, ch);
        assertEquals(3, ws.getChildCount());
        // Index 2 is the new third page, and the scroll moves there.
        assertEquals(2, ws.getNextPage());
        assertEquals(Workspace.State.NORMAL, ws.getState());
        long screen = ws.getScreenIdForPageIndex(2);
        // The extra page was kept with a real, non-negative screen id, and the clock's row is
        // saved there.
        assertTrue(screen >= 0);
        added = (ItemInfo) last(TestDevice.page(l, 2)).getTag();
        assertEquals("-100/" + screen + " 0,0 2x2", saved(l, added));
    }

    @Test
    public void anIconDroppedOnAnOccupiedSpotOfAFullPageGoesBack() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        CellLayout first = TestDevice.page(l, 0);
        // A widget as large as the grid fills a new page, which comes into view.
        TestDevice.addWidget(l, new ComponentName("com.example.news", "com.example.news.Widget"),
                20 * first.getCellWidth(), 20 * first.getCellHeight());
        // A widget the size of the whole grid cannot share a page, so it lands on a new page at
        // index 2, which is scrolled to.
        assertEquals(2, l.getWorkspace().getNextPage());

        CellLayout dock = l.getHotseat().getLayout();
        // The drop point is the centre of cell 1,1 of the full page, which the widget occupies, so
        // the drop is refused.
        dragTo(l, TestDevice.find(dock, "Dialer"), first.getCellWidth() * 3 / 2, first.getCellHeight() * 3 / 2);
        assertEquals(1, TestDevice.page(l, 2).getShortcutsAndWidgets().getChildCount());
        // The dock order is unchanged, so Dialer went back to 0,0 and nothing else moved.
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Contacts", "2,0:Messaging", "3,0:Browser"), TestDevice.items(dock));
    }

    @Test
    public void pageArithmeticLeavesOutTheCustomAndExtraEmptyPages() throws Exception {
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.Main");
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        // Screen 999 is appended as a third desktop page, and an extra empty page follows it.
        ws.insertNewWorkspaceScreen(999, ws.getChildCount());
        ws.addExtraEmptyScreen();
        // custom, three desktop pages, extra empty
        assertTrue(ws.hasCustomContent());
        assertEquals(5, ws.getChildCount());
        // Five children minus the custom page and the extra empty page leaves 3.
        assertEquals(3, ws.getNumScreensExcludingEmptyAndCustom());
        for (int i = 1; i <= 3; i++) {
            // With the custom page at child 0, child i maps to counted index i - 1.
            assertEquals(i - 1, ws.indexOfChildExcludingEmptyAndCustom(TestDevice.page(l, i)));
        }
        // The extra empty page at index 4 is described as a new page, not by a page number.
        assertEquals("New page", ws.getPageDescription(4));
        // Three counted screens span (3 - 1) / max(3, 2) of the wallpaper.
        assertEquals(2f / 3f, ws.getWallpaperOffset().getMaxOffset(), 1e-6);
    }

    /** The wallpaper service as the device takes its offsets: the last ones, their window and thread. */
    @Implements(WallpaperManager.class)
    public static class OffsetWallpaperManager extends ShadowWallpaperManager {
        /**
         * The fields are volatile because the offsets are written on the executor's thread and
         * read on the test thread.
         */
        volatile IBinder mWindow;
        /**
         * -1 until the first call, so a stale value can be told apart from a real offset.
         */
        volatile float mOffsetX = -1;
        volatile String mThread;

        @Implementation
        protected void setWallpaperOffsets(IBinder windowToken, float xOffset, float yOffset) {
            mWindow = windowToken;
            mOffsetX = xOffset;
            // The calling thread's name lets the test check that the call came from a thread other
            // than its own.
            mThread = Thread.currentThread().getName();
        }
    }

    @Test
    @Config(shadows = OffsetWallpaperManager.class)
    public void aSwipeMovesTheWallpaperFromABackgroundExecutor() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Workspace ws = l.getWorkspace();
        int[] c = TestDevice.center(l, ws);
        for (int i = 0; i <= 4; i++) {
            // Five points, each a third of the half-width further left; for example, a centre at
            // 540 moves in steps of 180 down to -180. The 16 ms idles space the points like
            // frames.
            TestDevice.touch(l, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, c[0] - i * c[0] / 3f, c[1]);
            TestDevice.idle(16);
        }
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0] - 4 * c[0] / 3f, c[1]);
        // Two seconds let the fling's scroller finish, and the two computeScroll calls apply its
        // final position so the current page updates.
        TestDevice.idle(2000);
        ws.computeScroll();
        ws.computeScroll();
        assertEquals(1, ws.getCurrentPage());
        // Waiting on an empty task on the same executor gives the queued offset update time to run
        // before the shadow is read.
        ws.getWallpaperOffset().mExecutorService.submit(() -> { }).get();
        OffsetWallpaperManager wallpaper = Shadow.extract(WallpaperManager.getInstance(l));
        assertSame(ws.getWindowToken(), wallpaper.mWindow);
        // Two pages, no live wallpaper: the last page sits at 1 / 3 of the wallpaper.
        assertEquals(1f / 3f, wallpaper.mOffsetX, 1e-6);
        assertFalse(Thread.currentThread().getName().equals(wallpaper.mThread));
    }

    @Test
    public void scrollingPastTheFirstPageIsDampedAndASnapLandsOnThePage() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        // Scrolling 200 px before page 0 stops between -200 and 0, so the overscroll is damped
        // rather than followed one to one.
        ws.scrollTo(-200, 0);
        assertTrue(ws.getScrollX() < 0);
        assertTrue(ws.getScrollX() > -200);

        // Velocity 5000 snaps to page 1; the next page is set at once, while the current page
        // changes only after the scroll completes.
        ws.snapToPageWithVelocity(1, 5000);
        assertEquals(1, ws.getNextPage());
        TestDevice.idle(2000);
        ws.computeScroll();
        ws.computeScroll();
        assertEquals(1, ws.getCurrentPage());
        // Once settled, scrollX equals page 1's scroll exactly, with no leftover offset.
        assertEquals(ws.getScrollForPage(1), ws.getScrollX());
    }

    @Test
    public void aPageScrollStartsOnlyPastTheSlopAndWithinTheSwipeAngle() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        // The paging slop is read from the view; in NORMAL state it is scaled by the ratio
        // asserted below.
        int slop = PagedView.ajc$get$mTouchSlop(ws);
        float x = 100;
        float y = 300;
        // In NORMAL state the reduced slop ratio applies: half the paging slop is enough.
        assertTrue(PagedView.sTouchSlopRatio < 1f);
        ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, 0, x, y));
        // Moving slop / 2 + 1 px sideways exceeds the reduced slop, so the move is intercepted;
        // for example, a slop of 16 needs 9 px.
        assertTrue(ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_MOVE, 10, x + slop / 2f + 1, y)));
        ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_UP, 20, x + slop / 2f + 1, y));

        // With a touch-complete listener, a downward swipe of about 40 degrees does not page.
        l.getDragLayer().setTouchCompleteListener((v, e) -> false);
        ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, 30, x, y));
        // Moving 2 slop right and 1.7 slop down is about 40 degrees below horizontal, since
        // atan(1.7 / 2) is about 40.4, and with the listener set that is not a page swipe.
        assertFalse(ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_MOVE, 40, x + 2 * slop, y + 1.7f * slop)));
        ws.onInterceptTouchEvent(ev(MotionEvent.ACTION_UP, 50, x, y));
        // Clearing the listener restores the default swipe handling for later events.
        l.getDragLayer().setTouchCompleteListener(null);

        // The prediction of the touch stays inside the viewport.
        float predicted = ws.getPredictionX(ev(MotionEvent.ACTION_MOVE, 60, ws.getViewportWidth() * 2f, y));
        assertEquals(ws.getViewportWidth(), predicted, 0f);
    }

    /** The power service's screen-off call, as the device takes it. */
    @Implements(PowerManager.class)
    public static class SleepingPowerManager extends ShadowPowerManager {
        @Implementation
        protected void goToSleep(long time) {
            // Instead of a real sleep, the power service becomes non-interactive, which the test
            // then reads with isInteractive.
            setIsInteractive(false);
        }
    }

    private static void doubleTap(Launcher l, float x, float y) {
        // Two down-up pairs 150 ms apart, each lasting 50 ms, at one point; 500 ms of idle lets
        // the double-tap detection finish and act.
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        TestDevice.idle(500);
    }

    @Test
    @Config(shadows = SleepingPowerManager.class)
    public void knockOffADoubleTapOnAnEmptyAreaTurnsTheScreenOffOnlyInNormalState() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        PowerManager pm = l.getSystemService(PowerManager.class);
        shadowOf(pm).setIsInteractive(true);
        CellLayout cl = TestDevice.page(l, 0);
        // The bottom-right cell must be empty, so that the taps fall on an empty area rather than
        // an item.
        int x = cl.getCountX() - 1;
        int y = cl.getCountY() - 1;
        assertFalse(cl.isOccupied(x, y));
        // The centre of cell x, y in the launcher's coordinates; for example, x 3 with 100 px
        // cells gives the left padding plus 350.
        float tapX = cl.getPaddingLeft() + (x + 0.5f) * cl.getCellWidth();
        float tapY = cl.getTop() + cl.getPaddingTop() + (y + 0.5f) * cl.getCellHeight();

        // In the overview the double tap is ignored, so the screen stays interactive.
        l.showOverviewMode(false);
        doubleTap(l, tapX, tapY);
        assertTrue(pm.isInteractive());

        // Back returns to normal state, where the same double tap turns the screen off.
        TestDevice.back(l);
        doubleTap(l, tapX, tapY);
        assertFalse(pm.isInteractive());
    }

    @Test
    public void aDragShowsTheGridAndTheDropCellAndLeavingClearsIt() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        CellLayout cl = TestDevice.page(l, 0);
        DropTarget.DragObject d = ws.beginDragShared(TestDevice.find(cl, "Camera"));
        ws.onDragEnter(d);
        // 300 ms lets the grid fade in before its visibility is checked.
        TestDevice.idle(300);
        assertTrue(CellLayout.ajc$get$mCrossHairsGrid(cl).visible());
        // The drag point is the centre of cell 0,0, measured inside the padding.
        d.x = cl.getPaddingLeft() + cl.getCellWidth() / 2;
        d.y = cl.getPaddingTop() + cl.getCellHeight() / 2;
        ws.onDragOver(d);
        Rect rect = CellLayout.ajc$get$mDragCellRect(cl);
        // The drag cell rect covers exactly cell 0,0, starting at the padding.
        assertEquals(new Rect(cl.getPaddingLeft(), cl.getPaddingTop(), cl.getPaddingLeft() + cl.getCellWidth(),
                cl.getPaddingTop() + cl.getCellHeight()), rect);
        ws.onDragExit(d);
        // Exiting clears the rect at once, while the grid fades out over the next 300 ms.
        assertNull(CellLayout.ajc$get$mDragCellRect(cl));
        TestDevice.idle(300);
        assertFalse(CellLayout.ajc$get$mCrossHairsGrid(cl).visible());
    }

    @Test
    public void talkBackAnnouncesThePageAndCellOnDragEnterAndMovedOnDragExit() throws Exception {
        Launcher l = TestDevice.startHome();
        // Turns accessibility speech on for the launcher and returns the shadow that records what
        // is announced.
        ShadowAccessibilityManager am = TestDevice.talkBack(l);
        Workspace ws = l.getWorkspace();
        CellLayout cl = TestDevice.page(l, 0);
        DropTarget.DragObject d = ws.beginDragShared(TestDevice.find(cl, "Camera"));
        // 1.5 cell widths right and half a cell down is the centre of cell 1,0, which is announced
        // as column 2, row 1.
        d.x = cl.getPaddingLeft() + cl.getCellWidth() * 3 / 2;
        d.y = cl.getPaddingTop() + cl.getCellHeight() / 2;
        ws.onDragEnter(d);
        ws.onDragExit(d);
        List<String> said = TestDevice.announcements(am);
        // The pick-up enters the page over Camera's own cell first.
        assertEquals(Arrays.asList("Page 1 of 2,column 1, row 4", "Page 1 of 2,column 2, row 1", "Moved"), said);
    }

    @Test
    public void withDirectvModeTheDefaultPageShiftsPastTheDirectvWidgetsPage() throws Exception {
        // The operator property is overridden before the launcher starts, so the feature check
        // sees it from the first load.
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "ATT");
        // The widget's component is read from a string resource and installed as a 1 by 1
        // provider.
        AppWidgetProviderInfo directv = TestDevice.installWidget(ComponentName.unflattenFromString(
                RuntimeEnvironment.getApplication().getString(com.lge.launcher3.R.string.directv_widget_package_name)), 1, 1);
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        assertEquals(0, ws.mDefaultPage);
        int id = l.getAppWidgetHost().allocateAppWidgetId();
        AppWidgetManager.getInstance(l).bindAppWidgetIdIfAllowed(id, directv.provider);
        // completeAddAppWidget takes its cell and span from the launcher's pending add info, so
        // the place 0,4 with a 1x1 span is set there first.
        ItemInfo place = Launcher.ajc$get$mPendingAddInfo(l);
        place.cellX = 0;
        place.cellY = 4;
        place.spanX = place.spanY = 1;
        l.completeAddAppWidget(id, -100, ws.getScreenIdForPageIndex(0), null,
                LauncherAppWidgetProviderInfo.fromProviderInfo(directv));
        // With this widget on page 0, the default page moves past it to 1.
        assertEquals(1, ws.mDefaultPage);

        ws.moveToDefaultScreen(false);
        assertEquals(1, ws.getCurrentPage());
        ws.moveToDefaultScreen(true);
        // The current page is already the default, so the animated move starts no snap and
        // mNextPage stays INVALID_PAGE.
        assertEquals(PagedView.INVALID_PAGE, ws.mNextPage);

        CellLayout first = TestDevice.page(l, 0);
        // Removing the widget, the last view added to page 0, brings the default page back to 0.
        first.removeView(last(first));
        assertEquals(0, ws.mDefaultPage);
    }

    @Test
    public void theGridResizesKeepingItsItemsAndSpansAreClamped() throws Exception {
        Launcher l = TestDevice.startHome();
        CellLayout cl = TestDevice.page(l, 0);
        // Resizing to 5 columns and 6 rows keeps the existing items: 0,3 is still occupied, while
        // the new far corner 4,5 is free.
        cl.updateGridSize(5, 6);
        assertEquals(5, cl.getCountX());
        assertTrue(cl.isOccupied(0, 3));
        assertFalse(cl.isOccupied(4, 5));

        Rect clamped = new Rect();
        // A 7-cell span on a 5-wide grid is clamped, so the rect is only as wide as 5 spans.
        cl.cellToRect(0, 0, 7, 1, clamped);
        assertEquals(cl.cellSpansToSize(5, 1)[0], clamped.width());

        ItemInfo widget = new ItemInfo();
        widget.spanX = 6;
        widget.minSpanX = 2;
        // minSpanX 2 gives 4, while minSpanX 5 keeps the stored 6, so the result depends on the
        // minimum as well as the span.
        assertEquals(4, l.getWorkspace().getCurrentWidgetSpanX(widget));
        widget.minSpanX = 5;
        assertEquals(6, l.getWorkspace().getCurrentWidgetSpanX(widget));
    }

    @Test
    public void thePageIndicatorPicksPagesAndALongPressOpensTheOverview() throws Exception {
        Launcher l = TestDevice.startHome();
        Workspace ws = l.getWorkspace();
        PageIndicatorExtension indicator = l.findViewById(com.lge.launcher3.R.id.page_indicator);
        // The padding matches the resource dimension to within a pixel.
        assertEquals(l.getResources().getDimension(com.lge.launcher3.R.dimen.device_profile_pageIndicator_padding),
                indicator.getPaddingLeft(), 1f);
        // Clicking the second marker snaps the workspace to page 1.
        indicator.getChildAt(1).performClick();
        assertEquals(1, ws.getNextPage());
        // The picked page's marker is the opaque one.
        assertEquals(1f, indicator.getChildAt(1).getAlpha(), 0f);
        // The markers of pages that are not picked are drawn partly transparent.
        assertTrue(indicator.getChildAt(0).getAlpha() < 1f);

        LayerDrawable bg = (LayerDrawable) l.getDragLayer().getBackground();
        // The drag layer background's second layer is transparent in normal state and reaches
        // alpha 0x80 in the overview.
        assertEquals(0, bg.getDrawable(1).getAlpha());
        indicator.getChildAt(0).performLongClick();
        assertEquals(Workspace.State.OVERVIEW, ws.getState());
        assertEquals(1f, CellLayout.ajc$get$mBackgroundAlpha(TestDevice.page(l, 0)), 0f);
        assertEquals(0x80, bg.getDrawable(1).getAlpha());
        // The description names the overview state and then the page, counted from one, out of the
        // total.
        ws.snapToPage(0);
        assertEquals("Home screen preview,Page 1 of 2", indicator.getContentDescription().toString());
    }
}
