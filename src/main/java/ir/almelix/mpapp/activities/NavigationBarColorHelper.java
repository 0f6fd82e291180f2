/*
 * Static helpers that colour a window's navigation bar from AppConfig. apply, applyColor and
 * applyNavigationBarColor all use the configured navigation bar colour, while
 * applyDarkNavigationBarColor uses the dark theme's main action bar background colour.
 */
package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class NavigationBarColorHelper {

    public static void applyNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(config.getNavigationbarColor()));
    }

    /**
     * apply and applyColor only delegate, so a change to applyNavigationBarColor changes all
     * three.
     */
    public static void apply(AppConfig config, Window window) {
        applyNavigationBarColor(config, window);
    }

    public static void applyColor(AppConfig config, Window window) {
        applyNavigationBarColor(config, window);
    }

    /** The navigation bar on the dark theme below API 27: the dark action bar colour. */
    public static void applyDarkNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }
}
