package com.lge.launcher3.wallpaperblur;

import com.android.launcher3.Launcher;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class WallpaperBlurredImageAspect {

    /**
     * Loads the blurred wallpaper only after all items are bound.
     */
    @After("execution(public void Launcher.finishBindingItems())")
    public void afterFinishBindingItems(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        WallpaperBlurredImageController controller = WallpaperBlurredImageController
                .getInstance(launcher);
        controller.loadWallpaperBlurredImage();
    }

    @After("execution(public void Launcher.onDestroy())")
    public void afterOnDestroy(JoinPoint joinPoint) {
        Launcher launcher = (Launcher) joinPoint.getThis();
        WallpaperBlurredImageController controller = WallpaperBlurredImageController
                .getInstance(launcher);
        // Releases the controller with the Launcher.
        controller.destroy();
    }
}
