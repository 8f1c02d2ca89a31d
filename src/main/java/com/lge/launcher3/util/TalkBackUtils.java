/*
 * Reads TalkBack's state from AccessibilityManager and sends it announcements.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** TalkBack state. */
public class TalkBackUtils {

    /** True while accessibility with touch exploration (TalkBack) is on. */
    public static boolean isEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility alone is not enough; touch exploration is what marks a screen reader such
        // as TalkBack.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    /**
     * Has TalkBack read the text out, while accessibility is on; with interrupt, what it is reading
     * now stops first.
     */
    public static void sendAccessibilityEvent(Context context, String text, boolean interrupt) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Unlike isEnabled, this needs only accessibility and not touch exploration.
        // sendAccessibilityEvent throws IllegalStateException when accessibility is off, so the
        // check comes first.
        if (am == null || !am.isEnabled()) {
            return;
        }
        if (interrupt) {
            am.interrupt();
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.setPackageName(context.getPackageName());
        // Names the context's class, which for an activity is the activity's class.
        event.setClassName(context.getClass().getName());
        event.getText().add(text);
        am.sendAccessibilityEvent(event);
    }
}
