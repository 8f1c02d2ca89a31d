// Stand-in for the host launcher's item: one row of the favorites table.
package com.android.launcher3;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.nativejoin.ItemInfoAspect;

public class ItemInfo {
    public static final int NO_ID = -1;

    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int rank = 0;
    /** The item's place changed and is not saved yet. */
    public boolean requiresDbUpdate = false;
    public CharSequence title;
    public CharSequence contentDescription;
    public UserHandleCompat user;

    public ItemInfo() {
        user = UserHandleCompat.myUserHandle();
    }

    public void copyFrom(ItemInfo info) {
        id = info.id;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        rank = info.rank;
        screenId = info.screenId;
        itemType = info.itemType;
        container = info.container;
        user = info.user;
        contentDescription = info.contentDescription;
    }

    public Intent getIntent() {
        return null;
    }

    /** Writes the fields that the favorites table keeps for this item. */
    void onAddToDatabase(ContentValues values) {
        // Launcher3 also stores the user's profile serial and throws on the extra empty screen id;
        // this stub writes only these type and placement fields.
        values.put(LauncherSettings.Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screenId);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
        values.put(LauncherSettings.Favorites.RANK, rank);
    }

    /** Adds what a subclass keeps beside the geometry when the item is moved or resized. */
    public void onResizeItemInDatabase(ContentValues values) {
        ItemInfoAspect.ajc$interMethod$com_lge_launcher3_nativejoin_ItemInfoAspect$com_android_launcher3_ItemInfo$onResizeItemInDatabase(this, values);
    }

    // Members that dragndrop.ItemInfoAspect adds: the item written to and read from a drag's clip data.
    public void onAddToClipData(Bundle bundle) {
        com.lge.launcher3.dragndrop.ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddToClipData(this, bundle);
    }

    public void onAddFromClipData(Bundle bundle) {
        com.lge.launcher3.dragndrop.ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddFromClipData(this, bundle);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") span(" + spanX + "," + spanY
                + ") title=" + title + ")";
    }
}
