/*
 * Builds a square bitmap whose side is the icon's longer side, paints a rounded cushion over all
 * of it, draws the icon inset to 70% of the side in its centre, and returns the result as a
 * drawable. The source drawable is the given bitmap, or else the installed icon of the package.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lge.launcher3.R;

/**
 * Draws icons for the uniform icon look: the app's icon set on a "cushion", a rounded square
 * background of the launcher's cushion colour.
 */
public class DDTUtils {

    /** Share of the cushion's side that the icon takes. */
    private static final float ICON_SCALE = 0.7f;
    /** Corner radius as a share of the cushion's side. */
    private static final float CORNER_RATIO = 0.2f;

    /**
     * The icon on a cushion, at the icon's size. Without an icon, the icon of the package named
     * is used; null when there is neither.
     */
    public static Drawable convertToCushionIcon(Context context, Bitmap icon, String packageName) {
        Drawable source;
        if (icon != null) {
            source = new BitmapDrawable(context.getResources(), icon);
        } else {
            try {
                source = context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                LGLog.w("DDTUtils", "No icon for " + packageName);
                return null;
            }
        }
        // A wide icon gives a square cushion as large as its longer side. A drawable without an
        // intrinsic size reports -1, so the floor of 1 keeps createBitmap from failing on a zero
        // or negative size.
        int size = icon != null ? Math.max(icon.getWidth(), icon.getHeight())
                : Math.max(1, Math.max(source.getIntrinsicWidth(), source.getIntrinsicHeight()));
        Bitmap cushion = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cushion);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.cushion_icon_background));
        // For a 100 px side the corner radius is 20 px.
        canvas.drawRoundRect(new RectF(0, 0, size, size), size * CORNER_RATIO, size * CORNER_RATIO, paint);
        // For a 100 px side the inset is round(100 × 0.3 / 2) = 15, so the icon is drawn across
        // 15..85, which is 70 px.
        int inset = Math.round(size * (1 - ICON_SCALE) / 2);
        Rect bounds = new Rect(inset, inset, size - inset, size - inset);
        source.setBounds(bounds);
        source.draw(canvas);
        // Detaches the bitmap from the canvas before it is wrapped and returned.
        canvas.setBitmap(null);
        return new BitmapDrawable(context.getResources(), cushion);
    }
}
