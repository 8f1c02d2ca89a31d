/*
 * Process singleton bound to the application context. It starts listening for badge-count
 * broadcasts when the first group registers, keeps each package's latest count in a static map,
 * and on each update re-sums every group that lists that package. Each sum goes to the group's
 * drawer and to its callback. Groups register a copied package list and get a drawer back.
 * destroyAppNotifier unregisters the receiver and drops all groups, and destoryInstance drops the
 * singleton so the next getInstance builds a fresh manager that still sees the stored counts.
 */
package com.lge.launcher3.badge.appnotifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The apps' notification counts, as the apps post them with the badge count broadcast (package and
 * count as extras), and the groups that show their apps' summed count. A group hears its new sum
 * whenever a count of one of its apps changes.
 */
public class AppNotifierManager {
    private static final String TAG = "AppNotifierManager";
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    public static final String EXTRA_PACKAGE_NAME = "badge_count_package_name";
    public static final String EXTRA_COUNT = "badge_count";

    private static AppNotifierManager sInstance;
    /** The last count that each app posted; kept for the process, so a new manager starts with them. */
    private static final HashMap<String, Integer> sCounts = new HashMap<>();

    private final Context mContext;
    /**
     * Insertion order means groups are notified in the order they first registered.
     */
    private final LinkedHashMap<IAppNotifierGroup, ArrayList<String>> mGroupContents = new LinkedHashMap<>();
    private final HashMap<IAppNotifierGroup, AppNotifierDrawer> mDrawers = new HashMap<>();
    /**
     * Whether the receiver is registered; it is set once, on the first group, and cleared by
     * destroyAppNotifier.
     */
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // GlobalAspect's advice receives every incoming intent before the count is read.
            GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
            String pkg = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            // Broadcasts without a package are ignored. A missing count reads as 0 and a negative
            // one is clamped, so -5 is stored as 0.
            if (pkg != null) {
                updateCount(pkg, Math.max(0, intent.getIntExtra(EXTRA_COUNT, 0)));
            }
        }
    };

    public static synchronized AppNotifierManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context means the long-lived singleton holds no activity.
            sInstance = new AppNotifierManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Drops the manager; the launcher that goes has let its groups go (destroyAppNotifier). */
    public static synchronized void destoryInstance() {
        // Only the reference is dropped. The receiver stays registered unless destroyAppNotifier
        // ran first, and sCounts keeps its values.
        sInstance = null;
    }

    private AppNotifierManager(Context context) {
        mContext = context;
    }

    /** Registers the group with its apps' packages (again, when it is there) and gives it its current sum. */
    public AppNotifierDrawer registerAppNotifierGroup(IAppNotifierGroup group, ArrayList<String> packages) {
        if (!mReceiverRegistered) {
            // Exported registration lets broadcasts from other apps reach the receiver.
            mContext.registerReceiver(mCountReceiver, new IntentFilter(ACTION_BADGE_COUNT_UPDATE),
                    Context.RECEIVER_EXPORTED);
            mReceiverRegistered = true;
        }
        // The list is copied, so later changes to the caller's list do not alter the group.
        mGroupContents.put(group, new ArrayList<>(packages));
        AppNotifierDrawer drawer = mDrawers.get(group);
        // The existing drawer is reused, so a view holding it keeps receiving counts after
        // re-registration.
        if (drawer == null) {
            drawer = new AppNotifierDrawer(mContext);
            mDrawers.put(group, drawer);
        }
        // The sum comes from stored counts at once, including counts that arrived before the group
        // registered.
        notifyGroup(group, drawer);
        return drawer;
    }

    public void unregisterAppNotifierGroup(IAppNotifierGroup group) {
        // Once removed, the group gets no further updates, and its drawer keeps showing the last
        // count it was given.
        mGroupContents.remove(group);
        mDrawers.remove(group);
    }

    /** Stops listening for counts and lets every group go. */
    public void destroyAppNotifier() {
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mCountReceiver);
            mReceiverRegistered = false;
        }
        mGroupContents.clear();
        mDrawers.clear();
    }

    /**
     * If group A lists p and q with p=2 and q=3, its sum is 5. A broadcast of p=4 gives A a sum of
     * 7, and groups without p are not touched.
     */
    void updateCount(String pkg, int count) {
        LGLog.d(TAG, "count " + pkg + " = " + count);
        sCounts.put(pkg, count);
        // Iterating over a copy lets a group's callback register or unregister groups without a
        // ConcurrentModificationException.
        for (Map.Entry<IAppNotifierGroup, ArrayList<String>> entry : new ArrayList<>(mGroupContents.entrySet())) {
            if (entry.getValue().contains(pkg)) {
                notifyGroup(entry.getKey(), mDrawers.get(entry.getKey()));
            }
        }
    }

    private void notifyGroup(IAppNotifierGroup group, AppNotifierDrawer drawer) {
        int sum = 0;
        for (String pkg : mGroupContents.get(group)) {
            Integer count = sCounts.get(pkg);
            // A package that never posted a count adds 0.
            sum += count == null ? 0 : count;
        }
        drawer.setCount(sum);
        group.onUpdateAppNotifier(sum);
    }
}
