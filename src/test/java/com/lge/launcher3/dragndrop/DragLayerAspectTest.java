/*
 * Checks that the home screen's drag layer turns system drag events into shortcuts. The drag
 * helper builds one event at (100,100) with an intent clip, and file builds the intent that a
 * dragged file carries. The first test drops a file and a folder from a file manager. It expects a
 * view shortcut or a browse shortcut, a toast, and nothing added once storage is full. The second
 * test drags a launcher item in from outside and expects copies in free cells near the drop point.
 * Each test starts its own home screen, so the tests share no state.
 */
package com.lge.launcher3.dragndrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.DragEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragLayer;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DragLayerAspectTest {

    /**
     * Labelled as the file manager's source and typed as an intent, this description is reused for
     * both the drag start and the drops, so the layer sees the same source at both steps.
     */
    private static final ClipDescription FILE_MANAGER = new ClipDescription("FloatingActivity",
            new String[] { ClipDescription.MIMETYPE_TEXT_INTENT });

    /**
     * Returns what dispatchDragEvent returns, so at ACTION_DRAG_STARTED true means the layer
     * accepted the drag. With a null intent only the description is attached, as on a drag-start
     * event.
     */
    private static boolean drag(DragLayer layer, int action, Intent dropped) {
        DragEventBuilder event = DragEventBuilder.newBuilder().setAction(action).setX(100).setY(100)
                .setClipDescription(FILE_MANAGER);
        if (dropped != null) {
            event.setClipData(new ClipData(FILE_MANAGER, new ClipData.Item(dropped)));
        }
        return layer.dispatchDragEvent(event.build());
    }

    /**
     * The name travels as the shortcut name and the content URI as the stream extra; the test
     * expects the shortcut to open that URI with ACTION_VIEW.
     */
    private static Intent file(String name) {
        return new Intent().setType("application/pdf").putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://files/" + name));
    }

    @Test
    public void aFileOrFolderDroppedFromTheFileManagerBecomesAShortcutOnThePage() throws Exception {
        Launcher l = TestDevice.startHome();
        DragLayer layer = l.getDragLayer();
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);

        // The drag start carries no data, and the layer must accept it by returning true before
        // any drop.
        assertTrue(drag(layer, DragEvent.ACTION_DRAG_STARTED, null));
        drag(layer, DragEvent.ACTION_DROP, file("report.pdf"));
        View report = TestDevice.find(page, "report.pdf");
        // The dropped file takes the first cell of page 0, written as the cell then the title.
        assertTrue(TestDevice.items(page).contains("0,0:report.pdf"));
        Intent open = ((ShortcutInfo) report.getTag()).getIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://files/report.pdf", open.getDataString());
        assertEquals("Shortcut report.pdf added", ShadowToast.getTextOfLatestToast());

        // A folder comes with the directory extra set and a plain path string, not a URI, as its
        // stream; it must become a shortcut into the file manager's folder screen, keyed by that
        // path.
        Intent folder = new Intent().setType("null/null").putExtra("com.lge.filemanager.intent.extra.ISDIR", true)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Music").putExtra(Intent.EXTRA_STREAM, "/sdcard/Music");
        drag(layer, DragEvent.ACTION_DROP, folder);
        Intent browse = ((ShortcutInfo) TestDevice.find(page, "Music").getTag()).getIntent();
        assertEquals("com.lge.filemanager.view.FolderActivity2", browse.getComponent().getClassName());
        assertEquals("/sdcard/Music", browse.getStringExtra("shortcutKey"));

        // With the storage full nothing is added.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 1, 1);
        drag(layer, DragEvent.ACTION_DROP, file("notes.pdf"));
        assertNull(TestDevice.find(page, "notes.pdf"));
        // The refusal shows only as the storage-shortage toast, which is read from the app's own
        // string so the check holds in any locale.
        assertEquals(l.getString(com.lge.launcher3.R.string.memory_full_msg_shortage), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Serialises Camera's shortcut into an intent clip, then replays a system drag from another
     * window. A plain-text drag is refused and the item clip is accepted. Each drop makes a copy
     * with the same component and item type.
     */
    @Test
    public void aLauncherItemDraggedInFromAnotherWindowBecomesAShortcutOnTheNearestFreeCell() throws Exception {
        Launcher l = TestDevice.startHome();
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);
        ShortcutInfo camera = (ShortcutInfo) TestDevice.find(page, "Camera").getTag();
        android.os.Bundle item = new android.os.Bundle();
        // onAddToClipData fills the bundle; wrapped in an intent clip, it is what the layer
        // accepts at drag start, unlike the plain text below.
        camera.onAddToClipData(item);
        ClipData clip = ClipData.newIntent("item", new Intent().putExtras(item));
        // Centre of the page's first child in drag-layer coordinates; one cell height up from it
        // is a point in the free cell above.
        int[] cell = TestDevice.center(l, page.getShortcutsAndWidgets().getChildAt(0));
        // The cell above the camera is free.
        float x = cell[0];
        float y = cell[1] - page.getCellHeight();

        DragLayer layer = l.getDragLayer();
        assertFalse(layer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(ClipData.newPlainText("text", "hello").getDescription()).build()));
        assertTrue(layer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build()));
        assertTrue(layer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x)
                .setY(y).setClipDescription(clip.getDescription()).setClipData(clip).build()));

        // The first copy lands in cell 0,2, the one aimed at.
        assertTrue(TestDevice.items(page).contains("0,2:Camera"));
        // Dropped on the camera, the next one takes the free cell below it.
        assertTrue(layer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x)
                .setY(cell[1]).setClipDescription(clip.getDescription()).setClipData(clip).build()));
        // The camera's own cell is taken, so the copy goes to the nearest free cell, 0,4.
        assertTrue(TestDevice.items(page).contains("0,4:Camera"));
        // The page's newest child holds the last copy.
        ShortcutInfo copy = (ShortcutInfo) page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1).getTag();
        assertEquals(camera.getIntent().getComponent(), copy.getIntent().getComponent());
        assertEquals(camera.itemType, copy.itemType);
    }
}
