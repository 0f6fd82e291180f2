/*
 * Handles changes to the settings theme switch. It always recolors the switch to match its state.
 * Below Android 10 (Q), or when the prefs do not follow the system theme, it saves the dark-mode
 * choice and marks it as chosen by the user. It recreates the activity only when that choice
 * differs from the nightMode the screen started with. On Q and above, when the system theme is
 * followed, only the switch color changes.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtils;

public final class ThemeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public ThemeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity a = activity;
        AppUtils.applySwitchColor(a.context, a.views.themeSwitchLayout, isChecked, a.appConfig.getMainAppElementsColor());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !a.userPrefs.isSystemTheme()) {
            if (!isChecked) {
                a.userPrefs.setDarkMode(false);
                a.userPrefs.save();
            } else {
                a.userPrefs.setDarkMode(true);
                a.userPrefs.save();
            }
            // The choice is the user's now, so the config's start theme no longer replaces it.
            a.userPrefs.putString("DarkThemeChangedByUser", "1");
            boolean lastChoice = a.nightMode;
            boolean currentChoice = a.userPrefs.isDarkMode();
            // Recreating only on a real change means the screen is not restarted when the switch
            // is set to the mode already in use.
            if (lastChoice != currentChoice) {
                a.userPrefs.setThemeChanged(true);
                a.activity.recreate();
            }
        }
    }
}
