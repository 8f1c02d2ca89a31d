/*
 * Checks model helpers against the loaded workspace and the provider database. Covered are
 * resizing an item's cell and span, a key-value sharing table that notifies observers per key, and
 * lookups of folders and of the last item. A pure search for the last vacant cell in an occupancy
 * grid is checked too. The first three tests start the launcher so that the model and provider are
 * loaded, while the cell search works on a plain boolean array.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.launcher3.CellLayout;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelItdsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void resizeItemInDatabaseMovesTheItemInMemoryAndInTheDatabase() throws Exception {
        Launcher launcher = TestDevice.startHome();
        ItemInfo music = (ItemInfo) TestDevice.find((CellLayout) launcher.getWorkspace().getPageAt(1), "Music").getTag();

        // The arguments are cellX 2, cellY 3, spanX 2 and spanY 1, and they are read back below in
        // that order from the row under the item's id URI.
        LauncherModel.resizeItemInDatabase(mContext, music, 2, 3, 2, 1);

        try (Cursor c = mContext.getContentResolver().query(LauncherSettings.Favorites.getContentUri(music.id),
                new String[] { "cellX", "cellY", "spanX", "spanY" }, null, null, null)) {
            assertTrue(c.moveToNext());
            assertEquals("2,3,2,1", c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2) + "," + c.getInt(3));
        }
        // The model's id map still holds the same object, so the entry was not replaced by a new
        // one.
        assertSame(music, LauncherModel.sBgItemsIdMap.get(music.id));
    }

    @Test
    public void theSharingContentsRowKeepsAValuePerColumnAndTellsItsObservers() throws Exception {
        TestDevice.startHome();
        // A one-element array lets the anonymous observer pass the changed URI back to the test.
        Uri[] changed = new Uri[1];
        mContext.getContentResolver().registerContentObserver(LauncherSettings.SharingContents.CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        changed[0] = uri;
                    }
                });

        // The update returns 1, the number of rows it wrote.
        assertEquals(1, LauncherModelItds.updateItemInSharingContentTable(mContext, "emptyCells", "0,1;2,3"));
        // The observer runs on a main-looper handler, so the queue is drained before changed is
        // read.
        TestDevice.idle();

        assertEquals("0,1;2,3", LauncherModelItds.getItemInSharingContentTable(mContext, "emptyCells"));
        // The notification carries the key appended to the table URI, not the bare table URI.
        assertEquals(Uri.withAppendedPath(LauncherSettings.SharingContents.CONTENT_URI, "emptyCells"), changed[0]);
        // A key that was never written gives null.
        assertNull(LauncherModelItds.getItemInSharingContentTable(mContext, "neverShared"));
    }

    @Test
    public void foldersAndTheLastItemAreFoundInTheLoadedWorkspace() throws Exception {
        Launcher launcher = TestDevice.startHome();
        FolderIcon tools = TestDevice.tools(launcher);
        ShortcutInfo inFolder = tools.getFolderInfo().contents.get(0);

        assertSame(tools.getFolderInfo(), LauncherModelItds.getLGFolderInWorkspace("Tools"));
        assertNull(LauncherModelItds.getLGFolderInWorkspace("Games"));
        assertSame(tools.getFolderInfo(), LauncherModelItds.getParentFolder(inFolder));
        assertEquals("Music", LauncherModelItds.getLastItemInWorkspace().title.toString());
        // The last item sits directly on a page, so it has no parent folder.
        assertNull(LauncherModelItds.getParentFolder((ShortcutInfo) LauncherModelItds.getLastItemInWorkspace()));
    }

    @Test
    public void theLastVacantCellIsTheOneAfterTheLastOccupiedCell() {
        // Going by the expected results, indexing is occupied[x][y]: with [1][3] taken, the answer
        // is 2,3, the next cell along row 3.
        boolean[][] occupied = new boolean[4][4];
        int[] xy = new int[2];
        occupied[1][3] = true;
        assertTrue(LauncherModelItds.findLastVacantCell(xy, 1, 1, 4, 4, occupied));
        assertEquals("2,3", xy[0] + "," + xy[1]);

        // A hole before an occupied cell is not used.
        occupied = new boolean[4][4];
        occupied[2][1] = true;
        // A 2 by 1 span after cell 2,1 would start at 3,1 and overrun the 4-wide row, so it wraps
        // to 0,2; the empty cells before 2,1 are skipped.
        assertTrue(LauncherModelItds.findLastVacantCell(xy, 2, 1, 4, 4, occupied));
        assertEquals("0,2", xy[0] + "," + xy[1]);

        // The bottom-right cell taken: no room on this page.
        occupied = new boolean[4][4];
        occupied[3][3] = true;
        // No cell follows the bottom-right one, so the method returns false even though the rest
        // of the page is empty.
        assertFalse(LauncherModelItds.findLastVacantCell(xy, 1, 1, 4, 4, occupied));
    }
}
