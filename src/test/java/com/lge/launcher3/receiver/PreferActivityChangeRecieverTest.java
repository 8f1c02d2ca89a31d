/*
 * Checks the receiver for preferred-activity changes. When a home app is chosen, it records the
 * home package and sets search and visibility flags in the home settings preferences; any other
 * filter is ignored. Each case sends the platform broadcast and idles, then collapses the stored
 * values into one string so that a single assertEquals covers them all. Preferences persist
 * between calls within a test, so each expectation shows the state after that broadcast.
 */
package com.lge.launcher3.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.lge.launcher3.TestDevice;
import com.lge.launcher3.homesettings.SettingsSearchUtils;
import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;
import com.lge.launcher3.util.PackageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferActivityChangeRecieverTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The platform's broadcast after the user picks a preferred activity for the filter. */
    private String preferred(IntentFilter filter, String pkg) {
        mContext.sendBroadcast(new Intent("android.intent.action.ACTION_PREFERRED_ACTIVITY_CHANGED")
                .putExtra("intentFilter", filter).putExtra("packageName", pkg));
        // Idling lets the receiver finish writing before the preferences are read.
        TestDevice.idle();
        SharedPreferences prefs = HomeSettingsSharedPreferences.get(mContext);
        // Values that were never written read as null or false, so an ignored broadcast shows up
        // as "null" with every flag false.
        return prefs.getString(PackageUtils.KEY_PREF_HOME, null)
                + " visible4=" + prefs.getBoolean(PackageUtils.KEY_ITEMS_VISIBLE_LGHOME4, false)
                + " search4=" + prefs.getBoolean(SettingsSearchUtils.KEY_SEARCH_LGHOME4, false)
                + " search3=" + prefs.getBoolean(SettingsSearchUtils.KEY_SEARCH_LGHOME3, false)
                + " recentUninstall=" + prefs.getBoolean(PackageUtils.KEY_RECENT_UNINSTALL, false);
    }

    @Test
    public void choosingAHomeRecordsItAndWhichSettingsTheSearchOffers() {
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Choosing launcher2 as the home turns on the visible4 and search4 flags.
        assertEquals("com.lge.launcher2 visible4=true search4=true search3=false recentUninstall=false",
                preferred(home, "com.lge.launcher2"));
        // Choosing launcher3 reverses this: search3 and recentUninstall go on, and the launcher2
        // flags go off.
        assertEquals("com.lge.launcher3 visible4=false search4=false search3=true recentUninstall=true",
                preferred(home, "com.lge.launcher3"));
        // For a different home app, the stored home stays "com.lge.launcher3" while every flag is
        // cleared.
        assertEquals("com.lge.launcher3 visible4=false search4=false search3=false recentUninstall=false",
                preferred(home, "com.example.home"));
    }

    @Test
    public void aPreferredActivityOtherThanAHomeIsIgnored() {
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_BROWSABLE);
        // A VIEW/BROWSABLE filter is not a home filter, so nothing is written, even though the
        // package is launcher2.
        assertEquals("null visible4=false search4=false search3=false recentUninstall=false",
                preferred(browser, "com.lge.launcher2"));
    }
}
