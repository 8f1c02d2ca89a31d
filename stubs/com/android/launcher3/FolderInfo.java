// Stand-in for the host launcher's folder item: its shortcuts and the views that listen to it.
package com.android.launcher3;

import android.content.ContentValues;
import android.content.Context;

import com.lge.launcher3.folder.FolderColorAspect;

import java.util.ArrayList;

public class FolderInfo extends ItemInfo {

    public boolean opened;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    final ArrayList<FolderListener> listeners = new ArrayList<>();
    // Member that FolderColorAspect adds.
    public int folderColor;

    public FolderInfo() {
        FolderColorAspect.ajc$interFieldInit$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$folderColor(this);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
        FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$9$820c8ef2(
                Joins.exec(FolderInfo.class, "<init>", this));
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onAdd(item);
        }
    }

    public void remove(ShortcutInfo item) {
        contents.remove(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onRemove(item);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onTitleChanged(title);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        onAddToDatabase(LauncherAppState.getInstance().getContext(), values);
    }

    /** Woven: FolderColorAspect's advice after it keeps the folder's colour in the row. */
    void onAddToDatabase(Context context, ContentValues values) {
        super.onAddToDatabase(values);
        // A null title is stored as null here; Launcher3 calls toString on the title with no null
        // check.
        values.put(LauncherSettings.Favorites.TITLE, title == null ? null : title.toString());
        FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$1$b8ce6778(context, values,
                Joins.exec(FolderInfo.class, "onAddToDatabase", this, context, values));
    }

    public static ArrayList<FolderListener> ajc$get$listeners(FolderInfo info) {
        return info.listeners;
    }

    public void changeFolderColor(int color) {
        FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$changeFolderColor(this, color);
    }

    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        // Member that FolderColorAspect adds.
        void onColorChanged();
    }
}
