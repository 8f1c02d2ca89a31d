/*
 * Drives the theme chooser under Robolectric. The tests check its grid of theme tiles, the page
 * split, delete mode with uninstalling, and the "Get more themes" path through device-owner
 * checks, store lookup and a tap guard. The static helpers start the activity, advance the paused
 * main looper, gather one GridView per fragment page, and describe each tile as a string with
 * marks; LGThemeDetailActivityTest reuses them. ThemePackages sets up the theme packages before
 * each test and resets them afterwards.
 */
package com.lge.launcher3.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher3.FastBitmapDrawable;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LGThemeChooserActivityTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the reset in tearDown keeps one test's theme installs from
        // reaching the next.
        ThemePackages.setUp();
    }

    @After
    public void tearDown() {
        ThemePackages.reset();
    }

    static LGThemeChooserActivity startChooser() {
        // setup() runs the activity through create, start and resume; the idle afterwards runs
        // posted work so the grids are filled before they are read.
        LGThemeChooserActivity chooser = Robolectric.buildActivity(LGThemeChooserActivity.class).setup().get();
        idle();
        return chooser;
    }

    static void idle() {
        // Advances the paused main looper by 100 ms, running only the tasks due in that window;
        // longer delays stay pending, which the one-second tap guard test relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static List<GridView> grids(LGThemeChooserActivity chooser) {
        List<GridView> grids = new ArrayList<>();
        // Each fragment is one page of the chooser and holds one grid.
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            grids.add(f.getView().findViewById(R.id.gridView));
        }
        return grids;
    }

    /** A tile's label, or its preview's description; "*" marks the current theme, "x" a delete badge. */
    static String tile(View tile) {
        String label = ((TextView) tile.findViewById(R.id.grid_item_label)).getText().toString();
        // A tile with an empty text label is described by its image's content description instead.
        if (label.isEmpty() && tile.findViewById(R.id.grid_item_image).getContentDescription() != null) {
            label = tile.findViewById(R.id.grid_item_image).getContentDescription().toString();
        }
        boolean current = tile.findViewById(R.id.theme_select).getVisibility() == View.VISIBLE;
        boolean delete = tile.findViewById(R.id.theme_delete).getVisibility() == View.VISIBLE;
        // For example, the current Basic theme reads "Basic*", and Ocean with a delete badge reads
        // "Oceanx".
        return label + (current ? "*" : "") + (delete ? "x" : "");
    }

    static List<String> tiles(LGThemeChooserActivity chooser) {
        List<String> tiles = new ArrayList<>();
        for (GridView grid : grids(chooser)) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                tiles.add(tile(grid.getChildAt(i)));
            }
        }
        return tiles;
    }

    /** Taps the tile whose label (as tile() gives it, without marks) is that. */
    static void tap(LGThemeChooserActivity chooser, String label) {
        for (GridView grid : grids(chooser)) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Removes the trailing marks before comparing, so "Oceanx" matches "Ocean".
                if (tile(grid.getChildAt(i)).replaceAll("[*x]+$", "").equals(label)) {
                    // Clicks the matching tile with its index as both the position and the id,
                    // idles, and stops at the first match.
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    idle();
                    return;
                }
            }
        }
        // The failure lists the tiles that do exist, to show what was on screen.
        throw new AssertionError("No tile " + label + " in " + tiles(chooser));
    }

    @Test
    public void theChooserShowsTheThemesOnPagesOfFourOverTheBlurredWallpaper() throws Exception {
        LGThemeChooserActivity chooser = startChooser();
        // Basic is marked current, Ocean is the downloaded theme, and the last tile adds more; the
        // window background is a FastBitmapDrawable.
        assertEquals(Arrays.asList("Basic*", "Ocean", "Get more themes"), tiles(chooser));
        assertTrue(chooser.getWindow().getDecorView().getBackground() instanceof FastBitmapDrawable);
        chooser.finish();

        // Three more downloaded themes make five themes and the plus tile: two pages, two markers.
        for (String name : new String[] { "forest", "lava", "sand" }) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.lge.themepark." + name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(mContext.getPackageManager()).installPackage(info);
            // Makes the package answer the theme query, so the chooser lists it like the other
            // themes.
            ThemePackages.answerThemeIntent(info.applicationInfo);
        }
        // A new chooser is needed so the freshly installed packages are read.
        chooser = startChooser();
        assertEquals(2, grids(chooser).size());
        // Six tiles (Basic, Ocean, forest, lava, sand and the plus tile) split into pages of four:
        // 4 + 2.
        assertEquals(4, grids(chooser).get(0).getChildCount());
        assertEquals(2, grids(chooser).get(1).getChildCount());
        // The page indicator has one child per page.
        assertEquals(2, ((android.view.ViewGroup) chooser.findViewById(R.id.page_indicator)).getChildCount());
    }

    private static View ocean(LGThemeChooserActivity chooser) {
        // Depends on Ocean being the second tile of the first page.
        return grids(chooser).get(0).getChildAt(1).findViewById(R.id.grid_item_label);
    }

    @Test
    public void inDeleteModeADownloadedThemeIsDeletedAndThePagesRebuilt() throws Exception {
        LGThemeChooserActivity chooser = startChooser();
        // Delete mode marks only the downloaded Ocean with a badge, never the built-in Basic, and
        // gives its label the description "Ocean delete".
        shadowOf(chooser).clickMenuItem(LGThemeChooserActivity.MENU_THEME_DELETE);
        idle();
        assertTrue(chooser.isDeleteMode());
        assertEquals(Arrays.asList("Basic*", "Oceanx", "Get more themes"), tiles(chooser));
        assertEquals("Ocean delete", ocean(chooser).getContentDescription());
        // Leaving delete mode removes the badge and the description.
        shadowOf(chooser).clickMenuItem(LGThemeChooserActivity.MENU_THEME_DELETE_DONE);
        idle();
        assertEquals(Arrays.asList("Basic*", "Ocean", "Get more themes"), tiles(chooser));
        assertNull(ocean(chooser).getContentDescription());
        shadowOf(chooser).clickMenuItem(LGThemeChooserActivity.MENU_THEME_DELETE);
        idle();

        // In delete mode, tapping the built-in theme opens no dialog; this check needs no dialog
        // to have been shown earlier in the test.
        tap(chooser, "Basic");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(chooser, "Ocean");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming starts the uninstall; the package manager finishes it only when its pending
        // callbacks are run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(mContext.getPackageManager()).doPendingUninstallCallbacks();
        idle();

        // The pages are rebuilt without Ocean, and delete mode ends on its own.
        assertEquals(Arrays.asList("Basic*", "Get more themes"), tiles(chooser));
        assertFalse(chooser.isDeleteMode());
    }

    @Test
    public void getMoreThemesOpensTheFirstInstalledStoreElseOffersTheAppManager() throws Exception {
        TestDevice.installApp("com.lge.appbox.client", "com.lge.appbox.client.Main");
        DevicePolicyManager dpm = mContext.getSystemService(DevicePolicyManager.class);
        // Setting a device owner makes the device managed, and the chooser checks this before
        // anything else.
        shadowOf(dpm).setDeviceOwner(new ComponentName("com.example.mdm", "com.example.mdm.Admin"));
        LGThemeChooserActivity chooser = startChooser();

        // A managed device only says that themes cannot be downloaded.
        tap(chooser, "Get more themes");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mContext.getString(R.string.cannot_download_themes), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(chooser).getNextStartedActivity());

        // Without a device owner and with no store installed, the dialog offers to get the store
        // through the installed appbox client.
        shadowOf(dpm).setDeviceOwner(null);
        tap(chooser, "Get more themes");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mContext.getString(R.string.app_download_popup_message),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent appManager = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.lge.appbox.client", appManager.getComponent().getPackageName());
        // The app-manager intent names the store package in its "packagename" extra.
        assertEquals("com.lge.lgworld", appManager.getStringExtra("packagename"));

        // Once the store's intro activity is installed, the tap opens it directly and shows no
        // dialog.
        TestDevice.installApp("com.lg.apps.cubeapp", "com.lgworld.mobile.phone.ux.LGWorldIntroActivity");
        tap(chooser, "Get more themes");
        Intent store = shadowOf(chooser).getNextStartedActivity();
        assertEquals(new ComponentName("com.lg.apps.cubeapp", "com.lgworld.mobile.phone.ux.LGWorldIntroActivity"),
                store.getComponent());
        // A second tap within a second is ignored.
        tap(chooser, "Get more themes");
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // A full second lets the tap guard lapse, so the next tap starts the store again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(chooser, "Get more themes");
        assertEquals(store.getComponent(), shadowOf(chooser).getNextStartedActivity().getComponent());
        // The store intent carries a fixed catCode extra.
        assertEquals("000018", store.getStringExtra("catCode"));
    }
}
