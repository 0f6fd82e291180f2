/*
 * Settings switch listener that retints the switch with the app's main color and stores the new
 * checked state as the option-enabled preference.
 */
package ir.almelix.mpapp.activities;

import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtils;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public SettingsCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppUtils.tintSwitch(activity.context, activity.views.settingSwitch, isChecked, activity.appConfig.getMainAppElementsColor());
        // Each change writes the preference, including changes made from code.
        if (!isChecked) {
            activity.userPrefs.setOptionEnabled(false);
        } else {
            activity.userPrefs.setOptionEnabled(true);
        }
    }
}
