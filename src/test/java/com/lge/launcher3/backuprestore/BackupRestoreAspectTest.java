package com.lge.launcher3.backuprestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.backup.BackupAgent;
import android.content.Context;
import android.util.Log;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreAspectTest {

    @Test
    public void afterARestoreMissingAppsGoInTitleOrderOnANewPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable(LauncherAppState.DISABLE_ALL_APPS_PROPERTY, Log.VERBOSE);
        for (String name : new String[] { "zeta", "alpha", "mike" }) {
            TestDevice.installApp("com.example." + name, "com.example." + name + ".Main");
        }
        // The system's restore: the agent that the manifest names, created, and told that the restore has finished.
        Class<? extends BackupAgent> agent = Class.forName(context.getApplicationInfo().backupAgentName).asSubclass(BackupAgent.class);
        BackupAgentController<? extends BackupAgent> restore = Robolectric.buildBackupAgent(agent).create();
        restore.get().onRestoreFinished();
        restore.destroy();

        Launcher launcher = TestDevice.startHome();

        assertEquals(3, launcher.getWorkspace().getPageCount());
        assertEquals(Arrays.asList("0,0:Alpha", "1,0:Mike", "2,0:Zeta"),
                TestDevice.items((CellLayout) launcher.getWorkspace().getPageAt(2)));
        assertFalse(SharedPreferencesManager.getBoolean(context, 0, SharedPreferencesConst.BackupRestoreKey.RESTORED, true));
    }
}
