// Stand-in for the host launcher's app drawer: the installed apps by name, in a grid.
package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.Joins;
import com.android.launcher3.Launcher;
import com.lge.launcher3.allappsless.AllAppsLessAspect;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AllAppsContainerView extends FrameLayout {

    final ArrayList<AppInfo> mApps = new ArrayList<>();
    private final ArrayAdapter<CharSequence> mAdapter;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridView grid = new GridView(context);
        // Four fixed columns here; Launcher3 takes the drawer's column count from the device
        // profile.
        grid.setNumColumns(4);
        mAdapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1) {
            /** An app's name holds the app: a tap starts it through the launcher, as on the pages. */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setTag(mApps.get(position));
                view.setOnClickListener((Launcher) getContext());
                return view;
            }
        };
        grid.setAdapter(mAdapter);
        addView(grid);
    }

    private void onAppsChanged() {
        mApps.sort((a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
        mAdapter.clear();
        for (AppInfo app : mApps) {
            mAdapter.add(app.title);
        }
    }

    // Woven: AllAppsLessAspect's around advice drops these updates when there is no drawer.
    public void setApps(List<AppInfo> apps) {
        try {
            AllAppsLessAspect.aspectOf().skipSetApps(pjp("setApps", apps, list -> {
                mApps.clear();
                mApps.addAll(list);
            }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    public void addApps(List<AppInfo> apps) {
        try {
            AllAppsLessAspect.aspectOf().skipAddApps(pjp("addApps", apps, mApps::addAll));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    public void updateApps(List<AppInfo> apps) {
        try {
            AllAppsLessAspect.aspectOf().skipUpdateApps(pjp("updateApps", apps, list -> {
                removeAll(list);
                mApps.addAll(list);
            }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    public void removeApps(List<AppInfo> apps) {
        try {
            AllAppsLessAspect.aspectOf().skipRemoveApps(pjp("removeApps", apps, this::removeAll));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** Takes out the apps of the packages that the list names. */
    private void removeAll(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            // Every app of the named package goes, whatever its user, unlike Launcher3's drawer,
            // which removes only the listed app's own component for its user.
            mApps.removeIf(a -> a.componentName.getPackageName().equals(app.componentName.getPackageName()));
        }
    }

    /** The join point of the update, whose body applies it and refreshes the grid. */
    private ProceedingJoinPoint pjp(String method, List<AppInfo> apps, Consumer<List<AppInfo>> body) {
        return Joins.pjp(Joins.exec(AllAppsContainerView.class, method, this, apps), args -> {
            @SuppressWarnings("unchecked")
            List<AppInfo> list = (List<AppInfo>) args[0];
            body.accept(list);
            onAppsChanged();
            return null;
        });
    }
}
