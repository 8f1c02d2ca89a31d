// Stand-in for the host launcher's open folder: the folder's name and its shortcuts in a grid,
// shown over the home screen.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.launcher3.R;

import java.util.ArrayList;
import java.util.Comparator;

public class Folder extends LinearLayout implements FolderInfo.FolderListener {

    static final int COLUMNS = 3;

    Launcher mLauncher;
    FolderInfo mInfo;
    FolderIcon mFolderIcon;
    CellLayout mContent;
    TextView mFolderName;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
    }

    static Folder fromXml(Launcher launcher) {
        return (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.folder_content);
        mFolderName = findViewById(R.id.folder_name);
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    void bind(FolderInfo info) {
        mInfo = info;
        mFolderName.setText(info.title);
        info.addListener(this);
        rebuild();
    }

    /** Lays the folder's shortcuts out in rank order, three to a row. */
    private void rebuild() {
        ArrayList<ShortcutInfo> items = new ArrayList<>(mInfo.contents);
        items.sort(Comparator.comparingInt(item -> item.rank));
        int rows = Math.max(1, (items.size() + COLUMNS - 1) / COLUMNS);
        mContent.removeAllViews();
        mContent.setGridSize(COLUMNS, rows);
        int cellSize = mLauncher.getDeviceProfile().iconSizePx * 2;
        mContent.getLayoutParams().width = COLUMNS * cellSize;
        mContent.getLayoutParams().height = rows * cellSize;
        for (int i = 0; i < items.size(); i++) {
            BubbleTextView view = mLauncher.createShortcut(mContent, items.get(i));
            mContent.addViewToCellLayout(view, -1, (int) items.get(i).id,
                    new CellLayout.LayoutParams(i % COLUMNS, i / COLUMNS, 1, 1), true);
        }
    }

    public boolean isOpen() {
        return getParent() != null;
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        rebuild();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        rebuild();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
    }
}
