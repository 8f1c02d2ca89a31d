/*
 * Tracks which day each live icon was last drawn for and tells registered listeners when that day
 * has moved on. getBadgedIcon draws an icon and records its day in mShownDays. While started, a
 * broadcast on a date, time or time-zone change runs notifyChangedIcons, which compares each
 * recorded day with today's. start and stop register and unregister the receiver and must be
 * paired. Icons never drawn through getBadgedIcon have no recorded day, so they are never
 * reported.
 */
package com.lge.launcher3.liveicon;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.LGLog;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the live icons: the apps named in R.array.live_icon_components get an icon that shows
 * today's date. While started, a change of date tells the listeners which icons changed.
 */
public class LiveIconManager {

    private static final String TAG = "LiveIconManager";

    private static LiveIconManager sInstance;

    private final Context mContext;
    /**
     * Filled once in the constructor and only read afterwards.
     */
    private final HashMap<ComponentName, LiveIcon> mLiveIcons = new HashMap<>();
    /**
     * getBadgedIcon writes it under the manager's lock and notifyChangedIcons reads it under the
     * same lock. An entry exists only after the icon has been drawn.
     */
    private final HashMap<ComponentName, Integer> mShownDays = new HashMap<>();
    /**
     * addIfAbsent keeps duplicates out. Iteration runs over a snapshot, so a listener added during
     * a dispatch is not called in that round.
     */
    private final CopyOnWriteArrayList<OnLiveIconUpdateListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mStarted;

    /**
     * Registered without a handler, so it runs on the main thread, and only between start and
     * stop.
     */
    private final BroadcastReceiver mDateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
            notifyChangedIcons();
        }
    };

    public static synchronized LiveIconManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A call with another application context builds a new manager, whose listeners and
        // recorded days start empty.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LiveIconManager(app);
        }
        return sInstance;
    }

    private LiveIconManager(Context context) {
        mContext = context;
        // Each entry is a flattened component name, and the names become the map's keys, so
        // hasLiveIcon and getBadgedIcon match only these exact components.
        for (String name : context.getResources().getStringArray(R.array.live_icon_components)) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            mLiveIcons.put(cn, new LiveIcon(cn));
        }
    }

    public void registerOnLiveIconUpdateListener(OnLiveIconUpdateListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregisterOnLiveIconUpdateListener(OnLiveIconUpdateListener listener) {
        mListeners.remove(listener);
    }

    /** Follows the date from now on; icons whose date passed while stopped are updated at once. */
    public synchronized void start() {
        // Repeated calls do nothing, so the receiver is registered only once.
        if (mStarted) {
            return;
        }
        mStarted = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mContext.registerReceiver(mDateReceiver, filter, Context.RECEIVER_EXPORTED);
        // Catches a date change that came while stopped. For example, an icon drawn on the 14th
        // and still recorded as 14 is reported at once on the 15th.
        notifyChangedIcons();
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        // Guarded by mStarted, because unregistering a receiver that is not registered throws.
        mContext.unregisterReceiver(mDateReceiver);
    }

    public boolean hasLiveIcon(ComponentName cn) {
        return mLiveIcons.containsKey(cn);
    }

    /** The live icon as it looks now, with the user's badge; null when the app has none. */
    public Drawable getBadgedIcon(ComponentName cn, UserHandleCompat user) {
        LiveIcon icon = mLiveIcons.get(cn);
        if (icon == null) {
            return null;
        }
        // Uses the device profile's icon size, so the drawn page matches the size of other icons.
        int size = LauncherAppState.getInstance().getInvariantDeviceProfile().getIconSizePx(mContext);
        synchronized (this) {
            // The day is recorded before drawing, and this recorded value is what
            // notifyChangedIcons later compares with today.
            mShownDays.put(cn, icon.getDay());
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(), icon.draw(mContext, size));
        return mContext.getPackageManager().getUserBadgedIcon(drawable, user.getUser());
    }

    /** Tells the listeners of each icon that was drawn for another day than today. */
    private void notifyChangedIcons() {
        // The recorded day is not updated here, so every later broadcast reports the icon again
        // until getBadgedIcon redraws it. Listeners run outside the lock, on the caller's thread:
        // the main thread when called from the receiver, otherwise the thread that called start.
        for (LiveIcon icon : mLiveIcons.values()) {
            Integer shown;
            synchronized (this) {
                shown = mShownDays.get(icon.getComponentName());
            }
            if (shown != null && shown != icon.getDay()) {
                LGLog.i(TAG, "Live icon changed: " + icon.getComponentName());
                for (OnLiveIconUpdateListener listener : mListeners) {
                    listener.onLiveIconUpdate(icon);
                }
            }
        }
    }
}
