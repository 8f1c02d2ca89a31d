/*
 * Checks from the power helper's log that the CPU is boosted when the launcher starts, when the
 * workspace snaps to a page with a fling and when an app icon is clicked, and with which argument
 * each time.
 */
package com.lge.launcher3.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;
import com.lge.systemservice.core.LGContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CPUBoostServiceAspectTest {

    /**
     * Every message logged under the power helper tag, oldest first. The log builds up through the
     * test, so each assertion lists all the boosts so far.
     */
    private static List<String> boosts() {
        return ShadowLog.getLogsForTag(LGContext.POWER_HELPER_TAG).stream().map(e -> e.msg).collect(Collectors.toList());
    }

    @Test
    public void theCpuIsBoostedWhenTheLauncherStartsAPageSnapsAndAnAppLaunches() throws Exception {
        Launcher l = TestDevice.startHome();
        assertEquals(Arrays.asList("boost 1"), boosts());
        // A snap with velocity 5000 adds "boost 14" after the start's "boost 1".
        l.getWorkspace().snapToPageWithVelocity(1, 5000);
        assertEquals(Arrays.asList("boost 1", "boost 14"), boosts());
        View camera = TestDevice.find((CellLayout) l.getWorkspace().getChildAt(0), "Camera");
        // Clicking the Camera icon on the first page adds another "boost 1".
        camera.performClick();
        assertEquals(Arrays.asList("boost 1", "boost 14", "boost 1"), boosts());
    }
}
