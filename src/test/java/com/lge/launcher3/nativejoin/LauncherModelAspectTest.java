/*
 * Tests how the launcher model reacts to broadcasts and loader runs under Robolectric: a layout
 * restore, a forced reload, the QMemo custom-content page, theme-install logging, a one-time
 * reload tied to an installer preference, package handling while storage is full, where new apps
 * go, and the highest screen id. Each test first starts the home through TestDevice. It then
 * changes state either by broadcast (send, packageEvent) or by writing the favorites table
 * directly. Finally it reads a workspace page back as "cellX,cellY:title" strings.
 */
package com.lge.launcher3.nativejoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.Workspace;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.config.IntentConst;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGUserLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelAspectTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Idling after the broadcast lets the receivers and any work they post finish, so the
     * assertions that follow see the result.
     */
    private void send(Intent intent) {
        mContext.sendBroadcast(intent);
        TestDevice.idle();
    }

    private void packageEvent(String action, String pkg) {
        // Package broadcasts name their package in a "package:" URI, which is how ACTION_PACKAGE_*
        // intents carry it.
        send(new Intent(action, Uri.fromParts("package", pkg, null)));
    }

    /**
     * Writes only the database, through the content resolver, so the loaded model and views keep
     * the old cell until something reloads from the provider; every row with that title is
     * changed.
     */
    private void moveBehindTheModel(String title, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        mContext.getContentResolver().update(LauncherSettings.Favorites.CONTENT_URI, values, "title = ?", new String[] { title });
    }

    @Test
    public void llkRestoreDeletesTheDatabaseAndReloadsTheDefaultLayout() throws Exception {
        Launcher launcher = TestDevice.startHome();
        moveBehindTheModel("Music", 2, 0);
        // The forced reload shows the moved cell, which proves the database write took effect
        // before the restore is tested.
        launcher.getModel().forceReload();
        assertEquals(Arrays.asList("0,0:Email", "2,0:Music"), TestDevice.items(TestDevice.page(launcher, 1)));

        send(new Intent("com.lge.launcher2.LLK_RESTORE"));

        // Music is back at 1,0 and not at the edited 2,0, so the stored rows were thrown away and
        // the default layout was loaded again.
        assertEquals(Arrays.asList("0,0:Email", "1,0:Music"), TestDevice.items(TestDevice.page(launcher, 1)));
    }

    @Test
    public void forceReloadHomeReloadsTheHomeScreen() throws Exception {
        Launcher launcher = TestDevice.startHome();
        moveBehindTheModel("Music", 2, 0);

        // setPackage keeps the broadcast inside this app; the expected 2,0 shows that the home was
        // rebuilt from the edited database.
        send(new Intent("com.lge.launcher2.FORCERELOAD_HOME").setPackage(mContext.getPackageName()));

        assertEquals(Arrays.asList("0,0:Email", "2,0:Music"), TestDevice.items(TestDevice.page(launcher, 1)));
    }

    @Test
    public void theQMemoPanelFollowsTheSwitchAndThePackage() throws Exception {
        Launcher launcher = TestDevice.startHome();
        Workspace workspace = launcher.getWorkspace();
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.QMemoActivity");

        // The action string comes from IntentConst and is resolved against the context.
        send(new Intent(IntentConst.Action.ACTION_RELOAD_CUSTOMCONTENT.getValue(mContext)));
        assertTrue(workspace.hasCustomContent());
        // Three pages: the custom-content page plus the two workspace pages.
        assertEquals(3, workspace.getPageCount());

        // The package is removed from the package manager before the broadcast, so the receiver
        // finds it gone when it checks.
        shadowOf(mContext.getPackageManager()).removePackage("com.lge.qmemoplus");
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.lge.qmemoplus");
        assertFalse(workspace.hasCustomContent());

        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.QMemoActivity");
        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.lge.qmemoplus");
        assertTrue(workspace.hasCustomContent());
    }

    @Test
    public void aDownloadedThemeIsLogged() throws Exception {
        TestDevice.startHome();
        TestDevice.installApp("com.lge.themepark.rose", "com.lge.themepark.rose.Theme");

        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.lge.themepark.rose");

        // Only the end of the message is matched, so any prefix the logger adds does not matter.
        assertTrue(ShadowLog.getLogsForTag(LGUserLog.TAG).stream().anyMatch(l -> l.msg.endsWith("Home_DownloadTheme")));
    }

    @Test
    public void sprintsInstallerForcesOneWorkspaceReload() throws Exception {
        // The operator must be set before startHome so that the first load sees it and records the
        // installer's status.
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "SPR");
        TestDevice.installApp("com.sprint.w.installer", "com.sprint.w.installer.Installer");
        Launcher launcher = TestDevice.startHome();

        moveBehindTheModel("Email", 3, 4);
        launcher.getModel().startLoader(0, 0);
        // The installer's status was recorded at the first load: nothing changed, no reload.
        assertTrue(TestDevice.items(TestDevice.page(launcher, 0)).contains("1,0:Email"));

        // Clearing this preference changes the installer status recorded at the first load, so the
        // next loader run reloads the workspace and picks up Email's 3,4 from the database.
        mContext.getSharedPreferences("sprint.chameleon.mobile_id.enable", 0).edit()
                .putBoolean("sprint.chameleon.mobile_id.enable", false).commit();
        launcher.getModel().startLoader(0, 0);
        assertTrue(TestDevice.items(TestDevice.page(launcher, 0)).contains("3,4:Email"));
    }

    @Test
    public void packageUpdatesAndAppChecksWaitWhileTheStorageIsFull() throws Exception {
        // Makes Log.isLoggable return true for this LauncherAppState property tag; the
        // expectations in this test rely on a newly added app being placed on the workspace.
        ShadowLog.setLoggable(LauncherAppState.DISABLE_ALL_APPS_PROPERTY, Log.VERBOSE);
        Launcher launcher = TestDevice.startHome();
        // The data directory gets 1000 blocks with none free or available, so storage counts as
        // full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 0, 0);
        TestDevice.installApp("com.example.notes", "com.example.notes.Notes");

        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        launcher.getModel().forceReload();
        // Notes is still missing even after a forced reload, so the package-added handling was
        // held back.
        assertEquals(Arrays.asList("0,0:Email", "1,0:Music"), TestDevice.items(TestDevice.page(launcher, 1)));

        // All 100000 blocks are free again; the next reload adds Notes after Music at 2,0.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        launcher.getModel().forceReload();
        assertEquals(Arrays.asList("0,0:Email", "1,0:Music", "2,0:Notes"), TestDevice.items(TestDevice.page(launcher, 1)));
    }

    @Test
    public void aNewAppGoesAfterTheLastItemOfTheLastPage() throws Exception {
        ShadowLog.setLoggable(LauncherAppState.DISABLE_ALL_APPS_PROPERTY, Log.VERBOSE);
        Launcher launcher = TestDevice.startHome();
        // A gap before the last item is left as it is.
        LauncherModel.modifyItemInDatabase(mContext, (com.android.launcher3.ItemInfo)
                TestDevice.find(TestDevice.page(launcher, 1), "Email").getTag(), -100, 1, 3, 1, 1, 1);
        // Email now sits at 3,1 of screen 1 and is the last item there, with its old 0,0 left
        // empty.
        TestDevice.installApp("com.example.notes", "com.example.notes.Notes");

        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");

        // Notes lands at 0,2, the start of the row after Email's 3,1, rather than filling the 0,0
        // gap.
        assertEquals(Arrays.asList("1,0:Music", "0,2:Notes"), TestDevice.items(TestDevice.page(launcher, 1)).subList(1, 3));
    }

    @Test
    public void theHighestScreenIdFollowsAReorder() throws Exception {
        Launcher launcher = TestDevice.startHome();
        LauncherModel model = launcher.getModel();
        // The first order includes screen 7; the second order drops it.
        model.updateWorkspaceScreenOrder(mContext, new ArrayList<>(Arrays.asList(0L, 1L, 7L)));
        model.updateWorkspaceScreenOrder(mContext, new ArrayList<>(Arrays.asList(1L, 0L)));

        // A new id of 2 shows that the highest id dropped back to 1 once 7 left the order, rather
        // than staying at 7.
        assertEquals(2, LauncherAppState.getLauncherProvider().generateNewScreenId());
    }
}
