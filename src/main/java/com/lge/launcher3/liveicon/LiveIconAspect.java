/*
 * Ties live icons into the launcher's model. It hooks the model's construction to get the
 * LiveIconManager and a handler on the worker looper, then follows the Launcher lifecycle to
 * register its listener and start or stop the manager. When the manager reports a changed icon,
 * the listener drops the cached icon for each user profile on the worker thread, and
 * onLiveIconUpdated refreshes matching shortcuts and posts them to the model's handler for
 * binding. Two around-advice keep live icons out of the icon database and let the manager supply
 * the badged icon before the normal lookup runs.
 */
package com.lge.launcher3.liveicon;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.android.launcher3.AppFilter;
import com.android.launcher3.IconCache;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.compat.LauncherActivityInfoCompatVL;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.compat.UserManagerCompat;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 *  Aspect connects LiveIconManager with LauncherModel.
 */
@Aspect
public class LiveIconAspect {
    public static LiveIconAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // If creating the shared instance throws, the cause is kept so aspectOf can report it.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LiveIconAspect();
    }

    public static LiveIconAspect aspectOf() {
        // Callers get a NoAspectBoundException carrying the stored cause when no instance exists;
        // hasAspect checks the same condition without throwing.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_liveicon_LiveIconAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Null until onLauncherModelCreated runs; every lifecycle advice below dereferences it, so a
     * LauncherModel must be constructed before Launcher.onCreate and the other hooks are reached.
     */
    private LiveIconManager mLiveIconManager;

    private Handler mWorkerHandler;

    private OnLiveIconUpdateListener mLauncherListener = new OnLiveIconUpdateListener() {
        @Override
        public void onLiveIconUpdate(final LiveIcon icon) {
            // Icon work moves off the caller's thread onto the worker looper, which
            // onLiveIconUpdated expects.
            mWorkerHandler.post(new Runnable() {
                @Override
                public void run() {
                    LauncherAppState appState = LauncherAppState.getInstance();
                    Context context = appState.getContext();
                    IconCache cache = appState.getIconCache();
                    ComponentName cn = icon.getComponentName();
                    String packageName = cn.getPackageName();
                    List<UserHandleCompat> profiles = UserManagerCompat
                            .getInstance(context).getUserProfiles();
                    // Done once per profile, so shortcuts of the same package in every user
                    // profile are refreshed, one profile at a time.
                    for (UserHandleCompat user: profiles) {
                        cache.removeIcon(cn, user);
                        LauncherModel model = LauncherAppState.getInstance().getModel();
                        LiveIconAspect.onLiveIconUpdated(model, packageName, user);
                    }
                }
            });
        }
    };

    /**
     * Runs after each LauncherModel constructor finishes; of the bound constructor arguments only
     * the app state is used, for its context.
     */
    @After("(initialization(LauncherModel.new(LauncherAppState, IconCache, AppFilter)) && "
            + "args(app, iconCache, appFilter))")
    public void onLauncherModelCreated(LauncherAppState app, IconCache iconCache,
            AppFilter appFilter) {

        mLiveIconManager = LiveIconManager.getInstance(app.getContext());

        // Handler on the worker thread.
        mWorkerHandler = new Handler(LauncherModel.getWorkerLooper());
    }

    // The launcher's own join points that the advice below names.
    @Pointcut("execution(protected void com.android.launcher3.Launcher.onCreate(..))")
    void onCreate() {
    }

    @Pointcut("execution(protected void com.android.launcher3.Launcher.onResume())")
    void onResume() {
    }

    // The launcher's receiver of the screen-off broadcast.
    @Pointcut("(execution(public void onReceive(android.content.Context, android.content.Intent)) && "
            + "within(com.android.launcher3.Launcher))")
    void onScreenOff() {
    }

    @Pointcut("execution(public void com.android.launcher3.Launcher.onDestroy())")
    void onDestroy() {
    }

    @After("onCreate()")
    public void afterOnCreate() {
        // Launcher is waiting for live icon updates.
        mLiveIconManager.registerOnLiveIconUpdateListener(mLauncherListener);

    }

    @After("onResume()")
    public void afterOnResume() {
        // Restarts live icon updates each time the launcher resumes; stop is called from the
        // screen-off and destroy advice.
        mLiveIconManager.start();
    }

    @After("onScreenOff()")
    public void afterOnScreenOff() {
        mLiveIconManager.stop();
    }

    @After("onDestroy()")
    public void afterOnDestroy() {
        mLiveIconManager.stop();
        // Removes the listener added in afterOnCreate, pairing each create with its destroy.
        mLiveIconManager.unregisterOnLiveIconUpdateListener(mLauncherListener);
    }

    @Around("execution(Drawable LauncherActivityInfoCompatVL.getBadgedIcon(..))")
    public Drawable aroundGetBadgedIcon(ProceedingJoinPoint joinPoint) throws Throwable {
        // If there is live icon for the component, don't proceed.
        LauncherActivityInfoCompatVL self = (LauncherActivityInfoCompatVL) joinPoint.getThis();
        UserHandleCompat user = self.getUser();
        ComponentName cn = self.getComponentName();
        Drawable badgedIcon = null;
        if (mLiveIconManager.hasLiveIcon(cn)) {
            badgedIcon = mLiveIconManager.getBadgedIcon(cn, user);
        }
        // Reached both when the component has no live icon and when the manager returns null for
        // it, so the original method is the fallback in either case.
        if (badgedIcon == null) {
            // Don't change if not found.
            badgedIcon = (Drawable) joinPoint.proceed();
        }
        return badgedIcon;
    }

    @Around("(execution(void IconCache.addIconToDB(ContentValues, ComponentName, "
            + "PackageInfo, long)) && args(values, key, info, userSerial))")
    public void aroundAddIconToDB(ProceedingJoinPoint joinPoint, ContentValues values,
            ComponentName key, PackageInfo info, long userSerial) throws Throwable {
        // Live icons are not stored in the DB.
        if (!mLiveIconManager.hasLiveIcon(key)) {
            // For a component with a live icon the original insert is skipped entirely, so nothing
            // is written for it.
            joinPoint.proceed();
        }
    }

    // Called only from worker thread.
    public static void onLiveIconUpdated(final LauncherModel self,
            final String packageName, final UserHandleCompat user) {

        // Captured before the scan so the posted runnable can tell whether the callbacks changed
        // meanwhile; if getCallback later returns null or a different object, the update is
        // dropped.
        final LauncherModel.Callbacks callback = self.getCallback();
        final ArrayList<ShortcutInfo> update = new ArrayList<ShortcutInfo>();

        // The item map is scanned and the shortcut icons updated while holding the model's
        // background lock.
        synchronized (LauncherModel.ajc$get$sBgLock()) {
            for (ItemInfo itemInfo : LauncherModel.sBgItemsIdMap) {
                // Only application shortcuts of this user whose target component belongs to the
                // updated package are refreshed; for example, an update for package p and user 0
                // matches a shortcut targeting p/.Main for user 0, but not one for user 10 or an
                // item of another type.
                if (itemInfo instanceof ShortcutInfo && user.equals(itemInfo.user)) {
                    if (itemInfo.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION) {
                        ShortcutInfo si = (ShortcutInfo) itemInfo;
                        ComponentName cn = si.getTargetComponent();
                        if (cn != null && packageName.equals(cn.getPackageName())) {
                            si.updateIcon(LauncherModel.ajc$get$mIconCache(self));
                            update.add(si);
                        }
                    }
                }
            }
        }

        // Nothing is posted when no shortcut matched; the second list passed to
        // bindShortcutsChanged is always empty.
        if (!update.isEmpty()) {
            LauncherModel.ajc$get$mHandler(self).post(new Runnable() {
                @Override
                public void run() {
                    LauncherModel.Callbacks cb = self.getCallback();
                    if (cb != null && callback == cb) {
                        cb.bindShortcutsChanged(update, new ArrayList<ShortcutInfo>(),
                                user);
                    }
                }
            });
        }
    }
}
