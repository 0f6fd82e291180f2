/*
 * Shows a list of donation options taken from the stored root configuration, each with a price and
 * a buy button that opens a gateway chooser for that item. onCreate works in a fixed order: it
 * loads the configuration, settles the dark-theme choice, styles the status bar, navigation bar
 * and window from it, and only then inflates the layout and builds one card per donation item. The
 * resolved darkTheme field and appConfig feed every colour lookup during item building. onDestroy
 * closes the session manager that onCreate opened.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.fonts.FontManager;
import app.layout.DonateViews;
import layout.ItemDonateForPurchaseBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything is built once in onCreate from configuration; the screen has no loading step, and its
 * views are not updated after creation.
 */
public class DonateActivity extends AppCompatActivity {

    /**
     * Both this field and context are set to this activity at the start of onCreate, so they are
     * null before it runs.
     */
    public DonateActivity activity;
    public DonateActivity context;

    public DonateViews donateViews;
    public LayoutInflater layoutInflater;

    public AppConfig appConfig;
    public AppText appText;

    public FontManager typefaceProvider;

    /**
     * Opened in onCreate and closed in onDestroy; rootConfig, appConfig, appText and the donation
     * list all come from it.
     */
    public SessionManager configRepository;
    public RootConfig rootConfig;
    /**
     * Final theme choice after the follow-system check; every themed colour and the action bar
     * setup below read it instead of querying preferences again.
     */
    public boolean darkTheme;
    public ThemePreferences themePreferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.context = this;

        this.configRepository = new SessionManager(this);
        this.themePreferences = new ThemePreferences(context);
        this.typefaceProvider = new FontManager(context);
        // The donation list, texts and app settings are all read from this one snapshot, so later
        // changes to stored config are not seen until the activity is recreated.
        this.rootConfig = this.configRepository.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();

        this.layoutInflater = this.activity.getLayoutInflater();

        StringParser stringParser = new StringParser();

        // Apply the configured start theme unless the user has changed it
        ThemePreferences startThemePreferences = new ThemePreferences(activity);
        String darkThemeChangedByUser = startThemePreferences.getValue("DarkThemeChangedByUser");
        // Empty and "0" both count as "not changed by the user"; for example "1" skips the
        // start-theme block, leaving whatever the user picked earlier.
        boolean darkThemeChangedByUserActive = !darkThemeChangedByUser.equals("") && !darkThemeChangedByUser.equals("0");
        // Check DarkThemeChangedByUser
        if(!darkThemeChangedByUserActive){
            // Both "depend_on_device_but_*" values follow the system on Android 10 and above and
            // differ only in the fallback for older versions; "yes" forces dark; any other value,
            // including an empty string, forces light.
            String appStartWithDarkTheme = this.appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                // Based On Device But Enable Night Mode Anyway
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startThemePreferences.setFollowSystemTheme(true);
                    // The night_mode string resource serves as the system night-mode signal here;
                    // only the exact value "night" selects dark.
                    String nightMode = activity.getResources().getString(R.string.night_mode);
                    if (nightMode.equals("night")){
                        startThemePreferences.setDarkTheme(true);
                    }else {
                        startThemePreferences.setDarkTheme(false);
                    }
                }else {
                    startThemePreferences.setFollowSystemTheme(false);
                    startThemePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                // Based On Device But Disable Night Mode Anyway
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startThemePreferences.setFollowSystemTheme(true);
                    String nightMode = activity.getResources().getString(R.string.night_mode);
                    if (nightMode.equals("night")){
                        startThemePreferences.setDarkTheme(true);
                    }else {
                        startThemePreferences.setDarkTheme(false);
                    }
                }else {
                    startThemePreferences.setFollowSystemTheme(false);
                    startThemePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePreferences.setFollowSystemTheme(false);
                startThemePreferences.setDarkTheme(true);
            } else {
                startThemePreferences.setFollowSystemTheme(false);
                startThemePreferences.setDarkTheme(false);
            }
        }

        // Read after the start-theme block may have written a value, so on first launch this
        // reflects the configured default rather than an unset preference.
        this.darkTheme = this.themePreferences.isDarkTheme();
        // Check FollowSystemTheme
        ThemePreferences followSystemPreferences = new ThemePreferences(activity);
        boolean followedDarkTheme = this.darkTheme;
        // On Android 10 and above with follow-system on, the night_mode resource overrides the
        // stored flag and is written back; for example stored dark=false with resource "night"
        // gives darkTheme=true and stores true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && followSystemPreferences.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                followSystemPreferences.setDarkTheme(true);
                followedDarkTheme = true;
            } else {
                followSystemPreferences.setDarkTheme(false);
                followedDarkTheme = false;
            }
        }
        this.darkTheme = followedDarkTheme;

        Activity activity = this.activity;
        AppConfig appConfig = this.appConfig;
        Window window = activity.getWindow();
        View view = window.getDecorView();

        ThemePreferences themePreferences = new ThemePreferences(activity);
        // Read again here, after the follow-system step may have rewritten it, so the bars match
        // the resolved theme.
        boolean statusBarDark = themePreferences.isDarkTheme();
        // Set StatusBar
        if (statusBarDark) {
            // Clearing the light-status-bar bit gives light icons on the dark bar.
            StatusBarHelper.applyDarkStatusBar(view, view.getSystemUiVisibility() & ~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        }else if (appConfig.getNotificationbarLightMode().equals("1")){
            // OR-ing in the flag keeps any other system UI bits already set on the decor view.
            view.setSystemUiVisibility(view.getSystemUiVisibility()| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The light flag set above makes the icons dark so
            // they stay visible.
            window.setStatusBarColor(Color.WHITE);
        }else {
            // Change color of notification bar
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }

        // Set NavigationBar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
        // Below O_MR1 only bar colours are set and no system UI flag is touched.
        if(themePreferences.isDarkTheme()){
            NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
        }else {
        if (appConfig.getNavigationbarLightMode().equals("1")) {
        // Light mode on these versions uses a light grey instead of the white of the newer branch,
        // with no light-navigation flag.
        window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
        }else {
        NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
        }
        }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        if (themePreferences.isDarkTheme()) {
        // Clears only the light-navigation bit, keeping the other system UI flags, so icons render
        // light on the dark navigation bar.
        NavigationBarHelper.applyDarkNavigationBar(view, view.getSystemUiVisibility() & ~ View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
        }else if (appConfig.getNavigationbarLightMode().equals("1")){
        view.setSystemUiVisibility(view.getSystemUiVisibility()| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // The white relies on the light-navigation flag set just above for dark
        // icons.
        window.setNavigationBarColor(Color.WHITE);
        }else {
        NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
        }
        }

        // Secure Window
        if (ScreenSecurity.matches(appConfig, "1")) {
            // FLAG_SECURE makes the system block screenshots and blank the window in the
            // recent-apps preview; clearing it in the other branch makes the state explicit
            // whichever way the config is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep Screen On
        if (themePreferences.isKeepScreenOn()){
            // Keep-screen-on comes from user preferences, not appConfig, so it is applied per
            // device.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Set Default Orientation
        Activity activityScreenRotate = this.activity;
        String appOrientationLimit = this.appConfig.getOrientationLimit();
        // Unrecognised or empty values fall to default, which is the same as "full_user"; for
        // example "sensor" gives SCREEN_ORIENTATION_FULL_USER.
        switch (appOrientationLimit) {
            case "full_user":
                activityScreenRotate.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activityScreenRotate.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activityScreenRotate.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activityScreenRotate.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activityScreenRotate.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        // Set Default Orientation

        // Check And Set Layout Direction
        Activity activityLayoutDirection = this.activity;
        String layoutDirection = this.appConfig.getAppLayoutsDirection();
        // The match is exact and case-sensitive: "RTL" or "" both give left-to-right.
        if (layoutDirection.equals("rtl")) {
            activityLayoutDirection.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activityLayoutDirection.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Check And Set Layout Direction


        this.donateViews = DonateViews.inflate(getLayoutInflater());
        // The view bindings must exist before any view setup below; everything from here on refers
        // to donateViews.
        setContentView(donateViews.rootLayout);

        this.donateViews.actionbarTitle.setText(this.appText.getDonate());

        AppUtils.setupActionbar(this.context, this.appConfig, this.typefaceProvider, this.darkTheme, this.donateViews.backIcon, this.donateViews.actionbarTitle, this.donateViews.actionbar);

        // The back icon just closes this activity; no result is returned.
        this.donateViews.backIcon.setOnClickListener(v -> {
            finish();
        });

        // Set Background Color Of Activity
        this.donateViews.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(this.appConfig, context, darkTheme, this.appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        // Set Background Color Of Activity

        // Set Indicator Model
        this.donateViews.loading.setIndicator(this.appConfig.getLoadingModel());
        // Set Indicator Color
        ViewUtils.setLoadingColor(this.appConfig, this.donateViews.loading);

        this.donateViews.nothingFoundIcon.setIcon(AppUtils.getIcon(this.appConfig.getNothingFoundIconCode()));
        this.donateViews.nothingFoundIcon.setColorFilter(AppUtils.resolveThemedColor(1, context, this.appConfig.getNothingFoundIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        this.donateViews.nothingFoundText.setText(this.appText.getNoDonateHasFound());
        this.donateViews.nothingFoundText.setTextColor(AppUtils.resolveThemedColor(2, context, this.appConfig.getNothingFoundTextColor(), darkTheme));

        EnvironmentFont.applyFont(this.appConfig, this.typefaceProvider, false, this.donateViews.nothingFoundText);

        // Every state view starts hidden, and the branch below reveals either the empty state or
        // the list; the loading indicator is styled above but stays hidden on this screen.
        this.donateViews.nothingFoundView.setVisibility(View.GONE);
        this.donateViews.nothingFoundIcon.setVisibility(View.GONE);
        this.donateViews.nothingFoundText.setVisibility(View.GONE);
        this.donateViews.loading.setVisibility(View.GONE);

        List<DonatesItem> donates = this.rootConfig.getDonates();

        // With no donation items the empty-state views show and the list container is hidden, so
        // no item cards are built.
        if (donates.size() < 1){
            this.donateViews.nothingFoundView.setVisibility(View.VISIBLE);
            this.donateViews.nothingFoundIcon.setVisibility(View.VISIBLE);
            this.donateViews.nothingFoundText.setVisibility(View.VISIBLE);
            this.donateViews.donatesRoot.setVisibility(View.GONE);
        }else {
            this.donateViews.donatesRoot.setVisibility(View.VISIBLE);
            // Items are added to donatesRoot in list order, so the on-screen order matches the
            // configured order.
            for (int i = 0; i < donates.size(); i++) {
                DonatesItem donate = donates.get(i);

                // Construct donate list item view
                View donateItemView = layoutInflater.inflate(R.layout.item_donate_for_purchase, null, false);
                ItemDonateForPurchaseBinding donateItemViews = ItemDonateForPurchaseBinding.bind(donateItemView);

                // Set Item Background and corners
                donateItemViews.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(this.appConfig, context, darkTheme, this.appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                donateItemViews.card.setRadius(AppStyleProvider.cornerRadiusPx(this.appConfig));
                // Set Item Background and corners

                // Set Price Text Of Item
                Typeface typefacePriceOfDonateItem = this.typefaceProvider.getTypeface(this.appConfig.getFontOfAppEnvironment(), false);
                donateItemViews.price.setTypeface(typefacePriceOfDonateItem);
                donateItemViews.price.setVisibility(View.VISIBLE);

                EnvironmentFont.applyFont(this.appConfig, this.typefaceProvider, true, donateItemViews.price);
                ButtonTextColorBinder.applyButtonTextColor(this.appConfig, donateItemViews.price);

                String donatePriceOfDonateItem = donate.getPrice();
                // The raw price is formatted first and only then passed through the digit
                // formatting, so the second step works on the already formatted text.
                donatePriceOfDonateItem = AppUtils.formatPrice(donatePriceOfDonateItem);
                donatePriceOfDonateItem = AppUtils.formatDigits(this.appConfig, donatePriceOfDonateItem);

                donateItemViews.price.setText(donatePriceOfDonateItem);
                // Set Price Text Of Item

                CurrencyIconBinder.applyCurrencyIcon(this.appConfig, donateItemViews.currencySymbol);
                // The currency symbol, price and buy icon use the on-button text colour, so they
                // stay readable on the buy button colour.
                donateItemViews.currencySymbol.setColorFilter(AppUtils.parseColor(this.appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                // Set Buy Button Color
                donateItemViews.buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(this.appConfig.getBuyBtnColor()));
                // Set Buy Button Color

                // Set Buy Button Corners
                donateItemViews.buyBtnCard.setRadius(AppStyleProvider.cornerRadiusPx(this.appConfig));
                // Set Buy Button Corners

                // Set Buy Button Icon
                donateItemViews.buyBtnIcon.setIcon(AppUtils.getIcon(this.appConfig.getBuyBtnIcon()));
                donateItemViews.buyBtnIcon.setColorFilter(AppUtils.parseColor(this.appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                // Set Buy Button Icon

                // Set Buy Button Text
                EnvironmentFont.applyFont(this.appConfig, this.typefaceProvider, false, donateItemViews.buyBtnText);
                // Set Buy Button Text
                donateItemViews.buyBtnText.setText(this.appText.getPayDonate());

                // An empty icon code hides the icon view; the icon and its colour filter are still
                // set below on the hidden view.
                if (this.appConfig.getDonateIcon().equals("")){
                    donateItemViews.icon.setVisibility(View.GONE);
                }
                donateItemViews.icon.setIcon(AppUtils.getIcon(this.appConfig.getDonateIcon()));
                donateItemViews.icon.setColorFilter(AppUtils.resolveThemedColor(2, context, this.appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                // Set Item Title
                EnvironmentFont.applyFont(this.appConfig, this.typefaceProvider, false, donateItemViews.title);

                // Titles use themed colour slot 5, while the donate icon above uses slot 2 with
                // the transparent text colour, so the icon looks weaker than the title.
                donateItemViews.title.setTextColor(AppUtils.resolveThemedColor(5, context, this.appConfig.getAppEnvironmentTextColor(), darkTheme));

                String donateTitleOfDonateItem = donate.getName();
                // The item name passes through the same config-driven text formatting as other
                // visible strings before display.
                donateTitleOfDonateItem = AppUtils.formatText(this.appConfig, donateTitleOfDonateItem);
                donateItemViews.title.setText(donateTitleOfDonateItem);
                // Set Item Title

                // Set on Buy Button Click
                List<DonatesItem> donates2 = donates;
                // The lambda can only capture effectively final locals, so the loop index is
                // copied; each card's listener then keeps its own item position.
                int i2 = i;

                // Each click builds a new gateway chooser with the full list and this item's
                // index; the cast needs the list from getDonates to be an ArrayList at runtime, or
                // the click throws ClassCastException.
                donateItemViews.buyBtnCard.setOnClickListener(v -> {
                    // Handle a click in buy button for chosen donate
                    ChooseDonateGatewayAction
                    chooseDonateGatewayAction = new ChooseDonateGatewayAction(
                            this.activity,
                            (ArrayList<DonatesItem>) donates2,
                            i2
                    );
                    int position = i2;
                    chooseDonateGatewayAction.onDebouncedClick();
                });
                // Set on Buy Button Click

                // Add View Into Donates Layout list
                this.donateViews.donatesRoot.addView(donateItemView);
                // Add View Into Donates Layout list

            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Guards the case where the activity is destroyed before onCreate assigned the session
        // manager, so close is skipped instead of throwing.
        if(configRepository != null){
            configRepository.close();
        }

    }

}
