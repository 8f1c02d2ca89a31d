/*
 * Holds one group's summed count, set by AppNotifierManager, and paints it as a filled circle with
 * centred text. The circle's size and colours come from resources read once in the constructor.
 */
package com.lge.launcher3.badge.appnotifier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lge.launcher3.R;

/** Draws one registered group's notification count as a round badge. */
public class AppNotifierDrawer {
    /**
     * Counts above 99 are shown as "99+".
     */
    private static final int MAX_COUNT = 99;

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private int mCount;

    AppNotifierDrawer(Context context) {
        mSize = context.getResources().getDimensionPixelSize(R.dimen.app_notifier_badge_size);
        mBadgePaint.setColor(context.getColor(R.color.app_notifier_badge_color));
        mTextPaint.setColor(context.getColor(R.color.app_notifier_badge_text_color));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text height is 60% of the badge's diameter.
        mTextPaint.setTextSize(mSize * 0.6f);
    }

    void setCount(int count) {
        mCount = count;
    }

    /** The badge on the anchor's top right corner; nothing while the count is 0. */
    public void draw(Canvas canvas, Rect anchor) {
        // Zero or less draws nothing, so a group with no notifications shows no badge.
        if (mCount <= 0) {
            return;
        }
        // A count of 150 gives "99+", and 42 gives "42".
        String text = mCount > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(mCount);
        float radius = mSize / 2f;
        // The centre sits half a radius in from the anchor's right and top edges, so the badge
        // overhangs the corner. With a size of 40 the radius is 20, the centre is at right-10 and
        // top+10, and the badge extends 10 px beyond both edges.
        float cx = anchor.right - radius / 2;
        float cy = anchor.top + radius / 2;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        // Shifting the baseline by minus the mean of ascent and descent centres the glyphs on cy.
        // With an ascent of -18 and a descent of 5, the baseline is cy+6.5.
        canvas.drawText(text, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
