/*
 * Builds the screen that lists the signed-in user's orders. onCreate first reads the root
 * configuration from the session and settles the dark-theme flag from the configured start mode,
 * the user's stored choice and, on API 29+, the device night-mode resource. From that flag and the
 * config it styles the status and navigation bars, secure and keep-screen-on flags, orientation
 * and layout direction. It then inflates the layout, checks every required child view, styles the
 * widgets, and creates an OnlineDAO whose completion callback either requests all orders or asks
 * the user to log in.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.OrdersListBinding;
import session.SessionManager;
import storage.ThemePreferences;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderListCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;

import java.util.HashMap;

/**
 * All fields are public and are filled in onCreate; activity and context both point at this same
 * instance, so the two names are interchangeable.
 */
public class OrdersListActivity extends AppCompatActivity {

    public boolean isDarkTheme;
    public OrdersListActivity activity;
    public OrdersListActivity context;
    public OrdersListBinding binding;
    public ThemePreferences preferences;
    public SessionManager userSession;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    /**
     * Despite its name this holds the FontManager that the styling and font helpers below take as
     * an argument.
     */
    public FontManager connectivity;
    /**
     * Assigned once in onCreate; the DAO's completion callback reads this field back to issue the
     * orders request.
     */
    public OnlineDAO onlineDAO;

    @Override public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The superclass handles the result first, then AppUtils gets the same codes together with
        // the theme preferences and this activity.
        super.onActivityResult(requestCode, resultCode, data); AppUtils.handleActivityResult(requestCode, resultCode, preferences, activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        userSession = new SessionManager(this);
        preferences = new ThemePreferences(context);
        connectivity = new FontManager(context);
        // rootConfig, appConfig and appText must be ready before anything below, because the theme
        // logic, bar colours and all screen texts read from them.
        rootConfig = userSession.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        getLayoutInflater();
        new StringParser();

        AppConfig config = appConfig;
        activity.getWindow();
        ThemePreferences startPrefs = new ThemePreferences(activity);
        String changedByUser = startPrefs.getString("DarkThemeChangedByUser");
        // The configured start theme only applies while the user has not picked one
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // Worked cases: "depend_on_device_but_yes" on API 28 stores follow-system off and dark
            // on; on API 29+ it stores follow-system on and takes dark from whether the night_mode
            // resource reads "night".
            String startWithDark = config.getAppStartWithDarkTheme();
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPrefs.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                    { startPrefs.setDarkTheme(true); }
                    else { startPrefs.setDarkTheme(false); }
                } else {
                    startPrefs.setFollowSystemTheme(false);
                    startPrefs.setDarkTheme(true);
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPrefs.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night"))
                    { startPrefs.setDarkTheme(true); }
                    else { startPrefs.setDarkTheme(false); }
                } else {
                    startPrefs.setFollowSystemTheme(false);
                    startPrefs.setDarkTheme(false);
                }
            } else if (startWithDark.equals("yes")) {
                startPrefs.setFollowSystemTheme(false);
                startPrefs.setDarkTheme(true);
            } else {
                startPrefs.setFollowSystemTheme(false);
                startPrefs.setDarkTheme(false);
            }
        }
        // Read after the start-theme writes above, so a first launch already sees the configured
        // theme.
        isDarkTheme = preferences.isDarkTheme();
        ThemePreferences systemPrefs = new ThemePreferences(activity);
        boolean dark = isDarkTheme;
        // While following the system on API 29+, the current night-mode resource overrides and
        // rewrites the stored flag on every launch. Example: stored dark is true but the device is
        // in day mode, so the resource is not "night" and both the stored flag and dark become
        // false.
        if (Build.VERSION.SDK_INT >= 29 && systemPrefs.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemPrefs.setDarkTheme(true);
                dark = true;
            } else {
                systemPrefs.setDarkTheme(false);
                dark = false;
            }
        }
        isDarkTheme = dark;

        AppConfig cfg = appConfig; Window win = activity.getWindow();
        ThemePreferences barPrefs = new ThemePreferences(activity);
        // Bar styling reads the dark flag again from a fresh ThemePreferences rather than from
        // isDarkTheme. In dark mode the light-status-bar bit is cleared so the status icons draw
        // light over a dark bar.
        if (barPrefs.isDarkTheme()) {
            View decor = win.getDecorView();
            StatusBarHelper.applyDark(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, cfg, win);
        } else if (cfg.getNotificationbarLightMode().equals("1")) {
            View decor = win.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            win.setStatusBarColor(Color.WHITE);
        } else { StatusBarColorHelper.apply(cfg, win); }

        // Below API 27 a light navigation bar gets a fixed light grey colour without touching the
        // icon flag; from API 27 it gets the light-navigation bit and a white bar, mirroring the
        // status-bar logic.
        if (Build.VERSION.SDK_INT < 27) {
            if (barPrefs.isDarkTheme())
            { MidiExtractorProvider.applyNavigationBarColor(cfg, win); }
            else if (cfg.getNavigationbarLightMode().equals("1"))
            { win.setNavigationBarColor(AppUtils.parseColor("#E3E3E3")); }
            else { NavigationBarColorHelper.apply(cfg, win); }
        } else if (Build.VERSION.SDK_INT >= 27) {
            if (barPrefs.isDarkTheme()) {
                View decor = win.getDecorView();
                NavigationBarHelper.applyDark(decor, decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, cfg, win);
            } else if (cfg.getNavigationbarLightMode().equals("1")) {
                View decor = win.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                win.setNavigationBarColor(Color.WHITE);
            }
            else { NavigationBarColorHelper.apply(cfg, win); }
        }

        // When the config matches "1", FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays; any other value clears it.
        if (ScreenSecurity.matches(cfg, "1"))
        { win.addFlags(WindowManager.LayoutParams.FLAG_SECURE); }
        else { win.clearFlags(WindowManager.LayoutParams.FLAG_SECURE); }

        // Both flags are set or cleared explicitly, so a window reused with an earlier setting
        // does not keep it.
        if (barPrefs.isKeepScreenOn())
        { win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }
        else { win.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }

        // Any value other than the three listed falls back to FULL_USER, which respects the user's
        // rotation lock.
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
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives right-to-left; everything else, including an empty
        // value, gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
        { activity.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL); }
        else { activity.getWindow().getDecorView().setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR); }

        // Inflated without a parent, so the root's own layout params are not applied until
        // setContentView attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_orders_list, null, false);
        // missingId always holds the ID currently being checked; each nested lookup advances it,
        // so on failure it names the first absent view. Example: actionbar is found but
        // actionbar_title is not, so the exception names actionbar_title.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loading != null) {
                        missingId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            missingId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(view, R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                missingId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
                                    if (recyclerview != null) {
                                        // The root view must be a LinearLayout; it is passed
                                        // twice, once as the binding root and once as mainLayout.
                                        LinearLayout mainLayout = (LinearLayout) view;
                                        binding = new OrdersListBinding(mainLayout, actionbar, actionbarTitle, backIcon, loading,
                                                nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, mainLayout);
                                        setContentView(mainLayout);

                                        binding.actionbarTitle.setText(appText.getOrders());
                                        AppUtils.applyStyles(context, appConfig, connectivity, isDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
                                        binding.backIcon.setOnClickListener(new OrdersFinishAction(activity));
                                        // Background colour derives from the account background
                                        // setting and the dark flag; the trailing 5 is passed
                                        // through to AppUtils unchanged.
                                        binding.mainLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, isDarkTheme, appConfig.getAccountBackgroundColor(), 5));
                                        binding.loading.setIndicator(appConfig.getLoadingModel());
                                        ViewUtils.setLoadingColor(appConfig, binding.loading);
                                        binding.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
                                        // SRC_IN tints the icon's drawn pixels with the configured
                                        // colour while keeping its transparency.
                                        binding.nothingFoundIcon.setColorFilter(AppUtils.getColorFromConfig(1, context, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                                        binding.nothingFoundText.setText(appText.getNoOrderYetSubmitted());
                                        binding.nothingFoundText.setTextColor(AppUtils.getColorFromConfig(2, context, appConfig.getNothingFoundTextColor(), isDarkTheme));
                                        EnvironmentFont.applyFont(appConfig, connectivity, false, binding.nothingFoundText);
                                        // The empty-state view and both of its children start
                                        // hidden.
                                        binding.nothingFoundView.setVisibility(View.GONE);
                                        binding.nothingFoundIcon.setVisibility(View.GONE);
                                        binding.nothingFoundText.setVisibility(View.GONE);

                                        // The listener is handed to the DAO at construction, and
                                        // either its onComplete or its onError callback is what
                                        // starts the order loading.
                                        onlineDAO = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
                                            @Override public void onComplete() {
                                                // The request only goes out for a logged-in session;
                                                // otherwise no network call is made and a dialog is
                                                // shown instead.
                                                if (userSession.isLoggedIn()) {
                                                    binding.loading.setVisibility(View.VISIBLE);
                                                    OnlineDAO dao = onlineDAO;
                                                    String userId = userSession.getUserId();
                                                    // profileListener is set before the request is
                                                    // enqueued so that the response callback can pass
                                                    // the loaded orders to this activity.
                                                    dao.profileListener = new OrdersLoadCallback(activity);
                                                    // The body carries the package name, user id, device
                                                    // name and device id, and is wrapped with the DAO's
                                                    // auth token under the "Order" / "get_all_orders"
                                                    // action.
                                                    HashMap map = MapBuilder.of("packagename", "exampleshop.app", "id", userId);
                                                    map.put("device_name", AppUtils.getDeviceName());
                                                    map.put("device_id", AppUtils.getDeviceId(dao.context));
                                                    MajorRequestJson json = new MajorRequestJson(dao.authToken, "Order", "get_all_orders", map);
                                                    // enqueue sends the request asynchronously;
                                                    // OrderListCallback receives the response with the
                                                    // DAO.
                                                    dao.api.request(json).enqueue(new OrderListCallback(dao));
                                                } else {
                                                    (new DialogHelper(binding.mainLayout, activity, userSession, rootConfig)).showCustomDialog(false, appText.getError(),
                                                            appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "",
                                                            new OrdersListDialogListener(activity));
                                                }
                                            }
                                            // Errors only raise a toast; the loading indicator is
                                            // not shown on this path because it is made visible
                                            // only in the logged-in branch.
                                            @Override public void onError(@NonNull String message) { AppUtils.showToast(context, "Error: " + message); }
                                        });
                                        // Returning here skips the missing-view exception below,
                                        // which runs only when some lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last checked ID into its full resource name so the message says which view the
        // layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // userSession is null only if onCreate stopped before creating it, so the check keeps
        // teardown from failing in that case.
        super.onDestroy(); if (userSession != null) userSession.clear();
    }
}
