// Stand-in for the host launcher's container of one CellLayout's item views, placed by cell.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;

import com.lge.launcher3.screeneffect.ScreenEffectAspect;
import android.view.View;
import android.view.ViewGroup;

public class ShortcutAndWidgetContainer extends ViewGroup {

    private int mCellWidth;
    private int mCellHeight;
    private int mWidthGap;
    private int mHeightGap;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    /**
     * countX and countY are ignored here, while the real container keeps them to mirror cells in
     * right-to-left layouts.
     */
    public void setCellDimensions(int cellWidth, int cellHeight, int widthGap, int heightGap, int countX,
            int countY) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        mWidthGap = widthGap;
        mHeightGap = heightGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            lp.setup(mCellWidth, mCellHeight, mWidthGap, mHeightGap);
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ScreenEffectAspect.aspectOf().ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$1$1276f481(canvas,
                Joins.exec(ShortcutAndWidgetContainer.class, "dispatchDraw", this, canvas));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // The real onLayout also sends the wallpaper a drop command for a child that has just
            // been dropped, which this stub never does.
            child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
        }
    }
}
