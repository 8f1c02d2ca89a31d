/*
 * Shows an icon drawable in an ImageView, scaled so its longer side matches the app icon size
 * while keeping its aspect ratio. The constructor reads the workspace cell counts and icon size
 * from resources, and setThumbnailIcon sets the drawable's bounds before handing it to the view.
 */
package com.lge.launcher3.iconchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lge.launcher3.R;

/**
 * Thumbnail Part of LG Iconchange UI in Popup area.
 */
public class IconChangeThumbnailView extends ImageView {

    private final int mCellNumX;
    private final int mCellNumY;
    private final int mThumbnailBigCellWidth;
    private final int mThumbnailBigCellHeight;
    private final int mThumbnailMaxCellWidth;
    private final int mThumbnailMaxCellHeight;
    private Drawable mThumbnailIcon = null;

    public IconChangeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        mCellNumX = res.getInteger(R.integer.config_workspaceCellCountX);
        mCellNumY = res.getInteger(R.integer.config_workspaceCellCountY);

        mThumbnailBigCellWidth = (int) res.getDimension(R.dimen.app_icon_size);
        mThumbnailBigCellHeight = (int) res.getDimension(R.dimen.app_icon_size);
        // The full-grid size is one icon size per cell, e.g. 96 px icons on 4 columns give 384 px.
        mThumbnailMaxCellWidth = mThumbnailBigCellWidth * mCellNumX;
        mThumbnailMaxCellHeight = mThumbnailBigCellHeight * mCellNumY;
    }

    public void setThumbnailIcon(Drawable dr, int width, int height) {
        if (dr == null) {
            mThumbnailIcon = null;
        } else {
            mThumbnailIcon = dr;

            // Long side becomes the icon size and the other side scales with it: 200x100 with a 96
            // px icon gives 96x48; equal sides keep the drawable's existing bounds.
            if (width > height) {
                final int scaledHeight = height * mThumbnailBigCellWidth / width;
                mThumbnailIcon.setBounds(0, 0, mThumbnailBigCellWidth, scaledHeight);
            } else if (height > width) {
                final int scaledWidth = width * mThumbnailBigCellWidth / height;
                mThumbnailIcon.setBounds(0, 0, scaledWidth, mThumbnailBigCellWidth);
            }

            setImageDrawable(mThumbnailIcon);
            invalidate();
        }
    }
}
