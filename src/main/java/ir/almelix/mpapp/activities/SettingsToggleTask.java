/*
 * Debounced click on the settings row that flips the stored option and the switch together.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class SettingsToggleTask extends DebouncedClickListener {

    public final SettingsActivity activity;

    public SettingsToggleTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        if (activity.userPrefs.isOptionEnabled()) {
            // setChecked fires the switch's change listener if one is set, and that listener
            // writes the same value.
            activity.views.settingSwitch.setChecked(false);
            activity.userPrefs.setOptionEnabled(false);
        } else {
            activity.views.settingSwitch.setChecked(true);
            activity.userPrefs.setOptionEnabled(true);
        }
    }
}
