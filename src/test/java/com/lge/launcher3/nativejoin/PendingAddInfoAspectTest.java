/*
 * Checks the flags that a PendingAddShortcutInfo takes from the ActivityInfo it wraps: an app
 * without FLAG_SYSTEM is marked, and a system app is not, whether or not it has been updated.
 */
package com.lge.launcher3.nativejoin;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import com.android.launcher3.widget.PendingAddShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingAddInfoAspectTest {

    /**
     * Builds a minimal ActivityInfo in which only the application flags vary between cases.
     */
    private static ActivityInfo activity(int appFlags) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = "com.example.app";
        info.name = "com.example.app.Main";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = appFlags;
        return info;
    }

    @Test
    public void pickedItemsOfDownloadedAppsAreMarked() {
        assertEquals(PendingAddShortcutInfo.DOWNLOADED_FLAG, new PendingAddShortcutInfo(activity(0)).flags);
    }

    @Test
    public void onlyAppsWithoutTheSystemFlagCount() {
        int system = ApplicationInfo.FLAG_SYSTEM;
        int updated = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        // FLAG_SYSTEM alone, and FLAG_SYSTEM combined with FLAG_UPDATED_SYSTEM_APP, both give
        // flags 0.
        assertEquals(0, new PendingAddShortcutInfo(activity(system)).flags);
        assertEquals(0, new PendingAddShortcutInfo(activity(system | updated)).flags);
        // FLAG_UPDATED_SYSTEM_APP without FLAG_SYSTEM counts as downloaded; the flags come out as
        // 1 | 2, which is 3.
        assertEquals(1 | 2, new PendingAddShortcutInfo(activity(updated)).flags);
    }
}
