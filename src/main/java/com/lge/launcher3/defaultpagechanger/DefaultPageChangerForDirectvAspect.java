/*
 * Recomputes the Workspace default page through changeDefaultPageForDirectv(false) after several
 * events. These are views removed from a CellLayout, custom content pages created or removed,
 * reordering ending, app widgets dropped on the workspace, and Launcher finishing adding a widget.
 * All four advices are After advice, which runs on both normal and exceptional return. Being
 * privileged lets advice read members such as Workspace.mDragInfo whatever their access.
 */
package com.lge.launcher3.defaultpagechanger;

import android.appwidget.AppWidgetHostView;
import android.view.ViewParent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;
import com.lge.launcher3.nativeitds.WorkspaceItds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class DefaultPageChangerForDirectvAspect {
    public static DefaultPageChangerForDirectvAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DefaultPageChangerForDirectvAspect();
    }

    public static DefaultPageChangerForDirectvAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches each CellLayout method whose name starts with removeView or removeAll, so every
     * removal variant triggers a recompute.
     */
    @After("(execution(* CellLayout.removeView*(..)) || execution(* CellLayout.removeAll*(..)))")
    public void ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$1$c2bb5bcf(
            final JoinPoint thisJoinPoint) {
        CellLayout cellLayout = (CellLayout) thisJoinPoint.getTarget();
        ViewParent workspace = cellLayout.getParent();
        // Only a CellLayout whose parent is a Workspace triggers a recompute; a detached page or
        // one held elsewhere is skipped.
        if (workspace instanceof Workspace) {
            ((Workspace) workspace).changeDefaultPageForDirectv(false);
        }
    }

    @After("(execution(public void Workspace.createCustomContentContainer(..)) || (execution(public void Workspace.removeCustomContentPage(..)) || execution(public void Workspace.onEndReordering(..))))")
    public void ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$2$267eecb1(
            final JoinPoint thisJoinPoint) {
        // getThis is the Workspace that ran the matched method, so no parent lookup is needed
        // here.
        Workspace workspace = (Workspace) thisJoinPoint.getThis();
        workspace.changeDefaultPageForDirectv(false);
    }

    @After("execution(public void Workspace.onDrop(..))")
    public void ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$3$8845a2dc(
            final JoinPoint thisJoinPoint) {
        Workspace workspace = (Workspace) thisJoinPoint.getThis();
        // Only drops whose dragged cell is an app widget view count; a null mDragInfo, or any
        // other dragged view, leaves the default page alone.
        if (workspace.mDragInfo != null && workspace.mDragInfo.cell instanceof AppWidgetHostView) {
            workspace.changeDefaultPageForDirectv(false);
        }
    }

    @After("execution(public void Launcher.completeAddAppWidget(..))")
    public void ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$4$398993e2(
            final JoinPoint thisJoinPoint) {
        Launcher launcher = (Launcher) thisJoinPoint.getThis();
        Workspace workspace = launcher.getWorkspace();
        // The workspace may be null here, and the recompute is then skipped.
        if (workspace != null) {
            workspace.changeDefaultPageForDirectv(false);
        }
    }
}
