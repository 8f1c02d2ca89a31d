// Stand-in for the host launcher's partner customization: a system app that ships a default layout.
package com.android.launcher3;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

public class Partner {
    public static final String ACTION_PARTNER_CUSTOMIZATION = "com.android.launcher3.action.PARTNER_CUSTOMIZATION";
    public static final String RES_DEFAULT_LAYOUT = "partner_default_layout";

    private final String mPackageName;
    private final Resources mResources;

    /** The system app that receives ACTION_PARTNER_CUSTOMIZATION; null when there is none. */
    public static Partner get(PackageManager pm) {
        // This stub queries the package manager on every call, while the real Partner.get caches
        // its first answer.
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(ACTION_PARTNER_CUSTOMIZATION), 0)) {
            if (info.activityInfo != null
                    && (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                String pkg = info.activityInfo.packageName;
                try {
                    return new Partner(pkg, pm.getResourcesForApplication(pkg));
                } catch (PackageManager.NameNotFoundException e) {
                    // Here a receiver whose resources are missing ends the search with null, while
                    // the real lookup moves on to the next receiver.
                    return null;
                }
            }
        }
        return null;
    }

    public Partner(String packageName, Resources res) {
        mPackageName = packageName;
        mResources = res;
    }

    public Resources getResources() {
        return mResources;
    }

    /** The partner's default layout, an R.xml id in its resources; 0 when it has none. */
    public int getDefaultLayoutId() {
        return mResources.getIdentifier(RES_DEFAULT_LAYOUT, "xml", mPackageName);
    }
}
