package com.lge.launcher3.iconchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FastBitmapDrawable;
import com.lge.launcher3.R;

public class PhotoBubbleTextView extends BubbleTextView {

    /**
     * Sentinel meaning the icon size has not been computed from the view size yet.
     */
    private final int NOT_INITIALIZED = -1;

    private int mIconWidth = NOT_INITIALIZED;

    private int mIconHeight = NOT_INITIALIZED;

    public PhotoBubbleTextView(Context context) {
        super(context);
    }

    public PhotoBubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** {@inheritDoc} */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Dimensions are computed only once. If no top drawable is set at this point, they stay
        // uninitialized and are tried again on the next size change. super is not called here.
        if (mIconWidth == NOT_INITIALIZED && mIconHeight == NOT_INITIALIZED) {
            initIconDimensions(w, h);
            // Re-apply the top drawable so it is fitted to the new icon dimensions
            setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    getCompoundDrawablesRelative()[1], null, null);
        }
    }

    private void initIconDimensions(int w, int h) {
        if (getCompoundDrawablesRelative()[1] != null) {
            // To make photo icon text view fit photo icons, we have to cut off margins
            Resources resources = getContext().getResources();
            int margin = resources.getDimensionPixelSize(R.dimen.photo_icon_margin);
            // The margin is removed from both sides. For example, w=120 with a margin of 8 gives
            // 104.
            mIconWidth = w - margin * 2;
            mIconHeight = h - margin * 2;
        }
    }

    private Drawable fit(Drawable icon) {
        if (icon != null) {
            return resize(icon);
        } else {
            return icon;
        }
    }

    /**
     * Resizes and crops the Drawable to the icon dimensions.
     */
    private Drawable resize(Drawable icon) {
        // Before the size is known, or when the icon already matches, the drawable is passed
        // through unchanged.
        if ((mIconWidth == NOT_INITIALIZED && mIconHeight == NOT_INITIALIZED)
                || (mIconWidth == icon.getIntrinsicWidth() && mIconHeight == icon
                        .getIntrinsicHeight())) {
            return icon;
        }

        // Any other icon reaching here must be a FastBitmapDrawable. A null bitmap makes the top
        // drawable null.
        Bitmap bitmap = ((FastBitmapDrawable) icon).getBitmap();
        if (bitmap == null) {
            return null;
        }

        final float widthProportion = (float) mIconWidth / (float) icon.getIntrinsicWidth();
        final float heightProportion = (float) mIconHeight / (float) icon.getIntrinsicHeight();
        // Start crop algorithm
        float proportion = Math.max(heightProportion, widthProportion);
        int resizeWidth = (int) (icon.getIntrinsicWidth() * proportion);
        int resizeHeight = (int) (icon.getIntrinsicHeight() * proportion);
        int startPositionX = 0;
        int startPositionY = 0;
        Bitmap originalResizedBitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth,
                resizeHeight, true);
        // We should care about fitting img in exactly the same cell
        if (resizeWidth < mIconWidth) {
            mIconWidth = resizeWidth;
        } else {
            startPositionX = (resizeWidth - mIconWidth) / 2;
        }
        if (resizeHeight < mIconHeight) {
            mIconHeight = resizeHeight;
        } else {
            startPositionY = (resizeHeight - mIconHeight) / 2;
        }
        Bitmap resizedBitmap = Bitmap.createBitmap(originalResizedBitmap, startPositionX,
                startPositionY, mIconWidth, mIconHeight);
        // At a scale of one, or a crop of the whole, Bitmap hands back the bitmap it was given:
        // the icon's own bitmap and the result are not recycled.
        if (originalResizedBitmap != bitmap && originalResizedBitmap != resizedBitmap) {
            originalResizedBitmap.recycle();
        }
        originalResizedBitmap = null;
        return new FastBitmapDrawable(resizedBitmap);
    }

    /** {@inheritDoc} */
    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end,
            Drawable bottom) {
        // Only the top drawable is fitted; the other sides pass through as given.
        super.setCompoundDrawablesRelative(start, fit(top), end, bottom);
    }

    /** {@inheritDoc} */
    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top,
            Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, fit(top), end, bottom);
    }

    /**
     * Ignored so that inherited code cannot change the label colour. setPhotoIconTextColor is the
     * only way to set it.
     */
    @Override
    public void setTextColor(int color) {
        // It will do nothing. To set text color use setPhotoIconTextColor(int)
    }

    public void setPhotoIconTextColor(int color) {
        super.setTextColor(color);
    }

    /** {@inheritDoc} */
    @Override
    public void setCompoundDrawablePadding(int pad) {
        // The pad argument is ignored; the padding always comes from photo_icon_drawable_padding.
        super.setCompoundDrawablePadding(getContext().getResources()
                .getDimensionPixelSize(R.dimen.photo_icon_drawable_padding));
    }
}
