/*
 * Tests the theme detail screen opened from the chooser: its preview and delete option, Cancel,
 * Apply when storage is full, and a full apply that changes the wallpaper and the home screen's
 * icons and label colours. openDetail taps a tile and builds the detail screen from the intent the
 * chooser asked for, because Robolectric does not start started activities itself. apply then
 * feeds the detail's result back to the chooser. Native graphics mode is used so that centre() can
 * read real pixels from icon bitmaps.
 */
package com.lge.launcher3.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.lge.launcher3.LauncherExtension;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LGThemeDetailActivityTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ThemePackages.setUp();
        // Gives every test enough free space by default; the storage test overrides this with a
        // full disk.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    @After
    public void tearDown() {
        ThemePackages.reset();
    }

    /** Taps the theme in the chooser and starts the detail screen that the tap asks for. */
    private static ActivityController<LGThemeDetailActivity> openDetail(LGThemeChooserActivity chooser, String label) {
        LGThemeChooserActivityTest.tap(chooser, label);
        // The chooser must start the detail for a result, with request code 1004.
        ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(1004, request.requestCode);
        ActivityController<LGThemeDetailActivity> detail =
                Robolectric.buildActivity(LGThemeDetailActivity.class, request.intent).setup();
        LGThemeChooserActivityTest.idle();
        return detail;
    }

    private static int centre(BubbleTextView icon) {
        // Index 1 of the compound drawables is the top one, where the icon sits; the centre pixel
        // is enough to tell two icons apart.
        Bitmap b = ((com.android.launcher3.FastBitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void theDetailShowsThePreviewAndCancelLeavesTheThemeAsItIs() throws Exception {
        LGThemeChooserActivity chooser = LGThemeChooserActivityTest.startChooser();
        LGThemeDetailActivity detail = openDetail(chooser, "Ocean").get();

        assertEquals("Ocean", detail.getActionBar().getTitle().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.theme_preview_detail)).getDrawable());
        // Ocean is downloaded, so its detail screen offers Delete.
        assertNotNull(shadowOf(detail).getOptionsMenu().findItem(LGThemeDetailActivity.MENU_THEME_DELETE));

        detail.findViewById(R.id.theme_cancel_button_detail).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        // The cancelled result is handed back to the chooser by hand; the chooser stays open and
        // the current theme is unchanged.
        shadowOf(chooser).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(chooser.isFinishing());
        assertEquals(ThemePackages.OPTIMUS, LGThemeChange.getInstance(mContext).getCurrentTheme());

        // The built-in theme has no Delete.
        detail = openDetail(chooser, "Basic").get();
        assertEquals(null, shadowOf(detail).getOptionsMenu().findItem(LGThemeDetailActivity.MENU_THEME_DELETE));
    }

    @Test
    public void withTheStorageFullApplyKeepsTheThemeAndStillReturnsOk() throws Exception {
        // 100 blocks with none free or available means storage is full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
        LGThemeChooserActivity chooser = LGThemeChooserActivityTest.startChooser();
        LGThemeDetailActivity detail = openDetail(chooser, "Ocean").get();
        detail.findViewById(R.id.theme_select_button).performClick();
        // Apply still finishes with RESULT_OK, but the check below shows the current theme was not
        // switched.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(ThemePackages.OPTIMUS, LGThemeChange.getInstance(mContext).getCurrentTheme());
    }

    /** Applies the theme from the chooser while the home is stopped behind it; the chooser handles the result. */
    private static void apply(String label) {
        LGThemeChooserActivity chooser = LGThemeChooserActivityTest.startChooser();
        LGThemeDetailActivity detail = openDetail(chooser, label).get();
        detail.findViewById(R.id.theme_select_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // An OK result makes the chooser finish; TestDevice.idle then runs the theme-change work
        // that was posted.
        shadowOf(chooser).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        TestDevice.idle();
    }

    @Test
    public void applyingAThemeSetsItsWallpaperAndTheHomeScreenShowsItsIconsAndLabelColour() throws Exception {
        ActivityController<LauncherExtension> home = TestDevice.buildHome().setup();
        CellLayout page = (CellLayout) home.get().getWorkspace().getPageAt(0);
        // Records the Camera icon under the default theme so the revert can be compared with it
        // later.
        int cameraBefore = centre((BubbleTextView) TestDevice.find(page, "Camera"));
        // Stopping the home puts the chooser in front, as on a device.
        home.pause().stop();

        apply("Ocean");
        // The applied theme is stored under "CurrentTheme" in the "LGHome2_Theme" preferences.
        assertEquals(ThemePackages.OCEAN, mContext.getSharedPreferences("LGHome2_Theme", Context.MODE_PRIVATE)
                .getString("CurrentTheme", null));
        // Looks up the theme's wallpaper resource in the resources the package manager holds for
        // Ocean.
        int wallpaper = ShadowPackageManager.resources.get(ThemePackages.OCEAN)
                .getIdentifier("theme_wallpaper", "drawable", ThemePackages.OCEAN);
        assertTrue(WallpaperManager.getInstance(mContext).hasResourceWallpaper(wallpaper));

        // Bringing the home back shows the themed icons: the Camera icon's centre is red.
        home.restart().start().resume();
        TestDevice.idle();
        page = (CellLayout) home.get().getWorkspace().getPageAt(0);
        BubbleTextView camera = (BubbleTextView) TestDevice.find(page, "Camera");
        assertEquals(Color.RED, centre(camera));
        // Both Camera and Gallery take the theme's label colour, rgb(255, 128, 0).
        assertEquals(Color.rgb(0xFF, 0x80, 0x00), camera.getCurrentTextColor());
        assertEquals(Color.rgb(0xFF, 0x80, 0x00), ((BubbleTextView) TestDevice.find(page, "Gallery")).getCurrentTextColor());

        // Back to the default theme: the apps' own icons.
        home.pause().stop();
        apply("Basic");
        home.restart().start().resume();
        TestDevice.idle();
        page = (CellLayout) home.get().getWorkspace().getPageAt(0);
        // After going back to Basic, the Camera centre pixel matches the value recorded before any
        // theme was applied.
        assertEquals(cameraBefore, centre((BubbleTextView) TestDevice.find(page, "Camera")));
    }
}
