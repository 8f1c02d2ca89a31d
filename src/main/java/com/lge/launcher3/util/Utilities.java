package com.lge.launcher3.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher3.FastBitmapDrawable;

/** The launcher's own bitmap helpers. */
public class Utilities {

    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        return com.android.launcher3.Utilities.createIconBitmap(icon, context);
    }

    /** The host's FastBitmapDrawable of the bitmap (FastBitmapDrawableAspect answers every call). */
    public static IFastBitmapDrawable createConstructorFastBitmapDrawable(Bitmap b) {
        return new FastBitmapDrawable(b);
    }
}
