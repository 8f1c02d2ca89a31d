/*
 * Returns the interpolator that a LauncherScroller holds, so code outside it can read that field.
 */
package com.lge.launcher3.nativeitds;

import android.animation.TimeInterpolator;

import com.android.launcher3.LauncherScroller;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LauncherScrollerItds {
    public static TimeInterpolator getInterpolator(LauncherScroller scroller) {
        return scroller.mInterpolator;
    }
}
