/*
 * Holds one icon entry: its name, index, launch intent, a display drawable and optionally a
 * full-size source drawable. clearDrawable releases both images.
 */
package com.lge.launcher3.theme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class LGIconResource {

	private String mResourceName;
	private Drawable mImage;
    private Drawable mOriginalImage;
	private Intent mIntent;
	private int mIndex;
	
	public int getIndex() {
        return mIndex;
    }
    public void setIndex(int index) {
        this.mIndex = index;
    }
    public String getResourceName() {
		return mResourceName;
	}
	public void setResourceName(String resourceName) {
		this.mResourceName = resourceName;
	}
	public Drawable getImage() {
		return mImage;
	}
	public void setImage(Drawable image) {
		this.mImage = image;
	}
	public Drawable getOriginalImage() {
        return mOriginalImage;
    }
    /**
     * Keeps the drawable only if its bitmap is larger than its intrinsic size; for example, a
     * bitmap 192 pixels wide reported at intrinsic width 96 is kept. Matching sizes, non-bitmap
     * drawables, null input and a null bitmap are ignored, and any earlier value stays.
     */
    public void setOriginalImage(Drawable image) {
        if (image instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
            if (bitmap != null) {
                if (bitmap.getWidth() > image.getIntrinsicWidth() || bitmap.getHeight() > image.getIntrinsicHeight()) {
                    this.mOriginalImage = image;
                }
            }
        }
    }
	public void setIntent(Intent intent) {
		this.mIntent = intent;
	}
	public Intent getIntent() {
		return mIntent;
	}
	public void clearDrawable(){
		mImage = null;
		mOriginalImage = null;
	}	
}
