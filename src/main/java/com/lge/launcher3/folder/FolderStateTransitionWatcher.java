package com.lge.launcher3.folder;

/** Whether a folder's open or close animation is running; one for the process. */
public class FolderStateTransitionWatcher {
    private static FolderStateTransitionWatcher sInstance;
    private int mRunning;

    public static synchronized FolderStateTransitionWatcher getInstance() {
        if (sInstance == null) {
            sInstance = new FolderStateTransitionWatcher();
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

    /** Forgets the transitions of the launcher that goes. */
    public void destroy() {
        mRunning = 0;
    }
}
