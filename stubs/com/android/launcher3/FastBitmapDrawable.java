// Stand-in for the host launcher's icon drawable: a bitmap drawn with filtering.
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lge.launcher3.util.IFastBitmapDrawable;

/**
 * Launcher3's FastBitmapDrawable extends Drawable, not BitmapDrawable.
 */
public class FastBitmapDrawable extends BitmapDrawable implements IFastBitmapDrawable {

    public FastBitmapDrawable(Bitmap b) {
        super(null, b);
        setFilterBitmap(true);
    }

    /** As large as its bitmap, whatever the screen density. */
    @Override
    public int getIntrinsicWidth() {
        return getBitmap() == null ? -1 : getBitmap().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBitmap() == null ? -1 : getBitmap().getHeight();
    }
}
