/*
 * Checks the launch gate for the VDF operator. Tapping an app on the data list while mobile data
 * is off first starts the connection-required dialog. Tapping an app on the roaming list while
 * data roaming is off starts the roaming dialog. In both cases the launch is held until the dialog
 * returns RESULT_OK. setUp() builds a state where both dialogs can show, and each test then
 * changes one condition. tap() finds and clicks an icon, and next() takes the single activity that
 * was started and asserts no second one followed.
 */
package com.lge.launcher3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class VdfDataPopupAspectTest {
    /**
     * The package that holds both dialog activities.
     */
    private static final String DIALOGS = "com.lge.android.connectionmanager.widget";
    private static final ComponentName DATA_DIALOG = new ComponentName(DIALOGS, DIALOGS + ".ConnectionRequiredDialogActivity");
    private static final ComponentName ROAMING_DIALOG = new ComponentName(DIALOGS,
            DIALOGS + ".RoamingConnectionRequestDialogActivity");
    private static final ComponentName EMAIL = new ComponentName("com.android.email", "com.android.email.activity.Welcome");
    private static final ComponentName BROWSER = new ComponentName("com.android.browser",
            "com.android.browser.BrowserActivity");

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final TelephonyManager mTelephony = mContext.getSystemService(TelephonyManager.class);

    /**
     * The baseline: the VDF operator, a ready SIM, mobile data off and data roaming off.
     */
    @Before
    public void setUp() {
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "VDF");
        shadowOf(mTelephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(mTelephony).setDataEnabled(false);
        mTelephony.setDataRoamingEnabled(false);
    }

    /** Taps the app's icon on a page or in the hotseat; returns what that started (and nothing else did). */
    private static Intent tap(Launcher l, String label) {
        // Looks in the hotseat first, then in workspace pages 0, 1, 2 and so on until the label
        // turns up.
        View icon = TestDevice.find(l.getHotseat().getLayout(), label);
        for (int i = 0; icon == null; i++) {
            icon = TestDevice.find((CellLayout) l.getWorkspace().getChildAt(i), label);
        }
        icon.performClick();
        return next(l);
    }

    /**
     * Reads one started activity and asserts the queue is then empty, so a tap that started two
     * things fails here.
     */
    private static Intent next(Launcher l) {
        Intent next = shadowOf(l).getNextStartedActivity();
        assertNull(shadowOf(l).getNextStartedActivity());
        return next;
    }

    @Test
    public void aListedAppWithMobileDataOffAsksFirstAndStartsOnceTheDialogReturns() throws Exception {
        Launcher l = TestDevice.startHome();

        Intent dialog = tap(l, "Email");
        assertEquals(DATA_DIALOG, dialog.getComponent());
        // The dialog was started for a result with request code 20; receiveResult matches the
        // dialog's intent to that request.
        assertEquals(20, shadowOf(l).getNextStartedActivityForResult().requestCode);

        // RESULT_OK from the dialog releases the held launch, so Email starts only now.
        shadowOf(l).receiveResult(dialog, Activity.RESULT_OK, null);
        assertEquals(EMAIL, next(l).getComponent());
    }

    @Test
    public void aListedAppTappedInTheDrawerAsksFirstToo() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);

        // The same gate applies to a launch from the app drawer.
        TestDevice.tapInDrawer(l, "Email");
        assertEquals(DATA_DIALOG, next(l).getComponent());
    }

    @Test
    public void theDataDialogLeadsIntoTheRoamingDialogWhichThenHoldsTheLaunch() throws Exception {
        Launcher l = TestDevice.startHome();
        // Browser is on both lists, so the data dialog's OK leads into the roaming dialog instead
        // of the browser.
        shadowOf(l).receiveResult(tap(l, "Browser"), Activity.RESULT_OK, null);

        Intent roaming = next(l);
        assertEquals(ROAMING_DIALOG, roaming.getComponent());
        // Only the roaming dialog's OK finally starts the browser.
        shadowOf(l).receiveResult(roaming, Activity.RESULT_OK, null);
        assertEquals(BROWSER, next(l).getComponent());
    }

    @Test
    public void withDataOnOnlyRoamingAsksAndOtherwiseAppsStartAtOnce() throws Exception {
        // Mobile data is switched on before the launcher starts, so the data dialog never shows in
        // this test.
        shadowOf(mTelephony).setDataEnabled(true);
        Launcher l = TestDevice.startHome();

        // The browser is on the roaming list too, and data roaming is off.
        Intent roaming = tap(l, "Browser");
        assertEquals(ROAMING_DIALOG, roaming.getComponent());
        // Any other result drops the held launch.
        l.onClickThemeButton(null);
        shadowOf(l).receiveResult(next(l), Activity.RESULT_CANCELED, null);
        shadowOf(l).receiveResult(roaming, Activity.RESULT_OK, null);
        assertNull(next(l));

        // With data roaming on, the roaming dialog is skipped and the browser starts at once.
        mTelephony.setDataRoamingEnabled(true);
        assertEquals(BROWSER, tap(l, "Browser").getComponent());
        // Email is on the data list only.
        assertEquals(EMAIL, tap(l, "Email").getComponent());
    }

    @Test
    public void onWifiWithoutAReadySimOrOffTheOperatorNothingAsks() throws Exception {
        Launcher l = TestDevice.startHome();
        ConnectivityManager cm = mContext.getSystemService(ConnectivityManager.class);
        // An active, connected Wi-Fi network: Email starts without a dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(EMAIL, tap(l, "Email").getComponent());

        shadowOf(cm).setActiveNetworkInfo(null);
        // No active network, but the SIM is absent: again no dialog.
        shadowOf(mTelephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(EMAIL, tap(l, "Email").getComponent());

        // With the SIM ready again and no network, the data dialog comes back. This shows the two
        // earlier cases were what kept it off.
        shadowOf(mTelephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(DATA_DIALOG, tap(l, "Email").getComponent());
        // Another operator turns the gate off. init() runs again after the override so the feature
        // sees the new value.
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "OPEN");
        LGHomeFeature.init(l);
        assertEquals(EMAIL, tap(l, "Email").getComponent());
    }
}
