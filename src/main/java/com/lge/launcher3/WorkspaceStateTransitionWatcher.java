package com.lge.launcher3;

import android.content.Context;

/** Whether a workspace state-change animation is running. */
public class WorkspaceStateTransitionWatcher {
    private static WorkspaceStateTransitionWatcher sInstance;
    private int mRunning;

    public static synchronized WorkspaceStateTransitionWatcher getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WorkspaceStateTransitionWatcher();
        }
        return sInstance;
    }

    public void onTransitionStart() {
        mRunning++;
    }

    public void onTransitionEnd() {
        mRunning = Math.max(0, mRunning - 1);
    }

    public boolean isStateTransitioning() {
        return mRunning > 0;
    }
}
