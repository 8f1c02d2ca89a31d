/*
 * Drives a Robolectric device for the launcher tests. Apps and widget providers are installed in
 * the shadow package and widget managers before buildHome or startHome creates the activity. Input
 * then goes in as touch and key events sent to the drag layer and the activity, each followed by
 * running the loopers or the clock so that posted work finishes. Readers turn pages into
 * "x,y:label" lists and pick out views, announcements and rendered bitmaps. adviceJoins checks an
 * aspect's pointcut against a method without running it.
 */
package com.lge.launcher3;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.Workspace;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.lge.launcher3.util.LGHomeFeature;

import org.aspectj.lang.annotation.After;
import org.aspectj.weaver.tools.PointcutParameter;
import org.aspectj.weaver.tools.PointcutParser;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;
import java.time.Duration;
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
        // Both layout files are read; a package named twice is installed once, with the className
        // seen first.
        for (int layout : new int[] { R.xml.default_workspace, R.xml.default_workspace_spr }) {
            try (XmlResourceParser parser = context.getResources().getXml(layout)) {
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    String pkg = parser.getAttributeValue(null, "packageName");
                    // Elements without a packageName attribute are skipped.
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
        // The label comes from the package's last segment with everything from its first digit
        // dropped: "com.android.camera2" gives "camera", then "Camera".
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
        // The activity is exported and matched by a MAIN/LAUNCHER filter, so a query for
        // launchable activities returns it.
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
        // Runs the main thread first, then the worker for what main posted to it, then main again
        // for the results the worker posted back; work chained deeper than that may still be
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(LauncherModel.getWorkerLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on by the milliseconds, running what falls due. */
    public static void idle(long ms) {
        // Advances the main looper's clock, so delayed posts due within that time, such as
        // long-press timers, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The home screen's page at the index. */
    public static CellLayout page(Launcher launcher, int index) {
        return (CellLayout) launcher.getWorkspace().getPageAt(index);
    }

    /** Turns TalkBack on for the home screen; returns its accessibility manager, which keeps what was sent. */
    public static ShadowAccessibilityManager talkBack(Launcher launcher) {
        ShadowAccessibilityManager am = shadowOf(launcher.getSystemService(AccessibilityManager.class));
        am.setEnabled(true);
        am.setTouchExplorationEnabled(true);
        return am;
    }

    /** What TalkBack was given to say, in order. */
    public static List<String> announcements(ShadowAccessibilityManager am) {
        List<String> said = new ArrayList<>();
        for (AccessibilityEvent e : am.getSentAccessibilityEvents()) {
            if (e.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                // Only announcement events count, and only the first text item of each.
                said.add(e.getText().get(0).toString());
            }
        }
        return said;
    }

    /** The home screen on a device with the default apps and free storage, not yet created. */
    public static ActivityController<LauncherExtension> buildHome() throws Exception {
        installDefaultApps();
        // Registers 100000 blocks, with 50000 free and 50000 available, for the data directory, so
        // storage queries there report half of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // The activity is not set up yet, so a test can change the device or drive the
        // controller's steps before it is created.
        return Robolectric.buildActivity(LauncherExtension.class);
    }

    /** Starts the home screen on a device with the default apps and free storage. */
    public static Launcher startHome() throws Exception {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out on return.
        return buildHome().setup().get();
    }

    /**
     * Starts the home screen on an operator's device (FEATURE_USE_ALLAPPSLESS belongs to open
     * devices alone): it has the app drawer and the all-apps icon in the dock.
     */
    public static Launcher startDrawerHome() throws Exception {
        // The property is overridden before the home screen starts, so it is in place from
        // creation.
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "TMO");
        return startHome();
    }

    /** Picks the item up with a long press, drags it onto the dock's all-apps icon and lets it go there. */
    public static void dropOnAllApps(Launcher launcher, View item) {
        // The long press leaves the finger down, so the move and release that follow continue the
        // same drag.
        longPress(launcher, item);
        int[] c = center(launcher, launcher.getAllAppsButton());
        touch(launcher, MotionEvent.ACTION_MOVE, c[0], c[1]);
        touch(launcher, MotionEvent.ACTION_UP, c[0], c[1]);
        // Half a second of clock lets the work that the drop posted run.
        idle(500);
    }

    /** A tap on the view's centre. */
    public static void tap(Launcher launcher, View view) {
        int[] c = center(launcher, view);
        touch(launcher, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(launcher, MotionEvent.ACTION_UP, c[0], c[1]);
        // The clock runs on 100 ms so that a click posted after the release runs.
        idle(100);
    }

    /** Taps the dock's all-apps icon, then the app's name in the drawer that it opens. */
    public static void tapInDrawer(Launcher launcher, String label) {
        tap(launcher, launcher.getAllAppsButton());
        // The drawer's first child is taken as the grid of app icons, whose children are matched
        // by label.
        ViewGroup grid = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.apps_view)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(label(grid.getChildAt(i)))) {
                tap(launcher, grid.getChildAt(i));
                return;
            }
        }
        // Fails the test when no icon has the label.
        throw new AssertionError(label + " is not in the drawer");
    }

    /** The back key, pressed and let go, as the window hands it to the home screen. */
    public static void back(Launcher launcher) {
        // Both the press and the release are sent; a handler that acts on the release needs the
        // press before it.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
    }

    /** The labels of the items on a page, by cell: "x,y:label". */
    public static List<String> items(CellLayout page) {
        List<String> items = new ArrayList<>();
        ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
        // The order is the container's child order, not sorted by cell.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            items.add(lp.cellX + "," + lp.cellY + ":" + label(child));
        }
        return items;
    }

    public static String label(View view) {
        // Folders are checked first and get the "folder " prefix; text views give their text, and
        // any other view, such as a widget, gives its toString.
        if (view instanceof FolderIcon) {
            return "folder " + ((FolderIcon) view).getFolderInfo().title;
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
    }

    /** Sends a touch to the home screen as its window does: to the drag layer, at drag layer coordinates. */
    public static boolean touch(Launcher launcher, int action, float x, float y) {
        // The event has down time 0, the current uptime as event time and metaState 0.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        try {
            return launcher.getDragLayer().dispatchTouchEvent(ev);
        } finally {
            // The event is recycled after dispatch returns; the return value tells whether the
            // drag layer handled it.
            ev.recycle();
        }
    }

    /** The centre of the view in drag layer coordinates. */
    public static int[] center(Launcher launcher, View view) {
        Rect r = new Rect();
        // getViewRectRelativeToSelf maps the view's bounds into drag layer coordinates, the same
        // space in which touch sends its events.
        launcher.getDragLayer().getViewRectRelativeToSelf(view, r);
        return new int[] { r.centerX(), r.centerY() };
    }

    /** Holds a finger on the view until its long press fires (the finger stays down). */
    public static void longPress(Launcher launcher, View view) {
        int[] c = center(launcher, view);
        touch(launcher, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // Waits 100 ms past the long-press timeout so the timer fires; no ACTION_UP is sent.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** A touch on the new home screen opens its first-run guide; the user closes it. */
    public static void closeInitialGuide(Launcher launcher) {
        // Touches the corner pixel (1, 1), away from the items. The latest dialog is taken to be
        // an AlertDialog, and its positive button is pressed.
        touch(launcher, MotionEvent.ACTION_DOWN, 1, 1);
        touch(launcher, MotionEvent.ACTION_UP, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Installs a widget provider of the minimum size (in pixels) that the launcher is allowed to bind. */
    public static AppWidgetProviderInfo installWidget(ComponentName provider, int minWidth, int minHeight) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        info.minWidth = minWidth;
        info.minHeight = minHeight;
        // The provider is resizable both ways and declares target SDK 30 in its application info.
        info.resizeMode = AppWidgetProviderInfo.RESIZE_BOTH;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = provider.getPackageName();
        info.providerInfo.name = provider.getClassName();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = provider.getPackageName();
        info.providerInfo.applicationInfo.targetSdkVersion = 30;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        widgets.addInstalledProvider(info);
        // Binding is allowed, so the launcher can bind the widget without asking for permission.
        widgets.setAllowedToBindAppWidgets(true);
        return info;
    }

    /** Asks the launcher, as the smart notice app does, to add the widget on a new page. */
    public static void addWidgetInNewPage(ComponentName provider) {
        // The broadcast is sent through the application's context; the idle that follows runs its
        // receivers and what they post.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lge.launcher2.ADD_WIDGET_IN_NEWPAGE")
                .putExtra("packagename", provider.getPackageName()).putExtra("classname", provider.getClassName()));
        idle();
    }

    /**
     * Installs a widget provider of the minimum size (in pixels) and adds its widget on a new page,
     * as the "add widget in new page" request does; returns the widget's view.
     */
    public static LauncherAppWidgetHostView addWidget(Launcher launcher, ComponentName provider, int minWidth,
            int minHeight) {
        installWidget(provider, minWidth, minHeight);
        addWidgetInNewPage(provider);
        // Two seconds of clock let the page be added and the widget bound.
        idle(2000);
        Workspace workspace = launcher.getWorkspace();
        // The new page is taken to be the workspace's last child, and the widget its first item.
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getChildCount() - 1);
        return (LauncherAppWidgetHostView) page.getShortcutsAndWidgets().getChildAt(0);
    }

    /** The Tools folder's icon on the first page. */
    public static FolderIcon tools(Launcher launcher) {
        return (FolderIcon) find(page(launcher, 0), "folder Tools");
    }

    /** Opens Tools from its icon; its opening has ended. */
    public static Folder openTools(Launcher launcher) {
        FolderIcon tools = tools(launcher);
        // Half a second of clock lets the opening finish before the folder is returned.
        tools.performClick();
        idle(500);
        return tools.getFolder();
    }

    /** The first page of the folder's items. */
    public static CellLayout folderPage(Folder folder) {
        // Only the first page of folder_content is returned.
        return (CellLayout) ((ViewGroup) folder.findViewById(R.id.folder_content)).getChildAt(0);
    }

    /** The view drawn on a bitmap of its size. */
    public static Bitmap draw(View view) {
        // The view must be laid out; a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** The item view labelled so on the page. */
    public static View find(CellLayout page, String label) {
        ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (label.equals(label(container.getChildAt(i)))) {
                return container.getChildAt(i);
            }
        }
        // Returns null when no item has the label.
        return null;
    }

    /**
     * Whether AspectJ's weaver, reading the after advice's pointcut in its aspect, joins the advice
     * to the host method's execution; a pointcut that it cannot resolve throws.
     */
    public static boolean adviceJoins(Class<?> aspect, String advice, Method host) throws Exception {
        // Reads the value of the @After annotation on the advice, which must be a public
        // no-argument method of the aspect.
        String pointcut = aspect.getMethod(advice).getAnnotation(After.class).value();
        // The parser resolves types with the aspect's class loader. alwaysMatches is true only
        // when the match is certain, so a match that depends on runtime checks gives false.
        return PointcutParser.getPointcutParserSupportingAllPrimitivesAndUsingSpecifiedClassloaderForResolution(
                aspect.getClassLoader()).parsePointcutExpression(pointcut, aspect, new PointcutParameter[0])
                .matchesMethodExecution(host).alwaysMatches();
    }
}
