/*
 * Builds stroke paints.
 */
package com.lge.launcher3.util;

import android.graphics.Paint;
import android.graphics.PathEffect;

/** Paints used for outlines. */
public class PaintUtils {

    /** An anti-aliased stroke paint of the colour, width (px) and alpha; the effect may be null. */
    public static Paint getStrokePaint(int color, int strokeWidth, int alpha, PathEffect effect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // setAlpha after setColor, because setColor also replaces the alpha with the colour's own.
        paint.setAlpha(alpha);
        // A null effect leaves no path effect, which gives solid lines.
        paint.setPathEffect(effect);
        return paint;
    }
}
