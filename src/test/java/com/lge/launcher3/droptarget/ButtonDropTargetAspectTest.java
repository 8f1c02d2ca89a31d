/*
 * Drives whole touch gestures on a home screen to check the drop-target bar. A long press on an
 * icon shows the bar, and moving over a target lights it up: the target's label is blanked and the
 * drag view dims to 0.6. Releasing there acts on the item. moveTo feeds move events, and dragView
 * reads the drag view as the drag layer's topmost child. Each test idles the main looper for a
 * second after the drop so that the animation and its result finish before anything is asserted.
 */
package com.lge.launcher3.droptarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.DragView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.util.LGUserLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ButtonDropTargetAspectTest {

    /**
     * Sends one move event at a drag-layer point; it only drags if an earlier longPress started a
     * drag.
     */
    private static void moveTo(Launcher l, int[] at) {
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, at[0], at[1]);
    }

    /**
     * Takes the drag layer's last child as the drag view, and returns null when that child is
     * anything else.
     */
    private static DragView dragView(Launcher l) {
        View top = l.getDragLayer().getChildAt(l.getDragLayer().getChildCount() - 1);
        return top instanceof DragView ? (DragView) top : null;
    }

    /**
     * While the drag is over Remove, the label is blanked and the drag view dims; 200px lower both
     * are undone. A drop on Remove deletes the item from page 0 and from sBgItemsIdMap, hides the
     * bar only after the fly-in, restores the label and writes a trash-can user log.
     */
    @Test
    public void anAppOverRemoveLightsItUpAndDroppedThereLeavesTheHomeScreen() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        View camera = TestDevice.find(TestDevice.page(l, 0), "Camera");
        ItemInfo info = (ItemInfo) camera.getTag();
        TextView remove = l.findViewById(R.id.delete_target_text);

        TestDevice.longPress(l, camera);
        int[] onRemove = TestDevice.center(l, remove);
        View bar = l.findViewById(R.id.drag_target_bar);
        // The bar is fully opaque as soon as the long press starts the drag.
        assertEquals(1f, bar.getAlpha(), 0f);
        moveTo(l, onRemove);
        assertEquals("", remove.getText().toString());
        assertEquals(0.6f, dragView(l).getAlpha(), 0f);
        moveTo(l, new int[] { onRemove[0], onRemove[1] + 200 });
        assertEquals(1f, dragView(l).getAlpha(), 0f);

        moveTo(l, onRemove);
        TestDevice.touch(l, MotionEvent.ACTION_UP, onRemove[0], onRemove[1]);
        // The bar stays until the item has flown into the target.
        assertEquals(1f, bar.getAlpha(), 0f);
        // One second of looper time lets the fly-in animation and the removal that follows it
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestDevice.find(TestDevice.page(l, 0), "Camera"));
        assertNull(LauncherModel.sBgItemsIdMap.get(info.id));
        assertEquals(0f, bar.getAlpha(), 0f);
        assertEquals("Remove", remove.getText().toString());
        assertTrue(ShadowLog.getLogsForTag(LGUserLog.TAG).stream()
                .anyMatch(log -> log.msg.endsWith("Home_RemoveItemByTrashCan")));
    }

    /**
     * The email icon starts closer to the bar's bottom than a tenth of an inch, so reaching the
     * bar is not enough. Cancel lights up only once the drag has moved more than that distance
     * from its start.
     */
    @Test
    public void aTargetTakesNothingUntilTheDragHasGoneATenthOfAnInch() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        l.getWorkspace().setCurrentPage(1);
        View email = TestDevice.find(TestDevice.page(l, 1), "Email");
        TextView cancel = l.findViewById(R.id.cancel_target_text);
        int[] start = TestDevice.center(l, email);
        // A tenth of an inch in pixels from the horizontal density; at 160 xdpi this is 16px.
        int tenthOfAnInch = (int) (l.getResources().getDisplayMetrics().xdpi * 0.1f);
        int barBottom = l.findViewById(R.id.drag_target_bar).getBottom();
        // Precondition of the test: otherwise the first move would already be past the threshold.
        assertTrue(start[1] - barBottom < tenthOfAnInch);

        TestDevice.longPress(l, email);
        // One pixel above the bar's bottom is over Cancel but still under the threshold, so the
        // label and the alpha stay unchanged.
        moveTo(l, new int[] { start[0], barBottom - 1 });
        assertEquals("Cancel", cancel.getText().toString());
        assertEquals(1f, dragView(l).getAlpha(), 0f);
        // One pixel beyond the threshold, Cancel takes the drag.
        moveTo(l, new int[] { start[0], start[1] - tenthOfAnInch - 1 });
        assertEquals("", cancel.getText().toString());
        assertEquals(0.6f, dragView(l).getAlpha(), 0f);

        // Dropped on cancel, the item stays where it was.
        TestDevice.touch(l, MotionEvent.ACTION_UP, start[0], start[1] - tenthOfAnInch - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, email.getVisibility());
        assertTrue(TestDevice.items(TestDevice.page(l, 1)).contains("0,0:Email"));
    }

    /**
     * Dropping an app on Uninstall starts an ACTION_DELETE activity for the app's package, and the
     * icon is still visible on the page.
     */
    @Test
    public void anAppDroppedOnUninstallIsOfferedForUninstalling() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        View camera = TestDevice.find(TestDevice.page(l, 0), "Camera");

        TestDevice.longPress(l, camera);
        int[] onUninstall = TestDevice.center(l, l.findViewById(R.id.uninstall_target_text));
        moveTo(l, onUninstall);
        TestDevice.touch(l, MotionEvent.ACTION_UP, onUninstall[0], onUninstall[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent uninstall = shadowOf(l).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.android.camera2", uninstall.getDataString());
        assertEquals(View.VISIBLE, camera.getVisibility());
    }
}
