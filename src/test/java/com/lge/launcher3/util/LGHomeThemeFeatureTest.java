/*
 * Checks when the overview panel's theme button shows. It is hidden by default, and shown on an
 * SCA-region build with the com.lge.lgworld store installed, where a click starts the theme
 * chooser for a result. openOverviewThemeButton() opens the overview the way a user would and
 * hands back the button.
 */
package com.lge.launcher3.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.theme.LGThemeChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class LGHomeThemeFeatureTest {

    /**
     * A long click on the page indicator's first child opens the overview panel. The helper
     * asserts the panel is visible before returning the button, so a failure there points at the
     * overview rather than at the button.
     */
    private static View openOverviewThemeButton(Launcher launcher) {
        ((android.view.ViewGroup) launcher.findViewById(R.id.page_indicator)).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
        return launcher.findViewById(R.id.theme_button);
    }

    @Test
    public void withoutTheThemeStoreTheHomeScreenOffersNoThemes() throws Exception {
        Launcher launcher = TestDevice.startHome();
        assertEquals(View.GONE, openOverviewThemeButton(launcher).getVisibility());
    }

    @Test
    public void onAnScaBuildWithTheStoreTheOverviewOpensTheThemeChooser() throws Exception {
        // The region override and the store's installation both come before the launcher starts.
        ShadowSystemProperties.override("ro.build.target_region", "SCA");
        TestDevice.installApp("com.lge.lgworld", "com.lge.lgworld.Main");
        Launcher launcher = TestDevice.startHome();

        View themes = openOverviewThemeButton(launcher);
        assertEquals(View.VISIBLE, themes.getVisibility());
        themes.performClick();

        // The chooser is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(LGThemeChooserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Launcher.REQUEST_THEME_SELECT, started.requestCode);
        // Checking the literal 13 beside the constant pins the constant's value, so changing
        // REQUEST_THEME_SELECT fails the test.
        assertEquals(13, started.requestCode);
    }
}
