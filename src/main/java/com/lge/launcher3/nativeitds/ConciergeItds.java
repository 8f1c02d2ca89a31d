/*
 * Adds two members from outside their classes. Launcher gets a public getState that returns its
 * private mState field. InsettableFrameLayout gets a per-instance boolean mForceIgnoreInsets,
 * initialized to false, with a setter and a getter. The privileged aspect reaches these private
 * fields through the target classes' own static accessors. The inter-type methods and the dispatch
 * methods both go through the field dispatchers, so reading and writing the flag follows one path.
 * One aspect instance is created when the class loads and is returned by aspectOf.
 */
package com.lge.launcher3.nativeitds;

import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.Launcher;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class ConciergeItds {
    /**
     * Created in the static initializer; left null if that creation threw.
     */
    public static ConciergeItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ConciergeItds();
    }

    /**
     * Throws NoAspectBoundException with the saved initialization failure when no instance exists.
     */
    public static ConciergeItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_ConciergeItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Returns the launcher's private state field as is, so callers outside the class can read it
     * without changing it.
     */
    public static Launcher.State ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_Launcher$getState(Launcher launcher) {
        return Launcher.ajc$get$mState(launcher);
    }

    /**
     * Every InsettableFrameLayout starts with the flag false.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(InsettableFrameLayout instance) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(instance,
                false);
    }

    /**
     * Writes the flag through the field dispatcher; a later getForceIgnoreInsets on the same
     * instance returns this value.
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$setForceIgnoreInsets(InsettableFrameLayout instance,
            boolean forceIgnoreInsets) {
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(instance,
                forceIgnoreInsets);
    }

    /**
     * Reads the flag through the same dispatcher the setter writes with.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$getForceIgnoreInsets(InsettableFrameLayout instance) {
        return ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(instance);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(InsettableFrameLayout instance) {
        return InsettableFrameLayout.ajc$get$mForceIgnoreInsets(instance);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(InsettableFrameLayout instance,
            boolean newVal) {
        InsettableFrameLayout.ajc$set$mForceIgnoreInsets(instance, newVal);
    }

    /**
     * Call the inter-type getter and setter as virtual methods on the layout.
     */
    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$getForceIgnoreInsets(InsettableFrameLayout instance) {
        return instance.getForceIgnoreInsets();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$setForceIgnoreInsets(InsettableFrameLayout instance,
            boolean forceIgnoreInsets) {
        instance.setForceIgnoreInsets(forceIgnoreInsets);
    }

    /**
     * Calls getState on the launcher instance.
     */
    public static Launcher.State ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_Launcher$getState(Launcher launcher) {
        return launcher.getState();
    }
}
