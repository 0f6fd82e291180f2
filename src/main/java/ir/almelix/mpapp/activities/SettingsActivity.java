/*
 * Builds the settings screen. onCreate first settles the dark-theme state from the app config, the
 * stored user choice and, on Android 10 and later, the device. It then styles the window's status
 * bar, navigation bar, secure and keep-screen-on flags, orientation and layout direction. Next it
 * inflates the settings layout, checks that each required view exists and packs them into a
 * SettingsViews holder. Those views are coloured, given fonts and texts, hidden by config
 * switches, and seeded with the stored font, size, line spacing, dark-theme and keep-light values.
 * Each change goes to a listener object given this activity, and onDestroy releases the session
 * store opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import app.fonts.FontManager;
import app.layout.SettingsViews;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Both fields point at this same activity once onCreate starts and are null before that; later
     * code uses them interchangeably.
     */
    public SettingsActivity activity;
    public SettingsActivity context;
    /**
     * Holds every view found in the inflated layout; it is assigned only after all lookups
     * succeed, so it is never partly filled.
     */
    public SettingsViews views;

    /**
     * These config models all come from the session store's root config in onCreate; appConfig and
     * appText are parts of rootConfig, not separate loads.
     */
    public AppText appText;
    public RootConfig rootConfig;
    /**
     * This is the long-lived preferences instance; onCreate also makes short-lived
     * ThemePreferences objects for the start-theme, follow-OS and window-styling steps.
     */
    public ThemePreferences userPrefs;
    public SessionManager configStore;
    public AppConfig appConfig;
    public FontManager fontManager;

    /**
     * The dark-theme decision used for all styling below: the stored night mode, replaced by the
     * device state when following the OS on Android 10 and later.
     */
    public boolean nightMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = SettingsActivity.this;
        context = SettingsActivity.this;

        configStore = new SessionManager(activity);
        userPrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);
        // Needs configStore to exist first; appConfig and appText are both taken from this one
        // root config.
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        activity.getLayoutInflater();

        // Until the user changes the dark theme, take the start theme from the app config
        activity.getWindow();
        ThemePreferences startPrefs = new ThemePreferences(activity);
        // An empty or "0" flag means the user has not picked a theme, so every launch recomputes
        // the stored theme from config; any other value leaves the stored choice as it is.
        String darkThemeChangedByUser = startPrefs.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two depend_on_device modes act the same on Android 10 and later, where the OS is
            // followed; they differ only below that, where "but_yes" forces dark and "but_no"
            // forces light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startPrefs.setNightByOs(true);
                    // The device's dark state is read from the night_mode string resource, with
                    // the value "night" counting as dark.
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPrefs.setNightMode(true);
                    } else {
                        startPrefs.setNightMode(false);
                    }
                } else {
                    startPrefs.setNightByOs(false);
                    startPrefs.setNightMode(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startPrefs.setNightByOs(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPrefs.setNightMode(true);
                    } else {
                        startPrefs.setNightMode(false);
                    }
                } else {
                    startPrefs.setNightByOs(false);
                    startPrefs.setNightMode(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPrefs.setNightByOs(false);
                startPrefs.setNightMode(true);
            } else {
                startPrefs.setNightByOs(false);
                startPrefs.setNightMode(false);
            }
        }

        // Read only after the start-theme block has stored its defaults, so the config-derived
        // value applies on first launch.
        nightMode = userPrefs.getNightMode();

        // When the theme follows the system, take the night mode from the device
        ThemePreferences osPrefs = new ThemePreferences(activity);
        boolean night = nightMode;
        // Both checks are needed: below Android 10 the follow-OS flag is ignored even if stored.
        // The device state is written back to preferences, so the stored night mode tracks the
        // device on each launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && osPrefs.isNightByOs()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                osPrefs.setNightMode(true);
                night = true;
            } else {
                osPrefs.setNightMode(false);
                night = false;
            }
        }
        nightMode = night;

        Window window = activity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        // Reads night mode again from preferences instead of the nightMode field; the blocks above
        // have already stored the value this reads.
        if (windowPrefs.getNightMode()) {
            View decorView = window.getDecorView();
            // Clearing the light-status-bar bit asks for light icons, matching a dark bar.
            StatusBarHelper.applyNightStatusBar(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }
        // Below API 27 the light-navigation-bar bit is not used here, so a light navigation bar
        // gets the fixed grey #E3E3E3 instead of white with dark icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.getNightMode()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Same pattern as the status bar: night clears the light-navigation bit, "1" sets it
            // with a white bar, anything else uses the config colour.
            if (windowPrefs.getNightMode()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyNightNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is cleared
        // explicitly when the check fails.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Mirrors the user's keep-light setting onto the window each time the screen is created.
        if (windowPrefs.isKeepLightOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String orientationLimit = appConfig.getOrientationLimit();
        // "full_user" and any unrecognised value both request FULL_USER, so a typo in the config
        // never leaves orientation unset.
        switch (orientationLimit) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" flips the layout; everything else, including upper-case text,
        // gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Called before the layout is inflated below, so views are created after this theme step.
        AppUtils.applyTheme(userPrefs, activity);

        // Look up every view of the layout; a missing one is reported by its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // binding stays null unless every lookup in the labeled block succeeds; missingId is set
        // before each lookup so that a break leaves it naming the view that failed.
        SettingsViews binding = null;
        int missingId;
        lookup:
        {
            // Example: if font_tv is absent, the block breaks there with missingId set to
            // R.id.font_tv, and the error message carries that id's resource name.
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
            if (actionbar == null) break lookup;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle == null) break lookup;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
            if (backIcon == null) break lookup;
            missingId = R.id.coor;
            // The coordinator layout is checked for presence but not kept, because the holder
            // takes no reference to it.
            if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coor) == null) break lookup;
            missingId = R.id.font_ic;
            IconicsImageView fontIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.font_ic);
            if (fontIcon == null) break lookup;
            missingId = R.id.font_layout;
            LinearLayout fontLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.font_layout);
            if (fontLayout == null) break lookup;
            missingId = R.id.font_tv;
            TextView fontTv = (TextView) ViewBindings.findChildViewById(view, R.id.font_tv);
            if (fontTv == null) break lookup;
            missingId = R.id.fontsize_curr_tv;
            TextView fontSizeValueTv = (TextView) ViewBindings.findChildViewById(view, R.id.fontsize_curr_tv);
            if (fontSizeValueTv == null) break lookup;
            missingId = R.id.fontsize_ic;
            IconicsImageView fontSizeIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.fontsize_ic);
            if (fontSizeIcon == null) break lookup;
            missingId = R.id.fontsize_layout;
            LinearLayout fontSizeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fontsize_layout);
            if (fontSizeLayout == null) break lookup;
            missingId = R.id.fontsize_tv;
            TextView fontSizeTv = (TextView) ViewBindings.findChildViewById(view, R.id.fontsize_tv);
            if (fontSizeTv == null) break lookup;
            missingId = R.id.keep_light_ic;
            IconicsImageView keepLightIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.keep_light_ic);
            if (keepLightIcon == null) break lookup;
            missingId = R.id.keep_light_toggle;
            SwitchCompat keepLightToggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.keep_light_toggle);
            if (keepLightToggle == null) break lookup;
            missingId = R.id.keep_light_tv;
            TextView keepLightTv = (TextView) ViewBindings.findChildViewById(view, R.id.keep_light_tv);
            if (keepLightTv == null) break lookup;
            missingId = R.id.keeplight_layout;
            LinearLayout keepLightLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.keeplight_layout);
            if (keepLightLayout == null) break lookup;
            missingId = R.id.line_spacing_curr_tv;
            TextView lineSpacingValueTv = (TextView) ViewBindings.findChildViewById(view, R.id.line_spacing_curr_tv);
            if (lineSpacingValueTv == null) break lookup;
            missingId = R.id.line_spacing_ic;
            IconicsImageView lineSpacingIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.line_spacing_ic);
            if (lineSpacingIcon == null) break lookup;
            missingId = R.id.line_spacing_layout;
            LinearLayout lineSpacingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.line_spacing_layout);
            if (lineSpacingLayout == null) break lookup;
            missingId = R.id.line_spacing_seek;
            AppCompatSeekBar lineSpacingSeek = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.line_spacing_seek);
            if (lineSpacingSeek == null) break lookup;
            missingId = R.id.line_spacing_tv;
            TextView lineSpacingTv = (TextView) ViewBindings.findChildViewById(view, R.id.line_spacing_tv);
            if (lineSpacingTv == null) break lookup;
            missingId = R.id.night_by_os_ic;
            IconicsImageView nightByOsIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.night_by_os_ic);
            if (nightByOsIcon == null) break lookup;
            missingId = R.id.night_by_os_layout;
            LinearLayout nightByOsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.night_by_os_layout);
            if (nightByOsLayout == null) break lookup;
            missingId = R.id.night_by_os_toggle;
            SwitchCompat nightByOsToggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.night_by_os_toggle);
            if (nightByOsToggle == null) break lookup;
            missingId = R.id.night_by_os_tv;
            TextView nightByOsTv = (TextView) ViewBindings.findChildViewById(view, R.id.night_by_os_tv);
            if (nightByOsTv == null) break lookup;
            missingId = R.id.night_ic;
            IconicsImageView nightIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.night_ic);
            if (nightIcon == null) break lookup;
            missingId = R.id.night_layout;
            LinearLayout nightLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.night_layout);
            if (nightLayout == null) break lookup;
            missingId = R.id.night_toggle;
            SwitchCompat nightToggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.night_toggle);
            if (nightToggle == null) break lookup;
            missingId = R.id.night_tv;
            TextView nightTv = (TextView) ViewBindings.findChildViewById(view, R.id.night_tv);
            if (nightTv == null) break lookup;
            // The inflated root itself is cast to LinearLayout; it becomes the content view and
            // the holder's root.
            LinearLayout rootContainer = (LinearLayout) view;
            missingId = R.id.seek;
            AppCompatSeekBar fontSizeSeek = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.seek);
            if (fontSizeSeek == null) break lookup;
            missingId = R.id.spinner;
            AlmelixSpinner fontSpinner = (AlmelixSpinner) ViewBindings.findChildViewById(view, R.id.spinner);
            if (fontSpinner == null) break lookup;
            missingId = R.id.version_layout;
            // Like coor, the version row only has to exist; the holder keeps just its text view.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.version_layout) == null) break lookup;
            missingId = R.id.version_text;
            TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.version_text);
            if (versionText == null) break lookup;
            // rootContainer is passed twice, first and as the third-last argument; the argument
            // order must match the holder constructor exactly, since many arguments share a type
            // and a swap would still compile.
            binding = new SettingsViews(rootContainer, actionbar, actionbarTitle,
                    backIcon, fontIcon, fontLayout, fontTv, fontSizeValueTv,
                    fontSizeIcon, fontSizeLayout, fontSizeTv, keepLightIcon, keepLightToggle,
                    keepLightTv, keepLightLayout, lineSpacingValueTv, lineSpacingIcon, lineSpacingLayout,
                    lineSpacingSeek, lineSpacingTv, nightByOsIcon, nightByOsLayout, nightByOsToggle,
                    nightByOsTv, nightIcon, nightLayout, nightToggle,
                    nightTv, rootContainer, fontSizeSeek, fontSpinner, versionText);
        }
        if (binding == null) {
            // Turns the numeric id left in missingId into its readable resource name for the
            // exception text.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        views = binding;
        LinearLayout linearLayout = views.rootContainer;
        // The content view is set only after the window, orientation and theme steps above have
        // run.
        setContentView(linearLayout);
        views.actionbarTitle.setText(appText.getSettings());
        AppUtils.styleActionBar(context, appConfig, fontManager, nightMode, views.backIcon,
                views.actionbarTitle, views.actionbar);
        // The back icon's click handler gets this activity.
        views.backIcon.setOnClickListener(new CloseSettingsAction(activity));

        // The trailing 3 and 5 passed to resolveBackground pick different results for the page
        // background and for the text rows.
        views.rootContainer.setBackgroundColor(AppUtils.resolveBackground(appConfig, context, nightMode, appConfig.getAppEnvironmentMainBackgroundColor(),3));
        // One drawable instance backs all six rows, so they share its state: a later setColor or
        // setCornerRadius on it changes every row at once.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        drawable.setColor(AppUtils.resolveBackground(appConfig, context, nightMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        views.nightByOsLayout.setBackground(drawable);
        views.nightLayout.setBackground(drawable);
        views.keepLightLayout.setBackground(drawable);
        views.fontLayout.setBackground(drawable);
        views.fontSizeLayout.setBackground(drawable);
        views.lineSpacingLayout.setBackground(drawable);

        // Every label uses the app-environment font; the false flag is passed the same way for all
        // of them.
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.fontTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.fontSizeTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.fontSizeValueTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.nightTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.nightByOsTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.keepLightTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.lineSpacingTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.lineSpacingValueTv);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.versionText);

        views.fontTv.setText(appText.getSelectFont());
        views.fontSizeTv.setText(appText.getTextSize());
        views.nightTv.setText(appText.getDarkTheme());
        views.nightByOsTv.setText(appText.getDarkThemeByOs());
        views.keepLightTv.setText(appText.getKeepLightOn());
        views.lineSpacingTv.setText(appText.getFontLineSpacing());
        views.versionText.setText("v4 (4)");

        // Two colours are resolved: a main text colour for labels and values, and a transparent
        // variant used only to tint the icons.
        int textColor = AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), nightMode);
        int transparentTextColor = AppUtils.resolveTextColor(1, context, appConfig.getAppEnvironmentTransparentTextColor(), nightMode);

        views.fontTv.setTextColor(textColor);
        views.fontSizeTv.setTextColor(textColor);
        views.fontSizeValueTv.setTextColor(textColor);
        views.nightTv.setTextColor(textColor);
        views.nightByOsTv.setTextColor(textColor);
        views.keepLightTv.setTextColor(textColor);
        views.lineSpacingTv.setTextColor(textColor);
        views.lineSpacingValueTv.setTextColor(textColor);
        views.versionText.setTextColor(textColor);

        // SRC_IN keeps each icon's shape and alpha and replaces its colour with the tint.
        views.fontIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);
        views.fontSizeIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);
        views.lineSpacingIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);
        views.nightIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);
        views.nightByOsIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);
        views.keepLightIcon.setColorFilter(transparentTextColor, PorterDuff.Mode.SRC_IN);

        views.fontSpinner.setTextColor(textColor);

        // Both seek bars take their track and thumb colour from the main elements colour.
        views.lineSpacingSeek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(appConfig.getMainAppElementsColor())));
        views.lineSpacingSeek.getThumb().setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Line spacing maps straight onto progress, so the bar covers 0 to 14; setProgress clamps
        // any stored value above 14 to 14.
        views.lineSpacingSeek.setMax(14);

        views.fontSizeSeek.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(appConfig.getMainAppElementsColor())));
        views.fontSizeSeek.getThumb().setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // With max 10 and progress equal to size minus 12 below, the font size bar covers sizes 12
        // to 22.
        views.fontSizeSeek.setMax(10);

        // The dark switch is set before its listener is attached further down, so this initial
        // setChecked does not trigger a theme change.
        if (nightMode) {
            views.nightToggle.setChecked(true);
            AppUtils.tintSwitch(context,views.nightToggle,true,appConfig.getMainAppElementsColor());
        } else {
            views.nightToggle.setChecked(false);
            AppUtils.tintSwitch(context,views.nightToggle,false,appConfig.getMainAppElementsColor());
        }

        // The dark and follow-OS rows show only when the option is exactly "1".
        if (!appConfig.getUserCanChangeDarkTheme().equals("1")) {
            views.nightLayout.setVisibility(View.GONE);
            views.nightByOsLayout.setVisibility(View.GONE);
        }

        // Follow-OS is hidden below Android 10 whatever the config says, matching the start logic,
        // which follows the device only from Android 10.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            views.nightByOsLayout.setVisibility(View.GONE);
        }

        // Both font options must be "1"; otherwise the font and font size rows are both hidden.
        if (appConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1") && appConfig.getFontUserCanChangeFontAndSize().equals("1")) {

            // Two parallel lists: keys and display labels are added in the same order, so spinner
            // index i always names userFontsNames.get(i).
            ArrayList<String> userFontsNames = new ArrayList<>();
            ArrayList<String> userFontsNamesDisplay = new ArrayList<>();

            if(appConfig.getFontVazirActive().equals("1")){
                userFontsNames.add("vazir");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText,"vazir"));
            }

            if(appConfig.getFontShabnamActive().equals("1")){
                userFontsNames.add("shabnam");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText, "shabnam"));
            }

            if(appConfig.getFontSahelActive().equals("1")){
                userFontsNames.add("sahel");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText, "sahel"));
            }

            if(appConfig.getFontSansActive().equals("1")){
                userFontsNames.add("sans");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText, "sans"));
            }

            if(appConfig.getFontYekanActive().equals("1")){
                userFontsNames.add("yekan");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText, "yekan"));
            }

            if(appConfig.getFontDanaActive().equals("1")){
                userFontsNames.add("dana");
                userFontsNamesDisplay.add(AppUtils.getFontLabel(appText, "dana"));
            }

            // The spinner gets the display labels only; the keys stay in userFontsNames for
            // mapping a selection back.
            views.fontSpinner.setup(
                    configStore,
                    rootConfig,
                    views.rootContainer,
                    activity,
                    userFontsNamesDisplay,
                    appText.getSelectFont(),
                    "",
                    nightMode
            );

            views.fontSpinner.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            // The stored font key, falling back to the config default, is looked up in the active
            // list; a font that is not active selects the first entry instead.
            String currentFontName = fontManager.getUserFontName(appConfig.getFontDefault());
            if (userFontsNames.contains(currentFontName)) {
                views.fontSpinner.setSelectedIndex(userFontsNames.indexOf(currentFontName));
            } else {
                views.fontSpinner.setSelectedIndex(0);
            }

            views.fontLayout.setOnClickListener(new SpinnerResetAction(views.fontSpinner));
            // The item listener receives the key list in the same order as the labels shown in the
            // spinner.
            views.fontSpinner.setOnSpinnerItemSelect(new FontSpinnerListener(activity, userFontsNames));
        } else {
            views.fontLayout.setVisibility(View.GONE);
            views.fontSizeLayout.setVisibility(View.GONE);
        }

        // Unlike the other switches, this row is hidden only by a trimmed "0"; an empty or any
        // other value keeps it visible.
        if (appConfig.getFontUserCanChangeFontLineSpacing().trim().equals("0")) {
            views.lineSpacingLayout.setVisibility(View.GONE);
        }

        // Each row and its switch get separate handlers, all given this activity.
        views.nightLayout.setOnClickListener(new NightByOsClickListener(activity));
        views.nightToggle.setOnCheckedChangeListener(new ThemeToggleListener(activity));
        views.nightByOsLayout.setOnClickListener(new SettingsToggleSwitchAction(activity));
        views.nightByOsToggle.setOnCheckedChangeListener(new DarkModeCheckListener(activity));

        // Unlike the dark switch, these listeners are already attached, so setChecked here
        // notifies them whenever it changes the switch's state.
        if (userPrefs.isNightByOs()) {
            views.nightByOsToggle.setChecked(true);
            AppUtils.tintSwitch(context, views.nightByOsToggle, true, appConfig.getMainAppElementsColor());
        } else {
            views.nightByOsToggle.setChecked(false);
            AppUtils.tintSwitch(context, views.nightByOsToggle, false, appConfig.getMainAppElementsColor());
        }

        if (userPrefs.isKeepLightOn()) {
            views.keepLightToggle.setChecked(true);
            AppUtils.tintSwitch(context, views.keepLightToggle, true, appConfig.getMainAppElementsColor());
        } else {
            views.keepLightToggle.setChecked(false);
            AppUtils.tintSwitch(context,views.keepLightToggle,false,appConfig.getMainAppElementsColor());
        }

        views.keepLightLayout.setOnClickListener(new SettingsToggleTask(activity));
        views.keepLightToggle.setOnCheckedChangeListener(new SettingsCheckListener(activity));

        // Reads the stored font size, with the config default size as the fallback.
        int userFontSize = userPrefs.getFontSize(appConfig.getFontDefaultSize());
        views.fontSizeValueTv.setText(AppUtils.formatSize(appConfig,userFontSize));
        // Example: a stored size of 16 puts the thumb at 4; a size below 12 gives a negative
        // progress, which setProgress clamps to 0.
        views.fontSizeSeek.setProgress(userFontSize - 12);
        // The listener also receives the starting size read above.
        views.fontSizeSeek.setOnSeekBarChangeListener(new FontSizeSeekListener2(activity,userFontSize));

        // Reads stored line spacing, falling back to the config default; it is shown through the
        // same formatSize helper as the font size.
        int userFontLineSpacing = userPrefs.getLineSpacing(appConfig.getFontDefaultLineSpacing());
        views.lineSpacingValueTv.setText(AppUtils.formatSize(appConfig,userFontLineSpacing));
        views.lineSpacingSeek.setProgress(userFontLineSpacing);
        views.lineSpacingSeek.setOnSeekBarChangeListener(new FontLineSpaceSeekListener(activity,userFontLineSpacing));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before the store was created, so release
        // is called only on a store that exists.
        if (configStore != null) {
            configStore.release();
        }
    }
}
