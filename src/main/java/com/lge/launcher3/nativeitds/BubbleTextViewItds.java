/*
 * Adds a toString method to BubbleTextView that reports the text the view shows, declared from
 * outside the class as an AspectJ inter-type method. One aspect instance is built when the class
 * loads. The static body holds the logic, and the dispatch method calls the target's own toString.
 */
package com.lge.launcher3.nativeitds;

import com.android.launcher3.BubbleTextView;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class BubbleTextViewItds {
    /**
     * Set once in the static initializer; it stays null if construction threw, and aspectOf then
     * reports that cause.
     */
    public static BubbleTextViewItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new BubbleTextViewItds();
    }

    public static BubbleTextViewItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_BubbleTextViewItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // Uses the application label as the string form of the icon.
    public static String ajc$interMethod$com_lge_launcher3_nativeitds_BubbleTextViewItds$com_android_launcher3_BubbleTextView$toString(BubbleTextView bubbleTextView) {
        // For a view showing "Camera" this yields "AppIcon {Camera}"; the text is concatenated
        // through its own toString, and a null text gives "AppIcon {null}".
        return "AppIcon {" + bubbleTextView.getText() + "}";
    }

    /**
     * Calls the virtual toString on the view, so any override in a subclass wins over the static
     * body above.
     */
    public static String ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_BubbleTextViewItds$com_android_launcher3_BubbleTextView$toString(BubbleTextView bubbleTextView) {
        return bubbleTextView.toString();
    }
}
