/*
 * Process singleton that shows at most one widget ext view, filling the launcher's DragLayer.
 * setupExtLayerForAttach supplies the layer. showExtView replaces any open view with the new one
 * and makes the layer ignore insets, and cancelExtViewMode removes the view and restores insets.
 * The open view also closes when ext views are disabled, when the host is destroyed, or when the
 * package of the widget that opened it changes.
 */
package com.lge.launcher3.concierge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.launcher3.DragLayer;
import com.lge.launcher3.util.LGLog;
import com.lge.lgewidgetlib.LgeAppWidgetHost;
import com.lge.lgewidgetlib.LgeAppWidgetHostView;

/**
 * The concierge board: an LG widget's extended view shown over the whole DragLayer. One board
 * serves the launcher; the ext view mode lasts from the view being shown until it is cancelled.
 */
public class ConciergeBoardMngr implements LgeAppWidgetHost.ConciergeBoard, LgeAppWidgetHostView.ExtViewHostAdapter {
    private static final String TAG = "ConciergeBoardMngr";
    private static ConciergeBoardMngr sInstance;

    /**
     * Null before setupExtLayerForAttach and after onDestroyHost; showExtView refuses while it is
     * null.
     */
    private DragLayer mLayer;
    /**
     * Non-null exactly while ext view mode lasts.
     */
    private View mExtView;
    /**
     * Package of the widget that opened the view, used to match package changes; null when the
     * widget has no info.
     */
    private String mExtViewPackage;
    private boolean mEnabled = true;

    public static synchronized ConciergeBoardMngr getInstance() {
        if (sInstance == null) {
            sInstance = new ConciergeBoardMngr();
        }
        return sInstance;
    }

    public static boolean isExtViewMode() {
        return getInstance().mExtView != null;
    }

    public static void cancelExtViewMode() {
        ConciergeBoardMngr mngr = getInstance();
        if (mngr.mExtView != null) {
            // The view is removed from whatever parent it has now. A null parent means it is
            // already detached, and the state is still reset.
            ViewGroup parent = (ViewGroup) mngr.mExtView.getParent();
            if (parent != null) {
                parent.removeView(mngr.mExtView);
            }
            mngr.mExtView = null;
            mngr.mExtViewPackage = null;
            if (mngr.mLayer != null) {
                // Insets are restored only if the layer is still known.
                mngr.mLayer.setForceIgnoreInsets(false);
            }
        }
    }

    public static void setupExtLayerForAttach(DragLayer layer) {
        // Must be called before showExtView can succeed.
        getInstance().mLayer = layer;
    }

    /** Allows or forbids ext views; forbidding closes an open one. */
    public static void enableConciergeExtView(boolean enable) {
        getInstance().mEnabled = enable;
        if (!enable) {
            cancelExtViewMode();
        }
    }

    public static void onDestroyHost() {
        // The view is closed before the layer is dropped, so the insets flag can still be reset on
        // it.
        cancelExtViewMode();
        getInstance().mLayer = null;
    }

    @Override
    public boolean showExtView(LgeAppWidgetHostView widget, View extView) {
        // Returning false tells the widget its view was refused.
        if (!mEnabled || mLayer == null || extView == null) {
            LGLog.d(TAG, "ext view refused, enabled=" + mEnabled + " layer=" + mLayer);
            return false;
        }
        // Closing first keeps only one ext view. It must come before setting the flag to true,
        // because closing resets the flag to false.
        cancelExtViewMode();
        mLayer.setForceIgnoreInsets(true);
        mLayer.addView(extView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mExtView = extView;
        // With no widget info the package stays null, and no package change can close this view.
        mExtViewPackage = widget.getAppWidgetInfo() != null ? widget.getAppWidgetInfo().provider.getPackageName() : null;
        return true;
    }

    @Override
    public void onWidgetPackageChanged(String packageName) {
        // Only the package that opened the current view closes it; a null package never matches.
        if (packageName != null && packageName.equals(mExtViewPackage)) {
            cancelExtViewMode();
        }
    }
}
