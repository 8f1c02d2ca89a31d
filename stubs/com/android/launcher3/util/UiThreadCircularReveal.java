// Stand-in for the host launcher's circular reveal: an animator that clips the view to a circle
// about a centre whose radius goes from one value to another.
package com.android.launcher3.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class UiThreadCircularReveal {

    private UiThreadCircularReveal() {
    }

    public static ValueAnimator createCircularReveal(final View v, final int x, final int y, float r0, float r1) {
        final ViewOutlineProvider original = v.getOutlineProvider();
        final float[] radius = { r0 };
        ValueAnimator va = ValueAnimator.ofFloat(r0, r1);
        va.addUpdateListener(a -> {
            radius[0] = (float) a.getAnimatedValue();
            v.invalidateOutline();
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int r = (int) radius[0];
                        outline.setOval(x - r, y - r, x + r, y + r);
                    }
                });
                v.setClipToOutline(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setClipToOutline(false);
                v.setOutlineProvider(original);
            }
        });
        return va;
    }
}
