/*
 * Checks the launcher's app-state singleton under Robolectric. The first test checks that the
 * provider registered at start is kept when a second one is built. The second test checks that a
 * column count written to shared preferences reaches the invariant device profile through
 * updateValues. It then checks that clearNReloadWorkspace shows a database change made behind the
 * model. Both tests start home first, because the provider and the app state are read only after
 * the launcher is running.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import com.android.launcher3.CellLayout;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherProvider;
import com.android.launcher3.LauncherSettings;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.profile.LGInvariantDeviceProfile;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherAppStateItdsTest {

    @Test
    public void onlyTheFirstLiveProviderIsKept() throws Exception {
        TestDevice.startHome();
        LauncherProvider first = LauncherAppState.getLauncherProvider();

        // A second provider built straight from Robolectric must not replace the registered one,
        // and the assertions below compare identity, not equality.
        LauncherProvider second = Robolectric.buildContentProvider(LauncherProvider.class).create().get();

        assertSame(first, LauncherAppState.getLauncherProvider());
        assertTrue(second != first);
    }

    @Test
    public void updateValuesRefreshesTheGridAndClearNReloadWorkspaceReloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Launcher launcher = TestDevice.startHome();
        LauncherAppState app = LauncherAppState.getInstance();
        // commit, unlike apply, writes synchronously, so the column count is stored before
        // updateValues reads it.
        context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), 0).edit()
                .putInt(SharedPreferencesManager.toKeyString(SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS), 5)
                .commit();

        app.updateValues();
        assertTrue(app.getInvariantDeviceProfile() instanceof LGInvariantDeviceProfile);
        assertEquals(5, app.getInvariantDeviceProfile().numColumns);
        IconCache cache = app.getIconCache();
        // After updateValues the icon cache's "icons" table holds no rows, so the grid change
        // leaves no cached icons behind.
        assertEquals(0, DatabaseUtils.queryNumEntries(IconCache.ajc$get$mIconDb(cache).getReadableDatabase(), "icons"));

        // The music item moves behind the model's back; the reload shows it.
        ContentValues moved = new ContentValues();
        // Only cellX changes; the selection below matches rows by the title "Music", so every row
        // with that title moves to column 2.
        moved.put(LauncherSettings.Favorites.CELLX, 2);
        // Writing through the content resolver bypasses the in-memory model, so only the reload
        // below can show Music at 2,0 on the second page.
        context.getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI, moved, "title = ?", new String[] { "Music" });
        app.clearNReloadWorkspace();
        assertEquals(Arrays.asList("0,0:Email", "2,0:Music"), TestDevice.items((CellLayout) launcher.getWorkspace().getPageAt(1)));
    }
}
