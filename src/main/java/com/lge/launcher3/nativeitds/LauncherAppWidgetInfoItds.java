package com.lge.launcher3.nativeitds;

import android.appwidget.AppWidgetHostView;

import com.android.launcher3.LauncherAppWidgetInfo;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

/**
 * The aspect contains InterTypeDeclarations to extend the LauncherAppWidgetInfo class
 * members values.
 */
@ajcPrivileged
@Aspect
public class LauncherAppWidgetInfoItds {

    // Singleton instance of the aspect
    public static LauncherAppWidgetInfoItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    /**
     * post clinit() method call
     */
    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppWidgetInfoItds();
    }

    /**
     * propagates the aspectOf call
     */
    public static LauncherAppWidgetInfoItds aspectOf() {
        // Throws NoAspectBoundException with the stored init failure if the static initializer
        // could not build the instance. Otherwise it always returns that single instance.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_LauncherAppWidgetInfoItds",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * proxy call check
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * gets the host view of LauncherAppWidgetInfo
     *
     * @param info : LauncherAppWidgetInfo object instance
     * @return : the AppWidgetHostView object instance
     */
    public static AppWidgetHostView ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetInfoItds$com_android_launcher3_LauncherAppWidgetInfo$getHostView(LauncherAppWidgetInfo info) {
        // Reads the hostView field of the given info directly. The value is returned as stored,
        // with no check or fallback.
        return LauncherAppWidgetInfo.ajc$get$hostView(info);
    }

    public static AppWidgetHostView ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetInfoItds$com_android_launcher3_LauncherAppWidgetInfo$getHostView(LauncherAppWidgetInfo info) {
        // Calls through the getHostView member added to LauncherAppWidgetInfo instead of reading
        // the field, so every caller uses the same accessor.
        return info.getHostView();
    }

}
