// Stand-in for the host launcher's logarithmic decelerate interpolator: fast at first, slowing
// down towards the end; drift adds a linear part.
package com.android.launcher3;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Normalises 1 − base^−t + drift·t by its value at t = 1.
 */
public class LogDecelerateInterpolator implements Interpolator, TimeInterpolator {

    private final int mBase;
    private final int mDrift;
    private final float mLogScale;

    public LogDecelerateInterpolator(int base, int drift) {
        mBase = base;
        mDrift = drift;
        mLogScale = 1f / computeLog(1f);
    }

    private float computeLog(float t) {
        return 1f - (float) Math.pow(mBase, -t) + mDrift * t;
    }

    @Override
    public float getInterpolation(float t) {
        return computeLog(t) * mLogScale;
    }
}
