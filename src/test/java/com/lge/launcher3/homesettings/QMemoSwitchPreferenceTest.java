/*
 * Turns off the panel switch in home settings and checks everything the switch drives. The test
 * installs the package that makes the home screen show its custom-content panel, then opens the
 * settings screen the system would open for ACTION_APPLICATION_PREFERENCES. A click on the first
 * row must uncheck the preference, store false, broadcast the enable-panel action and remove the
 * panel from the workspace that is still running.
 */
package com.lge.launcher3.homesettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMemoSwitchPreferenceTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void switchingTheQMemoPanelOffStoresItAndTheHomeScreenDropsThePanel() throws Exception {
        // The custom-content panel is shown only when this package is installed, so it is
        // installed before the home starts.
        TestDevice.installApp("com.lge.qmemoplus", "com.lge.qmemoplus.QMemoActivity");
        Launcher launcher = TestDevice.startHome();
        assertTrue(launcher.getWorkspace().hasCustomContent());

        // The system starts the activity that answers APPLICATION_PREFERENCES in this package.
        Intent open = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(mContext.getPackageName());
        // The settings class is found by intent resolution, not named, so the test follows
        // whichever activity the manifest registers for this action.
        String name = mContext.getPackageManager().resolveActivity(open, 0).activityInfo.name;
        PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), open).setup().get();
        TestDevice.idle();
        ListView list = settings.getListView();
        View row = list.getChildAt(0);
        assertTrue(((Switch) row.findViewById(android.R.id.switch_widget)).isChecked());
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        TestDevice.idle();

        assertFalse(((QMemoSwitchPreference) settings.findPreference(
                HomeSettingsSharedPreferences.KEY_ENABLE_QMEMOPLUS_PANEL)).isChecked());
        // The default passed here is true, so a false result proves the value was written and not
        // merely missing.
        assertFalse(HomeSettingsSharedPreferences.get(mContext)
                .getBoolean(HomeSettingsSharedPreferences.KEY_ENABLE_QMEMOPLUS_PANEL, true));
        // The broadcast with this action is how the change reaches the running home screen, which
        // is why the workspace loses its panel without a restart.
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().map(Intent::getAction).anyMatch("com.lge.launcher3.intent.action.ENABLE_QMEMOPANEL"::equals));
        assertFalse(launcher.getWorkspace().hasCustomContent());
    }
}
