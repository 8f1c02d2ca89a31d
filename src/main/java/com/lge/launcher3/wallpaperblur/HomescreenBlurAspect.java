/*
 * Ties the HomescreenBlurManager, obtained from getInstance with the current Launcher, to launcher
 * lifecycle and UI events so the home screen's blurred background follows them. The manager
 * receives the launcher after its views are set up and is destroyed after onDestroy, and each
 * workspace resume refreshes the background contents. A workspace state transition either attaches
 * a listener to the state animator or, when there is no animator, clears the background for a move
 * to NORMAL. Opening or closing a folder shows or hides the drag-layer background over the
 * folder's expand duration.
 */
package com.lge.launcher3.wallpaperblur;

import android.animation.Animator;
import android.view.View;

import com.android.launcher3.Folder;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;
import com.android.launcher3.WorkspaceStateTransitionAnimation;
import com.lge.launcher3.folder.FolderAspect;

import java.util.HashMap;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class HomescreenBlurAspect {
    public static HomescreenBlurAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HomescreenBlurAspect();
    }

    public static HomescreenBlurAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_wallpaperblur_HomescreenBlurAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Runs after setupViews, so the manager is handed a launcher whose views already exist.
     */
    @After("execution(protected void Launcher.setupViews())")
    public void afterSetupViews(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);
        manager.setLauncher(launcher);
    }

    @After("execution(public void Launcher.onDestroy())")
    public void afterOnDestroy(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);
        manager.destroy();
    }

    @After("execution(protected void Workspace.onResume())")
    public void afterOnResume(JoinPoint joinPoint) {
        Workspace workspace = (Workspace) joinPoint.getThis();
        // The workspace's launcher is read from its mLauncher field through the ajc$get$mLauncher
        // accessor, since this advice only has the Workspace instance.
        Launcher launcher = Workspace.ajc$get$mLauncher(workspace);
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);
        manager.updateBackgroundViewContents();
    }

    /**
     * Runs after getAnimationToState has built its animator, so the listener lands on the animator
     * that the transition will play.
     */
    @After("(execution(public AnimatorSet WorkspaceStateTransitionAnimation.getAnimationToState(Workspace.State, Workspace.State, int, boolean, boolean, HashMap<(View, Integer)>)) && "
            + "args(fromState, toState, toPage, animated, hasOverlaySearchBar, layerViews))")
    public void afterGetAnimationToState(final Workspace.State fromState, final Workspace.State toState, int toPage,
            boolean animated, boolean hasOverlaySearchBar, HashMap<View, Integer> layerViews,
            JoinPoint joinPoint) {
        WorkspaceStateTransitionAnimation wsta =
                (WorkspaceStateTransitionAnimation) joinPoint.getThis();
        Launcher launcher = WorkspaceStateTransitionAnimation.ajc$get$mLauncher(wsta);
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);

        // Without a state animator there is no animation to follow, so only a move to NORMAL
        // clears the background, and every other target state keeps it.
        if (WorkspaceStateTransitionAnimation.ajc$get$mStateAnimator(wsta) != null) {
            Animator.AnimatorListener al = manager.getWorkspaceStateAnimationListener(fromState,
                    toState, WorkspaceStateTransitionAnimation.ajc$get$mOverlayTransitionTime(wsta));
            // The listener is given both states and the overlay transition time, so the blur can
            // change over the same span as the workspace animation.
            WorkspaceStateTransitionAnimation.ajc$get$mStateAnimator(wsta).addListener(al);
        } else {
            if (toState == Workspace.State.NORMAL) {
                manager.clearBackground();
            }
        }
    }

    @After("(execution(public void Launcher.openFolder(FolderIcon)) && "
            + "args(folderIcon))")
    public void afterOpenFolder(FolderIcon folderIcon, JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);
        Folder folder = folderIcon.getFolder();
        // Passes the folder's expand duration so the background appears over the same time the
        // folder takes to expand.
        manager.showBackground(HomescreenBlurManager.BackgroundType.TOP_DRAGLAYER,
                FolderAspect.ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$getExpandDuration(folder));
    }

    @After("(execution(public void Launcher.closeFolder(Folder, ..)) && "
            + "args(folder, ..))")
    public void afterCloseFolder(Folder folder, JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        HomescreenBlurManager manager = HomescreenBlurManager.getInstance(launcher);
        // Closing uses the same expand duration as opening, so hiding and showing take equal time.
        manager.hideBackground(HomescreenBlurManager.BackgroundType.TOP_DRAGLAYER,
                FolderAspect.ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$getExpandDuration(folder));
    }
}
