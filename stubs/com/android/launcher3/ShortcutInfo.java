// Stand-in for the host launcher's shortcut item: an app or shortcut intent with its icon.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lge.launcher3.nativeitds.ShortcutInfoItds;

public class ShortcutInfo extends ItemInfo {

    public static final int DEFAULT = 0;
    /** The app is not a system app and the device runs in safe mode. */
    public static final int FLAG_DISABLED_SAFEMODE = 1;

    Intent intent;
    public Intent.ShortcutIconResource iconResource;
    public boolean customIcon;
    Bitmap mIcon;
    /** The icon chosen in the icon change, when there is one. */
    String iconId;
    /** The icon that the icon change put in place of the app's own. */
    Bitmap userCustomizedIcon;
    int status;
    int isDisabled = DEFAULT;
    public int flags;
    public long firstInstallTime;
    Bitmap cushionIcon;

    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
        ShortcutInfoItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$cushionIcon(this);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String id) {
        iconId = id;
    }

    /** Only a stored photo icon has an id: the original icon that the icon change gives back has none. */
    public boolean hasPhotoIcon() {
        return iconId != null;
    }

    public Bitmap getUserCustomizedIcon() {
        return userCustomizedIcon;
    }

    public void setUserCustomizedIcon(Bitmap icon) {
        userCustomizedIcon = icon;
    }

    /** The app's own icon, as last loaded. */
    public Bitmap getIcon() {
        return mIcon;
    }

    public void setIcon(Bitmap b) {
        mIcon = b;
    }

    public Bitmap getIcon(IconCache iconCache) {
        if (mIcon == null) {
            updateIcon(iconCache);
        }
        return mIcon;
    }

    public void updateIcon(IconCache iconCache) {
        iconCache.getTitleAndIcon(this, intent, user);
    }

    public Bitmap getCushionIcon(Context context) {
        return ShortcutInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getCushionIcon(this, context);
    }

    public void resetCushionIcon() {
        ShortcutInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$resetCushionIcon(this);
    }

    public int getDisabled() {
        return ShortcutInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$getDisabled(this);
    }

    public void copyFrom(ShortcutInfo info) {
        ShortcutInfoItds.ajc$interMethod$com_lge_launcher3_nativeitds_ShortcutInfoItds$com_android_launcher3_ShortcutInfo$copyFrom(this, info);
    }

    public static Intent ajc$get$intent(ShortcutInfo info) {
        return info.intent;
    }

    public static void ajc$set$intent(ShortcutInfo info, Intent intent) {
        info.intent = intent;
    }

    public static Bitmap ajc$get$mIcon(ShortcutInfo info) {
        return info.mIcon;
    }

    public static void ajc$set$mIcon(ShortcutInfo info, Bitmap icon) {
        info.mIcon = icon;
    }

    public static int ajc$get$status(ShortcutInfo info) {
        return info.status;
    }

    public static void ajc$set$status(ShortcutInfo info, int status) {
        info.status = status;
    }

    public static int ajc$get$isDisabled(ShortcutInfo info) {
        return info.isDisabled;
    }

    public static Bitmap ajc$get$cushionIcon(ShortcutInfo info) {
        return info.cushionIcon;
    }

    public static void ajc$set$cushionIcon(ShortcutInfo info, Bitmap icon) {
        info.cushionIcon = icon;
    }

    // Members that dragndrop.ItemInfoAspect adds.
    @Override
    public void onAddToClipData(Bundle bundle) {
        com.lge.launcher3.dragndrop.ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddToClipData(this, bundle);
    }

    @Override
    public void onAddFromClipData(Bundle bundle) {
        com.lge.launcher3.dragndrop.ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_ShortcutInfo$onAddFromClipData(this, bundle);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.TITLE, title == null ? null : title.toString());
        // The real method stores a promised intent's URI in place of this one when it has one, and
        // this stub has no promised intent.
        values.put(LauncherSettings.Favorites.INTENT, intent == null ? null : intent.toUri(0));
        onResizeItemInDatabase(values);
        // Unlike the real method, this stub never writes the icon bitmap, the icon type or the
        // restore status. It writes only the package and resource name, and only when iconResource
        // is set.
        if (iconResource != null) {
            values.put(LauncherSettings.Favorites.ICON_PACKAGE, iconResource.packageName);
            values.put(LauncherSettings.Favorites.ICON_RESOURCE, iconResource.resourceName);
        }
    }

    /** The icon change's choice goes with the item's place and span. */
    @Override
    public void onResizeItemInDatabase(ContentValues values) {
        values.put(LauncherSettings.Favorites.ICON_ID, iconId);
        values.put(LauncherSettings.Favorites.USER_CUSTOMIZED_ICON,
                userCustomizedIcon == null ? null : com.lge.launcher3.util.Utilities.flattenBitmap(userCustomizedIcon));
    }
}
