/*
 * Checks folder rules that the user flows in FolderJobsTest do not reach: that the folder aspect's
 * advice is woven into Launcher.onDestroy, how out-of-range colour indexes resolve, what the
 * rename dialog does with a blank name or Cancel, and how items spill onto a second page. It
 * reuses FolderJobsTest.rename to drive the dialog, and it feeds the plus picker's result straight
 * to the launcher instead of running the picker.
 */
package com.lge.launcher3.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Folder;
import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderRulesTest {

    @Test
    public void theWatcherGoesWithTheLauncher() throws Exception {
        // The advice name is matched exactly as woven, so renaming or reordering the advice in the
        // aspect changes this string.
        assertTrue(TestDevice.adviceJoins(FolderAspect.class,
                "ajc$after$com_lge_launcher3_folder_FolderAspect$3$37780436", Launcher.class.getMethod("onDestroy")));
    }

    @Test
    public void aColourIndexOutsideThePaletteIsTheStockLook() {
        Context context = RuntimeEnvironment.getApplication();
        // Both -1 and getColorCount, one past the last palette entry, must fall back to the
        // colours of index 0.
        for (int index : new int[] { -1, FolderColorUtil.getColorCount(context) }) {
            assertEquals(FolderColorUtil.getFolderBGColor(context, 0), FolderColorUtil.getFolderBGColor(context, index));
            assertEquals(FolderColorUtil.getFolderTextColor(context, 0), FolderColorUtil.getFolderTextColor(context, index));
        }
    }

    @Test
    public void theRenameDialogKeepsTheNameForAnEmptyOneAndCancelChangesNothing() throws Exception {
        Launcher l = TestDevice.startHome();
        Folder folder = TestDevice.openTools(l);
        // A blank name keeps the old title, yet the colour picked in the same dialog is still
        // applied.
        FolderJobsTest.rename(l, folder, " ", 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tools", folder.getInfo().title.toString());
        assertEquals(2, folder.getInfo().folderColor);

        // The second rename is cancelled, so neither its name nor its colour 4 is applied and the
        // values from the first call remain.
        FolderJobsTest.rename(l, folder, "Games", 4, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Tools", folder.getInfo().title.toString());
        assertEquals(2, folder.getInfo().folderColor);
    }

    @Test
    public void itemsPastAFullPageGoOnASecondPageWithItsOwnMarker() throws Exception {
        Launcher l = TestDevice.startHome();
        Folder folder = TestDevice.openTools(l);
        ArrayList<String> apps = new ArrayList<>(Arrays.asList("com.android.email/com.android.email.activity.Welcome",
                "com.android.music/com.android.music.MusicBrowserActivity",
                "com.android.dialer/com.android.dialer.DialtactsActivity",
                "com.android.contacts/com.android.contacts.activities.PeopleActivity",
                "com.android.messaging/com.android.messaging.ui.ConversationListActivity",
                "com.android.browser/com.android.browser.BrowserActivity",
                "com.android.camera2/com.android.camera.CameraLauncher"));
        folder.findViewById(R.id.folder_plus_button).performClick();
        // The result is built by hand with the folderId and componentNames extras, the same shape
        // the picker returns, and it adds seven apps to the folder's three.
        shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("folderId", folder.getInfo().id).putStringArrayListExtra("componentNames", apps));

        ViewGroup content = folder.findViewById(R.id.folder_content);
        // Ten items overflow a 3 by 3 page of nine, so the second page holds one item and the
        // indicator shows two markers.
        assertEquals(2, content.getChildCount());
        assertEquals(9, ((CellLayout) content.getChildAt(0)).getShortcutsAndWidgets().getChildCount());
        assertEquals(1, ((CellLayout) content.getChildAt(1)).getShortcutsAndWidgets().getChildCount());
        assertEquals(2, ((ViewGroup) folder.findViewById(R.id.folder_page_indicator)).getChildCount());
        // The tenth item's rank is 9: ranks run on across pages and do not restart at 0.
        assertEquals(9, folder.getInfo().contents.get(9).rank);
    }
}
