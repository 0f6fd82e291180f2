package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The user's display settings, in the default shared preferences (where some screens read
 * "DarkTheme" directly): dark theme ("1"/"0"), whether it follows the system, whether the user
 * changed it, keep screen on, font, font size and line spacing. Callers use several names for the
 * same setting; each extra name calls the one that does the work.
 */
public final class ThemePreferences {

    public static final String DARK_THEME = "DarkTheme";
    public static final String CHANGED_BY_USER = "DarkThemeChangedByUser";
    public static final String FOLLOW_SYSTEM = "DarkThemeDependOnDevice";
    public static final String RECREATE_FOR_THEME = "RecreateJustForThemeSwitch";
    public static final String KEEP_SCREEN_ON = "KeepScreenOn";
    public static final String FONT_SIZE = "user_selected_font_size";
    public static final String LINE_SPACING = "user_selected_font_line_space";

    public final Context context;
    public final SharedPreferences preferences;

    public ThemePreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored text, "" when there is none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    private boolean flag(String key) {
        String value = getString(key);
        return !value.equals("") && !value.equals("0");
    }

    private void setFlag(String key, boolean on) {
        putString(key, on ? "1" : "0");
    }

    public boolean isDarkTheme() {
        return flag(DARK_THEME);
    }

    public void setDarkTheme(boolean dark) {
        setFlag(DARK_THEME, dark);
    }

    public boolean isDarkMode() { return isDarkTheme(); }
    public boolean isDarkThemeEnabled() { return isDarkTheme(); }
    public boolean getNightMode() { return isDarkTheme(); }
    public boolean isNightModeSaved() { return isDarkTheme(); }
    public void setDarkMode(boolean dark) { setDarkTheme(dark); }
    public void setNightMode(boolean dark) { setDarkTheme(dark); }

    /** Whether the theme follows the system's dark mode. */
    public boolean isFollowSystemTheme() {
        return flag(FOLLOW_SYSTEM);
    }

    public void setFollowSystemTheme(boolean follow) {
        setFlag(FOLLOW_SYSTEM, follow);
    }

    public boolean isFollowSystem() { return isFollowSystemTheme(); }
    public boolean isFollowDeviceTheme() { return isFollowSystemTheme(); }
    public boolean isDependOnDevice() { return isFollowSystemTheme(); }
    public boolean isFollowingSystemTheme() { return isFollowSystemTheme(); }
    public boolean isFollowingOsTheme() { return isFollowSystemTheme(); }
    public boolean isSystemTheme() { return isFollowSystemTheme(); }
    public boolean isNightByOs() { return isFollowSystemTheme(); }
    public boolean isFollowingSystem() { return isFollowSystemTheme(); }
    public boolean isThemeFollowingSystem() { return isFollowSystemTheme(); }
    public boolean isThemeFollowingDevice() { return isFollowSystemTheme(); }
    public boolean isThemeDependsOnDevice() { return isFollowSystemTheme(); }
    public boolean isSystemDarkEnabled() { return isFollowSystemTheme(); }
    public boolean isFollowingDevice() { return isFollowSystemTheme(); }
    public boolean dependsOnDevice() { return isFollowSystemTheme(); }
    public void setFollowSystem(boolean follow) { setFollowSystemTheme(follow); }
    public void setFollowDeviceTheme(boolean follow) { setFollowSystemTheme(follow); }
    public void setDependOnDevice(boolean follow) { setFollowSystemTheme(follow); }
    public void setFollowingSystem(boolean follow) { setFollowSystemTheme(follow); }
    public void setThemeFollowingSystem(boolean follow) { setFollowSystemTheme(follow); }
    public void setThemeFollowingDevice(boolean follow) { setFollowSystemTheme(follow); }
    public void setThemeDependsOnDevice(boolean follow) { setFollowSystemTheme(follow); }
    public void setSystemDarkEnabled(boolean follow) { setFollowSystemTheme(follow); }
    public void setNightByOs(boolean follow) { setFollowSystemTheme(follow); }
    public void setFollowingDevice(boolean follow) { setFollowSystemTheme(follow); }
    public void setDependsOnDevice(boolean follow) { setFollowSystemTheme(follow); }

    /** Marks the theme as the user's own choice, so the config's start theme no longer applies. */
    public void save() {
        putString(CHANGED_BY_USER, "1");
    }

    public void commit() {
        save();
    }

    /** Notes that the next recreate happens only to switch the theme. */
    public void setRecreateJustForThemeSwitch(boolean pending) {
        setFlag(RECREATE_FOR_THEME, pending);
    }

    public void setRecreateRequired(boolean pending) { setRecreateJustForThemeSwitch(pending); }
    public void setRecreatePending(boolean pending) { setRecreateJustForThemeSwitch(pending); }
    public void setThemeChanged(boolean pending) { setRecreateJustForThemeSwitch(pending); }

    public boolean isKeepScreenOn() {
        return flag(KEEP_SCREEN_ON);
    }

    public void setOptionEnabled(boolean on) {
        setFlag(KEEP_SCREEN_ON, on);
    }

    public boolean keepScreenOn() { return isKeepScreenOn(); }
    public boolean isKeepLightOn() { return isKeepScreenOn(); }
    public boolean isOptionEnabled() { return isKeepScreenOn(); }

    /** The user's font size, else the config's default. */
    public int getFontSize(String defaultSize) {
        return number(getString(FONT_SIZE), defaultSize);
    }

    /** The user's line spacing, else the config's default. */
    public int getLineSpacing(String defaultSpacing) {
        return number(getString(LINE_SPACING), defaultSpacing);
    }

    public int resolveFontSize(String defaultSize) { return getFontSize(defaultSize); }
    public int resolveLineSpacing(String defaultSpacing) { return getLineSpacing(defaultSpacing); }

    private static int number(String stored, String fallback) {
        try {
            return Integer.parseInt(stored.equals("") ? fallback.trim() : stored);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether the app is laid out right to left. */
    public boolean isRtl() {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isRtlLayout() { return isRtl(); }
    public boolean isRightToLeft() { return isRtl(); }

    /** Keeps a theme the user set as the user's own choice (same as save). */
    public void apply() {
        save();
    }
}
