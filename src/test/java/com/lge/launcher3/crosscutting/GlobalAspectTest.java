package com.lge.launcher3.crosscutting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.theme.LGThemeChooserActivity;
import com.lge.launcher3.util.LGHomeFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class GlobalAspectTest {

    @Test
    public void theLauncherGetsItsThemeAndFlagsBeforeItIsCreated() throws Exception {
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "VDF");
        Launcher launcher = TestDevice.startHome();

        assertEquals(com.lge.internal.R.style.Theme_LGE_White_DarkActionBar_Wallpaper_NoTitleBar,
                launcher.getThemeResId());
        assertTrue(LGHomeFeature.Config.FEATURE_USE_DATA_CONNECTION_DIALOG_VDF.getValue());
        assertFalse(LGHomeFeature.Config.FEATURE_SUPPORT_DIRECTV_MODE.getValue());
    }

    @Test
    public void otherActivitiesGetTheWhiteTheme() {
        LGThemeChooserActivity chooser = Robolectric.buildActivity(LGThemeChooserActivity.class).setup().get();

        assertEquals(com.lge.internal.R.style.Theme_LGE_White, chooser.getThemeResId());
    }

    @Test
    public void aReceiverReadsTheFlagsBeforeItRuns() throws Exception {
        Launcher launcher = TestDevice.startHome();
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "ATT");

        launcher.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();

        assertTrue(LGHomeFeature.Config.FEATURE_SUPPORT_DIRECTV_MODE.getValue());
    }

    @Test
    public void aLongPressVibratesOnlyWhileTheSettingIsOn() throws Exception {
        Launcher launcher = TestDevice.startHome();
        View settings = TestDevice.find((CellLayout) launcher.getWorkspace().getPageAt(0), "Settings");

        Settings.System.putInt(launcher.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
        settings.performLongClick();
        assertEquals(-1, shadowOf(launcher.getWorkspace()).lastHapticFeedbackPerformed());

        Settings.System.putInt(launcher.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        settings.performLongClick();
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(launcher.getWorkspace()).lastHapticFeedbackPerformed());
    }
}
