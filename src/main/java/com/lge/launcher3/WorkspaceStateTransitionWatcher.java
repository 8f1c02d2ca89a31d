/*
 * Counts the workspace state-change animations currently running, with one counter per Context
 * held in a weak map. Starts and ends may nest, and transitioning means at least one start is
 * still unmatched.
 */
package com.lge.launcher3;

import android.content.Context;

import java.util.WeakHashMap;

/** Whether a state-change animation of the launcher's workspace is running; one per launcher. */
public class WorkspaceStateTransitionWatcher {
    /**
     * Weak keys let a Context's entry go once the Context is no longer strongly held.
     */
    private static final WeakHashMap<Context, WorkspaceStateTransitionWatcher> sInstances = new WeakHashMap<>();
    private int mRunning;

    public static synchronized WorkspaceStateTransitionWatcher getInstance(Context context) {
        WorkspaceStateTransitionWatcher watcher = sInstances.get(context);
        if (watcher == null) {
            watcher = new WorkspaceStateTransitionWatcher();
            sInstances.put(context, watcher);
        }
        return watcher;
    }

    public void onTransitionStart() {
        mRunning++;
    }

    public void onTransitionEnd() {
        // Clamped at zero, so an extra end cannot make later starts look finished. Two starts and
        // three ends leave 0, and one more start makes it transitioning.
        mRunning = Math.max(0, mRunning - 1);
    }

    public boolean isStateTransitioning() {
        return mRunning > 0;
    }
}
