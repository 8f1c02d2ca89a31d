// Stand-in for the host launcher's folder item: its shortcuts and the views that listen to it.
package com.android.launcher3;

import android.content.ContentValues;

import java.util.ArrayList;

public class FolderInfo extends ItemInfo {

    public boolean opened;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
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

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.TITLE, title == null ? null : title.toString());
    }

    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);
    }
}
