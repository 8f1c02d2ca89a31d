/*
 * Extends IconCache with a theme icon package, cache and database clearing, and per-component
 * label and icon overrides read from the shared preferences file customize_appicons_shared_prefs.
 * initCustomAppIconList parses each stored JSON value into a CustomAppIconEntry of drawable and
 * string resource ids; loadCustomLabel and getFullResCustomIcon then consult that map, so they see
 * overrides only after it has been filled. updateInvariantDeviceProfile changes the icon DPI and
 * then empties both the in-memory cache and the icon database. The static dispatch methods forward
 * to the matching methods and fields on IconCache.
 */
package com.lge.launcher3.nativeitds;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher3.IconCache;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.infos.IThemePackage;
import com.lge.launcher3.util.LGLog;

import java.util.HashMap;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@ajcPrivileged
@Aspect
public class IconCacheItds {
    public static IconCacheItds ajc$perSingletonInstance = null;
    /**
     * Set in the static block from the simple class name; if that block throws first, it stays
     * null.
     */
    public static String TAG;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            TAG = IconCacheItds.class.getSimpleName();
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new IconCacheItds();
    }

    public static IconCacheItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_IconCacheItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mThemeIconPackage(IconCache cache) {
        // Each new cache starts with no theme icon package.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mThemeIconPackage(cache, null);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$setChangeIconPackage(IconCache cache, IThemePackage themePackage) {
        // Replaces the theme package reference directly; a null argument is stored as given.
        cache.mThemeIconPackage = themePackage;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$clearIconDB(IconCache cache) {
        LGLog.i(TAG, "clearIconDB()");
        // Clears both layers: the in-memory entries, then every row of the icon database through
        // IconDB's clearDB on a writable handle.
        IconCache.ajc$get$mCache(cache).clear();
        IconCache.ajc$get$mIconDb(cache).ajc$privMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$IconDB$clearDB(IconCache.ajc$get$mIconDb(cache).getWritableDatabase());
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$updateInvariantDeviceProfile(IconCache cache, InvariantDeviceProfile profile) {
        // The DPI is set first and the stored icons are cleared after it, because those icons were
        // made at the previous density and would otherwise be returned at the wrong size.
        IconCache.ajc$set$mIconDpi(cache, profile.fillResIconDpi);
        ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$clearIconDB(cache);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$removeIcon(IconCache cache, ComponentName name, UserHandleCompat user) {
        // Drops the in-memory entry, then deletes only the database row matching both the
        // flattened component name and this user's serial number, so the same component under
        // another user keeps its row.
        cache.remove(name, user);
        long serialNumberForUser = IconCache.ajc$get$mUserManager(cache).getSerialNumberForUser(user);
        IconCache.ajc$get$mIconDb(cache).getWritableDatabase().delete(IconCache.IconDB.ajc$get$TABLE_NAME(), IconCache.IconDB.ajc$get$COLUMN_COMPONENT() + " = ? AND " + IconCache.IconDB.ajc$get$COLUMN_USER() + " = ?", new String[]{name.flattenToString(), Long.toString(serialNumberForUser)});
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$flush(IconCache cache) {
        // Unlike clearIconDB, this empties only the in-memory map and leaves the icon database
        // untouched.
        IconCache.ajc$get$mCache(cache).clear();
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mCustomAppIconList(IconCache cache) {
        // Each cache starts with its own empty override map, so initCustomAppIconList can clear
        // and refill it without a null check.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mCustomAppIconList(cache, new HashMap<>());
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$initCustomAppIconList(IconCache cache) {
        // Keys in this file are flattened component names and values are JSON strings naming the
        // override resources.
        SharedPreferences sp = IconCache.ajc$get$mContext(cache).getSharedPreferences("customize_appicons_shared_prefs", Context.MODE_PRIVATE);
        // Clearing first makes the map match the file: a component whose key was removed loses its
        // override on the next call.
        cache.mCustomAppIconList.clear();
        for (String key : sp.getAll().keySet()) {
            // Null values are skipped; every other value must be a String, since getString throws
            // ClassCastException otherwise.
            String value = sp.getString(key, null);
            if (value != null) {
                ComponentName componentName = ComponentName.unflattenFromString(key);
                CustomAppIconEntry updateIconInfo = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getUpdateIconInfo(cache, componentName, value);
                // An entry whose JSON or resources fail to resolve comes back null and is left
                // out, so lookups for that component fall back to the default label and icon.
                if (updateIconInfo != null) {
                    cache.mCustomAppIconList.put(componentName, updateIconInfo);
                }
            }
        }
    }

    public static Resources ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getResources(IconCache cache, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed; both callers here turn
        // that into a null result.
        return IconCache.ajc$get$mPackageManager(cache).getResourcesForApplication(packageName);
    }

    /**
     * Returns the given label unless an override exists. With an override, the label comes from
     * the owning package's resources. If the package or string is missing, the result is null, not
     * the given label.
     */
    public static String ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$loadCustomLabel(IconCache cache, String label, ComponentName name) {
        CustomAppIconEntry customAppIconEntry = cache.mCustomAppIconList.get(name);
        String customLabel = label;
        if (customAppIconEntry != null) {
            try {
                // The title is resolved again on every call against the package's current
                // resources, not cached in the entry.
                customLabel = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getResources(cache, name.getPackageName()).getString(customAppIconEntry.mTitleResId);
            } catch (PackageManager.NameNotFoundException e) {
                customLabel = null;
                LGLog.w(IconCache.ajc$get$TAG(), "Exception loading custom label: " + e);
            } catch (Resources.NotFoundException e) {
                customLabel = null;
                LGLog.w(IconCache.ajc$get$TAG(), "Exception loading custom label: " + e);
            }
        }
        return customLabel;
    }

    /**
     * Mirrors loadCustomLabel: with no override the given bitmap passes through unchanged, with
     * one a bitmap is rendered from the package's drawable, and a missing drawable gives null
     * rather than the given bitmap.
     */
    public static Bitmap ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getFullResCustomIcon(IconCache cache, Bitmap bitmap, ComponentName name) {
        CustomAppIconEntry customAppIconEntry = cache.mCustomAppIconList.get(name);
        if (customAppIconEntry != null) {
            Drawable fullResIcon = cache.getFullResIcon(name.getPackageName(), customAppIconEntry.mIconResId);
            if (fullResIcon != null) {
                return Utilities.createIconBitmap(fullResIcon, IconCache.ajc$get$mContext(cache));
            }
            return null;
        }
        return bitmap;
    }

    /**
     * Parses one preferences value, for example {"iconResName":"ic_a","titleResName":"t_a"}, and
     * resolves the names in the component's own package as a drawable and a string. A missing key,
     * a JSON syntax error or an uninstalled package logs a warning and gives null.
     */
    public static CustomAppIconEntry ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getUpdateIconInfo(IconCache cache, ComponentName name, String json) {
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
            String iconResName = jsonObject.getString("iconResName");
            String titleResName = jsonObject.getString("titleResName");
            CustomAppIconEntry customAppIconEntry = new CustomAppIconEntry();
            String packageName = name.getPackageName();
            Resources resources = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getResources(cache, packageName);
            // getIdentifier returns 0 when no resource of that name and type exists, which the
            // check below relies on.
            customAppIconEntry.mIconResId = resources.getIdentifier(iconResName, "drawable", packageName);
            customAppIconEntry.mTitleResId = resources.getIdentifier(titleResName, "string", packageName);
            // The entry is kept only if both names resolved. For example, an icon found with no
            // title gives mTitleResId 0 and no entry.
            if (customAppIconEntry.mIconResId == 0 || customAppIconEntry.mTitleResId == 0) {
                return null;
            }
            return customAppIconEntry;
        } catch (JSONException e) {
            LGLog.w(IconCache.ajc$get$TAG(), "Exception reading change app icon list: " + e);
        } catch (PackageManager.NameNotFoundException e) {
            LGLog.w(IconCache.ajc$get$TAG(), "Exception reading change app icon list: " + e);
        }
        return null;
    }

    public static Context ajc$interMethod$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getContext(IconCache cache) {
        // Exposes the private mContext to code outside IconCache.
        return IconCache.ajc$get$mContext(cache);
    }

    /**
     * Field accessors for code that reaches the introduced fields through this aspect instead of
     * on IconCache directly.
     */
    public static HashMap ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mCustomAppIconList(IconCache cache) {
        return cache.mCustomAppIconList;
    }

    public static IThemePackage ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mThemeIconPackage(IconCache cache) {
        return cache.mThemeIconPackage;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mCustomAppIconList(IconCache cache, HashMap customAppIconList) {
        cache.mCustomAppIconList = customAppIconList;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$mThemeIconPackage(IconCache cache, IThemePackage themePackage) {
        cache.mThemeIconPackage = themePackage;
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$clearIconDB(IconCache cache) {
        // This and the dispatch methods below call the instance method on IconCache, so each call
        // runs that instance's own implementation, including any override.
        cache.clearIconDB();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$flush(IconCache cache) {
        cache.flush();
    }

    public static Context ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getContext(IconCache cache) {
        return cache.getContext();
    }

    public static Bitmap ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getFullResCustomIcon(IconCache cache, Bitmap bitmap, ComponentName name) {
        return cache.getFullResCustomIcon(bitmap, name);
    }

    public static Resources ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getResources(IconCache cache, String packageName) throws PackageManager.NameNotFoundException {
        // Unlike the other dispatch methods, this goes through IconCache's second-level dispatch
        // method instead of calling getResources on the cache directly.
        return cache.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_IconCacheItds$getResources(packageName);
    }

    public static CustomAppIconEntry ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$getUpdateIconInfo(IconCache cache, ComponentName name, String json) {
        return cache.getUpdateIconInfo(name, json);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$initCustomAppIconList(IconCache cache) {
        cache.initCustomAppIconList();
    }

    public static String ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$loadCustomLabel(IconCache cache, String label, ComponentName name) {
        return cache.loadCustomLabel(label, name);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$removeIcon(IconCache cache, ComponentName name, UserHandleCompat user) {
        cache.removeIcon(name, user);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$setChangeIconPackage(IconCache cache, IThemePackage themePackage) {
        cache.setChangeIconPackage(themePackage);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_IconCacheItds$com_android_launcher3_IconCache$updateInvariantDeviceProfile(IconCache cache, InvariantDeviceProfile profile) {
        cache.updateInvariantDeviceProfile(profile);
    }

    /**
     * A pair of resource ids in the overriding package; both are nonzero in every entry
     * getUpdateIconInfo returns, and the private constructor means only code inside IconCacheItds
     * can create one.
     */
    public static class CustomAppIconEntry {
        public int mIconResId;
        public int mTitleResId;

        private CustomAppIconEntry() {}
    }
}
