/*
 * Fades a page by drawing it into a layer whose alpha falls as the page moves further from rest.
 */
package com.lge.launcher3.screeneffect.effect;

import android.graphics.Canvas;
import android.view.View;

import com.lge.launcher3.screeneffect.ScreenEffectTargetInfo;

/** The leaving page fades out as the next one fades in. */
public class FadeScreenEffect extends ScreenEffectBase {

    @Override
    public void apply(Canvas canvas, View child, ScreenEffectTargetInfo info) {
        // Progress 0.25 gives alpha 0.75, which is 191 of 255; a full page away or more gives 0.
        // The layer opened here is closed by the caller's restoreToCount.
        float alpha = 1f - Math.min(1f, Math.abs(getProgress(info)));
        canvas.saveLayerAlpha(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(),
                (int) (255 * alpha));
    }
}
