// Stand-in for the host launcher's widget list: the installed widget providers, a label each, dragged onto the pages.
package com.android.launcher3.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.DragController;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;

import java.util.concurrent.atomic.AtomicInteger;

public class WidgetsContainerView extends FrameLayout implements DragSource, View.OnLongClickListener {

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lists the installed widget providers, each item holding the widget that it adds, and shows the list. */
    public void showWidgets() {
        ViewGroup list = findViewById(R.id.widgets_list_view);
        list.removeAllViews();
        Launcher launcher = (Launcher) getContext();
        for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(launcher).getInstalledProviders()) {
            LauncherAppWidgetProviderInfo info = LauncherAppWidgetProviderInfo.fromProviderInfo(provider);
            PendingAddWidgetInfo item = new PendingAddWidgetInfo(launcher, info);
            item.spanX = item.minSpanX = info.getSpanX(launcher);
            item.spanY = item.minSpanY = info.getSpanY(launcher);
            TextView cell = (TextView) LayoutInflater.from(launcher).inflate(R.layout.widget_cell, list, false);
            cell.setText(info.loadLabel(launcher.getPackageManager()));
            cell.setTag(item);
            cell.setOnLongClickListener(this);
            list.addView(cell);
        }
        setVisibility(VISIBLE);
    }

    /** A long press drags the item's widget onto spring-loaded pages, which offer an extra empty page. */
    @Override
    public boolean onLongClick(View v) {
        // No guards here: Launcher3 first declines the press outside touch mode, while the pages
        // switch state, or while dragging is disabled.
        Launcher launcher = (Launcher) getContext();
        Workspace workspace = launcher.getWorkspace();
        workspace.addExtraEmptyScreen();
        launcher.enterSpringLoadedDragMode();
        launcher.getDragController().startDrag(v, workspace.createDragBitmap(v, new AtomicInteger()), this, v.getTag(),
                DragController.DRAG_ACTION_COPY);
        setVisibility(GONE);
        return true;
    }

    /** A widget that went to the extra empty page scrolls into view there; else the pages leave spring-loaded mode. */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
        Launcher launcher = (Launcher) getContext();
        Workspace workspace = launcher.getWorkspace();
        if (!workspace.showWorkspaceForNotFoundCellDrop(null)) {
            launcher.exitSpringLoadedDragModeDelayed(success,
                    getResources().getInteger(R.integer.config_overviewTransitionTime), null);
        }
        workspace.removeExtraEmptyScreen();
    }
}
