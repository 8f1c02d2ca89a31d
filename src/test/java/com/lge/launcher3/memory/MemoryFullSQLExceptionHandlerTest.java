/*
 * Drops the icons table out from under the icon cache, so later icon writes fail with an
 * SQLiteException. The test then flushes the cache and reloads the model, and checks that page 1
 * still shows Email and Music at their cells and that the failure was logged under the
 * SQLiteException tag.
 */
package com.lge.launcher3.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.launcher3.CellLayout;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemoryFullSQLExceptionHandlerTest {

    @Test
    public void aFailedIconInsertIsLoggedAndTheIconsStillLoad() throws Exception {
        Launcher launcher = TestDevice.startHome();
        IconCache cache = launcher.getIconCache();
        // The icon database is private to the cache and is reached through the generated accessor.
        IconCache.ajc$get$mIconDb(cache).getWritableDatabase().execSQL("DROP TABLE icons");

        cache.flush();
        launcher.getModel().forceReload();

        // Page 1 still shows its two default items, so the failed icon writes did not stop the
        // load.
        assertEquals(Arrays.asList("0,0:Email", "1,0:Music"), TestDevice.items((CellLayout) launcher.getWorkspace().getPageAt(1)));
        assertFalse(ShadowLog.getLogsForTag("SQLiteException").isEmpty());
    }
}
