/*
 * Eases from 0 towards 1 with a decaying cosine; the tension sets how quickly it settles.
 */
package com.lge.launcher3.screeneffect.interpolator;

import android.view.animation.Interpolator;

/** A damped spring: overshoots a little and settles, used for the bounce back from overscroll. */
public class ScreenEffectInterpolatorSpring implements Interpolator {
    private float mTension = 8f;

    public void setTension(float tension) {
        mTension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        // t = 0 gives 0. After t = 1/3 the cosine turns negative, so the curve passes 1 and then
        // settles as exp(-tension·t) shrinks. Higher tension damps the swing faster.
        return (float) (1 - Math.exp(-mTension * t) * Math.cos(Math.PI * 1.5 * t)) + (float) Math.exp(-mTension) * t;
    }
}
