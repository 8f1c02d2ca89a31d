/*
 * Rotates each page about a vertical edge by up to 90 degrees according to its scroll progress,
 * giving a cube turn. Snaps under this effect take 20% longer.
 */
package com.lge.launcher3.screeneffect.effect;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.lge.launcher3.screeneffect.ScreenEffectTargetInfo;

/** The pages turn like the faces of a cube. */
public class CubeScreenEffect extends ScreenEffectBase {
    /**
     * Reused across pages; the save and restore around each rotation keep one page's turn from
     * carrying over to the next.
     */
    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();

    @Override
    public float getSnapDurationScale() {
        return 1.2f;
    }

    @Override
    public void apply(Canvas canvas, View child, ScreenEffectTargetInfo info) {
        float progress = Math.max(-1f, Math.min(1f, getProgress(info)));
        // Positive progress pivots on the right edge, otherwise on the left edge. Progress 0.5
        // gives a 45-degree turn about the right edge.
        float pivotX = child.getLeft() + (progress > 0 ? child.getWidth() : 0);
        float pivotY = child.getTop() + child.getHeight() / 2f;
        mCamera.save();
        mCamera.rotateY(90f * progress);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        // Moving the pivot to the origin first and back afterwards makes the rotation turn about
        // the pivot rather than the canvas origin.
        mMatrix.preTranslate(-pivotX, -pivotY);
        mMatrix.postTranslate(pivotX, pivotY);
        canvas.concat(mMatrix);
    }
}
