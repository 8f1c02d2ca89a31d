/*
 * Gives typed access to the launcher's preferences file by enum key. Each call fetches the file by
 * its index, turns the key into its stored name with toKeyString, and reads or writes one value.
 */
package com.lge.launcher3.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.launcher3.LauncherAppState;

/**
 * Reads and writes the launcher's own preferences. A file is named by its index: 0 is the
 * launcher's preferences file.
 */
public class SharedPreferencesManager {

    private static SharedPreferences getPreferences(Context context, int file) {
        // Any index other than 0 throws IllegalArgumentException.
        if (file != 0) {
            throw new IllegalArgumentException("No preferences file " + file);
        }
        return context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE);
    }

    /** The name a key is stored under, e.g. "BackupRestoreKey.RESTORED". */
    public static String toKeyString(Enum<?> key) {
        // getDeclaringClass names the enum itself even for a constant with its own body, so such a
        // constant is stored under the same prefix as the others.
        return key.getDeclaringClass().getSimpleName() + "." + key.name();
    }

    public static boolean getBoolean(Context context, int file, Enum<?> key, boolean defValue) {
        return getPreferences(context, file).getBoolean(toKeyString(key), defValue);
    }

    public static void putBoolean(Context context, int file, Enum<?> key, boolean value) {
        // apply changes the in-memory values at once and writes to disk later, without reporting a
        // failure.
        getPreferences(context, file).edit().putBoolean(toKeyString(key), value).apply();
    }

    public static int getInt(Context context, int file, Enum<?> key, int defValue) {
        return getPreferences(context, file).getInt(toKeyString(key), defValue);
    }

    public static void putInt(Context context, int file, Enum<?> key, int value) {
        getPreferences(context, file).edit().putInt(toKeyString(key), value).apply();
    }

    public static void registerOnSharedPreferenceChangeListener(Context context, int file,
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The preferences hold listeners only weakly, so the caller must keep a reference for as
        // long as it wants callbacks.
        getPreferences(context, file).registerOnSharedPreferenceChangeListener(listener);
    }
}
