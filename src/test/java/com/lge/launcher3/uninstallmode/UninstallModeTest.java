/*
 * Drives uninstall mode through the launcher with native drawing. After TestDevice.dropOnAllApps
 * the mode is on: icons carry a mark, and a tap asks the system to uninstall the app instead of
 * launching it. askedToUninstall() reads the launcher's started-activity queue and markPixel()
 * reads the drawn icon, so each assertion checks what the user would see or what the system would
 * be asked. tearDown() destroys the mode's singleton and the concierge host, which would otherwise
 * carry into the next test.
 */
package com.lge.launcher3.uninstallmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.concierge.ConciergeBoardMngr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UninstallModeTest {

    /** The mark's colour (drawable ic_uninstall_mark). */
    private static final int MARK = 0xFFE53935;

    @After
    public void tearDown() {
        UninstallModeManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        ConciergeBoardMngr.onDestroyHost();
    }

    /** The package that the launcher asked the system to uninstall, or null when it started something else. */
    private static String askedToUninstall(Launcher l) {
        // Takes the next started activity off the queue. An ACTION_DELETE intent carries
        // package:<name>, so its scheme-specific part is the package, e.g.
        // "com.android.gallery3d"; any other intent gives null.
        Intent started = shadowOf(l).getNextStartedActivity();
        return Intent.ACTION_DELETE.equals(started.getAction()) ? started.getData().getSchemeSpecificPart() : null;
    }

    /** The pixel in the middle of the icon's top left corner, where uninstall mode's mark goes. */
    private static int markPixel(TextView app) {
        // Index 1 of the compound drawables is the top one, the icon above the label.
        Drawable icon = app.getCompoundDrawables()[1];
        // The sample point sits a sixth of the icon's width in from its top-left corner. With a
        // 120 px wide view and a 96 px icon, corner is 16, x is (120 - 96) / 2 + 16 = 28, and y is
        // the top padding plus 16. The x offset assumes the icon is centred across the view.
        int corner = icon.getBounds().width() / 6;
        return TestDevice.draw(app).getPixel((app.getWidth() - icon.getBounds().width()) / 2 + corner,
                app.getPaddingTop() + corner);
    }

    @Test
    public void aTapOnAMarkedAppAsksToUninstallItUntilTheBackKeyEndsTheMode() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        TextView gallery = (TextView) TestDevice.find(TestDevice.page(l, 0), "Gallery");
        // After the drop the mode is on, so the Gallery icon carries the mark.
        TestDevice.dropOnAllApps(l, gallery);
        assertEquals(MARK, markPixel(gallery));

        TestDevice.tap(l, gallery);
        assertEquals("com.android.gallery3d", askedToUninstall(l));
        // The tap asked for the uninstall and launched nothing besides.
        assertNull(shadowOf(l).getNextStartedActivity());

        // Back ends the mode: the mark goes, and a tap launches Gallery's activity as usual.
        TestDevice.back(l);
        assertNotEquals(MARK, markPixel(gallery));
        TestDevice.tap(l, gallery);
        assertEquals(new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity"),
                shadowOf(l).getNextStartedActivity().getComponent());
    }

    @Test
    public void inTheModeDockAndFolderAppsAskToUninstallAFolderOpensAndARemovedAppLeaves() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        // Dropping Camera starts the mode; the later taps go to the dock and to a folder.
        TestDevice.dropOnAllApps(l, TestDevice.find(TestDevice.page(l, 0), "Camera"));

        // Dock icons take part in the mode as well.
        TestDevice.tap(l, TestDevice.find(l.getHotseat().getLayout(), "Dialer"));
        assertEquals("com.android.dialer", askedToUninstall(l));
        // The system removes it: the model takes it off the dock, the mode goes on.
        shadowOf(l.getPackageManager()).deletePackage("com.android.dialer");
        l.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.android.dialer", null)));
        TestDevice.idle();
        assertNull(TestDevice.find(l.getHotseat().getLayout(), "Dialer"));
        assertTrue(UninstallModeManager.getInstance(l).isInUninstallMode());

        // A folder tap still opens the folder rather than asking anything.
        TestDevice.tap(l, TestDevice.tools(l));
        assertNotNull(l.getOpenFolder());
        assertNull(shadowOf(l).getNextStartedActivity());
        // The first icon on the folder's page is Calculator, and in the mode it asks to be
        // uninstalled.
        TestDevice.tap(l, TestDevice.folderPage(l.getOpenFolder()).getShortcutsAndWidgets().getChildAt(0));
        assertEquals("com.android.calculator2", askedToUninstall(l));
    }
}
