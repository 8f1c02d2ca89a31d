// Stand-in for the host launcher's root view: it holds the workspace, the hotseat and open folders.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

public class DragLayer extends InsettableFrameLayout {

    public Launcher mLauncher;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }
}
