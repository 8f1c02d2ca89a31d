/*
 * Starts the home screen through TestDevice and checks the default layout: two pages, each page's
 * items as "x,y:label" strings in container order, the dock's four apps in row 0, and three items
 * in the Tools folder.
 */
package com.lge.launcher3;

import static org.junit.Assert.assertEquals;

import com.android.launcher3.CellLayout;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void theHomeScreenShowsTheDefaultLayout() throws Exception {
        Launcher launcher = TestDevice.startHome();
        Workspace workspace = launcher.getWorkspace();

        assertEquals(2, workspace.getPageCount());
        CellLayout first = (CellLayout) workspace.getPageAt(0);
        assertEquals(Arrays.asList("0,3:Camera", "1,3:Gallery", "2,3:Settings", "3,3:folder Tools"),
                TestDevice.items(first));
        // The lists are compared in order, so the check also fixes the order in which the items
        // sit in each container.
        assertEquals(Arrays.asList("0,0:Email", "1,0:Music"), TestDevice.items((CellLayout) workspace.getPageAt(1)));
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Contacts", "2,0:Messaging", "3,0:Browser"),
                TestDevice.items(launcher.getHotseat().getLayout()));
        FolderIcon tools = (FolderIcon) TestDevice.find(first, "folder Tools");
        assertEquals(3, tools.getFolderInfo().contents.size());
    }
}
