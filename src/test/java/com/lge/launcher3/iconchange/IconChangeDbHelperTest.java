/*
 * Tests the icon-change database helper with real files and bitmaps: adding photo icons with their
 * thumbnail and label colour, listing them with load, looking up a thumbnail and a label colour by
 * id, deleting, upgrading a version-2 table, and refusing reads when storage is low. Free space is
 * set through ShadowStatFs before each helper is used, because the helper checks it. The PNG files
 * come from Home.png, and an icon's id is its thumbnail path.
 */
package com.lge.launcher3.iconchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

/** iconchange.db: photo icons stored, looked up by their id, deleted, upgraded, and not read on a full storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconChangeDbHelperTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final File mDir = mContext.getCacheDir();

    private static void freeStorage(int blocks) {
        // Reports the given number of free and available blocks out of 100000 on the data
        // directory; 50000 counts as enough space and 10 as full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, blocks, blocks);
    }

    @Test
    public void photoIconsAreStoredLookedUpByIdAndDeleted() throws Exception {
        freeStorage(50000);
        IconChangeDbHelper helper = new IconChangeDbHelper(mContext);
        String thumbnail = Home.png(mDir, "a_thumb.png", 30, 20, Color.RED);
        helper.add(mContext, Home.png(mDir, "a.png", 90, 60, Color.RED), thumbnail, 3, 2, Color.BLACK);
        helper.add(mContext, Home.png(mDir, "b.png", 40, 40, Color.BLUE), Home.png(mDir, "b_thumb.png", 20, 20, Color.BLUE),
                1, 1, Color.WHITE);
        // An add whose photo file does not exist lists nothing, so load still returns only the two
        // good icons even though this one reuses the first thumbnail.
        helper.add(mContext, new File(mDir, "missing.png").getPath(), thumbnail, 1, 1, Color.WHITE);

        List<IconItemInfo> icons = helper.load(mContext);
        assertEquals(2, icons.size());
        // The order load returns is not relied on, so the red icon is found by its id.
        IconItemInfo a = icons.get(0).id.equals(thumbnail) ? icons.get(0) : icons.get(1);
        assertEquals(IconItemInfo.IconSource.DB, a.source);
        assertEquals("3x2", a.spanX + "x" + a.spanY);
        // The full photo keeps its 90 px width, while the icon shown in the list is the 30 px
        // thumbnail.
        assertEquals(90, ((Bitmap) a.getProperty(IconItemInfo.PROPERTY_PHOTO_ICON)).getWidth());
        assertEquals(30, IconChangeUtil.getBitmapFromDrawable(a.icon).getWidth());
        assertEquals(30, helper.getThumbailFromDatabase(mContext, thumbnail).getWidth());
        assertEquals(Color.BLACK, helper.getTextColorFromDatabase(thumbnail));
        // An unknown id gives a null thumbnail and white as its label colour.
        assertNull(helper.getThumbailFromDatabase(mContext, "none"));
        assertEquals(Color.WHITE, helper.getTextColorFromDatabase("none"));

        // Deletion goes by the row id stored on the item, not by the thumbnail id.
        helper.delete((Integer) a.getProperty(IconItemInfo.PROPERTY_PHOTO_ICON_ID));
        icons = helper.load(mContext);
        assertEquals(1, icons.size());
        assertEquals(1, icons.get(0).spanX);
    }

    @Test
    public void aVersion2DatabaseGetsTheLabelColourColumn() throws Exception {
        freeStorage(50000);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(mContext.getDatabasePath("iconchange.db"), null);
        // The version-2 table has no label colour column, so opening it with the current helper
        // must run the upgrade that adds it.
        old.execSQL("CREATE TABLE photoicon (_id INTEGER PRIMARY KEY AUTOINCREMENT, iconId TEXT, spanX INTEGER,"
                + " spanY INTEGER, createTime TEXT DEFAULT (DATETIME('NOW')), photoIcon BLOB, thumbnailIcon BLOB)");
        old.setVersion(2);
        old.close();

        IconChangeDbHelper helper = new IconChangeDbHelper(mContext);
        helper.add(mContext, Home.png(mDir, "c.png", 40, 40, Color.RED), Home.png(mDir, "c_thumb.png", 20, 20, Color.RED),
                1, 1, Color.BLACK);
        // The id is the thumbnail path as Home.png builds it, the cache directory plus the file
        // name.
        assertEquals(Color.BLACK, helper.getTextColorFromDatabase(mDir + "/c_thumb.png"));
    }

    @Test
    public void nothingIsReadWhileTheStorageIsFull() throws Exception {
        freeStorage(50000);
        IconChangeDbHelper helper = new IconChangeDbHelper(mContext);
        helper.add(mContext, Home.png(mDir, "d.png", 40, 40, Color.RED), Home.png(mDir, "d_thumb.png", 20, 20, Color.RED),
                1, 1, Color.BLACK);
        // Dropping to 10 free blocks after the add makes load return null instead of reading the
        // rows.
        freeStorage(10);
        assertNull(helper.load(mContext));
        // The icon list then holds the shortcut's own icon alone.
        assertEquals(1, new IconChangeListBuilder(null).setPhotoIconDBHelper(helper)
                .setOriginalIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build().size());
    }
}
