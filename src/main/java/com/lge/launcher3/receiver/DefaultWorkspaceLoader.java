/*
 * Looks up a default-workspace layout from two parallel resource arrays: a list of codes, and the
 * layouts at the same positions. It tries the build's customer code first and then the operator
 * feature code, and the first match wins.
 */
package com.lge.launcher3.receiver;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.SystemProperties;

import com.lge.launcher3.R;
import com.lge.launcher3.config.LGFeatureConfig;

/**
 * Finds the default workspace that the CA list (R.array.default_workspace_ca_codes, with the
 * layouts beside it in R.array.default_workspace_ca_layouts) gives the device's customer or
 * operator.
 */
public class DefaultWorkspaceLoader {

    /**
     * System property that holds the customer code.
     */
    public static final String PROPERTY_CUSTOMER = "ro.build.target_customer";

    /** The layout's R.xml id, the customer's before the operator's; 0 when neither is listed. */
    public static int getIDFromCAList(Context context) {
        Resources res = context.getResources();
        String[] codes = res.getStringArray(R.array.default_workspace_ca_codes);
        // Index i here belongs to codes[i], so the two arrays must be kept in the same order and
        // length.
        TypedArray layouts = res.obtainTypedArray(R.array.default_workspace_ca_layouts);
        try {
            // The customer code is tried against the whole list before the operator code, so a
            // listed customer wins even when the operator appears earlier in the list.
            for (String code : new String[] { SystemProperties.get(PROPERTY_CUSTOMER), LGFeatureConfig.FEATURE_OPERATOR }) {
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i].equals(code)) {
                        // A listed code whose entry is not a resource gives 0, the same result as
                        // no match.
                        return layouts.getResourceId(i, 0);
                    }
                }
            }
            return 0;
        } finally {
            // Also runs on the early return, so the TypedArray is always recycled and must not be
            // used after this.
            layouts.recycle();
        }
    }
}
