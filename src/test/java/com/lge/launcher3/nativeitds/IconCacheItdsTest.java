/*
 * Tests IconCache against its icon database: removing one component's icon and clearing them all,
 * per-app icon and label overrides read from shared preferences, and a theme package that repaints
 * icons. rows() counts database rows through the cache's private database accessor, so the checks
 * look at what is stored as well as the in-memory map. It is public so other tests, such as the
 * live icon one, can use it.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.infos.IThemePackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IconCacheItdsTest {

    private static final ComponentName CAMERA = new ComponentName("com.android.camera2", "com.android.camera.CameraLauncher");
    private static final ComponentName GALLERY = new ComponentName("com.android.gallery3d",
            "com.android.gallery3d.app.GalleryActivity");

    /** The icon database's rows for the component, or all its rows for null. */
    public static long rows(IconCache cache, ComponentName cn) {
        // With a null component the selection is null and every row in "icons" is counted;
        // otherwise rows are matched on the component's flattened string.
        return DatabaseUtils.queryNumEntries(IconCache.ajc$get$mIconDb(cache).getReadableDatabase(), "icons",
                cn == null ? null : "componentName = ?", cn == null ? null : new String[] { cn.flattenToString() });
    }

    @Test
    public void removeIconAndClearIconDbReachMemoryAndDatabase() throws Exception {
        TestDevice.startHome();
        IconCache cache = LauncherAppState.getInstance().getIconCache();
        // After startup the camera has exactly one cached row.
        assertEquals(1, rows(cache, CAMERA));

        // Removing the camera icon clears its row and its entry in the memory map, while the
        // gallery's row and entry stay.
        cache.removeIcon(CAMERA, UserHandleCompat.myUserHandle());
        assertEquals(0, rows(cache, CAMERA));
        assertFalse(IconCache.ajc$get$mCache(cache).containsKey(CAMERA));
        assertEquals(1, rows(cache, GALLERY));
        assertTrue(IconCache.ajc$get$mCache(cache).containsKey(GALLERY));

        // Clearing the database empties both the table and the memory map.
        cache.clearIconDB();
        assertEquals(0, rows(cache, null));
        assertTrue(IconCache.ajc$get$mCache(cache).isEmpty());
    }

    @Test
    public void customIconsAndLabelsFromThePreferencesApply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The camera and gallery apps ship the resources named in the overrides.
        ShadowPackageManager.resources.put(CAMERA.getPackageName(), context.getResources());
        ShadowPackageManager.resources.put(GALLERY.getPackageName(), context.getResources());
        // The overrides are keyed by the flattened component and hold JSON with an icon resource
        // name and a title resource name.
        context.getSharedPreferences("customize_appicons_shared_prefs", 0).edit()
                .putString(CAMERA.flattenToString(), "{\"iconResName\":\"com.lge.launcher3:drawable/ic_launcher_home\","
                        + "\"titleResName\":\"com.lge.launcher3:string/app_name\"}")
                // The title does not resolve: the icon is overridden, the label stays.
                .putString(GALLERY.flattenToString(), "{\"iconResName\":\"com.lge.launcher3:drawable/ic_launcher_home\","
                        + "\"titleResName\":\"no_such_title\"}")
                .commit();
        Launcher launcher = TestDevice.startHome();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);

        // The camera, at 0,3, now shows the overriding title "Home", while the gallery at 1,3
        // keeps its own label because its title name does not resolve.
        assertEquals("0,3:Home", TestDevice.items(page).get(0));
        assertEquals("1,3:Gallery", TestDevice.items(page).get(1));
        Drawable home = context.getDrawable(R.drawable.ic_launcher_home);
        Bitmap expected = com.android.launcher3.Utilities.createIconBitmap(home, context);
        // Both shortcuts carry the home drawable rendered as a launcher icon, so the icon override
        // applies even when the title one does not.
        assertTrue(expected.sameAs(((ShortcutInfo) TestDevice.find(page, "Home").getTag())
                .getIcon(launcher.getIconCache())));
        assertTrue(expected.sameAs(((ShortcutInfo) TestDevice.find(page, "Gallery").getTag())
                .getIcon(launcher.getIconCache())));
    }

    @Test
    public void theThemeIconPackageChangesTheIconsAfterTheCacheIsCleared() throws Exception {
        Launcher launcher = TestDevice.startHome();
        IconCache cache = launcher.getIconCache();
        // The theme package returns a solid blue bitmap the same size as the icon it is given.
        cache.setChangeIconPackage(new IThemePackage() {
            @Override
            public Bitmap changeIcon(ComponentName cn, Bitmap icon) {
                Bitmap themed = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
                themed.eraseColor(Color.BLUE);
                return themed;
            }

            @Override
            public Drawable getWidgetPreview(ComponentName cn) {
                return null;
            }
        });
        // Clearing the icon database before reloading makes the icons be built again, this time
        // through the theme package.
        cache.clearIconDB();
        launcher.getModel().forceReload();

        BubbleTextView camera = (BubbleTextView) TestDevice.find((CellLayout) launcher.getWorkspace().getPageAt(0), "Camera");
        Bitmap shown = ((ShortcutInfo) camera.getTag()).getIcon(cache);
        assertNotNull(shown);
        // The centre pixel being blue shows the shortcut got the themed bitmap.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
