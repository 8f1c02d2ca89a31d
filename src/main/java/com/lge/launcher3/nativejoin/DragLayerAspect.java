/*
 * Changes DragLayer touch and resize-frame handling through around advice on a single shared
 * aspect instance. Touch-down handling is first gated on the initial guide: until the guide has
 * been shown, every touch-down is swallowed. After that, a touch inside the top-left touch target
 * of a resize frame is reported as not handled, without running the original code. Resize frames
 * are built here as LGAppWidgetResizeFrame and registered in mResizeFrames, the list the
 * touch-down check walks. Page hints are suppressed, and animateViewIntoPosition is dropped when
 * its child is null.
 */
package com.lge.launcher3.nativejoin;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.android.launcher3.AppWidgetResizeFrame;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DragLayer;
import com.android.launcher3.DragView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.Workspace;
import com.lge.launcher3.LGAppWidgetResizeFrame;
import com.lge.launcher3.initialguide.InitialGuideManager;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.wallpaperblur.WidgetBlurManager;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class DragLayerAspect {
    /**
     * Shared instance set in the static block; a failure there is kept in ajc$initFailureCause and
     * passed as the cause by aspectOf.
     */
    public static DragLayerAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DragLayerAspect();
    }

    public static DragLayerAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_DragLayerAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static final String TAG = DragLayerAspect.class.getSimpleName();

    @Around("execution(void com.android.launcher3.DragLayer.showPageHints())")
    public void aroundShowPageHints(ProceedingJoinPoint jp) {
        // Never proceeds, so page hints are not shown.
    }

    @Around("(execution(private boolean com.android.launcher3.DragLayer.handleTouchDown(..)) && args(ev, intercept))")
    public boolean aroundHandleTouchDown(MotionEvent ev, boolean intercept, ProceedingJoinPoint jp,
            JoinPoint thisJoinPoint) throws Throwable {
        DragLayer dragLayer = (DragLayer) thisJoinPoint.getThis();
        // Returning true means the touch-down counts as handled, and the original handleTouchDown
        // never runs.
        boolean intercepted = blockTouchDown(dragLayer.mLauncher);
        if (intercepted) {
            return true;
        }

        // One Rect is reused for every frame; getHitRect fills it in DragLayer coordinates, the
        // same space as the event's x and y.
        Rect r = new Rect();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        for (AppWidgetResizeFrame child : dragLayer.mResizeFrames) {
            // The cast relies on each frame being an LGAppWidgetResizeFrame, which is what
            // aroundAddResizeFrame creates.
            LGAppWidgetResizeFrame childEx = (LGAppWidgetResizeFrame) child;
            childEx.getHitRect(r);
            if (r.contains(x, y)) {
                final int childLeft = x - childEx.getLeft();
                final int childTop = y - childEx.getTop();
                // For example, with a touch target width of 48, a touch 30 px right of and 20 px
                // below the frame's top-left gives 30 <= 48 and 20 < 48, so false is returned and
                // the original is skipped; the first matching frame decides.
                if (childLeft <= childEx.getTouchTargetWidth()
                        && childTop < childEx.getTouchTargetWidth()) {
                    return false;
                }
            }
        }
        // No frame corner was hit, so the original handleTouchDown runs with the same arguments.
        return (Boolean) jp.proceed(new Object[]{ev, intercept});
    }

    /**
     * Returns true for as long as the guide has not been shown; each blocked touch also asks the
     * guide to show once it reports ready.
     */
    private boolean blockTouchDown(Launcher launcher) {
        boolean intercepted = false;
        InitialGuideManager guideMgr = InitialGuideManager.getInstance(launcher);
        if (!guideMgr.isAlreadyShown()) {
            if (guideMgr.isReadyToShow()) {
                guideMgr.showInitialGuide(launcher);
                LGLog.i(TAG, "blockTouchDown() : Skip touch event until InitialGuide will be shown.");
            } else {
                LGLog.i(TAG, "blockTouchDown() : Skip touch event until time to be ready to show InitialGuide.");
            }
            intercepted = true;
        }

        return intercepted;
    }

    @Around("(execution(public void com.android.launcher3.DragLayer.addResizeFrame(..)) && args(itemInfo, widget, cellLayout))")
    public void aroundAddResizeFrame(ItemInfo itemInfo, LauncherAppWidgetHostView widget,
            CellLayout cellLayout, ProceedingJoinPoint jp, JoinPoint thisJoinPoint) {
        DragLayer dragLayer = (DragLayer) thisJoinPoint.getThis();
        Context context = dragLayer.getContext();
        // Existing frames are cleared first, even when the condition below adds no new frame.
        dragLayer.clearAllResizeFrames();
        Workspace workspace = dragLayer.mLauncher.getWorkspace();
        // The original addResizeFrame never runs; a frame is added only when there is no
        // workspace, the workspace is in NORMAL state, or uninstall mode is on.
        if (workspace == null || workspace.getState() == Workspace.State.NORMAL
                || UninstallModeManager.getInstance(context).isInUninstallMode()) {
            LGLog.i(TAG, "addResizeFrame()");
            AppWidgetResizeFrame resizeFrame = new LGAppWidgetResizeFrame(context, widget,
                    cellLayout, dragLayer);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT);
            lp.customPosition = true;
            dragLayer.addView(resizeFrame, lp);
            // Listing the frame in mResizeFrames is what makes aroundHandleTouchDown hit-test it.
            dragLayer.mResizeFrames.add(resizeFrame);

            resizeFrame.snapToWidget(false);
            resizeFrame.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            WidgetBlurManager.getInstance(context).enableResizedFrame(true);
        }
    }

    @Around("(execution(public void com.android.launcher3.DragLayer.animateViewIntoPosition(..)) && args(dragView, child, duration, onFinishAnimationRunnable, anchorView))")
    public void aroundAnimateViewIntoPosition(DragView dragView, final View child, int duration,
            Runnable onFinishAnimationRunnable, View anchorView, ProceedingJoinPoint jp)
            throws Throwable {
        // handling about NPE
        if (child == null) { // drop the abnormal action
            LGLog.d(TAG, "child is null");
            return;
        }
        // With a non-null child, the original runs with all five arguments unchanged.
        jp.proceed(new Object[]{dragView, child, duration, onFinishAnimationRunnable,
                anchorView});

    }
}
