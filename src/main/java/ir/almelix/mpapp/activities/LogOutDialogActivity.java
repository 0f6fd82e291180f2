/*
 * Runs a full-screen, non-cancellable logout step. onCreate applies the same theme, system bar,
 * window, orientation and direction setup used elsewhere, then shows a themed "logging out"
 * message with a loading indicator. It creates an OnlineDAO whose listener decides what happens
 * next. If the session is logged in, it sends a delete_session_with_device_id request for the
 * session id and device id, with LogOutResultCallback as the response listener. Otherwise it shows
 * a message and finishes with RESULT_OK. An OnlineDAO error shows a toast and finishes. Back
 * presses and outside touches are ignored while this runs.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.LoadingFrameBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseHandlerZ;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public class LogOutDialogActivity extends AppCompatActivity {
    public SessionManager session;
    public LogOutDialogActivity activity;
    public LogOutDialogActivity context;
    public FontManager fontProvider;
    public ThemePreferences prefs;

    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public boolean isDarkTheme;

    public LoadingFrameBinding binding;

    public OnlineDAO onlineDao;

    @Override
    public final void onBackPressed() {
        // cant! do nothing
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold this same instance and are passed to helpers and listeners below.
        activity = this;
        context = this;
        session = new SessionManager(context);
        prefs = new ThemePreferences(context);
        fontProvider = new FontManager(context);

        // The session must already hold a root config, since the next two lines dereference it.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        //specify layout and design options
        activity.getLayoutInflater();
        AppConfig appConfig = this.appConfig;
        Window window = activity.getWindow();

        ThemePreferences darkThemeSettingsManager = new ThemePreferences(activity);
        boolean isDarkThemeChangedByUser;
        // Any stored value other than "" or "0" means the user picked a theme, and that choice
        // then wins over the config default.
        String string = darkThemeSettingsManager.getString("DarkThemeChangedByUser");
        isDarkThemeChangedByUser = !string.equals("") && !string.equals("0");

        if (!isDarkThemeChangedByUser) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();

            // On API 29 and up this follows the system and copies the current night_mode resource.
            // On older devices the "but_yes" variant defaults to dark.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    darkThemeSettingsManager.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        darkThemeSettingsManager.setDarkTheme(true);
                    } else {
                        darkThemeSettingsManager.setDarkTheme(false);
                    }
                } else {
                    darkThemeSettingsManager.setFollowSystemTheme(false);
                    darkThemeSettingsManager.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    darkThemeSettingsManager.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        darkThemeSettingsManager.setDarkTheme(true);
                    } else {
                        darkThemeSettingsManager.setDarkTheme(false);
                    }
                } else {
                    darkThemeSettingsManager.setFollowSystemTheme(false);
                    darkThemeSettingsManager.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                darkThemeSettingsManager.setFollowSystemTheme(false);
                darkThemeSettingsManager.setDarkTheme(true);
            } else {
                darkThemeSettingsManager.setFollowSystemTheme(false);
                darkThemeSettingsManager.setDarkTheme(false);
            }
        }


        // This runs after the first-launch block, so the flag it reads is the one just decided.
        isDarkTheme = prefs.isDarkTheme();

        AppCompatActivity appCompatActivity = activity;
        ThemePreferences prefs = new ThemePreferences(appCompatActivity);
        boolean isDark = isDarkTheme;

        // With follow-system on (API 29 and up), the live night-mode resource wins over the stored
        // flag and is written back. For example, stored dark with the device in day mode gives
        // false.
        if (Build.VERSION.SDK_INT >= 29) {
            if (prefs.isFollowingSystemTheme()) {
                if (appCompatActivity.getResources().getString(R.string.night_mode).equals("night")) {
                    prefs.setDarkTheme(true);
                    isDark = true;
                } else {
                    prefs.setDarkTheme(false);
                    isDark = false;
                }
            }
        }
        isDarkTheme = isDark;

        // status bar
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        // The status bar is styled from the stored dark flag first, then light mode "1" (dark
        // icons on white), then the config color.
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDark(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }

        // navigation bar
        if (Build.VERSION.SDK_INT < 27) {
            if (windowPrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }

        // The config value "1" turns on FLAG_SECURE, blocking screenshots of this screen; any
        // other value clears it.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored preference, not the config.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown orientation strings fall to the full-user default.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default: // "full_user" and any other value
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact lowercase "rtl" mirrors the layout.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        View contentLayout = null;
        //setting the views
        contentLayout = getLayoutInflater().inflate(R.layout.activity_logout_dialog, null, false);
        // The three required children are checked in order. id tracks the one being checked, so a
        // null lookup ends at the throw naming that view.
        int id = R.id.desc_text;
        TextView descText = (TextView) ViewBindings.findChildViewById(contentLayout, id);
        if (descText != null) {
            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(contentLayout, id);
            if (loading != null) {
                id = R.id.loading_layout;
                LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(contentLayout, id);
                if (loadingLayout != null) {
                    // The root FrameLayout serves both as the binding root and as the content
                    // frame used for the background and the snackbar.
                    binding =
                            new LoadingFrameBinding(
                                    (FrameLayout) contentLayout,
                                    descText,
                                    loading,
                                    (FrameLayout) contentLayout);
                    // Content is set only once every required view has been found.
                    setContentView(contentLayout);

                    // cancellation of dialog by outside touch
                    setFinishOnTouchOutside(false);

                    // Uses the environment background color rather than an intro color, resolved
                    // for the current theme.
                    int backgroundColor = AppUtils.resolveColor(appConfig, context, isDarkTheme,
                            appConfig.getAppEnvironmentMainBackgroundColor(), 3);
                    binding.contentFrame.setBackgroundColor(backgroundColor);

                    EnvironmentFont.applyFont(appConfig, fontProvider, false, binding.messageText);
                    binding.messageText.setTextColor(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    binding.messageText.setVisibility(View.VISIBLE);

                    // Both the message and the indicator are forced visible, whatever the layout's
                    // initial visibility.
                    binding.messageText.setText(appText.getLoggingOutPleaseWait());

                    binding.progressIndicator.setIndicator(appConfig.getLoadingModel());
                    binding.progressIndicator.setIndicatorColor(AppUtils.resolveTextColor(4, context, appConfig.getLoadingColor(), isDarkTheme));
                    binding.progressIndicator.setVisibility(View.VISIBLE);

                    // onComplete and onError below are the only paths in this class that lead
                    // onward from the loading screen.
                    onlineDao = new OnlineDAO(appText,appConfig, context, new OnlineDAO.CompletionListener() {

                        @Override
                        public void onComplete() {
                            // Checks the login state when OnlineDAO completes, not earlier in
                            // onCreate.
                            if (session.isLoggedIn()) {
                                String sessionId = session.getSessionId();
                                String deviceId = AppUtils.getDeviceId(context);
                                // The response listener is assigned before the request is
                                // enqueued. ResponseHandlerZ is handed onlineDao, so the result
                                // reaches LogOutResultCallback.
                                onlineDao.responseListener = new LogOutResultCallback(activity);
                                // The request body holds a package name and the session id under
                                // "id", with the device id added afterward as "device_id".
                                HashMap map = MapBuilder.of("packagename", "example.app", "id", sessionId);
                                map.put("device_id", deviceId);
                                // The request carries the DAO's auth token, the "User" target and
                                // the action name that deletes the session for this device.
                                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "User",
                                        "delete_session_with_device_id", map);
                                // enqueue runs asynchronously, so onComplete returns at once and
                                // the screen stays up with the loader until something finishes it.
                                onlineDao.api.request(json).enqueue(new ResponseHandlerZ(onlineDao));
                            } else {
                                // With no session to end, the caller gets RESULT_OK and the
                                // activity closes right after showing the message.
                                String message = appText.getYouAreNotLoggedInYet();
                                AppUtils.showSnackbar(appConfig,activity,binding.contentFrame,message);
                                setResult(RESULT_OK);
                                finish();
                            }

                        }

                        @Override
                        public void onError(String errorText) {
                            // The error is shown as a toast prefixed with "Error: ". finish() runs
                            // without setResult, so the caller sees Android's default
                            // RESULT_CANCELED.
                            String error = "Error: " + errorText;
                            AppUtils.showToast(context,error);
                            finish();
                        }

                    });

                    // Returning after setup keeps the missing-view throw below from running on
                    // success.
                    return;
                } else {
                    id = R.id.loading_layout;
                }
            } else {
                id = R.id.loading;
            }
        } else {
            id = R.id.desc_text;
        }
        // getResourceName turns the failing id into its package:type/name form for the exception
        // text.
        String resourceName = contentLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the session created in onCreate; the null check covers an early destroy before
        // it was assigned.
        if (session != null) {
            session.release();
        }
    }
}
