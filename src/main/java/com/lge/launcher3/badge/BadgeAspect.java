/*
 * Adds app-notifier badges to launcher views. The declared parents give BubbleTextView, FolderIcon
 * and LauncherAppWidgetHostView badge-capable superclasses and make FolderIcon an
 * IAppNotifierGroup. For folders, the advice re-registers the folder's contents with the notifier
 * manager before onAdd and onRemove and after the folder is attached, keeping the returned drawer
 * on the folder. It unregisters the folder after its destroy animation, and the icon's detach
 * method does the same. The badge is drawn after the folder's own dispatchDraw, and a folder's
 * drag bitmap is captured with the badge switched off.
 */
package com.lge.launcher3.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.launcher3.FolderIcon;
import com.lge.launcher3.badge.appnotifier.AppNotifierDrawer;
import com.lge.launcher3.badge.appnotifier.AppNotifierManager;
import com.lge.launcher3.badge.appnotifier.IAppNotifierGroup;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.internal.lang.annotation.ajcDeclareParents;
import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class BadgeAspect {
    public static BadgeAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    /**
     * Static helper that calls setDrawAppNotifier on the given folder icon.
     */
    public static void ajc$inlineAccessMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setDrawAppNotifier(FolderIcon icon, boolean draw) {
        icon.setDrawAppNotifier(draw);
    }

    /**
     * Makes BubbleTextView extend BadgeTextView.
     */
    @ajcDeclareParents(isExtends = true, parentTypes = "com.lge.launcher3.badge.BadgeTextView", targetTypePattern = "com.android.launcher3.BubbleTextView")
    void declareParents1() {
    }

    /**
     * Makes FolderIcon extend BadgeFolderIcon.
     */
    @ajcDeclareParents(isExtends = true, parentTypes = "com.lge.launcher3.badge.BadgeFolderIcon", targetTypePattern = "com.android.launcher3.FolderIcon")
    void declareParents2() {
    }

    /**
     * Makes FolderIcon implement IAppNotifierGroup, which lets a folder be passed to
     * registerAppNotifier as its own group.
     */
    @ajcDeclareParents(isExtends = false, parentTypes = "com.lge.launcher3.badge.appnotifier.IAppNotifierGroup", targetTypePattern = "com.android.launcher3.FolderIcon")
    void declareParents3() {
    }

    /**
     * Makes LauncherAppWidgetHostView extend BadgeAppWidgetHostView.
     */
    @ajcDeclareParents(isExtends = true, parentTypes = "com.lge.launcher3.badge.BadgeAppWidgetHostView", targetTypePattern = "com.android.launcher3.LauncherAppWidgetHostView")
    void declareParents4_BadgeAppWidgetHostView() {
    }

    @Before(argNames = "", value = "execution(void FolderIcon.onAdd(..))")
    public void ajc$before$com_lge_launcher3_badge_BadgeAspect$1$3865eb1(JoinPoint thisJoinPoint) {
        // Refreshes the folder's notifier registration before each item is added.
        ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer((FolderIcon) thisJoinPoint.getThis());
    }

    @Before(argNames = "", value = "execution(void FolderIcon.onRemove(..))")
    public void ajc$before$com_lge_launcher3_badge_BadgeAspect$2$4daa151a(JoinPoint thisJoinPoint) {
        // Refreshes the folder's notifier registration before each item is removed.
        ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer((FolderIcon) thisJoinPoint.getThis());
    }

    @After(argNames = "", value = "execution(protected void FolderIcon.onAttachedToWindow())")
    public void ajc$after$com_lge_launcher3_badge_BadgeAspect$3$7710dffd(JoinPoint thisJoinPoint) {
        // Runs after the folder is attached, so a reattached folder is registered again.
        ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer((FolderIcon) thisJoinPoint.getThis());
    }

    public static void ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer(FolderIcon icon) {
        // Builds the folder's contents as strings from its mInfo, registers the folder as a
        // notifier group for them, and stores the returned drawer in mAppNotifierDrawer.
        BadgeFolderIcon.ajc$set$mAppNotifierDrawer(icon, ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$registerAppNotifier(icon, icon, icon.ajc$superDispatch$com_android_launcher3_FolderIcon$getContentsByString(FolderIcon.ajc$get$mInfo(icon))));
    }

    public static void ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onDetachedFromWindow(FolderIcon icon) {
        // The folder's own detach work runs first, and then the folder is removed from the
        // notifier manager.
        icon.ajc$superDispatch$com_android_launcher3_FolderIcon$onDetachedFromWindowInternal();
        AppNotifierManager.getInstance(icon.getContext()).unregisterAppNotifierGroup(icon);
    }

    public static AppNotifierDrawer ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$registerAppNotifier(FolderIcon icon, IAppNotifierGroup group, ArrayList<String> arrayList) {
        return icon.ajc$superDispatch$com_android_launcher3_FolderIcon$registerAppNotifier(group, arrayList);
    }

    public static void ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onUpdateAppNotifier(FolderIcon icon, int notifierCount) {
        // Logs the new count with the icon's tag, then passes the count and the folder name on to
        // the superclass update.
        LGLog.i(BadgeFolderIcon.ajc$get$TAG(), "Update: [" + notifierCount + "] " + icon.getTag());
        icon.ajc$superDispatch$com_android_launcher3_FolderIcon$onUpdateAppNotifier(notifierCount, FolderIcon.ajc$get$mFolderName(icon));
    }

    @After(argNames = "", value = "execution(public void FolderIcon.performDestroyAnimation(..))")
    public void ajc$after$com_lge_launcher3_badge_BadgeAspect$4$b43d69df(JoinPoint thisJoinPoint) {
        // The manager is looked up from the folder's context, and the folder itself is the group
        // that is unregistered.
        AppNotifierManager.getInstance(((FolderIcon) thisJoinPoint.getThis()).getContext()).unregisterAppNotifierGroup((FolderIcon) thisJoinPoint.getThis());
    }

    @After(argNames = "canvas", value = "(execution(void FolderIcon.dispatchDraw(..)) && args(canvas))")
    public void ajc$after$com_lge_launcher3_badge_BadgeAspect$5$1772b94c(Canvas canvas, JoinPoint thisJoinPoint) {
        FolderIcon icon = (FolderIcon) thisJoinPoint.getThis();
        // Runs after the folder has drawn its contents, so the badge is painted on top; the
        // preview background is passed to drawBadge.
        icon.drawBadge(canvas, FolderIcon.ajc$get$mPreviewBackground(icon));
    }

    // The drag bitmap of a folder is created without the notifier badge
    @Around(argNames = "v,expectedPadding,ajc$aroundClosure", value = "(execution(* Workspace.createDragBitmap(..)) && args(v, expectedPadding))")
    public Bitmap ajc$around$com_lge_launcher3_badge_BadgeAspect$6$5de0fc78(View v, AtomicInteger expectedPadding, AroundClosure ajc$aroundClosure) {
        try {
            Bitmap bitmap;
            // Views other than folders are captured unchanged. A folder's badge is switched back
            // on right after the capture, so the icon still on screen keeps showing it.
            if (v instanceof FolderIcon) {
                ((FolderIcon) v).setDrawAppNotifier(false);
                bitmap = (Bitmap) ajc$aroundClosure.run(new Object[]{v, expectedPadding});
                ((FolderIcon) v).setDrawAppNotifier(true);
            } else {
                bitmap = (Bitmap) ajc$aroundClosure.run(new Object[]{v, expectedPadding});
            }
            return bitmap;
        } catch (Throwable th) {
            // Throwables from the capture, checked ones included, leave unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * The dispatch methods below forward a static call to the member of the same name on the given
     * FolderIcon.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onDetachedFromWindow(FolderIcon icon) {
        icon.onDetachedFromWindow();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onUpdateAppNotifier(FolderIcon icon, int notifierCount) {
        icon.onUpdateAppNotifier(notifierCount);
    }

    public static AppNotifierDrawer ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$registerAppNotifier(FolderIcon icon, IAppNotifierGroup group, ArrayList<String> arrayList) {
        return icon.registerAppNotifier(group, arrayList);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer(FolderIcon icon) {
        icon.setAppNotifierDrawer();
    }

    public static BadgeAspect aspectOf() {
        // Returns the single instance, which exists only if static initialisation succeeded.
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        // The exception carries the throwable recorded during static initialisation as its cause.
        throw new NoAspectBoundException("com_lge_launcher3_badge_BadgeAspect", initFailureCause);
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
        ajc$perSingletonInstance = new BadgeAspect();
    }
}
