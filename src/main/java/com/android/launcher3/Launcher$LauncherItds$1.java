// Posted by Launcher.addWidgetInNewPage (LauncherItds) a second after the widget is added: shows
// the new last page.
package com.android.launcher3;

public class Launcher$LauncherItds$1 implements Runnable {
    private final Launcher mLauncher;

    public Launcher$LauncherItds$1(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void run() {
        Workspace workspace = mLauncher.getWorkspace();
        // The page count is read when this runs, after the delay, so the page just added is
        // included. With 5 pages it snaps to index 4.
        workspace.snapToPage(workspace.getPageCount() - 1);
    }
}
