package com.lge.launcher3.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** TalkBack state. */
public class TalkBackUtils {

    /** True while accessibility with touch exploration (TalkBack) is on. */
    public static boolean isEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }
}
