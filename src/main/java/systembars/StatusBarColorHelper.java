package systembars;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

/** The status bar on the light theme (without a light bar): the action bar colour. */
public final class StatusBarColorHelper {

    public static void apply(AppConfig appConfig, Window window) {
        window.setStatusBarColor(AppUtils.parseColor(appConfig.getActionBarColor()));
    }

    public static void applyColor(AppConfig appConfig, Window window) {
        apply(appConfig, window);
    }

    public static void applyStatusBarColor(AppConfig appConfig, Window window) {
        apply(appConfig, window);
    }
}
