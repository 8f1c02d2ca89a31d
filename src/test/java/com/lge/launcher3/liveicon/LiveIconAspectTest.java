/*
 * Checks the live calendar icon: its advice is joined to the Launcher's onCreate, onResume and
 * onDestroy and to the screen-off receiver's onReceive, and the calendar shortcut in the tools
 * folder shows today's icon. When a time zone change moves the local date, the shortcut is
 * redrawn. Each test changes the JVM-wide default time zone, and the field saved at construction
 * restores it after the test. The icon database is read through rows() from IconCacheItdsTest, to
 * show the calendar icon is not taken from cached rows.
 */
package com.lge.launcher3.liveicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.nativeitds.IconCacheItdsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveIconAspectTest {

    private static final ComponentName CALENDAR = new ComponentName("com.android.calendar",
            "com.android.calendar.AllInOneActivity");
    /**
     * Captured when the test instance is created, before any test changes the zone, so the method
     * below can restore it.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private final Context mContext = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    /**
     * The live icon the manager would give right now, rendered as a launcher icon bitmap so it can
     * be compared pixel for pixel with what the view shows.
     */
    private Bitmap liveIconNow() {
        return Utilities.createIconBitmap(LiveIconManager.getInstance(mContext)
                .getBadgedIcon(CALENDAR, UserHandleCompat.myUserHandle()), mContext);
    }

    /**
     * Index 1 of the compound drawables is the icon drawn above the label.
     */
    private static Bitmap shown(BubbleTextView view) {
        return ((BitmapDrawable) view.getCompoundDrawables()[1]).getBitmap();
    }

    @Test
    public void theLiveIconsFollowTheLaunchersStartResumeScreenOffAndEnd() throws Exception {
        Launcher launcher = TestDevice.startHome();
        // The receiver is a private field, read by reflection so the class whose onReceive is
        // checked is the actual receiver's class.
        Field screenOff = Launcher.class.getDeclaredField("mScreenOffReceiver");
        screenOff.setAccessible(true);

        // Each check asks whether the named advice joins the given Launcher or receiver method.
        assertTrue(TestDevice.adviceJoins(LiveIconAspect.class, "afterOnCreate",
                Launcher.class.getDeclaredMethod("onCreate", Bundle.class)));
        assertTrue(TestDevice.adviceJoins(LiveIconAspect.class, "afterOnResume",
                Launcher.class.getDeclaredMethod("onResume")));
        assertTrue(TestDevice.adviceJoins(LiveIconAspect.class, "afterOnScreenOff",
                screenOff.get(launcher).getClass().getMethod("onReceive", Context.class, Intent.class)));
        assertTrue(TestDevice.adviceJoins(LiveIconAspect.class, "afterOnDestroy",
                Launcher.class.getMethod("onDestroy")));
    }

    @Test
    public void theCalendarShowsTodayAndIsRedrawnWhenTheDateChanges() throws Exception {
        // Etc/GMT+12 is twelve hours behind UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        Launcher launcher = TestDevice.startHome();
        FolderIcon tools = TestDevice.tools(launcher);
        // The calendar is the third item in the tools folder, and its view is found in the folder
        // by the item used as its tag.
        ShortcutInfo calendar = tools.getFolderInfo().contents.get(2);
        BubbleTextView view = tools.getFolder().findViewWithTag(calendar);
        Bitmap today = shown(view);
        assertTrue(liveIconNow().sameAs(today));
        IconCache cache = launcher.getIconCache();
        // The calendar has no row in the icon database, so what it shows does not come from a
        // cached icon.
        assertEquals(0, IconCacheItdsTest.rows(cache, CALENDAR));

        // Across the date line: another day.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        // The time zone broadcast is what prompts the launcher to redraw the live icon.
        mContext.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        TestDevice.idle();

        // The view now shows a different picture, the one the manager gives for the new date.
        assertFalse(today.sameAs(shown(view)));
        assertTrue(liveIconNow().sameAs(shown(view)));
    }
}
