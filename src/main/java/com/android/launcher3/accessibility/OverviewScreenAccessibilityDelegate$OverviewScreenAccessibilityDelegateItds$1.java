// Posted by OverviewScreenAccessibilityDelegateItds after a page took accessibility focus: once it
// runs, the next focus action is taken again.
package com.android.launcher3.accessibility;

public class OverviewScreenAccessibilityDelegate$OverviewScreenAccessibilityDelegateItds$1 implements Runnable {
    private final OverviewScreenAccessibilityDelegate mDelegate;

    public OverviewScreenAccessibilityDelegate$OverviewScreenAccessibilityDelegateItds$1(OverviewScreenAccessibilityDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void run() {
        // Clears the delegate's flag, so that focus moves after this point are handled as new
        // accessibility actions again.
        mDelegate.isAccessibilityAction = false;
    }
}
