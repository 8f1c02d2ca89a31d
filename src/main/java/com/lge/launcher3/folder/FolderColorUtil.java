/*
 * Reads folder colours from two parallel resource arrays indexed by the same colour index. It also
 * draws the preview background drawable into a square bitmap for use as a mask. Each call obtains
 * and recycles its own TypedArray, so nothing is cached between calls.
 */
package com.lge.launcher3.folder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lge.launcher3.R;

/**
 * The folder colours: an index into the palette of folder backgrounds and the text colours that
 * read on them. Index 0 is the stock look; an index outside the palette counts as 0.
 */
public class FolderColorUtil {

    public static int getColorCount(Context context) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.folder_bg_colors);
        int count = colors.length();
        colors.recycle();
        return count;
    }

    public static int getFolderBGColor(Context context, int colorIndex) {
        return colorAt(context, R.array.folder_bg_colors, colorIndex);
    }

    public static int getFolderTextColor(Context context, int colorIndex) {
        return colorAt(context, R.array.folder_text_colors, colorIndex);
    }

    private static int colorAt(Context context, int arrayId, int index) {
        TypedArray colors = context.getResources().obtainTypedArray(arrayId);
        // Out-of-range indices fall back to entry 0, so index 9 in a 6-entry palette returns entry
        // 0; an entry that is not a colour yields 0.
        int color = colors.getColor(index >= 0 && index < colors.length() ? index : 0, 0);
        colors.recycle();
        return color;
    }

    /** The folder icon's preview background at its size: its alpha is the shape that a colour fills. */
    public static Bitmap getFolderIconMask(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.folder_preview_size);
        Drawable shape = context.getDrawable(R.drawable.folder_preview_background);
        // ARGB_8888 keeps an alpha channel, which the mask needs; pixels outside the drawn shape
        // stay transparent.
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        shape.setBounds(0, 0, size, size);
        shape.draw(new Canvas(mask));
        return mask;
    }
}
