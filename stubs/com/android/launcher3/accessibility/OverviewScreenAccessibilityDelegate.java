// Stand-in for the host launcher's accessibility delegate of the pages in the overview: a page
// offers to move forward or backward, and its actions go to OverviewScreenAccessibilityDelegateItds.
package com.android.launcher3.accessibility;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.nativeitds.OverviewScreenAccessibilityDelegateItds;

public class OverviewScreenAccessibilityDelegate extends View.AccessibilityDelegate {
    static final int MOVE_BACKWARD = R.id.action_move_screen_backwards;
    static final int MOVE_FORWARD = R.id.action_move_screen_forwards;

    final Workspace mWorkspace;

    public OverviewScreenAccessibilityDelegate(Workspace workspace) {
        OverviewScreenAccessibilityDelegateItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$DELAY_TIME(this);
        OverviewScreenAccessibilityDelegateItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$isAccessibilityAction(this);
        OverviewScreenAccessibilityDelegateItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mHandler(this);
        OverviewScreenAccessibilityDelegateItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$mResetAccessibilityAction(this);
        mWorkspace = workspace;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return aroundPerformAccessibilityAction(host, action, args);
    }

    /** Moves the page to the index, among the desktop pages, and saves the new order. */
    private void movePage(int finalIndex, View view) {
        if (finalIndex < mWorkspace.numCustomPages() || finalIndex >= mWorkspace.getChildCount()) {
            return;
        }
        // This stub only removes the page, re-adds it and ends reordering; Launcher3's movePage
        // also calls onStartReordering first, then announces the move and refreshes the pages'
        // accessibility flags.
        mWorkspace.removeView(view);
        mWorkspace.addView(view, finalIndex);
        mWorkspace.onEndReordering();
        mWorkspace.setCurrentPage(finalIndex);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        int index = mWorkspace.indexOfChild(host);
        if (index < mWorkspace.getChildCount() - 1) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(MOVE_FORWARD,
                    host.getContext().getString(R.string.action_move_screen_forwards)));
        }
        if (index > mWorkspace.numCustomPages()) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(MOVE_BACKWARD,
                    host.getContext().getString(R.string.action_move_screen_backwards)));
        }
    }

    // Accessors that the project's privileged aspects call.
    public static Workspace ajc$get$mWorkspace(OverviewScreenAccessibilityDelegate d) { return d.mWorkspace; }
    public static int ajc$get$MOVE_FORWARD() { return MOVE_FORWARD; }
    public static int ajc$get$MOVE_BACKWARD() { return MOVE_BACKWARD; }
    public boolean ajc$superDispatch$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$performAccessibilityAction(View host, int action, Bundle args) { return super.performAccessibilityAction(host, action, args); }
    public void ajc$privMethod$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$movePage(int finalIndex, View view) { movePage(finalIndex, view); }

    // Members that OverviewScreenAccessibilityDelegateItds adds.
    int DELAY_TIME;
    boolean isAccessibilityAction;
    Handler mHandler;
    Runnable mResetAccessibilityAction;

    public static int ajc$get$DELAY_TIME(OverviewScreenAccessibilityDelegate d) { return d.DELAY_TIME; }
    public static void ajc$set$DELAY_TIME(OverviewScreenAccessibilityDelegate d, int t) { d.DELAY_TIME = t; }
    public static boolean ajc$get$isAccessibilityAction(OverviewScreenAccessibilityDelegate d) { return d.isAccessibilityAction; }
    public static void ajc$set$isAccessibilityAction(OverviewScreenAccessibilityDelegate d, boolean b) { d.isAccessibilityAction = b; }
    public static Handler ajc$get$mHandler(OverviewScreenAccessibilityDelegate d) { return d.mHandler; }
    public static void ajc$set$mHandler(OverviewScreenAccessibilityDelegate d, Handler h) { d.mHandler = h; }
    public static Runnable ajc$get$mResetAccessibilityAction(OverviewScreenAccessibilityDelegate d) { return d.mResetAccessibilityAction; }
    public static void ajc$set$mResetAccessibilityAction(OverviewScreenAccessibilityDelegate d, Runnable r) { d.mResetAccessibilityAction = r; }
    public boolean aroundPerformAccessibilityAction(View host, int action, Bundle args) { return OverviewScreenAccessibilityDelegateItds.ajc$interMethod$com_lge_launcher3_nativeitds_OverviewScreenAccessibilityDelegateItds$com_android_launcher3_accessibility_OverviewScreenAccessibilityDelegate$aroundPerformAccessibilityAction(this, host, action, args); }
}
