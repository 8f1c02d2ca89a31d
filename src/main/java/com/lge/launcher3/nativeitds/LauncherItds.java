/*
 * Adds launcher state tracking, workspace helpers, a flow that puts a widget on its own new page,
 * and several extra fields to the Launcher activity, through AspectJ inter-type members that each
 * take the Launcher as ajc$this. A single aspect instance is created when the class loads; if that
 * fails, the cause is kept, and aspectOf reports it inside a NoAspectBoundException. setState
 * stores the new state between the concierge before-advice and the hotword after-advice, and
 * isWorkspaceState and isCleanViewState read that state back. The dispatch methods at the end get
 * and set the added fields or call the matching Launcher instance methods.
 */
package com.lge.launcher3.nativeitds;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.Launcher$LauncherItds$1;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.UserHandleCompat;
import com.lge.launcher3.concierge.ConciergeBoardNotificationReceiver;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.launcher3.profile.LGInvariantDeviceProfile;
import com.lge.launcher3.receiver.TPhoneModeObserver;
import com.lge.launcher3.receiver.TPhoneModeReceiver;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.theme.LGThemeChange;
import com.lge.launcher3.util.LGLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.reflect.Factory;

@ajcPrivileged
@Aspect
public class LauncherItds {
    /**
     * Holds the one aspect instance; it stays null when the static initialisation below fails, and
     * aspectOf and hasAspect both test for that.
     */
    public static LauncherItds ajc$perSingletonInstance;

    /**
     * Describes the setState execution join point once, so each setState call only has to build a
     * JoinPoint around it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Keeps the error thrown while the instance was being created, so that aspectOf can hand it on
     * as the cause instead of dropping it.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // The join point description is built before the instance is created, and it is outside
        // the try block, so an error here is not stored in ajc$initFailureCause.
        ajc$preClinit();
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            // Errors are stored rather than rethrown, so class loading still completes and the
            // failure only appears when aspectOf is called.
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LauncherItds.aj", LauncherItds.class);
        // The signature string names Launcher.setState with one Launcher$State parameter called
        // curState and a void return, matching the inter-type setState below.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setState", "com.android.launcher3.Launcher", "com.android.launcher3.Launcher$State", "curState", "", "void"), 79);
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherItds();
    }

    public static LauncherItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // Reached only when postClinit failed; the stored cause goes into the exception so the
            // original error can still be seen.
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_LauncherItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$REQUEST_THEME_SELECT() {
        // Gives the added request code its starting value of 13 through the static setter.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$REQUEST_THEME_SELECT(13);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mLGThemeChange(Launcher ajc$this) {
        // Starts each Launcher with no theme-change helper; it has to be set later through the
        // mLGThemeChange setter.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mLGThemeChange(ajc$this, null);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mDynamicGridPanelView(Launcher ajc$this) {
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMO(Launcher ajc$this) {
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMR(Launcher ajc$this) {
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isLongClickFromKeyEnter(Launcher ajc$this) {
        // A new Launcher starts with both flags false, so neither a key-enter long click nor
        // suppressed folder closing is assumed until something sets them.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isLongClickFromKeyEnter(ajc$this, false);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mSuppressCloseFolder(Launcher ajc$this) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mSuppressCloseFolder(ajc$this, false);
    }

    // The state change is wrapped by the advice of the concierge and hotword aspects.
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setState(Launcher ajc$this, Launcher.State curState) {
        // The join point carries the Launcher as this and target, and curState as its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, ajc$this, ajc$this, curState);
        // The concierge advice runs before mState changes and reads the new state from the join
        // point.
        ConciergeAspect.aspectOf().ajc$before$com_lge_launcher3_nativejoin_ConciergeAspect$5$7dc45650(joinPoint);
        try {
            Launcher.ajc$set$mState(ajc$this, curState);
        } finally {
            // Because this is in a finally block, the hotword advice gets the requested state even
            // when storing mState throws.
            HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$7$144f138c(curState);
        }
        // Reads mState back after both pieces of advice, so the log shows the value that was
        // actually stored.
        LGLog.d(Launcher.ajc$get$TAG(), "mState = " + Launcher.ajc$get$mState(ajc$this));
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isWorkspaceState(Launcher ajc$this) {
        // Reports workspace when either the current state or the state kept for resume is
        // WORKSPACE; for example, a Launcher now in CLEAN_VIEW whose resume state is WORKSPACE
        // still gives true.
        if (Launcher.ajc$get$mState(ajc$this) == Launcher.State.WORKSPACE) {
            return true;
        }
        if (Launcher.ajc$get$mOnResumeState(ajc$this) == Launcher.State.WORKSPACE) {
            return true;
        }
        return false;
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isCleanViewState(Launcher ajc$this) {
        if (Launcher.ajc$get$mState(ajc$this) == Launcher.State.CLEAN_VIEW) {
            return true;
        }
        return false;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$moveWorkspaceToDefaultScreenWithAnimation(Launcher ajc$this) {
        // Passing true makes the move to the default screen animated rather than instant.
        ajc$this.mWorkspace.moveToDefaultScreen(true);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$enablePageAsFullSize(Launcher ajc$this, boolean enabled) {
        // Only the first workspace page is switched; every other page keeps its size.
        View cl = ajc$this.mWorkspace.getPageAt(0);
        PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setFullScreenPage(ajc$this.mWorkspace, cl, enabled);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$addWidgetInNewPage(Launcher ajc$this, Intent data) {
        String packageName = data.getStringExtra("packagename");
        String className = data.getStringExtra("classname");
        ComponentName cn = new ComponentName(packageName, className);
        // A result other than -1 means a concierge board screen is already stored, so no page and
        // no widget id are created at all.
        if (ConciergeBoardNotificationReceiver.isExistConciergeBoardScreenInDatabase(ajc$this) != -1) {
            LGLog.d(Launcher.ajc$get$TAG(), "SmartNotice widget already exists");
            return;
        }
        // The extra empty screen is added and then committed, which turns it into a real screen
        // and gives back the id the widget is placed on.
        ajc$this.mWorkspace.addExtraEmptyScreen();
        long newScreenId = ajc$this.mWorkspace.commitExtraEmptyScreen();
        // The widget id is taken from the host before the bind, so a failed bind has to release it
        // again in the else branch.
        int appWidgetId = ajc$this.getAppWidgetHost().allocateAppWidgetId();
        LauncherAppWidgetProviderInfo appWidgetInfo = LauncherModel.getProviderInfo(ajc$this, cn, UserHandleCompat.myUserHandle());
        // The bind only succeeds if the app is allowed to bind this provider. When it fails,
        // nothing is added to the workspace, and the widget id and the new page are given back.
        boolean success = Launcher.ajc$get$mAppWidgetManager(ajc$this).bindAppWidgetIdIfAllowed(appWidgetId, appWidgetInfo, null);
        LGLog.d(Launcher.ajc$get$TAG(), "success = " + success + ", appWidgetId = " + appWidgetId + ", appWidgetInfo = " + appWidgetInfo);
        if (success) {
            ItemInfo info = new ItemInfo();
            // The widget is placed on the desktop at cell 0,0 of the new screen, which has nothing
            // else on it.
            info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            info.screenId = newScreenId;
            info.cellX = 0;
            info.cellY = 0;
            // Reads the saved column count with 0 as the default, and 0 turns off the clamp below.
            int currentWorkspaceColumns = LGInvariantDeviceProfile.getSharedPrefValue(ajc$this.getApplicationContext(), SharedPreferencesConst.DynamicGridKey.CURRENT_WORKSAPACE_COLUMNS, 0);
            info.spanX = appWidgetInfo.getSpanX(ajc$this);
            // Keep the widget within the current column count of the workspace
            if (currentWorkspaceColumns > 0 && info.spanX > currentWorkspaceColumns) {
                LGLog.d(Launcher.ajc$get$TAG(), "info.spanX is changed " + info.spanX + " to " + currentWorkspaceColumns);
                info.spanX = currentWorkspaceColumns;
            }
            // Only the width is clamped; the height is always the provider's own span.
            info.spanY = appWidgetInfo.getSpanY(ajc$this);
            LGLog.d(Launcher.ajc$get$TAG(), "info = " + info);
            // The pending add info is reset and then filled from info, so it holds this placement
            // when completeAddAppWidget is called.
            ajc$this.ajc$privMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$resetAddInfo();
            Launcher.ajc$get$mPendingAddInfo(ajc$this).copyFrom(info);
            ajc$this.completeAddAppWidget(appWidgetId, info.container, info.screenId, null, appWidgetInfo);
            // The model is force-reloaded after the widget is added, and the workspace is then
            // shown without animation.
            ajc$this.getModel().forceReload();
            ajc$this.showWorkspace(false);
            // Runs the Launcher$LauncherItds$1 runnable on this thread's handler after one second.
            new Handler().postDelayed(new Launcher$LauncherItds$1(ajc$this), 1000L);
        } else {
            ajc$this.getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            // Removes the page that was committed above, because it is still empty when the bind
            // fails.
            ajc$this.mWorkspace.stripEmptyScreens();
        }
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$checkActionCallSelfPermission(Launcher ajc$this, View view) {
        // The view's tag has to be a ShortcutInfo; the cast fails for any other tag type.
        Intent intent = ShortcutInfo.ajc$get$intent((ShortcutInfo) view.getTag());
        boolean allowed;
        // Only ACTION_CALL intents on Marshmallow or later are checked; every other case returns
        // true at once.
        if (Utilities.ATLEAST_MARSHMALLOW && Intent.ACTION_CALL.equals(intent.getAction())) {
            if (ajc$this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Asks for CALL_PHONE with request code 1111 and returns false, so the caller
                // should not go ahead with the call now; the result of the request comes back
                // later through the activity's permission callback.
                ajc$this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1111);
                allowed = false;
            } else {
                allowed = true;
            }
        } else {
            allowed = true;
        }
        return allowed;
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isSafeMode(Launcher ajc$this) {
        // Returns the mIsSafeModeEnabled flag that is already stored; nothing is checked again
        // here.
        return Launcher.ajc$get$mIsSafeModeEnabled(ajc$this);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setWorkspaceBG(Launcher ajc$this, boolean isEditEntered) {
        Drawable workspaceBg = Launcher.ajc$get$mWorkspaceBackgroundDrawable(ajc$this);
        // Any other kind of drawable, including null, is left unchanged.
        if (workspaceBg instanceof LayerDrawable) {
            ((LayerDrawable) workspaceBg).getDrawable(0).setAlpha(isEditEntered ? 0 : 255);
            ((LayerDrawable) workspaceBg).getDrawable(1).setAlpha(isEditEntered ? 255 : 0);
        }
    }

    public static ViewGroup ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$getDynamicGridPannelView(Launcher ajc$this) {
        // Returns the panel field as it is, which may be null because its initialiser sets
        // nothing.
        return ajc$this.mDynamicGridPanelView;
    }

    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isDynamicGridOverViewVisible(Launcher ajc$this) {
        // The null check comes first, so a panel that was never set counts as not visible instead
        // of throwing.
        return ajc$this.mDynamicGridPanelView != null && ajc$this.mDynamicGridPanelView.getVisibility() == View.VISIBLE;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$REQUEST_THEME_SELECT() {
        // REQUEST_THEME_SELECT is static, so its getter and setter take no Launcher.
        return Launcher.REQUEST_THEME_SELECT;
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isLongClickFromKeyEnter(Launcher ajc$this) {
        return ajc$this.isLongClickFromKeyEnter;
    }

    public static ViewGroup ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mDynamicGridPanelView(Launcher ajc$this) {
        return ajc$this.mDynamicGridPanelView;
    }

    public static LGThemeChange ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mLGThemeChange(Launcher ajc$this) {
        // Goes through Launcher's accessor for mLGThemeChange instead of reading the field
        // directly, unlike the other getters here.
        return Launcher.ajc$get$mLGThemeChange(ajc$this);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mSuppressCloseFolder(Launcher ajc$this) {
        return ajc$this.mSuppressCloseFolder;
    }

    public static TPhoneModeObserver ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMO(Launcher ajc$this) {
        return ajc$this.mTPMO;
    }

    public static TPhoneModeReceiver ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMR(Launcher ajc$this) {
        return ajc$this.mTPMR;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$REQUEST_THEME_SELECT(int value) {
        // Changes the one shared request code for every Launcher, not just for a single instance.
        Launcher.REQUEST_THEME_SELECT = value;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isLongClickFromKeyEnter(Launcher ajc$this, boolean value) {
        ajc$this.isLongClickFromKeyEnter = value;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mDynamicGridPanelView(Launcher ajc$this, ViewGroup value) {
        ajc$this.mDynamicGridPanelView = value;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mLGThemeChange(Launcher ajc$this, LGThemeChange value) {
        // Writes through Launcher's mLGThemeChange accessor, matching the getter above.
        Launcher.ajc$set$mLGThemeChange(ajc$this, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mSuppressCloseFolder(Launcher ajc$this, boolean value) {
        ajc$this.mSuppressCloseFolder = value;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMO(Launcher ajc$this, TPhoneModeObserver value) {
        ajc$this.mTPMO = value;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mTPMR(Launcher ajc$this, TPhoneModeReceiver value) {
        ajc$this.mTPMR = value;
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$addWidgetInNewPage(Launcher ajc$this, Intent data) {
        // From here on, each dispatch method only calls the instance method of the same name on
        // the given Launcher and adds no logic of its own.
        ajc$this.addWidgetInNewPage(data);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$checkActionCallSelfPermission(Launcher ajc$this, View view) {
        return ajc$this.checkActionCallSelfPermission(view);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$enablePageAsFullSize(Launcher ajc$this, boolean enabled) {
        ajc$this.enablePageAsFullSize(enabled);
    }

    public static ViewGroup ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$getDynamicGridPannelView(Launcher ajc$this) {
        return ajc$this.getDynamicGridPannelView();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isCleanViewState(Launcher ajc$this) {
        return ajc$this.isCleanViewState();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isDynamicGridOverViewVisible(Launcher ajc$this) {
        return ajc$this.isDynamicGridOverViewVisible();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isSafeMode(Launcher ajc$this) {
        return ajc$this.isSafeMode();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isWorkspaceState(Launcher ajc$this) {
        return ajc$this.isWorkspaceState();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$moveWorkspaceToDefaultScreenWithAnimation(Launcher ajc$this) {
        ajc$this.moveWorkspaceToDefaultScreenWithAnimation();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setState(Launcher ajc$this, Launcher.State curState) {
        // Calling setState this way still runs the concierge and hotword advice described above.
        ajc$this.setState(curState);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setWorkspaceBG(Launcher ajc$this, boolean isEditEntered) {
        ajc$this.setWorkspaceBG(isEditEntered);
    }
}
