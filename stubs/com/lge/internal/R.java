// Stand-in for LG's framework resources (com.lge.internal.R): its styles map onto framework themes.
package com.lge.internal;

public final class R {

    public static final class style {
        public static int Theme_LGE_White_DarkActionBar_Wallpaper_NoTitleBar = android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar;
        public static int Theme_LGE_White = android.R.style.Theme_DeviceDefault_Light_DarkActionBar;
    }
}
