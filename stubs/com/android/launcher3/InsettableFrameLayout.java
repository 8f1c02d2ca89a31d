// Stand-in for the host launcher's frame layout that its root views build on.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lge.launcher3.nativeitds.ConciergeItds;

/**
 * Launcher3's InsettableFrameLayout takes window insets and passes them on to its children; this
 * stub is a plain FrameLayout that applies no insets.
 */
public class InsettableFrameLayout extends FrameLayout {

    public InsettableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConciergeItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$mForceIgnoreInsets(this);
    }

    // Members that ConciergeItds adds.
    boolean mForceIgnoreInsets;

    public static boolean ajc$get$mForceIgnoreInsets(InsettableFrameLayout l) { return l.mForceIgnoreInsets; }
    public static void ajc$set$mForceIgnoreInsets(InsettableFrameLayout l, boolean b) { l.mForceIgnoreInsets = b; }
    public void setForceIgnoreInsets(boolean b) { ConciergeItds.ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$setForceIgnoreInsets(this, b); }
    public boolean getForceIgnoreInsets() { return ConciergeItds.ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_InsettableFrameLayout$getForceIgnoreInsets(this); }
}
