// Stand-in for the host launcher's model: loads the favorites table into memory, binds the items
// through its callbacks (the Launcher), writes item changes back and follows package changes.
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.android.launcher3.LauncherSettings.Favorites;
import com.android.launcher3.LauncherSettings.WorkspaceScreens;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.util.LongArrayMap;
import com.lge.launcher3.backuprestore.BackupRestoreAspect;
import com.lge.launcher3.dragndrop.FileMannagerIconDropAspect;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.debug.DebugAspect;
import com.lge.launcher3.liveicon.LiveIconAspect;
import com.lge.launcher3.nativeitds.LauncherModelItds;
import com.lge.launcher3.nativejoin.LauncherModelAspect;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";

    public static final int LOADER_FLAG_CLEAR_WORKSPACE = 1;
    public static final String ACTION_FORCE_RELOAD = "com.lge.launcher2.FORCERELOAD_HOME";

    public static boolean DEBUG_LOADERS = false;

    public interface Callbacks {
        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons);

        void finishBindingItems();

        void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed,
                UserHandleCompat user);

        void invalidateHasCustomContentToLeft();

        void addWidgetInNewPage(Intent intent);

        void removeWorkspaceEmptyScreen();

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppsAdded(ArrayList<AppInfo> apps);

        void bindAppsUpdated(ArrayList<AppInfo> apps);

        void bindAppsRemoved(ArrayList<AppInfo> apps);
    }

    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        sWorkerThread.start();
    }
    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    public static final Object sBgLock = new Object();
    /** Every loaded item by id: the desktop's, the hotseat's and those in folders. */
    public static final LongArrayMap<ItemInfo> sBgItemsIdMap = new LongArrayMap<>();
    /** The items on the desktop and in the hotseat. */
    public static final ArrayList<ItemInfo> sBgWorkspaceItems = new ArrayList<>();
    public static final LongArrayMap<FolderInfo> sBgFolders = new LongArrayMap<>();
    static final ArrayList<Long> sBgWorkspaceScreens = new ArrayList<>();

    public final LauncherAppState mApp;
    final IconCache mIconCache;
    final AppFilter mAppFilter;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    WeakReference<Callbacks> mCallbacks;
    boolean mWorkspaceLoaded;

    LauncherModel(LauncherAppState app, IconCache iconCache, AppFilter appFilter) {
        mApp = app;
        mIconCache = iconCache;
        mAppFilter = appFilter;
        setDebugLoaders(Log.isLoggable(TAG, Log.DEBUG));
        LiveIconAspect.aspectOf().onLauncherModelCreated(app, iconCache, appFilter);
    }

    // Woven field set: DebugAspect's around advice turns the loader debug log on.
    private static void setDebugLoaders(boolean value) {
        if (DebugAspect.isDebugLauncherModel()) {
            JoinPoint jp = Joins.jp(JoinPoint.FIELD_SET, LauncherModel.class, "DEBUG_LOADERS", null, null, value);
            DebugAspect.aspectOf().ajc$around$com_lge_launcher3_debug_DebugAspect$1$1251388b(Joins.pjp(jp, args -> {
                DEBUG_LOADERS = (Boolean) args[0];
                return null;
            }));
        } else {
            DEBUG_LOADERS = value;
        }
    }

    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }

    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    public Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
        try {
            String action = intent.getAction();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            UserHandleCompat user = UserHandleCompat.myUserHandle();
            if (Intent.ACTION_LOCALE_CHANGED.equals(action) || ACTION_FORCE_RELOAD.equals(action)) {
                forceReload();
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (replacing) {
                    onPackageChanged(intent.getData().getSchemeSpecificPart(), user);
                } else {
                    onPackageAdded(intent.getData().getSchemeSpecificPart(), user);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
                onPackageRemoved(intent.getData().getSchemeSpecificPart(), user);
            } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                onPackageChanged(intent.getData().getSchemeSpecificPart(), user);
            }
        } finally {
            LauncherModelAspect.aspectOf().onReceive(context, intent,
                    Joins.exec(LauncherModel.class, "onReceive", this, context, intent));
        }
    }

    public void onPackageAdded(String packageName, UserHandleCompat user) {
        LauncherModelAspect.aspectOf().onPackageAdded(packageName, user,
                Joins.exec(LauncherModel.class, "onPackageAdded", this, packageName, user));
        enqueuePackageUpdated(new PackageUpdatedTask(PackageUpdatedTask.OP_ADD, new String[] { packageName }, user));
    }

    public void onPackageRemoved(String packageName, UserHandleCompat user) {
        LauncherModelAspect.aspectOf().onPackageRemoved(packageName, user,
                Joins.exec(LauncherModel.class, "onPackageRemoved", this, packageName, user));
        enqueuePackageUpdated(new PackageUpdatedTask(PackageUpdatedTask.OP_REMOVE, new String[] { packageName }, user));
    }

    public void onPackageChanged(String packageName, UserHandleCompat user) {
        enqueuePackageUpdated(new PackageUpdatedTask(PackageUpdatedTask.OP_UPDATE, new String[] { packageName }, user));
    }

    void enqueuePackageUpdated(PackageUpdatedTask task) {
        sWorker.post(task);
    }

    public void runOnMainThread(Runnable r) {
        // Runs the runnable at once on the main thread and posts it from any other thread;
        // Launcher3 posts only from its worker thread and runs it at once on every other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /** Drops the binds that are queued but not run yet. */
    public void unbindItemInfosAndClearQueuedBindRunnables() {
        // Drops every runnable posted to mHandler, not only binds, and unbinds no item; Launcher3
        // also unbinds the workspace items on the main thread.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void resetLoadedState(boolean resetAllAppsLoaded, boolean resetWorkspaceLoaded) {
        // resetAllAppsLoaded is ignored here; Launcher3 also clears its all-apps loaded flag when
        // it is set.
        synchronized (sBgLock) {
            if (resetWorkspaceLoaded) {
                mWorkspaceLoaded = false;
            }
        }
    }

    // Woven: LauncherModelAspect's around advice runs the reload on the main thread.
    public void forceReload() {
        JoinPoint jp = Joins.exec(LauncherModel.class, "forceReload", this);
        LauncherModelAspect.aspectOf().aroundForceReload(Joins.pjp(jp, args -> {
            resetLoadedState(true, true);
            // The reload's icons and label colours come from the current theme.
            if (getCallback() instanceof Launcher) {
                ((Launcher) getCallback()).setupTheme();
            }
            startLoader(PagedView.INVALID_PAGE, LOADER_FLAG_CLEAR_WORKSPACE);
            return null;
        }));
    }

    // Woven: LauncherModelAspect's around advice may force a workspace reload.
    public void startLoader(int synchronousBindPage, int loadFlags) {
        JoinPoint jp = Joins.exec(LauncherModel.class, "startLoader", this, synchronousBindPage, loadFlags);
        LauncherModelAspect.aspectOf().aroundStartLoader(synchronousBindPage, loadFlags, Joins.pjp(jp, args -> {
            startLoader_aroundBody((Integer) args[0], (Integer) args[1]);
            return null;
        }));
    }

    /** Loads the workspace when it is not loaded yet, then binds it to the callbacks. */
    private void startLoader_aroundBody(int synchronousBindPage, int loadFlags) {
        if ((loadFlags & LOADER_FLAG_CLEAR_WORKSPACE) != 0) {
            mWorkspaceLoaded = false;
        }
        Callbacks callbacks = getCallback();
        if (callbacks == null) {
            return;
        }
        // Loads and binds at once on the calling thread, all items in one bindItems call;
        // Launcher3 runs its LoaderTask on the worker thread and posts the binds in chunks to the
        // main thread, and synchronousBindPage is ignored here.
        new LoaderTask(mApp.getContext(), callbacks).run();
    }

    public void assertWorkspaceLoaded() {
        if (!mWorkspaceLoaded) {
            throw new IllegalStateException("The workspace is not loaded");
        }
    }

    /** Loads and binds the workspace; with no all-apps screen, adds the apps that it lacks. */
    class LoaderTask implements Runnable {
        private final Context mContext;
        private final Callbacks mLoaderCallbacks;

        LoaderTask(Context context, Callbacks callbacks) {
            mContext = context;
            mLoaderCallbacks = callbacks;
        }

        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();
            if (!mWorkspaceLoaded) {
                loadWorkspace();
                if (DEBUG_LOADERS) {
                    Log.d(TAG, "loaded workspace in " + (SystemClock.uptimeMillis() - start) + "ms");
                }
            }
            bindWorkspace(mLoaderCallbacks);
            if (LauncherAppState.isDisableAllApps()) {
                verifyApplications();
            } else {
                bindApps(mLoaderCallbacks, -1, null);
            }
        }

        // Woven: LauncherModelAspect's around advice skips this while the storage is full.
        private void verifyApplications() {
            JoinPoint jp = Joins.exec(LoaderTask.class, "verifyApplications", this);
            LauncherModelAspect.aspectOf().aroundVerifyApplications(Joins.pjp(jp, args -> {
                verifyApplications_aroundBody();
                return null;
            }));
        }

        private void verifyApplications_aroundBody() {
            ArrayList<ShortcutInfo> added = makeShortcutsForAppsWithoutItems(null);
            if (!added.isEmpty()) {
                addAndBindAddedWorkspaceItems_call(mContext, added);
            }
        }

        // Woven call site: BackupRestoreAspect's before and after advice.
        private void addAndBindAddedWorkspaceItems_call(Context context, ArrayList<? extends ItemInfo> items) {
            BackupRestoreAspect aspect = BackupRestoreAspect.aspectOf();
            aspect.ajc$before$com_lge_launcher3_backuprestore_BackupRestoreAspect$1$55b09685(context, items);
            try {
                addAndBindAddedWorkspaceItems(context, items);
            } finally {
                aspect.ajc$after$com_lge_launcher3_backuprestore_BackupRestoreAspect$2$55b09685(context, items);
            }
        }
    }

    /** The launchable activities the home screen shows, of one package or of all. */
    List<ActivityInfo> queryApps(String packageName) {
        PackageManager pm = mApp.getContext().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ActivityInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ActivityInfo app = info.activityInfo;
            if ((packageName == null || packageName.equals(app.packageName))
                    && mAppFilter.shouldShowApp(new ComponentName(app.packageName, app.name))) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Hands the app drawer its apps: all of them (op -1) or those of the package that was added,
     * updated or removed.
     */
    void bindApps(final Callbacks callbacks, final int op, String packageName) {
        // The app lists come from a fresh PackageManager query on each call; Launcher3 keeps a
        // background all-apps list that package changes add to and remove from.
        final ArrayList<AppInfo> apps = new ArrayList<>();
        if (op == PackageUpdatedTask.OP_REMOVE || op == PackageUpdatedTask.OP_UNAVAILABLE) {
            apps.add(new AppInfo(new ComponentName(packageName, ""), packageName));
        } else {
            for (ActivityInfo activity : queryApps(packageName)) {
                ComponentName cn = new ComponentName(activity.packageName, activity.name);
                apps.add(new AppInfo(cn, activity.loadLabel(mApp.getContext().getPackageManager())));
            }
        }
        runOnMainThread(() -> {
            if (callbacks == null || callbacks != getCallback()) {
                return;
            }
            if (op == -1) {
                callbacks.bindAllApplications(apps);
            } else if (op == PackageUpdatedTask.OP_ADD) {
                callbacks.bindAppsAdded(apps);
            } else if (op == PackageUpdatedTask.OP_UPDATE) {
                callbacks.bindAppsUpdated(apps);
            } else {
                callbacks.bindAppsRemoved(apps);
            }
        });
    }

    /** A new app shortcut that starts the component, with its title and icon from the icon cache. */
    ShortcutInfo makeShortcut(ComponentName component) {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = Favorites.ITEM_TYPE_APPLICATION;
        info.intent = AppInfo.makeLaunchIntent(component);
        mIconCache.getTitleAndIcon(info, info.intent, info.user);
        return info;
    }

    /** New shortcuts for the apps of the package (null: of all packages) that no loaded item starts. */
    ArrayList<ShortcutInfo> makeShortcutsForAppsWithoutItems(String packageName) {
        ArrayList<ShortcutInfo> added = new ArrayList<>();
        synchronized (sBgLock) {
            for (ActivityInfo app : queryApps(packageName)) {
                ComponentName cn = new ComponentName(app.packageName, app.name);
                if (findItemsFor(cn).isEmpty()) {
                    added.add(makeShortcut(cn));
                }
            }
        }
        return added;
    }

    /** The loaded shortcuts that start the component. */
    static ArrayList<ShortcutInfo> findItemsFor(ComponentName component) {
        ArrayList<ShortcutInfo> items = new ArrayList<>();
        for (ItemInfo item : sBgItemsIdMap) {
            if (item instanceof ShortcutInfo && component.equals(((ShortcutInfo) item).getTargetComponent())) {
                items.add((ShortcutInfo) item);
            }
        }
        return items;
    }

    /** Places each item in the first free cell from findSpaceForItem, adding pages as needed, and binds them. */
    public void addAndBindAddedWorkspaceItems(Context context, ArrayList<? extends ItemInfo> workspaceApps) {
        // Runs on the calling thread and places every item given, with no check for a shortcut
        // that already exists; Launcher3 runs this on its worker thread and skips apps that
        // already have one.
        ArrayList<Long> workspaceScreens = new ArrayList<>();
        synchronized (sBgLock) {
            workspaceScreens.addAll(sBgWorkspaceScreens);
        }
        ArrayList<Long> addedWorkspaceScreensFinal = new ArrayList<>();
        ArrayList<ItemInfo> addedItems = new ArrayList<>();
        for (ItemInfo item : workspaceApps) {
            Pair<Long, int[]> coords = findSpaceForItem_call(context, workspaceScreens, addedWorkspaceScreensFinal,
                    item.spanX, item.spanY);
            addItemToDatabase(context, item, Favorites.CONTAINER_DESKTOP, coords.first, coords.second[0],
                    coords.second[1]);
            addedItems.add(item);
        }
        updateWorkspaceScreenOrder(context, workspaceScreens);
        final Callbacks callbacks = getCallback();
        runOnMainThread(() -> {
            if (callbacks != null && callbacks == getCallback()) {
                callbacks.bindScreens(addedWorkspaceScreensFinal);
                callbacks.bindItems(addedItems, 0, addedItems.size(), true);
            }
        });
    }

    // Woven call site: BackupRestoreAspect's around advice places restored apps after the old pages.
    private Pair<Long, int[]> findSpaceForItem_call(Context context, ArrayList<Long> workspaceScreens,
            ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY) {
        JoinPoint jp = Joins.jp(JoinPoint.METHOD_CALL, LauncherModel.class, "findSpaceForItem", this, this, context,
                workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY);
        return BackupRestoreAspect.aspectOf().ajc$around$com_lge_launcher3_backuprestore_BackupRestoreAspect$3$6e9f9d0d(
                context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY,
                Joins.closure(args -> findSpaceForItem((Context) args[0], cast(args[1]), cast(args[2]),
                        (Integer) args[3], (Integer) args[4])), jp);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Long> cast(Object list) {
        return (ArrayList<Long>) list;
    }

    // Woven: LauncherModelAspect's around advice may search the last page only.
    public Pair<Long, int[]> findSpaceForItem(Context context, ArrayList<Long> workspaceScreens,
            ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY) {
        JoinPoint jp = Joins.exec(LauncherModel.class, "findSpaceForItem", this, context, workspaceScreens,
                addedWorkspaceScreensFinal, spanX, spanY);
        return LauncherModelAspect.aspectOf().aroundFindSpaceForItem(context, workspaceScreens,
                addedWorkspaceScreensFinal, spanX, spanY, Joins.pjp(jp, args -> findSpaceForItem_aroundBody(
                        (Context) args[0], cast(args[1]), cast(args[2]), (Integer) args[3], (Integer) args[4])));
    }

    /** The first free cell on any desktop page, else on a new page added at the end. */
    private Pair<Long, int[]> findSpaceForItem_aroundBody(Context context, ArrayList<Long> workspaceScreens,
            ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY) {
        int[] xy = new int[2];
        // Searches from the first page; Launcher3 starts its search at the second page when any
        // pages exist.
        for (long screenId : workspaceScreens) {
            if (findNextAvailableIconSpaceInScreen(context, screenId, xy, spanX, spanY)) {
                return Pair.create(screenId, xy);
            }
        }
        long screenId = LauncherAppState.getLauncherProvider().generateNewScreenId();
        workspaceScreens.add(screenId);
        addedWorkspaceScreensFinal.add(screenId);
        if (!findNextAvailableIconSpaceInScreen(null, xy, spanX, spanY)) {
            throw new RuntimeException("Can't find space to add the item");
        }
        return Pair.create(screenId, xy);
    }

    /** The first cell, row by row, where the span fits among the occupied items (null: none). */
    public static boolean findNextAvailableIconSpaceInScreen(ArrayList<ItemInfo> occupiedPos, int[] xy,
            int spanX, int spanY) {
        InvariantDeviceProfile profile = LauncherAppState.getInstance().getInvariantDeviceProfile();
        int xCount = profile.numColumns;
        int yCount = profile.numRows;
        boolean[][] occupied = new boolean[xCount][yCount];
        if (occupiedPos != null) {
            for (ItemInfo r : occupiedPos) {
                for (int x = Math.max(0, r.cellX); x < r.cellX + r.spanX && x < xCount; x++) {
                    for (int y = Math.max(0, r.cellY); y < r.cellY + r.spanY && y < yCount; y++) {
                        occupied[x][y] = true;
                    }
                }
            }
        }
        for (int y = 0; y + spanY <= yCount; y++) {
            for (int x = 0; x + spanX <= xCount; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !occupied[i][j];
                    }
                }
                if (free) {
                    xy[0] = x;
                    xy[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    // Introduced members and helpers whose bodies are in LauncherModelItds and BackupRestoreAspect.

    public void checkQMemoplusPanelPackabe(String packageName) {
        LauncherModelItds.checkQMemoplusPanelPackabe(this, packageName);
    }

    public static void updateMaxScreenId(ArrayList<Long> allScreens) {
        LauncherModelItds.updateMaxScreenId(allScreens);
    }

    public Pair<Long, int[]> findLastSpaceForItem(Context context, ArrayList<Long> workspaceScreens,
            ArrayList<Long> addNewScreens, int spanX, int spanY) {
        return LauncherModelItds.findLastSpaceForItem(this, context, workspaceScreens, addNewScreens, spanX, spanY);
    }

    public static void resizeItemInDatabase(Context context, ItemInfo item, int cellX, int cellY, int spanX,
            int spanY) {
        LauncherModelItds.resizeItemInDatabase(context, item, cellX, cellY, spanX, spanY);
    }

    public Pair<Long, int[]> ajc$interMethodDispatch2$com_lge_launcher3_backuprestore$findSpaceForItem(Context context,
            ArrayList<Long> workspaceScreens, ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY,
            int preferredIndex) {
        return BackupRestoreAspect.ajc$interMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findSpaceForItem(
                this, context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY, preferredIndex);
    }

    public void ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$assertWorkspaceLoaded() {
        assertWorkspaceLoaded();
    }

    public static boolean findNextAvailableIconSpaceInScreen(Context context, long screenId, int[] xy, int spanX,
            int spanY) {
        return FileMannagerIconDropAspect.ajc$interMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(
                context, screenId, xy, spanX, spanY);
    }

    public static boolean ajc$privMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(
            ArrayList<ItemInfo> occupiedPos, int[] xy, int spanX, int spanY) {
        return findNextAvailableIconSpaceInScreen(occupiedPos, xy, spanX, spanY);
    }

    public static boolean ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(
            ArrayList<ItemInfo> occupiedPos, int[] xy, int spanX, int spanY) {
        return findNextAvailableIconSpaceInScreen(occupiedPos, xy, spanX, spanY);
    }

    public static Object ajc$get$sBgLock() {
        return sBgLock;
    }

    public static IconCache ajc$get$mIconCache(LauncherModel model) {
        return model.mIconCache;
    }

    public static Handler ajc$get$mHandler(LauncherModel model) {
        return model.mHandler;
    }

    /** Adds, removes or refreshes the shortcuts of changed packages, on the worker thread. */
    public class PackageUpdatedTask implements Runnable {
        public static final int OP_ADD = 1;
        public static final int OP_UPDATE = 2;
        public static final int OP_REMOVE = 3;
        public static final int OP_UNAVAILABLE = 4;

        public final int mOp;
        public final String[] mPackages;
        public final UserHandleCompat mUser;

        public PackageUpdatedTask(int op, String[] packages, UserHandleCompat user) {
            mOp = op;
            mPackages = packages;
            mUser = user;
        }

        // Woven: LauncherModelAspect's around advice skips the task while the storage is full.
        @Override
        public void run() {
            JoinPoint jp = Joins.exec(PackageUpdatedTask.class, "run", this);
            LauncherModelAspect.aspectOf().aroundPackageUpdatedTaskRun(Joins.pjp(jp, args -> {
                run_aroundBody();
                return null;
            }));
        }

        private void run_aroundBody() {
            Context context = mApp.getContext();
            HashSet<String> packages = new HashSet<>(Arrays.asList(mPackages));
            if (!LauncherAppState.isDisableAllApps()) {
                for (String pkg : mPackages) {
                    bindApps(getCallback(), mOp, pkg);
                }
            }
            if (mOp == OP_ADD) {
                if (LauncherAppState.isDisableAllApps()) {
                    ArrayList<ShortcutInfo> added = new ArrayList<>();
                    for (String pkg : mPackages) {
                        added.addAll(makeShortcutsForAppsWithoutItems(pkg));
                    }
                    if (!added.isEmpty()) {
                        addAndBindAddedWorkspaceItems(context, added);
                    }
                }
                return;
            }
            ArrayList<ShortcutInfo> changed = new ArrayList<>();
            synchronized (sBgLock) {
                for (ItemInfo item : sBgItemsIdMap) {
                    ComponentName cn = item instanceof ShortcutInfo ? ((ShortcutInfo) item).getTargetComponent() : null;
                    if (cn != null && packages.contains(cn.getPackageName()) && mUser.equals(item.user)) {
                        changed.add((ShortcutInfo) item);
                    }
                }
            }
            for (ShortcutInfo si : changed) {
                mIconCache.remove(si.getTargetComponent(), mUser);
                if (mOp == OP_UPDATE) {
                    si.updateIcon(mIconCache);
                } else {
                    // OP_UNAVAILABLE deletes the shortcuts here, as OP_REMOVE does; Launcher3
                    // keeps the shortcuts of unavailable packages and marks them disabled.
                    deleteItemFromDatabase(context, si);
                }
            }
            if (changed.isEmpty()) {
                return;
            }
            final Callbacks callbacks = getCallback();
            mHandler.post(() -> {
                if (callbacks == null || callbacks != getCallback()) {
                    return;
                }
                if (mOp == OP_UPDATE) {
                    callbacks.bindShortcutsChanged(changed, new ArrayList<>(), mUser);
                    return;
                }
                for (ShortcutInfo si : changed) {
                    FolderInfo folder = sBgFolders.get(si.container);
                    if (folder != null) {
                        folder.remove(si);
                    }
                }
                callbacks.bindShortcutsChanged(new ArrayList<>(), changed, mUser);
            });
        }
    }

    private void loadWorkspace() {
        Context context = mApp.getContext();
        ContentResolver cr = context.getContentResolver();
        cr.call(Favorites.CONTENT_URI, LauncherProvider.METHOD_LOAD_DEFAULT_FAVORITES, null, null);
        synchronized (sBgLock) {
            sBgItemsIdMap.clear();
            sBgWorkspaceItems.clear();
            sBgFolders.clear();
            sBgWorkspaceScreens.clear();
            try (Cursor c = cr.query(Favorites.CONTENT_URI, null, null, null, null)) {
                while (c.moveToNext()) {
                    loadItem(context, c);
                }
            }
            try (Cursor c = cr.query(WorkspaceScreens.CONTENT_URI, null, null, null, WorkspaceScreens.SCREEN_RANK)) {
                while (c.moveToNext()) {
                    sBgWorkspaceScreens.add(c.getLong(c.getColumnIndexOrThrow(WorkspaceScreens._ID)));
                }
            }
            mWorkspaceLoaded = true;
        }
    }

    private void loadItem(Context context, Cursor c) {
        long id = c.getLong(c.getColumnIndexOrThrow(Favorites._ID));
        int itemType = c.getInt(c.getColumnIndexOrThrow(Favorites.ITEM_TYPE));
        long container = c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER));
        ItemInfo item;
        if (itemType == Favorites.ITEM_TYPE_FOLDER) {
            FolderInfo folder = findOrMakeFolder(sBgFolders, id);
            folder.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
            // The folder's colour, which FolderColorAspect keeps in its row's iconType.
            folder.folderColor = c.getInt(c.getColumnIndexOrThrow(Favorites.ICON_TYPE));
            item = folder;
        } else if (itemType == Favorites.ITEM_TYPE_APPLICATION || itemType == Favorites.ITEM_TYPE_SHORTCUT) {
            ShortcutInfo info = new ShortcutInfo();
            try {
                info.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(Favorites.INTENT)), 0);
            } catch (URISyntaxException | NullPointerException e) {
                Log.w(TAG, "Skipping item " + id + " with a bad intent");
                return;
            }
            info.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
            info.iconId = c.getString(c.getColumnIndexOrThrow(Favorites.ICON_ID));
            byte[] customIcon = c.getBlob(c.getColumnIndexOrThrow(Favorites.USER_CUSTOMIZED_ICON));
            if (customIcon != null) {
                info.userCustomizedIcon = BitmapFactory.decodeByteArray(customIcon, 0, customIcon.length);
            }
            String iconPackage = c.getString(c.getColumnIndexOrThrow(Favorites.ICON_PACKAGE));
            if (iconPackage != null) {
                info.iconResource = new Intent.ShortcutIconResource();
                info.iconResource.packageName = iconPackage;
                info.iconResource.resourceName = c.getString(c.getColumnIndexOrThrow(Favorites.ICON_RESOURCE));
            }
            if (itemType == Favorites.ITEM_TYPE_APPLICATION && mIconCache.cacheLocked(info.intent.getComponent()) == null) {
                Log.w(TAG, "Skipping item " + id + ": its app is not installed");
                return;
            }
            if (context.getPackageManager().isSafeMode() && !isSystemApp(context, info.intent.getComponent())) {
                info.isDisabled |= ShortcutInfo.FLAG_DISABLED_SAFEMODE;
            }
            mIconCache.getTitleAndIcon(info, info.intent, info.user);
            item = info;
            if (container >= 0) {
                findOrMakeFolder(sBgFolders, container).add(info);
            }
        } else if (itemType == Favorites.ITEM_TYPE_APPWIDGET) {
            String provider = c.getString(c.getColumnIndexOrThrow(Favorites.APPWIDGET_PROVIDER));
            item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow(Favorites.APPWIDGET_ID)),
                    provider == null ? null : ComponentName.unflattenFromString(provider));
        } else {
            return;
        }
        item.id = id;
        item.itemType = itemType;
        item.container = container;
        item.screenId = c.getLong(c.getColumnIndexOrThrow(Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANY));
        item.rank = c.getInt(c.getColumnIndexOrThrow(Favorites.RANK));
        sBgItemsIdMap.put(id, item);
        if (container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT) {
            sBgWorkspaceItems.add(item);
        }
    }

    private static boolean isSystemApp(Context context, ComponentName component) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(component.getPackageName(), 0);
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    private static FolderInfo findOrMakeFolder(LongArrayMap<FolderInfo> folders, long id) {
        FolderInfo folder = folders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            folder.id = id;
            folders.put(id, folder);
        }
        return folder;
    }

    private void bindWorkspace(Callbacks callbacks) {
        ArrayList<Long> screens;
        ArrayList<ItemInfo> items;
        synchronized (sBgLock) {
            screens = new ArrayList<>(sBgWorkspaceScreens);
            items = new ArrayList<>(sBgWorkspaceItems);
        }
        callbacks.startBinding();
        callbacks.bindScreens(screens);
        callbacks.bindItems(items, 0, items.size(), false);
        callbacks.finishBindingItems();
    }

    public static LauncherAppWidgetProviderInfo getProviderInfo(Context context, ComponentName provider,
            com.android.launcher3.compat.UserHandleCompat user) {
        return com.android.launcher3.compat.AppWidgetManagerCompat.getInstance(context).findProvider(provider, user);
    }

    /** Adds the item to the database at the given place and gives it a new id. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId,
            int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        item.id = LauncherAppState.getLauncherProvider().generateNewItemId();
        values.put(Favorites._ID, item.id);
        // The insert, like the updates and deletes below, runs at once on the calling thread;
        // Launcher3 queues its database writes on the worker thread.
        context.getContentResolver().insert(Favorites.CONTENT_URI, values);
        synchronized (sBgLock) {
            sBgItemsIdMap.put(item.id, item);
            if (item instanceof FolderInfo) {
                sBgFolders.put(item.id, (FolderInfo) item);
            }
            if (container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT) {
                sBgWorkspaceItems.add(item);
            }
        }
    }

    /** Moves and resizes the item, in memory and in the database. */
    public static void modifyItemInDatabase(Context context, ItemInfo item, long container, long screenId,
            int cellX, int cellY, int spanX, int spanY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.spanX = spanX;
        item.spanY = spanY;
        ContentValues values = new ContentValues();
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screenId);
        values.put(Favorites.CELLX, cellX);
        values.put(Favorites.CELLY, cellY);
        values.put(Favorites.RANK, item.rank);
        values.put(Favorites.SPANX, spanX);
        values.put(Favorites.SPANY, spanY);
        item.onResizeItemInDatabase(values);
        updateItemInDatabaseHelper(context, values, item);
    }


    /** Writes every field of the item to its row. */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        updateItemInDatabaseHelper(context, values, item);
    }

    static void updateItemInDatabaseHelper(Context context, ContentValues values, ItemInfo item) {
        context.getContentResolver().update(Favorites.getContentUri(item.id), values, null, null);
        synchronized (sBgLock) {
            boolean onWorkspace = item.container == Favorites.CONTAINER_DESKTOP
                    || item.container == Favorites.CONTAINER_HOTSEAT;
            if (onWorkspace && !sBgWorkspaceItems.contains(item)) {
                sBgWorkspaceItems.add(item);
            } else if (!onWorkspace) {
                sBgWorkspaceItems.remove(item);
            }
        }
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(Favorites.getContentUri(item.id), null, null);
        synchronized (sBgLock) {
            sBgItemsIdMap.remove(item.id);
            sBgWorkspaceItems.remove(item);
            if (item instanceof FolderInfo) {
                sBgFolders.remove(item.id);
                for (ShortcutInfo child : ((FolderInfo) item).contents) {
                    context.getContentResolver().delete(Favorites.getContentUri(child.id), null, null);
                    sBgItemsIdMap.remove(child.id);
                }
            }
        }
    }

    /** Saves the order of the desktop screens. */
    public void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        try {
            ContentResolver cr = context.getContentResolver();
            // Writes every id given, negative ones too, on the calling thread; Launcher3 leaves
            // out negative screen ids and writes the order on its worker thread.
            cr.delete(WorkspaceScreens.CONTENT_URI, null, null);
            for (int i = 0; i < screens.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(WorkspaceScreens._ID, screens.get(i));
                values.put(WorkspaceScreens.SCREEN_RANK, i);
                cr.insert(WorkspaceScreens.CONTENT_URI, values);
            }
            synchronized (sBgLock) {
                sBgWorkspaceScreens.clear();
                sBgWorkspaceScreens.addAll(screens);
            }
        } finally {
            LauncherModelAspect.aspectOf().onUpdateWorkspaceScreenOrder(context, screens);
        }
    }
}
