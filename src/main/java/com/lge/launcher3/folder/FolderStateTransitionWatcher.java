/*
 * Lazily creates one shared instance under the class lock. destroy does nothing and leaves that
 * instance in place, so later getInstance calls return it again.
 */
package com.lge.launcher3.folder;

/** The watcher of the folders' open and close animations; one for the process. */
public class FolderStateTransitionWatcher {
    private static FolderStateTransitionWatcher sInstance;

    public static synchronized FolderStateTransitionWatcher getInstance() {
        if (sInstance == null) {
            sInstance = new FolderStateTransitionWatcher();
        }
        return sInstance;
    }

    /** Called as the launcher goes; the watcher keeps nothing to forget. */
    public void destroy() {
    }
}
