/*
 * Checks the blur layer behind home-screen widgets. A listed widget such as the clock gets a
 * WidgetBlurLayout as the host view's first child, and other widgets get none. The layer is at
 * full alpha only while the pages rest on the widget's page in the normal state. It is at zero
 * alpha while the pages scroll, in overview, while the widget is dragged and while its resize
 * frame is up. The wallpaper is a single colour, so the drawn middle pixel shows which wallpaper
 * the blur holds; a wallpaper-changed broadcast must switch it.
 */
package com.lge.launcher3.wallpaperblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.Workspace;
import com.lge.launcher3.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetBlurAspectTest {
    /**
     * A widget provider whose widgets get a blur layer.
     */
    private static final ComponentName CLOCK = new ComponentName("com.android.deskclock",
            "com.android.alarmclock.DigitalAppWidgetProvider");
    /**
     * A provider not on the list, used to show that such widgets get no layer.
     */
    private static final ComponentName OTHER = new ComponentName("com.example.notes", "com.example.notes.Widget");

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // AsyncTasks run inline, so the blurred wallpaper is built within the calls that ask for
        // it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        setWallpaper(Color.BLUE);
    }

    private void setWallpaper(int color) throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(color);
        WallpaperManager.getInstance(mContext).setBitmap(wallpaper);
    }

    /** Scrolls the pages to the page and lets them come to rest there. */
    private static void scrollTo(Workspace ws, int page) {
        ws.snapToPage(page);
        TestDevice.idle(2000);
        ws.computeScroll();
        ws.computeScroll();
    }

    /** The blur layer's middle pixel, drawn. */
    private static int drawn(WidgetBlurLayout blur) {
        Bitmap b = TestDevice.draw(blur);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void listedWidgetsShowTheBlurredWallpaperBehindThemWhileThePagesRest() throws Exception {
        Launcher l = TestDevice.startHome();
        assertFalse(TestDevice.addWidget(l, OTHER, 100, 100).hasWidgetBlurLayout());
        LauncherAppWidgetHostView clock = TestDevice.addWidget(l, CLOCK, 100, 100);
        WidgetBlurLayout blur = clock.getWidgetBlurLayout();
        // Index 0 puts the layer behind the widget's own views.
        assertSame(blur, clock.getChildAt(0));
        Workspace ws = l.getWorkspace();
        // The host view's parent's parent is the page, so its index is the page the clock lives
        // on.
        int clockPage = ws.indexOfChild((View) clock.getParent().getParent());
        // The pages start on another page, so the blur is off until they rest on the clock's page.
        assertEquals(0f, blur.getAlpha(), 0f);

        scrollTo(ws, clockPage);
        assertEquals(1f, blur.getAlpha(), 0f);
        assertEquals(Color.BLUE, drawn(blur));
        // A new wallpaper: the system tells, and the blur behind the widget shows the new one.
        setWallpaper(Color.RED);
        // A new bitmap alone is not enough; the broadcast is what makes the blur pick up the red
        // wallpaper.
        mContext.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestDevice.idle();
        assertEquals(Color.RED, drawn(blur));

        // Off 20 ms after the pages start to move.
        ws.snapToPage(0);
        // After 20 ms the snap to page 0 is still moving.
        TestDevice.idle(20);
        assertEquals(0f, blur.getAlpha(), 0f);
        scrollTo(ws, clockPage);
        assertEquals(1f, blur.getAlpha(), 0f);

        // Off in the overview, on again back on the pages.
        l.showOverviewMode(false);
        assertEquals(0f, blur.getAlpha(), 0f);
        TestDevice.back(l);
        assertEquals(1f, blur.getAlpha(), 0f);

        // Off while the widget is dragged.
        TestDevice.closeInitialGuide(l);
        TestDevice.longPress(l, clock);
        assertTrue(l.getDragController().isDragging());
        assertEquals(0f, blur.getAlpha(), 0f);
    }

    @Test
    public void theBlurStaysOffWhileTheWidgetsResizeFrameIsUp() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        LauncherAppWidgetHostView clock = TestDevice.addWidget(l, CLOCK, 100, 100);
        WidgetBlurLayout blur = clock.getWidgetBlurLayout();
        scrollTo(l.getWorkspace(), l.getWorkspace().indexOfChild((View) clock.getParent().getParent()));

        // Picked up and put down again, the widget gets its resize frame; back on the resting pages
        // the blur stays off.
        TestDevice.longPress(l, clock);
        int[] c = TestDevice.center(l, clock);
        TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
        TestDevice.idle(1000);
        // The frame is up while the workspace is back in NORMAL, so the zero alpha comes from the
        // frame and not from the state.
        assertEquals(1, l.getDragLayer().mResizeFrames.size());
        assertEquals(Workspace.State.NORMAL, l.getWorkspace().getState());
        assertEquals(0f, blur.getAlpha(), 0f);

        // A touch away from the frame takes it down.
        TestDevice.touch(l, MotionEvent.ACTION_DOWN, l.getDragLayer().getWidth() - 1, l.getDragLayer().getHeight() / 2);
        assertEquals(0, l.getDragLayer().mResizeFrames.size());
        assertEquals(1f, blur.getAlpha(), 0f);
    }
}
