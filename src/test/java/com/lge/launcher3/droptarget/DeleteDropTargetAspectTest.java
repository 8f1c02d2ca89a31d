/*
 * Calls DeleteDropTarget.removeWorkspaceOrFolderItem directly on a home screen with an app drawer.
 * The first call removes a folder item from the model's id map, but the folder still lists it.
 * After Camera is dropped on All Apps, which puts the launcher in the mode the test name calls
 * uninstall mode, a removal also takes the item out of the folder's contents.
 */
package com.lge.launcher3.droptarget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteDropTargetAspectTest {

    @Test
    public void inUninstallModeARemovedFolderItemAlsoLeavesItsFolder() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        FolderInfo tools = TestDevice.tools(l).getFolderInfo();
        ShortcutInfo first = tools.contents.get(0);
        ShortcutInfo second = tools.contents.get(1);

        // True means the item was removed; the folder keeps listing it here.
        assertTrue(DeleteDropTarget.removeWorkspaceOrFolderItem(l, first, null));
        assertNull(LauncherModel.sBgItemsIdMap.get(first.id));
        assertTrue(tools.contents.contains(first));

        TestDevice.dropOnAllApps(l, TestDevice.find(TestDevice.page(l, 0), "Camera"));
        assertTrue(DeleteDropTarget.removeWorkspaceOrFolderItem(l, second, null));
        assertFalse(tools.contents.contains(second));
        // An item that cannot be removed changes nothing.
        assertFalse(DeleteDropTarget.removeWorkspaceOrFolderItem(l, new com.android.launcher3.ItemInfo(), null));
        TestDevice.back(l);
    }
}
