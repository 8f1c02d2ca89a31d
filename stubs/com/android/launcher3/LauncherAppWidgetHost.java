// Stand-in for the host launcher's widget host (an LG widget host, as ConciergeAspect declares).
package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.lgewidgetlib.LgeAppWidgetHost;

public class LauncherAppWidgetHost extends LgeAppWidgetHost {

    public LauncherAppWidgetHost(Launcher launcher, int hostId) {
        super(launcher, hostId);
        ConciergeAspect.aspectOf().afterNewAppWidgetHost(Joins.exec(LauncherAppWidgetHost.class, "<init>", this, launcher, hostId));
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }
}
