/*
 * Checks which drop targets the bar offers for an item, and when no bar appears. targetsFor
 * long-presses an item and reads the visibility of each target's parent in TARGETS order, one
 * letter or a dash each. It then lifts on the item's centre and idles, so the next call starts
 * with no drag. One test flags an installed app as a system app; the other covers safe mode and
 * the drawer home after a drop on All Apps.
 */
package com.lge.launcher3.droptarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchDropTargetBarAspectTest {

    /**
     * Order matters: index i of this array pairs with character i of "CRUD" in targetsFor.
     */
    private static final int[] TARGETS = { R.id.cancel_target_text, R.id.delete_target_text,
            R.id.uninstall_target_text, R.id.disable_target_text };

    /** Which targets show while the item is held: one letter each, C R U D, or '-'. */
    private static String targetsFor(Launcher l, View item) {
        TestDevice.longPress(l, item);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < TARGETS.length; i++) {
            // Visibility is read on the text view's parent, not on the text view itself.
            boolean visible = ((View) l.findViewById(TARGETS[i]).getParent()).getVisibility() == View.VISIBLE;
            shown.append(visible ? "CRUD".charAt(i) : '-');
        }
        int[] c = TestDevice.center(l, item);
        // Releasing on the item's own centre ends the drag where it began.
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown.toString();
    }

    @Test
    public void cancelAlwaysShowsAndAnAppThatCameWithTheSystemCanBeDisabled() throws Exception {
        // Radio is flagged FLAG_SYSTEM in the shadow package manager before the home screen
        // starts.
        TestDevice.installApp("com.lge.radio", "com.lge.radio.RadioPlayer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.lge.radio").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        CellLayout page1 = (CellLayout) l.getWorkspace().getPageAt(1);
        l.getWorkspace().setCurrentPage(1);
        TestDevice.idle();

        // A user app gets Cancel, Remove and Uninstall; the system app Radio gets Disable in place
        // of Uninstall.
        assertEquals("CRU-", targetsFor(l, TestDevice.find(page1, "Email")));
        assertEquals("CR-D", targetsFor(l, TestDevice.find(page1, "Radio")));
    }

    @Test
    public void thereIsNoBarInSafeModeNorInUninstallMode() throws Exception {
        // Safe mode is set before this start and cleared before the second one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSafeMode(true);
        Launcher safe = TestDevice.startHome();
        TestDevice.closeInitialGuide(safe);
        View bar = safe.findViewById(R.id.drag_target_bar);
        View camera = TestDevice.find((CellLayout) safe.getWorkspace().getPageAt(0), "Camera");
        TestDevice.longPress(safe, camera);
        assertEquals(0f, bar.getAlpha(), 0f);
        // Released where Remove would be, the item only moves to the page's top row.
        TestDevice.touch(safe, MotionEvent.ACTION_MOVE, 160, 20);
        TestDevice.touch(safe, MotionEvent.ACTION_UP, 160, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0 shows the item went to the workspace; the same view object shows it was moved, not
        // rebuilt.
        assertEquals(0, ((ItemInfo) camera.getTag()).cellY);
        assertSame(camera, TestDevice.find((CellLayout) safe.getWorkspace().getPageAt(0), "Camera"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSafeMode(false);
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        // After Camera is dropped on All Apps, long-pressing Gallery shows no bar; back is pressed
        // at the end.
        TestDevice.dropOnAllApps(l, TestDevice.find((CellLayout) l.getWorkspace().getPageAt(0), "Camera"));
        TestDevice.longPress(l, TestDevice.find((CellLayout) l.getWorkspace().getPageAt(0), "Gallery"));
        assertEquals(0f, l.findViewById(R.id.drag_target_bar).getAlpha(), 0f);
        TestDevice.back(l);
    }
}
