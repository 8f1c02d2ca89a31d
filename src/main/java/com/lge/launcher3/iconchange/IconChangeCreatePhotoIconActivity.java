/*
 * Turns a picture picked from the gallery into a photo icon file plus a smaller thumbnail, and
 * shows no screen of its own. onCreate reads the spans from the launching intent, works out the
 * icon's pixel size, prepares the storage folder, picks timestamped output paths and opens the
 * gallery. The picked image then goes to a crop activity, which writes a PNG of that size to
 * mResultPhotoIconPath. After a successful crop, makeThumbnailFile writes the scaled copy and the
 * activity returns both paths and the spans with RESULT_OK; any other way it finishes leaves
 * RESULT_CANCELED.
 */
package com.lge.launcher3.iconchange;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;

import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dummy activity to create photo icon from a gallery picture.
 */
public class IconChangeCreatePhotoIconActivity extends Activity {
    private static final String TAG = "LGIconChangeCreatePhotoIconActivity";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_SPAN_X = "spanX";
    public static final String EXTRA_SPAN_Y = "spanY";
    public static final String EXTRA_PHOTO_ICON_PATH = "photoIconPath";
    public static final String EXTRA_PHOTO_ICON_THUMBNAIL_PATH = "photoIconThumbnailPath";

    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_GALLERY = 2;
    private static final int REQUEST_CODE_CROP_FROM_GALLERY = 3;
    private static final String INTENT_ACTION_CROP_FROM_GALLERY = "com.android.camera.action.CROP";
    private static final String EXTERNAL_STORAGE_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    private static final String PHOTO_ICON_PATH = EXTERNAL_STORAGE_PATH
            + "/Home/photoIcons/";
    /**
     * The largest length, in pixels, allowed for the thumbnail's longer side. It is read from
     * resources in each onCreate and is static, so it is shared by all instances.
     */
    private static int sThumbnailIconLongLength;

    private int mRequestCode;
    /**
     * Set to REQUEST_CODE_CROP_FROM_GALLERY before the gallery opens, and checked in
     * onActivityResult before the crop is started. Because it is static it outlives one instance,
     * and onCreate sets it again when restoring.
     */
    private static int sSelection = -1;
    private int mSpanX;
    private int mSpanY;
    private int mPhotoIconWidth;
    private int mPhotoIconHeight;
    private Uri mPhotoUriFromGallery;
    private String mResultPhotoIconPath;
    private String mResultPhotoIconThumbnailPath;
    private static int sSmallIconSize;
    /**
     * Always true, so a fresh start (no saved state) takes the branch that opens the gallery.
     */
    private final boolean mDialogFirstFuctionFlow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the GlobalAspect before-advice for this activity ahead of super.onCreate.
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Resources res = getResources();
        sThumbnailIconLongLength = res
                .getInteger(R.integer.iconchange_thumbnail_icon_long_length);
        sSmallIconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);
        Intent intent = getIntent();
        mRequestCode = intent.getIntExtra(EXTRA_REQUEST_CODE,
                REQUEST_CODE_CAMERA);
        mSpanX = intent.getIntExtra(EXTRA_SPAN_X, 1);
        mSpanY = intent.getIntExtra(EXTRA_SPAN_Y, 1);
        // Spans below 1 end the activity before anything is opened; no result was set, so the
        // caller sees RESULT_CANCELED.
        if (mSpanX < 1 || mSpanY < 1) {
            finish();
            return;
        }

        // A 1x1 icon uses the launcher's app icon size. Larger icons use span times the origin
        // cell size divided by the square root of density: at density 4.0 the scale is 2, so spanX
        // 2 with a 300 px cell width gives 2*300/2 = 300 px. The cast truncates any fraction.
        if (mSpanX == 1 && mSpanY == 1) {
            mPhotoIconWidth = sSmallIconSize;
            mPhotoIconHeight = sSmallIconSize;
        } else {
            final float scale = (float)Math.sqrt(getResources()
                    .getDisplayMetrics().density);
            mPhotoIconWidth = (int)(mSpanX
                    * res.getDimensionPixelSize(R.dimen.workspace_cell_width_origin) / scale);
            mPhotoIconHeight = (int)(mSpanY
                    * res.getDimensionPixelSize(R.dimen.workspace_cell_height_origin) / scale);
        }

        if (savedInstanceState != null) {
            // A recreated activity keeps its names and waits for the pending gallery or crop
            // result instead of opening a second gallery.
            mResultPhotoIconPath = savedInstanceState.getString(EXTRA_PHOTO_ICON_PATH);
            mResultPhotoIconThumbnailPath = savedInstanceState
                    .getString(EXTRA_PHOTO_ICON_THUMBNAIL_PATH);
            sSelection = REQUEST_CODE_CROP_FROM_GALLERY;
        } else if (mDialogFirstFuctionFlow) {
            // Storage must be ready before file names are chosen and the gallery opens; if it is
            // not, the activity finishes cancelled.
            if (checkPhotoIconStorage() == false) {
                finish();
                return;
            }
            // The paths must exist before the crop intent is built, because that intent names
            // mResultPhotoIconPath as its output file.
            makePhotoIconPath();
            Intent intentNewGallery = getGalleryIntent(mPhotoIconWidth,
                    mPhotoIconHeight);
            sSelection = REQUEST_CODE_CROP_FROM_GALLERY;
            startActivityForResult(intentNewGallery, REQUEST_CODE_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the paths lets a recreated activity still read the crop output and report the
        // same names.
        outState.putString(EXTRA_PHOTO_ICON_PATH, mResultPhotoIconPath);
        outState.putString(EXTRA_PHOTO_ICON_THUMBNAIL_PATH, mResultPhotoIconThumbnailPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LGLog.d(TAG, "onActivityResult requestCode=" + requestCode
                + ", resultCode=" + resultCode);
        // Cancelled is set first, so each branch that reaches finish without setting RESULT_OK
        // reports a cancel, including a crop activity that cannot be found.
        setResult(RESULT_CANCELED, null);
        switch (requestCode) {
        case REQUEST_CODE_CAMERA:
        case REQUEST_CODE_GALLERY:
            if (resultCode == Activity.RESULT_OK) {
                mPhotoUriFromGallery = data.getData();

                // The crop is started with sSelection as its request code, which equals
                // REQUEST_CODE_CROP_FROM_GALLERY, so its result lands in the crop case below. The
                // return keeps this activity open while the crop runs; a non-OK gallery result
                // breaks out and finishes.
                if (resultCode == Activity.RESULT_OK
                        && sSelection == REQUEST_CODE_CROP_FROM_GALLERY) {
                    Intent intentCropFromGallery = getCropFromGalleryIntent(
                            mPhotoUriFromGallery, mPhotoIconWidth, mPhotoIconHeight);
                    try {
                        startActivityForResult(intentCropFromGallery,
                                sSelection);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, R.string.activity_not_found,
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                return;
            }
            break;
        case REQUEST_CODE_CROP_FROM_GALLERY:
            // The crop activity has written its image to mResultPhotoIconPath. If the thumbnail
            // cannot be made from it, the cancelled result from above stays in place.
            if (resultCode == Activity.RESULT_OK) {
                if (makeThumbnailFile()) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(EXTRA_PHOTO_ICON_PATH,
                            mResultPhotoIconPath);
                    resultIntent.putExtra(EXTRA_PHOTO_ICON_THUMBNAIL_PATH,
                            mResultPhotoIconThumbnailPath);
                    resultIntent.putExtra(EXTRA_SPAN_X, mSpanX);
                    resultIntent.putExtra(EXTRA_SPAN_Y, mSpanY);
                    setResult(RESULT_OK, resultIntent);
                }
            }
            break;
        default:
            // Error
            break;
        }
        finish();
    }

    /**
     * Check photo icon storage, creating the folder and its .nomedia marker if missing.
     *
     * @return false if storage is not available
     */
    private boolean checkPhotoIconStorage() {
        boolean result = true;

        File photoIconFolder = new File(PHOTO_ICON_PATH);
        if (!photoIconFolder.exists() && !photoIconFolder.mkdirs()) {
            LGLog.w(TAG, "Fail to create photo icon folder");
            result = false;
        } else {
            File noMediaFile = new File(PHOTO_ICON_PATH + ".nomedia");
            // Either an existing .nomedia entry or a newly made one counts as success; only a
            // failed mkdir returns false.
            if (!noMediaFile.exists() && !noMediaFile.mkdir()) {
                LGLog.w(TAG, "Fail to create nomedia file");
                result = false;
            }
        }

        return result;
    }

    /**
     * Both names share one elapsedRealtime stamp so the pair stays linked: now = 123456 gives
     * icon_123456.png and icon_123456_thumb.png.
     */
    private void makePhotoIconPath() {
        long now = SystemClock.elapsedRealtime();
        mResultPhotoIconPath = PHOTO_ICON_PATH + "icon_" + now + ".png";
        mResultPhotoIconThumbnailPath = PHOTO_ICON_PATH + "icon_" + now
                + "_thumb.png";
    }

    /**
     * Reads the cropped icon back from disk and writes a PNG copy whose longer side is at most
     * sThumbnailIconLongLength, keeping the aspect ratio. Returns false if the icon cannot be read
     * or the file cannot be written.
     */
    private boolean makeThumbnailFile() {
        boolean result = true;
        FileOutputStream thumbnailOutputStream = null;
        Bitmap photoIcon = Utilities.getBitmapFromFile(this,
                mResultPhotoIconPath);
        if (photoIcon == null) {
            LGLog.w(TAG,
                    "Fail to create thumbnail file (Reason: Can't get photo icon)");
            result = false;
        } else {
            int photoIconWidth = photoIcon.getWidth();
            int photoIconHeight = photoIcon.getHeight();
            int thumbnailIconWidth = photoIconWidth;
            int thumbnailIconHeight = photoIconHeight;

            // Example with a long length of 200: a 600x300 icon becomes 200 x 200*300/600 = 100,
            // integer division truncating. Equal sides become 200x200. An icon within the limit
            // keeps its size but is still passed through createScaledBitmap.
            if (photoIconWidth > sThumbnailIconLongLength
                    || photoIconHeight > sThumbnailIconLongLength) {
                if (photoIconWidth > photoIconHeight) {
                    // width is long
                    thumbnailIconWidth = sThumbnailIconLongLength;
                    thumbnailIconHeight = sThumbnailIconLongLength * photoIconHeight
                            / photoIconWidth;
                } else if (photoIconWidth < photoIconHeight) {
                    // height is long
                    thumbnailIconWidth = sThumbnailIconLongLength * photoIconWidth
                            / photoIconHeight;
                    thumbnailIconHeight = sThumbnailIconLongLength;
                } else {
                    thumbnailIconWidth = sThumbnailIconLongLength;
                    thumbnailIconHeight = sThumbnailIconLongLength;
                }
            }
            photoIcon = Bitmap.createScaledBitmap(photoIcon, thumbnailIconWidth,
                    thumbnailIconHeight, true);
            File thumbnailFile = new File(mResultPhotoIconThumbnailPath);
            try {
                // The return value of createNewFile is ignored; FileOutputStream truncates an
                // existing file anyway.
                thumbnailFile.createNewFile();
                thumbnailOutputStream = new FileOutputStream(thumbnailFile);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                photoIcon.compress(CompressFormat.PNG, 100,
                        thumbnailOutputStream);
            } catch (IOException e) {
                LGLog.w(TAG, "Fail to create thumbnail file (Reason: "
                        + "IOException)" + e);
                result = false;
            }
            // The stream is closed whether or not writing succeeded. A failure to close is only
            // logged and does not change the result.
            if (thumbnailOutputStream != null) {
                try {
                    thumbnailOutputStream.close();
                } catch (IOException e) {
                    LGLog.w(TAG, "Fail to close outputstream (Reason: "
                            + "IOException)" + e);
                }
            }
        }
        return result;
    }

    /**
     * Builds an image-capture intent that asks for the picture to be returned in the result data.
     */
    private Intent getCameraIntent() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra("return-data", true);
        return intentCamera;
    }

    /**
     * Asks for any image through ACTION_GET_CONTENT, addressed to one fixed gallery component
     * instead of letting the system choose an app.
     */
    private Intent getGalleryIntent(int photoWidthPixel, int photoHeightPixel) {
        Intent intentGallery = new Intent(Intent.ACTION_GET_CONTENT);

        intentGallery.setComponent(new ComponentName("com.android.gallery3d",
                "com.android.gallery3d.app.Gallery"));

        intentGallery.setType("image/*");
        intentGallery.putExtra("return-data", true);
        return intentGallery;
    }

    /**
     * Sets the crop box ratio equal to the output size, so the crop matches the icon's shape; for
     * example, 300x300 gives a square. The result is written as PNG to mResultPhotoIconPath, where
     * makeThumbnailFile reads it, and scaleUpIfNeeded asks that smaller selections be enlarged to
     * outputX/outputY.
     */
    private Intent getCropFromGalleryIntent(Uri photoUri, int photoWidthPixel,
            int photoHeightPixel) {
        Intent intentCropFromGallery = new Intent(INTENT_ACTION_CROP_FROM_GALLERY);
        intentCropFromGallery.setDataAndType(photoUri, "image/*");
        intentCropFromGallery.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mResultPhotoIconPath)));
        intentCropFromGallery.putExtra("outputFormat",
                CompressFormat.PNG.name());
        intentCropFromGallery.putExtra("aspectX", photoWidthPixel);
        intentCropFromGallery.putExtra("aspectY", photoHeightPixel);
        intentCropFromGallery.putExtra("outputX", photoWidthPixel);
        intentCropFromGallery.putExtra("outputY", photoHeightPixel);
        intentCropFromGallery.putExtra("crop", "true");
        intentCropFromGallery.putExtra("scaleUpIfNeeded", true);
        return intentCropFromGallery;
    }
}
