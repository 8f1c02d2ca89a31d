// Stand-in for the host launcher's accessibility delegate: whether an accessible drag is running.
package com.android.launcher3.accessibility;

public class LauncherAccessibilityDelegate {
    private boolean mInAccessibleDrag;

    public void setInAccessibleDrag(boolean inDrag) {
        mInAccessibleDrag = inDrag;
    }

    public boolean isInAccessibleDrag() {
        return mInAccessibleDrag;
    }
}
