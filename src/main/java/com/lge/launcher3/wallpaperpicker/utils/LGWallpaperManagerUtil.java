/*
 * Lists the device's built-in wallpapers as items holding a package name and a drawable resource
 * id. Only the platform's default wallpaper is looked up, so the list has one item or none.
 */
package com.lge.launcher3.wallpaperpicker.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/** The built-in wallpapers of the device. */
public class LGWallpaperManagerUtil {

    public static class LGWallpaperItem {
        public String mPackageName;
        public int resImage;
        public Object bitmapDrawableRes;
    }

    public LGWallpaperManagerUtil(Context context) {
    }

    /** The platform's default wallpaper, as a resource of the "android" package. */
    public List<LGWallpaperItem> getList() {
        List<LGWallpaperItem> list = new ArrayList<>();
        // getIdentifier returns 0 when no such resource exists, and the list is then empty.
        int id = Resources.getSystem().getIdentifier("default_wallpaper", "drawable", "android");
        if (id != 0) {
            LGWallpaperItem item = new LGWallpaperItem();
            item.mPackageName = "android";
            item.resImage = id;
            list.add(item);
        }
        return list;
    }
}
