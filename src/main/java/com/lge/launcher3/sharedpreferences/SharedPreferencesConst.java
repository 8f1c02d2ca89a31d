package com.lge.launcher3.sharedpreferences;

/** Keys of the launcher's shared preferences. */
public class SharedPreferencesConst {

    public static class DynamicGridKey {
        public static final String CURRENT_WORKSAPACE_COLUMNS = "current_workspace_columns";
    }
}
