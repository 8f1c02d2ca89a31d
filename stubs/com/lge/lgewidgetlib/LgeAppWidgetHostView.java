// Stand-in for LG's widget library host view: an LG widget asks for its extended view, which the
// host's adapter shows.
package com.lge.lgewidgetlib;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;

public class LgeAppWidgetHostView extends AppWidgetHostView {

    /** Shows a widget's extended view. */
    public interface ExtViewHostAdapter {
        boolean showExtView(LgeAppWidgetHostView widget, View extView);
    }

    private ExtViewHostAdapter mAdapter;

    public LgeAppWidgetHostView(Context context) {
        super(context);
    }

    public void setExtViewHostAdapter(ExtViewHostAdapter adapter) {
        mAdapter = adapter;
    }

    /** Called by the widget to open its extended view; false when no host can show it. */
    public boolean requestExtView(View extView) {
        return mAdapter != null && mAdapter.showExtView(this, extView);
    }
}
