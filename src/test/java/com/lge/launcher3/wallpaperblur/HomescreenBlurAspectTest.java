/*
 * Checks with native drawing that the launcher puts a blurred-wallpaper ImageView into the drag
 * layer and takes it out again. It goes directly beneath an open folder, or at the bottom of the
 * drag layer in overview mode, and leaves when the folder closes or the mode ends. A single-colour
 * blue 64×64 wallpaper makes the blur's pixels recognisable, since blurring one colour leaves that
 * colour. hasBlur() treats any ImageView child of the drag layer as the blur layer.
 */
package com.lge.launcher3.wallpaperblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.DragLayer;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomescreenBlurAspectTest {

    /**
     * True as soon as any direct child of the drag layer is an ImageView.
     */
    static boolean hasBlur(DragLayer dragLayer) {
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            if (dragLayer.getChildAt(i) instanceof ImageView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHomeScreenIsBlurredBehindAnOpenFolderAndBehindThePagesOutOfTheNormalState() throws Exception {
        // AsyncTasks run inline, so the blurred image is ready when the launcher is.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        DragLayer dragLayer = l.getDragLayer();
        FolderIcon tools = TestDevice.tools(l);
        int[] c = TestDevice.center(l, tools);
        // A real down/up pair at the folder icon's centre opens the folder through the touch path.
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, c[0], c[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        TestDevice.idle();
        Folder folder = tools.getFolder();
        // The blur layer sits directly beneath the folder in the drag layer's child order.
        View blur = dragLayer.getChildAt(dragLayer.indexOfChild(folder) - 1);
        assertTrue(blur instanceof ImageView);
        // Idling for the folder's expand duration lets the blur's fade end at full alpha.
        TestDevice.idle(folder.getExpandDuration());
        assertEquals(1f, blur.getAlpha(), 0f);
        // Around the folder the blurred wallpaper shows, with the blurred pages over it: every pixel
        // is opaque (nothing beneath shows through) and the most are the wallpaper's.
        Bitmap screen = TestDevice.draw(dragLayer);
        Rect open = new Rect();
        dragLayer.getViewRectRelativeToSelf(folder, open);
        int around = 0;
        int wallpaperBlue = 0;
        // Each pixel outside the open folder's rect counts once in around, and those exactly equal
        // to Color.BLUE also count in wallpaperBlue.
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if (!open.contains(x, y)) {
                    around++;
                    assertEquals(0xFF, Color.alpha(screen.getPixel(x, y)));
                    wallpaperBlue += screen.getPixel(x, y) == Color.BLUE ? 1 : 0;
                }
            }
        }
        // More than half must be blue: with 1000 pixels around the folder, at least 501 must be
        // the wallpaper's blue. The message gives both counts.
        assertTrue(wallpaperBlue + " of " + around, wallpaperBlue > around / 2);
        l.closeFolder();
        TestDevice.idle(folder.getExpandDuration());
        assertFalse(hasBlur(dragLayer));

        // Overview mode puts the blur at index 0, behind everything else in the drag layer, once a
        // 500 ms idle has let the transition run.
        l.showOverviewMode(true);
        TestDevice.idle(500);
        assertTrue(dragLayer.getChildAt(0) instanceof ImageView);
        assertEquals(1f, dragLayer.getChildAt(0).getAlpha(), 0f);
        TestDevice.back(l);
        assertFalse(hasBlur(dragLayer));
    }
}
