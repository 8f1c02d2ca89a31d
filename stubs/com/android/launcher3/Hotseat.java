// Stand-in for the host launcher's hotseat: one row of items at the bottom of every page.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.View;
import android.view.ViewGroup;

import com.lge.launcher3.R;
import com.lge.launcher3.allappsless.AllAppsLessAspect;

public class Hotseat extends FrameLayout {

    public CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.layout);
        mContent.setGridSize(LauncherAppState.getInstance().getInvariantDeviceProfile().numHotseatIcons, 1);
        mContent.setIsHotseat(true);
    }

    public CellLayout getLayout() {
        return mContent;
    }

    /**
     * Launcher3 returns 0 here for a vertical hotseat and counts rows from the bottom in
     * getCellYFromOrder and getOrderInHotseat; this stub always treats the hotseat as one row.
     */
    public int getCellXFromOrder(int rank) {
        return rank;
    }

    public int getCellYFromOrder(int rank) {
        return 0;
    }

    public int getOrderInHotseat(int x, int y) {
        return x;
    }

    /**
     * Woven: AllAppsLessAspect's around advice; without the app drawer there is no all-apps button,
     * else the button shows and a tap on it opens the drawer.
     */
    public void resetLayout() {
        try {
            AllAppsLessAspect.aspectOf().overrideResetLayout(Joins.pjp(Joins.exec(Hotseat.class, "resetLayout", this),
                    args -> {
                        mContent.removeAllViewsInLayout();
                        View allAppsButton = findViewById(R.id.all_apps_button);
                        allAppsButton.setVisibility(VISIBLE);
                        allAppsButton.setOnClickListener((Launcher) getContext());
                        ((ViewGroup.MarginLayoutParams) mContent.getLayoutParams())
                                .setMarginEnd(allAppsButton.getLayoutParams().width);
                        mContent.requestLayout();
                        return null;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /**
     * Woven: AllAppsLessAspect's around advice. The all-apps button sits after the hotseat's
     * icons, at the rank that follows the last one.
     */
    public boolean isAllAppsButtonRank(int rank) {
        try {
            return AllAppsLessAspect.aspectOf().overrideIsAllAppsButtonRank(Joins.pjp(
                    Joins.exec(Hotseat.class, "isAllAppsButtonRank", this, rank),
                    args -> (Integer) args[0] == mContent.getCountX()));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }
}
