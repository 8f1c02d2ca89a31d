/*
 * Extends ShortcutInfo with a cached cushion icon bitmap and with methods to fetch it, clear it,
 * read the disabled state and copy another shortcut's fields. getCushionIcon returns the cached
 * bitmap when one is set and otherwise builds a fresh one from the stored icon; resetCushionIcon
 * empties the cache, and copyFrom carries it across along with the other fields. Private
 * ShortcutInfo fields such as mIcon, intent, status and isDisabled are reached through static
 * accessor methods on ShortcutInfo. A single aspect instance is made at class load, and aspectOf
 * throws NoAspectBoundException with the saved cause if that failed.
 */
package com.lge.launcher3.nativeitds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.lge.launcher3.util.DDTUtils;
import com.lge.launcher3.util.IntentUtils;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
@ajcPrivileged
public class ShortcutInfoItds {
    /**
     * Set only when creating the singleton throws; passed to the exception from aspectOf.
     */
    private static Throwable ajc$initFailureCause;
    public static ShortcutInfoItds ajc$perSingletonInstance = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ShortcutInfoItds();
    }

    /**
     * Throws instead of returning null, so callers never see a missing instance.
     */
    public static ShortcutInfoItds aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com_lge_launcher3_nativeitds_ShortcutInfoItds", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static Bitmap ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getCushionIcon(ShortcutInfo shortcutInfo, Context context) {
        return shortcutInfo.getCushionIcon(context);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getDisabled(ShortcutInfo shortcutInfo) {
        return shortcutInfo.getDisabled();
    }

    /**
     * Reads the cushionIcon field; null means nothing is cached.
     */
    public static Bitmap ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(ShortcutInfo shortcutInfo) {
        return ShortcutInfo.ajc$get$cushionIcon(shortcutInfo);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(ShortcutInfo shortcutInfo, Bitmap bitmap) {
        ShortcutInfo.ajc$set$cushionIcon(shortcutInfo, bitmap);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$copyFrom(ShortcutInfo shortcutInfo, ShortcutInfo source) {
        shortcutInfo.copyFrom(source);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$resetCushionIcon(ShortcutInfo shortcutInfo) {
        shortcutInfo.resetCushionIcon();
    }

    // Returns the cached cushion icon, or builds one from the shortcut's icon and target package
    public static Bitmap ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getCushionIcon(ShortcutInfo shortcutInfo, Context context) {
        // The package passed to convertToCushionIcon comes from iconResource when it is non-null,
        // and otherwise from the intent's target package. The built bitmap is not written back to
        // cushionIcon, so each call with an empty cache builds a new one.
        return ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(shortcutInfo) != null ? ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(shortcutInfo) : Utilities.createIconBitmap(DDTUtils.convertToCushionIcon(context, ShortcutInfo.ajc$get$mIcon(shortcutInfo), shortcutInfo.iconResource != null ? shortcutInfo.iconResource.packageName : IntentUtils.getTargetPackage(ShortcutInfo.ajc$get$intent(shortcutInfo))), context);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$resetCushionIcon(ShortcutInfo shortcutInfo) {
        // After this, getCushionIcon rebuilds from the current icon instead of returning an older
        // bitmap.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(shortcutInfo, null);
    }

    public static int ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getDisabled(ShortcutInfo shortcutInfo) {
        // Returns the value held in isDisabled as is, without interpreting it.
        return ShortcutInfo.ajc$get$isDisabled(shortcutInfo);
    }

    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(ShortcutInfo shortcutInfo) {
        // Starts empty, so the first getCushionIcon call builds from the icon.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(shortcutInfo, null);
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$copyFrom(ShortcutInfo shortcutInfo, ShortcutInfo source) {
        // Copies position, span, rank, screen, container and owner fields one at a time; any field
        // not assigned here keeps its earlier value in the destination.
        shortcutInfo.id = source.id;
        shortcutInfo.cellX = source.cellX;
        shortcutInfo.cellY = source.cellY;
        shortcutInfo.spanX = source.spanX;
        shortcutInfo.spanY = source.spanY;
        shortcutInfo.minSpanX = source.minSpanX;
        shortcutInfo.minSpanY = source.minSpanY;
        shortcutInfo.rank = source.rank;
        shortcutInfo.screenId = source.screenId;
        shortcutInfo.itemType = source.itemType;
        shortcutInfo.container = source.container;
        shortcutInfo.user = source.user;
        shortcutInfo.contentDescription = source.contentDescription;
        // The title goes through Utilities.trim rather than being copied unchanged.
        shortcutInfo.title = Utilities.trim(source.title);
        // A new Intent is built from the source's, so later changes to one intent do not alter the
        // other.
        ShortcutInfo.ajc$set$intent(shortcutInfo, new Intent(ShortcutInfo.ajc$get$intent(source)));
        // When the source has no iconResource, the destination keeps whatever iconResource it
        // already had; it is not cleared.
        if (source.iconResource != null) {
            // A fresh ShortcutIconResource keeps the two shortcuts from sharing one mutable
            // resource object.
            shortcutInfo.iconResource = new Intent.ShortcutIconResource();
            shortcutInfo.iconResource.packageName = source.iconResource.packageName;
            shortcutInfo.iconResource.resourceName = source.iconResource.resourceName;
        }
        // The icon bitmap itself is shared by reference, not duplicated.
        ShortcutInfo.ajc$set$mIcon(shortcutInfo, ShortcutInfo.ajc$get$mIcon(source));
        shortcutInfo.customIcon = source.customIcon;
        shortcutInfo.flags = source.flags;
        shortcutInfo.firstInstallTime = source.firstInstallTime;
        shortcutInfo.user = source.user;
        ShortcutInfo.ajc$set$status(shortcutInfo, ShortcutInfo.ajc$get$status(source));
        // The cached cushion bitmap is shared the same way, so the copy returns it from
        // getCushionIcon without rebuilding.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(shortcutInfo, ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(source));
    }
}
