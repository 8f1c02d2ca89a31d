/*
 * Looks up the launcher's favorites for app-widget rows whose provider equals the board's provider
 * string resource, and returns the screen of the first match.
 */
package com.lge.launcher3.concierge;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.android.launcher3.LauncherSettings;
import com.lge.launcher3.R;

/** Looks up the concierge (smart notice) board widget in the launcher database. */
public class ConciergeBoardNotificationReceiver {

    /** The screen id that holds the board widget, or -1 when there is none. */
    public static long isExistConciergeBoardScreenInDatabase(Context context) {
        // The resource string is compared as-is with the stored provider column.
        String provider = context.getString(R.string.concierge_board_widget_provider);
        // try-with-resources closes the cursor, and a null cursor is allowed there.
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] { LauncherSettings.Favorites.SCREEN },
                LauncherSettings.Favorites.ITEM_TYPE + "=? AND " + LauncherSettings.Favorites.APPWIDGET_PROVIDER + "=?",
                new String[] { String.valueOf(LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET), provider }, null)) {
            // No rows or a null cursor give -1. With several matches, the first row's screen is
            // returned, and no sort order is given.
            return c != null && c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
