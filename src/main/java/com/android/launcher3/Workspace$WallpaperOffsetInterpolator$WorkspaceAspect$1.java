// The task that WorkspaceAspect runs on the wallpaper executor in place of syncWithScroll.
package com.android.launcher3;

public class Workspace$WallpaperOffsetInterpolator$WorkspaceAspect$1 implements Runnable {
    private final Workspace.WallpaperOffsetInterpolator mInterpolator;

    /**
     * The outer interpolator is accepted but not stored. Only the interpolator whose offset is
     * updated is kept.
     */
    public Workspace$WallpaperOffsetInterpolator$WorkspaceAspect$1(Workspace.WallpaperOffsetInterpolator outer,
            Workspace.WallpaperOffsetInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void run() {
        // updateOffset runs on whichever thread executes this task, not on the thread that queued
        // it.
        mInterpolator.updateOffset();
    }
}
