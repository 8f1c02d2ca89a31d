/*
 * Checks the lifetime of the blurred wallpaper in WallpaperBlurredImageController. Creating the
 * home activity makes no image, and idling until the items are bound makes it. Destroying the
 * activity releases both the image and the singleton, so getInstance() afterwards returns a new
 * controller.
 */
package com.lge.launcher3.wallpaperblur;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.lge.launcher3.LauncherExtension;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBlurredImageAspectTest {

    @Test
    public void theBlurredWallpaperIsMadeOnceTheItemsAreBoundAndReleasedWithTheHomeScreen() throws Exception {
        // AsyncTasks run inline, so the blur is made during the idle rather than on another
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A home screen of an earlier test may have left its controller.
        WallpaperBlurredImageController.getInstance(RuntimeEnvironment.getApplication()).destroy();
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
                .setBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // Only create() runs here, so the image must not exist yet.
        ActivityController<LauncherExtension> home = TestDevice.buildHome().create();
        WallpaperBlurredImageController controller = WallpaperBlurredImageController.getInstance(home.get());
        assertFalse(controller.hasBlurredImage());
        TestDevice.idle();
        assertTrue(controller.hasBlurredImage());

        home.destroy();
        assertFalse(controller.hasBlurredImage());
        // home.get() still serves as a Context after destroy(), and it now yields a different
        // controller.
        assertNotSame(controller, WallpaperBlurredImageController.getInstance(home.get()));
    }
}
