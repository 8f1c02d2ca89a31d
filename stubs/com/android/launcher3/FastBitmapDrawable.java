// Stand-in for the host launcher's icon drawable: a bitmap drawn with filtering.
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lge.launcher3.util.IFastBitmapDrawable;

public class FastBitmapDrawable extends BitmapDrawable implements IFastBitmapDrawable {

    public FastBitmapDrawable(Bitmap b) {
        super(null, b);
        setFilterBitmap(true);
    }
}
