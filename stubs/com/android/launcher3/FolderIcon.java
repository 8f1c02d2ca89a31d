// Stand-in for the host launcher's folder icon: a preview of the folder's first icons above its
// name; a click opens the Folder.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextAspect;

public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener,
        AdaptiveTextAspect.AdaptiveTextInterface {

    private static final int NUM_ITEMS_IN_PREVIEW = 4;

    Launcher mLauncher;
    Folder mFolder;
    FolderInfo mInfo;
    ImageView mPreviewBackground;
    public BubbleTextView mFolderName;

    public BubbleTextView getFolderName() {
        return mFolderName;
    }
    private final Rect mRect = new Rect();

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo,
            IconCache iconCache) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.mLauncher = launcher;
        icon.mInfo = folderInfo;
        icon.mPreviewBackground = icon.findViewById(R.id.preview_background);
        icon.mFolderName = icon.findViewById(R.id.folder_icon_name);
        icon.mFolderName.setText(folderInfo.title);
        icon.setContentDescription(folderInfo.title);
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.mFolder = Folder.fromXml(launcher);
        icon.mFolder.mFolderIcon = icon;
        icon.mFolder.bind(folderInfo);
        folderInfo.addListener(icon);
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = Math.min(NUM_ITEMS_IN_PREVIEW, mInfo.contents.size());
        if (count == 0) {
            return;
        }
        int left = mPreviewBackground.getLeft();
        int top = mPreviewBackground.getTop();
        int half = mPreviewBackground.getWidth() / 2;
        int pad = half / 8;
        for (int i = 0; i < count; i++) {
            Bitmap icon = mInfo.contents.get(i).getIcon(mLauncher.getIconCache());
            int x = left + (i % 2) * half + pad;
            int y = top + (i / 2) * half + pad;
            mRect.set(x, y, x + half - 2 * pad, y + half - 2 * pad);
            canvas.drawBitmap(icon, null, mRect, null);
        }
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        invalidate();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        invalidate();
    }

    /** Introduced by AdaptiveTextAspect: the folder's name takes the colour that follows the wallpaper. */
    @Override
    public void setAdapiveTextColor(int adaptiveTextColor) {
        AdaptiveTextAspect.setFolderIconAdaptiveColor(this, adaptiveTextColor);
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
        setContentDescription(title);
    }
}
