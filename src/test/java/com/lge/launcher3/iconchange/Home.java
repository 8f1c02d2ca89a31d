/*
 * Wraps a running home screen for the icon-change tests and replays the user's steps. The
 * controller is set up on construction, and close must be called to tear the home down. The
 * helpers find a shortcut on a page, open the icon-change activity from its badge, pick an icon of
 * a given span and confirm it, and write single-colour PNG files. storePhotoIcon stores a photo
 * icon through IconChangeDbHelper in the same way as the create step, so tests can start with
 * icons already saved.
 */
package com.lge.launcher3.iconchange;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.LauncherExtension;
import com.lge.launcher3.R;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.concierge.ConciergeBoardMngr;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The running home screen, and the user's steps in the icon change, for the tests. */
final class Home {
    final ActivityController<LauncherExtension> controller;
    final Launcher launcher;

    private Home() throws Exception {
        controller = TestDevice.buildHome().setup();
        launcher = controller.get();
    }

    static Home start() throws Exception {
        return new Home();
    }

    void close() {
        // The lifecycle runs in order, then the board manager's static host teardown is called
        // after destroy.
        controller.pause().stop().destroy();
        ConciergeBoardMngr.onDestroyHost();
    }

    BubbleTextView shortcut(int page, String label) {
        return (BubbleTextView) TestDevice.find(TestDevice.page(launcher, page), label);
    }

    static CellLayout.LayoutParams place(View v) {
        return (CellLayout.LayoutParams) v.getLayoutParams();
    }

    /** Long-presses the shortcut, taps its icon-change badge and runs the activity that this starts. */
    ActivityController<IconChangeActivity> openIconChange(BubbleTextView shortcut) {
        // A long click starts a drag and shows the shortcut's icon-change badge.
        shortcut.performLongClick();
        // The finger lifts without moving: the drag ends and the icon is in its place (a dock icon back in the dock).
        launcher.getDragController().cancelDrag();
        int iconWidth = shortcut.getCompoundDrawables()[1].getBounds().width();
        // The tap lands 2 px inside the top-right corner of the centred icon, where the badge is:
        // for a 100 px wide view with a 60 px icon, x = (100 + 60) / 2 - 2 = 78.
        tap(shortcut, (shortcut.getWidth() + iconWidth) / 2f - 2, shortcut.getPaddingTop() + 2);
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // The started intent is run as an IconChangeActivity, so its extras identify the shortcut
        // just as the launcher set them.
        return Robolectric.buildActivity(IconChangeActivity.class, started.intent).setup();
    }

    /** Picks the list item with the given span and confirms it. */
    static void pick(IconChangeActivity activity, int spanX, int spanY) {
        GridView grid = activity.findViewById(R.id.iconchange_gridview);
        // The loop starts at 1, so position 0 is never picked. The first item whose span matches
        // is clicked, and if none matches, OK is pressed without a new pick.
        for (int i = 1; i < grid.getCount(); i++) {
            IconItemInfo item = (IconItemInfo) grid.getItemAtPosition(i);
            if (item.spanX == spanX && item.spanY == spanY) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                break;
            }
        }
        activity.findViewById(R.id.iconchange_icon_list_ok).performClick();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 10 ms apart make a tap, and idling the main looper lets the
        // click handlers that the tap posts run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file of one colour. */
    static String png(File dir, String name, int width, int height, int color) throws Exception {
        // Missing parent directories are created first, and an existing file of that name is
        // overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 100, so the file keeps the exact colour
            // and size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Stores a photo icon of the span, as the create step does; returns its id (the thumbnail path). */
    String storePhotoIcon(int spanX, int spanY, int color, int textColor) throws Exception {
        File dir = launcher.getCacheDir();
        String name = "photo" + spanX + "x" + spanY;
        // The thumbnail is 20 px per span cell and the photo 40 px, so a 2 by 1 icon gives a 40 by
        // 20 thumbnail and an 80 by 40 photo.
        String thumbnail = png(dir, name + "_thumb.png", 20 * spanX, 20 * spanY, color);
        IconChangeDbHelper helper = new IconChangeDbHelper(launcher);
        helper.add(launcher, png(dir, name + ".png", 40 * spanX, 40 * spanY, color), thumbnail, spanX, spanY, textColor);
        helper.close();
        // The thumbnail path doubles as the icon's id in the database, which is why it is
        // returned.
        return thumbnail;
    }
}
