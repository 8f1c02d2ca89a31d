// Stand-in for the host launcher's app filter: which installed apps the home screen shows.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;

public class AppFilter {
    private final String mOwnPackage;

    public AppFilter(Context context) {
        mOwnPackage = context.getPackageName();
    }

    /** Every app but the home screen itself. */
    public boolean shouldShowApp(ComponentName app) {
        return !mOwnPackage.equals(app.getPackageName());
    }
}
