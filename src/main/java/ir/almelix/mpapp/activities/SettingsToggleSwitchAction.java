/*
 * On a debounced click, sets the theme switch to unchecked when the user prefs follow the system
 * theme, and to checked otherwise. When the checked state actually changes, the switch's change
 * listener is fired if one is set.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class SettingsToggleSwitchAction extends DebouncedClickListener {

    public final SettingsActivity activity;

    public SettingsToggleSwitchAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        SettingsActivity a = activity;

        if (a.userPrefs.isSystemTheme()) {
            a.views.themeSwitch.setChecked(false);
        } else {
            a.views.themeSwitch.setChecked(true);
        }
    }
}
