/*
 * Checks what the theme receiver does when a package is removed. A removed theme package brings a
 * "Deleted" toast, a removed current theme makes the built-in theme current again, and an open
 * chooser rebuilds its tiles. Each test starts from a fresh theme state from ThemePackages, with
 * the built-in and Ocean themes installed. removed() drives a removal the way the system would:
 * package manager first, broadcast second.
 */
package com.lge.launcher3.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lge.launcher3.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LGThemeReceiverTest {
    /**
     * The application context; the preferences, the package manager and the broadcast all go
     * through it.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ThemePackages.setUp();
    }

    @After
    public void tearDown() {
        // Drops the theme singleton so the next test does not see this test's current theme.
        ThemePackages.reset();
    }

    /**
     * The system's PACKAGE_REMOVED, delivered to the manifest receiver by its name (Robolectric
     * registers manifest filters without their data scheme).
     */
    private void removed(String pkg) {
        // The package leaves the package manager before the broadcast, so when the receiver and
        // the chooser look again the removed theme is no longer listed.
        shadowOf(mContext.getPackageManager()).deletePackage(pkg);
        mContext.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null))
                .setClass(mContext, LGThemeReceiver.class));
        // Idles after sending so the assertions that follow see what the receiver did.
        LGThemeChooserActivityTest.idle();
    }

    @Test
    public void removingTheCurrentThemeFallsBackToTheDefaultAndTheOpenChooserRebuilds() throws Exception {
        // Makes Ocean the stored current theme before the chooser starts; commit() writes it at
        // once, so the chooser reads it.
        mContext.getSharedPreferences("LGHome2_Theme", Context.MODE_PRIVATE).edit()
                .putString("CurrentTheme", ThemePackages.OCEAN).commit();
        LGThemeChooserActivity chooser = LGThemeChooserActivityTest.startChooser();
        // A trailing * marks the current tile. The built-in theme shows as Basic, as the later
        // Basic* after the fallback shows.
        assertEquals(Arrays.asList("Basic", "Ocean*", "Get more themes"), LGThemeChooserActivityTest.tiles(chooser));

        removed(ThemePackages.OCEAN);

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(ThemePackages.OPTIMUS, LGThemeChange.getInstance(mContext).getCurrentTheme());
        assertEquals(Arrays.asList("Basic*", "Get more themes"), LGThemeChooserActivityTest.tiles(chooser));
    }

    @Test
    public void onlyThemePackagesAreToldOfAndAnotherThemeKeepsTheCurrentOne() throws Exception {
        // A package that is not a theme, installed only so that it can be removed.
        TestDevice.installApp("com.android.music", "com.android.music.MusicBrowserActivity");
        removed("com.android.music");
        // Removing a package that is not a theme shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Nothing stored Ocean as current here, so its removal still toasts and the current theme
        // is the built-in one afterwards.
        removed(ThemePackages.OCEAN);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(ThemePackages.OPTIMUS, LGThemeChange.getInstance(mContext).getCurrentTheme());
    }
}
