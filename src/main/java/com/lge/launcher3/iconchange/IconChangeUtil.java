package com.lge.launcher3.iconchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lge.launcher3.R;
import com.lge.launcher3.util.IFastBitmapDrawable;

/**
 * Helper functions for icon bitmaps used by the icon change UI.
 */
public class IconChangeUtil {

    /**
     * Get a Bitmap from a Drawable.
     * @param drawable drawable to extract bitmap from.
     * @return a Bitmap or null if the drawable is neither a BitmapDrawable nor an IFastBitmapDrawable.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Any other type, including null, yields null, so callers must check the result.
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof IFastBitmapDrawable) {
            bitmap = ((IFastBitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * get drawable that is resized bitmap of original bitmap(args1) with
     * desired width(args2) and height(args3)
     * @param context context used to get resources
     * @param loadedImage original bitmap
     * @return the resized drawable.
     */
    public static Drawable makeResizedDrawable(Context context, Bitmap loadedImage, int width,
            int height) {
        // Scales to exactly width x height with filtering; the aspect ratio is not preserved.
        Bitmap resizedImage = Bitmap.createScaledBitmap(loadedImage, width, height, true);
        Drawable resizedDrawable = new BitmapDrawable(context.getResources(), resizedImage);
        return resizedDrawable;
    }

    /**
     * make rounded bitmap having drop shadow.
     * @param context: Context of the applications representing the package.
     * @param loadedImage: The original bitmap resource.
     * @return null if original bitmap is null or the bitmap could not be made.
     */
    public static Bitmap makeRoundedPhotoIcon(Context context, Bitmap loadedImage) {
        Bitmap roundedImage = null;
        Resources res = context.getResources();

        float rtCornerRadious = res
                .getDimensionPixelSize(R.dimen.lg_iconbadge_resize_cornerRadius);
        int blurSize = res.getDimensionPixelSize(R.dimen.lg_iconbadge_resize_blurSize);
        int shadowDX = res.getDimensionPixelSize(R.dimen.lg_iconbadge_resize_shadowDx);
        int shadowDY = res.getDimensionPixelSize(R.dimen.lg_iconbadge_resize_shadowDy);

        if (loadedImage != null) {
            try {
                Bitmap output = Bitmap.createBitmap(loadedImage.getWidth(),
                        loadedImage.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                int color = Color.argb(255, 0, 0, 0);
                // The rounded rect is inset by blurSize on every side, which leaves room for the
                // blurred shadow inside the same bitmap size.
                RectF rectF = new RectF(0 + blurSize, 0 + blurSize, loadedImage.getWidth()
                        - blurSize, loadedImage.getHeight() - blurSize);

                canvas.drawARGB(0, 0, 0, 0);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, rtCornerRadious, rtCornerRadious, paint);

                paint = new Paint();
                // SRC_IN keeps image pixels only where the rounded rect was painted, which cuts
                // the image to rounded corners.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(loadedImage, 0, 0, paint);

                roundedImage = Bitmap.createBitmap(loadedImage.getWidth(),
                        loadedImage.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(roundedImage);

                // Only the alpha of the clipped image is blurred. SOLID keeps an opaque core with
                // a blurred edge around it, and pnt's colour tints it as the shadow.
                Bitmap mask = output.extractAlpha();
                Paint pnt = new Paint();
                pnt.setColor(0x7f000000);
                pnt.setMaskFilter(new BlurMaskFilter(blurSize, BlurMaskFilter.Blur.SOLID));

                canvas.drawBitmap(mask, 0, 0, pnt);
                // The shadow is drawn at the origin and the clipped image is offset by
                // shadowDX/shadowDY on top of it.
                canvas.drawBitmap(output, shadowDX, shadowDY, null);

                // Both intermediates are recycled; only roundedImage leaves this method.
                output.recycle();
                mask.recycle();
            } catch (Exception | OutOfMemoryError e) {
                roundedImage = null;
            }
        }
        return roundedImage;
    }
}
