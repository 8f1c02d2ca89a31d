/*
 * Drives the icon change feature from start to finish on a started home screen held in a Home
 * fixture. The tests cover storing photo icons, picking one for a shortcut, building a new one
 * through the gallery and crop steps, deleting one, and showing the long-click badge. Every test
 * gets a fresh Home from setUp and closes it in tearDown, so stored icons and workspace positions
 * do not carry over between tests. After each step the checks read the shortcut back from the
 * workspace, because an applied photo icon shows as a PhotoBubbleTextView rather than the plain
 * view.
 */
package com.lge.launcher3.iconchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.util.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconChangeJobsTest {
    /**
     * The started home, with its launcher, workspace pages and icon store, shared by the steps of
     * one test only.
     */
    private Home mHome;

    @Before
    public void setUp() throws Exception {
        // A fresh start gives each test the same default layout, which the asserted cell positions
        // such as Camera at 0,3 depend on.
        mHome = Home.start();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so no home outlives its test.
        mHome.close();
    }

    @Test
    public void aShortcutTakesAStoredPhotoIconAndKeepsItAfterAReload() throws Exception {
        // Stores a photo icon one column wide and two rows tall, with a yellow picture and a black
        // label colour; the returned id is later matched against the shortcut's icon id.
        String iconId = mHome.storePhotoIcon(1, 2, Color.YELLOW, Color.BLACK);
        IconChangeActivity activity = mHome.openIconChange(mHome.shortcut(0, "Camera")).get();
        // Picking the stored 1x2 icon applies it to Camera, and the screen then finishes on its
        // own.
        Home.pick(activity, 1, 2);
        assertTrue(activity.isFinishing());

        BubbleTextView camera = mHome.shortcut(0, "Camera");
        assertTrue(camera instanceof PhotoBubbleTextView);
        // Camera keeps its cell 0,3 and now spans one column and two rows, so it also covers row
        // 4.
        assertEquals("0,3 1x2", Home.place(camera).cellX + "," + Home.place(camera).cellY + " "
                + Home.place(camera).cellHSpan + "x" + Home.place(camera).cellVSpan);

        // The forced reload rebuilds the shortcut from the database, so the checks that follow
        // show the icon id, span, label colour and picture were saved and not only held in the
        // views.
        mHome.launcher.getModel().forceReload();
        camera = mHome.shortcut(0, "Camera");
        assertTrue(camera instanceof PhotoBubbleTextView);
        assertEquals(iconId, ((ShortcutInfo) camera.getTag()).getIconId());
        assertEquals(2, ((ShortcutInfo) camera.getTag()).spanY);
        assertEquals(Color.BLACK, camera.getCurrentTextColor());
        // Index 1 of the compound drawables is the top drawable, the icon, and its pixel at 1,1
        // comes from the stored yellow picture.
        assertEquals(Color.YELLOW, ((FastBitmapDrawable) camera.getCompoundDrawables()[1]).getBitmap().getPixel(1, 1));
    }

    @Test
    public void aPhotoIconIsMadeFromTheGalleryAndTheCropAndApplied() throws Exception {
        IconChangeActivity activity = mHome.openIconChange(mHome.shortcut(0, "Camera")).get();
        activity.findViewById(R.id.iconchange_btn_create_photo_icon).performClick();
        // The 100 ms idle lets the size picker appear and lay out before its width and height are
        // read.
        TestDevice.idle(100);
        IconChangeSelectSizeView size = activity.findViewById(R.id.iconchange_select_size_grid);
        // The size grid is four cells across and five down, the same counts the measuring test
        // checks as divisors of its size.
        float cellWidth = size.getWidth() / 4f;
        float cellHeight = size.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // The drag starts inside the first cell and ends on the corner shared by the second and
        // third columns and rows. On a 400 by 500 grid, for example, each cell is 100 by 100, so
        // the drag runs from 80,80 to 200,200, covers two cells each way and reads "2 x 2".
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cellWidth * .8f, cellHeight * .8f, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cellWidth * 2, cellHeight * 2, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cellWidth * 2, cellHeight * 2, 0));
        assertEquals("2 x 2", size.getText().toString());
        activity.findViewById(R.id.iconchange_select_size_ok).performClick();

        // Confirming the size starts the photo icon creator for a result; the test builds that
        // activity itself from the recorded intent so it can answer its requests.
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        IconChangeCreatePhotoIconActivity creator =
                Robolectric.buildActivity(IconChangeCreatePhotoIconActivity.class, create.intent).setup().get();
        // The gallery hands back a picture, and the crop writes it where it is told.
        ShadowActivity.IntentForResult gallery = shadowOf(creator).getNextStartedActivityForResult();
        // The creator's first request, for a picture, goes to the gallery package.
        assertEquals("com.android.gallery3d", gallery.intent.getComponent().getPackageName());
        shadowOf(creator).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the picked picture, the creator asks for a crop, naming an output Uri and outputX
        // and outputY sizes.
        Intent crop = shadowOf(creator).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        // Writes a white PNG of the requested size at the requested path, as a crop app would,
        // before reporting success.
        Home.png(cropped.getParentFile(), cropped.getName(), crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0),
                Color.WHITE);
        shadowOf(creator).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(creator.isFinishing());
        // The creator's result code and intent are handed back to the icon change screen, which
        // stores the new icon and applies it to Camera.
        shadowOf(activity).receiveResult(create.intent, shadowOf(creator).getResultCode(),
                shadowOf(creator).getResultIntent());

        // The new icon is stored two columns wide with a black label colour, taken from the size
        // chosen earlier.
        IconItemInfo stored = new IconChangeDbHelper(activity).load(activity).get(0);
        assertEquals(2, stored.spanX);
        assertEquals(Color.BLACK, stored.textColor);
        // The cropped file is gone from its path once the icon has been stored.
        assertFalse(new File(output.getPath()).exists());
        BubbleTextView camera = mHome.shortcut(0, "Camera");
        assertTrue(camera instanceof PhotoBubbleTextView);
        assertEquals(2, Home.place(camera).cellHSpan);
        assertEquals(Color.BLACK, camera.getCurrentTextColor());
    }

    @Test
    public void deletedPhotoIconsLeaveTheirShortcutsWithTheirOwnIcons() throws Exception {
        // Applying a stored icon first gives the delete screen an icon to remove that a shortcut
        // is using.
        mHome.storePhotoIcon(1, 2, Color.YELLOW, Color.BLACK);
        Home.pick(mHome.openIconChange(mHome.shortcut(0, "Camera")).get(), 1, 2);
        IconChangeActivity activity = mHome.openIconChange(mHome.shortcut(0, "Camera")).get();

        // Menu item 0, which here leads to the delete grid, is enabled while a stored icon exists.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(0).isEnabled());
        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView deleteGrid = activity.findViewById(R.id.iconchange_delete_gridview);
        deleteGrid.performItemClick(deleteGrid.getChildAt(0), 0, 0);
        activity.findViewById(R.id.iconchange_delete_icon_ok).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and the shortcut refresh finish before the checks.
        TestDevice.idle();

        // The icon database is empty and a toast reports the deletion.
        assertTrue(new IconChangeDbHelper(activity).load(activity).isEmpty());
        assertEquals(activity.getString(R.string.iconchange_deleted_message), ShadowToast.getTextOfLatestToast());
        BubbleTextView camera = mHome.shortcut(0, "Camera");
        // Camera is back to a plain view with no icon id and one row tall, so removing the icon
        // also undoes its size.
        assertFalse(camera instanceof PhotoBubbleTextView);
        assertNull(((ShortcutInfo) camera.getTag()).getIconId());
        assertEquals(1, Home.place(camera).cellVSpan);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aPhotoIconShortcutIsLabelledInItsStoredColourOverTheFittedPhoto() throws Exception {
        // Stores a 2x2 photo icon whose label colour is 0xFF123456.
        String iconId = mHome.storePhotoIcon(2, 2, Color.DKGRAY, 0xFF123456);
        ShortcutInfo settings = (ShortcutInfo) mHome.shortcut(0, "Settings").getTag();
        // Writes the icon id and a blank 80 by 80 customized bitmap straight into the Settings row
        // of the favorites table, without the icon change screen, so that only the reload below
        // builds the photo view.
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ICON_ID, iconId);
        values.put(LauncherSettings.Favorites.USER_CUSTOMIZED_ICON,
                Utilities.flattenBitmap(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        mHome.launcher.getContentResolver().update(LauncherSettings.Favorites.getContentUri(settings.id), values, null, null);
        mHome.launcher.getModel().forceReload();
        TestDevice.idle();

        BubbleTextView view = mHome.shortcut(0, "Settings");
        assertTrue(view instanceof PhotoBubbleTextView);
        // The white colour set here does not win: the view keeps the stored label colour.
        view.setTextColor(Color.WHITE);
        assertEquals(0xFF123456, view.getCurrentTextColor());
        int margin = view.getResources().getDimensionPixelSize(R.dimen.photo_icon_margin);
        // The picture is fitted with a margin on both sides; a 200-pixel-wide view with an 8-pixel
        // margin, for example, gives a 184-pixel-wide icon.
        assertEquals(view.getWidth() - 2 * margin, view.getCompoundDrawables()[1].getBounds().width());
    }

    /** The drawn colour in the middle of the badge's place, the icon's top right corner. */
    private static int badgePixel(BubbleTextView view) {
        // The icon is centred across the view, so its right edge is at (view width + icon width) /
        // 2.
        int width = view.getCompoundDrawables()[1].getBounds().width();
        // Steps one sixth of the icon width in from that right edge and down from the top padding;
        // with a 200-pixel view and a 120-pixel icon that is x = 140 and y = top padding + 20.
        return TestDevice.draw(view).getPixel((view.getWidth() + width) / 2 - width / 6, view.getPaddingTop() + width / 6);
    }

    @Test
    public void theIconChangeBadgeHidesAfterFiveSeconds() throws Exception {
        BubbleTextView camera = mHome.shortcut(0, "Camera");
        // The pixel is sampled before the long click to have the badge-free colour to compare
        // against.
        int plain = badgePixel(camera);
        camera.performLongClick();
        int badge = badgePixel(camera);
        assertNotEquals(plain, badge);
        // At 4900 ms the badge is still drawn.
        TestDevice.idle(4900);
        assertEquals(badge, badgePixel(camera));
        // A further 200 ms takes the total past 5000 ms, and the pixel is back to its badge-free
        // colour.
        TestDevice.idle(200);
        assertEquals(plain, badgePixel(camera));
    }
}
