// Stand-in for the host launcher's icon drawable: a bitmap drawn with filtering.
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class FastBitmapDrawable extends BitmapDrawable {

    public FastBitmapDrawable(Bitmap b) {
        super(null, b);
        setFilterBitmap(true);
    }
}
