/*
 * Converts the configured card corner radius from dp to pixels, so the rounded backgrounds built
 * by several screens share one radius.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class AppStyleProvider {

    public static int cornerRadiusPx(AppConfig appConfig) {
        return AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius()));
    }

    public static int getCornerRadius(AppConfig appConfig) {
        return cornerRadiusPx(appConfig);
    }
}
