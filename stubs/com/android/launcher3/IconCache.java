// Stand-in for the host launcher's icon cache: titles and icons of activities, kept in memory.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.android.launcher3.compat.UserHandleCompat;

import java.util.HashMap;

public class IconCache {

    static class CacheEntry {
        Bitmap icon;
        CharSequence title;
    }

    final Context mContext;
    final PackageManager mPackageManager;
    final HashMap<ComponentName, CacheEntry> mCache = new HashMap<>();
    private Bitmap mDefaultIcon;

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mPackageManager = context.getPackageManager();
    }

    /** Fills the shortcut's title and icon from the activity that its intent names. */
    public synchronized void getTitleAndIcon(ShortcutInfo info, Intent intent, UserHandleCompat user) {
        ComponentName component = intent == null ? null : intent.getComponent();
        CacheEntry entry = component == null ? null : cacheLocked(component);
        if (entry == null) {
            info.setIcon(getDefaultIcon());
            return;
        }
        info.setIcon(entry.icon);
        info.title = entry.title;
        info.contentDescription = entry.title;
    }

    public synchronized void remove(ComponentName component, UserHandleCompat user) {
        mCache.remove(component);
    }

    /** Drops every cached icon so they are loaded again (this stand-in keeps icons in memory only). */
    public synchronized void clearIconDB() {
        mCache.clear();
    }

    public synchronized void flush() {
        mCache.clear();
    }

    public synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(mPackageManager.getDefaultActivityIcon(), mContext);
        }
        return mDefaultIcon;
    }

    CacheEntry cacheLocked(ComponentName component) {
        CacheEntry entry = mCache.get(component);
        if (entry == null) {
            ActivityInfo activity;
            try {
                activity = mPackageManager.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            entry = new CacheEntry();
            entry.title = activity.loadLabel(mPackageManager);
            entry.icon = Utilities.createIconBitmap(activity.loadIcon(mPackageManager), mContext);
            mCache.put(component, entry);
        }
        return entry;
    }
}
