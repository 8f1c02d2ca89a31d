/*
 * Tests ShortcutInfo with shortcuts taken from the loaded first page. It checks the cushion icon's
 * size and background, the safe-mode disabled flag, and what copyFrom copies. Native graphics mode
 * gives real pixel data, so getPixel and sameAs compare bitmaps that were actually drawn.
 */
package com.lge.launcher3.nativeitds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher3.CellLayout;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortcutInfoItdsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Finds the view by its label on the first page and returns its tag as the shortcut.
     */
    private static ShortcutInfo shortcut(Launcher launcher, String label) {
        return (ShortcutInfo) TestDevice.find((CellLayout) launcher.getWorkspace().getPageAt(0), label).getTag();
    }

    @Test
    public void theCushionIconSetsTheIconOnTheCushion() throws Exception {
        Launcher launcher = TestDevice.startHome();
        ShortcutInfo camera = shortcut(launcher, "Camera");
        Bitmap icon = camera.getIcon(launcher.getIconCache());

        Bitmap cushion = camera.getCushionIcon(mContext);

        assertEquals(icon.getWidth(), cushion.getWidth());
        // A pixel near the top centre must show the cushion background color, so that edge is
        // background, not the icon.
        assertEquals(mContext.getColor(R.color.cushion_icon_background), cushion.getPixel(cushion.getWidth() / 2, 2));
        assertFalse(icon.sameAs(cushion));
    }

    @Test
    public void inSafeModeDownloadedAppsAreDisabled() throws Exception {
        // Safe mode is set on the package manager before start, so it is already in effect when
        // the shortcuts load.
        shadowOf(mContext.getPackageManager()).setSafeMode(true);
        Launcher launcher = TestDevice.startHome();

        assertEquals(ShortcutInfo.FLAG_DISABLED_SAFEMODE, shortcut(launcher, "Camera").getDisabled());
    }

    @Test
    public void copyFromTakesTheFieldsWithAFreshIntentAndTrimmedTitle() throws Exception {
        Launcher launcher = TestDevice.startHome();
        IconCache cache = launcher.getIconCache();
        ShortcutInfo camera = shortcut(launcher, "Camera");
        // The padded title checks that copyFrom trims it.
        camera.title = " Camera ";
        ShortcutInfo copy = new ShortcutInfo();

        copy.copyFrom(camera);

        assertEquals("Camera", copy.title);
        assertEquals(camera.id, copy.id);
        assertEquals(camera.getIntent().getComponent(), copy.getIntent().getComponent());
        // The component is the same but the Intent is a different object, so edits to one do not
        // reach the other; the icon bitmap, by contrast, is shared.
        assertNotSame(camera.getIntent(), copy.getIntent());
        assertSame(camera.getIcon(cache), copy.getIcon(cache));
        assertTrue(copy.cellX == camera.cellX && copy.cellY == camera.cellY);
    }
}
