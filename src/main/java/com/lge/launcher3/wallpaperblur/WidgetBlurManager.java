/*
 * Switches the blur layers behind home-screen widgets on and off as the workspace scrolls, rests
 * or shows a resize frame. It registers with the blurred-image controller in setLauncher. When a
 * new blurred image is ready, it re-applies the on/off rule to all pages, which makes each enabled
 * layer fetch the new crop. Every switch goes through enableBlurView, which forces the blur off
 * while a resize frame is up. Until setLauncher runs, and after destroy, the page methods return
 * without effect.
 */
package com.lge.launcher3.wallpaperblur;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.android.launcher3.Workspace;

/**
 * The blur behind the home screen's widgets. One manager serves the process. The blur shows behind
 * the widgets of the page in view while the pages rest; it is off while they scroll or change
 * state, for a widget being dragged, and while a widget's resize frame is up.
 */
public class WidgetBlurManager implements WallpaperBlurredImageController.OnWallpaperChangeListener {
    /**
     * getInstance ignores its context; only destroy clears the instance.
     */
    private static WidgetBlurManager sInstance;

    private Launcher mLauncher;
    private WallpaperBlurredImageController mImageController;
    /**
     * Set by enableResizedFrame and read by enableBlurView, which turns every request into off
     * while it is true.
     */
    private boolean mResizedFrameEnabled;

    public static synchronized WidgetBlurManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WidgetBlurManager();
        }
        return sInstance;
    }

    /** A new home screen: no resize frame is up; a new blurred wallpaper shows at once. */
    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
        mResizedFrameEnabled = false;
        mImageController = WallpaperBlurredImageController.getInstance(launcher);
        // The controller drops duplicates, so calling setLauncher again with the same controller
        // registers this manager only once.
        mImageController.addOnWallpaperChangeListener(this);
    }

    public void destroy() {
        if (mImageController != null) {
            mImageController.removeOnWallpaperChangeListener(this);
        }
        mImageController = null;
        mLauncher = null;
        synchronized (WidgetBlurManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private CellLayout getCurrentPage() {
        if (mLauncher == null || mLauncher.getWorkspace() == null) {
            return null;
        }
        Workspace workspace = mLauncher.getWorkspace();
        // Each workspace child is cast to CellLayout.
        return (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
    }

    /** Shows or hides the widget's blur, when the widget is on the page in view. */
    public void enableBlurViewIfAddedInCurrentPage(View hostView, boolean enable) {
        CellLayout page = getCurrentPage();
        // Only views whose parent is the current page's item container count; a widget on another
        // page, or one moved out of the container, is left alone. The change is made without a
        // fade.
        if (page != null && hostView != null && hostView.getParent() == page.getShortcutsAndWidgets()) {
            enableBlurView(hostView, enable, false);
        }
    }

    public void enableBlurViewInCurrentPage(boolean enable) {
        CellLayout page = getCurrentPage();
        if (page != null) {
            enableBlurViewInPage(page, enable);
        }
    }

    private void enableBlurViewInPage(CellLayout page, boolean enable) {
        ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
        // No animation is used: page-wide switches take effect at once.
        for (int i = 0; i < container.getChildCount(); i++) {
            enableBlurView(container.getChildAt(i), enable, false);
        }
    }

    /** Shows or hides the blur behind the view, if it is a widget with one; none shows while a resize frame is up. */
    public void enableBlurView(View child, boolean enable, boolean animate) {
        // Views that are not widget host views, and widgets without a blur layer, are skipped.
        if (child instanceof LauncherAppWidgetHostView && ((LauncherAppWidgetHostView) child).hasWidgetBlurLayout()) {
            ((LauncherAppWidgetHostView) child).getWidgetBlurLayout().setBlurEnabled(enable && !mResizedFrameEnabled,
                    animate);
        }
    }

    /** Back on the home screen: the blur shows on the page in view while the pages rest, and on no other page. */
    public void determineToRemovBlurView() {
        if (mLauncher == null || mLauncher.getWorkspace() == null) {
            return;
        }
        Workspace workspace = mLauncher.getWorkspace();
        boolean resting = workspace.getState() == Workspace.State.NORMAL;
        for (int i = 0; i < workspace.getChildCount(); i++) {
            // Every page is set explicitly, so a page scrolled away loses its blur. Example: with
            // three pages, page 1 in view and the state NORMAL, pages 0 and 2 go off and page 1
            // goes on; in any other state all three go off.
            enableBlurViewInPage((CellLayout) workspace.getChildAt(i), resting && i == workspace.getCurrentPage());
        }
    }

    /** Off when the pages leave the normal state, on again when they come back to it. */
    public Animator.AnimatorListener getWorkspaceStateAnimationListener(final Workspace.State fromState,
            final Workspace.State toState) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (fromState == Workspace.State.NORMAL) {
                    enableBlurViewInCurrentPage(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (toState == Workspace.State.NORMAL) {
                    enableBlurViewInCurrentPage(true);
                }
            }
        };
    }

    /** True when a widget's resize frame has been put up, false when the frames are cleared. */
    public void enableResizedFrame(boolean enabled) {
        // The flag must be set before the page is switched. Clearing the frame asks for on, and
        // enableBlurView would still force it off if the flag were cleared afterwards.
        mResizedFrameEnabled = enabled;
        enableBlurViewInCurrentPage(!enabled);
    }

    /** The blur of the old wallpaper stays until the new one is ready. */
    @Override
    public void onWallpaperChanged() {
    }

    /** The new blurred wallpaper shows behind the widgets in view. */
    @Override
    public void onWallpaperBlurredImageChanged(int wallpaperId) {
        // Re-applying the rule makes each layer in view call setBlurEnabled(true), which fetches
        // the crop of the new image.
        determineToRemovBlurView();
    }
}
