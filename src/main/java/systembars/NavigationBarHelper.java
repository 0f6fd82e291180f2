/*
 * Sets up the navigation bar on the dark theme in two steps: the screen's system UI flags go on
 * the decor view, then NavigationBarColorHelper colours the bar from the config. Every public
 * method besides applyDark does nothing but call applyDark with the same arguments.
 */
package systembars;

import android.view.View;
import android.view.Window;

import ir.almelix.mpapp.activities.NavigationBarColorHelper;
import ir.almelix.mpapp.models.AppConfig;

/**
 * The navigation bar on the dark theme: the screen passes the system UI flags it wants (the light
 * navigation bar flag cleared), and the bar takes the dark action bar colour.
 */
public final class NavigationBarHelper {

    /**
     * setSystemUiVisibility replaces the whole flag set rather than adding to it. The caller must
     * therefore pass every flag it wants kept, with the light navigation bar flag already cleared.
     * The colour is set only after the flags.
     */
    public static void applyDark(View decorView, int flags, AppConfig appConfig, Window window) {
        decorView.setSystemUiVisibility(flags);
        NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
    }

    /**
     * Same as applyDark; the flags are passed through unchanged.
     */
    public static void apply(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkMode(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkNavigationBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkTheme(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkThemeNavigationBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    /**
     * Same as applyDark, so this sets the bar colour too, not only the flags.
     */
    public static void applyFlags(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyFlagsAndColor(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyNavigationBarFlags(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyNightNavigationBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }
}
