package com.lge.launcher3.allappsless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.InstallShortcutReceiver;
import com.android.launcher3.Launcher;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.systemservice.core.LGContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AllAppsLessAspectTest {

    @Test
    public void theHomeScreenHasNoDrawerAndNoAllAppsButtonAndShowsEveryApp() throws Exception {
        TestDevice.installApp("com.example.notes", "com.example.notes.Notes");
        Launcher l = TestDevice.startHome();

        assertNull(l.mAppsView);
        assertNull(l.findViewById(R.id.apps_view));
        assertEquals(View.GONE, l.getAllAppsButton().getVisibility());
        assertFalse(l.getHotseat().isAllAppsButtonRank(l.getHotseat().getLayout().getCountX()));
        assertNotNull(TestDevice.find(TestDevice.page(l, 1), "Notes"));
        // A drawer gets no app lists.
        AllAppsContainerView drawer = new AllAppsContainerView(l, null);
        drawer.setApps(Collections.singletonList(new AppInfo(new ComponentName("com.example.notes", "Notes"), "Notes")));
        assertEquals(0, ((GridView) drawer.getChildAt(0)).getCount());
    }

    @Test
    public void onAnOperatorsDeviceAnAppInstalledLaterStartsFromTheDrawerWhichTheBackKeyCloses() throws Exception {
        Launcher l = TestDevice.startDrawerHome();
        TestDevice.closeInitialGuide(l);
        TestDevice.installApp("com.example.notes", "com.example.notes.Notes");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.notes", null)));
        TestDevice.idle();

        TestDevice.tapInDrawer(l, "Notes");
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Notes"),
                shadowOf(l).getNextStartedActivity().getComponent());
        // The launch boosts the CPU as on the pages.
        assertEquals(Arrays.asList("boost 1", "boost 1"), ShadowLog.getLogsForTag(LGContext.POWER_HELPER_TAG).stream()
                .map(e -> e.msg).collect(Collectors.toList()));

        View drawer = l.findViewById(R.id.apps_view);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        TestDevice.back(l);
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertEquals(Launcher.State.WORKSPACE, l.getState());
    }

    @Test
    public void removeTakesAppsShortcutsAndWidgetsButNotFolders() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        View removeFrame = (View) l.findViewById(R.id.delete_target_text).getParent();
        for (String label : new String[] { "Camera", "folder Tools" }) {
            View item = TestDevice.find(TestDevice.page(l, 0), label);
            TestDevice.longPress(l, item);
            assertEquals(label, "Camera".equals(label) ? View.VISIBLE : View.GONE, removeFrame.getVisibility());
            int[] c = TestDevice.center(l, item);
            TestDevice.touch(l, MotionEvent.ACTION_UP, c[0], c[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void requestsToAddAnAppsOwnIconAreDropped() throws Exception {
        Launcher l = TestDevice.startHome();
        Context context = RuntimeEnvironment.getApplication();
        Intent camera = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("com.android.camera2", "com.android.camera.CameraLauncher"));
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/docs"));
        for (Intent shortcut : new Intent[] { camera, page }) {
            context.sendBroadcast(new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT)
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut)
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcut == camera ? "My camera" : "Docs"));
            TestDevice.idle();
        }
        assertNull(TestDevice.find(TestDevice.page(l, 1), "My camera"));
        assertNotNull(TestDevice.find(TestDevice.page(l, 1), "Docs"));
    }
}
