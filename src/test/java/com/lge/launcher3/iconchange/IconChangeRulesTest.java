/*
 * Each test starts a fresh Home, usually stores a photo icon of a given span, picks it for a
 * shortcut, then reads cell positions back as "x,y" strings. Together the tests pin down how a
 * grown icon is placed or pushes its neighbours, when nothing may change, the hotseat's size
 * limit, how the selection survives recreation and deletion, whether a fitted bitmap is kept, how
 * the size grid is measured, and how the photo step ends when no crop app exists. Where a change
 * must be saved, a forced reload comes before the checks so they read the database and not the
 * views.
 */
package com.lge.launcher3.iconchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Where a changed icon goes, what the dock takes, and how the icon change screens keep their state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconChangeRulesTest {
    /**
     * The started home for the running test, replaced in every setUp.
     */
    private Home mHome;

    @Before
    public void setUp() throws Exception {
        mHome = Home.start();
    }

    @After
    public void tearDown() {
        mHome.close();
    }

    /**
     * Formats a view's cell as "x,y", for example "0,3" for Camera on the default first page.
     */
    private static String place(View v) {
        return Home.place(v).cellX + "," + Home.place(v).cellY;
    }

    @Test
    public void aLargerIconMovesBackToAFreeAreaThatStillCoversItsCell() throws Exception {
        mHome.storePhotoIcon(2, 2, Color.YELLOW, Color.BLACK);
        ItemInfo email = (ItemInfo) mHome.shortcut(1, "Email").getTag();
        // Moves Email from 0,0 to 2,1 and reloads, so page 1 has a free 2x2 area at 0,0 that
        // includes Music's own cell at 1,0.
        LauncherModel.modifyItemInDatabase(mHome.launcher, email, email.container, email.screenId, 2, 1, 1, 1);
        mHome.launcher.getModel().forceReload();

        Home.pick(mHome.openIconChange(mHome.shortcut(1, "Music")).get(), 2, 2);

        // Music moves back to 0,0, because a 2x2 there still covers its old cell 1,0, and Email
        // stays at 2,1.
        assertEquals("0,0", place(mHome.shortcut(1, "Music")));
        assertEquals("2,1", place(mHome.shortcut(1, "Email")));
    }

    @Test
    public void withNoFreeAreaTheNeighboursArePushedAsideAndSaved() throws Exception {
        mHome.storePhotoIcon(2, 2, Color.YELLOW, Color.BLACK);
        // Camera at 0,3 grows to 2x2 where no free area exists, and the reload that follows checks
        // that the pushed positions were saved.
        Home.pick(mHome.openIconChange(mHome.shortcut(0, "Camera")).get(), 2, 2);
        mHome.launcher.getModel().forceReload();

        // Camera keeps 0,3 and now covers columns 0 and 1 and rows 3 and 4, so Gallery moves from
        // 1,3 to 1,2 and Settings ends at 2,3.
        assertEquals("0,3", place(mHome.shortcut(0, "Camera")));
        assertEquals(2, Home.place(mHome.shortcut(0, "Camera")).cellVSpan);
        assertEquals("1,2", place(mHome.shortcut(0, "Gallery")));
        assertEquals("2,3", place(mHome.shortcut(0, "Settings")));
    }

    @Test
    public void anIconWithNoRoomChangesNothing() throws Exception {
        // A 4x5 icon needs the whole four by five page, which is not free.
        mHome.storePhotoIcon(4, 5, Color.YELLOW, Color.BLACK);
        BubbleTextView camera = mHome.shortcut(0, "Camera");

        Home.pick(mHome.openIconChange(camera).get(), 4, 5);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.iconchange_not_enough_room),
                ShadowToast.getTextOfLatestToast());
        // The very same view object is still in place, it has no icon id or custom bitmap, and
        // Gallery has not moved from 1,3, so the refusal changed nothing.
        assertSame(camera, mHome.shortcut(0, "Camera"));
        assertNull(((ShortcutInfo) camera.getTag()).getIconId());
        assertNull(((ShortcutInfo) camera.getTag()).getUserCustomizedIcon());
        assertEquals("1,3", place(mHome.shortcut(0, "Gallery")));
    }

    @Test
    public void aDockIconTakesOnly1x1Icons() throws Exception {
        mHome.storePhotoIcon(2, 2, Color.YELLOW, Color.BLACK);
        // The first child of the hotseat layout is the dock shortcut under test.
        BubbleTextView dialer = (BubbleTextView) mHome.launcher.getHotseat().getLayout().getShortcutsAndWidgets().getChildAt(0);
        IconChangeActivity activity = mHome.openIconChange(dialer).get();

        Home.pick(activity, 2, 2);

        // A 2x2 pick on a dock icon is refused with a toast, and the dock icon stays plain and one
        // cell wide.
        assertEquals(activity.getString(R.string.iconchange_dock_icon_only_1x1_message), ShadowToast.getTextOfLatestToast());
        View dock = mHome.launcher.getHotseat().getLayout().getShortcutsAndWidgets().getChildAt(0);
        assertFalse(dock instanceof PhotoBubbleTextView);
        assertEquals(1, Home.place(dock).cellHSpan);
    }

    @Test
    public void afterADeletionARecreatedScreenStillShowsTheTappedIcon() throws Exception {
        // The three stored sizes, 1x2, 2x2 and 3x3, all differ, so the preview's size text
        // identifies exactly one icon.
        mHome.storePhotoIcon(1, 2, Color.RED, Color.BLACK);
        mHome.storePhotoIcon(2, 2, Color.GREEN, Color.BLACK);
        mHome.storePhotoIcon(3, 3, Color.BLUE, Color.BLACK);
        ActivityController<IconChangeActivity> controller = mHome.openIconChange(mHome.shortcut(0, "Camera"));
        IconChangeActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.iconchange_gridview);
        // The last grid item is tapped so that deleting the first item shifts its position; the
        // check then shows the selection follows the icon and not its index.
        int last = grid.getCount() - 1;
        IconItemInfo tapped = (IconItemInfo) grid.getItemAtPosition(last);
        grid.performItemClick(grid.getChildAt(last), last, last);

        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView deleteGrid = activity.findViewById(R.id.iconchange_delete_gridview);
        deleteGrid.performItemClick(deleteGrid.getChildAt(0), 0, 0);
        activity.findViewById(R.id.iconchange_delete_icon_ok).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating after the deletion checks that the tapped icon is kept in the saved state.
        controller.recreate();
        // A second recreation, as the device turns back, keeps it too.
        controller.recreate();

        TextView size = controller.get().findViewById(R.id.iconchange_preview_size);
        assertEquals(tapped.spanX + " x " + tapped.spanY, size.getText().toString());
    }

    @Test
    public void aPhotoIconAsWideAsItsCellButTallerKeepsItsOwnBitmap() throws Exception {
        BubbleTextView camera = mHome.shortcut(0, "Camera");
        int margin = camera.getResources().getDimensionPixelSize(R.dimen.photo_icon_margin);
        File dir = mHome.launcher.getCacheDir();
        IconChangeDbHelper helper = new IconChangeDbHelper(mHome.launcher);
        // Makes a picture exactly as wide as the cell minus both margins but as tall as the whole
        // cell, so its width already fits and only its height is larger.
        helper.add(mHome.launcher, Home.png(dir, "wide.png", camera.getWidth() - 2 * margin, camera.getHeight(), Color.YELLOW),
                Home.png(dir, "wide_thumb.png", 20, 20, Color.YELLOW), 1, 1, Color.BLACK);
        helper.close();

        // Picking it as a 1x1 icon applies that picture to Camera.
        Home.pick(mHome.openIconChange(camera).get(), 1, 1);
        TestDevice.idle();

        BubbleTextView photo = mHome.shortcut(0, "Camera");
        assertTrue(photo instanceof PhotoBubbleTextView);
        // The bitmap the shortcut holds is not recycled, so the applied icon can still be drawn.
        assertFalse(((ShortcutInfo) photo.getTag()).getUserCustomizedIcon().isRecycled());
    }

    @Test
    public void theSizeGridIsAWholeNumberOfCellsWide() {
        IconChangeSelectSizeView size = new IconChangeSelectSizeView(mHome.launcher, null);
        // Both sides are bounded at most 1000 pixels, leaving the view to choose its size.
        size.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Width divisible by 4 and height by 5 mean every cell gets the same whole number of
        // pixels.
        assertEquals(0, size.getMeasuredWidth() % 4);
        assertEquals(0, size.getMeasuredHeight() % 5);
    }

    @Test
    public void withoutACropAppThePhotoIconStepEndsCancelled() throws Exception {
        ComponentName gallery = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Gallery");
        // Only the gallery is installed, with a filter for picking images, so the crop request
        // that follows has no app to go to.
        TestDevice.installApp(gallery.getPackageName(), gallery.getClassName());
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);
        // With activity checks on, Robolectric fails a start whose intent resolves to no activity,
        // just as a device would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The request code and the 1x1 span are given as extras, like those the icon change screen
        // sends.
        Intent intent = new Intent().putExtra("requestCode", 12).putExtra("spanX", 1).putExtra("spanY", 1);
        IconChangeCreatePhotoIconActivity creator =
                Robolectric.buildActivity(IconChangeCreatePhotoIconActivity.class, intent).setup().get();
        Intent galleryPick = shadowOf(creator).getNextStartedActivityForResult().intent;

        shadowOf(creator).receiveResult(galleryPick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // Without a crop app the creator shows the activity-not-found toast, finishes and returns
        // RESULT_CANCELED, so the caller applies nothing.
        assertEquals(creator.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(creator.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(creator).getResultCode());
    }
}
