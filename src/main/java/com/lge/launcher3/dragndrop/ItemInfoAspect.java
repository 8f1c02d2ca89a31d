/*
 * Saves launcher item fields into a Bundle and restores them from one. The ItemInfo pair handles
 * itemType and title. The AppInfo and ShortcutInfo pairs first run the ItemInfo step, then handle
 * the launch intent and, for shortcuts, the icon bitmap and icon resource names. Writer and reader
 * use the same string keys, so renaming a key on one side stops the other side from restoring it.
 * The dispatch methods call onAddToClipData or onAddFromClipData on the object itself, so the
 * method of the item's runtime type runs.
 */
package com.lge.launcher3.dragndrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ShortcutInfo;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class ItemInfoAspect {

	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddToClipData(ItemInfo item, Bundle bundle) {
		bundle.putInt("itemType", item.itemType);
		bundle.putCharSequence("title", item.title);
	}
	
	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddFromClipData(ItemInfo item, Bundle bundle) {
		// Each read falls back to the item's current value, so a bundle missing a key leaves that
		// field unchanged instead of resetting it to 0 or null.
		item.itemType = bundle.getInt("itemType", item.itemType);
		item.title = bundle.getCharSequence("title", item.title);
	}
	
	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddToClipData(AppInfo app, Bundle bundle) {
		ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddToClipData(app, bundle);
		bundle.putParcelable("intent", app.intent);
	}
	
	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddFromClipData(AppInfo app, Bundle bundle) {
		ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddFromClipData(app, bundle);
		// Unlike the base fields, intent has no fallback, so a bundle without "intent" sets
		// app.intent to null.
		app.intent = (Intent) bundle.getParcelable("intent");
	}

	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddToClipData(ShortcutInfo shortcut, Bundle bundle) {
		ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddToClipData(shortcut, bundle);
		bundle.putParcelable("intent", ShortcutInfo.ajc$get$intent(shortcut));
		bundle.putParcelable("icon", ShortcutInfo.ajc$get$mIcon(shortcut));
		// The intent and icon are always written, even when null. The resource names are written
		// only when iconResource is set, so their absence marks a shortcut without one.
		if (shortcut.iconResource != null) {
			bundle.putString("iconPackage", shortcut.iconResource.packageName);
			bundle.putString("iconResource", shortcut.iconResource.resourceName);
		}
	}
	
	public static void ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddFromClipData(ShortcutInfo shortcut, Bundle bundle) {
		ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddFromClipData(shortcut, bundle);
		// Intent and icon are overwritten without fallback, so missing keys clear them.
		// iconResource is rebuilt only when "iconPackage" is present and otherwise keeps its old
		// value. If "iconResource" is missing, resourceName ends up null while packageName is set.
		ShortcutInfo.ajc$set$intent(shortcut, (Intent) bundle.getParcelable("intent"));
		ShortcutInfo.ajc$set$mIcon(shortcut, (Bitmap) bundle.getParcelable("icon"));
		String iconPackage = bundle.getString("iconPackage");
		if (iconPackage != null) {
			shortcut.iconResource = new Intent.ShortcutIconResource();
			shortcut.iconResource.packageName = iconPackage;
			shortcut.iconResource.resourceName = bundle.getString("iconResource");
		}
	}

	/**
	 * Calling through the instance means an AppInfo or ShortcutInfo held as an ItemInfo still
	 * reaches the method of its own type.
	 */
	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddFromClipData(AppInfo app, Bundle bundle) {
		app.onAddFromClipData(bundle);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddToClipData(AppInfo app, Bundle bundle) {
		app.onAddToClipData(bundle);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddFromClipData(ItemInfo item, Bundle bundle) {
		item.onAddFromClipData(bundle);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ItemInfo$onAddToClipData(ItemInfo item, Bundle bundle) {
		item.onAddToClipData(bundle);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddFromClipData(ShortcutInfo shortcut, Bundle bundle) {
		shortcut.onAddFromClipData(bundle);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddToClipData(ShortcutInfo shortcut, Bundle bundle) {
		shortcut.onAddToClipData(bundle);
	}
	
	/**
	 * Throws NoAspectBoundException with the stored cause when the static initializer failed to
	 * create the instance; hasAspect lets callers test for that first.
	 */
	public static ItemInfoAspect aspectOf() {
        if (ItemInfoAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_dragndrop_ItemInfoAspect", ItemInfoAspect.ajc$initFailureCause);
        }
        return ItemInfoAspect.ajc$perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        return ItemInfoAspect.ajc$perSingletonInstance != null;
    }

    public static ItemInfoAspect ajc$perSingletonInstance;
    
    static {
        // A Throwable from createInstance is kept in ajc$initFailureCause rather than thrown, so
        // loading the class never fails because of it.
        try {
            createInstance();
        }
        catch (Throwable exc) {
            ItemInfoAspect.ajc$initFailureCause = exc;
        }
    }
    
    private static void createInstance() {
        ItemInfoAspect.ajc$perSingletonInstance = new ItemInfoAspect();
    }
    private static Throwable ajc$initFailureCause;
}
