/*
 * Base class that only passes the context to LgeAppWidgetHostView, so the widget view keeps the LG
 * widget host behaviour.
 */
package com.lge.launcher3.badge;

import android.content.Context;

import com.lge.lgewidgetlib.LgeAppWidgetHostView;

/**
 * The widget view's base, as BadgeAspect declares it for LauncherAppWidgetHostView; it stays the LG
 * widget host view that ConciergeAspect declares. Nothing calls a member of it beyond the constructor.
 */
public class BadgeAppWidgetHostView extends LgeAppWidgetHostView {

    public BadgeAppWidgetHostView(Context context) {
        super(context);
    }
}
