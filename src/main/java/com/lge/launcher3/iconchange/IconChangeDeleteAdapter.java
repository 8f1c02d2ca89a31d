/*
 * Shows icon choices for deletion as thumbnails and tracks which rows are checked as a set of
 * positions. Each row is a FrameLayout whose foreground draws a checked or unchecked checkbox.
 * getView picks that drawable from the set, and setSelected toggles one position and repaints the
 * given row at once. setSelectAll and setSelectedList only rewrite the set, so visible rows change
 * on their next getView. Positions are never shifted when items are added or removed.
 */
package com.lge.launcher3.iconchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.lge.launcher3.R;
import com.lge.launcher3.util.TextUtils;

import java.util.HashSet;

public class IconChangeDeleteAdapter extends ArrayAdapter<IconItemInfo> {

    private final LayoutInflater mLayoutInflater;
    private final Drawable mCheckBoxNormalDrawable;
    private final Drawable mCheckBoxSelectedDrawable;

    /**
     * Holds positions, not items; being a set, a position given twice in setSelectedList is kept
     * once.
     */
    private final HashSet<Integer> mSelectedItemPositionList = new HashSet<Integer>();

    public IconChangeDeleteAdapter(Context context, int resId) {
        super(context, resId);
        mLayoutInflater = LayoutInflater.from(context);

        final Resources resources = context.getResources();
        mCheckBoxNormalDrawable = resources.getDrawable(R.drawable.btn_check_off_holo_dark);
        mCheckBoxSelectedDrawable = resources.getDrawable(R.drawable.btn_check_on_holo_dark);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mLayoutInflater.inflate(R.layout.lg_iconchange_delete_icon, parent, false);
        }

        final FrameLayout fl = (FrameLayout) v;
        // Right-to-left languages move the checkbox to the top leading corner; otherwise the
        // layout's own foreground gravity is kept.
        if (TextUtils.isRToLLanguage()) {
            fl.setForegroundGravity(Gravity.TOP | Gravity.START);
        }

        // The foreground is reassigned on every call because a recycled convertView still shows
        // the checkbox state of the position it last displayed.
        if (mSelectedItemPositionList.contains(position)) {
            fl.setForeground(mCheckBoxSelectedDrawable);
        } else {
            fl.setForeground(mCheckBoxNormalDrawable);
        }

        final IconItemInfo item = getItem(position);
        IconChangeThumbnailView photoIconView = (IconChangeThumbnailView) v.findViewById(R.id.iconchange_photo_icon);
        photoIconView.setThumbnailIcon(item.icon, item.spanX, item.spanY);

        return v;
    }

    /**
     * convertView must be the FrameLayout row now showing this position, since it is repainted
     * directly rather than through getView.
     */
    public void setSelected(int position, View convertView) {
        final FrameLayout fl = (FrameLayout) convertView;

        if (mSelectedItemPositionList.contains(position)) {
            mSelectedItemPositionList.remove(position);
            fl.setForeground(mCheckBoxNormalDrawable);
        } else {
            mSelectedItemPositionList.add(position);
            fl.setForeground(mCheckBoxSelectedDrawable);
        }
    }

    public void setSelectAll(boolean select) {
        if (select) {
            mSelectedItemPositionList.clear();
            for (int i = 0, cnt = getCount(); i < cnt; i++) {
                mSelectedItemPositionList.add(i);
            }
        } else {
            mSelectedItemPositionList.clear();
        }
    }

    public int getSelectedCount() {
        return mSelectedItemPositionList.size();
    }

    /**
     * Returns the adapter's own set, so changes made through it alter the selection.
     */
    public HashSet<Integer> getSelectedList() {
        return mSelectedItemPositionList;
    }

    /**
     * Order follows HashSet iteration, not ascending position; pairs with setSelectedList to save
     * and restore a selection.
     */
    public int[] getSelectedListIntArray() {
        int[] selectedList = new int[mSelectedItemPositionList.size()];

        int i = 0;
        for (int position : mSelectedItemPositionList) {
            selectedList[i++] = position;
        }
        return selectedList;
    }

    /**
     * A null array leaves the selection as it was; otherwise the array replaces it.
     */
    public void setSelectedList(int[] selectedList) {
        if (selectedList != null) {
            mSelectedItemPositionList.clear();
            for (int selected : selectedList) {
                mSelectedItemPositionList.add(selected);
            }
        }
    }

}
