/*
 * Lets code outside the host call the host's FastBitmapDrawable through these three methods only.
 */
package com.lge.launcher3.util;

import android.graphics.Bitmap;

/** The host's FastBitmapDrawable as the own code sees it. */
public interface IFastBitmapDrawable {
    Bitmap getBitmap();

    void setFilterBitmap(boolean filter);

    void setBounds(int left, int top, int right, int bottom);
}
