// Stand-in for LG's widget library host: an AppWidgetHost that hands its widgets' extended views
// to the concierge board manager and drops an open one when a widget package changes.
package com.lge.lgewidgetlib;

import android.appwidget.AppWidgetHost;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LgeAppWidgetHost extends AppWidgetHost {

    /** The board that shows extended views. */
    public interface ConciergeBoard {
        void onWidgetPackageChanged(String packageName);
    }

    private final Context mContext;
    private ConciergeBoard mBoard;

    public LgeAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
        mContext = context;
    }

    public void initConciergeBoardMngr(ConciergeBoard board) {
        mBoard = board;
    }

    public void initPackageUpdateReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mBoard != null && intent.getData() != null) {
                    mBoard.onWidgetPackageChanged(intent.getData().getSchemeSpecificPart());
                }
            }
        }, filter);
    }
}
