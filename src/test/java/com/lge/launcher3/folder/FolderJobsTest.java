/*
 * Drives the home screen through everyday folder use under Robolectric: opening the Tools folder,
 * renaming and colouring it, adding apps with the plus picker, and dragging items out of and into
 * folders. Each test starts a fresh home through TestDevice and acts through clicks and synthetic
 * touches. It then checks three layers: the views and their drawn pixels, the folder's in-memory
 * info, and the favourites row read back through the content resolver. The static helpers pixel,
 * row and rename are shared with FolderRulesTest, and rename needs a folder that is already open.
 */
package com.lge.launcher3.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DragLayer;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings.Favorites;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.badge.BadgeAspectTest;
import com.lge.launcher3.folderplus.FolderPlusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode is needed because several checks read real pixels from drawn views rather
 * than only view properties.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderJobsTest {

    /**
     * Renders the whole view to a bitmap on each call and samples one pixel, so repeated calls
     * redraw; coordinates are in the view's own space.
     */
    static int pixel(View v, int x, int y) {
        return TestDevice.draw(v).getPixel(x, y);
    }

    /**
     * Reads one column of the favourites row for the item's id as a string, so numeric columns
     * compare as text (for example "5"). It returns null when no row exists, and
     * try-with-resources closes the cursor either way.
     */
    static String row(Launcher l, ItemInfo item, String column) {
        try (Cursor c = l.getContentResolver().query(Favorites.getContentUri(item.id), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    /** Types the name and picks the colour in the folder's rename dialog, then presses the button. */
    static void rename(Launcher l, Folder folder, String name, int color, int button) {
        // A click on the folder title opens the rename dialog fragment, and the 100 ms idle lets
        // it attach before it is looked up by tag.
        folder.findViewById(R.id.folder_name).performClick();
        TestDevice.idle(100);
        // The fragment is found by the tag "LGFolderRename"; it is null if the dialog failed to
        // open, which makes this cast chain throw.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) l.getFragmentManager().findFragmentByTag("LGFolderRename")).getDialog();
        ((EditText) dialog.findViewById(R.id.folder_rename_name)).setText(name);
        ((ViewGroup) dialog.findViewById(R.id.folder_rename_colors)).getChildAt(color).performClick();
        // The colour index picks a child of the swatch row by position, and the button is one of
        // DialogInterface's BUTTON_ constants; the idle after it lets the folder and its icon
        // apply the result.
        dialog.getButton(button).performClick();
        TestDevice.idle(100);
    }

    @Test
    public void aFolderOpensInTheLgLayoutCentredWithItsIndicatorInItsColourAndItsIconShowsA2x2Preview() throws Exception {
        Launcher l = TestDevice.startHome();
        FolderIcon icon = TestDevice.tools(l);
        ImageView preview = icon.findViewById(R.id.preview_background);
        // The background is sampled at the lower-right quarter centre (3/4, 3/4) of the preview,
        // the quadrant that holds no item when the folder has three.
        int background = pixel(icon, preview.getLeft() + preview.getWidth() * 3 / 4, preview.getTop() + preview.getHeight() * 3 / 4);
        // Three items fill three quarters of the preview; the fourth shows the background.
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1, 2 this samples quadrant centres (1/4, 1/4), (3/4, 1/4) and (1/4, 3/4):
            // i % 2 picks the column and i / 2 picks the row, so each of the three items must
            // change the pixel.
            assertNotEquals(background, pixel(icon, preview.getLeft() + preview.getWidth() * (1 + 2 * (i % 2)) / 4,
                    preview.getTop() + preview.getHeight() * (1 + 2 * (i / 2)) / 4));
        }

        Folder folder = TestDevice.openTools(l);
        DragLayer dragLayer = l.getDragLayer();
        assertSame(dragLayer, folder.getParent());
        // Centring is checked in integer arithmetic, for example a 1080-wide drag layer and a
        // 900-wide folder put the left edge at 90.
        assertEquals((dragLayer.getWidth() - folder.getWidth()) / 2, folder.getLeft());
        assertEquals((dragLayer.getHeight() - folder.getHeight()) / 2, folder.getTop());
        View title = folder.findViewById(R.id.folder_title);
        View plus = folder.findViewById(R.id.folder_plus_button);
        assertEquals(folder.getPaddingTop(), title.getTop());
        assertEquals("Tools", ((TextView) folder.findViewById(R.id.folder_name)).getText().toString());
        assertEquals(plus.getWidth(), plus.getHeight());
        // The folder's height must be exactly its padding plus the title, content and footer, so
        // no other child can add height between them.
        assertEquals(folder.getPaddingTop() + title.getHeight() + folder.findViewById(R.id.folder_content).getHeight()
                + folder.findViewById(R.id.folder_footer).getHeight() + folder.getPaddingBottom(), folder.getHeight());
        // A full page of the grid, though its three items alone would take two by two.
        assertEquals(3, TestDevice.folderPage(folder).getCountX());
        assertEquals(3, TestDevice.folderPage(folder).getCountY());
        View marker = ((ViewGroup) folder.findViewById(R.id.folder_page_indicator)).getChildAt(0);
        // The first page marker is drawn in the text colour of colour index 0, which a folder with
        // no picked colour uses.
        assertEquals(FolderColorUtil.getFolderTextColor(l, 0), pixel(marker, marker.getWidth() / 2, marker.getHeight() / 2));
        // A launch from the open folder.
        TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0).performClick();
        // Clicking the first cell of the open folder launches its app, read from the shadow's
        // queue of started activities.
        assertEquals("com.android.calculator2", shadowOf(l).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aPickedColourTintsTheFolderAndItsIconAndIsReadBackOnReload() throws Exception {
        Launcher l = TestDevice.startHome();
        Folder folder = TestDevice.openTools(l);
        // Colour index 5 is picked while the name is kept, so only the colour changes.
        rename(l, folder, "Tools", 5, DialogInterface.BUTTON_POSITIVE);

        int blue = FolderColorUtil.getFolderBGColor(l, 5);
        int white = FolderColorUtil.getFolderTextColor(l, 5);
        // The panel background is sampled half way into the left padding, where no child view
        // covers it.
        assertEquals(blue, pixel(folder, folder.getPaddingLeft() / 2, folder.getHeight() / 2));
        assertEquals(white, ((TextView) folder.findViewById(R.id.folder_name)).getCurrentTextColor());
        assertEquals(white, ((ColorDrawable) folder.findViewById(R.id.folder_title_line).getBackground()).getColor());
        assertEquals(white, ((TextView) TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0)).getCurrentTextColor());
        View marker = ((ViewGroup) folder.findViewById(R.id.folder_page_indicator)).getChildAt(0);
        assertEquals(white, pixel(marker, marker.getWidth() / 2, marker.getHeight() / 2));
        // The colour is persisted in the favourites ICON_TYPE column as its index.
        assertEquals("5", row(l, folder.getInfo(), Favorites.ICON_TYPE));

        // After a forced model reload the icon must be rebuilt from the database, so these checks
        // prove the stored value is read back and not only held in memory.
        l.getModel().forceReload();
        FolderIcon reloaded = TestDevice.tools(l);
        assertEquals(5, reloaded.getFolderInfo().folderColor);
        ImageView preview = reloaded.findViewById(R.id.preview_background);
        Bitmap tinted = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        int centre = tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 2);
        // Alpha is masked off and the RGB values are compared as numbers within 0x030303, which
        // allows for the small rounding that tinting the preview bitmap introduces.
        assertEquals(blue & 0xFFFFFF, centre & 0xFFFFFF, 0x030303);
    }

    @Test
    public void aTapOnTheTitleOpensTheRenameDialogWhoseNameIsShownWithTheCountAndSavedAndWhichClosesWithTheFolder() throws Exception {
        Launcher l = TestDevice.startHome();
        // A count of 3 for one folder app and 0 for another makes the folder's description show 3,
        // so the zero count must add nothing.
        BadgeAspectTest.post(l, "com.android.calculator2", 3);
        BadgeAspectTest.post(l, "com.android.deskclock", 0);
        Folder folder = TestDevice.openTools(l);
        rename(l, folder, "Games", 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Games", ((TextView) folder.findViewById(R.id.folder_name)).getText().toString());
        View games = TestDevice.find((CellLayout) l.getWorkspace().getPageAt(0), "folder Games");
        // TalkBack still says the count.
        assertEquals("Games, 3 notifications", games.getContentDescription().toString());
        assertEquals("Games", row(l, folder.getInfo(), Favorites.TITLE));

        // The dialog is reopened and then the folder is closed under it; after the pending
        // fragment transactions run, the fragment must be gone.
        folder.findViewById(R.id.folder_name).performClick();
        TestDevice.idle(100);
        assertTrue(((DialogFragment) l.getFragmentManager().findFragmentByTag("LGFolderRename")).getDialog().isShowing());
        l.closeFolder();
        TestDevice.idle(500);
        l.getFragmentManager().executePendingTransactions();
        assertNull(l.getFragmentManager().findFragmentByTag("LGFolderRename"));
    }

    @Test
    public void talkBackSaysThePageAfterAFolderCloses() throws Exception {
        Launcher l = TestDevice.startHome();
        ShadowAccessibilityManager am = TestDevice.talkBack(l);
        TestDevice.openTools(l);
        // Back closes the open folder, and the 500 ms idle covers the close animation before the
        // announcements are read.
        l.onBackPressed();
        TestDevice.idle(500);
        List<String> said = TestDevice.announcements(am);
        // Only the last announcement is checked, since opening the folder may have said other
        // things before it.
        assertEquals("Page 1 of 2", said.get(said.size() - 1));
    }

    @Test
    public void thePlusButtonPicksAppsThatTheLauncherAddsToTheFolder() throws Exception {
        Launcher l = TestDevice.startHome();
        Folder folder = TestDevice.openTools(l);
        folder.findViewById(R.id.folder_plus_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(l).getNextStartedActivityForResult();
        assertEquals(FolderPlusActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code and the folderId extra are what the launcher's result handling matches
        // when the picker returns.
        assertEquals(1112, started.requestCode);
        assertEquals(folder.getInfo().id, started.intent.getLongExtra("folderId", -1));
        assertTrue(started.intent.hasExtra("folderOrientation"));
        // The launcher sets this flag while the picker runs so that the folder is not closed when
        // the launcher goes to the background.
        assertTrue(l.mSuppressCloseFolder);

        // The picker is built from the very intent the launcher started, so it sees the same
        // folderId and orientation extras.
        FolderPlusActivity plus = Robolectric.buildActivity(FolderPlusActivity.class, started.intent).setup().get();
        ListView list = plus.findViewById(R.id.folder_plus_list);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            offered.add(list.getItemAtPosition(i).toString());
        }
        // Apps already in the folder are not offered, so Calculator, one of its items, is missing
        // from the list.
        assertFalse(offered.contains("Calculator"));
        list.setItemChecked(offered.indexOf("Email"), true);
        plus.findViewById(R.id.folder_plus_done).performClick();
        ShadowActivity result = shadowOf(plus);
        // The picker's result is handed back to the launcher by hand, as the system would do on
        // return.
        shadowOf(l).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());

        // The three existing items keep indexes 0 to 2, so the picked app is appended at index 3
        // and written to the database with the folder's id as its container.
        ShortcutInfo email = folder.getInfo().contents.get(3);
        assertEquals("Email", email.title.toString());
        assertEquals(String.valueOf(folder.getInfo().id), row(l, email, Favorites.CONTAINER));
        assertEquals(4, TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildCount());
        // The suppress flag is cleared once the result has been handled.
        assertFalse(l.mSuppressCloseFolder);
    }

    @Test
    public void aDragOutOfAFolderDroppedOnAPageLeavesTheFolder() throws Exception {
        Launcher l = TestDevice.startHome();
        // The first-run guide is closed so that it does not take the touches that follow.
        TestDevice.closeInitialGuide(l);
        Folder folder = TestDevice.openTools(l);
        View calculator = TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0);
        ShortcutInfo item = (ShortcutInfo) calculator.getTag();
        // Dropped in the folder, it stays there.
        int[] at = TestDevice.center(l, calculator);
        TestDevice.longPress(l, calculator);
        // A drop back on the same spot keeps the item in the folder; after the idle the launcher
        // has left spring-loaded mode.
        TestDevice.touch(l, MotionEvent.ACTION_UP, at[0], at[1]);
        assertTrue(folder.getInfo().contents.contains(item));
        TestDevice.idle(500);
        assertEquals(Launcher.State.WORKSPACE, l.getState());
        // The view is looked up again by its tag, because the drop may have rebuilt it.
        calculator = TestDevice.folderPage(folder).findViewWithTag(item);
        TestDevice.longPress(l, calculator);
        assertEquals(Launcher.State.WORKSPACE_SPRING_LOADED, l.getState());
        // Out of the folder (on the page's cell 0,1, left of the folder): it closes and the page takes the drag.
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);
        // The point lies 6 px left of the folder's edge and half way down the page's second row,
        // which is cell 0,1; moving there closes the folder and hands the drag to the page.
        int[] cell = { folder.getLeft() - 6, page.getCellHeight() * 3 / 2 };
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, cell[0], cell[1]);
        TestDevice.idle(500);
        assertNull(folder.getParent());
        TestDevice.touch(l, MotionEvent.ACTION_UP, cell[0], cell[1]);
        TestDevice.idle(500);

        // The item just dropped is the last in the page's list, written as column,row:label.
        assertEquals("0,1:Calculator", TestDevice.items(page).get(TestDevice.items(page).size() - 1));
        assertFalse(folder.getInfo().contents.contains(item));
        // The favourites row now names the desktop as its container.
        assertEquals(String.valueOf(Favorites.CONTAINER_DESKTOP), row(l, item, Favorites.CONTAINER));
        assertEquals(Launcher.State.WORKSPACE, l.getState());
    }

    @Test
    public void aFailedDropOutOfAFolderReturnsTheItemAndLeavesSpringLoadedModeAfter300ms() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Folder folder = TestDevice.openTools(l);
        View calculator = TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0);
        ShortcutInfo item = (ShortcutInfo) calculator.getTag();
        TestDevice.longPress(l, calculator);
        // Picking an item up takes it out of the folder's contents at once, and a cancelled drag
        // puts it back.
        assertFalse(folder.getInfo().contents.contains(item));
        TestDevice.touch(l, MotionEvent.ACTION_CANCEL, 0, 0);
        assertTrue(folder.getInfo().contents.contains(item));
        // Spring-loaded mode ends 300 ms after the failed drop: at 250 ms it still holds, and by
        // 350 ms the launcher is back on the workspace.
        TestDevice.idle(250);
        assertEquals(Launcher.State.WORKSPACE_SPRING_LOADED, l.getState());
        TestDevice.idle(100);
        assertEquals(Launcher.State.WORKSPACE, l.getState());
    }

    @Test
    public void aLongPressInAFolderDoesNothingWhileTheStorageIsFull() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        Folder folder = TestDevice.openTools(l);
        // The data directory reports one free block out of 100000, which the launcher treats as
        // full storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 1, 1);
        View calculator = TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0);
        TestDevice.longPress(l, calculator);
        // The long press starts no drag, and the item stays in the folder.
        assertFalse(l.getDragController().isDragging());
        assertTrue(folder.getInfo().contents.contains((ShortcutInfo) calculator.getTag()));
    }

    @Test
    public void anAppDroppedOnAFolderIconGoesIntoTheFolderWhoseRingShowsItsColour() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        // Colour 4 is set directly on the folder info, skipping the rename dialog.
        TestDevice.tools(l).getFolderInfo().changeFolderColor(4);
        CellLayout page = (CellLayout) l.getWorkspace().getPageAt(0);
        View camera = TestDevice.find(page, "Camera");
        ShortcutInfo item = (ShortcutInfo) camera.getTag();
        TestDevice.longPress(l, camera);
        int[] onTools = TestDevice.center(l, TestDevice.tools(l));
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, onTools[0], onTools[1]);
        // Hovering over the folder icon tints the ring drawable that all folder icons share with
        // the folder's background colour, so this reads that static drawable.
        assertEquals(FolderColorUtil.getFolderBGColor(l, 4), ((GradientDrawable)
                FolderIcon.FolderRingAnimator.sSharedInnerRingDrawable).getColor().getDefaultColor());
        TestDevice.touch(l, MotionEvent.ACTION_UP, onTools[0], onTools[1]);
        TestDevice.idle(500);

        // After the drop the app is gone from the page and sits fourth in the folder, with the
        // folder's id stored as its container.
        assertNull(TestDevice.find(page, "Camera"));
        assertSame(item, TestDevice.tools(l).getFolderInfo().contents.get(3));
        assertEquals(String.valueOf(TestDevice.tools(l).getFolderInfo().id), row(l, item, Favorites.CONTAINER));
    }
}
