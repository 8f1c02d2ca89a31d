package com.lge.launcher3.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.launcher3.LauncherModel;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugAspectTest {

    @Test
    public void onADebugBuildTheLoaderLogsWhatItLoads() throws Exception {
        ShadowBuild.setType("userdebug");

        TestDevice.startHome();

        assertTrue(LauncherModel.DEBUG_LOADERS);
        assertTrue(ShadowLog.getLogsForTag("Launcher.Model").stream().anyMatch(l -> l.msg.startsWith("loaded workspace")));
    }

    @Test
    public void onAUserBuildTheLoaderStaysQuiet() throws Exception {
        ShadowBuild.setType("user");

        TestDevice.startHome();

        assertFalse(LauncherModel.DEBUG_LOADERS);
    }
}
