/*
 * Wraps bitmap, APK and device-policy calls. The icon-size helpers defer to the host's
 * LauncherAppState and Utilities.
 */
package com.lge.launcher3.util;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.android.launcher3.FastBitmapDrawable;

import java.io.ByteArrayOutputStream;

/**
 * The launcher's own bitmap, file and package helpers, beside the host's
 * com.android.launcher3.Utilities.
 */
public final class Utilities {

    private Utilities() {
    }

    /**
     * The package name and resources of the APK file at the path, read without installing it;
     * null when there is no readable APK there.
     */
    public static Pair<String, Resources> findApk(String apkPath, PackageManager pm) {
        if (apkPath == null) {
            return null;
        }
        // Flags 0 read only the manifest's basic info.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // getPackageArchiveInfo leaves the source paths unset for an uninstalled file, and
        // getResourcesForApplication loads resources from these paths.
        app.sourceDir = apkPath;
        app.publicSourceDir = apkPath;
        try {
            return Pair.create(info.packageName, pm.getResourcesForApplication(app));
        } catch (PackageManager.NameNotFoundException e) {
            LGLog.w("Utilities", "No resources in " + apkPath + ": " + e);
            return null;
        }
    }

    /** The bitmap in the image file at the path; null when it cannot be read. */
    public static Bitmap getBitmapFromFile(Context context, String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The bitmap as PNG bytes, to be kept in a database; null when it cannot be written. */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        // The capacity is only an initial size, w × h × 4 bytes (the raw ARGB size). PNG is
        // lossless, so the quality of 100 has no effect.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            return null;
        }
        return out.toByteArray();
    }

    /** The bitmap drawn at the device's icon size; the same bitmap when it has that size already. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        // The size is in pixels for this context's display.
        int size = com.android.launcher3.LauncherAppState.getInstance().getInvariantDeviceProfile()
                .getIconSizePx(context);
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            // The caller gets back the very same instance here, not a copy, so it must not recycle
            // the input while using the result.
            return bitmap;
        }
        // Other sizes are redrawn through the host's createIconBitmap.
        return createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context);
    }

    /** The drawable drawn into a bitmap of the device's icon size. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        return com.android.launcher3.Utilities.createIconBitmap(icon, context);
    }

    /** The host's FastBitmapDrawable of the bitmap (FastBitmapDrawableAspect answers every call). */
    public static IFastBitmapDrawable createConstructorFastBitmapDrawable(Bitmap b) {
        return new FastBitmapDrawable(b);
    }

    /** True when the device is managed by a device owner, who may forbid installing apps. */
    public static boolean hasDeviceOwner(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // getDeviceOwner returns the owner's package name, or null on an unmanaged device.
        return dpm != null && dpm.getDeviceOwner() != null;
    }
}
