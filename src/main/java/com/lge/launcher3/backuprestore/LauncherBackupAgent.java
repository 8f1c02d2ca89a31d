/*
 * Backup agent whose only work of its own is to write the RESTORED flag into the launcher
 * preferences once the system reports a finished restore.
 */
package com.lge.launcher3.backuprestore;

import android.app.backup.BackupAgentHelper;

import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

/**
 * The launcher's backup agent. The system's full backup (android:fullBackupOnly) takes the
 * launcher's data, its database and preferences; once a restore has finished the agent marks it,
 * so the next load puts the apps that the restored home screen lacks in title order
 * (BackupRestoreAspect).
 */
public class LauncherBackupAgent extends BackupAgentHelper {

    @Override
    public void onRestoreFinished() {
        // The flag is written with the agent itself as the context, after onRestoreFinished
        // reports the restore complete.
        SharedPreferencesManager.putBoolean(this, 0, SharedPreferencesConst.BackupRestoreKey.RESTORED, true);
    }
}
