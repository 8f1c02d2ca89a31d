package com.lge.launcher3.adaptive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveTextAspectTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void setWallpaper(int color) throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(color);
        WallpaperManager.getInstance(mContext).setBitmap(wallpaper);
    }

    private static boolean lightStatusBar(Launcher l) {
        return (l.getWorkspace().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    /** The dock hides its labels: the label keeps the colour and stays hidden. */
    private static void assertHiddenInColour(int colour, BubbleTextView dockIcon) {
        assertEquals(Color.TRANSPARENT, dockIcon.getCurrentTextColor());
        dockIcon.setTextVisibility(true);
        assertEquals(colour, dockIcon.getCurrentTextColor());
        dockIcon.setTextVisibility(false);
    }

    @Test
    public void labelsAndTheStatusBarFollowTheWallpaperAtStartAndWhenItChanges() throws Exception {
        setWallpaper(Color.WHITE);
        Launcher l = TestDevice.startHome();
        int dark = mContext.getColor(R.color.workspace_adaptive_color2);
        CellLayout page = (CellLayout) l.getWorkspace().getChildAt(0);
        BubbleTextView camera = (BubbleTextView) TestDevice.find(page, "Camera");
        FolderIcon tools = (FolderIcon) TestDevice.find(page, "folder Tools");
        BubbleTextView browser = (BubbleTextView) TestDevice.find(l.getHotseat().getLayout(), "Browser");
        assertEquals(dark, camera.getCurrentTextColor());
        assertEquals(dark, tools.getFolderName().getCurrentTextColor());
        assertHiddenInColour(dark, browser);
        assertTrue(lightStatusBar(l));
        // The colour is worked out again 3 s after the start and saved.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(dark, AdaptiveTextUtil.getAdaptiveTextColor(mContext));

        setWallpaper(Color.BLACK);
        mContext.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestDevice.idle();
        assertEquals(Color.WHITE, camera.getCurrentTextColor());
        // Drawn again, the label on screen casts the dark wallpaper's shadow.
        TestDevice.draw(camera);
        assertEquals(0x7F000000, shadowOf(camera.getPaint()).getShadowColor());
        assertEquals(Color.WHITE, tools.getFolderName().getCurrentTextColor());
        assertHiddenInColour(Color.WHITE, browser);
        assertFalse(lightStatusBar(l));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent brightness = sent.get(sent.size() - 1);
        assertEquals(AdaptiveTextUtil.ACTION_WALLPAPER_BRIGHTNESS, brightness.getAction());
        assertFalse(brightness.getBooleanExtra(AdaptiveTextUtil.EXTRA_BRIGHT, true));
    }

    @Test
    public void aNewLabelsShadowIsTheShadeOfItsColourAtHalfAlpha() throws Exception {
        setWallpaper(Color.WHITE);
        Launcher l = TestDevice.startHome();
        BubbleTextView camera = (BubbleTextView) TestDevice.find((CellLayout) l.getWorkspace().getChildAt(0), "Camera");
        assertEquals(0x7FFFFFFF, camera.getShadowColor());

        // A middling wallpaper gives color1 and its shadow, a dark one white and a black shadow.
        int[][] wallpaperLabelShadow = { { Color.rgb(0xC0, 0xC0, 0xC0), R.color.workspace_adaptive_color1, 0x7F202020 },
                { Color.BLACK, R.color.workspace_icon_text_color, 0x7F000000 } };
        for (int[] w : wallpaperLabelShadow) {
            setWallpaper(w[0]);
            mContext.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            TestDevice.idle();
            BubbleTextView label = (BubbleTextView) l.createShortcut((ShortcutInfo) camera.getTag());
            assertEquals(mContext.getColor(w[1]), label.getCurrentTextColor());
            assertEquals(w[2], label.getShadowColor());
        }
    }
}
