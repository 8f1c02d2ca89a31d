// Stand-in for the host launcher's default layout loader: fills the favorites table from an XML
// resource of <favorite> and <folder> entries.
package com.android.launcher3;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.launcher3.LauncherSettings.Favorites;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class DefaultLayoutParser {
    private static final String TAG = "DefaultLayoutParser";

    private static final String TAG_FAVORITE = "favorite";
    private static final String TAG_FOLDER = "folder";

    /** Where the parser gets item ids from and writes its rows to. */
    public interface LayoutParserCallback {
        long generateNewItemId();

        long insertAndCheck(SQLiteDatabase db, ContentValues values);
    }

    private final Context mContext;
    private final LayoutParserCallback mCallback;
    private final Resources mSourceRes;
    private final int mLayoutId;

    public DefaultLayoutParser(Context context, AppWidgetHost appWidgetHost, LayoutParserCallback callback,
            Resources sourceRes, int layoutId) {
        // The AppWidgetHost argument is ignored in this stub, so no widget ids are ever allocated;
        // the launcher's parser keeps it to bind <appwidget> entries.
        mContext = context;
        mCallback = callback;
        mSourceRes = sourceRes;
        mLayoutId = layoutId;
    }

    /** Loads the layout into db and adds the ids of the desktop screens it uses to screenIds. */
    public void loadLayout(SQLiteDatabase db, ArrayList<Long> screenIds) {
        try (XmlResourceParser parser = mSourceRes.getXml(mLayoutId)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                    continue;
                }
                long container = getLong(parser, "container", Favorites.CONTAINER_DESKTOP);
                long screen = getLong(parser, "screen", 0);
                ContentValues values = new ContentValues();
                values.put(Favorites.CONTAINER, container);
                values.put(Favorites.SCREEN, screen);
                values.put(Favorites.CELLX, getLong(parser, "x", 0));
                values.put(Favorites.CELLY, getLong(parser, "y", 0));
                // Only folder is told apart here, so any other depth-2 tag is added as an app
                // favorite, including appwidget, shortcut, resolve or include, each of which the
                // launcher's parser handles in its own way.
                long id = TAG_FOLDER.equals(parser.getName()) ? parseFolder(db, parser, values)
                        : addShortcut(db, parser, values);
                if (id >= 0 && container == Favorites.CONTAINER_DESKTOP && !screenIds.contains(screen)) {
                    screenIds.add(screen);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w(TAG, "Got exception parsing layout.", e);
        }
    }

    private long parseFolder(SQLiteDatabase db, XmlResourceParser parser, ContentValues values)
            throws XmlPullParserException, IOException {
        long folderId = mCallback.generateNewItemId();
        values.put(Favorites._ID, folderId);
        values.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_FOLDER);
        values.put(Favorites.TITLE, parser.getAttributeValue(null, "title"));
        values.put(Favorites.SPANX, 1);
        values.put(Favorites.SPANY, 1);
        if (mCallback.insertAndCheck(db, values) < 0) {
            return -1;
        }
        int depth = parser.getDepth();
        int rank = 0;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (type != XmlPullParser.START_TAG || !TAG_FAVORITE.equals(parser.getName())) {
                continue;
            }
            ContentValues child = new ContentValues();
            child.put(Favorites.CONTAINER, folderId);
            child.put(Favorites.RANK, rank);
            child.put(Favorites.CELLX, rank);
            child.put(Favorites.CELLY, 0);
            if (addShortcut(db, parser, child) >= 0) {
                rank++;
            }
        }
        // The folder is kept whatever number of items got in; the launcher's parser deletes a
        // folder left with no items and replaces one left with a single item by that item.
        return folderId;
    }

    /** Adds the app that the entry names, when it is installed. */
    private long addShortcut(SQLiteDatabase db, XmlResourceParser parser, ContentValues values) {
        ComponentName cn = new ComponentName(parser.getAttributeValue(null, "packageName"),
                parser.getAttributeValue(null, "className"));
        CharSequence title;
        try {
            PackageManager pm = mContext.getPackageManager();
            title = pm.getActivityInfo(cn, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Unable to add favorite: " + cn);
            return -1;
        }
        Intent intent = AppInfo.makeLaunchIntent(cn);
        long id = mCallback.generateNewItemId();
        values.put(Favorites._ID, id);
        values.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_APPLICATION);
        values.put(Favorites.TITLE, title.toString());
        values.put(Favorites.INTENT, intent.toUri(0));
        values.put(Favorites.SPANX, 1);
        values.put(Favorites.SPANY, 1);
        return mCallback.insertAndCheck(db, values) < 0 ? -1 : id;
    }

    private static long getLong(XmlResourceParser parser, String name, long defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? defaultValue : Long.parseLong(value);
    }
}
