/*
 * Shows the signed-in user's purchase history. onCreate loads the saved root config and settles
 * the dark-theme preference. It then styles the system bars, orientation and layout direction,
 * builds the view binding by hand, and styles the action bar, loading indicator and empty-state
 * views. The network request waits for the OnlineDAO completion listener: a logged-in user then
 * gets a get_all_purchases request with a PurchaseHistoryLoader as the DAO's wallet listener, and
 * a logged-out user gets a login dialog. onDestroy releases the session.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.PurchaseHistoryBinding;
import session.SessionManager;
import storage.ThemePreferences;
import util.MapBuilder;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PurchaseListCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public class PurchaseHistoryActivity extends AppCompatActivity {
    public OnlineDAO onlineDao;
    /**
     * Starts from the saved preference and is overwritten by the system night setting when that
     * sync is enabled on Android Q and later.
     */
    public boolean darkTheme;
    public AppText appText;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    /**
     * activityContext and hostActivity both hold this activity once onCreate starts, and the code
     * uses them interchangeably as the Context.
     */
    public PurchaseHistoryActivity activityContext;
    public PurchaseHistoryActivity hostActivity;
    public PurchaseHistoryBinding views;
    public SessionManager session;
    public ThemePreferences themePrefs;
    /**
     * A FontManager, handed to AppUtils.applyAccountStyling and EnvironmentFont.applyFont.
     */
    public FontManager networkHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        hostActivity = PurchaseHistoryActivity.this;

        // Order matters here: rootConfig and appConfig must be loaded before prepareWindow, which
        // reads appConfig.
        session = new SessionManager(hostActivity);
        themePrefs = new ThemePreferences(hostActivity);
        networkHelper = new FontManager(hostActivity);
        rootConfig = session.loadRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        activityContext.getLayoutInflater();
        new StringParser();

        // prepareWindow may rewrite the saved theme, so the dark flag is read only after it.
        prepareWindow();
        darkTheme = themePrefs.isDarkTheme();
        ThemePreferences systemThemePrefs = new ThemePreferences(activityContext);
        // On Q and later, when following the system is enabled, the night_mode resource string
        // decides the theme: "night" writes true to both the preference and the field, and any
        // other value writes false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemThemePrefs.isSystemDarkEnabled()) {
            if (activityContext.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        // configureSystemBars reads the preference again through a new ThemePreferences, so it
        // must run after the sync above to see the final value.
        configureSystemBars();
        applyOrientation();

        // Only the exact value "rtl" gives right-to-left; every other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Each required child is looked up and checked. A missing one aborts onCreate with a
        // NullPointerException that names its resource, such as the full name of R.id.loading.
        View root = getLayoutInflater().inflate(R.layout.activity_account_purchase_history, null, false);
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.actionbar);
        if (actionbar == null) throw missingView(root, R.id.actionbar);
        TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(root, R.id.actionbar_title);
        if (actionbarTitle == null) throw missingView(root, R.id.actionbar_title);
        IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(root, R.id.back_icon);
        if (backIcon == null) throw missingView(root, R.id.back_icon);
        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, R.id.loading);
        if (loading == null) throw missingView(root, R.id.loading);
        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(root, R.id.nothing_found_icon);
        if (nothingFoundIcon == null) throw missingView(root, R.id.nothing_found_icon);
        TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(root, R.id.nothing_found_text);
        if (nothingFoundText == null) throw missingView(root, R.id.nothing_found_text);
        LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nothing_found_view);
        if (nothingFoundView == null) throw missingView(root, R.id.nothing_found_view);
        RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerview);
        if (recyclerview == null) throw missingView(root, R.id.recyclerview);
        // The inflated root is cast to LinearLayout and passed twice, as the binding's root and as
        // its rootLayout field.
        LinearLayout rootLayout = (LinearLayout) root;
        views = new PurchaseHistoryBinding(rootLayout, actionbar, actionbarTitle, backIcon, loading, nothingFoundIcon,
                nothingFoundText, nothingFoundView, recyclerview, rootLayout);
        setContentView(rootLayout);

        views.actionbarTitle.setText(appText.getYourPurchaseHistory());
        AppUtils.applyAccountStyling(hostActivity, appConfig, networkHelper, darkTheme, views.backIcon, views.actionbarTitle, views.actionbar);

        views.backIcon.setOnClickListener(new PurchaseHistoryCloseAction(this));

        views.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAccountBackgroundColor(), 5));

        views.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.applyLoading(appConfig, views.loading);

        //configure nothing found ui-----------------------------------------
        views.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(AppUtils.resolveColor(1, hostActivity, appConfig.getNothingFoundIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        views.nothingFoundText.setText(appText.getNoPurchaseHasFound());
        views.nothingFoundText.setTextColor(AppUtils.resolveColor(2, hostActivity, appConfig.getNothingFoundTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, networkHelper, false, views.nothingFoundText);

        // The empty-state views start hidden, and nothing in this class makes them visible again.
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);


        //onlineDao---------------------------------

        onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Login is checked when the DAO completes, not before it is created, so the login
                // dialog also waits for that completion. The loading indicator is shown only on
                // the logged-in path.
                if (session.isLoggedIn()) {
                    views.loading.setVisibility(View.VISIBLE);
                    OnlineDAO dao = onlineDao;
                    String userId = session.getUserId();
                    // The result listener is stored on the DAO and set before the call is queued;
                    // PurchaseListCallback is given only the DAO.
                    dao.walletListener = new PurchaseHistoryLoader(PurchaseHistoryActivity.this);
                    // The request carries packagename, id set to the session user id, and the
                    // device name and id. MajorRequestJson also takes the DAO's auth token, the
                    // Purchase group and the get_all_purchases action.
                    HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "id", userId);
                    map.put("device_name", AppUtils.getDeviceName());
                    map.put("device_id", AppUtils.getDeviceId(dao.context));
                    MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase", "get_all_purchases", map);
                    dao.api.request(json).enqueue(new PurchaseListCallback(dao));
                } else {
                    // A logged-out user gets a dialog with the error title, the login-required
                    // text, and Login and Cancel buttons, with PurchaseHistoryCallback passed as
                    // the last argument.
                    DialogHelper dialog = new DialogHelper(views.rootLayout, activityContext, session, rootConfig);
                    dialog.showCustomDialog(
                            false,
                            appText.getError(),
                            appText.getYouNeedLoginToAccessThis(),
                            appText.getLogin(),
                            appText.getCancel(),
                            "",
                            new PurchaseHistoryCallback(PurchaseHistoryActivity.this)
                    );
                }
            }

            @Override
            public void onError(String message) {
                AppUtils.showToast(hostActivity, "Error: " + message);
            }
        });


    }

    /**
     * Builds the exception and returns it instead of throwing it, so callers write throw
     * missingView(...). The message ends with the name from getResourceName, in package:type/entry
     * form.
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Writes the start-up theme into the preferences, and changes nothing once
     * DarkThemeChangedByUser holds any value other than empty or "0".
     */
    private void prepareWindow() {
        activityContext.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(activityContext);
        String changedByUser = startThemePrefs.getValue("DarkThemeChangedByUser");
        // The configured start theme only applies while the user has not chosen one
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // On Q and later, the two depend_on_device values follow the night_mode resource and
            // turn system following on. Below Q they fall back to dark for but_yes and light for
            // but_no. "yes" forces dark, and any other value forces light. Every case except the
            // device ones on Q turns system following off.
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startThemePrefs.setSystemDarkEnabled(true);
                    startThemePrefs.setDarkTheme(activityContext.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setSystemDarkEnabled(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startThemePrefs.setSystemDarkEnabled(true);
                    startThemePrefs.setDarkTheme(activityContext.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setSystemDarkEnabled(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePrefs.setSystemDarkEnabled(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setSystemDarkEnabled(false);
                startThemePrefs.setDarkTheme(false);
            }
        }
    }

    /**
     * Styles the status and navigation bars from the saved theme and appConfig, then sets or
     * clears the secure and keep-screen-on flags.
     */
    private void configureSystemBars() {
        Window window = activityContext.getWindow();
        ThemePreferences barThemePrefs = new ThemePreferences(activityContext);
        if (barThemePrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            // In dark mode the light-status-bar bit is masked out of the current flags before the
            // helper applies them. In light mode ("1") the bit is added and the bar turns white so
            // dark icons stay readable. Otherwise StatusBarColorHelper picks the colour.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below O_MR1, light mode gives the navigation bar the fixed colour #E3E3E3 and changes no
        // flag. From O_MR1 on, light mode sets the light-navigation-bar flag and a white bar, as
        // the status bar does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (barThemePrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (barThemePrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // Both flags are set or cleared every time, so no earlier window state carries over.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (barThemePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Maps the configured orientation limit to a requested orientation; unknown values fall back
     * to FULL_USER, the same as "full_user".
     */
    private void applyOrientation() {
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // session is null only when onCreate failed before assigning it.
        if (session != null) {
            session.release();
        }
    }
}
