// Stand-in for the host launcher's widget view (an LG widget host view, as ConciergeAspect declares).
package com.android.launcher3;

import android.content.Context;

import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.lgewidgetlib.LgeAppWidgetHostView;

public class LauncherAppWidgetHostView extends LgeAppWidgetHostView {

    public LauncherAppWidgetHostView(Context context) {
        super(context);
        ConciergeAspect.aspectOf().afterNewAppWidgetHostView(Joins.exec(LauncherAppWidgetHostView.class, "<init>", this, context));
    }
}
