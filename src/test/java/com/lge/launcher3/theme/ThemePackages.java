/*
 * Sets up the theme packages that a theme test sees on the Robolectric device. setUp() clears the
 * theme singleton, makes AsyncTasks run inline, and installs the built-in theme as a system app
 * and Ocean as a downloaded one. install() points each package at a prebuilt APK, hands its
 * resources to the shadow package manager before installing, and registers a theme activity for
 * every theme but the built-in. Tests call setUp() in @Before and reset() in @After, because
 * LGThemeChange.sInstance is static and would otherwise carry from one test into the next.
 */
package com.lge.launcher3.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** Theme packages on the test device: target/theme-NAME.apk, built from src/test/theme. */
final class ThemePackages {
    /**
     * The built-in theme's package; it is installed with FLAG_SYSTEM and never gets a theme
     * activity.
     */
    static final String OPTIMUS = "com.lge.launcher2.theme.optimus";
    /**
     * The downloaded theme's package.
     */
    static final String OCEAN = "com.lge.themepark.ocean";

    private ThemePackages() {
    }

    /**
     * A fresh theme state with the built-in and the downloaded theme installed; the theme singleton
     * lives across tests, so each test starts and ends without it (see {@link #reset()}).
     */
    static void setUp() throws Exception {
        reset();
        // AsyncTasks run on the caller's thread, so background theme work has finished before the
        // call that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install(OPTIMUS, true);
        install(OCEAN, false);
    }

    static void reset() {
        // Clearing the static instance makes the next LGThemeChange.getInstance() build a new
        // instance.
        LGThemeChange.sInstance = null;
    }

    /**
     * Installs the theme package; all but the built-in theme (which the chooser lists by name) have
     * an activity that answers com.lge.launcher2.THEME.
     */
    static void install(String pkg, boolean system) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // The last dot-separated part names the APK. For example, "com.lge.themepark.ocean" gives
        // "ocean" and so target/theme-ocean.apk, resolved against the working directory.
        String name = pkg.substring(pkg.lastIndexOf('.') + 1);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = new File("target/theme-" + name + ".apk").getAbsolutePath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        // Only the built-in theme gets the system flag; a downloaded theme gets no flags.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The APK's resources, read while the package is not installed yet.
        ShadowPackageManager.resources.put(pkg, pm.getResourcesForApplication(info.applicationInfo));
        shadowOf(pm).installPackage(info);
        // The built-in theme gets no THEME activity; the chooser lists it by name instead.
        if (!OPTIMUS.equals(pkg)) {
            answerThemeIntent(info.applicationInfo);
        }
    }

    /**
     * Registers an exported activity named after the package plus ".Theme", with an intent filter
     * for com.lge.launcher2.THEME, so an intent query for that action finds the package. Callers
     * pass the ApplicationInfo the package was installed with.
     */
    static void answerThemeIntent(ApplicationInfo app) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = app.packageName;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Theme";
        activity.exported = true;
        activity.applicationInfo = app;
        shadowOf(pm).addOrUpdateActivity(activity);
        shadowOf(pm).addIntentFilterForActivity(new ComponentName(pkg, activity.name),
                new IntentFilter("com.lge.launcher2.THEME"));
    }
}
