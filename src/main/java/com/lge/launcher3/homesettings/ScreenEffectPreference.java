/*
 * A ListPreference that keeps its value in the launcher's own shared preferences file, named by
 * LauncherAppState, instead of the default preference storage. It does this by overriding the
 * persisted-string hooks.
 */
package com.lge.launcher3.homesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.android.launcher3.LauncherAppState;

/**
 * The list of page effects (ScreenEffectConst's types). The pick is kept in the launcher's
 * preferences, where ScreenEffectManager reads it when the home screen resumes.
 */
public class ScreenEffectPreference extends ListPreference {

    public ScreenEffectPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SharedPreferences getLauncherPreferences() {
        return getContext().getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE);
    }

    /** The stored pick, or the default effect until there is one. */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // restoreValue is not consulted: the value is always read from the launcher file, falling
        // back to the XML default.
        setValue(getPersistedString((String) defaultValue));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return getLauncherPreferences().getString(getKey(), defaultReturnValue);
    }

    @Override
    protected boolean persistString(String value) {
        getLauncherPreferences().edit().putString(getKey(), value).apply();
        // Returns true so the preference treats the value as stored; apply writes to disk in the
        // background.
        return true;
    }
}
