package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class NavigationBarColorHelper {

    /**
     * Parses the navigation bar colour from config each time it is applied.
     */
    public static void applyNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtils.parseColor(config.getNavigationbarColor()));
    }
}
