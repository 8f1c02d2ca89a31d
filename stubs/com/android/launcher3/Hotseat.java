// Stand-in for the host launcher's hotseat: one row of items at the bottom of every page.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lge.launcher3.R;

public class Hotseat extends FrameLayout {

    private CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.layout);
        mContent.setIsHotseat(true);
        mContent.setGridSize(LauncherAppState.getInstance().getInvariantDeviceProfile().numHotseatIcons, 1);
    }

    public CellLayout getLayout() {
        return mContent;
    }

    public int getCellXFromOrder(int rank) {
        return rank;
    }

    public int getCellYFromOrder(int rank) {
        return 0;
    }

    public int getOrderInHotseat(int x, int y) {
        return x;
    }

    public void resetLayout() {
        mContent.removeAllViewsInLayout();
    }
}
