package com.lge.launcher3;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.launcher3.CellLayout;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutAndWidgetContainer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/** The device that the home screen runs on in tests and in StartHome. */
public final class TestDevice {

    private TestDevice() {
    }

    /** Installs the apps that the default layouts name, labelled after their packages. */
    public static void installDefaultApps() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<String> installed = new ArrayList<>();
        for (int layout : new int[] { R.xml.default_workspace, R.xml.default_workspace_spr }) {
            try (XmlResourceParser parser = context.getResources().getXml(layout)) {
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    String pkg = parser.getAttributeValue(null, "packageName");
                    if (pkg != null && !installed.contains(pkg)) {
                        installed.add(pkg);
                        installApp(pkg, parser.getAttributeValue(null, "className"));
                    }
                }
            }
        }
    }

    public static void installApp(String pkg, String className) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = pkg.substring(pkg.lastIndexOf('.') + 1).replaceAll("[0-9].*$", "");
        String label = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = className;
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, className), launcher);
    }

    /** Runs what is queued on the main thread, what that queued on the model's worker, and what came back. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(LauncherModel.getWorkerLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the home screen on a device with the default apps and free storage. */
    public static Launcher startHome() throws Exception {
        installDefaultApps();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        return Robolectric.buildActivity(LauncherExtension.class).setup().get();
    }

    /** The labels of the items on a page, by cell: "x,y:label". */
    public static List<String> items(CellLayout page) {
        List<String> items = new ArrayList<>();
        ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            items.add(lp.cellX + "," + lp.cellY + ":" + label(child));
        }
        return items;
    }

    public static String label(View view) {
        if (view instanceof FolderIcon) {
            return "folder " + ((FolderIcon) view).getFolderInfo().title;
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
    }

    /** The item view labelled so on the page. */
    public static View find(CellLayout page, String label) {
        ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (label.equals(label(container.getChildAt(i)))) {
                return container.getChildAt(i);
            }
        }
        return null;
    }
}
