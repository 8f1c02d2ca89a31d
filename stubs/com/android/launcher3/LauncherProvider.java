// Stand-in for the host launcher's content provider: the favorites, workspace screens and sharing
// contents tables in launcher.db, filled from the partner's or the default layout on the first start.
package com.android.launcher3;

import android.appwidget.AppWidgetHost;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import com.android.launcher3.LauncherSettings.Favorites;
import com.android.launcher3.LauncherSettings.SharingContents;
import com.android.launcher3.LauncherSettings.WorkspaceScreens;
import com.lge.launcher3.nativeitds.LauncherProviderItds;
import com.lge.launcher3.receiver.DefautWorkspaceAspect;
import com.lge.launcher3.util.CotaReloadAspect;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves query, insert, update and delete on the table named by the URI's first path segment,
 * narrowed to one row when a second segment holds an id, all through DatabaseHelper, which also
 * hands out increasing favorites and screen ids. A newly created database sets a preference flag,
 * and loadDefaultFavoritesIfNecessary uses it to fill the tables once. Changes are announced on
 * the URI whenever rows are inserted, updated or deleted.
 */
public class LauncherProvider extends ContentProvider {

    static final String DATABASE_NAME = "launcher.db";
    static final int DATABASE_VERSION = 1;
    static final String EMPTY_DATABASE_CREATED = "EMPTY_DATABASE_CREATED";
    public static final String METHOD_LOAD_DEFAULT_FAVORITES = "load_default_favorites";
    static final int APPWIDGET_HOST_ID = 1024;

    public DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        LauncherAppState.setApplicationContext(getContext());
        mOpenHelper = new DatabaseHelper(getContext());
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas Launcher3 reports a directory or item MIME type for
        // the URI's table.
        return null;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = mOpenHelper.getWritableDatabase().query(table(uri), projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        if (Favorites.TABLE_NAME.equals(table(uri)) && !values.containsKey(Favorites._ID)) {
            values.put(Favorites._ID, mOpenHelper.generateNewItemId());
        }
        long rowId = mOpenHelper.insertAndCheck(db, table(uri), values);
        if (rowId < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (SharingContents.TABLE_NAME.equals(table(uri))) {
            mOpenHelper.addSharingColumns(mOpenHelper.getWritableDatabase(), values);
        }
        int count = mOpenHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the default-favorites method is handled here and null always comes back, while
        // Launcher3's call answers only its own process and also serves id, flag and cleanup
        // methods.
        if (METHOD_LOAD_DEFAULT_FAVORITES.equals(method)) {
            loadDefaultFavoritesIfNecessary();
        }
        return null;
    }

    public long generateNewItemId() {
        return mOpenHelper.generateNewItemId();
    }

    public long generateNewScreenId() {
        return mOpenHelper.generateNewScreenId();
    }

    /** Deletes launcher.db and starts an empty one, which the next load fills from the default layout. */
    public synchronized void deleteDatabase() {
        mOpenHelper.close();
        getContext().deleteDatabase(DATABASE_NAME);
        LauncherProviderItds.resetDatabaseHelper(this);
    }

    /**
     * Fills an empty database, once, right after it is created: from the partner's layout when a
     * partner app has one, else from the default layout.
     */
    public synchronized void loadDefaultFavoritesIfNecessary() {
        SharedPreferences sp = getContext().getSharedPreferences(LauncherAppState.getSharedPreferencesKey(),
                Context.MODE_PRIVATE);
        mOpenHelper.getWritableDatabase();
        if (sp.getBoolean(EMPTY_DATABASE_CREATED, false)) {
            DefaultLayoutParser loader = null;
            Partner partner = Partner_get(getContext().getPackageManager());
            if (partner != null && partner.getDefaultLayoutId() != 0) {
                loader = new DefaultLayoutParser(getContext(), mOpenHelper.mAppWidgetHost, mOpenHelper,
                        partner.getResources(), partner.getDefaultLayoutId());
            }
            if (loader == null) {
                loader = getDefaultLayoutParser();
            }
            mOpenHelper.loadFavorites(mOpenHelper.getWritableDatabase(), loader);
            sp.edit().remove(EMPTY_DATABASE_CREATED).commit();
        }
    }

    // Woven call site: CotaReloadAspect's around advice falls back to the COTA package.
    private static Partner Partner_get(PackageManager pm) {
        return CotaReloadAspect.aspectOf().aroundPartnerGet(pm, Joins.closure(args -> Partner.get((PackageManager) args[0])));
    }

    // Woven: DefautWorkspaceAspect's around advice replaces the body.
    private DefaultLayoutParser getDefaultLayoutParser() {
        JoinPoint jp = Joins.exec(LauncherProvider.class, "getDefaultLayoutParser", this);
        return DefautWorkspaceAspect.aspectOf().ajc$around$com_lge_launcher3_receiver_DefautWorkspaceAspect$1$174fef51(
                Joins.closure(args -> getDefaultLayoutParser_aroundBody()), jp);
    }

    private DefaultLayoutParser getDefaultLayoutParser_aroundBody() {
        Context context = getContext();
        return new DefaultLayoutParser(context, mOpenHelper.mAppWidgetHost, mOpenHelper, context.getResources(),
                InvariantDeviceProfile.ajc$get$defaultLayoutId(LauncherAppState.getInstance().getInvariantDeviceProfile()));
    }

    public static class DatabaseHelper extends SQLiteOpenHelper implements DefaultLayoutParser.LayoutParserCallback {
        private final Context mContext;
        final AppWidgetHost mAppWidgetHost;
        private long mMaxItemId;
        public long mMaxScreenId;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
            mAppWidgetHost = new AppWidgetHost(context, APPWIDGET_HOST_ID);
            // After onCreate for a new database: 0 there, the largest id otherwise.
            SQLiteDatabase db = getWritableDatabase();
            mMaxItemId = maxId(db, Favorites.TABLE_NAME);
            mMaxScreenId = maxId(db, WorkspaceScreens.TABLE_NAME);
        }

        public static AppWidgetHost ajc$get$mAppWidgetHost(DatabaseHelper helper) {
            return helper.mAppWidgetHost;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                    + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1, iconType INTEGER, iconPackage TEXT,"
                    + " iconResource TEXT, icon BLOB, appWidgetProvider TEXT, modified INTEGER NOT NULL DEFAULT 0,"
                    + " profileId INTEGER DEFAULT 0, rank INTEGER NOT NULL DEFAULT 0, iconId TEXT,"
                    + " userCustomizedIcon BLOB);");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER,"
                    + " modified INTEGER NOT NULL DEFAULT 0);");
            db.execSQL("CREATE TABLE sharingContents (_id INTEGER PRIMARY KEY);");
            db.execSQL("INSERT INTO sharingContents (_id) VALUES (0);");
            mContext.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE).edit()
                    .putBoolean(EMPTY_DATABASE_CREATED, true).commit();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The sharing contents row keeps a column for each value that is shared; new ones are added. */
        void addSharingColumns(SQLiteDatabase db, ContentValues values) {
            ArrayList<String> columns = new ArrayList<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + SharingContents.TABLE_NAME + ")", null)) {
                while (c.moveToNext()) {
                    columns.add(c.getString(c.getColumnIndexOrThrow("name")));
                }
            }
            for (String key : values.keySet()) {
                if (!columns.contains(key)) {
                    db.execSQL("ALTER TABLE " + SharingContents.TABLE_NAME + " ADD COLUMN "
                            + "\"" + key.replace("\"", "\"\"") + "\" TEXT");
                }
            }
        }

        public void deleteAppWidgetIds(int[] appWidgetIds) {
            for (int appWidgetId : appWidgetIds) {
                mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            }
        }

        private static long maxId(SQLiteDatabase db, String table) {
            return DatabaseUtils.longForQuery(db, "SELECT MAX(_id) FROM " + table, null);
        }

        @Override
        public long generateNewItemId() {
            return ++mMaxItemId;
        }

        public long generateNewScreenId() {
            return ++mMaxScreenId;
        }

        @Override
        public long insertAndCheck(SQLiteDatabase db, ContentValues values) {
            return insertAndCheck(db, Favorites.TABLE_NAME, values);
        }

        long insertAndCheck(SQLiteDatabase db, String table, ContentValues values) {
            long id = db.insert(table, null, values);
            if (id >= 0) {
                if (Favorites.TABLE_NAME.equals(table)) {
                    mMaxItemId = Math.max(mMaxItemId, id);
                } else if (WorkspaceScreens.TABLE_NAME.equals(table)) {
                    mMaxScreenId = Math.max(mMaxScreenId, id);
                }
            }
            return id;
        }

        /** Loads the parser's layout and writes the screens that it uses in order. */
        void loadFavorites(SQLiteDatabase db, DefaultLayoutParser parser) {
            ArrayList<Long> screenIds = new ArrayList<>();
            parser.loadLayout(db, screenIds);
            Collections.sort(screenIds);
            int rank = 0;
            for (Long id : screenIds) {
                ContentValues values = new ContentValues();
                values.put(WorkspaceScreens._ID, id);
                values.put(WorkspaceScreens.SCREEN_RANK, rank++);
                insertAndCheck(db, WorkspaceScreens.TABLE_NAME, values);
            }
        }
    }
}
