/*
 * Tests a package against operator lists in resources.
 */
package com.lge.launcher3.util;

import android.content.Context;

import com.lge.launcher3.R;

import java.util.Arrays;

/** The operator's lists of apps that ask before they start without mobile data or data roaming. */
public class VdfDataPopupListMatcher {

    public static boolean isDataConnectionPopupRequired(Context context, String packageName) {
        // The array is read again on each call. Matching is exact, so a null or misspelt name
        // gives false.
        return Arrays.asList(context.getResources().getStringArray(R.array.vdf_data_popup_packages))
                .contains(packageName);
    }

    public static boolean isRoamingDataPopupRequired(Context context, String packageName) {
        return Arrays.asList(context.getResources().getStringArray(R.array.vdf_roaming_data_popup_packages))
                .contains(packageName);
    }
}
