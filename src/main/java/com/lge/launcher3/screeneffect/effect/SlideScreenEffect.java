/*
 * Shifts each page horizontally by half its width times its clamped progress.
 */
package com.lge.launcher3.screeneffect.effect;

import android.graphics.Canvas;
import android.view.View;

import com.lge.launcher3.screeneffect.ScreenEffectTargetInfo;

/** The page slides at half the scroll speed, so the next page passes over it. */
public class SlideScreenEffect extends ScreenEffectBase {

    @Override
    public void apply(Canvas canvas, View child, ScreenEffectTargetInfo info) {
        // Clamping caps the shift at half a page: progress 1 or more moves a 1080 px page by 540
        // px.
        float progress = Math.max(-1f, Math.min(1f, getProgress(info)));
        canvas.translate(progress * child.getWidth() / 2f, 0);
    }
}
