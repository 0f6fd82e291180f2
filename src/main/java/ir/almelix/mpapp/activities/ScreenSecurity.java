package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.AppConfig;

/** The config's screen protection flag (FLAG_SECURE: no screenshots or recents preview). */
public final class ScreenSecurity {

    /** Whether the config's secure-screen flag has the given value. */
    public static boolean matches(AppConfig appConfig, String value) {
        return value.equals(appConfig.getAppSecureScreen());
    }

    public static boolean isEnabled(AppConfig appConfig, String value) {
        return matches(appConfig, value);
    }
}
