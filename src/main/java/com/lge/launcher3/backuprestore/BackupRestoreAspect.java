/*
 * Keeps restored apps together on new workspace pages after a backup restore. When LauncherModel's
 * LoaderTask.verifyApplications calls addAndBindAddedWorkspaceItems, the before advice reads the
 * stored restored flag into mRestored and, if it is set, sorts the pending items by title. While
 * the flag is set, the around advice replaces each findSpaceForItem call with a search that starts
 * at mPreferredIndex, not at the first page. The after advice then clears both fields and the
 * stored flag, so the around advice only changes placement between those two points. All of this
 * state lives on the single shared aspect instance.
 */
package com.lge.launcher3.backuprestore;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.Pair;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;
import com.lge.launcher3.util.AppNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class BackupRestoreAspect {
    /**
     * Shared by the before advice to put restored items in title order before they are placed.
     */
    public static final Comparator<ItemInfo> COMPARATOR = new TitleComparator();
    public static BackupRestoreAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;
    /**
     * Copy of the stored restored flag: set by the before advice, read by the around advice, and
     * reset by the after advice.
     */
    private boolean mRestored = false;
    /**
     * A value of -1 means no start page has been chosen yet; the first restored placement sets it
     * to the current page count, e.g. 3 existing pages gives 3, so the search starts past every
     * existing page.
     */
    private int mPreferredIndex = -1;

    /** Orders items by title; items without a title come first. */
    static class TitleComparator implements Comparator<ItemInfo> {
        TitleComparator() {
        }

        /**
         * Two null titles compare equal, and a null title sorts before any non-null one, e.g.
         * (null, "Camera") gives -1; otherwise the titles are compared as strings by
         * AppNameComparator.
         */
        public final int compare(ItemInfo lhs, ItemInfo rhs) {
            CharSequence lhsTitle = lhs.title;
            CharSequence rhsTitle = rhs.title;
            if (lhsTitle == null && rhsTitle == null) {
                return 0;
            }
            if (lhsTitle == null) {
                return -1;
            }
            if (rhsTitle == null) {
                return 1;
            }
            return AppNameComparator.compare(lhsTitle.toString(), rhsTitle.toString());
        }
    }

    /**
     * Static getters and setters that reach the instance's private fields through an aspect
     * instance passed as an argument.
     */
    public static int ajc$inlineAccessFieldGet$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_lge_launcher3_backuprestore_BackupRestoreAspect$mPreferredIndex(BackupRestoreAspect aspect) {
        return aspect.mPreferredIndex;
    }

    public static boolean ajc$inlineAccessFieldGet$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_lge_launcher3_backuprestore_BackupRestoreAspect$mRestored(BackupRestoreAspect aspect) {
        return aspect.mRestored;
    }

    public static void ajc$inlineAccessFieldSet$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_lge_launcher3_backuprestore_BackupRestoreAspect$mPreferredIndex(BackupRestoreAspect aspect, int mPreferredIndex) {
        aspect.mPreferredIndex = mPreferredIndex;
    }

    public static void ajc$inlineAccessFieldSet$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_lge_launcher3_backuprestore_BackupRestoreAspect$mRestored(BackupRestoreAspect aspect, boolean mRestored) {
        aspect.mRestored = mRestored;
    }

    /**
     * Matches calls to addAndBindAddedWorkspaceItems only when they are made from inside
     * LoaderTask.verifyApplications, and binds the call's two arguments for the advice below.
     */
    @Pointcut(argNames = "context,workspaceApps", value = "(call(public void com.android.launcher3.LauncherModel.addAndBindAddedWorkspaceItems(android.content.Context, java.util.ArrayList<? extends com.android.launcher3.ItemInfo>)) && (withincode(private void com.android.launcher3.LauncherModel$LoaderTask.verifyApplications(..)) && args(context, workspaceApps)))")
    private void onAddAndBindOmittedItems(Context context, ArrayList<? extends ItemInfo> workspaceApps) {
    }

    @Before(argNames = "context,workspaceApps", value = "onAddAndBindOmittedItems(context, workspaceApps)")
    public void ajc$before$com_lge_launcher3_backuprestore_BackupRestoreAspect$1$55b09685(Context context, ArrayList<? extends ItemInfo> workspaceApps) {
        // A missing preference reads as false, so a device that was never restored keeps the
        // normal placement.
        this.mRestored = SharedPreferencesManager.getBoolean(context, 0, SharedPreferencesConst.BackupRestoreKey.RESTORED, false);
        if (this.mRestored) {
            // The list is sorted in place before the call runs, so the call receives its items in
            // title order.
            Collections.sort(workspaceApps, COMPARATOR);
        }
    }

    @After(argNames = "context,workspaceApps", value = "onAddAndBindOmittedItems(context, workspaceApps)")
    public void ajc$after$com_lge_launcher3_backuprestore_BackupRestoreAspect$2$55b09685(Context context, ArrayList<? extends ItemInfo> workspaceApps) {
        // Clears both the in-memory copy and the stored preference so a later load does not treat
        // the workspace as freshly restored; a later restore fixes its own start index.
        this.mRestored = false;
        this.mPreferredIndex = -1;
        SharedPreferencesManager.putBoolean(context, 0, SharedPreferencesConst.BackupRestoreKey.RESTORED, false);
    }

    /**
     * Finds a free cell for a spanX by spanY item, searching only pages from preferredIndex
     * onward. Pages before preferredIndex are never considered, and a new page is appended when
     * none of the searched pages has room. The result pairs the screen id with the coordinate
     * array passed to the successful search.
     */
    public static Pair<Long, int[]> ajc$interMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findSpaceForItem(LauncherModel model, Context context, ArrayList<Long> workspaceScreens, ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY, int preferredIndex) {
        int index;
        long screenId;
        LongSparseArray<ArrayList<ItemInfo>> screenItems = new LongSparseArray<>();
        model.ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$assertWorkspaceLoaded();
        // Items are grouped by screen while holding the model's background lock, so sBgItemsIdMap
        // is read as one consistent set.
        synchronized (LauncherModel.ajc$get$sBgLock()) {
            for (ItemInfo info : LauncherModel.sBgItemsIdMap) {
                // Only items placed directly on the desktop
                if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                    ArrayList<ItemInfo> items = screenItems.get(info.screenId);
                    if (items == null) {
                        items = new ArrayList();
                        screenItems.put(info.screenId, items);
                    }
                    items.add(info);
                }
            }
        }
        screenId = 0;
        boolean found = false;
        int[] tmpCoordinates = new int[2];
        // Example: with 3 pages and preferredIndex 3, the check below is skipped and the loop runs
        // zero times, so a new page is created; with preferredIndex 1, the page at index 1 is
        // tried first.
        int numPages = workspaceScreens.size();
        if (preferredIndex < numPages) {
            screenId = workspaceScreens.get(preferredIndex).longValue();
            found = LauncherModel.ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(screenItems.get(screenId), tmpCoordinates, spanX, spanY);
        }
        if (!found) {
            // Tries each page from preferredIndex to the last page and stops at the first one that
            // has room.
            for (index = preferredIndex; index < numPages; index++) {
                screenId = workspaceScreens.get(index).longValue();
                if (LauncherModel.ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(screenItems.get(screenId), tmpCoordinates, spanX, spanY)) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            // The new screen id is appended to both the caller's page list and its added-pages
            // list, so a later call in the same pass sees the new page in workspaceScreens.
            screenId = LauncherAppState.getLauncherProvider().generateNewScreenId();
            workspaceScreens.add(Long.valueOf(screenId));
            addedWorkspaceScreensFinal.add(Long.valueOf(screenId));
            // If even the fresh page cannot fit the item, the search fails with an unchecked
            // exception.
            if (!LauncherModel.ajc$privMethod$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(screenItems.get(screenId), tmpCoordinates, spanX, spanY)) {
                throw new RuntimeException("Can't find space to add the item");
            }
        }
        return Pair.create(Long.valueOf(screenId), tmpCoordinates);
    }

    /**
     * Replaces every matched call to the five-argument findSpaceForItem. The target is the
     * LauncherModel that was called.
     */
    @Around(argNames = "context,workspaceScreens,addedWorkspaceScreensFinal,spanX,spanY,ajc$aroundClosure", value = "(call(Pair<(Long, int)> findSpaceForItem(Context, ArrayList<(Long)>, ArrayList<(Long)>, int, int)) && args(context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY))")
    public Pair<Long, int[]> ajc$around$com_lge_launcher3_backuprestore_BackupRestoreAspect$3$6e9f9d0d(Context context, ArrayList<Long> workspaceScreens, ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY, AroundClosure ajc$aroundClosure, JoinPoint tjp) {
        try {
            LauncherModel model = (LauncherModel) tjp.getTarget();
            Pair<Long, int[]> result;
            if (this.mRestored) {
                // The start page is fixed at the first restored placement and is kept for every
                // later placement until the after advice resets it, so all items in one pass
                // search from the same page.
                if (this.mPreferredIndex == -1) {
                    this.mPreferredIndex = workspaceScreens.size();
                }
                result = ajc$interMethodDispatch1$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findSpaceForItem(model, context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY, this.mPreferredIndex);
            } else {
                // When no restore is pending, the original call runs with unchanged arguments, and
                // the two int values are boxed for the closure.
                result = (Pair) ajc$aroundClosure.run(new Object[]{context, workspaceScreens, addedWorkspaceScreensFinal, Conversions.intObject(spanX), Conversions.intObject(spanY)});
            }
            return result;
        } catch (Throwable th) {
            // Throwables from either branch, checked ones included, leave unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * Forwards to the six-argument findSpaceForItem on the given model, adding the preferredIndex
     * parameter.
     */
    public static Pair<Long, int[]> ajc$interMethodDispatch1$com_lge_launcher3_backuprestore_BackupRestoreAspect$com_android_launcher3_LauncherModel$findSpaceForItem(LauncherModel model, Context context, ArrayList<Long> workspaceScreens, ArrayList<Long> addedWorkspaceScreensFinal, int spanX, int spanY, int preferredIndex) {
        return model.ajc$interMethodDispatch2$com_lge_launcher3_backuprestore$findSpaceForItem(context, workspaceScreens, addedWorkspaceScreensFinal, spanX, spanY, preferredIndex);
    }

    /**
     * Returns the single instance, which exists only if static initialisation succeeded.
     */
    public static BackupRestoreAspect aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        // The exception carries the throwable recorded during static initialisation as its cause.
        throw new NoAspectBoundException("com_lge_launcher3_backuprestore_BackupRestoreAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the throwable is thrown as-is with no
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    static {
        // A failure here is recorded rather than propagated, so the class still loads, and
        // aspectOf reports the failure instead.
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new BackupRestoreAspect();
    }
}
