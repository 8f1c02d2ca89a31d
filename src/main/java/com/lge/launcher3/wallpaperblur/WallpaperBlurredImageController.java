/*
 * Keeps one blurred copy of the system wallpaper for the process and tells registered listeners
 * about it. A wallpaper-changed broadcast first tells listeners that the wallpaper changed. It
 * then starts a background task that reads the wallpaper, shrinks it and scales it back up; on the
 * main thread the result and the id of the wallpaper it was made from are stored, and listeners
 * are told again. Callers ask for a centre crop in the display's proportions, which is cached
 * until the image or the display size changes. destroy undoes the registration and clears the
 * shared instance.
 */
package com.lge.launcher3.wallpaperblur;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.lge.launcher3.util.LGLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A blurred copy of the home-screen wallpaper, made in the background once per wallpaper (again when
 * it changes) and shared by the screens that show it behind their content.
 */
public class WallpaperBlurredImageController {
    private static final String TAG = "WallpaperBlurredImageController";
    /** The wallpaper is shrunk by this factor and drawn back up with filtering, which blurs it. */
    private static final int BLUR_SCALE = 16;

    /**
     * Both callbacks arrive on the main thread: the first as soon as the broadcast comes, the
     * second only after a load succeeds, carrying the id of the wallpaper that was blurred.
     */
    public interface OnWallpaperChangeListener {
        void onWallpaperChanged();

        void onWallpaperBlurredImageChanged(int wallpaperId);
    }

    /**
     * Replaced whenever getInstance is asked with a different application context; cleared by
     * destroy.
     */
    private static WallpaperBlurredImageController sInstance;

    private final Context mContext;
    private final ArrayList<OnWallpaperChangeListener> mListeners = new ArrayList<>();
    private Bitmap mBlurredImage;
    /**
     * Id of the wallpaper that mBlurredImage was made from; -1 while there is no image.
     */
    private int mWallpaperId = -1;
    /** The centre of mCropSource in the proportions of a display of mCropDisplayWidth by mCropDisplayHeight. */
    private Bitmap mCrop;
    /**
     * The blurred image that mCrop was cut from, compared by identity so that a newly loaded image
     * forces a new cut.
     */
    private Bitmap mCropSource;
    /**
     * Display size at the time of the cut; a change of size or orientation forces a new cut.
     */
    private int mCropDisplayWidth;
    private int mCropDisplayHeight;
    /**
     * The load most recently started; null once it has delivered its result or been cancelled.
     */
    private AsyncTask<Void, Void, Bitmap> mLoadTask;
    /** On the system's wallpaper-changed broadcast the listeners hear of it and the new wallpaper is blurred. */
    private final BroadcastReceiver mWallpaperChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Iterates over a copy so that a listener may add or remove itself during its callback
            // without a ConcurrentModificationException.
            for (OnWallpaperChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onWallpaperChanged();
            }
            // Loading after notifying means listeners hear of the change while the old blurred
            // image is still stored.
            loadWallpaperBlurredImage();
        }
    };

    /** The application's controller; it listens through the application's context. */
    public static synchronized WallpaperBlurredImageController getInstance(Context context) {
        // Identity comparison: asking with a different application context builds a new controller
        // registered on that context.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new WallpaperBlurredImageController(context.getApplicationContext());
        }
        return sInstance;
    }

    private WallpaperBlurredImageController(Context context) {
        mContext = context;
        // The receiver stays registered for the controller's whole life; destroy is the only place
        // it is unregistered.
        mContext.registerReceiver(mWallpaperChangedReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED),
                Context.RECEIVER_EXPORTED);
    }

    public void addOnWallpaperChangeListener(OnWallpaperChangeListener listener) {
        // Duplicates are ignored, so a repeated registration still gets each callback once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnWallpaperChangeListener(OnWallpaperChangeListener listener) {
        mListeners.remove(listener);
    }

    /** True when the blurred image of the current wallpaper is ready. */
    public boolean hasBlurredImage() {
        // After a wallpaper change and before the new blur arrives, the old image is still stored
        // but its id no longer matches, so this returns false.
        return mBlurredImage != null && mWallpaperId == currentWallpaperId();
    }

    private int currentWallpaperId() {
        return WallpaperManager.getInstance(mContext).getWallpaperId(WallpaperManager.FLAG_SYSTEM);
    }

    /** Blurs the current wallpaper in the background; the listeners hear when it is ready. */
    public void loadWallpaperBlurredImage() {
        mLoadTask = new AsyncTask<Void, Void, Bitmap>() {
            // The field initializer runs when the task is built on the calling thread, so the id
            // recorded is the wallpaper current when the load starts, not when it ends.
            private final int mId = currentWallpaperId();

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap wallpaper = loadWallpaper(mContext);
                if (wallpaper == null) {
                    return null;
                }
                // Example: a 1080x1920 wallpaper shrinks to 67x120 (integer division drops the
                // half) and is filtered back up to 1080x1920. Math.max keeps each side at least 1
                // pixel for images under 16 pixels, because createScaledBitmap rejects a zero
                // size.
                Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / BLUR_SCALE),
                        Math.max(1, wallpaper.getHeight() / BLUR_SCALE), true);
                return Bitmap.createScaledBitmap(small, wallpaper.getWidth(), wallpaper.getHeight(), true);
            }

            @Override
            protected void onPostExecute(Bitmap blurred) {
                mLoadTask = null;
                // With no wallpaper, the previous image and id stay untouched and no listener is
                // called.
                if (blurred == null) {
                    LGLog.i(TAG, "No wallpaper to blur");
                    return;
                }
                mBlurredImage = blurred;
                // The image and the id are set together before any listener runs, so a listener
                // that asks for the crop gets one cut from the new image.
                mWallpaperId = mId;
                for (OnWallpaperChangeListener listener : new ArrayList<>(mListeners)) {
                    listener.onWallpaperBlurredImageChanged(mId);
                }
            }
        };
        mLoadTask.execute();
    }

    /** With the home screen gone: the load stops, the image goes, and the next user makes a new controller. */
    public void destroy() {
        mContext.unregisterReceiver(mWallpaperChangedReceiver);
        if (mLoadTask != null) {
            // cancel(false) does not interrupt a running decode, but AsyncTask then skips
            // onPostExecute, so a cancelled load never stores its image.
            mLoadTask.cancel(false);
            mLoadTask = null;
        }
        mBlurredImage = null;
        mWallpaperId = -1;
        mCrop = null;
        mCropSource = null;
        // getInstance is a synchronized static method and locks the same class object, so this
        // check cannot interleave with it; a newer instance made in the meantime is left in place.
        synchronized (WallpaperBlurredImageController.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /** The wallpaper's image file, else the platform's built-in wallpaper; null when neither can be read. */
    public static Bitmap loadWallpaper(Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        // try-with-resources closes the descriptor after decoding. A null descriptor, an
        // IOException or a SecurityException all fall through to the built-in drawable.
        try (ParcelFileDescriptor fd = wm.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            if (fd != null) {
                // Whatever the decoder returns, null included, is the result; the built-in path is
                // taken only when no file was opened.
                return BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            }
        } catch (IOException | SecurityException e) {
            LGLog.i(TAG, "Wallpaper file not readable: " + e);
        }
        Drawable builtIn = wm.getBuiltInDrawable();
        // A drawable without an intrinsic size, which reports -1 (as colour drawables do), cannot
        // give a bitmap size, so the result is null.
        if (builtIn == null || builtIn.getIntrinsicWidth() <= 0 || builtIn.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(builtIn.getIntrinsicWidth(), builtIn.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        builtIn.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        builtIn.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The centre of the blurred image in the screen's proportions; null until one is ready. It is
     * cut once for each blurred image and display size.
     */
    public Bitmap getBlurredImageForFullscreenInCenter() {
        if (mBlurredImage == null) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The crop is recut when there is none yet, when a new blurred image has arrived or when
        // the display size has changed; otherwise each call returns the same bitmap.
        if (mCrop == null || mCropSource != mBlurredImage || mCropDisplayWidth != dm.widthPixels
                || mCropDisplayHeight != dm.heightPixels) {
            int w = mBlurredImage.getWidth();
            int h = mBlurredImage.getHeight();
            // cropW and cropH keep the display's ratio inside the image: one side stays whole and
            // the other shrinks. Example: a 1440x1280 image on a 720x1280 display gives cropW =
            // min(1440, 1280*720/1280) = 720 and cropH = min(1280, 1440*1280/720) = 1280, cut from
            // x = 360, y = 0.
            int cropW = Math.min(w, h * dm.widthPixels / dm.heightPixels);
            int cropH = Math.min(h, w * dm.heightPixels / dm.widthPixels);
            // Math.max keeps each side at least 1 pixel when integer division rounds a tiny
            // image's side down to 0.
            mCrop = Bitmap.createBitmap(mBlurredImage, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW),
                    Math.max(1, cropH));
            mCropSource = mBlurredImage;
            mCropDisplayWidth = dm.widthPixels;
            mCropDisplayHeight = dm.heightPixels;
        }
        return mCrop;
    }
}
