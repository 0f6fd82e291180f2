/*
 * Switches the stored theme between dark and light on a debounced click, then recreates the main
 * activity so it redraws. On Android 10 and later, when the app follows the system theme, it only
 * shows a message and changes nothing.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class ThemeToggleAction extends DebouncedClickListener {
    public final MainActivity activity;

    public ThemeToggleAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // API 29 is Android 10; on older versions the follow-system setting is not checked and the
        // toggle always runs.
        if (Build.VERSION.SDK_INT >= 29 && activity.preferences.isFollowingSystemTheme()) {
            AppUtils.showMessage(
                activity.appConfig,
                activity.self,
                activity.binding.mainContent.contentLayout,
                activity.appText.getDarkThemeIsControllingByOsYouCantChangeIt()
            );
            return;
        }
        if (activity.preferences.isDarkTheme()) {
            // The new value is committed to preferences and mirrored in the activity's darkTheme
            // field before the activity is recreated.
            activity.preferences.setDarkTheme(false);
            activity.preferences.commit();
            activity.darkTheme = false;
        } else {
            activity.preferences.setDarkTheme(true);
            activity.preferences.commit();
            activity.darkTheme = true;
        }
        // The choice is the user's now, so the config's start theme no longer replaces it.
        activity.preferences.putString("DarkThemeChangedByUser", "1");
        // The recreate-required flag is set before recreate, so it is already stored when the new
        // instance starts.
        activity.preferences.setRecreateRequired(true);
        activity.self.recreate();
    }
}
