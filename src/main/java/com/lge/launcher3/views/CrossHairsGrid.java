/*
 * Draws crosses at the inner cell corners of a CellLayout, faded by an alpha that the animator
 * from setAnimator drives. initDrawables must run before draw, or nothing is drawn.
 * updateCrossPoint can override the page's cell counts.
 */
package com.lge.launcher3.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.launcher3.CellLayout;
import com.android.launcher3.InterruptibleInOutAnimator;
import com.lge.launcher3.R;

/** The small crosses drawn at the inner corners of a page's cells while items are dragged. */
public class CrossHairsGrid {
    private static final int DURATION = 200;

    private Paint mPaint;
    /**
     * 0..1; 0 hides the grid, which visible() reports.
     */
    private float mAlpha;
    private int mCountX;
    private int mCountY;
    /**
     * Half the length of each cross's bar, 6 dp in pixels.
     */
    private int mArm;

    public CrossHairsGrid(Context context) {
    }

    public void initDrawables(Context context) {
        // Runs once; later calls keep the first context's paint.
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.workspace_crosshairs_color));
            mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
            mArm = (int) (context.getResources().getDisplayMetrics().density * 6);
        }
    }

    public boolean visible() {
        return mAlpha > 0f;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void updateCrossPoint(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
    }

    /** Draws a cross at each point where four cells meet. */
    public void draw(Canvas canvas, CellLayout layout) {
        if (mPaint == null) {
            return;
        }
        // A count of 0 or less falls back to the page's own grid.
        int countX = mCountX > 0 ? mCountX : layout.getCountX();
        int countY = mCountY > 0 ? mCountY : layout.getCountY();
        // Example: a width of 1000 with 20 px padding on each side and 4 columns gives cells of
        // 240 px, so the crosses sit at x = 260, 500 and 740.
        float cellW = (layout.getWidth() - layout.getPaddingLeft() - layout.getPaddingRight()) / (float) countX;
        float cellH = (layout.getHeight() - layout.getPaddingTop() - layout.getPaddingBottom()) / (float) countY;
        // For an alpha of 0.5 this gives 127.
        mPaint.setAlpha((int) (255 * mAlpha));
        // Starting at 1 and stopping before the count skips the page's outer edges, giving (countX
        // − 1) × (countY − 1) crosses.
        for (int x = 1; x < countX; x++) {
            for (int y = 1; y < countY; y++) {
                float cx = layout.getPaddingLeft() + x * cellW;
                float cy = layout.getPaddingTop() + y * cellH;
                canvas.drawLine(cx - mArm, cy, cx + mArm, cy, mPaint);
                canvas.drawLine(cx, cy - mArm, cx, cy + mArm, mPaint);
            }
        }
    }

    /** An animator that fades the grid in or out and redraws the page on each step. */
    public InterruptibleInOutAnimator setAnimator(final CellLayout layout, int delay) {
        // Animates 0 to 1 over 200 ms. The listener below copies each value into the alpha and
        // invalidates the page, which calls draw.
        InterruptibleInOutAnimator animator = new InterruptibleInOutAnimator(layout, DURATION, 0f, 1f);
        animator.getAnimator().setStartDelay(delay);
        animator.getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((Float) animation.getAnimatedValue());
                layout.invalidate();
            }
        });
        return animator;
    }
}
