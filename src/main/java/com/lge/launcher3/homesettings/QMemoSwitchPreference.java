package com.lge.launcher3.homesettings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;

/** Switch preference, immediately setChecked on checkbox
 *  and stores the Q-memo plus panel setting when toggled
 **/
public class QMemoSwitchPreference extends SwitchPreference {

    /**
     * Passing null attrs gives a preference with only the default SwitchPreference attributes.
     */
    public QMemoSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMemoSwitchPreference(Context context) {
        this(context, null);
    }

    /** A tap on the row: an accepted change is stored and broadcast, as the switch's listener does. */
    @Override
    protected void onClick() {
        boolean wasChecked = isChecked();
        super.onClick();
        if (isChecked() != wasChecked) {
            HomeSettingsSharedPreferences.putEnableQmemopluspanel(getContext(), isChecked());
            getContext().sendBroadcast(new Intent("com.lge.launcher3.intent.action.ENABLE_QMEMOPANEL"));
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Switch sets the checked state before notifying the callback,
        // which leads to only notifying the preference when it needs to
        // be updated
        View checkableView = view.findViewById(getContext().getResources()
                .getIdentifier(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "switch_widget" : "switchWidget", "id", "android"));
        // The switch is found by its framework id name ("switch_widget" from Android 7 on,
        // "switchWidget" before); if it is missing or not a Switch, the default binding is kept.
        if (checkableView != null && checkableView instanceof Checkable &&
                checkableView instanceof Switch) {
            final Switch switchView = (Switch) checkableView;
            // Detach the old listener before syncing, so restoring the state on a rebound view
            // does not store the setting or broadcast again.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(isChecked());
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A vetoed change puts the switch back and leaves the preference and stored
                    // setting untouched.
                    if (!(QMemoSwitchPreference.this.callChangeListener(isChecked))) {
                        buttonView.setChecked(!isChecked);
                        return;
                    }

                    // Only an accepted change is persisted, stored as the Q-memo plus panel
                    // setting and broadcast.
                    QMemoSwitchPreference.this.setChecked(isChecked);
                    if (buttonView != null) {
                        HomeSettingsSharedPreferences.putEnableQmemopluspanel(buttonView.getContext(), isChecked);
                        Intent intent = new Intent("com.lge.launcher3.intent.action.ENABLE_QMEMOPANEL");
                        buttonView.getContext().sendBroadcast(intent);
                    }
                }
            });
        }
    }
}
