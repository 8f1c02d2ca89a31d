/*
 * Picks a page effect in the home settings and checks that the home screen draws with it. The home
 * is built and paused, and the settings activity is opened over it. The effect row's summary
 * changes from Cube to Fade after the list dialog pick. The home is then resumed, scrolled half
 * way between two pages and drawn into a Canvas that records every layer alpha it is asked for.
 */
package com.lge.launcher3.homesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.launcher3.Workspace;
import com.lge.launcher3.LauncherExtension;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenEffectPreferenceTest {

    /**
     * Reads the summary text of the list row at the given position, which works only while that
     * row is laid out as a child of the list.
     */
    private static String summary(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.summary)).getText().toString();
    }

    @Test
    public void thePageEffectPickedInTheHomeSettingsIsTheHomeScreens() throws Exception {
        // The home is paused so that it behaves as if the settings activity were in front of it,
        // and it is resumed later to take up the new setting.
        ActivityController<LauncherExtension> home = TestDevice.buildHome().setup().pause();
        PreferenceActivity settings = Robolectric.buildActivity(HomeSettingsActivity.class,
                new Intent(Intent.ACTION_APPLICATION_PREFERENCES)).setup().get();
        TestDevice.idle();
        ListView list = settings.getListView();
        assertEquals("Cube", summary(list, 1));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        TestDevice.idle(100);
        ListView effects = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Position 2 in the effect dialog is the one whose summary reads Fade.
        effects.performItemClick(effects.getChildAt(2), 2, effects.getItemIdAtPosition(2));
        TestDevice.idle(100);
        assertEquals("Fade", summary(list, 1));

        // Half way between two pages, the home screen draws them fading.
        home.resume();
        Workspace ws = home.get().getWorkspace();
        // Scrolling half a viewport past page 0 leaves the screen between pages 0 and 1, where a
        // fading effect must draw partly transparent layers.
        ws.superScrollTo(ws.getScrollForPage(0) + ws.getViewportWidth() / 2, 0);
        // A one-element array lets the anonymous Canvas update the value, since a local captured
        // by an inner class must be effectively final.
        int[] alpha = { 255 };
        ws.draw(new Canvas(Bitmap.createBitmap(ws.getWidth(), ws.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public int saveLayerAlpha(float left, float top, float right, float bottom, int layerAlpha) {
                // The minimum alpha is kept across all layers saved during the draw; any value
                // below 255 shows that the pages were drawn faded.
                alpha[0] = Math.min(alpha[0], layerAlpha);
                return super.saveLayerAlpha(left, top, right, bottom, layerAlpha);
            }
        });
        assertTrue(alpha[0] < 255);
    }
}
