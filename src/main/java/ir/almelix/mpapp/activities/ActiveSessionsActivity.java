/*
 * Shows how many devices the user may sign in on and asks the server for the user's list of active
 * sessions. onCreate runs in a fixed order. It reads the cached RootConfig through SessionManager,
 * settles the stored theme preferences, and colors the system bars. It then sets the window flags,
 * orientation and layout direction, binds the layout views, fills in texts and colors, and finally
 * builds an OnlineDAO. When the OnlineDAO reports completion, the listener checks for a permanent
 * or temporary login and enqueues a "get_sessions" request, whose result goes to
 * SessionListCallback and ActiveSessionsCallback. The SessionManager opened in onCreate is closed
 * in onDestroy.
 */
package ir.almelix.mpapp.activities;

import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.SessionsLayoutViews;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SessionListCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public class ActiveSessionsActivity extends AppCompatActivity {

    public LayoutInflater layoutInflater;
    /**
     * Holds the cached RootConfig and the database that is read for the temporary login; it is
     * opened in onCreate and closed in onDestroy.
     */
    public SessionManager appSessionStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Both names refer to this same instance and are assigned at the start of onCreate, so later
     * steps use them interchangeably.
     */
    public ActiveSessionsActivity self, activity;
    public SessionsLayoutViews sessionViews;
    /**
     * Ends up holding the resolved theme: the stored preference, overridden by the device's night
     * mode when following the system on API 29 and above.
     */
    public boolean darkThemeEnabled;
    public FontManager fontProvider;
    public OnlineDAO onlineDao;
    /**
     * Id sent with the get_sessions request: the user id when logged in, otherwise the trimmed
     * temporary login data.
     */
    public String loginData;
    public ThemePreferences themePreferences;

    /**
     * The steps depend on each other's order: appConfig must be loaded before the theme and window
     * steps that read it, and the views must be bound before any text, color or listener is
     * applied to them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // -----------------------------------------------------------
        // Call primary onCreate()
        // -----------------------------------------------------------
        super.onCreate(savedInstanceState);
        this.self = this;
        this.activity = this;

        // -----------------------------------------------------------
        // Start SessionStore manager
        // -----------------------------------------------------------
        appSessionStore = new SessionManager(this);
        themePreferences = new ThemePreferences(activity);

        // -----------------------------------------------------------
        // Instantiate FontProvider
        // -----------------------------------------------------------
        fontProvider = new FontManager(activity);

        // -----------------------------------------------------------
        // Retrieve Cached RootConfig and AppText from SessionManager
        // -----------------------------------------------------------
        rootConfig = appSessionStore.getRootConfig();
        // Every later step reads appConfig and appText, so a RootConfig must already be cached in
        // the SessionManager before this screen opens.
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        // -----------------------------------------------------------
        // Definition of LayoutInflater Object
        // -----------------------------------------------------------
        layoutInflater = self.getLayoutInflater();

        // -----------------------------------------------------------
        // Begin: Apply the configured start theme unless the user changed it
        // -----------------------------------------------------------
        self.getWindow();
        ThemePreferences startThemePreferences = new ThemePreferences(self);
        // The configured start theme is written only while this value is empty or "0"; any other
        // value leaves the user's own choice untouched.
        String darkThemeChangedByUser = startThemePreferences.getValue("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // Example: with "depend_on_device_but_yes" on API 28, followSystem becomes false and
            // dark becomes true. On API 29 or above, both depend_on_device values follow the
            // system. Any unrecognised value falls to the last branch, which gives a fixed light
            // theme.
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // Below API 29 the device setting is not followed, so the _yes or _no suffix alone
                // picks a fixed theme.
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setFollowSystem(true);
                    // Dark is chosen only when the night_mode string resource reads exactly
                    // "night".
                    startThemePreferences.setDarkTheme(self.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePreferences.setFollowSystem(false);
                    startThemePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setFollowSystem(true);
                    startThemePreferences.setDarkTheme(self.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePreferences.setFollowSystem(false);
                    startThemePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePreferences.setFollowSystem(false);
                startThemePreferences.setDarkTheme(true);
            } else {
                startThemePreferences.setFollowSystem(false);
                startThemePreferences.setDarkTheme(false);
            }
        }

        // -----------------------------------------------------------
        // Begin: Resolve dark theme, following the device if requested
        // -----------------------------------------------------------
        darkThemeEnabled = themePreferences.isDarkTheme();
        ThemePreferences systemThemePreferences = new ThemePreferences(self);
        boolean darkTheme = darkThemeEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        // The preference is rewritten here as well as the local flag, so the ThemePreferences read
        // for the bars and AppUtils.applyTheme see the same answer as darkThemeEnabled.
        if (sdkInt >= 29 && systemThemePreferences.isFollowSystem()) {
            if (self.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                darkTheme = false;
            }
        }
        darkThemeEnabled = darkTheme;

        // -----------------------------------------------------------
        // Begin: Status bar and navigation bar colors
        // -----------------------------------------------------------
        Window window = self.getWindow();
        ThemePreferences barThemePreferences = new ThemePreferences(self);
        // A fresh ThemePreferences reads the value just stored. There are three cases: dark, light
        // with the light-bar mode set to exactly "1", or the configured color via
        // StatusBarColorHelper.
        if (barThemePreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // 0x2000 is the light-status-bar flag. Clearing it in dark mode keeps the status bar
            // icons light, and setting it for the light mode "1" makes them dark on the white
            // bar.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 only the navigation bar color is set. From API 27 on, the dark and "1"
        // light cases also clear or set the 0x10 bit in the decor view's system UI visibility.
        if (sdkInt < 27) {
            if (barThemePreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                // Light mode "1" before API 27 uses a fixed light grey bar rather than white.
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        } else {
            if (barThemePreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        }

        // -----------------------------------------------------------
        // Begin: Screen capture limit (FLAG_SECURE)
        // -----------------------------------------------------------
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // -----------------------------------------------------------
        // Begin: Prevent screen locking (FLAG_KEEP_SCREEN_ON)
        // -----------------------------------------------------------
        if (barThemePreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // -----------------------------------------------------------
        // Begin: Check for 'orientation' setup requirements
        // -----------------------------------------------------------
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // -----------------------------------------------------------
        // Begin: Check for 'layout direction' setup requirements
        // -----------------------------------------------------------
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Called after the preferences above are final, so it applies the resolved theme.
        AppUtils.applyTheme(themePreferences, self);

        // -----------------------------------------------------------
        // Bind the layout views
        // -----------------------------------------------------------
        View view = getLayoutInflater().inflate(R.layout.activity_account_active_sessions, null, false);
        SessionsLayoutViews binding = null;
        // missingId always names the view currently being looked up. When a lookup returns null,
        // the nesting stops and binding stays null, so the exception below names the first absent
        // view. For example, a missing back_icon reports back_icon.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.big_device_limit_text;
                    TextView bigDeviceLimitText = (TextView) ViewBindings.findChildViewById(view, R.id.big_device_limit_text);
                    if (bigDeviceLimitText != null) {
                        missingId = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
                        if (loading != null) {
                            missingId = R.id.max_devices_text;
                            TextView maxDevicesText = (TextView) ViewBindings.findChildViewById(view, R.id.max_devices_text);
                            if (maxDevicesText != null) {
                                missingId = R.id.number_of_current_devices_text;
                                TextView numberOfCurrentDevicesText = (TextView) ViewBindings.findChildViewById(view, R.id.number_of_current_devices_text);
                                if (numberOfCurrentDevicesText != null) {
                                    // The root view is passed to the constructor in two positions:
                                    // as the root and again where the background view is expected.
                                    LinearLayout root = (LinearLayout) view;
                                    missingId = R.id.session_loading;
                                    AVLoadingIndicatorView sessionLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.session_loading);
                                    if (sessionLoading != null) {
                                        missingId = R.id.your_sessions;
                                        TextView yourSessions = (TextView) ViewBindings.findChildViewById(view, R.id.your_sessions);
                                        if (yourSessions != null) {
                                            missingId = R.id.your_sessions_root;
                                            LinearLayout yourSessionsRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.your_sessions_root);
                                            if (yourSessionsRoot != null) {
                                                binding = new SessionsLayoutViews(root, actionbar, actionbarTitle, backIcon,
                                                        bigDeviceLimitText, loading, maxDevicesText, numberOfCurrentDevicesText,
                                                        root, sessionLoading, yourSessions, yourSessionsRoot);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails at once with the resource name instead of leaving null fields that would break
        // later calls.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        sessionViews = binding;

        // The content is set only after every required view has been found.
        setContentView((LinearLayout) view);

        // -----------------------------------------------------------
        // Assign texts
        // -----------------------------------------------------------
        sessionViews.actionbarTitle.setText(appText.getYourActiveSessions());

        // -----------------------------------------------------------
        // Customize UI Components
        // -----------------------------------------------------------

        // Start: ActionBar's Name and Color
        AppUtils.setupActionBar(activity, appConfig, fontProvider, darkThemeEnabled, sessionViews.backIcon, sessionViews.actionbarTitle, sessionViews.actionbar);
        // The back icon is wired after setupActionBar has styled it; the action object receives
        // this activity.
        sessionViews.backIcon.setOnClickListener(new ActiveSessionsFinishAction(this));

        getIntent().hasExtra("force");

        sessionViews.background.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, darkThemeEnabled, appConfig.getAccountBackgroundColor(), 5));

        // The limit is trimmed before the checks, so " 0 " also counts as no limit. In that case
        // the large ratio text is hidden and the max-devices line shows the no-limit label instead
        // of a number.
        String maxDeviceCountLimit = appConfig.getDeviceSigninLimit().trim();
        if (maxDeviceCountLimit.equals("0") || maxDeviceCountLimit.equals(""))
            sessionViews.bigDeviceLimitText.setVisibility(View.GONE);

        if (maxDeviceCountLimit.equals("0") || maxDeviceCountLimit.equals(""))
            maxDeviceCountLimit = appText.getSessionNoLimit();

        EnvironmentFont.applyFont(appConfig, fontProvider, false, sessionViews.maxDevicesText);
        // Example: a limit of "3" shows the max-device label, " : ", and 3 passed through
        // AppUtils.formatNumber.
        sessionViews.maxDevicesText.setText(appText.getMaxDeviceToLogin() + " : " + AppUtils.formatNumber(appConfig, maxDeviceCountLimit));
        sessionViews.maxDevicesText.setTextColor(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), darkThemeEnabled));

        EnvironmentFont.applyFont(appConfig, fontProvider, false, sessionViews.numberOfCurrentDevicesText);
        // The signed-in device count is written as a fixed 1 at this point.
        sessionViews.numberOfCurrentDevicesText.setText(appText.getYourDevicesLogedin() + " : " + 1);
        sessionViews.numberOfCurrentDevicesText.setTextColor(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), darkThemeEnabled));

        EnvironmentFont.applyFont(appConfig, fontProvider, true, sessionViews.bigDeviceLimitText);
        sessionViews.bigDeviceLimitText.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkThemeEnabled));
        // Uses the untrimmed config value, so a limit of "3" shows "1/3".
        sessionViews.bigDeviceLimitText.setText("1/" + appConfig.getDeviceSigninLimit());

        EnvironmentFont.applyFont(appConfig, fontProvider, false, sessionViews.yourSessions);
        sessionViews.yourSessions.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkThemeEnabled));
        sessionViews.yourSessions.setText(appText.getYourActiveSessions());

        // Both indicators share the same loading model and styling from appConfig.
        sessionViews.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.styleLoading(appConfig, sessionViews.loading);
        sessionViews.sessionLoading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.styleLoading(appConfig, sessionViews.sessionLoading);

        // Stays visible until the completion listener hides it.
        sessionViews.loading.setVisibility(View.VISIBLE);

        // -----------------------------------------------------------
        // Instantiate Online Data Access Object with activity params
        // -----------------------------------------------------------
        onlineDao = new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {

            @Override
            public final void onComplete() {
                // The spinner is hidden first, so it is already gone if the login dialog is shown.
                sessionViews.loading.setVisibility(View.GONE);

                // -----------------------------------------------------------
                // Check login validity; a stored temporary login also counts
                // -----------------------------------------------------------
                if (!appSessionStore.isLoggedIn()) {
                    SQLiteDatabase database = appSessionStore.dbHelper.database;
                    boolean hasTemporaryLogin = false;
                    if (database.isOpen()) {
                        Cursor cursor = database.rawQuery("select data from settings where datakey='login_data_temp'", null);
                        cursor.moveToPosition(0);
                        String string = cursor.getString(0);
                        cursor.close();
                        hasTemporaryLogin = string.trim().length() > 0;
                    }
                    if (!hasTemporaryLogin) {
                        DialogHelper dialogHelper = new DialogHelper(sessionViews.background, self, appSessionStore, rootConfig);
                        // Shows the login-required dialog; return stops here so no session request
                        // is sent without any login data.
                        dialogHelper.showCustomDialog(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new ActiveSessionsListener(ActiveSessionsActivity.this));
                        return;
                    }
                }

                // Both spinners show while the session list loads. The three count texts are set
                // INVISIBLE rather than GONE, so their space in the layout is kept.
                sessionViews.sessionLoading.setVisibility(View.VISIBLE);
                sessionViews.loading.setVisibility(View.VISIBLE);

                sessionViews.numberOfCurrentDevicesText.setVisibility(View.INVISIBLE);
                sessionViews.maxDevicesText.setVisibility(View.INVISIBLE);
                sessionViews.bigDeviceLimitText.setVisibility(View.INVISIBLE);

                // The same settings row is read again to get the id itself. Example: stored data "
                // 42 " becomes "42". A closed database yields an empty id.
                if (appSessionStore.isLoggedIn()) {
                    loginData = appSessionStore.getUserId();
                } else {
                    SQLiteDatabase database = appSessionStore.dbHelper.database;
                    String temporaryLogin;
                    if (database.isOpen()) {
                        Cursor cursor = database.rawQuery("select data from settings where datakey='login_data_temp'", null);
                        cursor.moveToPosition(0);
                        String string = cursor.getString(0);
                        cursor.close();
                        temporaryLogin = string.trim();
                    } else {
                        temporaryLogin = "";
                    }
                    loginData = temporaryLogin;
                }

                // -----------------------------------------------------------
                // Request the list of active sessions
                // -----------------------------------------------------------
                OnlineDAO dao = onlineDao;
                String id = loginData;
                // userListener is set before the call is enqueued, so the result handling can
                // reach this activity.
                dao.userListener = new ActiveSessionsCallback(ActiveSessionsActivity.this);
                // The request map carries the package name and the login id, plus the device name
                // and device id added after it.
                HashMap map = MapBuilder.of("packagename", "org.example.client", "id", id);
                map.put("device_name", AppUtils.getDeviceName());
                map.put("device_id", AppUtils.getDeviceId(dao.context));
                // Wraps the DAO's auth token with the "User" target and the "get_sessions" action.
                MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "get_sessions", map);
                // enqueue hands the call off; the response is handled by SessionListCallback,
                // which is given the DAO.
                dao.api.request(json).enqueue(new SessionListCallback(dao));
            }

            @Override
            public final void onError(String errorComment) {
                // Errors reported by the DAO appear only as a toast prefixed with "Error: ", and
                // the spinner stays as it was.
                AppUtils.showToast(activity, "Error: " + errorComment);
            }

        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // appSessionStore is null only if onCreate stopped before assigning it.
        if (appSessionStore != null) {
            appSessionStore.close();
        }
    }
}
