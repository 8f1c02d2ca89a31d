/*
 * Adds getDragDistance to DragController, returning the straight-line distance between the point
 * where the touch went down and the last touch point. It reads the controller's private fields
 * through its static accessors, and the dispatch method calls it as an ordinary method. One aspect
 * instance is created when the class loads.
 */
package com.lge.launcher3.nativeitds;

import android.util.MathUtils;

import com.android.launcher3.DragController;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class DragControllerItds {
    public static DragControllerItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new DragControllerItds();
    }

    public static DragControllerItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_DragControllerItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * With a touch down at (100, 200) and a last touch at (103, 204), the result is sqrt(3² + 4²)
     * = 5. mLastTouch must hold at least two values, x at index 0 and y at index 1.
     */
    public static float ajc$interMethod$com_lge_launcher3_nativeitds_DragControllerItds$com_android_launcher3_DragController$getDragDistance(DragController instance) {
        return MathUtils.dist(DragController.ajc$get$mMotionDownX(instance), DragController.ajc$get$mMotionDownY(instance),
                DragController.ajc$get$mLastTouch(instance)[0], DragController.ajc$get$mLastTouch(instance)[1]);
    }

    /**
     * Calls the inter-type method on the controller instance.
     */
    public static float ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_DragControllerItds$com_android_launcher3_DragController$getDragDistance(DragController instance) {
        return instance.getDragDistance();
    }
}
