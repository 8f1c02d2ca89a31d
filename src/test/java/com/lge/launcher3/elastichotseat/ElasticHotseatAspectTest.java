/*
 * Checks the dock, whose column count follows its icons. Dragging an icon out opens a gap, then
 * the dock closes up; dragging one in opens a gap at the drop place; a cancel restores everything.
 * Each new order is written to the favorites provider. saved reads each dock item's row back
 * through the content resolver, and inDock turns an x in the dock into a drag-layer point on its
 * middle line. Other tests tap a dock icon's badge after a drag, probe findInsertArea and
 * performReorderForHotseat at set pixels, and check icon scaling on a narrow screen.
 */
package com.lge.launcher3.elastichotseat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings.Favorites;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.iconchange.IconChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElasticHotseatAspectTest {

    /** The dock's items in order, with the saved container, screen and cellX of each: "Dialer -101/0/0". */
    static List<String> saved(Launcher l) {
        List<String> rows = new ArrayList<>();
        CellLayout dock = l.getHotseat().getLayout();
        for (int i = 0; i < dock.getShortcutsAndWidgets().getChildCount(); i++) {
            ItemInfo item = (ItemInfo) dock.getShortcutsAndWidgets().getChildAt(i).getTag();
            // Each item's row is queried by id, so the values are what the provider stored, not
            // the in-memory item.
            try (Cursor c = l.getContentResolver().query(Favorites.getContentUri(item.id), null, null, null, null)) {
                c.moveToFirst();
                rows.add(item.title + " " + c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER)) + "/"
                        + c.getLong(c.getColumnIndexOrThrow(Favorites.SCREEN)) + "/"
                        + c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX)));
            }
        }
        return rows;
    }

    /** The point in the drag layer at x in the dock, halfway down it. */
    static int[] inDock(Launcher l, int x) {
        Rect r = new Rect();
        // Dock bounds in drag-layer coordinates, so the point matches the touch events sent to the
        // launcher.
        l.getDragLayer().getViewRectRelativeToSelf(l.getHotseat().getLayout(), r);
        return new int[] { r.left + x, r.centerY() };
    }

    @Test
    public void theDockFitsItsIconsOpensAGapForADragAndSavesTheNewOrder() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        CellLayout dock = l.getHotseat().getLayout();
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);
        BubbleTextView contacts = (BubbleTextView) TestDevice.find(dock, "Contacts");
        assertEquals(4, dock.getCountX());
        // Dock labels are transparent; once Contacts is on the page, its label colour changes.
        assertEquals(Color.TRANSPARENT, contacts.getCurrentTextColor());

        // Contacts out of the dock: a gap holds its place until the drag leaves the dock, then the dock closes up.
        TestDevice.longPress(l, contacts);
        // During the long press, Contacts' cell 1 stays empty as a gap.
        assertEquals(Arrays.asList("0,0:Dialer", "2,0:Messaging", "3,0:Browser"), TestDevice.items(dock));
        // One and a half cells on each axis: the centre of the page's cell 1,1.
        int[] cell = { page.getCellWidth() * 3 / 2, page.getCellHeight() * 3 / 2 };
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, cell[0], cell[1]);
        // Once the drag is over the page, the dock drops to three columns.
        assertEquals(3, dock.getCountX());
        TestDevice.touch(l, MotionEvent.ACTION_UP, cell[0], cell[1]);
        TestDevice.idle(500);
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Messaging", "2,0:Browser"), TestDevice.items(dock));
        assertTrue(TestDevice.items(page).contains("1,1:Contacts"));
        assertNotEquals(Color.TRANSPARENT, contacts.getCurrentTextColor());
        // Screen and cellX are both rewritten to each remaining item's new index.
        assertEquals(Arrays.asList("Dialer -101/0/0", "Messaging -101/1/1", "Browser -101/2/2"), saved(l));

        // Camera into the dock between Dialer and Messaging: the gap opens there and TalkBack tells the place.
        ShadowAccessibilityManager am = TestDevice.talkBack(l);
        TestDevice.longPress(l, TestDevice.find(page, "Camera"));
        // An x of one cell width is the border between Dialer and Messaging, so the gap opens at
        // index 1.
        int[] between = inDock(l, dock.getCellWidth());
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, between[0], between[1]);
        assertEquals(4, dock.getCountX());
        assertEquals(Arrays.asList("0,0:Dialer", "2,0:Messaging", "3,0:Browser"), TestDevice.items(dock));
        TestDevice.touch(l, MotionEvent.ACTION_UP, between[0], between[1]);
        TestDevice.idle(500);
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Camera", "2,0:Messaging", "3,0:Browser"), TestDevice.items(dock));
        assertEquals(Arrays.asList("Dialer -101/0/0", "Camera -101/1/1", "Messaging -101/2/2", "Browser -101/3/3"),
                saved(l));
        List<String> said = TestDevice.announcements(am);
        // The position is one-based: Camera's index 1 in a dock of four.
        assertTrue(said.toString(), said.contains("Camera,Moved to position 2 of 4"));

        // Messaging over the dock's first place, then the drag is cancelled: it goes back and nothing moves.
        TestDevice.longPress(l, TestDevice.find(dock, "Messaging"));
        // An x of 2px is at the dock's left edge, so the others shift right to open the first
        // slot.
        int[] first = inDock(l, 2);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, first[0], first[1]);
        assertEquals(Arrays.asList("1,0:Dialer", "2,0:Camera", "3,0:Browser"), TestDevice.items(dock));
        // A cancel instead of a lift: Messaging goes back to index 2 and the stored rows stay as
        // they were.
        TestDevice.touch(l, MotionEvent.ACTION_CANCEL, first[0], first[1]);
        TestDevice.idle(500);
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Camera", "2,0:Messaging", "3,0:Browser"), TestDevice.items(dock));
        assertEquals(Arrays.asList("Dialer -101/0/0", "Camera -101/1/1", "Messaging -101/2/2", "Browser -101/3/3"),
                saved(l));
        assertEquals(View.VISIBLE, TestDevice.find(dock, "Messaging").getVisibility());
    }

    /**
     * A drag released on Cancel leaves Dialer in place. A tap on its badge then starts
     * IconChangeActivity, and a tap on the icon's centre launches the dialer.
     */
    @Test
    public void afterALongPressATapOnADockIconsBadgeOpensTheIconChangeAndALaterTapLaunchesTheApp() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        BubbleTextView dialer = (BubbleTextView) TestDevice.find(l.getHotseat().getLayout(), "Dialer");
        int[] c = TestDevice.center(l, dialer);
        // Held, then let go over the Cancel target: Dialer goes back to its place, its badge showing.
        TestDevice.longPress(l, dialer);
        int[] cancel = TestDevice.center(l, l.findViewById(R.id.cancel_target_text));
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, cancel[0], cancel[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, cancel[0], cancel[1]);
        TestDevice.idle(500);
        assertEquals("0,0:Dialer", TestDevice.items(l.getHotseat().getLayout()).get(0));

        // The badge sits in the icon's top right corner; the dock's icons are drawn scaled.
        Rect r = new Rect();
        l.getDragLayer().getViewRectRelativeToSelf(dialer, r);
        // Width of the top drawable, the icon, which sits centred in the view.
        int iconWidth = dialer.getCompoundDrawables()[1].getBounds().width();
        // The right edge of the centred icon minus 2px, times the view's scale; a 100px view with
        // a 56px icon gives 76px before scaling.
        float x = r.left + dialer.getScaleX() * ((dialer.getWidth() + iconWidth) / 2f - 2);
        // Two pixels below the top padding, where the icon starts, also scaled.
        float y = r.top + dialer.getScaleY() * (dialer.getPaddingTop() + 2);
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, x, y);
        TestDevice.touch(l, MotionEvent.ACTION_UP, x, y);
        TestDevice.idle();
        assertEquals(IconChangeActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());

        TestDevice.touch(l, MotionEvent.ACTION_DOWN, c[0], c[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        TestDevice.idle();
        assertEquals("com.android.dialer", shadowOf(l).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anItemGoesInBeforeTheIconWhoseCentreItIsNotWellPastAndTheGapWidensItsSlot() throws Exception {
        Launcher l = TestDevice.startHome();
        CellLayout dock = l.getHotseat().getLayout();
        // Four icons on 320px: cells of 80px; a slot ends 56 * 0.55 = 30.8px past its icon's centre.
        assertEquals(80, dock.getCellWidth());
        // 69 stays in slot 0 and 70 goes to slot 1, just past Dialer's centre at 40; 310 is past
        // Browser's centre at 280, so it gives index 4, after the last icon.
        assertEquals(0, dock.findInsertArea(69, 10, null)[0]);
        assertEquals(1, dock.findInsertArea(70, 10, null)[0]);
        assertEquals(3, dock.findInsertArea(309, 10, null)[0]);
        assertArrayEquals(new int[] { 4, 0 }, dock.findInsertArea(310, 10, null));
        // The full dock opens no gap.
        assertEquals(-1, dock.performReorderForHotseat(1, 0, 1, 1, 1, 1, null, null, null, CellLayout.MODE_DRAG_OVER)[0]);
        assertEquals(4, dock.getCountX());

        // Three icons and the gap at 1: its slot grows by 80 - 2 * 30.8, and the later ones move on.
        dock.removeView(TestDevice.find(dock, "Browser"));
        // The gap at index 1 brings the dock back to four columns.
        assertArrayEquals(new int[] { 1, 0 },
                dock.performReorderForHotseat(1, 0, 1, 1, 1, 1, null, null, null, CellLayout.MODE_DRAG_OVER));
        assertEquals(4, dock.getCountX());
        // Slot 1 now ends at 168 and slot 3 at 328, about 18px past the plain edges of 150 and
        // 310, since 80 - 2 × 30.8 = 18.4.
        assertEquals(1, dock.findInsertArea(167, 10, null)[0]);
        assertEquals(2, dock.findInsertArea(168, 10, null)[0]);
        assertEquals(3, dock.findInsertArea(327, 10, null)[0]);
        // A widget gets no place in the dock.
        dock.cleanupVacantCell(false);
        // With the gap cleared, the widget probe gets -1 and the dock keeps three columns.
        assertEquals(-1, dock.performReorderForHotseat(0, 0, 1, 1, 1, 1, new AppWidgetHostView(l), null, null,
                CellLayout.MODE_DRAG_OVER)[0]);
        assertEquals(3, dock.getCountX());

        // The empty dock takes an item in its first slot wherever it is dropped.
        dock.removeAllViews();
        // With no icons, the dock keeps one column, so x = 300 still maps to slot 0.
        assertEquals(1, dock.getCountX());
        assertArrayEquals(new int[] { 0, 0 }, dock.findInsertArea(300, 10, null));
    }

    /**
     * On a 240dp-wide screen, 85% of a 60px cell is 51px, less than the 56px icon, so icons are
     * scaled by 51 / 56 ≈ 0.911; with 80px cells they keep full size.
     */
    @Test
    @Config(qualifiers = "w240dp")
    public void dockIconsTakeAtMost85PercentOfTheirCell() throws Exception {
        Launcher l = TestDevice.startHome();
        CellLayout dock = l.getHotseat().getLayout();
        View dialer = TestDevice.find(dock, "Dialer");
        // Four icons of 56px in cells of 60px are scaled to 51px, and so is the folder distance.
        assertEquals(60, dock.getCellWidth());
        float scale = 60 * 0.85f / 56;
        assertEquals(scale, dialer.getScaleX(), 1e-4f);
        // The folder-creation distance, 30.8px unscaled, shrinks by the same factor to about
        // 28.05px.
        assertEquals(56 * 0.55f * scale, dock.getMaxDistanceForFolderCreation(), 1e-3f);
        // Three icons in cells of 80px keep the hotseat's icon size.
        dock.removeView(TestDevice.find(dock, "Browser"));
        // With three icons the cells are 80px, and 85% of that is 68px, more than the 56px icon,
        // so nothing is scaled.
        assertEquals(80, dock.getCellWidth());
        assertEquals(1f, dialer.getScaleX(), 0f);
        assertEquals(56 * 0.55f, dock.getMaxDistanceForFolderCreation(), 1e-3f);
    }
}
