// Stand-in for the host launcher's scroller: a horizontal scroll over time whose interpolator can
// be changed between scrolls.
package com.android.launcher3;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AnimationUtils;

import com.lge.launcher3.nativeitds.LauncherScrollerItds;

/**
 * Moves only x: startScroll records both ends and the start time, and computeScrollOffset
 * interpolates mCurrX until the duration passes.
 */
public class LauncherScroller {
    public TimeInterpolator mInterpolator;
    private int mStartX;
    private int mFinalX;
    private int mCurrX;
    private long mStartTime;
    private int mDuration;
    private boolean mFinished = true;

    public LauncherScroller(Context context) {
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    public TimeInterpolator getInterpolator() {
        return LauncherScrollerItds.getInterpolator(this);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mStartX = mCurrX = startX;
        mFinalX = startX + dx;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mFinished = false;
    }

    /** Moves the scroll on to now; false once the scroll has finished. */
    public boolean computeScrollOffset() {
        if (mFinished) {
            return false;
        }
        long passed = AnimationUtils.currentAnimationTimeMillis() - mStartTime;
        if (passed >= mDuration) {
            mCurrX = mFinalX;
            mFinished = true;
        } else {
            float t = passed / (float) mDuration;
            float f = mInterpolator != null ? mInterpolator.getInterpolation(t) : t;
            mCurrX = mStartX + Math.round(f * (mFinalX - mStartX));
        }
        return true;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void forceFinished(boolean finished) {
        mFinished = finished;
    }

    public void abortAnimation() {
        mCurrX = mFinalX;
        mFinished = true;
    }

    public int getCurrX() {
        return mCurrX;
    }

    public int getStartX() {
        return mStartX;
    }

    public int getFinalX() {
        return mFinalX;
    }

    public void setFinalX(int newX) {
        // Leaves mFinished unchanged here, whereas Launcher3's scroller, like Android's Scroller,
        // also clears it.
        mFinalX = newX;
    }
}
