// Stand-in for the host launcher's page indicator: one marker per page, the active one opaque.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lge.launcher3.R;

import java.util.ArrayList;

/**
 * Keeps one child view per page; setActiveMarker gives a marker its tinted drawables when its tag
 * is a PageMarkerResources with a drawable id, and otherwise shows the inactive markers at 40%
 * alpha.
 */
public class PageIndicator extends LinearLayout {
    private int mActiveMarker = -1;

    /** The look of one marker; the default one is the plain marker. */
    public static class PageMarkerResources {
        int activeId;
        int inactiveId;
        int activeColor;
        int inactiveColor;

        public PageMarkerResources() {
        }

        /** The drawables of the active and the other markers, tinted with the colours. */
        public PageMarkerResources(int activeId, int inactiveId, int activeColor, int inactiveColor) {
            this.activeId = activeId;
            this.inactiveId = inactiveId;
            this.activeColor = activeColor;
            this.inactiveColor = inactiveColor;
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

    /**
     * Only the list's size is used here and allowAnimations is ignored, while Launcher3 builds
     * each marker from its resources.
     */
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
            View marker = getChildAt(i);
            if (marker.getTag() instanceof PageMarkerResources && ((PageMarkerResources) marker.getTag()).activeId != 0) {
                PageMarkerResources res = (PageMarkerResources) marker.getTag();
                marker.setBackground(getContext().getDrawable(i == index ? res.activeId : res.inactiveId).mutate());
                marker.getBackground().setTint(i == index ? res.activeColor : res.inactiveColor);
            } else {
                marker.setAlpha(i == index ? 1f : 0.4f);
            }
        }
    }

    /** Gives the marker of the page its look. */
    void updateMarker(int index, PageMarkerResources marker) {
        if (index < getChildCount()) {
            getChildAt(index).setTag(marker);
            setActiveMarker(mActiveMarker);
        }
    }

    public void ajc$privMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_PageIndicator$updateMarker(int index, PageMarkerResources marker) { updateMarker(index, marker); }
}
