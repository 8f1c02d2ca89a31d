/*
 * Drives the WallpaperBlurredImageController, obtained from getInstance with the current Launcher,
 * from two Launcher events: it loads the blurred wallpaper image after the launcher finishes
 * binding its items, and destroys the controller after onDestroy.
 */
package com.lge.launcher3.wallpaperblur;

import com.android.launcher3.Launcher;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class WallpaperBlurredImageAspect {
    public static WallpaperBlurredImageAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WallpaperBlurredImageAspect();
    }

    public static WallpaperBlurredImageAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_wallpaperblur_WallpaperBlurredImageAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Loading waits until item binding has finished, and each later finishBindingItems execution
     * triggers another load.
     */
    @After("execution(public void Launcher.finishBindingItems())")
    public void afterFinishBindingItems(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        WallpaperBlurredImageController controller = WallpaperBlurredImageController
                .getInstance(launcher);
        controller.loadWallpaperBlurredImage();
    }

    /**
     * Runs after Launcher.onDestroy has completed, so the controller is released only once the
     * launcher's own teardown is done.
     */
    @After("execution(public void Launcher.onDestroy())")
    public void afterOnDestroy(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        WallpaperBlurredImageController controller = WallpaperBlurredImageController
                .getInstance(launcher);
        controller.destroy();
    }
}
