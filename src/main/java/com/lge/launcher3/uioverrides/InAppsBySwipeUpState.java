/*
 * Places the workspace for a launcher state that extends InAppsState, reusing the overview state's
 * scale and translation but changing the scale according to the system navigation mode.
 */
package com.lge.launcher3.uioverrides;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherState;
import com.android.quickstep.SysUINavigationMode;

public class InAppsBySwipeUpState extends InAppsState {

    private static final String TAG = "InAppsBySwipeUpState";

    public InAppsBySwipeUpState(int id) {
        super(id);
    }

    @Override
    public LauncherState.ScaleAndTranslation getWorkspaceScaleAndTranslation(Launcher launcher) {
        // Translation comes unchanged from OVERVIEW, and only the scale is rewritten below; for
        // example, an overview scale of 0.7 becomes 0.85 under gesture navigation.
        LauncherState.ScaleAndTranslation sat = LauncherState.OVERVIEW.getWorkspaceScaleAndTranslation(launcher);
        if (SysUINavigationMode.getMode(launcher) == SysUINavigationMode.Mode.NO_BUTTON) {
            // Gesture navigation: scale halfway between the overview scale and full size
            sat.scale = (sat.scale+1f)/2f;
        } else {
            // With button navigation, the workspace stays at full size while still taking the
            // overview translation.
            sat.scale = 1f;
        }
        return sat;
    }

    @Override
    public float getVerticalProgress(Launcher launcher) {
        // Vertical progress is zero whatever the launcher.
        return 0.0f;
    }
}
