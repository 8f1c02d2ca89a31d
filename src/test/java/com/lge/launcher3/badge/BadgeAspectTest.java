package com.lge.launcher3.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.badge.appnotifier.AppNotifierManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeAspectTest {

    public static void post(Context context, String pkg, int count) {
        context.sendBroadcast(new Intent(AppNotifierManager.ACTION_BADGE_COUNT_UPDATE)
                .putExtra(AppNotifierManager.EXTRA_PACKAGE_NAME, pkg).putExtra(AppNotifierManager.EXTRA_COUNT, count));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour at the badge's top, clear of its digits. */
    static int badgePixel(Bitmap b, FolderIcon icon) {
        ImageView preview = icon.findViewById(R.id.preview_background);
        float radius = icon.getResources().getDimensionPixelSize(R.dimen.app_notifier_badge_size) / 2f;
        return b.getPixel((int) (preview.getRight() - radius / 2), (int) (preview.getTop() + radius / 2 - radius * 0.8f));
    }

    @Test
    public void aFolderIconShowsTheSumOfItsAppsNotificationsAsItemsComeAndGo() throws Exception {
        Launcher l = TestDevice.startHome();
        TestDevice.closeInitialGuide(l);
        FolderIcon tools = TestDevice.tools(l);
        post(l, "com.android.calculator2", 3);
        post(l, "com.android.deskclock", 2);
        post(l, "com.android.camera2", 4);
        assertEquals("Tools, 5 notifications", tools.getContentDescription().toString());
        int red = l.getColor(R.color.app_notifier_badge_color);
        assertEquals(red, badgePixel(TestDevice.draw(tools), tools));
        // The picked-up icon's image has no badge.
        assertNotEquals(red, badgePixel(l.getWorkspace().createDragBitmap(tools, new AtomicInteger()), tools));
        assertEquals(red, badgePixel(TestDevice.draw(tools), tools));

        // Calculator out of the folder while it is dragged, back after a cancel.
        Folder folder = TestDevice.openTools(l);
        View calculator = TestDevice.folderPage(folder).getShortcutsAndWidgets().getChildAt(0);
        TestDevice.longPress(l, calculator);
        assertEquals("Tools, 2 notifications", tools.getContentDescription().toString());
        TestDevice.touch(l, MotionEvent.ACTION_CANCEL, 0, 0);
        assertEquals("Tools, 5 notifications", tools.getContentDescription().toString());
        l.closeFolder();
        TestDevice.idle(500);

        // Camera dropped into the folder.
        View camera = TestDevice.find((CellLayout) l.getWorkspace().getPageAt(0), "Camera");
        TestDevice.longPress(l, camera);
        int[] onTools = TestDevice.center(l, tools);
        TestDevice.touch(l, MotionEvent.ACTION_MOVE, onTools[0], onTools[1]);
        TestDevice.touch(l, MotionEvent.ACTION_UP, onTools[0], onTools[1]);
        assertEquals("Tools, 9 notifications", tools.getContentDescription().toString());
        post(l, "com.android.camera2", 0);
        assertEquals("Tools, 5 notifications", tools.getContentDescription().toString());
    }
}
