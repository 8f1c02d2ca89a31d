/*
 * Hooks launcher drawing and lifecycle events into ScreenEffectManager through after-advice. Once
 * Workspace.setup finishes, the manager obtained for the workspace's context receives the
 * workspace as its target view, along with the workspace's default scroll interpolator. When the
 * custom content container has been created, that screen is given the manager's slide effect.
 * Launcher.onResume refreshes the selected effect type, and Launcher.onDestroy tears the manager
 * down. After each ShortcutAndWidgetContainer.dispatchDraw, the container's child bounds are drawn
 * onto its canvas.
 */
package com.lge.launcher3.screeneffect;

import android.graphics.Canvas;
import android.graphics.Color;

import com.android.launcher3.Launcher;
import com.android.launcher3.PagedView;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.android.launcher3.Workspace;
import com.lge.launcher3.nativeitds.CellLayoutItds;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class ScreenEffectAspect {
    public static ScreenEffectAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ScreenEffectAspect();
    }

    public static ScreenEffectAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_screeneffect_ScreenEffectAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * args(canvas) binds the same Canvas the container drew on, so showChildBounds paints over the
     * finished children with Color.RED and the fixed arguments 5 and true.
     */
    @After(argNames = "canvas", value = "(execution(protected void ShortcutAndWidgetContainer.dispatchDraw(Canvas)) && args(canvas))")
    public void ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$1$1276f481(Canvas canvas, JoinPoint joinPoint) {
        ScreenEffectManager.showChildBounds(canvas, (ShortcutAndWidgetContainer) joinPoint.getThis(), Color.RED, 5, true);
    }

    @After(argNames = "", value = "execution(void Workspace.setup(DragController))")
    public void ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$2$ed5e1510(JoinPoint joinPoint) {
        // The join point's target is the workspace whose setup just ended.
        Workspace ws = (Workspace) joinPoint.getThis();
        ScreenEffectManager em = ScreenEffectManager.getInstance(ws.getContext());
        em.setTargetView(ws);
        // mDefaultInterpolator is private to PagedView and is read through the privileged
        // accessor.
        em.setNativieDefaultScrollInterpolator(PagedView.ajc$get$mDefaultInterpolator(ws));
    }

    @After(argNames = "", value = "execution(public void Workspace.createCustomContentContainer())")
    public void ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$3$157198f5(JoinPoint joinPoint) {
        // This runs only after createCustomContentContainer has finished, so the lookup by
        // CUSTOM_CONTENT_SCREEN_ID targets the container it just made.
        Workspace ws = (Workspace) joinPoint.getThis();
        ScreenEffectManager em = ScreenEffectManager.getInstance(ws.getContext());
        CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCustomScreenEffect(ws.getScreenWithId(Workspace.CUSTOM_CONTENT_SCREEN_ID), em.getSlideScreenEffect());
    }

    @After(argNames = "", value = "execution(protected void Launcher.onResume())")
    public void ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$4$fca092b8(JoinPoint joinPoint) {
        // The Launcher activity itself serves as the Context used to get the manager.
        ScreenEffectManager.getInstance((Launcher) joinPoint.getThis()).updateSelectedScreenEffectType();
    }

    @After(argNames = "", value = "execution(public void Launcher.onDestroy())")
    public void ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$5$37780436(JoinPoint joinPoint) {
        // Runs after Launcher.onDestroy's own body has completed.
        ScreenEffectManager.getInstance((Launcher) joinPoint.getThis()).destroy();
    }

}
