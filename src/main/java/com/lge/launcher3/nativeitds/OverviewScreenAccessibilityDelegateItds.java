/*
 * Adds per-delegate state to OverviewScreenAccessibilityDelegate (a delay value, a busy flag, a
 * Handler and a reset Runnable) together with an accessibility-action method that turns focus and
 * forward/backward actions into workspace page changes. One shared aspect instance is made in the
 * static initializer. The init methods seed each delegate's fields, and every read or write of
 * those fields here goes through the get/set dispatch pairs, which forward to static accessors on
 * the delegate class. The action method relies on those fields being seeded first, since it reads
 * the flag, Handler, Runnable and delay straight from the delegate.
 */
package com.lge.launcher3.nativeitds;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.launcher3.accessibility.OverviewScreenAccessibilityDelegate;
import com.android.launcher3.accessibility.OverviewScreenAccessibilityDelegate$OverviewScreenAccessibilityDelegateItds$1;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

/**
 * Marked privileged, which lets the aspect reach non-public delegate members such as mWorkspace,
 * MOVE_FORWARD and movePage through the accessor calls below.
 */
@ajcPrivileged
@Aspect
public class OverviewScreenAccessibilityDelegateItds {
    /**
     * The one shared instance; it stays null if construction in the static initializer threw, and
     * both aspectOf and hasAspect test for that.
     */
    public static OverviewScreenAccessibilityDelegateItds ajc$perSingletonInstance = null;
    /**
     * Keeps the Throwable caught during static initialization so aspectOf can attach it as the
     * cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable stops class loading from failing outright; the failure surfaces later
        // as a NoAspectBoundException from aspectOf instead.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new OverviewScreenAccessibilityDelegateItds();
    }

    public static OverviewScreenAccessibilityDelegateItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // Reached only when initialization failed, with the saved cause attached so the
            // original error is not lost.
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        // Unlike aspectOf, reports a missing instance as false rather than throwing.
        return ajc$perSingletonInstance != null;
    }

    //Please do not change IDEM delayTime value (less than 500).
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(OverviewScreenAccessibilityDelegate delegate) {
        // Seeds the delegate's delay with 200, which the focus branch later passes to postDelayed
        // as milliseconds before the reset runnable runs.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(delegate,
                200);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(OverviewScreenAccessibilityDelegate delegate) {
        // Each delegate starts with the flag cleared, so its first focus action is handled rather
        // than ignored.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(delegate,
                false);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(OverviewScreenAccessibilityDelegate delegate) {
        // The no-argument Handler binds to the Looper of the thread running this initializer, so
        // posted runnables run on that thread; the constructor throws if that thread has no
        // Looper.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(delegate,
                new Handler());
    }

    /**
     * Chooses the outcome by action type: accessibility focus switches the workspace to the host's
     * page and defers to the delegate's own handling, forward and backward move the host one
     * position, and anything else goes unchanged to the delegate's performAccessibilityAction.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$aroundPerformAccessibilityAction(OverviewScreenAccessibilityDelegate delegate,
            View host, int action, Bundle args) {
        // Defaults to true, so a null host, an ignored repeat focus and a page move are reported
        // as handled; any other action goes to the default handling.
        boolean result = true;
        if (host != null) {
            // Only this branch reads or changes the busy flag; the move actions ignore it
            // entirely.
            if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                // Ignore repeated focus actions until the reset runnable clears the flag
                if (!ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(delegate)) {
                    // The flag is set before any other step, so a repeat focus action that arrives
                    // during the page change or within the delay takes the ignored branch.
                    ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(delegate,
                            true);
                    // The page index is the host's position among the workspace's children, and
                    // the workspace is then switched to it so the focused page becomes the current
                    // one.
                    int pageIndex = OverviewScreenAccessibilityDelegate.ajc$get$mWorkspace(delegate)
                            .indexOfChild(host);
                    OverviewScreenAccessibilityDelegate.ajc$get$mWorkspace(delegate).setCurrentPage(pageIndex);
                    // The reset is posted with the delegate's delay, 200 by default, counted from
                    // this point rather than from when the call below returns.
                    ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(delegate)
                            .postDelayed(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(delegate),
                            ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(delegate));
                    // Only here does a focus action reach the delegate's own handling, and its
                    // return value replaces the default result.
                    result = delegate.ajc$superDispatch$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$performAccessibilityAction(host,
                            action, args);
                }
            } else if (action == OverviewScreenAccessibilityDelegate.ajc$get$MOVE_FORWARD()) {
                // Targets the next position: a host at child index 2 gives 3. Bounds are left to
                // movePage, and the result stays true.
                delegate.ajc$privMethod$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$movePage(OverviewScreenAccessibilityDelegate.ajc$get$mWorkspace(delegate)
                        .indexOfChild(host) + 1, host);
            } else if (action == OverviewScreenAccessibilityDelegate.ajc$get$MOVE_BACKWARD()) {
                // Mirrors the forward case: index 2 gives 1, while the first page at index 0
                // passes -1 on as it is.
                delegate.ajc$privMethod$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$movePage(OverviewScreenAccessibilityDelegate.ajc$get$mWorkspace(delegate)
                        .indexOfChild(host) - 1, host);
            } else {
                // Every other action is forwarded unchanged, and the delegate's answer is
                // returned.
                result = delegate.ajc$superDispatch$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$performAccessibilityAction(host,
                        action, args);
            }
        }
        return result;
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(OverviewScreenAccessibilityDelegate delegate) {
        // Each delegate gets its own runnable built around that delegate, and this is the runnable
        // the focus branch posts.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(delegate,
                new OverviewScreenAccessibilityDelegate$OverviewScreenAccessibilityDelegateItds$1(delegate));
    }

    /**
     * This getter and the other getters and setters below forward to static ajc$get/ajc$set
     * accessors on the delegate class, so field access in this aspect goes through one place.
     */
    public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(OverviewScreenAccessibilityDelegate delegate) {
        return OverviewScreenAccessibilityDelegate.ajc$get$DELAY_TIME(delegate);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(OverviewScreenAccessibilityDelegate delegate) {
        return OverviewScreenAccessibilityDelegate.ajc$get$isAccessibilityAction(delegate);
    }

    public static Handler ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(OverviewScreenAccessibilityDelegate delegate) {
        return OverviewScreenAccessibilityDelegate.ajc$get$mHandler(delegate);
    }

    public static Runnable ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(OverviewScreenAccessibilityDelegate delegate) {
        return OverviewScreenAccessibilityDelegate.ajc$get$mResetAccessibilityAction(delegate);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(OverviewScreenAccessibilityDelegate delegate,
            int delayTime) {
        OverviewScreenAccessibilityDelegate.ajc$set$DELAY_TIME(delegate, delayTime);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(OverviewScreenAccessibilityDelegate delegate,
            boolean isAccessibilityAction) {
        OverviewScreenAccessibilityDelegate.ajc$set$isAccessibilityAction(delegate, isAccessibilityAction);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(OverviewScreenAccessibilityDelegate delegate,
            Handler handler) {
        OverviewScreenAccessibilityDelegate.ajc$set$mHandler(delegate, handler);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(OverviewScreenAccessibilityDelegate delegate,
            Runnable runnable) {
        OverviewScreenAccessibilityDelegate.ajc$set$mResetAccessibilityAction(delegate, runnable);
    }

    /**
     * Calls through the delegate instance, so the call is dispatched virtually and reaches
     * whatever aroundPerformAccessibilityAction the delegate's runtime class has.
     */
    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$aroundPerformAccessibilityAction(OverviewScreenAccessibilityDelegate delegate,
            View host, int action, Bundle args) {
        return delegate.aroundPerformAccessibilityAction(host, action, args);
    }
}
