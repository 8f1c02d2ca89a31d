/*
 * Process-wide static flags that other classes read directly. They keep these starting values
 * (operator "OPEN", logging and model debugging off) until something assigns them.
 */
package com.lge.launcher3.config;

/**
 * Build and debug settings. LGHomeFeature.init fills them from the launcher's resources and the
 * operator code that the device carries.
 */
public class LGFeatureConfig {

    /** Operator code of the device, e.g. "SPR"; "OPEN" when the device names none. */
    public static String FEATURE_OPERATOR = "OPEN";

    public static boolean FEATURE_ENABLE_LGLOG = false;

    public static boolean sDebugLauncherModel = false;
}
