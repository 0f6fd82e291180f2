/*
 * Debounced click on the post screen's dark-theme row sets the theme switch to the opposite of the
 * activity's isDarkTheme. The exception is API 29 and later while following the OS theme: then a
 * snackbar says the theme is OS-controlled and the switch is left alone.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class DarkThemeSwitchUpdater extends DebouncedClickListener {

    public final PostActivity postActivity;
    public final LinearLayout layoutContainer;
    public final SwitchCompat themeSwitch;

    public DarkThemeSwitchUpdater(PostActivity postActivity, LinearLayout layoutContainer, SwitchCompat themeSwitch) {
        this.postActivity = postActivity;
        this.layoutContainer = layoutContainer;
        this.themeSwitch = themeSwitch;
    }

    @Override
    public final void onDebouncedClick() {
        // Both conditions must hold to block the toggle; below API 29 the OS-theme preference is
        // ignored and the switch always flips.
        if (Build.VERSION.SDK_INT >= 29 && postActivity.preferences.isFollowingOsTheme()) {
            AppUtils.showSnackbar(postActivity.appConfig, postActivity.hostActivity, layoutContainer, postActivity.appText.getDarkThemeIsControllingByOsYouCantChangeIt());
        } else {
            // The new state comes from isDarkTheme, not from the switch's current checked state.
            if (postActivity.isDarkTheme) {
                themeSwitch.setChecked(false);
            } else {
                themeSwitch.setChecked(true);
            }
        }
    }
}
