/*
 * Looks up the launcher's own drawables by resource name through a process-wide instance.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** The launcher's own resources looked up by name. */
public class LGHomeResources {
    private static LGHomeResources sInstance;
    private final Context mContext;

    public static synchronized LGHomeResources getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context, so the instance keeps no activity alive. The first
            // caller's context fixes it for good.
            sInstance = new LGHomeResources(context.getApplicationContext());
        }
        return sInstance;
    }

    private LGHomeResources(Context context) {
        mContext = context;
    }

    /** The drawable of that name, or null when the launcher has none. */
    public Drawable getDrawable(String name) {
        Resources res = mContext.getResources();
        // Searches only this app's package. getIdentifier returns 0 for an unknown name, which
        // becomes null below.
        int id = res.getIdentifier(name, "drawable", mContext.getPackageName());
        return id == 0 ? null : res.getDrawable(id, null);
    }
}
