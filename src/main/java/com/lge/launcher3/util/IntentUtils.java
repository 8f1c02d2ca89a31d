/*
 * Finds the package an intent is addressed to.
 */
package com.lge.launcher3.util;

import android.content.Intent;

public class IntentUtils {

    /** The package that the intent is sent to: its explicit package, else its component's; null if neither. */
    public static String getTargetPackage(Intent intent) {
        if (intent == null) {
            return null;
        }
        // An explicit package wins over the component's package. PackageUtils.getPackageName uses
        // the opposite order.
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        return intent.getComponent() == null ? null : intent.getComponent().getPackageName();
    }
}
