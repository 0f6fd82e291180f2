/*
 * Sets up the status bar on the dark theme. The screen's system UI flags go on the decor view,
 * then the window's status bar takes the config's dark main action bar background colour. Every
 * public method besides applyDark just calls applyDark with the same arguments.
 */
package systembars;

import android.view.View;
import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

/**
 * The status bar on the dark theme: the screen passes the system UI flags it wants (the light
 * status bar flag cleared), and the bar takes the dark action bar colour.
 */
public final class StatusBarHelper {

    /**
     * The flags replace the decor view's whole system UI visibility, so the caller passes the full
     * set it wants, with the light status bar flag cleared. The colour text comes from
     * getDarkThemeMainActionbarBackgroundColor and is turned into a colour by AppUtils.parseColor.
     */
    public static void applyDark(View decorView, int flags, AppConfig appConfig, Window window) {
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }

    /**
     * Same as applyDark; no flag is added or removed here.
     */
    public static void apply(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkMode(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkStatusBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkTheme(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyDarkThemeStatusBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    /**
     * Same as applyDark, so this sets the status bar colour too, not only the flags.
     */
    public static void applyFlags(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyFlagsAndColor(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyNightStatusBar(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }

    public static void applyStatusBarFlags(View decorView, int flags, AppConfig appConfig, Window window) {
        applyDark(decorView, flags, appConfig, window);
    }
}
