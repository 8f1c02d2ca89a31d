/*
 * Reads the feature flags from string resources once, in init, into the Config constants and into
 * LGFeatureConfig. Every flag stays false, and the default theme list stays empty, until init
 * runs. The flags are process-wide, and calling init again overwrites them.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemProperties;

import com.lge.launcher3.R;
import com.lge.launcher3.config.LGFeatureConfig;

import java.util.Arrays;

/**
 * The launcher's feature flags. Each flag is a string resource named after it: "true", "false",
 * or the operator codes that the feature belongs to (comma separated), matched against the
 * operator code that the device carries, or the build types (e.g. "eng") that it is on in.
 */
public class LGHomeFeature {

    public static final String PROPERTY_OPERATOR = "ro.build.target_operator";

    public enum Config {
        FEATURE_ADD_NEW_ITEMS_ON_LAST_PAGE(R.string.FEATURE_ADD_NEW_ITEMS_ON_LAST_PAGE),
        FEATURE_SUPPORT_DIRECTV_MODE(R.string.FEATURE_SUPPORT_DIRECTV_MODE),
        FEATURE_SUPPORT_GOOGLE_HOTWORD(R.string.FEATURE_SUPPORT_GOOGLE_HOTWORD),
        FEATURE_USE_ALLAPPSLESS(R.string.FEATURE_USE_ALLAPPSLESS),
        FEATURE_USE_DATA_CONNECTION_DIALOG_VDF(R.string.FEATURE_USE_DATA_CONNECTION_DIALOG_VDF),
        FEATURE_USE_KNOCK_OFF(R.string.FEATURE_USE_KNOCK_OFF),
        FEATURE_USE_PHOTOICON_LAYOUT(R.string.FEATURE_USE_PHOTOICON_LAYOUT),
        FEATURE_USE_QMEMOPLUS_PANEL(R.string.FEATURE_USE_QMEMOPLUS_PANEL),
        FEATURE_USE_UNINSTALL_MODE(R.string.FEATURE_USE_UNINSTALL_MODE),
        FEATURE_USE_WALLPAPER_IN_OPTIMUS_THEME_RESOURCE_FILE(R.string.FEATURE_USE_WALLPAPER_IN_OPTIMUS_THEME_RESOURCE_FILE);

        private final int mResId;
        /**
         * False until init sets it from the flag's resource.
         */
        private boolean mValue;

        Config(int resId) {
            mResId = resId;
        }

        public boolean getValue() {
            return mValue;
        }
    }

    private static String[] sDefaultTheme = new String[0];

    public static String[] getFEATURE_DEFAULT_THEME() {
        return sDefaultTheme;
    }

    public static void init(Context context) {
        Resources res = context.getResources();
        // Set first because isOn compares each flag against it. A device without the property
        // counts as operator "OPEN".
        LGFeatureConfig.FEATURE_OPERATOR = SystemProperties.get(PROPERTY_OPERATOR, "OPEN");
        for (Config config : Config.values()) {
            // Example: a value of "VDF,TMO" turns the flag on when the operator is "VDF", and a
            // value of "eng" turns it on for every operator on an eng build.
            config.mValue = isOn(res.getString(config.mResId));
        }
        LGFeatureConfig.FEATURE_ENABLE_LGLOG = isOn(res.getString(R.string.FEATURE_ENABLE_LGLOG));
        // The loader's debug log is on where the LG log is: on a debug build.
        LGFeatureConfig.sDebugLauncherModel = LGFeatureConfig.FEATURE_ENABLE_LGLOG;
        // Replaces the empty array that getFEATURE_DEFAULT_THEME returns before init.
        sDefaultTheme = res.getStringArray(R.array.FEATURE_DEFAULT_THEME);
    }

    /**
     * The entries between commas are compared exactly as written, spaces included. Any value other
     * than "true", or other than an entry naming the operator or the build type, reads as off.
     */
    private static boolean isOn(String value) {
        return "true".equals(value)
                || Arrays.asList(value.split(",")).contains(LGFeatureConfig.FEATURE_OPERATOR)
                || Arrays.asList(value.split(",")).contains(Build.TYPE);
    }
}
