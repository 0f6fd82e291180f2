/*
 * Runs the app's main screen. It works out the light or dark theme and the system bar styling from
 * stored preferences and from the RootConfig held by SessionManager, binds the drawer and home
 * views by hand, and then decides whether a splash is shown. When OnlineDAO reports completion,
 * its callback builds the homepage items, the navigation drawer and the bottom bar, may fetch the
 * config again, and asks for notification permission. After the splash, showSplash runs the
 * under-construction check, the forced signup dialog, the update check and the intro, in that
 * order. The static helpers take the activity as a parameter and read its public fields, so
 * onCreate must have filled those fields first.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.layout.MainDrawerBinding;
import app.layout.MainScreenBinding;
import app.layout.NavDrawerBinding;
import app.layout.SpaceItemBinding;
import app.fonts.EncodedStringHolder;
import app.fonts.FontManager;
import helpers.ForceSignupExitListener;
import helpers.ForceSignupLoginListener;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DismissAndFinishAction;
import ir.almelix.mpapp.libraries.HomeFragment;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.UpdateTargetAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.BottombarItemsItem;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.NavdrawerItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.TapsellPlus;
import session.SessionManager;
import storage.ThemePreferences;
import styling.FontStyler;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import typeface.TypefaceResolver;
import app.widget.DebouncedClickListener;

import java.util.List;

/**
 * State is kept in public fields so that the static helpers below, and the listener classes
 * constructed with this activity (MainDrawerTask, BottombarItemClickAction, NavDrawerItemAction
 * and others), can receive it through one reference. Nearly all of these fields stay null or at
 * their defaults until onCreate has run, and several stay unset until OnlineDAO's completion
 * callback has run.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Both are set to this at the very start of onCreate. Anonymous callbacks and dialog code use
     * them in place of MainActivity.this. Before onCreate runs, both are null.
     */
    public MainActivity self, activityRef;

    public LayoutInflater inflater;
    /**
     * Created near the end of onCreate. Its completion callback builds everything that depends on
     * the RootConfig item lists. The same instance is used again for the turbo-load config fetch
     * and is passed to NativeStringParser.
     */
    public OnlineDAO onlineDao;
    /**
     * Read from the session in onCreate. appConfig and appText are taken from it there once, and
     * every method below reads them rather than calling the session again.
     */
    public RootConfig rootConfig;
    public AppText appText;
    public AppConfig appConfig;
    /**
     * darkTheme is the theme this instance actually uses. On API 29+, when the app follows the
     * device, the device's current night setting replaces the stored value. recreateForThemeSwitch
     * is true only when this creation found the one-shot theme-switch marker in preferences. That
     * skips the splash entirely.
     */
    public boolean darkTheme, recreateForThemeSwitch = false;
    /**
     * The first back press in double-tap exit mode sets this, and a runnable posted 1800 ms later
     * clears it. A back press while it is true calls exitApp.
     */
    public boolean exitTapped = false;
    public FontManager fontManager;
    public MainDrawerBinding binding;
    /**
     * Its default lookup string is compared with its first to fourth lookup strings. The result
     * picks which market's version codes, version name and changelog checkForUpdates and
     * showUpdateDialog use, and it drives the market-based visibility rules of drawer rows.
     */
    public EncodedStringHolder marketInfo;
    /**
     * Holds the forced signup dialog once it has been shown, so that onActivityResult can dismiss
     * it later. It stays null when that dialog was never shown.
     */
    public Dialog dialog;
    /**
     * Null until OnlineDAO's completion callback creates it. setupHomepage (through
     * showHomepageItems) and decryptNativeString both pass or call it, so they must not run before
     * that callback.
     */
    public NativeStringParser nativeStringParser;

    /**
     * Kept for the activity's lifetime. Through it the code reads and writes the dark theme flag,
     * the one-shot theme-switch marker, the update-dialog counter under "show_update_dialog", the
     * intro marker and the keep-screen-on choice.
     */
    public ThemePreferences preferences;
    /**
     * Supplies the RootConfig, the login state, the user name and the config link. onDestroy
     * closes it.
     */
    public SessionManager userSession;

    /**
     * Both start empty. onCreate replaces each one with the matching scheme_intent_type or
     * scheme_intent_data extra, but only when the launching intent carries that extra.
     */
    public String schemeIntentType = "", schemeIntentData = "";

    /**
     * The order of steps matters. Theme preferences are resolved before the system bars and colors
     * read them. The content view is set before any view is styled. The splash decision comes
     * before the action bar and bottom bar are styled, but the delayed splash path runs after
     * onCreate returns. Everything that needs the RootConfig item lists or the native string
     * parser waits for OnlineDAO's onComplete.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must be set before anything else. The session, theme, font and config objects
        // below receive activityRef, and the anonymous callbacks later in this method read self.
        self = this;
        activityRef = this;
        userSession = new SessionManager(this);
        preferences = new ThemePreferences(activityRef);
        fontManager = new FontManager(activityRef);
        // From here on, appConfig and appText are parts of this one RootConfig held by the
        // session. If the session has no config yet, the chained getters here are the first place
        // that fails.
        rootConfig = userSession.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = self.getLayoutInflater();
        marketInfo = new EncodedStringHolder();
        // Cleared so that it only turns true further down, when the stored theme-switch marker is
        // found.
        recreateForThemeSwitch = false;

        self.getWindow();
        // This block runs only while the user has not changed the theme themselves, which means
        // the marker is empty or "0". In that case the config's start mode is written into
        // preferences again on every creation. Once the marker holds anything else, the stored
        // choice is left alone.
        ThemePreferences startThemePreferences = new ThemePreferences(self);
        String darkThemeChangedByUser = startThemePreferences.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // Worked cases. "yes" stores dark. "no", or any unrecognised value, stores light. On
            // API 29+, both depend_on_device modes store dependOnDevice true and follow the
            // night_mode string resource: "night" means dark. On older devices they store
            // dependOnDevice false and fall back to dark for "depend_on_device_but_yes" and to
            // light for "depend_on_device_but_no".
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setDependOnDevice(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePreferences.setDarkTheme(true);
                    } else {
                        startThemePreferences.setDarkTheme(false);
                    }
                } else {
                    startThemePreferences.setDependOnDevice(false);
                    startThemePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setDependOnDevice(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePreferences.setDarkTheme(true);
                    } else {
                        startThemePreferences.setDarkTheme(false);
                    }
                } else {
                    startThemePreferences.setDependOnDevice(false);
                    startThemePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePreferences.setDependOnDevice(false);
                startThemePreferences.setDarkTheme(true);
            } else {
                startThemePreferences.setDependOnDevice(false);
                startThemePreferences.setDarkTheme(false);
            }
        }

        // The stored flag is read back first. Then, on API 29+ with dependOnDevice set, the
        // device's night setting replaces it both in preferences and in the field. A system theme
        // change made since the last launch is therefore picked up on each creation, even after
        // the user-changed marker has been set.
        darkTheme = preferences.isDarkTheme();
        ThemePreferences deviceThemePreferences = new ThemePreferences(self);
        boolean deviceDarkTheme = darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && deviceThemePreferences.isDependOnDevice()) {
            if (self.getResources().getString(R.string.night_mode).equals("night")) {
                deviceThemePreferences.setDarkTheme(true);
                deviceDarkTheme = true;
            } else {
                deviceThemePreferences.setDarkTheme(false);
                deviceDarkTheme = false;
            }
        }
        darkTheme = deviceDarkTheme;

        // System bar styling reads the dark flag through a separate ThemePreferences instance, not
        // through the darkTheme field. The keep-screen-on choice below comes from the same
        // instance.
        Window window = self.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(self);
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // In dark mode, the light-status-bar flag is masked out so the status bar icons are
            // drawn light, and the helper applies the dark color. In light mode with the light
            // notification bar set to "1", the flag is added so the icons are dark on a white bar.
            // Any other value leaves the color to StatusBarColorHelper.
            StatusBarHelper.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }

        // Below API 27 only the navigation bar color changes, and light mode with the light option
        // uses #E3E3E3. From API 27 on, the light-navigation-bar flag is also cleared or set, the
        // same way the status bar is handled above, and the light option uses white.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        }

        // When ScreenSecurity matches "1", FLAG_SECURE keeps the window's contents out of
        // screenshots and non-secure displays. Otherwise the flag is cleared explicitly, so no
        // earlier state carries over.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keep-screen-on follows the stored preference, not appConfig.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Only the four listed strings are recognised. An empty or unknown value falls back to
        // SCREEN_ORIENTATION_FULL_USER, the same as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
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

        // Only the exact string "rtl" flips the layout. Any other value forces LTR on the decor
        // view, and child views inherit the direction unless they set their own.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Views of activity_main_drawer are looked up one by one; a missing one aborts with its id
        View view = getLayoutInflater().inflate(R.layout.activity_main_drawer, null, false);
        // The drawer panel's views are looked up under R.id.drawer, and the main screen's views
        // under R.id.main. Both are children of the inflated root, which is inflated without a
        // parent.
        View drawerView = ViewBindings.findChildViewById(view, R.id.drawer);
        if (drawerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.drawer)));
        }
        LinearLayout accountBox = (LinearLayout) ViewBindings.findChildViewById(drawerView, R.id.account_box);
        if (accountBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.account_box)));
        }
        TextView accountBtn = (TextView) ViewBindings.findChildViewById(drawerView, R.id.account_btn);
        if (accountBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.account_btn)));
        }
        IconicsImageView accountIcon = (IconicsImageView) ViewBindings.findChildViewById(drawerView, R.id.account_icon);
        if (accountIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.account_icon)));
        }
        TextView accountNameText = (TextView) ViewBindings.findChildViewById(drawerView, R.id.account_name_text);
        if (accountNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.account_name_text)));
        }
        TextView accountText = (TextView) ViewBindings.findChildViewById(drawerView, R.id.account_text);
        if (accountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.account_text)));
        }
        // The drawer root itself is cast to ScrollView, so the layout must declare it as one or
        // creation fails here. onBackPressed checks this same view and closes it.
        ScrollView drawerScroll = (ScrollView) drawerView;
        FrameLayout navHeader = (FrameLayout) ViewBindings.findChildViewById(drawerView, R.id.navHeader);
        if (navHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.navHeader)));
        }
        ImageView navImage = (ImageView) ViewBindings.findChildViewById(drawerView, R.id.nav_image);
        if (navImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.nav_image)));
        }
        LinearLayout navItemsHolder = (LinearLayout) ViewBindings.findChildViewById(drawerView, R.id.nav_items_holder);
        if (navItemsHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.nav_items_holder)));
        }
        TextView navTitle = (TextView) ViewBindings.findChildViewById(drawerView, R.id.nav_title);
        if (navTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.nav_title)));
        }
        IconicsImageView nightSwitcher = (IconicsImageView) ViewBindings.findChildViewById(drawerView, R.id.night_switcher);
        if (nightSwitcher == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(R.id.night_switcher)));
        }
        // navItemsHolder is passed in here. setupNavigationDrawer then reaches it as
        // contentBinding.navItems, clears it and refills it with rows.
        NavDrawerBinding navDrawerBinding = new NavDrawerBinding(accountBox, accountBtn, accountIcon, accountNameText, accountText,
                drawerScroll, navHeader, navImage, navItemsHolder, navTitle, nightSwitcher);
        // The cast requires the layout's root to be a DrawerLayout. Every lock-mode call in this
        // class works on this instance.
        DrawerLayout drawerLayout = (DrawerLayout) view;

        View mainView = ViewBindings.findChildViewById(view, R.id.main);
        if (mainView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.main)));
        }
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.actionbar);
        if (actionbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar)));
        }
        IconicsImageView actionbarIcon = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.actionbar_icon);
        if (actionbarIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar_icon)));
        }
        IconicsImageView actionbarIcon2 = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.actionbar_icon2);
        if (actionbarIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar_icon2)));
        }
        IconicsImageView actionbarIcon3 = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.actionbar_icon3);
        if (actionbarIcon3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar_icon3)));
        }
        ImageView actionbarImg = (ImageView) ViewBindings.findChildViewById(mainView, R.id.actionbar_img);
        if (actionbarImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar_img)));
        }
        TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(mainView, R.id.actionbar_title);
        if (actionbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.actionbar_title)));
        }
        // app_icon, main_menu_scrollview and progressBar are only checked for presence and are not
        // kept. The layout must still contain them, or creation aborts just as it does for the
        // bound views.
        if ((ImageView) ViewBindings.findChildViewById(mainView, R.id.app_icon) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_icon)));
        }
        TextView appName = (TextView) ViewBindings.findChildViewById(mainView, R.id.app_name);
        if (appName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_name)));
        }
        TextView appUnderConstructDesc = (TextView) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_desc);
        if (appUnderConstructDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_desc)));
        }
        TextView appUnderConstructExitBtn = (TextView) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_exit_btn);
        if (appUnderConstructExitBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_exit_btn)));
        }
        TextView appUnderConstructHeader = (TextView) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_header);
        if (appUnderConstructHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_header)));
        }
        IconicsImageView appUnderConstructIcon = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_icon);
        if (appUnderConstructIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_icon)));
        }
        TextView appUnderConstructLoginBtn = (TextView) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_login_btn);
        if (appUnderConstructLoginBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_login_btn)));
        }
        LinearLayout appUnderConstructView = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.app_under_construct_view);
        if (appUnderConstructView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.app_under_construct_view)));
        }
        TextView b1Bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.b1_bubble);
        if (b1Bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b1_bubble)));
        }
        FrameLayout b1Frame = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.b1_frame);
        if (b1Frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b1_frame)));
        }
        IconicsImageView b1Ic = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.b1_ic);
        if (b1Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b1_ic)));
        }
        LinearLayout b1Layout = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.b1_layout);
        if (b1Layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b1_layout)));
        }
        TextView b1Text = (TextView) ViewBindings.findChildViewById(mainView, R.id.b1_text);
        if (b1Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b1_text)));
        }
        TextView b2Bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.b2_bubble);
        if (b2Bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b2_bubble)));
        }
        FrameLayout b2Frame = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.b2_frame);
        if (b2Frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b2_frame)));
        }
        IconicsImageView b2Ic = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.b2_ic);
        if (b2Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b2_ic)));
        }
        LinearLayout b2Layout = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.b2_layout);
        if (b2Layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b2_layout)));
        }
        TextView b2Text = (TextView) ViewBindings.findChildViewById(mainView, R.id.b2_text);
        if (b2Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b2_text)));
        }
        TextView b3Bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.b3_bubble);
        if (b3Bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b3_bubble)));
        }
        FrameLayout b3Frame = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.b3_frame);
        if (b3Frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b3_frame)));
        }
        IconicsImageView b3Ic = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.b3_ic);
        if (b3Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b3_ic)));
        }
        LinearLayout b3Layout = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.b3_layout);
        if (b3Layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b3_layout)));
        }
        TextView b3Text = (TextView) ViewBindings.findChildViewById(mainView, R.id.b3_text);
        if (b3Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b3_text)));
        }
        TextView b4Bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.b4_bubble);
        if (b4Bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b4_bubble)));
        }
        FrameLayout b4Frame = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.b4_frame);
        if (b4Frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b4_frame)));
        }
        IconicsImageView b4Ic = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.b4_ic);
        if (b4Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b4_ic)));
        }
        LinearLayout b4Layout = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.b4_layout);
        if (b4Layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b4_layout)));
        }
        TextView b4Text = (TextView) ViewBindings.findChildViewById(mainView, R.id.b4_text);
        if (b4Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b4_text)));
        }
        TextView b5Bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.b5_bubble);
        if (b5Bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b5_bubble)));
        }
        FrameLayout b5Frame = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.b5_frame);
        if (b5Frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b5_frame)));
        }
        IconicsImageView b5Ic = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.b5_ic);
        if (b5Ic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b5_ic)));
        }
        LinearLayout b5Layout = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.b5_layout);
        if (b5Layout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b5_layout)));
        }
        TextView b5Text = (TextView) ViewBindings.findChildViewById(mainView, R.id.b5_text);
        if (b5Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.b5_text)));
        }
        FrameLayout bottombar = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.bottombar);
        if (bottombar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bottombar)));
        }
        View bottombarBackground = ViewBindings.findChildViewById(mainView, R.id.bottombar_background);
        if (bottombarBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bottombar_background)));
        }
        View bottombarShadow = ViewBindings.findChildViewById(mainView, R.id.bottombar_shadow);
        if (bottombarShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bottombar_shadow)));
        }
        TextView bubble = (TextView) ViewBindings.findChildViewById(mainView, R.id.bubble);
        if (bubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bubble)));
        }
        TextView bubble2 = (TextView) ViewBindings.findChildViewById(mainView, R.id.bubble2);
        if (bubble2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bubble2)));
        }
        TextView bubble3 = (TextView) ViewBindings.findChildViewById(mainView, R.id.bubble3);
        if (bubble3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.bubble3)));
        }
        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(mainView, R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.loading)));
        }
        AVLoadingIndicatorView loadingS = (AVLoadingIndicatorView) ViewBindings.findChildViewById(mainView, R.id.loading_s);
        if (loadingS == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.loading_s)));
        }
        TextView loadingText = (TextView) ViewBindings.findChildViewById(mainView, R.id.loading_text);
        if (loadingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.loading_text)));
        }
        TextView loadingTextS = (TextView) ViewBindings.findChildViewById(mainView, R.id.loading_text_s);
        if (loadingTextS == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.loading_text_s)));
        }
        LinearLayout loadingViews = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.loading_views);
        if (loadingViews == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.loading_views)));
        }
        ImageView mainMenuBackgroundImage = (ImageView) ViewBindings.findChildViewById(mainView, R.id.main_menu_background_image);
        if (mainMenuBackgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.main_menu_background_image)));
        }
        LinearLayout mainMenuRoot = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.main_menu_root);
        if (mainMenuRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.main_menu_root)));
        }
        if ((NestedScrollView) ViewBindings.findChildViewById(mainView, R.id.main_menu_scrollview) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.main_menu_scrollview)));
        }
        IconicsImageView menuIcon = (IconicsImageView) ViewBindings.findChildViewById(mainView, R.id.menu_icon);
        if (menuIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.menu_icon)));
        }
        if ((ProgressBar) ViewBindings.findChildViewById(mainView, R.id.progressBar) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.progressBar)));
        }
        CoordinatorLayout realHomePage = (CoordinatorLayout) ViewBindings.findChildViewById(mainView, R.id.real_home_page);
        if (realHomePage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.real_home_page)));
        }
        // R.id.main is cast to FrameLayout and passed twice into MainScreenBinding.
        // binding.mainBinding.main is the view the splash transitions reveal. It is also what
        // DialogHelper, IntentLauncher and AppUtils.showMessage receive.
        FrameLayout mainFrame = (FrameLayout) mainView;
        LinearLayout splash1 = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.splash_1);
        if (splash1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.splash_1)));
        }
        LinearLayout splash2 = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.splash_2);
        if (splash2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.splash_2)));
        }
        ImageView splash2Background = (ImageView) ViewBindings.findChildViewById(mainView, R.id.splash_2_background);
        if (splash2Background == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.splash_2_background)));
        }
        FrameLayout splashFullscreen = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.splash_fullscreen);
        if (splashFullscreen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.splash_fullscreen)));
        }
        LinearLayout splashSimple = (LinearLayout) ViewBindings.findChildViewById(mainView, R.id.splash_simple);
        if (splashSimple == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.splash_simple)));
        }
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(mainView, R.id.swipe_layout);
        if (swipeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(mainView.getResources().getResourceName(R.id.swipe_layout)));
        }
        // The argument order must match MainScreenBinding's constructor exactly. Many neighbouring
        // arguments share a type (TextView, LinearLayout, IconicsImageView, FrameLayout), so a
        // swapped pair still compiles but wires the wrong view.
        MainScreenBinding mainScreenBinding = new MainScreenBinding(mainFrame, actionbar, actionbarIcon, actionbarIcon2, actionbarIcon3,
                actionbarImg, actionbarTitle, appName, appUnderConstructDesc, appUnderConstructExitBtn, appUnderConstructHeader,
                appUnderConstructIcon, appUnderConstructLoginBtn, appUnderConstructView, b1Bubble, b1Frame, b1Ic, b1Layout, b1Text,
                b2Bubble, b2Frame, b2Ic, b2Layout, b2Text, b3Bubble, b3Frame, b3Ic, b3Layout, b3Text, b4Bubble, b4Frame, b4Ic,
                b4Layout, b4Text, b5Bubble, b5Frame, b5Ic, b5Layout, b5Text, bottombar, bottombarBackground, bottombarShadow,
                bubble, bubble2, bubble3, loading, loadingS, loadingText, loadingTextS, loadingViews, mainMenuBackgroundImage,
                mainMenuRoot, menuIcon, realHomePage, mainFrame, splash1, splash2, splash2Background, splashFullscreen,
                splashSimple, swipeLayout);

        // drawerLayout is passed twice. binding.root is given to setContentView, and
        // binding.drawerContainer is what the lock-mode calls use. contentBinding holds the drawer
        // views and mainBinding the main screen views.
        binding = new MainDrawerBinding(drawerLayout, navDrawerBinding, drawerLayout, mainScreenBinding);
        setContentView(binding.root);

        // The theme-switch marker is one-shot. It is cleared here, so only the recreate that set
        // it skips the splash. The drawer lock is applied at once, because the splash transition
        // that would otherwise set it never runs on this path.
        String recreateJustForThemeSwitch = preferences.getString("RecreateJustForThemeSwitch");
        boolean trust = !recreateJustForThemeSwitch.equals("") && !recreateJustForThemeSwitch.equals("0");
        if (trust) {
            recreateForThemeSwitch = true;
            preferences.setRecreateJustForThemeSwitch(false);
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        // The splash texts and colors are filled before the splash decision, so they are ready
        // whichever splash layout becomes visible.
        binding.mainBinding.appName.setText(appText.getAppName());
        binding.mainBinding.loadingText.setText(appText.getSplashLoadingText());
        binding.mainBinding.loadingTextS.setText(appText.getSplashLoadingText());

        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.mainBinding.appName);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.loadingText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.loadingTextS);

        // loading and loadingS get the same indicator model and the same color. loadingText and
        // loadingTextS likewise share text, font and color, so either splash layout looks the
        // same.
        binding.mainBinding.loading.setIndicator(appConfig.getLoadingModel());
        binding.mainBinding.loadingS.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.mainBinding.loading);
        ViewUtils.setLoadingColor(appConfig, binding.mainBinding.loadingS);

        binding.mainBinding.appName.setTextColor(AppUtils.getTextColor(5, activityRef, appConfig.getSplashAppNameTextColor(), darkTheme));
        binding.mainBinding.loadingText.setTextColor(AppUtils.getTextColor(3, activityRef, appConfig.getSplashTextColor(), darkTheme));
        binding.mainBinding.loadingTextS.setTextColor(AppUtils.getTextColor(3, activityRef, appConfig.getSplashTextColor(), darkTheme));

        // All three splash backgrounds come from the splash screen color through
        // getBackgroundColor, which also receives darkTheme. splash1 is given a different numeric
        // argument from the other two.
        binding.mainBinding.loadingViews.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getSplashScreenColor(), 3));
        binding.mainBinding.splashSimple.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getSplashScreenColor(), 3));
        binding.mainBinding.splash1.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getSplashScreenColor(), 5));

        Intent intentWhenCreate = getIntent();
        if (intentWhenCreate.hasExtra("scheme_intent_type")) {
            schemeIntentType = intentWhenCreate.getStringExtra("scheme_intent_type");
        }
        if (intentWhenCreate.hasExtra("scheme_intent_data")) {
            schemeIntentData = intentWhenCreate.getStringExtra("scheme_intent_data");
        }

        // There are three outcomes. A theme-switch recreate, or a disabled splash, calls
        // showSplash(false) and shows main at once. An active splash in "img" mode loads the
        // full-screen image with Glide, and showSplash is not called here: the load listener
        // receives this activity. Any other active mode shows the simple splash and calls
        // showSplash(true), which waits the configured time.
        if (recreateForThemeSwitch) {
            showSplash(false);
        } else {
            if (appConfig.getSplashActive().equals("1")) {
                if (appConfig.getSplashScreenMode().equals("img")) {
                    binding.mainBinding.splash1.setVisibility(View.VISIBLE);
                    binding.mainBinding.splash2.setVisibility(View.VISIBLE);
                    binding.mainBinding.splashSimple.setVisibility(View.GONE);
                    binding.mainBinding.splashFullscreen.setVisibility(View.VISIBLE);

                    // Default request options, including the caching choice, are set on the
                    // RequestManager before load is called, so they apply to this request.
                    RequestManager splashRequests = Glide.with(activityRef);
                    splashRequests.applyDefaultRequestOptions(AppUtils.getImageRequestOptions(activityRef, appConfig.getImageCaching()));
                    splashRequests.load(appConfig.getSplashScreenImg()).listener(new ImageLoadListener2(this)).into(binding.mainBinding.splash2Background);
                } else {
                    binding.mainBinding.splash2.setVisibility(View.VISIBLE);
                    binding.mainBinding.splashSimple.setVisibility(View.VISIBLE);
                    binding.mainBinding.splashFullscreen.setVisibility(View.GONE);
                    showSplash(true);
                }
            } else {
                showSplash(false);
            }
        }

        // The values are trimmed first. "0" removes the CoordinatorLayout behaviors from both the
        // action bar and the bottom bar. "2" removes only the action bar's behavior. "1", or any
        // other value, keeps whatever behaviors the layout declares.
        boolean homeFullscreenOff = appConfig.getHomeFullscreen().trim().equals("0");
        appConfig.getHomeFullscreen().trim().equals("1");
        boolean homeFullscreenActionBarOnly = appConfig.getHomeFullscreen().trim().equals("2");
        boolean noMainMenuActionBar = appConfig.getNoMainMenuActionBar().trim().equals("1");
        boolean isBottomBarActive = appConfig.getBottombarActive().trim().equals("1");

        if (homeFullscreenOff) {
            CoordinatorLayout.LayoutParams actionbarLp = (CoordinatorLayout.LayoutParams) binding.mainBinding.actionbar.getLayoutParams();
            CoordinatorLayout.LayoutParams bottombarLp = (CoordinatorLayout.LayoutParams) binding.mainBinding.bottombar.getLayoutParams();
            actionbarLp.setBehavior(null);
            bottombarLp.setBehavior(null);
        } else if (homeFullscreenActionBarOnly) {
            ((CoordinatorLayout.LayoutParams) binding.mainBinding.actionbar.getLayoutParams()).setBehavior(null);
        }

        // Padding reserves room around the home items: 52 dp at the top when the action bar is
        // shown, and 75 dp at the bottom when the bottom bar is active. For example, with both
        // shown the padding is (0, 52, 0, 75) dp. With the action bar shown, the swipe refresh
        // indicator's end position is also set to 72 dp.
        if (noMainMenuActionBar) {
            if (isBottomBarActive) {
                binding.mainBinding.mainMenuRoot.setPadding(0, 0, 0, AppUtils.dpToPx(75));
            } else {
                binding.mainBinding.mainMenuRoot.setPadding(0, 0, 0, 0);
            }
        } else {
            binding.mainBinding.swipeLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(72));
            if (isBottomBarActive) {
                binding.mainBinding.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, AppUtils.dpToPx(75));
            } else {
                binding.mainBinding.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, 0);
            }
        }

        // Without an action bar, none of the icon, bubble, logo or color setup below runs. Those
        // views keep their layout defaults, and the menu icon gets no icon code.
        if (appConfig.getNoMainMenuActionBar().equals("1")) {
            binding.mainBinding.actionbar.setVisibility(View.GONE);
        } else {
            binding.mainBinding.menuIcon.setIcon(AppUtils.getIcon(appConfig.getNavigationDrawerIconCode()));
            binding.mainBinding.actionbarTitle.setText(appText.getMainMenuHeaderLogoText());
            EnvironmentFont.applyFont(appConfig, fontManager, true, binding.mainBinding.actionbarTitle);

            // An empty icon code hides the option and its bubble. Option 1 uses INVISIBLE, which
            // keeps its slot in the bar, while options 2 and 3 use GONE. A set code shows the
            // icon, sets up its badge bubble from the option's intent type with the action bar
            // bubble colors and size, and attaches that option's own click handler.
            if (appConfig.getActionBarOptionIconCode().equals("")) {
                binding.mainBinding.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.mainBinding.bubble.setVisibility(View.GONE);
            } else {
                binding.mainBinding.actionbarIcon.setVisibility(View.VISIBLE);
                binding.mainBinding.actionbarIcon.setIcon(AppUtils.getIcon(appConfig.getActionBarOptionIconCode()));
                AppUtils.setupBubble(appConfig.getActionBarOptionIntentType(), rootConfig, userSession, binding.mainBinding.bubble, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontManager, appConfig.getBubbleSizeInActionBar());
                binding.mainBinding.actionbarIcon.setOnClickListener(new MainDrawerTask(this));
            }

            if (appConfig.getActionBarOption2IconCode().equals("")) {
                binding.mainBinding.actionbarIcon2.setVisibility(View.GONE);
                binding.mainBinding.bubble2.setVisibility(View.GONE);
            } else {
                binding.mainBinding.actionbarIcon2.setVisibility(View.VISIBLE);
                binding.mainBinding.actionbarIcon2.setIcon(AppUtils.getIcon(appConfig.getActionBarOption2IconCode()));
                AppUtils.setupBubble(appConfig.getActionBarOption2IntentType(), rootConfig, userSession, binding.mainBinding.bubble2, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontManager, appConfig.getBubbleSizeInActionBar());
                binding.mainBinding.actionbarIcon2.setOnClickListener(new ActionBarOption2Handler(this));
            }

            if (appConfig.getActionBarOption3IconCode().equals("")) {
                binding.mainBinding.actionbarIcon3.setVisibility(View.GONE);
                binding.mainBinding.bubble3.setVisibility(View.GONE);
            } else {
                binding.mainBinding.actionbarIcon3.setVisibility(View.VISIBLE);
                binding.mainBinding.actionbarIcon3.setIcon(AppUtils.getIcon(appConfig.getActionBarOption3IconCode()));
                AppUtils.setupBubble(appConfig.getActionBarOption3IntentType(), rootConfig, userSession, binding.mainBinding.bubble3, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontManager, appConfig.getBubbleSizeInActionBar());
                binding.mainBinding.actionbarIcon3.setOnClickListener(new MainActionBarOption3Action(this));
            }

            // With a light action bar, the black logo variant replaces the normal one only in
            // light theme. Icons and title are then colored from #202020 through getTextColor,
            // which also receives darkTheme. Otherwise all four icons and the title are tinted
            // plain white.
            String logo = appConfig.getMainMenuHeaderLogoImg();
            if (appConfig.getLightActionBar().equals("1")) {
                if (!darkTheme) {
                    logo = appConfig.getMainMenuHeaderLogoImgBlack();
                }
                binding.mainBinding.menuIcon.setColorFilter(AppUtils.getTextColor(5, activityRef, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon.setColorFilter(AppUtils.getTextColor(5, activityRef, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon2.setColorFilter(AppUtils.getTextColor(5, activityRef, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon3.setColorFilter(AppUtils.getTextColor(5, activityRef, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarTitle.setTextColor(AppUtils.getTextColor(5, activityRef, "#202020", darkTheme));
            } else {
                binding.mainBinding.menuIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon2.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarIcon3.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.mainBinding.actionbarTitle.setTextColor(AppUtils.parseColor("#ffffff"));
            }

            // Whether the logo or the title is shown depends only on the normal logo value. Fewer
            // than 2 characters, for example an empty string, shows the title. Otherwise the
            // chosen variant, which may be the black one, is loaded with Glide into actionbarImg.
            if (appConfig.getMainMenuHeaderLogoImg().length() < 2) {
                binding.mainBinding.actionbarImg.setVisibility(View.GONE);
                binding.mainBinding.actionbarTitle.setVisibility(View.VISIBLE);
            } else {
                binding.mainBinding.actionbarImg.setVisibility(View.VISIBLE);
                binding.mainBinding.actionbarTitle.setVisibility(View.GONE);
                RequestManager logoRequests = Glide.with(activityRef);
                logoRequests.applyDefaultRequestOptions(AppUtils.getImageRequestOptions(activityRef, appConfig.getImageCaching()));
                logoRequests.load(logo).listener(new ImageLoadListener(this)).into(binding.mainBinding.actionbarImg);
            }

            // A trimmed "0" moves both the title and the logo to the start edge, centered
            // vertically. Any other value keeps the layout's gravity. The params are set back on
            // each view so the change is applied.
            if (appConfig.getMainMenuHeaderCenterGravity().trim().equals("0")) {
                FrameLayout.LayoutParams toolbarText = (FrameLayout.LayoutParams) binding.mainBinding.actionbarTitle.getLayoutParams();
                FrameLayout.LayoutParams toolbarLogo = (FrameLayout.LayoutParams) binding.mainBinding.actionbarImg.getLayoutParams();
                toolbarText.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                toolbarLogo.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                binding.mainBinding.actionbarTitle.setLayoutParams(toolbarText);
                binding.mainBinding.actionbarImg.setLayoutParams(toolbarLogo);
            }

            // The bar color is parsed directly from either the dark-theme action bar color or the
            // normal one, without passing through getBackgroundColor.
            if (darkTheme) {
                binding.mainBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                binding.mainBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getActionBarColor()));
            }

            // A switched-off option set hides all three icons after they were configured above,
            // which overrides the icon-code checks. The bubble views are left as they were set up.
            if (appConfig.getActionBarOptionActive().equals("0")) {
                binding.mainBinding.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.mainBinding.actionbarIcon2.setVisibility(View.GONE);
                binding.mainBinding.actionbarIcon3.setVisibility(View.GONE);
            }
        }

        // While a splash is active, the drawer is locked closed even when enabled, so it cannot be
        // swiped open over the splash. applySplashTransition unlocks it afterwards. In both
        // branches the menu icon is INVISIBLE when the drawer is off, so its slot is kept.
        if (appConfig.getSplashActive().equals("1")) {
            binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.mainBinding.menuIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.mainBinding.menuIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.mainBinding.menuIcon.setVisibility(View.INVISIBLE);
                binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.mainBinding.menuIcon.setVisibility(View.VISIBLE);
                binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        binding.mainBinding.menuIcon.setOnClickListener(new ToggleDrawerAction(this));

        // Only appConfig, darkTheme and the bound views are needed here, so this runs before any
        // data arrives.
        applyHomeBackground();

        // onComplete runs once OnlineDAO finishes, and everything built from the RootConfig item
        // lists waits for it. onError only shows a toast, so on that path the homepage, drawer
        // rows and bottom bar are never filled.
        onlineDao = new OnlineDAO(appText, appConfig, activityRef, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser has to exist before setupHomepage, which hands it to each
                // HomeFragment. The configured Tapsell key is decrypted asynchronously.
                // TapsellPlus is initialized only in onSuccess, and errors are ignored.
                nativeStringParser = new NativeStringParser(self, onlineDao);
                nativeStringParser.decryptAsync(
                        appConfig.getTapsellKey(),
                        new NativeStringParser.DecryptCallback() {
                            @Override
                            public void onSuccess(String decrypted) {
                                TapsellPlus.initialize(self, decrypted);
                            }

                            @Override
                            public void onError(String error) {
                            }
                        }
                );

                // Swipe-to-refresh is disabled only for a trimmed "0". MainRefreshListener is
                // attached in either case.
                boolean homeSwipeToRefresh = appConfig.getHomeSwipeToRefresh().trim().equals("0");
                if (homeSwipeToRefresh) {
                    binding.mainBinding.swipeLayout.setEnabled(false);
                } else {
                    binding.mainBinding.swipeLayout.setEnabled(true);
                }

                binding.mainBinding.swipeLayout.setOnRefreshListener(new MainRefreshListener(MainActivity.this));

                // The homepage and the drawer are built before the bottom bar. Both read the
                // RootConfig lists and the login state as they are at this moment.
                setupHomepage(MainActivity.this);
                setupNavigationDrawer(MainActivity.this);
                // The bottom bar needs at least 3 items. With fewer, it is hidden and the 75 dp
                // bottom padding set earlier is dropped, keeping 52 dp at the top only when the
                // action bar is shown.
                if (appConfig.getBottombarActive().trim().equals("1")) {
                    binding.mainBinding.bottombar.setVisibility(View.VISIBLE);

                    if (darkTheme) {
                        binding.mainBinding.bottombarBackground.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
                    } else {
                        binding.mainBinding.bottombarBackground.setBackgroundColor(AppUtils.parseColor(appConfig.getBottombarBackgroundColor()));
                    }

                    List<BottombarItemsItem> items = rootConfig.getBottombarItems();
                    if (items.size() < 3) {
                        if (appConfig.getNoMainMenuActionBar().trim().equals("1")) {
                            binding.mainBinding.mainMenuRoot.setPadding(0, 0, 0, 0);
                        } else {
                            binding.mainBinding.mainMenuRoot.setPadding(0, AppUtils.dpToPx(52), 0, 0);
                        }

                        binding.mainBinding.bottombar.setVisibility(View.GONE);
                    } else {

                        // Item i fills slot b(i+1). Items past the fifth match no case and are
                        // skipped, so at most five are shown.
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            BottombarItemsItem item = items.get(i);
                            // Every case follows the same steps: set the icon and its tint, handle
                            // the label, attach the click action, then set up the badge bubble
                            // from the item's intent type. An empty trimmed text hides the label
                            // and centers the icon. Otherwise the label gets its text, font and
                            // color, and the slot's gravity aligns its content to the top.
                            switch (i) {
                                case 0:
                                    binding.mainBinding.b1Ic.setIcon(AppUtils.getIcon(item.getIconCode()));
                                    binding.mainBinding.b1Ic.setColorFilter(AppUtils.getTextColor(3, activityRef, item.getIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                    if (item.getText().trim().equals("")) {
                                        binding.mainBinding.b1Text.setVisibility(View.GONE);
                                        binding.mainBinding.b1Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.mainBinding.b1Text.setText(item.getText());
                                        binding.mainBinding.b1Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.b1Text);
                                        binding.mainBinding.b1Text.setTextColor(AppUtils.getTextColor(2, activityRef, item.getTextColor(), darkTheme));
                                    }

                                    binding.mainBinding.b1Layout.setOnClickListener(new BottombarItemClickAction(MainActivity.this, item));
                                    AppUtils.setupBubble(item.getIntentType(), rootConfig, userSession, binding.mainBinding.b1Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontManager, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 1:
                                    binding.mainBinding.b2Ic.setIcon(AppUtils.getIcon(item.getIconCode()));
                                    binding.mainBinding.b2Ic.setColorFilter(AppUtils.getTextColor(3, activityRef, item.getIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                    if (item.getText().trim().equals("")) {
                                        binding.mainBinding.b2Text.setVisibility(View.GONE);
                                        binding.mainBinding.b2Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.mainBinding.b2Text.setText(item.getText());
                                        binding.mainBinding.b2Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.b2Text);
                                        binding.mainBinding.b2Text.setTextColor(AppUtils.getTextColor(2, activityRef, item.getTextColor(), darkTheme));
                                    }

                                    binding.mainBinding.b2Layout.setOnClickListener(new BottombarItemClickAction(MainActivity.this, item));
                                    AppUtils.setupBubble(item.getIntentType(), rootConfig, userSession, binding.mainBinding.b2Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontManager, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 2:
                                    binding.mainBinding.b3Ic.setIcon(AppUtils.getIcon(item.getIconCode()));
                                    binding.mainBinding.b3Ic.setColorFilter(AppUtils.getTextColor(3, activityRef, item.getIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                    if (item.getText().trim().equals("")) {
                                        binding.mainBinding.b3Text.setVisibility(View.GONE);
                                        binding.mainBinding.b3Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.mainBinding.b3Text.setText(item.getText());
                                        binding.mainBinding.b3Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.b3Text);
                                        binding.mainBinding.b3Text.setTextColor(AppUtils.getTextColor(2, activityRef, item.getTextColor(), darkTheme));
                                    }

                                    binding.mainBinding.b3Layout.setOnClickListener(new BottombarItemClickAction(MainActivity.this, item));
                                    AppUtils.setupBubble(item.getIntentType(), rootConfig, userSession, binding.mainBinding.b3Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontManager, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 3:
                                    binding.mainBinding.b4Ic.setIcon(AppUtils.getIcon(item.getIconCode()));
                                    binding.mainBinding.b4Ic.setColorFilter(AppUtils.getTextColor(3, activityRef, item.getIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                    if (item.getText().trim().equals("")) {
                                        binding.mainBinding.b4Text.setVisibility(View.GONE);
                                        binding.mainBinding.b4Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.mainBinding.b4Text.setText(item.getText());
                                        binding.mainBinding.b4Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.b4Text);
                                        binding.mainBinding.b4Text.setTextColor(AppUtils.getTextColor(2, activityRef, item.getTextColor(), darkTheme));
                                    }

                                    binding.mainBinding.b4Layout.setOnClickListener(new BottombarItemClickAction(MainActivity.this, item));
                                    AppUtils.setupBubble(item.getIntentType(), rootConfig, userSession, binding.mainBinding.b4Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontManager, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 4:
                                    binding.mainBinding.b5Ic.setIcon(AppUtils.getIcon(item.getIconCode()));
                                    binding.mainBinding.b5Ic.setColorFilter(AppUtils.getTextColor(3, activityRef, item.getIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                    if (item.getText().trim().equals("")) {
                                        binding.mainBinding.b5Text.setVisibility(View.GONE);
                                        binding.mainBinding.b5Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.mainBinding.b5Text.setText(item.getText());
                                        binding.mainBinding.b5Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.b5Text);
                                        binding.mainBinding.b5Text.setTextColor(AppUtils.getTextColor(2, activityRef, item.getTextColor(), darkTheme));
                                    }

                                    binding.mainBinding.b5Layout.setOnClickListener(new BottombarItemClickAction(MainActivity.this, item));
                                    AppUtils.setupBubble(item.getIntentType(), rootConfig, userSession, binding.mainBinding.b5Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontManager, appConfig.getBubbleSizeInBottomBar());
                                    break;
                            }


                        }

                        // Trailing slots with no item are hidden. 3 items hide b4 and b5, 4 items
                        // hide b5, and 5 items show all slots.
                        if (size == 3) {
                            binding.mainBinding.b4Layout.setVisibility(View.GONE);
                            binding.mainBinding.b5Layout.setVisibility(View.GONE);
                        }

                        if (size == 4) {
                            binding.mainBinding.b5Layout.setVisibility(View.GONE);
                        }

                        // The big center option is styled only for odd counts: b2 for 3 items and
                        // b3 for 5. With 4 items the round drawable is built but never applied.
                        // This must run after the loop, because it overwrites the per-item icon
                        // and text colors set there.
                        if (appConfig.getBottombarBigCenterOptionActive().equals("1")) {
                            GradientDrawable signBackground = new GradientDrawable();
                            signBackground.setCornerRadius(AppUtils.dpToPx(50));
                            signBackground.setColor(AppUtils.parseColor(appConfig.getBottombarBigCenterOptionBackgroundColor()));

                            if (size == 3) {
                                // The center slot becomes a 75×75 dp layout with a 50 dp corner
                                // radius and a 5 dp bottom margin. Its frame is set to full width
                                // and 36 dp height. The icon is resized to 34 dp and placed at the
                                // bottom center, and a circular ripple is set as the foreground.
                                LinearLayout.LayoutParams centerDividerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(36));
                                LinearLayout.LayoutParams centerLayoutLp = new LinearLayout.LayoutParams(AppUtils.dpToPx(75), AppUtils.dpToPx(75));
                                centerLayoutLp.setMargins(0, 0, 0, AppUtils.dpToPx(5));

                                binding.mainBinding.b2Layout.setLayoutParams(centerLayoutLp);
                                binding.mainBinding.b2Layout.setGravity(Gravity.CENTER);
                                binding.mainBinding.b2Layout.setBackground(signBackground);
                                binding.mainBinding.b2Frame.setLayoutParams(centerDividerLp);
                                binding.mainBinding.b2Layout.setForeground(ContextCompat.getDrawable(activityRef, R.drawable.circle_ripple));
                                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.mainBinding.b2Text);
                                binding.mainBinding.b2Ic.setColorFilter(AppUtils.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.mainBinding.b2Text.setTextColor(AppUtils.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));

                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(34), AppUtils.dpToPx(34));
                                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.mainBinding.b2Ic.setLayoutParams(lp);
                            }

                            // The same treatment as the three-item case, applied to the middle
                            // slot of five.
                            if (size == 5) {
                                LinearLayout.LayoutParams centerDividerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(36));
                                LinearLayout.LayoutParams centerLayoutLp = new LinearLayout.LayoutParams(AppUtils.dpToPx(75), AppUtils.dpToPx(75));
                                centerLayoutLp.setMargins(0, 0, 0, AppUtils.dpToPx(5));

                                binding.mainBinding.b3Layout.setLayoutParams(centerLayoutLp);
                                binding.mainBinding.b3Layout.setGravity(Gravity.CENTER);
                                binding.mainBinding.b3Layout.setBackground(signBackground);
                                binding.mainBinding.b3Frame.setLayoutParams(centerDividerLp);
                                binding.mainBinding.b3Layout.setForeground(ContextCompat.getDrawable(activityRef, R.drawable.circle_ripple));
                                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.mainBinding.b3Text);
                                binding.mainBinding.b3Ic.setColorFilter(AppUtils.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.mainBinding.b3Text.setTextColor(AppUtils.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));

                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(34), AppUtils.dpToPx(34));
                                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.mainBinding.b3Ic.setLayoutParams(lp);
                            }

                        }

                    }
                } else {
                    binding.mainBinding.bottombar.setVisibility(View.GONE);
                }

                // Turbo load fetches the config again from the session's config link, but only
                // when a network is available. Swipe-to-refresh is disabled before the request.
                // What happens with the response is handled by MainConfigCallback.
                if (appConfig.getAppTurboLoadInHome().equals("1")) {
                    String link = userSession.getConfigLink();
                    if (AppUtils.isNetworkAvailable(activityRef)) {
                        binding.mainBinding.swipeLayout.setEnabled(false);
                        onlineDao.getAppConfig(link, new MainConfigCallback(MainActivity.this));
                    }
                }

                // POST_NOTIFICATIONS is a runtime permission from API 33. It is requested under
                // code 100991, and only while it is not yet granted.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100991);
                    }
                }

                // new Handler() binds to the Looper of the thread running this callback.
                // MainDrawerRunnable runs 1500 ms after the data arrives.
                new Handler().postDelayed(new MainDrawerRunnable(MainActivity.this), 1500);
            }

            @Override
            public void onError(String error) {
                // The only effect is a toast with the error text. No view built from the
                // RootConfig lists exists on this path.
                AppUtils.showToast(activityRef, "Error:" + error);
            }
        });
    }

    /**
     * mainMenuRoot is cleared first, so calling this again replaces the home list instead of
     * appending to it. It reads the activity's fields, including nativeStringParser, which must
     * already be set.
     */
    public static void setupHomepage(MainActivity self) {
        List<HomepageItemsItem> homepageItems = self.rootConfig.getHomepageItems();

        self.binding.mainBinding.mainMenuRoot.removeAllViews();
        ViewGroup container = self.binding.mainBinding.mainMenuRoot;

        // A spacer is added at the top when the vertical spacing is neither empty nor "0". For
        // example, "12" gives a spacer of dpToPx(12) pixels. Its height is changed through the
        // layout params it was inflated with.
        if (!self.appConfig.getHomePageItemsVerticalSpacing().equals("") && !self.appConfig.getHomePageItemsVerticalSpacing().equals("0")) {
            SpaceItemBinding sb = SpaceItemBinding.inflate(self.inflater);
            View spaceView = sb.spaceView;
            ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
            lp.height = AppUtils.dpToPx(AppUtils.toInt(self.appConfig.getHomePageItemsVerticalSpacing()));
            spaceView.setLayoutParams(lp);
            container.addView(sb.root);
        }

        // Only position 0 is passed from here, together with the full count. With an empty list
        // only the optional spacer remains, and the guard stops showHomepageItems from indexing an
        // empty list.
        if (homepageItems.size() > 0) {
            self.showHomepageItems(0, homepageItems.size(), homepageItems);
        }
    }

    /**
     * Decrypts asynchronously through the activity's parser and gives LinkParseCallback the
     * activity and the name. It throws NullPointerException if called before OnlineDAO's
     * completion has created the parser.
     */
    public static void decryptNativeString(MainActivity self, String name, String encoded) {
        self.nativeStringParser.decryptAsync(encoded, new LinkParseCallback(self, name));
    }

    /**
     * A background image value longer than 2 characters is used only in light theme, where it is
     * loaded into mainMenuBackgroundImage. In dark theme, or with a value of 2 characters or
     * fewer, R.id.main is filled with the home background color instead.
     */
    public final void applyHomeBackground() {
        if (appConfig.getHomeBackgroundImage().length() > 2) {
            if (darkTheme) {
                binding.mainBinding.main.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getHomeBackgroundColor(), 4));
            } else {
                AppUtils.loadImage(activityRef, appConfig.getHomeBackgroundImage(), binding.mainBinding.mainMenuBackgroundImage, appConfig, darkTheme);
            }
        } else {
            binding.mainBinding.main.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getHomeBackgroundColor(), 4));
        }
    }

    /**
     * Styles the drawer background, header, night switcher and account box, then rebuilds the item
     * rows. navItems is cleared before the rows are added, so a repeat call replaces the rows
     * instead of duplicating them.
     */
    public static void setupNavigationDrawer(MainActivity self) {
        self.binding.contentBinding.drawerScroll.setBackgroundColor(AppUtils.getBackgroundColor(self.appConfig, self.activityRef, self.darkTheme, self.appConfig.getNavigationDrawerBackgroundColor(), 3));

        // Without a header image, the title loses its background and uses the header text color
        // from getTextColor. With one, the image is loaded and the title is forced to white.
        if (self.appConfig.getNavigationDrawerHeaderImage().trim().equals("")) {
            self.binding.contentBinding.navImage.setVisibility(View.GONE);
            self.binding.contentBinding.navTitle.setBackground(null);
            self.binding.contentBinding.navTitle.setTextColor(AppUtils.getTextColor(5, self.activityRef, self.appConfig.getAppEnvironmentHeaderTextsColor(), self.darkTheme));
        } else {
            self.binding.contentBinding.navImage.setVisibility(View.VISIBLE);
            self.binding.contentBinding.navTitle.setTextColor(Color.WHITE);
            AppUtils.loadImage(self.activityRef, self.appConfig.getNavigationDrawerHeaderImage(), self.binding.contentBinding.navImage, self.appConfig, self.darkTheme);
        }

        // A blank header text hides the title. Otherwise the title gets the bold environment font
        // and the text.
        if (self.appText.getNavigationDrawerHeaderText().trim().equals("")) {
            self.binding.contentBinding.navTitle.setVisibility(View.GONE);
        } else {
            EnvironmentFont.applyFont(self.appConfig, self.fontManager, true, self.binding.contentBinding.navTitle);
            self.binding.contentBinding.navTitle.setText(self.appText.getNavigationDrawerHeaderText());
            self.binding.contentBinding.navTitle.setVisibility(View.VISIBLE);
        }

        // The switcher icon follows the current theme: dark shows the day icon code, light shows
        // the night icon code. It sits on a round background with a 50 dp corner radius, and
        // ThemeToggleAction receives the activity.
        if (self.appConfig.getNavigationDrawerSwitchNightModeActive().equals("1")) {
            self.binding.contentBinding.nightSwitcher.setVisibility(View.VISIBLE);

            if (self.darkTheme) {
                self.binding.contentBinding.nightSwitcher.setIcon(AppUtils.getIcon(self.appConfig.getNavigationDrawerSwitchNightModeDayic()));
            } else {
                self.binding.contentBinding.nightSwitcher.setIcon(AppUtils.getIcon(self.appConfig.getNavigationDrawerSwitchNightModeNightic()));
            }

            GradientDrawable signBackground = new GradientDrawable();
            signBackground.setCornerRadius(AppUtils.dpToPx(50));
            signBackground.setColor(AppUtils.getBackgroundColor(self.appConfig, self.activityRef, self.darkTheme, self.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
            self.binding.contentBinding.nightSwitcher.setColorFilter(AppUtils.getTextColor(5, self.activityRef, self.appConfig.getAppEnvironmentTextColor(), self.darkTheme), PorterDuff.Mode.SRC_IN);
            self.binding.contentBinding.nightSwitcher.setBackground(signBackground);

            self.binding.contentBinding.nightSwitcher.setOnClickListener(new ThemeToggleAction(self));
        } else {
            self.binding.contentBinding.nightSwitcher.setVisibility(View.GONE);
        }

        // On API 29+, while the app follows the device theme, the switcher is hidden even when
        // enabled. A manual toggle would be replaced by the device setting at the next creation in
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (self.preferences.isDependOnDevice()) {
                self.binding.contentBinding.nightSwitcher.setVisibility(View.GONE);
            }
        }

        // When logged in, the account box shows the user name, a welcome line and an account
        // label. A guest sees the guest welcome, no second line and the login-or-signup label. The
        // button's click action is the same in both cases.
        if (self.appConfig.getNavigationDrawerShowUserAccountInfo().equals("1")) {
            self.binding.contentBinding.accountBox.setVisibility(View.VISIBLE);

            EnvironmentFont.applyFont(self.appConfig, self.fontManager, false, self.binding.contentBinding.accountNameText);
            EnvironmentFont.applyFont(self.appConfig, self.fontManager, false, self.binding.contentBinding.accountText);
            EnvironmentFont.applyFont(self.appConfig, self.fontManager, false, self.binding.contentBinding.accountBtn);

            self.binding.contentBinding.accountNameText.setTextColor(AppUtils.getTextColor(4, self.activityRef, self.appConfig.getAppEnvironmentTextColor(), self.darkTheme));
            self.binding.contentBinding.accountText.setTextColor(AppUtils.getTextColor(4, self.activityRef, self.appConfig.getAppEnvironmentTextColor(), self.darkTheme));
            self.binding.contentBinding.accountBtn.setTextColor(AppUtils.parseColor(self.appConfig.getAppOnButtonTextColor()));

            GradientDrawable signBackground = new GradientDrawable();
            signBackground.setCornerRadius(AppStyleProvider.cornerRadiusPx(self.appConfig));
            MainColorDrawableBinder.applyMainColor(self.appConfig, signBackground);
            self.binding.contentBinding.accountBtn.setBackground(signBackground);

            self.binding.contentBinding.accountIcon.setIcon(new IconicsDrawable(self.activityRef, CommunityMaterial.Icon.cmd_account_outline));
            self.binding.contentBinding.accountIcon.setColorFilter(AppUtils.parseColor(self.appConfig.getNavigationDrawerIconsColor()), PorterDuff.Mode.SRC_IN);

            self.binding.contentBinding.accountBtn.setOnClickListener(new MainDrawerAction(self));

            if (self.userSession.isLoggedIn()) {
                self.binding.contentBinding.accountNameText.setText(self.userSession.getUserName());
                self.binding.contentBinding.accountText.setText(self.appText.getDearWelcome());
                self.binding.contentBinding.accountText.setVisibility(View.VISIBLE);
                self.binding.contentBinding.accountBtn.setText(self.appText.getAccount());
            } else {
                self.binding.contentBinding.accountNameText.setText(self.appText.getGuestUserWelcome());
                self.binding.contentBinding.accountText.setVisibility(View.GONE);
                self.binding.contentBinding.accountBtn.setText(self.appText.getLoginOrSignup());
            }
        } else {
            self.binding.contentBinding.accountBox.setVisibility(View.GONE);
        }

        List<NavdrawerItemsItem> drawerItems = self.rootConfig.getNavdrawerItems();

        self.binding.contentBinding.navItems.removeAllViews();

        for (int i = 0; i < drawerItems.size(); i++) {
            final NavdrawerItemsItem item = drawerItems.get(i);
            // Rules on the trimmed visibleFor value are checked in order. "no_one" always hides.
            // "all" skips every other check. "loggedin" and "guest" follow the login state. The
            // purchase rules test whether subscribeOrders is empty. The market rules compare
            // marketInfo's default lookup string with its first to fourth ones. Any value not
            // listed shows the row.
            boolean hide = false;

            if (item.getVisibleFor().trim().equals("no_one")) {
                hide = true;
            }

            if (!item.getVisibleFor().trim().equals("all")) {
                if (item.getVisibleFor().trim().equals("loggedin") && !self.userSession.isLoggedIn()) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("guest") && self.userSession.isLoggedIn()) {
                    hide = true;
                }
                // "users_with_no_purchase" hides the row as soon as the trimmed subscribeOrders
                // holds any text. For example, an empty string keeps the row, while any order text
                // hides it. "users_with_some_purchase" is the exact reverse.
                if (item.getVisibleFor().trim().equals("users_with_no_purchase") && !self.rootConfig.getSubscribeOrders().trim().equals("")) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("users_with_some_purchase") && self.rootConfig.getSubscribeOrders().trim().equals("")) {
                    hide = true;
                }
                // Each of the four markets has a pair of rules. The except_ rule hides the row
                // when the default lookup string matches that market's lookup string, and the
                // only_for_ rule hides it when it does not.
                if (item.getVisibleFor().trim().equals("except_cafebazaar_users") && self.marketInfo.defaultLookupString == self.marketInfo.firstLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("only_for_cafebazaar_users") && self.marketInfo.defaultLookupString != self.marketInfo.firstLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("except_myket_users") && self.marketInfo.defaultLookupString == self.marketInfo.secondLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("only_for_myket_users") && self.marketInfo.defaultLookupString != self.marketInfo.secondLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("except_googleplay_users") && self.marketInfo.defaultLookupString == self.marketInfo.thirdLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("only_for_googleplay_users") && self.marketInfo.defaultLookupString != self.marketInfo.thirdLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("except_private_users") && self.marketInfo.defaultLookupString == self.marketInfo.fourthLookupString) {
                    hide = true;
                }
                if (item.getVisibleFor().trim().equals("only_for_private_users") && self.marketInfo.defaultLookupString != self.marketInfo.fourthLookupString) {
                    hide = true;
                }
            }

            if (!hide) {
                // Each row is inflated without a parent, so its root gets default layout params
                // when added. Any missing id aborts with the id's resource name, as in onCreate.
                View rowView = self.inflater.inflate(R.layout.drawer_item_row, null, false);
                IconicsImageView arrow = (IconicsImageView) ViewBindings.findChildViewById(rowView, R.id.arrow);
                if (arrow == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.arrow)));
                }
                TextView bubble = (TextView) ViewBindings.findChildViewById(rowView, R.id.bubble);
                if (bubble == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.bubble)));
                }
                View divider = ViewBindings.findChildViewById(rowView, R.id.divider);
                if (divider == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.divider)));
                }
                // rowLayout is the row's root and is the view added to navItems. navRowClick is
                // the inner view that receives the click listener.
                LinearLayout rowLayout = (LinearLayout) rowView;
                View navRowClick = (LinearLayout) ViewBindings.findChildViewById(rowView, R.id.nav_row_click);
                if (navRowClick == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.nav_row_click)));
                }
                IconicsImageView navRowIcon = (IconicsImageView) ViewBindings.findChildViewById(rowView, R.id.nav_row_icon);
                if (navRowIcon == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.nav_row_icon)));
                }
                TextView navRowText = (TextView) ViewBindings.findChildViewById(rowView, R.id.nav_row_text);
                if (navRowText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(R.id.nav_row_text)));
                }

                // A row is bold only when getBoldText() returns exactly 1. Empty per-item colors
                // fall back: the text to the environment text color, and the icon to the drawer
                // icon color. For example, an item with no icon color is tinted with the
                // navigation drawer icons color.
                boolean isBoldText = item.getBoldText() == 1;
                String textColor = !"".equals(item.getTextColor()) ? item.getTextColor() : self.appConfig.getAppEnvironmentTextColor();
                String iconColor = !"".equals(item.getIconColor()) ? item.getIconColor() : self.appConfig.getNavigationDrawerIconsColor();

                navRowIcon.setIcon(AppUtils.getIcon(item.getIconCode()));
                navRowIcon.setColorFilter(AppUtils.parseColor(iconColor), PorterDuff.Mode.SRC_IN);

                navRowText.setText(item.getText());
                EnvironmentFont.applyFont(self.appConfig, self.fontManager, isBoldText, navRowText);
                navRowText.setTextColor(AppUtils.getTextColor(4, self.activityRef, textColor, self.darkTheme));

                // The divider shows only for a trimmed "1", in the configured divider color.
                // Otherwise it is GONE.
                if (self.appConfig.getDividerInNavigationDrawer().trim().equals("1")) {
                    divider.setVisibility(View.VISIBLE);
                    divider.setBackgroundColor(AppUtils.parseColor(self.appConfig.getNavigationDrawerItemsDividerColor()));
                } else {
                    divider.setVisibility(View.GONE);
                }

                // The arrow appears only when the trimmed arrow icon code is non-empty. That same
                // trimmed code picks the icon.
                if (!self.appConfig.getNavigationDrawerItemsArrow().trim().equals("")) {
                    arrow.setVisibility(View.VISIBLE);
                    arrow.setIcon(AppUtils.getIcon(self.appConfig.getNavigationDrawerItemsArrow().trim()));
                    arrow.setColorFilter(AppUtils.parseColor(self.appConfig.getNavigationDrawerItemsArrowColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    arrow.setVisibility(View.GONE);
                }

                // Each row's bubble is set up from the item's intent type, with the drawer bubble
                // colors and size.
                AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, bubble, self.appConfig.getBubbleColorNavDrawer(), self.appConfig.getBubbleTextColorNavDrawer(), self.fontManager, self.appConfig.getBubbleSizeInNavigationDrawer());

                navRowClick.setOnClickListener(new NavDrawerItemAction(self, item));

                self.binding.contentBinding.navItems.addView(rowLayout);
            }
        }
    }

    /**
     * Refreshes only the badge bubbles: action bar option 1's bubble and, when the bottom bar is
     * active, each slot's bubble. Icons, texts, listeners, and the bubbles of options 2 and 3 set
     * in onCreate are left unchanged.
     */
    public static void setupBottomBar(MainActivity self) {
        AppUtils.setupBubble(self.appConfig.getActionBarOptionIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.bubble, self.appConfig.getBubbleColorActionBar(), self.appConfig.getBubbleTextColorActionBar(), self.fontManager, self.appConfig.getBubbleSizeInActionBar());

        if (self.appConfig.getBottombarActive().trim().equals("1")) {

            List<BottombarItemsItem> items = self.rootConfig.getBottombarItems();

            // The at-least-3 rule matches onCreate. With fewer items the bar was hidden there, so
            // no bubble is touched. Indices past 4 match no case.
            if (items.size() >= 3) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    BottombarItemsItem item = items.get(i);
                    switch (i) {
                        case 0:
                            AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.b1Bubble, self.appConfig.getBubbleColorBottomBar(), self.appConfig.getBubbleTextColorBottomBar(), self.fontManager, self.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 1:
                            AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.b2Bubble, self.appConfig.getBubbleColorBottomBar(), self.appConfig.getBubbleTextColorBottomBar(), self.fontManager, self.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 2:
                            AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.b3Bubble, self.appConfig.getBubbleColorBottomBar(), self.appConfig.getBubbleTextColorBottomBar(), self.fontManager, self.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 3:
                            AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.b4Bubble, self.appConfig.getBubbleColorBottomBar(), self.appConfig.getBubbleTextColorBottomBar(), self.fontManager, self.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 4:
                            AppUtils.setupBubble(item.getIntentType(), self.rootConfig, self.userSession, self.binding.mainBinding.b5Bubble, self.appConfig.getBubbleColorBottomBar(), self.appConfig.getBubbleTextColorBottomBar(), self.fontManager, self.appConfig.getBubbleSizeInBottomBar());
                            break;
                    }
                }
            }
        }

    }

    /**
     * Builds the homepage entry at position. A HomeFragment is constructed and not kept. It
     * receives the trimmed subscribeOrders, the parser and a MainListEntry carrying position,
     * count, this activity and the list. list.get throws when position is past the end, which
     * setupHomepage avoids by calling only for a non-empty list.
     */
    public final void showHomepageItems(int position, int count, List list) {
        String subscribeOrders = rootConfig.getSubscribeOrders().trim();
        HomepageItemsItem item = (HomepageItemsItem) list.get(position);
        new HomeFragment(rootConfig, activityRef, userSession, appText, subscribeOrders, binding.mainBinding.main, fontManager, self,
                inflater, appConfig, item, binding.mainBinding.mainMenuRoot, darkTheme, nativeStringParser,
                new MainListEntry(position, count, this, list));
    }

    /**
     * The market whose lookup string equals the default one supplies cv, from its current version
     * code, and lv, from its last supported version. The checks run in order from the first to the
     * fourth lookup string, and the first match wins.
     */
    public final void checkForUpdates() {
        int cv, lv;

        if (marketInfo.defaultLookupString.equals(marketInfo.firstLookupString)) {
            cv = AppUtils.toInt(appConfig.getCurrentVersionCodeBazaar());
            lv = AppUtils.toInt(appConfig.getLastSupportedVersionBazaar());
        } else if (marketInfo.defaultLookupString.equals(marketInfo.secondLookupString)) {
            cv = AppUtils.toInt(appConfig.getCurrentVersionCodeMyket());
            lv = AppUtils.toInt(appConfig.getLastSupportedVersionMyket());
        } else if (marketInfo.defaultLookupString.equals(marketInfo.thirdLookupString)) {
            cv = AppUtils.toInt(appConfig.getCurrentVersionCodeGoogleplay());
            lv = AppUtils.toInt(appConfig.getLastSupportedVersionGoogleplay());
        } else if (marketInfo.defaultLookupString.equals(marketInfo.fourthLookupString)) {
            cv = AppUtils.toInt(appConfig.getCurrentVersionCodePrivate());
            lv = AppUtils.toInt(appConfig.getLastSupportedVersionPrivate());
        } else {
            AppUtils.showMessage(appConfig, self, binding.mainBinding.main, "Target market not supported" + "\n" + marketInfo.defaultLookupString);
            cv = 0;
            lv = 0;
        }

        // The installed version compared is the literal 4, which showUpdateDialog also prints as
        // the old version. For example, lv 5 gives 4 < 5, so a forced, non-cancelable dialog
        // opens. lv 3 with cv 6 gives an optional dialog, throttled by the counter below. cv 4 or
        // lower does nothing.
        int android_version_code = 4;

        if (android_version_code < lv) {
            showUpdateDialog(true);
        } else if (android_version_code < cv) {
            boolean showUpdateDialog = false;
            // Throttle trace, taking 3 as the period. Call 1 reads 0, shows the dialog and stores
            // 1. Calls 2 and 3 store 2 and then 3 without a dialog. Call 4 reads 3, stores 1 and
            // shows it. So the dialog appears on calls 1, 4, 7 and so on. An empty preference
            // counts as "0".
            String settingsLastShowUpdateDialog = preferences.getString("show_update_dialog").equals("") ? "0" : preferences.getString("show_update_dialog");
            // This method only writes decimal counters under this key, so parseInt sees those
            // values or the "0" default.
            int lastShowUpdateDialog = Integer.parseInt(settingsLastShowUpdateDialog);

            if (lastShowUpdateDialog == 0) {
                showUpdateDialog = true;
                preferences.putString("show_update_dialog", String.valueOf(lastShowUpdateDialog + 1));
            } else if (lastShowUpdateDialog == AppUtils.toIntOrDefault(3, appConfig.getShowUpdateDialogEveryXTime())) {
                preferences.putString("show_update_dialog", "1");
                showUpdateDialog = true;
            } else {
                preferences.putString("show_update_dialog", String.valueOf(lastShowUpdateDialog + 1));
                showUpdateDialog = false;
            }

            if (showUpdateDialog) {
                showUpdateDialog(false);
            }
        }
    }

    /**
     * The intro opens only when the config is "1", there is at least one intro item, and the
     * IsUserWatchedIntro preference is still empty. It goes through IntentLauncher with type
     * "125".
     */
    public final void showIntroIfNeeded() {
        if (appConfig.getAppIntroActive().trim().equals("1")) {
            if (rootConfig.getIntroItems().size() > 0) {
                boolean showIntro = preferences.getString("IsUserWatchedIntro").equals("");
                if (showIntro) {
                    new IntentLauncher(binding.mainBinding.main, self, userSession, rootConfig).launch("125", "");
                }
            }
        }
    }

    /**
     * splash1 is hidden right away in both branches. The four start-up steps always run in the
     * same order: under-construction overlay, forced signup dialog, update check, intro. The
     * signup and update dialogs can therefore open on top of the under-construction overlay when
     * both apply.
     */
    public final void showSplash(boolean delay) {
        binding.mainBinding.splash1.setVisibility(View.GONE);

        if (delay) {
            // postDelayed takes milliseconds, so seconds holds a millisecond count, with 2000
            // passed as the default.
            int seconds = AppUtils.toIntOrDefault(2000, appConfig.getSplashWaitTime());
            new Handler().postDelayed((new Runnable() {
                public void run() {

                    // The wait can outlast the activity, for example when the user leaves during
                    // the splash. Returning here avoids touching views or opening dialogs for a
                    // destroyed activity.
                    if (self.isDestroyed()) {
                        return;
                    }

                    // If the animated transition throws, the fallback switches the views
                    // instantly, so the user is not left on the splash.
                    try  {
                        MainActivity.applySplashTransition(MainActivity.this);
                    } catch (Exception x) {
                        binding.mainBinding.splash2.setVisibility(View.GONE);
                        binding.mainBinding.main.setVisibility(View.VISIBLE);
                    }

                    showUnderConstructionScreen();
                    showForceSignupDialog();
                    checkForUpdates();
                    showIntroIfNeeded();
                }
            }), seconds);

        } else {
            binding.mainBinding.splash2.setVisibility(View.GONE);
            binding.mainBinding.main.setVisibility(View.VISIBLE);
            showUnderConstructionScreen();
            showForceSignupDialog();
            checkForUpdates();
            showIntroIfNeeded();
        }
    }

    /**
     * The drawer lock set during the splash is released here according to the drawer setting. The
     * duration is parsed only when isNumeric accepts it, otherwise 1000 ms is used. For example,
     * "600" gives 600 ms and "abc" gives 1000 ms.
     */
    public static void applySplashTransition(MainActivity self) {
        if (self.appConfig.getNavigationDrawerActive().equals("0")) {
            self.binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            self.binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        String durationInput = self.appConfig.getSplashTransitionDuration();
        int durationMs =
                AppUtils.isNumeric(durationInput) ? Integer.parseInt(durationInput) : 1000;
        String animMode = self.appConfig.getSplashTransitionType();

        // "circle" animates into realHomePage instead of main. An unknown mode falls to fadezoom.
        // "random" maps the result of randomInt(1, 7) to one of seven transitions, and its default
        // case also uses fadezoom.
        switch (animMode) {
            case "fade":
                AppUtils.fadeTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                break;

            case "fadezoom":
                AppUtils.fadeZoomTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                break;

            case "slideright":
                AppUtils.slideTransition("right", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                break;

            case "slideleft":
                AppUtils.slideTransition("left", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                break;

            case "slidedown":
                AppUtils.slideTransition("down", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                break;

            case "slideup":
                AppUtils.slideTransition("up", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                break;

            case "circle":
                AppUtils.circularTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.realHomePage, durationMs);
                break;

            case "random":
                int target = AppUtils.randomInt(1, 7);
                switch (target) {
                    case 1:
                        AppUtils.circularTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.realHomePage, durationMs);
                        break;
                    case 2:
                        AppUtils.fadeTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                        break;
                    case 3:
                        AppUtils.slideTransition("up", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                        break;
                    case 4:
                        AppUtils.slideTransition("down", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                        break;
                    case 5:
                        AppUtils.slideTransition("left", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                        break;
                    case 6:
                        AppUtils.slideTransition("right", durationMs, self.binding.mainBinding.splash2, self.binding.mainBinding.main);
                        break;
                    case 7:
                        AppUtils.fadeZoomTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                        break;
                    default:
                        AppUtils.fadeZoomTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                        break;
                }
                break;

            default:
                AppUtils.fadeZoomTransition(self.binding.mainBinding.splash2, self.binding.mainBinding.main, durationMs);
                break;

        }

    }

    /**
     * Every result goes to AppUtils.handleActivityResult first. After that, only request code 2611
     * with RESULT_OK and a logged-in session dismisses the stored dialog. That dialog is only ever
     * the forced signup dialog. Any exception while dismissing is swallowed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, self);
        if (requestCode == 2611) {
            if (resultCode == RESULT_OK) {
                if (userSession.isLoggedIn()) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception x) {

                        }

                    }
                }
            }
        }
    }

    /**
     * super runs first, then the session is closed. The null check covers a destroy in which
     * userSession was never assigned.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (userSession != null) {
            userSession.close();
        }
    }

    /**
     * Runs only when forced signup is "1" and nobody is logged in. Theme, fonts and config come
     * from the DialogHelper, not from this activity's fields.
     */
    public final void showForceSignupDialog() {
        if (appConfig.getForceSignup().trim().equals("1")) {
            if (!userSession.isLoggedIn()) {
                DialogHelper dialogHelper = new DialogHelper(binding.mainBinding.main, self, userSession, rootConfig);
                RootConfig helperRootConfig = dialogHelper.rootConfig;
                AppConfig dialogConfig = helperRootConfig.getAppConfig();
                AppText dialogText = helperRootConfig.getAppText();
                String dialogType = dialogConfig.getDialogType();
                boolean dialogDarkTheme = dialogHelper.isDarkTheme;
                int dialogTheme = AppUtils.getDialogTheme(dialogType, dialogDarkTheme);
                AppCompatActivity dialogActivity = dialogHelper.activity;
                View view = View.inflate(dialogActivity, R.layout.dialog_simple, null);

                Dialog signupDialog;
                // The "bottom" dialog type uses a BottomSheetDialog. Any other type uses a plain
                // Dialog whose width is stretched to match its parent.
                if (dialogType.equals("bottom")) {
                    signupDialog = new BottomSheetDialog(dialogActivity, dialogTheme);
                } else {
                    signupDialog = new Dialog(dialogActivity, dialogTheme);
                }
                signupDialog.setContentView(view);
                // Not cancelable, so neither back presses nor outside taps close it. It closes
                // only through code such as its button listeners or onActivityResult.
                signupDialog.setCancelable(false);
                signupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom")) {
                    signupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // These views are found and cast without null checks, so dialog_simple must
                // contain every id used here.
                View dialogBackground = (LinearLayout) view.findViewById(R.id.dialog_background);
                IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
                View close = (IconicsImageView) view.findViewById(R.id.close);
                TextView okBtnText = (TextView) view.findViewById(R.id.ok_btn_text);
                TextView cancelBtnText = (TextView) view.findViewById(R.id.cancel_btn_text);
                TextView neutralBtnText = (TextView) view.findViewById(R.id.neutral_btn_text);
                CardView okBtn = (CardView) view.findViewById(R.id.ok_btn);
                CardView cancelBtn = (CardView) view.findViewById(R.id.cancel_btn);
                CardView neutralBtn = (CardView) view.findViewById(R.id.neutral_btn);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView desc = (TextView) view.findViewById(R.id.desc);

                dialogBackground.setBackground(AppUtils.getDialogBackground(dialogActivity, dialogConfig, dialogDarkTheme));
                icon.setIcon(AppUtils.getIcon(dialogConfig.getDialogIconCode()));
                icon.setColorFilter(AppUtils.parseColor(dialogConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                // The close icon and the neutral button are hidden. Only the login and exit
                // buttons remain.
                close.setVisibility(View.GONE);

                String fontOfAppEnvironment = dialogConfig.getFontOfAppEnvironment();
                FontManager dialogFontManager = dialogHelper.typefaceLoader;
                // Each TypefaceResolver.applyTo call styles one view and returns a value that is
                // passed into the next call. The innermost call starts from the environment font
                // name and styles okBtnText, followed by cancelBtnText, neutralBtnText and the
                // bold title. The outermost result becomes desc's regular typeface.
                desc.setTypeface(dialogFontManager.getTypeface(TypefaceResolver.applyTo(dialogFontManager,
                        TypefaceResolver.applyTo(dialogFontManager,
                                TypefaceResolver.applyTo(dialogFontManager,
                                        TypefaceResolver.applyTo(dialogFontManager, fontOfAppEnvironment, false, okBtnText, dialogConfig),
                                        false, cancelBtnText, dialogConfig),
                                false, neutralBtnText, dialogConfig),
                        true, title, dialogConfig), false));

                // The title and the positive button share the login-or-signup text. The negative
                // button gets the exit text.
                title.setText(dialogText.getLoginOrSignup());
                desc.setText(dialogText.getForceLoginNote());
                title.setTextColor(AppUtils.getTextColor(5, dialogActivity, dialogConfig.getDialogHeaderColor(), dialogDarkTheme));
                desc.setTextColor(AppUtils.getTextColor(4, dialogActivity, dialogConfig.getDialogTextColor(), dialogDarkTheme));
                okBtnText.setText(dialogText.getLoginOrSignup());
                cancelBtnText.setText(dialogText.getExit());

                okBtn.setCardBackgroundColor(AppUtils.parseColor(dialogConfig.getDialogPositiveBtnColor()));
                cancelBtn.setCardBackgroundColor(AppUtils.parseColor(dialogConfig.getDialogNegativeBtnColor()));
                neutralBtn.setCardBackgroundColor(AppUtils.parseColor(dialogConfig.getDialogNeutralBtnColor()));
                // All three card radii use the environment card radius read as whole dp. For
                // example, "12" gives dpToPx(12).
                okBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                neutralBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(dialogConfig.getAppEnvironmentCardRadius())));
                okBtnText.setTextColor(AppUtils.parseColor(dialogConfig.getAppOnButtonTextColor()));
                cancelBtnText.setTextColor(AppUtils.parseColor(dialogConfig.getAppOnButtonTextColor()));
                neutralBtnText.setTextColor(AppUtils.parseColor(dialogConfig.getAppOnButtonTextColor()));

                neutralBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);

                // The listeners sit on the text views inside the cards, and both receive the
                // DialogHelper.
                okBtnText.setOnClickListener(new ForceSignupLoginListener(dialogHelper));
                cancelBtnText.setOnClickListener(new ForceSignupExitListener(dialogHelper));

                if (signupDialog.getWindow() != null) {
                    if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                        DialogDirection.setDialogLayoutDirection(signupDialog, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        DialogDirection.setDialogLayoutDirection(signupDialog, View.LAYOUT_DIRECTION_LTR);
                    }
                }
                // The dialog is stored in the field right after show, so onActivityResult can
                // dismiss it from then on.
                signupDialog.show();
                dialog = signupDialog;
            }
        }
    }

    /**
     * Shows a full-screen overlay when the app is under construction. A logged-in user whose
     * RootConfig user object has isAdmin equal to 1 gets only a message, and the app stays usable.
     */
    public final void showUnderConstructionScreen() {
        if (appConfig.getIsAppUnderConstruction().trim().equals("1")) {

            boolean showUnderConstruct = true;
            if (userSession.isLoggedIn()) {
                if (rootConfig.getUserObject() != null) {
                    if (rootConfig.getUserObject().getIsAdmin() == 1) {
                        showUnderConstruct = false;
                        AppUtils.showMessage(appConfig, self, binding.mainBinding.main, appText.getAppIsUnderConstruction() + "\n" + appText.getYouHaveAccessToThisAsAnAdmin());
                    }
                }
            }

            if (showUnderConstruct) {
                // With the overlay shown, the drawer is locked closed, so only the overlay's
                // buttons remain usable.
                binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                binding.mainBinding.appUnderConstructView.setVisibility(View.VISIBLE);
                binding.mainBinding.appUnderConstructView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getAppUnderConstructBackgroundColor(), 2));

                GradientDrawable signBackground = new GradientDrawable();
                signBackground.setCornerRadius(AppUtils.dpToPx(50));
                signBackground.setColor(AppUtils.parseColor(appConfig.getAppUnderConstructIconBackgroundColor()));
                binding.mainBinding.appUnderConstructIcon.setBackground(signBackground);

                binding.mainBinding.appUnderConstructIcon.setIcon(AppUtils.getIcon(appConfig.getAppUnderConstructIconCode()));
                binding.mainBinding.appUnderConstructIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppUnderConstructIconColor()), PorterDuff.Mode.SRC_IN);

                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.mainBinding.appUnderConstructHeader);
                binding.mainBinding.appUnderConstructHeader.setTextColor(AppUtils.getTextColor(5, activityRef, appConfig.getAppUnderConstructTextColor(), darkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.appUnderConstructDesc);
                binding.mainBinding.appUnderConstructDesc.setTextColor(AppUtils.getTextColor(4, activityRef, appConfig.getAppUnderConstructTextColor(), darkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.appUnderConstructLoginBtn);
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.mainBinding.appUnderConstructExitBtn);
                ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.mainBinding.appUnderConstructLoginBtn);
                binding.mainBinding.appUnderConstructExitBtn.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));

                GradientDrawable loginBtnSign = new GradientDrawable();
                // Both button corners take their radius from AppUtils.parseRadius applied to the
                // card radius, while the icon uses a fixed 50 dp.
                loginBtnSign.setCornerRadius(AppUtils.parseRadius(appConfig.getAppEnvironmentCardRadius()));
                MainColorDrawableBinder.applyMainColor(appConfig, loginBtnSign);
                binding.mainBinding.appUnderConstructLoginBtn.setBackground(loginBtnSign);

                GradientDrawable exitBtnSign = new GradientDrawable();
                exitBtnSign.setCornerRadius(AppUtils.parseRadius(appConfig.getAppEnvironmentCardRadius()));
                exitBtnSign.setColor(AppUtils.parseColor(appConfig.getDialogNegativeBtnColor()));
                binding.mainBinding.appUnderConstructExitBtn.setBackground(exitBtnSign);

                binding.mainBinding.appUnderConstructLoginBtn.setText(appText.getLoginOrSignup());
                binding.mainBinding.appUnderConstructExitBtn.setText(appText.getExit());
                binding.mainBinding.appUnderConstructHeader.setText(appText.getAppIsUnderConstruction());
                binding.mainBinding.appUnderConstructDesc.setText(appText.getOnlyAdminsCanOpenApp());

                // Exit calls finishAffinity, which finishes this activity and the ones below it in
                // the task with the same affinity, whatever exitApp is configured to do.
                binding.mainBinding.appUnderConstructExitBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick() {
                        finishAffinity();
                    }
                });

                binding.mainBinding.appUnderConstructLoginBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick() {
                        // Login goes through IntentLauncher with type "105".
                        new IntentLauncher(binding.mainBinding.main, self, userSession, rootConfig).launch("105", "");
                    }
                });

                // Only a trimmed "0" hides the login button. Any other value keeps it visible.
                if (appConfig.getAppUnderConstructShowLoginBtn().trim().equals("0")) {
                    binding.mainBinding.appUnderConstructLoginBtn.setVisibility(View.GONE);
                }
            } else {
                binding.mainBinding.appUnderConstructView.setVisibility(View.GONE);
            }

        } else {
            binding.mainBinding.appUnderConstructView.setVisibility(View.GONE);
        }

    }

    /**
     * An open drawer is closed first, and the exit logic runs only when it is already closed. Exit
     * types: "0" exits at once, "1" needs a double tap, "2" asks for confirmation, and any other
     * value exits at once.
     */
    @Override
    public final void onBackPressed() {
        if (binding.drawerContainer.isDrawerOpen(binding.contentBinding.drawerScroll)) {
            binding.drawerContainer.closeDrawer(binding.contentBinding.drawerScroll);
        } else {
            if (appConfig.getAppExitType().equals("0")) {
                exitApp();
            } else {
                if (appConfig.getAppExitType().equals("1")) {
                    // Double-tap trace: a press at 0 ms shows the toast and sets the flag. A
                    // second press at 1000 ms exits. A second press at 2000 ms finds the flag
                    // already cleared at 1800 ms, so it only shows the toast again.
                    if (exitTapped) {
                        exitApp();
                    } else {
                        Toast.makeText(activityRef, appText.getAppExitDoubleTap(), Toast.LENGTH_LONG).show();
                    }

                    exitTapped = true;
                    // Each press posts its own reset 1800 ms later, including a press that just
                    // called exitApp.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                exitTapped = false;
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        }
                    }, 1800);

                } else if (appConfig.getAppExitType().equals("2")) {
                    // Only onConfirm exits. Cancel and neutral do nothing, and the empty neutral
                    // label is passed as "".
                    new DialogHelper(binding.mainBinding.main, self, userSession, rootConfig).showCustomDialog(true, appText.getAppExitDialogTitle(), appText.getAppExitDialogDesc(), appText.getExit(), appText.getCancel(), "", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            exitApp();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
                } else {
                    exitApp();
                }
            }
        }
    }

    /**
     * With fully-kill "1", finishAffinity closes this activity and those below it with the same
     * affinity. Otherwise moveTaskToBack(true) only sends the task to the background, leaving the
     * activity alive with its state.
     */
    public final void exitApp() {
        if (appConfig.getFullyKillAppWhenExit().trim().equals("1")) {
            finishAffinity();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Version name and changelog come from the market that matches the default lookup string, in
     * the same order as checkForUpdates. An unmatched market shows a message and leaves both
     * empty, so the dialog still opens with blank values.
     */
    public final void showUpdateDialog(boolean forceUpdate) {

        String versionName, changelogText;

        if (marketInfo.defaultLookupString.equals(marketInfo.firstLookupString)) {
            versionName = appConfig.getCurrentVersionNameBazaar();
            changelogText = appConfig.getChangelogBazaar();
        } else if (marketInfo.defaultLookupString.equals(marketInfo.secondLookupString)) {
            versionName = appConfig.getCurrentVersionNameMyket();
            changelogText = appConfig.getChangelogMyket();
        } else if (marketInfo.defaultLookupString.equals(marketInfo.thirdLookupString)) {
            versionName = appConfig.getCurrentVersionNameGoogleplay();
            changelogText = appConfig.getChangelogGoogleplay();
        } else if (marketInfo.defaultLookupString.equals(marketInfo.fourthLookupString)) {
            versionName = appConfig.getCurrentVersionNamePrivate();
            changelogText = appConfig.getChangelogPrivate();
        } else {
            AppUtils.showMessage(appConfig, self, binding.mainBinding.main, "Target market not supported" + "\n" + marketInfo.defaultLookupString);
            versionName = "";
            changelogText = "";
        }

        RootConfig dialogRootConfig = rootConfig;
        // Dark styling is read from the default SharedPreferences key "DarkTheme", not from the
        // darkTheme field. Any value other than empty or "0" means dark.
        String darkThemeValue = PreferenceManager.getDefaultSharedPreferences(self).getString("DarkTheme", "");
        boolean dialogDarkTheme = !darkThemeValue.equals("") && !darkThemeValue.equals("0");
        FontManager dialogFontManager = new FontManager(self);
        DialogOptionsImpl updateListener = new DialogOptionsImpl(self);
        AppConfig dialogConfig = dialogRootConfig.getAppConfig();
        AppText dialogText = dialogRootConfig.getAppText();
        String dialogType = dialogConfig.getDialogType();
        int dialogTheme = AppUtils.getDialogTheme(dialogType, dialogDarkTheme);
        View view = View.inflate(self, R.layout.dialog_update, null);

        Dialog updateDialog;
        if (dialogType.equals("bottom")) {
            updateDialog = new BottomSheetDialog(self, dialogTheme);
        } else {
            updateDialog = new Dialog(self, dialogTheme);
        }
        updateDialog.setContentView(view);
        // Cancelable only for an optional update. A forced update cannot be dismissed by back
        // presses or outside taps.
        updateDialog.setCancelable(!forceUpdate);
        updateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        View dialogBackground = (LinearLayout) view.findViewById(R.id.dialog_background);
        IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
        TextView updateHeader = (TextView) view.findViewById(R.id.update_header);
        TextView leftBtnText = (TextView) view.findViewById(R.id.left_btn_text);
        CardView leftBtn = (CardView) view.findViewById(R.id.left_btn);
        TextView laterTv = (TextView) view.findViewById(R.id.later_tv);
        TextView changelogTv = (TextView) view.findViewById(R.id.changelog_tv);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        TextView newVerTv = (TextView) view.findViewById(R.id.new_ver_tv);
        TextView oldVerTv = (TextView) view.findViewById(R.id.old_ver_tv);

        updateHeader.setTypeface(dialogFontManager.getTypeface(dialogConfig.getFontOfAppEnvironment(), true));
        // Each FontStyler.apply call styles one view and returns a typeface that is passed into
        // the next call. It starts from the regular environment typeface on leftBtnText, then
        // continues through laterTv, changelogTv, desc and newVerTv. The final result is set on
        // oldVerTv. updateHeader alone gets the bold typeface.
        oldVerTv.setTypeface(FontStyler.apply(newVerTv,
                FontStyler.apply(desc,
                        FontStyler.apply(changelogTv,
                                FontStyler.apply(laterTv,
                                        FontStyler.apply(leftBtnText, dialogFontManager.getTypeface(dialogConfig.getFontOfAppEnvironment(), false), dialogConfig, dialogFontManager, false),
                                        dialogConfig, dialogFontManager, false),
                                dialogConfig, dialogFontManager, false),
                        dialogConfig, dialogFontManager, false),
                dialogConfig, dialogFontManager, false));

        icon.setIcon(AppUtils.getIcon(dialogConfig.getUpdateDialogIconCode()));
        icon.setColorFilter(AppUtils.parseColor(dialogConfig.getUpdateDialogIconColor()), PorterDuff.Mode.SRC_IN);
        newVerTv.setText(dialogText.getUpdateNew() + " " + versionName);
        // The old version label always ends in " 4", which is the same literal checkForUpdates
        // compares against.
        oldVerTv.setText(dialogText.getUpdateOld() + " 4");
        changelogTv.setText(changelogText);
        changelogTv.setTextColor(AppUtils.getTextColor(4, self, "#303030", dialogDarkTheme));
        oldVerTv.setTextColor(AppUtils.getTextColor(4, self, "#303030", dialogDarkTheme));
        newVerTv.setTextColor(AppUtils.getTextColor(4, self, "#303030", dialogDarkTheme));
        updateHeader.setTextColor(AppUtils.getTextColor(4, self, dialogConfig.getDialogHeaderColor(), dialogDarkTheme));
        updateHeader.setText(dialogText.getUpdateHeaderText());
        leftBtnText.setText(dialogText.getUpdateButton());
        dialogBackground.setBackground(AppUtils.getDialogBackground(self, dialogConfig, dialogDarkTheme));
        laterTv.setTextColor(AppUtils.getTextColor(2, self, "#606060", dialogDarkTheme));
        leftBtn.setCardBackgroundColor(AppUtils.parseColor(dialogConfig.getDialogPositiveBtnColor()));
        leftBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(dialogConfig.getAppEnvironmentCardRadius())));

        // A forced update uses the force description text and color, and the secondary action
        // shows the getAppExist text. A normal update uses the #303030-based description color and
        // the maybe-later text.
        if (forceUpdate) {
            desc.setTextColor(AppUtils.getTextColor(4, self, dialogConfig.getUpdateForceTextColor(), dialogDarkTheme));
            desc.setText(dialogText.getUpdateDescriptionForceText());
            laterTv.setText(dialogText.getAppExist());
        } else {
            desc.setTextColor(AppUtils.getTextColor(4, self, "#303030", dialogDarkTheme));
            desc.setText(dialogText.getUpdateDescriptionNormalText());
            laterTv.setText(dialogText.getMaybeLater());
        }

        // Both actions receive the dialog, the wrapper holding this activity, and the forceUpdate
        // flag, so they can behave differently for forced and optional updates.
        laterTv.setOnClickListener(new DismissAndFinishAction(updateDialog, updateListener, forceUpdate));
        leftBtnText.setOnClickListener(new UpdateTargetAction(updateDialog, updateListener, forceUpdate));

        if (updateDialog.getWindow() != null) {
            if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(updateDialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(updateDialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        updateDialog.show();
    }

    /**
     * What the update dialog's buttons get (UpdateTargetAction, DismissAndFinishAction): the
     * screen that shows the dialog.
     */
    public static final class DialogOptionsImpl {
        public final MainActivity owner;

        public DialogOptionsImpl(MainActivity owner) {
            this.owner = owner;
        }
    }

}
