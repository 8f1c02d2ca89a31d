/*
 * Extends the launcher's page indicator so that its markers respond to touch. Each marker made
 * through createMarker gets a click handler that reports its position to the
 * PageIndicatorListener, and it also gets the stored long-click listener. Either listener may be
 * set before or after markers exist: setMarkerLongClicklistenr updates existing markers, and
 * createMarker covers later ones.
 */
package com.lge.launcher3.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.PageIndicator;

/**
 * The page indicator with LG's extras: a tap on a marker picks its page, a long press on a marker
 * goes to the long-click listener, and a padding per indicator type.
 */
public class PageIndicatorExtension extends PageIndicator {
    private PageIndicatorListener mListener;
    private View.OnLongClickListener mMarkerLongClickListener;

    public PageIndicatorExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(PageIndicatorListener listener) {
        mListener = listener;
    }

    public void setTypePadding(int padding) {
        // Only left and right change; the top and bottom padding are kept.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setMarkerLongClicklistenr(View.OnLongClickListener listener) {
        mMarkerLongClickListener = listener;
        // Every child is treated as a marker.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnLongClickListener(listener);
        }
    }

    @Override
    protected View createMarker(final int index) {
        View marker = super.createMarker(index);
        marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is looked up at click time rather than taken from index, so it
                    // stays correct after markers before this one are removed. With no listener
                    // set, the tap is ignored.
                    mListener.onChangePage(indexOfChild(v));
                }
            }
        });
        marker.setOnLongClickListener(mMarkerLongClickListener);
        return marker;
    }
}
