package com.lge.launcher3.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.launcher3.LauncherModel;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.config.LGFeatureConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugAspectTest {

    @After
    public void switchOff() {
        LGFeatureConfig.sDebugLauncherModel = false;
    }

    @Test
    public void theDebugSwitchTurnsTheLoaderLogOn() throws Exception {
        LGFeatureConfig.sDebugLauncherModel = true;

        TestDevice.startHome();

        assertTrue(LauncherModel.DEBUG_LOADERS);
        assertTrue(ShadowLog.getLogsForTag("Launcher.Model").stream().anyMatch(l -> l.msg.startsWith("loaded workspace")));
    }

    @Test
    public void withoutItTheLoaderStaysQuiet() throws Exception {
        TestDevice.startHome();

        assertFalse(LauncherModel.DEBUG_LOADERS);
    }
}
