/*
 * Holds one shared ItemInfoAspect instance and sends ItemInfo.onResizeItemInDatabase calls to the
 * item. The dispatch method forwards each call to the ItemInfo it is given. The empty static body
 * takes that ItemInfo as its first parameter and ignores the ContentValues. The static initializer
 * runs before aspectOf can hand out the instance.
 */
package com.lge.launcher3.nativejoin;

import android.content.ContentValues;

import com.android.launcher3.ItemInfo;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ItemInfoAspect {
    public static ItemInfoAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // Any failure while building the singleton is caught here, so loading the class still
        // succeeds. The cause is kept for aspectOf to report.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ItemInfoAspect();
    }

    /**
     * Returns the singleton. If construction failed and the field stayed null, it throws
     * NoAspectBoundException carrying the saved cause.
     */
    public static ItemInfoAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_ItemInfoAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // Default body of the onResizeItemInDatabase method introduced into ItemInfo
    public static void ajc$interMethod$com_lge_launcher3_nativejoin_ItemInfoAspect$com_android_launcher3_ItemInfo$onResizeItemInDatabase(ItemInfo itemInfo,
            ContentValues values) {
    }

    /**
     * The call goes through the item itself, so an ItemInfo subclass that overrides
     * onResizeItemInDatabase runs its own version through normal virtual dispatch.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativejoin_ItemInfoAspect$com_android_launcher3_ItemInfo$onResizeItemInDatabase(ItemInfo itemInfo,
            ContentValues values) {
        itemInfo.onResizeItemInDatabase(values);
    }
}
