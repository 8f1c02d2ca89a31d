/*
 * Carries a shortcut's icon-change state between the launcher and the icon picker: the original
 * and chosen bitmaps, icon id, photo flag, span, preview, and database id and type. One
 * constructor reads it from a ShortcutInfo, the copy constructor duplicates another instance, and
 * convertToShortcutInfo writes the chosen icon back.
 */
package com.lge.launcher3.iconchange;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;

public class IconChangeInfo {
    public Bitmap originalIcon = null;
    public boolean isDockIcon = false;
    public boolean isPhotoIcon = false;
    public String iconId = "";
    public int spanX = 1;
    public int spanY = 1;

    public Bitmap icon = null;
    public Bitmap previewIcon = null;
    public int mItemType = 0;
    public long mId = 0;
    public int adaptiveTextColor = -1;

    public IconChangeInfo() {
    }

    public IconChangeInfo(Context context, ShortcutInfo info, IconChangeDbHelper helper) {
        originalIcon = info.getIcon();
        isDockIcon = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT;
        iconId = info.getIconId();
        isPhotoIcon = info.hasPhotoIcon();
        spanX = info.spanX;
        spanY = info.spanY;
        // A non-null icon id means the shortcut already has a customized icon, so that becomes the
        // current icon; otherwise the original is used.
        icon = (iconId != null) ?
                info.getUserCustomizedIcon() :
                info.getIcon();
        // Photo icons preview as the database thumbnail stored for the icon id; all other icons
        // preview as the original.
        previewIcon = isPhotoIcon ?
                helper.getThumbailFromDatabase(context, info.getIconId()) :
                info.getIcon();
        mId = info.id;
        mItemType = info.itemType;
    }

    /**
     * Shallow copy, so bitmaps are shared; a null argument leaves every field at its default.
     */
    public IconChangeInfo(IconChangeInfo iconChangeInfo) {
        if (iconChangeInfo != null) {
            originalIcon = iconChangeInfo.originalIcon;
            isDockIcon = iconChangeInfo.isDockIcon;
            isPhotoIcon = iconChangeInfo.isPhotoIcon;
            iconId = iconChangeInfo.iconId;
            spanX = iconChangeInfo.spanX;
            spanY = iconChangeInfo.spanY;
            icon = iconChangeInfo.icon;
            previewIcon = iconChangeInfo.previewIcon;
            mItemType = iconChangeInfo.mItemType;
            mId = iconChangeInfo.mId;
            adaptiveTextColor = iconChangeInfo.adaptiveTextColor;
        }
    }

    /**
     * Writes only the icon and icon id, leaving position and span alone, and returns the same
     * object it changed.
     */
    public ShortcutInfo convertToShortcutInfo(ShortcutInfo shortcutInfo) {
        shortcutInfo.setUserCustomizedIcon(icon);
        shortcutInfo.setIconId(iconId);
        return shortcutInfo;
    }
}
