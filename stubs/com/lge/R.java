// Stand-in for LG's framework resources (com.lge.R): each id is the platform resource of that name,
// 0 where the platform has none.
package com.lge;

import android.content.res.Resources;

public final class R {

    private static int id(String name, String type) {
        return Resources.getSystem().getIdentifier(name, type, "android");
    }

    public static final class string {
        /** The package of the theme that the framework applied (a DD theme). */
        public static final int applied_theme_package_name = id("applied_theme_package_name", "string");
    }

    public static final class drawable {
        public static final int ic_ab_back_material = id("ic_ab_back_material", "drawable");
    }
}
