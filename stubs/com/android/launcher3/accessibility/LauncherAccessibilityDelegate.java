// Stand-in for the host launcher's accessibility delegate: whether an accessible drag is running.
package com.android.launcher3.accessibility;

public class LauncherAccessibilityDelegate {
    private boolean mInAccessibleDrag;

    public boolean isInAccessibleDrag() {
        // Always false in this stub, since nothing sets the field; Launcher3's delegate reports
        // true while an accessible drag runs.
        return mInAccessibleDrag;
    }
}
