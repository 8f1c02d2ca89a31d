/*
 * Checks the first-use guide on a fresh home screen: the first tap on an app shows a guide dialog
 * instead of launching the app, and another tap while it shows opens no second dialog. Once the
 * guide's positive button is pressed, taps launch apps, and a later home screen no longer shows
 * the guide.
 */
package com.lge.launcher3.initialguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InitialGuideAspectTest {

    /**
     * A down and an up at the same point make a tap; the idle runs the work the tap posts before
     * the caller checks anything.
     */
    private static void tap(Launcher launcher, int[] at) {
        TestDevice.touch(launcher, MotionEvent.ACTION_DOWN, at[0], at[1]);
        TestDevice.touch(launcher, MotionEvent.ACTION_UP, at[0], at[1]);
        TestDevice.idle();
    }

    @Test
    public void aTapOpensTheGuideUntilItIsClosedThenTapsAct() throws Exception {
        Launcher launcher = TestDevice.startHome();
        int[] camera = TestDevice.center(launcher,
                TestDevice.find((CellLayout) launcher.getWorkspace().getPageAt(0), "Camera"));

        tap(launcher, camera);
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // No activity was started, so the tap was held back by the guide.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Another tap while it is open opens no second guide.
        tap(launcher, camera);
        assertEquals(guide, ShadowDialog.getLatestDialog());

        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.idle();
        tap(launcher, camera);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // After the guide is closed, the same tap launches the camera package.
        assertEquals("com.android.camera2", started.getComponent().getPackageName());

        // The guide was seen: a new home screen does not block the taps.
        Launcher again = TestDevice.startHome();
        tap(again, camera);
        // The new launcher starts the camera at once, so the guide's seen state outlived the first
        // home screen.
        assertEquals("com.android.camera2", shadowOf(again).getNextStartedActivity().getComponent().getPackageName());
    }
}
