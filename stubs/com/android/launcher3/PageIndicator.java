// Stand-in for the host launcher's page indicator: one marker per page, the active one opaque.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lge.launcher3.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {
    private int mActiveMarker = -1;

    /** The look of one marker; the default one is the plain marker. */
    public static class PageMarkerResources {
        public PageMarkerResources() {
        }
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setMarkerCount(int count) {
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            addView(createMarker(getChildCount()));
        }
        setActiveMarker(mActiveMarker);
    }

    public void removeAllMarkers(boolean allowAnimations) {
        removeAllViews();
    }

    public void addMarkers(ArrayList<PageMarkerResources> markers, boolean allowAnimations) {
        for (int i = 0; i < markers.size(); i++) {
            addView(createMarker(getChildCount()));
        }
        setActiveMarker(mActiveMarker);
    }

    protected View createMarker(int index) {
        View marker = new View(getContext());
        marker.setBackgroundResource(R.drawable.page_indicator_marker);
        int size = getResources().getDimensionPixelSize(R.dimen.page_indicator_marker_size);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = size / 2;
        marker.setLayoutParams(lp);
        return marker;
    }

    public void setActiveMarker(int index) {
        mActiveMarker = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    public int getActiveMarker() {
        return mActiveMarker;
    }
}
