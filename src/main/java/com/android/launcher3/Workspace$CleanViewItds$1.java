// The scale listener that CleanViewItds gives the workspace: while two fingers scale, the workspace
// does not intercept; spreading them enters clean view, pinching them together leaves it.
package com.android.launcher3;

import android.view.ScaleGestureDetector;

public class Workspace$CleanViewItds$1 implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The gesture's total scale must reach 1.2 to enter clean view or drop to 0.8 to leave it.
     * Anything in between changes nothing.
     */
    static final float ENTER_SCALE = 1.2f;
    static final float EXIT_SCALE = 0.8f;

    private final Workspace mWorkspace;
    /**
     * The running product of the scale factors since onScaleBegin.
     */
    private float mScale;

    public Workspace$CleanViewItds$1(Workspace workspace) {
        mWorkspace = workspace;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mWorkspace.isMultiTouch = true;
        // Reset for each gesture so that an earlier pinch does not carry over.
        mScale = 1f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning true makes the detector report each factor relative to the previous event, so
        // the factors multiply. For example, 1.1 then 1.15 gives 1.265, which enters clean view.
        mScale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The flag is cleared before the mode switch, so the workspace intercepts touches again
        // whatever the outcome.
        mWorkspace.isMultiTouch = false;
        if (mScale >= ENTER_SCALE) {
            mWorkspace.mLauncher.enterCleanViewMode();
        } else if (mScale <= EXIT_SCALE) {
            mWorkspace.mLauncher.exitCleanViewMode();
        }
    }
}
