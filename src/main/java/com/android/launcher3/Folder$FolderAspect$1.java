// The class that the AspectJ compiler makes of FolderAspect's runnable in
// Folder.exitSpringLoadedDragModeOnDrop: it leaves spring-loaded mode after a drop out of a folder
// the way the workspace does after its own drops.
package com.android.launcher3;

public class Folder$FolderAspect$1 implements Runnable {
    /**
     * The drop's source, target and item infos are captured when the runnable is made, so run uses
     * the state of the drop that posted it.
     */
    private final Folder mFolder;
    private final DragSource mSource;
    private final DropTarget mTarget;
    private final ItemInfo mDragInfo;
    private final ItemInfo mAppInfoDropTargetIcon;

    public Folder$FolderAspect$1(Folder folder, DragSource source, DropTarget target, ItemInfo dragInfo,
            ItemInfo appInfoDropTargetIcon) {
        mFolder = folder;
        mSource = source;
        mTarget = target;
        mDragInfo = dragInfo;
        mAppInfoDropTargetIcon = appInfoDropTargetIcon;
    }

    @Override
    public void run() {
        // The Folder's launcher is read through its static accessor, since the runnable is a
        // separate class.
        Launcher launcher = Folder.ajc$get$mLauncher(mFolder);
        // The final flag is true only when a drop target exists and is the launcher's all-apps
        // button. A null target or any other target gives false.
        launcher.getWorkspace().exitSpringLoadedDragModeOnDrop(mSource, mTarget, mDragInfo, mAppInfoDropTargetIcon,
                null, mTarget != null && mTarget == launcher.getAllAppsButton());
    }
}
