// Stand-in for the host launcher's in/out animator: runs a value forward or back from where it is.
package com.android.launcher3;

import android.animation.ValueAnimator;
import android.view.View;

public class InterruptibleInOutAnimator {
    private final ValueAnimator mAnimator;
    private final long mOriginalDuration;
    private final float mOriginalFromValue;
    private final float mOriginalToValue;

    /**
     * The view is ignored in this stub. Launcher3 hands it to its animator helper along with the
     * values.
     */
    public InterruptibleInOutAnimator(View view, long duration, float fromValue, float toValue) {
        mAnimator = ValueAnimator.ofFloat(fromValue, toValue).setDuration(duration);
        mOriginalDuration = duration;
        mOriginalFromValue = fromValue;
        mOriginalToValue = toValue;
    }

    private void animate(boolean in) {
        float current = mAnimator.isRunning() ? (Float) mAnimator.getAnimatedValue()
                : (in ? mOriginalFromValue : mOriginalToValue);
        mAnimator.cancel();
        float to = in ? mOriginalToValue : mOriginalFromValue;
        float range = Math.abs(mOriginalToValue - mOriginalFromValue);
        mAnimator.setDuration(range == 0 ? 0 : (long) (mOriginalDuration * Math.abs(to - current) / range));
        mAnimator.setFloatValues(current, to);
        mAnimator.start();
    }

    public void animateIn() {
        animate(true);
    }

    public void animateOut() {
        animate(false);
    }

    public ValueAnimator getAnimator() {
        return mAnimator;
    }
}
