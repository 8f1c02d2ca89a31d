/*
 * Base of the page effects. Each subclass transforms the canvas in apply, getProgress turns the
 * scroll state into a fraction of a page, and getSnapDurationScale lets an effect slow down or
 * speed up snaps.
 */
package com.lge.launcher3.screeneffect.effect;

import android.graphics.Canvas;
import android.view.View;

import com.lge.launcher3.screeneffect.ScreenEffectTargetInfo;

/** A page-transition effect: transforms the canvas before a page is drawn. */
public abstract class ScreenEffectBase {

    /** How far the page is from its resting place, in page widths (negative: to its left). */
    protected float getProgress(ScreenEffectTargetInfo info) {
        // A zero scroll width gives progress 0 instead of dividing by zero. A delta of 540 over a
        // width of 1080 gives 0.5.
        int width = info.getScrollWidthForPage(info.mChild);
        return width == 0 ? 0f : info.getScrollDelta() / (float) width;
    }

    /** Snap durations under this effect, as a share of the plain duration. */
    public float getSnapDurationScale() {
        return 1f;
    }

    /** Prepares the canvas for the page; the caller restores it after the page is drawn. */
    public abstract void apply(Canvas canvas, View child, ScreenEffectTargetInfo info);
}
