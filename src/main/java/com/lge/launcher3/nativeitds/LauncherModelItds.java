/*
 * Static helpers around the launcher model: they read and write one column of the row with _id 0
 * in the sharing-contents table, keep the shared background item collections in step after an item
 * changes, and find where a new item fits on the workspace. findLastSpaceForItem groups the
 * desktop items by screen under sBgLock and passes the last screen's items to
 * findLastAvailableIconSpaceInScreen, which builds an occupancy grid that findLastVacantCell scans
 * backwards. If nothing fits, a new screen id is appended to both lists the caller passed in.
 * resizeItemInDatabase writes the new geometry into the item, swaps it into the shared
 * collections, then persists it.
 */
package com.lge.launcher3.nativeitds;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.LongSparseArray;
import android.util.Pair;

import com.android.launcher3.FolderInfo;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LauncherModelItds {
    public static final String TAG = LauncherModelItds.class.getSimpleName();

    /**
     * Returns the row count from update, or -1 when a SQLiteException was caught. Observers of the
     * content URI with columnName appended are notified whenever update returned, even if it
     * matched zero rows.
     */
    public static int updateItemInSharingContentTable(Context context, String columnName, String cellArray) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(columnName, cellArray);
        int resultCount = -1;
        try {
            resultCount = cr.update(LauncherSettings.SharingContents.CONTENT_URI, values, "_id=\"0\"", null);
        } catch (SQLiteException e) {
            LGLog.i(TAG,
                    String.format("updateItemInSharingContentTable() : SQLiteException(%s)", e.toString()));
        }

        if (resultCount != -1) {
            LGLog.i(TAG,
                    String.format("updateItemInSharingContentTable() : Notify %s is changed(%s)", columnName, cellArray));
            cr.notifyChange(Uri.withAppendedPath(LauncherSettings.SharingContents.CONTENT_URI, columnName), null);
        } else {
            LGLog.i(TAG,
                    String.format("updateItemInSharingContentTable() : Fail to notify %s is changed : %s", columnName, cellArray));
        }
        return resultCount;
    }

    /**
     * Returns null when the query threw, when the cursor is null, or when no row matched.
     */
    public static String getItemInSharingContentTable(Context context, String command) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                "_id",
                command
        };
        Cursor cursor = null;
        try {
            cursor = cr.query(LauncherSettings.SharingContents.CONTENT_URI,
                    projection, "_id = " + 0, null, null, null);
        } catch (SQLiteException e) {
            LGLog.i(TAG,
                    String.format("getItemInSharingContentTable() : SQLiteException(%s)", e.toString()));
        }
        String itemListInString = null;
        if (cursor != null) {
            int deleteCommandColumn = cursor.getColumnIndex(command);
            // Each row overwrites the previous value, so if several rows came back the last one
            // wins.
            while (cursor.moveToNext()) {
                itemListInString = cursor.getString(deleteCommandColumn);
            }
            cursor.close();
        } else {
            LGLog.i(TAG, "getItemInSharingContentTable() : The cursor is null");
        }

        return itemListInString;
    }

    /**
     * Under sBgLock, puts item in place of whatever sBgItemsIdMap held for item.id, in both the id
     * map and sBgWorkspaceItems.
     */
    public static void updateItemsMap(ItemInfo item) {

        synchronized (LauncherModel.sBgLock) {
            ItemInfo inputItem = LauncherModel.sBgItemsIdMap.get(item.id);
            // item must be a ShortcutInfo or the cast throws; items whose icon id is null are left
            // untouched.
            if (((ShortcutInfo) item).getIconId() != null) {
                LauncherModel.sBgWorkspaceItems.remove(inputItem);
                LauncherModel.sBgWorkspaceItems.add(item);
                LauncherModel.sBgItemsIdMap.remove(item.id);
                LauncherModel.sBgItemsIdMap.put(item.id, item);
            }
        }
    }

    /**
     * The item is changed in place before updateItemsMap so the shared collections already hold
     * the new cell and span when the database write is issued.
     */
    public static void resizeItemInDatabase(Context context, ItemInfo item, int newCellX,
                                   int newCellY, int newSpanX, int newSpanY) {
        item.spanX = newSpanX;
        item.spanY = newSpanY;
        item.cellX = newCellX;
        item.cellY = newCellY;

        updateItemsMap(item);
        LauncherModel.modifyItemInDatabase(context, item, item.container,
                item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
    }

    /**
     * Acts only for the one package name checked here, with the panel feature on and a callback
     * attached, and asks the callback to re-evaluate the custom content to the left.
     */
    public static void checkQMemoplusPanelPackabe(LauncherModel model, String pkgName) {
        if ("com.lge.qmemoplus".equals(pkgName)) {
            if (LGHomeFeature.Config.FEATURE_USE_QMEMOPLUS_PANEL.getValue()) {
                LauncherModel.Callbacks cb = model.getCallback();
                if (cb != null) {
                    cb.invalidateHasCustomContentToLeft();
                }
            }
        }
    }

    /**
     * Takes the largest id, starting from 0, so an empty list or all-negative ids give 0; for
     * example [3, 7, 5] stores 7. Nothing is stored when there is no provider.
     */
    public static void updateMaxScreenId(ArrayList<Long> allScreens) {
        long maxScreenId = 0;
        int N = allScreens.size();
        for (int i = 0; i < N; i++) {
            maxScreenId = (allScreens.get(i) > maxScreenId) ? allScreens.get(i) : maxScreenId;
        }

        if (LauncherAppState.getLauncherProvider() != null) {
            LauncherProviderItds.updateMaxScreenId(LauncherAppState.getLauncherProvider(), maxScreenId);
        }
    }

    /**
     * Orders desktop items by screen, then row, then column, and keeps the greatest. For example
     * (screen 2, y 1, x 0) beats (screen 2, y 0, x 3). On exact ties the first item seen is kept,
     * and null is returned when no item is on the desktop.
     */
    public static ItemInfo getLastItemInWorkspace() {
        ItemInfo lastItem = null;
        for (ItemInfo item : LauncherModel.sBgItemsIdMap) {
            if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                if (lastItem == null) {
                    lastItem = item;
                } else {
                    if (lastItem.screenId < item.screenId) {
                        lastItem = item;
                    } else {
                        if (lastItem.screenId == item.screenId) {
                            if (lastItem.cellY < item.cellY) {
                                lastItem = item;
                            } else {
                                if (lastItem.cellY == item.cellY &&
                                        lastItem.cellX < item.cellX) {
                                    lastItem = item;
                                }
                            }
                        }
                    }
                }
            }
        }
        return lastItem;
    }

    /**
     * Returns the first folder whose title equals action, or null for a null action or no match.
     */
    public static FolderInfo getLGFolderInWorkspace(String action) {
        if (action != null) {
            for (FolderInfo info : LauncherModel.sBgFolders) {
                if (info.title.equals(action)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * folder is reset to null on every miss, so the result is null when no folder id equals
     * item.container.
     */
    public static FolderInfo getParentFolder(ShortcutInfo item) {
        long id;
        FolderInfo folder = null;
        for (int i = 0; i < LauncherModel.sBgFolders.size(); i++) {
            id = LauncherModel.sBgFolders.keyAt(i);
            folder = LauncherModel.sBgFolders.get(id);
            if (folder.id == item.container) {
                break;
            } else {
                folder = null;
            }
        }
        return folder;
    }

    /**
     * Duplicates are dropped but the order is not kept; [1, 2, 1] gives 1 and 2 in hash order.
     */
    public static ArrayList<Long> removeDuplicateList(ArrayList<Long> allScreensCopy) {
        Set<Long> set = new HashSet<>(allScreensCopy);
        return new ArrayList<>(set);
    }

    /**
     * Both lists are mutated when a new screen is needed. The returned pair holds the screen id
     * and the same coordinate array that was filled in.
     */
    public static Pair<Long, int[]> findLastSpaceForItem(LauncherModel model, Context context,
                                                         ArrayList<Long> workspaceScreens,
                                                         ArrayList<Long> addNewScreens,
                                                         int spanX, int spanY) {
        long screenId = 0;


        // Group the desktop items by screen
        LongSparseArray<ArrayList<ItemInfo>> screenItems = new LongSparseArray<ArrayList<ItemInfo>>();

        // Reading sBgItemsIdMap only makes sense once the workspace is loaded.
        model.assertWorkspaceLoaded();

        synchronized (LauncherModel.sBgLock) {
            for (ItemInfo item : LauncherModel.sBgItemsIdMap) {
                if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                    ArrayList<ItemInfo> items = screenItems.get(item.screenId);
                    if (items == null) {
                        items = new ArrayList<ItemInfo>();
                        screenItems.put(item.screenId, items);
                    }
                    items.add(item);
                }
            }
        }

        final int[] tmpCoordinates = new int[2];
        boolean found = false;
        int nScreens = workspaceScreens.size();
        // Search for an empty cell in the last existing screen
        int i = nScreens > 0 ? nScreens - 1 : 0;
        for (; i < nScreens; i++) {
            screenId = workspaceScreens.get(i);
            ArrayList<ItemInfo> items = screenItems.get(screenId);

            found = LauncherModelItds.findLastAvailableIconSpaceInScreen(items, tmpCoordinates,
                    spanX, spanY);
            if (found) {
                break;
            }
        }

        // screenItems has no entry for the freshly generated id, so the lookup below passes null
        // for its items.
        if (!found) {
            // Still no position found. Add a new screen to the end.
            screenId = LauncherAppState.getLauncherProvider().generateNewScreenId();
            workspaceScreens.add(screenId);
            addNewScreens.add(screenId);

            // Find the coordinates again. Since we are added to the end of the workspace
            // this will succeed
            found = LauncherModel.findNextAvailableIconSpaceInScreen(
                    screenItems.get(screenId), tmpCoordinates, spanX, spanY);
            if (!found) {
                throw new RuntimeException("Can't find space to add the item");
            }
        }

        return Pair.create(screenId, tmpCoordinates);
    }

    /**
     * Builds a numColumns by numRows grid indexed [x][y] and marks every cell an item covers; a
     * null list means an empty screen. The bounds checks stop marking at the grid edge, and an
     * item whose cellX or cellY is negative marks nothing in that direction.
     */
    public static boolean findLastAvailableIconSpaceInScreen(ArrayList<ItemInfo> occupiedPos,
                                                             int[] xy, int spanX, int spanY) {
        LauncherAppState appState = LauncherAppState.getInstance();
        InvariantDeviceProfile profile = appState.getInvariantDeviceProfile();
        boolean[][] occupied = new boolean[profile.numColumns][profile.numRows];

        int xCount = profile.numColumns;
        int yCount = profile.numRows;
        if (occupiedPos != null) {
            for (ItemInfo r : occupiedPos) {
                int right = r.cellX + r.spanX;
                int bottom = r.cellY + r.spanY;
                for (int x = r.cellX; (x < right) && (x >= 0) && (x < occupied.length); x++) {
                    for (int y = r.cellY; (y < bottom) && (y >= 0) && (y < occupied[x].length); y++) {
                        occupied[x][y] = true;
                    }
                }
            }
        }
        return findLastVacantCell(xy, spanX, spanY, xCount, yCount, occupied);
    }

    /**
     * Scans backwards from the bottom-right cell and stops at the first position that
     * doesn't fit the span; the last fitting position seen is stored in vacant.
     */
    public static boolean findLastVacantCell(int[] vacant, int spanX, int spanY,
                                             int xCount, int yCount, boolean[][] occupied) {
        boolean found = false;
        // Origins start at yCount - spanY and xCount - spanX so the span always fits, and the scan
        // runs right to left within a row, bottom row first. If the span is larger than the grid,
        // no origin is tried and false is returned.
        for (int y = yCount - spanY; y >= 0; y--) {
            for (int x = xCount - spanX; x >= 0; x--) {
                boolean available = !occupied[x][y];
                out:
                for (int i = x; i < x + spanX; i++) {
                    for (int j = y; j < y + spanY; j++) {
                        available = available && !occupied[i][j];
                        if (!available) {
                            break out;
                        }
                    }
                }
                // Stops at the first blocked origin, so the answer is the earliest origin in the
                // trailing free run. For example, 4 columns by 1 row, span 1, only x=0 occupied:
                // x=3, 2 and 1 fit in turn, x=0 is blocked, and (1, 0) is returned with true.
                if (!available) {
                    return found;
                }
                vacant[0] = x;
                vacant[1] = y;
                found = true;
            }
        }
        return found;
    }
}
