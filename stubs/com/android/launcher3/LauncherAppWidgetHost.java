// Stand-in for the host launcher's widget host (an LG widget host, as ConciergeAspect declares).
package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.widget.RemoteViews;

import com.lge.launcher3.nativeitds.LauncherAppWidgetHostItds;
import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.launcher3.nativejoin.LauncherAppWidgetHostAspect;
import com.lge.lgewidgetlib.LgeAppWidgetHost;

public class LauncherAppWidgetHost extends LgeAppWidgetHost {

    final Launcher mLauncher;

    public LauncherAppWidgetHost(Launcher launcher, int hostId) {
        super(launcher, hostId);
        mLauncher = launcher;
        ConciergeAspect.aspectOf().afterNewAppWidgetHost(Joins.exec(LauncherAppWidgetHost.class, "<init>", this, launcher, hostId));
    }

    // Woven: LauncherAppWidgetHostAspect's around advice hands widget clicks to the launcher.
    public AppWidgetHostView createView(Context context, int appWidgetId, LauncherAppWidgetProviderInfo appWidget) {
        return LauncherAppWidgetHostAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostAspect$1$5ec01b89(
                context, appWidgetId, appWidget, Joins.closure(args -> {
                    AppWidgetHostView view = super.createView((Context) args[0], (Integer) args[1],
                            (AppWidgetProviderInfo) args[2]);
                    // As the framework's createView does (Robolectric's shows nothing): the widget
                    // shows a default view, a plain text, until its app sends its views.
                    view.updateAppWidget(new RemoteViews("android", android.R.layout.simple_list_item_1));
                    return view;
                }));
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }

    public static Launcher ajc$get$mLauncher(LauncherAppWidgetHost host) { return host.mLauncher; }

    // Members that LauncherAppWidgetHostItds adds.
    public Launcher getLauncher() { return LauncherAppWidgetHostItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostItds$com_android_launcher3_LauncherAppWidgetHost$getLauncher(this); }
}
