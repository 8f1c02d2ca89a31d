// Stand-in for the host launcher's icon cache: titles and icons of activities, kept in memory and
// in the icon database (app_icons.db).
package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.launcher3.compat.LauncherActivityInfoCompatVL;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.compat.UserManagerCompat;
import com.lge.launcher3.infos.IThemePackage;
import com.lge.launcher3.liveicon.LiveIconAspect;
import com.lge.launcher3.memory.MemoryFullSQLExceptionHandler;
import com.lge.launcher3.nativeitds.IconCacheItds;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

public class IconCache {
    static final String TAG = "Launcher.IconCache";

    public static class CacheEntry {
        Bitmap icon;
        CharSequence title;
    }

    final Context mContext;
    final PackageManager mPackageManager;
    final UserManagerCompat mUserManager;
    /**
     * Launcher3 keys this map by component and user together, while this stub keys it by component
     * alone, so one activity under two users shares one entry.
     */
    final HashMap<ComponentName, CacheEntry> mCache = new HashMap<>();
    final IconDB mIconDb;
    int mIconDpi;
    private Bitmap mDefaultIcon;
    public IThemePackage mThemeIconPackage;
    public HashMap<ComponentName, IconCacheItds.CustomAppIconEntry> mCustomAppIconList;

    @SuppressWarnings("unchecked")
    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mUserManager = UserManagerCompat.getInstance(context);
        mIconDpi = inv.fillResIconDpi;
        mIconDb = new IconDB(context);
        IconCacheItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mThemeIconPackage(this);
        IconCacheItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mCustomAppIconList(this);
        initCustomAppIconList();
    }

    /** Fills the shortcut's title and icon from the activity that its intent names. */
    public synchronized void getTitleAndIcon(ShortcutInfo info, Intent intent, UserHandleCompat user) {
        ComponentName component = intent == null ? null : intent.getComponent();
        CacheEntry entry = component == null ? null : cacheLocked(component, user);
        if (entry == null) {
            info.setIcon(getDefaultIcon());
            return;
        }
        info.setIcon(entry.icon);
        info.title = entry.title;
        info.contentDescription = entry.title;
    }

    /**
     * The user is ignored here because the map has no user in its key; Launcher3 removes only that
     * user's entry.
     */
    public synchronized void remove(ComponentName component, UserHandleCompat user) {
        mCache.remove(component);
    }

    public synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(mPackageManager.getDefaultActivityIcon(), mContext);
        }
        return mDefaultIcon;
    }

    /** The drawable of the package at the cache's density; null when there is none. */
    public Drawable getFullResIcon(String packageName, int iconId) {
        try {
            return mPackageManager.getResourcesForApplication(packageName).getDrawableForDensity(iconId, mIconDpi, null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            // Launcher3 falls back to the default activity icon when the package or resource is
            // missing; this stub returns null instead.
            return null;
        }
    }

    CacheEntry cacheLocked(ComponentName component) {
        return cacheLocked(component, UserHandleCompat.myUserHandle());
    }

    /** The entry from memory, else from the icon database, else loaded from the app and stored. */
    CacheEntry cacheLocked(ComponentName component, UserHandleCompat user) {
        CacheEntry entry = mCache.get(component);
        if (entry == null) {
            ActivityInfo activity;
            PackageInfo packageInfo;
            try {
                activity = mPackageManager.getActivityInfo(component, 0);
                packageInfo = mPackageManager.getPackageInfo(component.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            entry = new CacheEntry();
            long serial = mUserManager.getSerialNumberForUser(user);
            if (!getEntryFromDB(component, serial, packageInfo, entry)) {
                LauncherActivityInfoCompatVL app = new LauncherActivityInfoCompatVL(mContext, activity, user);
                entry.title = app.getLabel();
                entry.icon = Utilities.createIconBitmap(app.getBadgedIcon(mIconDpi), mContext);
                applyOverrides(component, entry);
                // An icon that fails to compress stays out of the database and is made again next time.
                byte[] icon = com.lge.launcher3.util.Utilities.flattenBitmap(entry.icon);
                if (icon != null) {
                    ContentValues values = new ContentValues();
                    values.put(IconDB.COLUMN_ICON, icon);
                    values.put(IconDB.COLUMN_LABEL, entry.title.toString());
                    addIconToDB(values, component, packageInfo, serial);
                }
            }
            mCache.put(component, entry);
        }
        return entry;
    }

    /** The user's custom icon and label, then the theme's icon. */
    private void applyOverrides(ComponentName component, CacheEntry entry) {
        String label = loadCustomLabel(entry.title.toString(), component);
        if (label != null) {
            entry.title = label;
        }
        Bitmap icon = getFullResCustomIcon(entry.icon, component);
        if (icon != null) {
            entry.icon = icon;
        }
        if (mThemeIconPackage != null) {
            Bitmap themed = mThemeIconPackage.changeIcon(component, entry.icon);
            if (themed != null) {
                entry.icon = themed;
            }
        }
    }

    private boolean getEntryFromDB(ComponentName component, long serial, PackageInfo info, CacheEntry entry) {
        // Launcher3's lookup matches only the component and the user and checks freshness
        // elsewhere; this stub also requires the stored lastUpdated value to equal the package's
        // update time.
        try (Cursor c = mIconDb.getReadableDatabase().query(IconDB.TABLE_NAME,
                new String[] { IconDB.COLUMN_ICON, IconDB.COLUMN_LABEL },
                IconDB.COLUMN_COMPONENT + " = ? AND " + IconDB.COLUMN_USER + " = ? AND "
                        + IconDB.COLUMN_LAST_UPDATED + " = ?",
                new String[] { component.flattenToString(), Long.toString(serial), Long.toString(info.lastUpdateTime) },
                null, null, null)) {
            if (!c.moveToNext()) {
                return false;
            }
            byte[] data = c.getBlob(0);
            entry.icon = BitmapFactory.decodeByteArray(data, 0, data.length);
            entry.title = c.getString(1);
            return entry.icon != null;
        } catch (android.database.sqlite.SQLiteException e) {
            return false;
        }
    }

    // Woven: LiveIconAspect's around advice keeps live icons out of the database.
    void addIconToDB(ContentValues values, ComponentName key, PackageInfo info, long userSerial) {
        JoinPoint jp = Joins.exec(IconCache.class, "addIconToDB", this, values, key, info, userSerial);
        try {
            LiveIconAspect.aspectOf().aroundAddIconToDB(Joins.pjp(jp, args -> {
                addIconToDB_aroundBody((ContentValues) args[0], (ComponentName) args[1], (PackageInfo) args[2],
                        (Long) args[3]);
                return null;
            }), values, key, info, userSerial);
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    private void addIconToDB_aroundBody(ContentValues values, ComponentName key, PackageInfo info, long userSerial) {
        values.put(IconDB.COLUMN_COMPONENT, key.flattenToString());
        values.put(IconDB.COLUMN_USER, userSerial);
        values.put(IconDB.COLUMN_LAST_UPDATED, info.lastUpdateTime);
        insertWithOnConflict(mIconDb.getWritableDatabase(), IconDB.TABLE_NAME, values);
    }

    // Woven call site: MemoryFullSQLExceptionHandler's around advice turns a failed insert into 0.
    private long insertWithOnConflict(SQLiteDatabase db, String table, ContentValues values) {
        JoinPoint jp = Joins.jp(JoinPoint.METHOD_CALL, SQLiteDatabase.class, "insertWithOnConflict", this, db,
                table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        try {
            return MemoryFullSQLExceptionHandler.aspectOf().aroundInsertWithOnConflict(Joins.pjp(jp,
                    args -> db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    // Introduced by IconCacheItds.

    public void setChangeIconPackage(IThemePackage themePackage) {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$setChangeIconPackage(this, themePackage);
    }

    public void clearIconDB() {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$clearIconDB(this);
    }

    public void updateInvariantDeviceProfile(InvariantDeviceProfile profile) {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$updateInvariantDeviceProfile(this, profile);
    }

    public void removeIcon(ComponentName name, UserHandleCompat user) {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$removeIcon(this, name, user);
    }

    public void flush() {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$flush(this);
    }

    public void initCustomAppIconList() {
        IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$initCustomAppIconList(this);
    }

    public String loadCustomLabel(String label, ComponentName name) {
        return IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$loadCustomLabel(this, label, name);
    }

    public Bitmap getFullResCustomIcon(Bitmap bitmap, ComponentName name) {
        return IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getFullResCustomIcon(this, bitmap, name);
    }

    public IconCacheItds.CustomAppIconEntry getUpdateIconInfo(ComponentName name, String json) {
        return IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getUpdateIconInfo(this, name, json);
    }

    public Context getContext() {
        return IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getContext(this);
    }

    public Resources ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_IconCacheItds$getResources(String packageName)
            throws PackageManager.NameNotFoundException {
        return IconCacheItds.ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getResources(this, packageName);
    }

    // Accessors for the privileged aspects.

    public static String ajc$get$TAG() {
        return TAG;
    }

    public static HashMap<ComponentName, CacheEntry> ajc$get$mCache(IconCache cache) {
        return cache.mCache;
    }

    public static Context ajc$get$mContext(IconCache cache) {
        return cache.mContext;
    }

    public static IconDB ajc$get$mIconDb(IconCache cache) {
        return cache.mIconDb;
    }

    public static PackageManager ajc$get$mPackageManager(IconCache cache) {
        return cache.mPackageManager;
    }

    public static UserManagerCompat ajc$get$mUserManager(IconCache cache) {
        return cache.mUserManager;
    }

    public static void ajc$set$mIconDpi(IconCache cache, int dpi) {
        cache.mIconDpi = dpi;
    }

    public static class IconDB extends SQLiteOpenHelper {
        static final String TABLE_NAME = "icons";
        static final String COLUMN_COMPONENT = "componentName";
        static final String COLUMN_USER = "profileId";
        static final String COLUMN_LAST_UPDATED = "lastUpdated";
        static final String COLUMN_ICON = "icon";
        static final String COLUMN_LABEL = "label";

        public IconDB(Context context) {
            super(context, "app_icons.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Launcher3's table also has version, low-resolution icon and system-state columns;
            // this stub keeps only these five.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_COMPONENT + " TEXT NOT NULL, "
                    + COLUMN_USER + " INTEGER NOT NULL, " + COLUMN_LAST_UPDATED + " INTEGER NOT NULL DEFAULT 0, "
                    + COLUMN_ICON + " BLOB, " + COLUMN_LABEL + " TEXT, PRIMARY KEY (" + COLUMN_COMPONENT + ", "
                    + COLUMN_USER + "));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            clearDB(db);
        }

        private void clearDB(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }

        public void ajc$privMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$IconDB$clearDB(SQLiteDatabase db) {
            clearDB(db);
        }

        public static String ajc$get$TABLE_NAME() {
            return TABLE_NAME;
        }

        public static String ajc$get$COLUMN_COMPONENT() {
            return COLUMN_COMPONENT;
        }

        public static String ajc$get$COLUMN_USER() {
            return COLUMN_USER;
        }
    }
}
