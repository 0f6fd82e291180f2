/*
 * Shows the account screen, choosing a logged-in page or a login page for its fragment container.
 * onCreate reads the stored RootConfig through SessionManager and settles light or dark theme from
 * the user's choice, the app config and the device night mode. It then styles the status and
 * navigation bars and applies the secure-screen, keep-screen-on, orientation and layout-direction
 * settings. All of this runs before setContentView, so the window is configured when
 * activity_account appears. Back finishes the activity unless exitPending is set, and onDestroy
 * closes the session manager.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.account.LoginFragment;
import app.fonts.FontManager;
import app.layout.AccountBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

public class AccountActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public AppConfig appConfig;
    /**
     * Both this field and hostActivity are set to this activity in onCreate.
     */
    public AccountActivity activity;
    public AccountActivity hostActivity;
    public AppText appText;
    public AccountBinding binding;
    public FontManager accountHelper;
    public SessionManager sessionManager;
    public ThemePreferences themePreferences;
    /**
     * Starts false and is not set in this class; while it is true, back shows a please-wait
     * message instead of finishing.
     */
    public boolean exitPending = false;
    public RootConfig rootConfig;
    /**
     * Holds the theme after the follow-system step, and is passed to the action bar and background
     * styling.
     */
    public boolean isDarkTheme;

    /**
     * Replaces whatever is in account_fragment with a fade on enter and exit; the zero pop
     * animations mean none when popping. commit() schedules the change rather than running it at
     * once, and it throws if called after the host saved its state.
     */
    public static void replaceFragment(AppCompatActivity AppCompatActivity, Fragment fragment, String name) {
        androidx.fragment.app.FragmentManager fragmentManager = AppCompatActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, 0, 0);
        transaction.replace(R.id.account_fragment, fragment, name);
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to AppUtils along with this screen's preferences and activity.
        AppUtils.handleActivityResult(requestCode, resultCode, themePreferences, activity);
    }

    @Override
    public final void onBackPressed() {
        if (exitPending) {
            AppUtils.showWaitMessage(appConfig, activity, binding.accountRoot, appText.getPleaseWait());
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first: the fragment manager restores saved fragments here, and the
        // restored-page check further down depends on that.
        super.onCreate(savedInstanceState);

        activity = this;
        hostActivity = this;

        sessionManager = new SessionManager(this);
        // getAppConfig and getAppText are called on this without a null check, so getRootConfig
        // must return a config.
        rootConfig = sessionManager.getRootConfig();
        themePreferences = new ThemePreferences(hostActivity);
        accountHelper = new FontManager(hostActivity);

        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        activity.getLayoutInflater();

        // Apply the configured start theme until the user has chosen one.
        activity.getWindow();
        ThemePreferences startPreferences = new ThemePreferences(activity);
        // equals is called on the result, so a missing key must not give null. An empty string or
        // "0" means the user never picked a theme, so the app config decides.
        String darkThemeChangedByUser = startPreferences.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and later, follow the system and mirror the night_mode resource; below
            // that, start dark. For example, on API 28 this gives follow-system off and dark on.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkTheme(true);
            } else {
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkTheme(false);
            }
        }

        // Read only after the start-theme step has had its chance to write a value.
        isDarkTheme = themePreferences.isDarkTheme();
        ThemePreferences systemPreferences = new ThemePreferences(activity);
        boolean darkTheme = isDarkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // Follow the device's night mode when the user has left it to the system.
        if (sdkInt >= 29 && systemPreferences.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemPreferences.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemPreferences.setDarkTheme(false);
                darkTheme = false;
            }
        }
        isDarkTheme = darkTheme;

        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        // 0x2000 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; clearing it keeps light icons on the
        // dark bar.
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // Setting the flag requests dark icons so they stay visible on the white bar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 the light navigation bar flag is not used here, so light mode uses a grey
        // bar instead of white.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // 0x10 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; it is cleared for dark mode
                // and set for the white bar in light mode.
                NavigationBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays; it is
        // cleared explicitly otherwise.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // A switch on a String throws if the value is null, so the config must supply one.
        String orientationLimit = appConfig.getOrientationLimit();
        // The -1 default covers unknown strings. For example, "landscape" maps to 3 and then to
        // SCREEN_ORIENTATION_LANDSCAPE, while "auto" stays -1 and gets FULL_USER, the same as
        // "full_user".
        int orientation = -1;
        switch (orientationLimit) {
            case "full_user":
                orientation = 0;
                break;
            case "full_sensor":
                orientation = 1;
                break;
            case "portrait":
                orientation = 2;
                break;
            case "landscape":
                orientation = 3;
                break;
            default:
                break;
        }
        if (orientation != 0) {
            if (orientation != 1) {
                if (orientation != 2) {
                    if (orientation != 3) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        // Only the exact value "rtl" gives right-to-left; every other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        AppUtils.applyPreferences(themePreferences, activity);

        // Bind the views of activity_account; a missing one is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_account, null, false);
        // missingId is advanced before each lookup, so on failure it names the first absent view
        // in the order account_fragment, account_root, actionbar, actionbar_title, back_icon. For
        // example, a layout without actionbar reports R.id.actionbar.
        int missingId = R.id.account_fragment;
        FrameLayout accountFragment = (FrameLayout) ViewBindings.findChildViewById(view, R.id.account_fragment);
        if (accountFragment != null) {
            missingId = R.id.account_root;
            LinearLayout accountRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.account_root);
            if (accountRoot != null) {
                missingId = R.id.actionbar;
                LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
                if (actionbar != null) {
                    missingId = R.id.actionbar_title;
                    TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
                    if (actionbarTitle != null) {
                        missingId = R.id.back_icon;
                        IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                        if (backIcon != null) {
                            // The root of activity_account is expected to be a LinearLayout; any
                            // other root type fails this cast.
                            LinearLayout rootView = (LinearLayout) view;
                            binding = new AccountBinding(accountFragment, rootView, accountRoot, actionbar,
                                    actionbarTitle, backIcon);
                            // Called only once every required child view has been found.
                            setContentView(rootView);
                            binding.actionbarTitle.setText(appText.getAccount());
                            AppUtils.styleActionBar(hostActivity, appConfig, accountHelper, isDarkTheme,
                                    binding.backIcon, binding.actionbarTitle, binding.actionbar);

                            binding.backIcon.setOnClickListener(new AccountBackAction(this));

                            // The background color is resolved for the current theme from the
                            // config's account background color.
                            binding.accountRoot.setBackgroundColor(AppUtils.resolveColor(appConfig, hostActivity,
                                    isDarkTheme, appConfig.getAccountBackgroundColor(), 5));

                            // A page restored with the saved state stays while it fits the login
                            // state; after a login or logout (recreate) the fitting page is made.
                            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.account_fragment);
                            // instanceof binds tighter than ==, so the test is whether being a
                            // LogedInUserFragment matches being logged in. The null check matters:
                            // an empty container while logged out would give false == false and
                            // count as fitting. On a fresh start savedInstanceState is null, so a
                            // page is always created.
                            boolean restoredFits = savedInstanceState != null && restored != null
                                    && restored instanceof LogedInUserFragment == sessionManager.isLoggedIn();
                            // A restored LoginFragment after a login gives false against true, so
                            // it is replaced with LogedInUserFragment.
                            if (!restoredFits && sessionManager.isLoggedIn()) {
                                replaceFragment(activity, new LogedInUserFragment(), "LogedInUserFragment");
                            } else if (!restoredFits) {
                                replaceFragment(activity, new LoginFragment(), "LoginFragment");
                            }
                            // Returning here is the only way to skip the exception below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent, with missingId naming that view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because sessionManager is only assigned partway through onCreate.
        if (sessionManager != null) {
            sessionManager.close();
        }
    }
}
