/*
 * Fills a list of IconItemInfo rows. Items whose source is DB are drawn with the photo-icon
 * layout, a thumbnail view sized by the item's spans; all others use the theme-icon layout, which
 * shows a bitmap converted from the item's drawable. The row whose id matches the id given to
 * setSelectedIconId gets a check drawable as its FrameLayout foreground, and every other row gets
 * none.
 */
package com.lge.launcher3.iconchange;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lge.launcher3.R;
import com.lge.launcher3.util.TextUtils;

/**
 * Adapter for cell iconchange list. Items represetn the all of available
 * current theme's icons and photo icons.
 */
public class IconChangeAdapter extends ArrayAdapter<IconItemInfo> {

    private final LayoutInflater mLayoutInflater;

    /**
     * Null means no row is checked. Setting it does not redraw rows on screen; a row picks up the
     * change the next time getView runs for it.
     */
    private String mSelectedIconId;
    private final Drawable mCheckDrawable;

    public IconChangeAdapter(Context context, int layout) {
        super(context, layout);
        mLayoutInflater = LayoutInflater.from(context);
        mCheckDrawable = context.getResources()
                .getDrawable(R.drawable.btn_iconchange_check);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IconItemInfo item = getItem(position);
        if (item.source == IconItemInfo.IconSource.DB) {
            // A recycled view is reused only if it holds the photo icon view. Both row kinds come
            // through the same convertView, so a theme row handed in here is replaced by a fresh
            // inflate.
            if (convertView == null || convertView.findViewById(R.id.iconchange_photo_icon) == null) {
                view = mLayoutInflater.inflate(R.layout.lg_iconchange_photo_icon,
                        parent, false);
            } else {
                view = convertView;
            }
            IconChangeThumbnailView iconView = (IconChangeThumbnailView)view
                    .findViewById(R.id.iconchange_photo_icon);
            iconView.setThumbnailIcon(item.icon, item.spanX, item.spanY);
        } else {
            // The same check in the other direction: a recycled photo row is not reused for a
            // theme icon.
            if (convertView == null || convertView.findViewById(R.id.iconchange_theme_icon) == null) {
                view = mLayoutInflater.inflate(R.layout.lg_iconchange_theme_icon,
                        parent, false);
            } else {
                view = convertView;
            }
            ImageView iconView = (ImageView)view
                    .findViewById(R.id.iconchange_theme_icon);
            iconView.setImageBitmap(IconChangeUtil.getBitmapFromDrawable(item.icon));
        }
        // The foreground is set to null for unchecked rows so that a recycled view that was
        // checked before loses its mark.
        Drawable foreground = null;
        if (mSelectedIconId != null && mSelectedIconId.equals(item.id)) {
            foreground = mCheckDrawable;
        }
        // Both layouts are expected to have a FrameLayout as their root, because the check mark is
        // drawn as that frame's foreground.
        FrameLayout rootView = (FrameLayout)view;
        // In right-to-left languages the mark is moved to the start/top corner. Otherwise the
        // layout's own foreground gravity is left in effect.
        if (TextUtils.isRToLLanguage()) {
            rootView.setForegroundGravity(Gravity.START | Gravity.TOP);
        }
        rootView.setForeground(foreground);
        return view;
    }

    public void setSelectedIconId(String iconId) {
        mSelectedIconId = iconId;
    }
}
