/*
 * Builds the ordered list of icons the picker offers: the shortcut's original icon first, then any
 * photo icons loaded through the helper. The setters return the builder for chaining and must run
 * before build. Without a helper, the list holds only the original icon.
 */
package com.lge.launcher3.iconchange;

import android.app.Activity;
import android.graphics.Bitmap;

import com.android.launcher3.FastBitmapDrawable;

import java.util.ArrayList;
import java.util.List;

public class IconChangeListBuilder {
    private Activity mActivity = null;
    private IconChangeDbHelper mHelper = null;
    private Bitmap mOriginalIcon;

    public IconChangeListBuilder(Activity activity) {
        mActivity = activity;
    }

    public IconChangeListBuilder setPhotoIconDBHelper(IconChangeDbHelper helper) {
        mHelper = helper;
        return this;
    }

    public IconChangeListBuilder setOriginalIcon(Bitmap icon) {
        mOriginalIcon = icon;
        return this;
    }

    public ArrayList<IconItemInfo> build() {
        ArrayList<IconItemInfo> list = new ArrayList<IconItemInfo>();
        // Add Original icon
        addOriginalIcon(list);
        // Add transparent icon
        addTransparentIcon(list);
        // Add photo icon
        addPhotoIcons(list);

        return list;
    }

    private void addOriginalIcon(ArrayList<IconItemInfo> list) {
        // The original icon is always the first entry, wrapped as a drawable with a 1x1 span.
        list.add(new IconItemInfo(null, IconItemInfo.IconSource.RESOURCE, new FastBitmapDrawable(mOriginalIcon), 1, 1, -1));
    }

    private void addTransparentIcon(ArrayList<IconItemInfo> list) {
    }

    private void addPhotoIcons(ArrayList<IconItemInfo> list) {
        if (mHelper == null) {
            return;
        }

        // A null result is treated as no photo icons.
        List<IconItemInfo> photoIcons = mHelper.load(mActivity);
        if (photoIcons != null) {
            list.addAll(photoIcons);
        }
    }
}
