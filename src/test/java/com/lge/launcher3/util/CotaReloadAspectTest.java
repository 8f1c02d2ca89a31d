/*
 * Checks that when a COTA path is stored in the launcher's preferences and no partner is present,
 * the first load takes the workspace and hotseat layout from that APK.
 */
package com.lge.launcher3.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CotaReloadAspectTest {

    /** target/cota.apk is built from src/test/cota by the build. */
    @Test
    public void withoutAPartnerTheLayoutComesFromTheCotaApk() throws Exception {
        // The path is written before the launcher starts so the first load finds it. It is made
        // absolute against the working directory.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), 0).edit()
                .putString("launcher.cota.path", new File("target/cota.apk").getAbsolutePath()).commit();

        Launcher launcher = TestDevice.startHome();

        // The COTA layout's item comes first; the installed apps it leaves out follow it.
        assertEquals(Arrays.asList("2,2:Music"),
                TestDevice.items((CellLayout) launcher.getWorkspace().getPageAt(0)).subList(0, 1));
        // The hotseat holds the COTA layout's single item and nothing else.
        assertEquals(Arrays.asList("0,0:Dialer"), TestDevice.items(launcher.getHotseat().getLayout()));
    }
}
