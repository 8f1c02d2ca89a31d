/*
 * A view sized to its parent that paints, behind a widget, the slice of the blurred wallpaper crop
 * lying under the widget's place on screen, and fades itself in and out through alpha.
 * setBlurEnabled takes the controller's current crop when enabling, and onDraw maps the view's
 * screen rectangle into that crop.
 */
package com.lge.launcher3.wallpaperblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer behind a widget that shows the part of the blurred wallpaper that the widget covers.
 * It shows only while enabled.
 */
public class WidgetBlurLayout extends View {
    private static final int FADE_DURATION = 200;

    private Bitmap mImage;
    private final int[] mLocation = new int[2];
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();

    public WidgetBlurLayout(Context context) {
        super(context);
        // It fills the widget's view; the widget's content is added over it.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The view starts invisible, so nothing shows until setBlurEnabled(true) is called.
        setAlpha(0f);
    }

    /** Shows or hides the blur, fading when animate; showing takes the current blurred wallpaper. */
    public void setBlurEnabled(boolean enabled, boolean animate) {
        if (enabled) {
            // Disabling keeps the last image, so a fade-out still has something to draw. The image
            // is null before any blur is ready, and onDraw then draws nothing.
            mImage = WallpaperBlurredImageController.getInstance(getContext()).getBlurredImageForFullscreenInCenter();
        }
        // Stops a running fade so that it cannot overwrite a direct setAlpha afterwards.
        animate().cancel();
        if (animate) {
            animate().alpha(enabled ? 1f : 0f).setDuration(FADE_DURATION);
        } else {
            setAlpha(enabled ? 1f : 0f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view that has not been laid out has no area to map.
        if (mImage == null || getWidth() == 0) {
            return;
        }
        // The image spans the screen: the part at the widget's place on the screen is drawn.
        getLocationOnScreen(mLocation);
        // One scale serves both axes because the crop has the display's proportions. Example: a
        // 360-wide crop on a 720-pixel display gives a scale of 0.5, so a 600x300 widget at (100,
        // 400) reads the source (50, 200)-(350, 350) and stretches it to 600x300.
        float scale = (float) mImage.getWidth() / getResources().getDisplayMetrics().widthPixels;
        mSrc.set((int) (mLocation[0] * scale), (int) (mLocation[1] * scale),
                (int) ((mLocation[0] + getWidth()) * scale), (int) ((mLocation[1] + getHeight()) * scale));
        mDst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mImage, mSrc, mDst, null);
    }
}
