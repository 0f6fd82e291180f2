/*
 * Listens to the settings switch for following the OS theme. On API 29 and later it tints the
 * switch, saves the choice, dims or restores the manual theme row, and sets that row's switch to
 * the current night-mode resource. It recreates the activity when following the OS and the OS mode
 * differs from the saved one. Older systems only get a snackbar and nothing is saved.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.widget.CompoundButton;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public DarkModeCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (Build.VERSION.SDK_INT >= 29) {
            AppUtils.tintSwitch(activity.context, activity.views.darkModeSwitch, isChecked, activity.appConfig.getMainAppElementsColor());
            // Following the OS theme dims the dark-theme row to half alpha and disables its switch;
            // turning it off restores both.
            if (!isChecked) {
                activity.userPrefs.setFollowSystemTheme(false);
                activity.views.osThemeRow.setAlpha(1.0f);
                activity.views.osThemeSwitch.setEnabled(true);
            } else {
                activity.userPrefs.setFollowSystemTheme(true);
                activity.views.osThemeRow.setAlpha(0.5f);
                activity.views.osThemeSwitch.setEnabled(false);
            }
            // A night_mode string equal to "night" counts as the OS being in dark mode; any other
            // value counts as light.
            String currentNightMode = activity.activity.getResources().getString(R.string.night_mode);
            boolean nightModeSaved = activity.userPrefs.isNightModeSaved();
            boolean currentNightModeOn = false;
            if (currentNightMode.equals("night")) {
                currentNightModeOn = true;
                // The manual switch mirrors the OS mode even while it is disabled.
                activity.views.osThemeSwitch.setChecked(true);
            } else {
                activity.views.osThemeSwitch.setChecked(false);
            }
            // Recreation needs both conditions; for example, OS night with a saved day mode
            // recreates, while matching modes do not. The pending flag is set before recreate() is
            // called.
            if (activity.userPrefs.isFollowingOsTheme() && currentNightModeOn != nightModeSaved) {
                activity.userPrefs.setRecreatePending(true);
                activity.activity.recreate();
            }
        } else {
            // Below API 29 the preference and the rows are left unchanged.
            AppUtils.showSnackbar(activity.appConfig, activity.activity, activity.views.rootLayout, "Dark Theme By OS is not available in pre Android 9");
        }
    }
}
