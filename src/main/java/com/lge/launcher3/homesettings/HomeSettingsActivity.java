/*
 * Shows the preferences of R.xml.home_settings in the platform's PreferenceActivity. It calls into
 * GlobalAspect before super.onCreate, so that call runs ahead of the activity's own setup.
 */
package com.lge.launcher3.homesettings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;

/** The home settings screen: the preferences of R.xml.home_settings. */
public class HomeSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.home_settings);
    }
}
