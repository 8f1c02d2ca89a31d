// Stand-in for the host launcher's model: loads the favorites table into memory, binds the items
// through its callbacks (the Launcher) and writes item changes back.
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.launcher3.LauncherSettings.Favorites;
import com.android.launcher3.LauncherSettings.WorkspaceScreens;
import com.android.launcher3.util.LongArrayMap;
import com.lge.launcher3.crosscutting.GlobalAspect;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";

    public static final int LOADER_FLAG_CLEAR_WORKSPACE = 1;

    public interface Callbacks {
        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons);

        void bindFolders(LongArrayMap<FolderInfo> folders);

        void finishBindingItems();
    }

    static final Object sBgLock = new Object();
    /** Every loaded item by id: the desktop's, the hotseat's and those in folders. */
    static final LongArrayMap<ItemInfo> sBgItemsIdMap = new LongArrayMap<>();
    /** The items on the desktop and in the hotseat. */
    static final ArrayList<ItemInfo> sBgWorkspaceItems = new ArrayList<>();
    static final LongArrayMap<FolderInfo> sBgFolders = new LongArrayMap<>();
    static final ArrayList<Long> sBgWorkspaceScreens = new ArrayList<>();

    public final LauncherAppState mApp;
    final IconCache mIconCache;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    WeakReference<Callbacks> mCallbacks;
    boolean mWorkspaceLoaded;

    LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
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
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            forceReload();
        }
    }

    void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    public void resetLoadedState(boolean resetAllAppsLoaded, boolean resetWorkspaceLoaded) {
        synchronized (sBgLock) {
            if (resetWorkspaceLoaded) {
                mWorkspaceLoaded = false;
            }
        }
    }

    public void forceReload() {
        resetLoadedState(true, true);
        startLoader(PagedView.INVALID_PAGE, LOADER_FLAG_CLEAR_WORKSPACE);
    }

    /** Loads the workspace when it is not loaded yet, then binds it to the callbacks. */
    public void startLoader(int synchronousBindPage, int loadFlags) {
        if ((loadFlags & LOADER_FLAG_CLEAR_WORKSPACE) != 0) {
            mWorkspaceLoaded = false;
        }
        Callbacks callbacks = getCallback();
        if (callbacks == null) {
            return;
        }
        if (!mWorkspaceLoaded) {
            loadWorkspace();
        }
        bindWorkspace(callbacks);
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
        LongArrayMap<FolderInfo> folders = new LongArrayMap<>();
        synchronized (sBgLock) {
            screens = new ArrayList<>(sBgWorkspaceScreens);
            items = new ArrayList<>(sBgWorkspaceItems);
            for (FolderInfo folder : sBgFolders) {
                folders.put(folder.id, folder);
            }
        }
        callbacks.startBinding();
        callbacks.bindScreens(screens);
        callbacks.bindItems(items, 0, items.size(), false);
        callbacks.bindFolders(folders);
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
        ContentResolver cr = context.getContentResolver();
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
    }
}
