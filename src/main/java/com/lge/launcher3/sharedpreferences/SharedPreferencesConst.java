/*
 * Groups keys as enum constants, one enum per feature. The stored name includes the enum's simple
 * name, so equal constant names in two enums stay apart.
 */
package com.lge.launcher3.sharedpreferences;

/**
 * Keys of the launcher's own preferences, by the feature that keeps them. SharedPreferencesManager
 * turns a key into the name that it is stored under.
 */
public class SharedPreferencesConst {

    /**
     * Renaming an enum or a constant changes its stored name, so values saved under the old name
     * are no longer found.
     */
    public enum BackupRestoreKey {
        /** Set when the launcher's data has just been restored from a backup. */
        RESTORED
    }

    public enum AdaptiveTextKey {
        /** The label colour that follows the wallpaper. */
        TEXT_COLOR
    }

    public enum InitialGuideKey {
        /** Set once the user has closed the home screen's first-run guide. */
        SHOWN
    }

    public enum DynamicGridKey {
        /** The number of desktop columns that the user chose. */
        CURRENT_WORKSAPACE_COLUMNS
    }
}
