// Stand-in for the host launcher's description of a workspace state change: where it comes from and
// where it goes.
package com.android.launcher3;

public class TransitionStates {
    /**
     * Keeps three of the flags that Launcher3's TransitionStates derives from the two states.
     */
    final boolean oldStateIsOverview;
    final boolean stateIsNormal;
    final boolean stateIsOverview;

    public TransitionStates(Workspace.State fromState, Workspace.State toState) {
        oldStateIsOverview = fromState == Workspace.State.OVERVIEW;
        stateIsNormal = toState == Workspace.State.NORMAL;
        stateIsOverview = toState == Workspace.State.OVERVIEW;
    }

    public static boolean ajc$get$oldStateIsOverview(TransitionStates s) { return s.oldStateIsOverview; }
    public static boolean ajc$get$stateIsNormal(TransitionStates s) { return s.stateIsNormal; }
    public static boolean ajc$get$stateIsOverview(TransitionStates s) { return s.stateIsOverview; }
}
