/*
 * Builds the wallet top-up screen in a single pass of onCreate. It loads the root configuration
 * from the session and settles the dark or light theme. It then styles the status bar, navigation
 * bar, window flags, orientation and layout direction. Next it inflates and binds the activity
 * layout and either shows a login-required dialog or starts a balance lookup through OnlineDAO.
 * Last it adds one card per configured wallet item, each with a buy button. onActivityResult
 * forwards results to AppUtils, and onDestroy closes the session opened in onCreate.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.WalletItem;
import app.fonts.FontManager;
import app.layout.WalletViews;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import java.util.List;

/**
 * All fields are public and filled in during onCreate, so the helper objects handed this activity
 * (close task, dialog listener, balance callback, purchase action) can reach them.
 */
public class WalletActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, the same instance as activity; the two names are used
     * interchangeably below.
     */
    public WalletActivity hostActivity;
    public FontManager fontProvider;
    /**
     * Stays null until every required view of activity_wallet has been found; after that it holds
     * the bound views used for all styling.
     */
    public WalletViews views;
    public AppConfig appConfig;
    /**
     * Resolved once in onCreate from the stored dark-mode setting, overridden on API 29+ when the
     * follow-system setting is on, then passed to every color lookup.
     */
    public boolean isDarkTheme;
    /**
     * Assigned only when the user is logged in; for a guest it stays null.
     */
    public OnlineDAO onlineDAO;
    public AppText appText;
    public RootConfig rootConfig;
    public ThemePreferences preferences;
    /**
     * Opened at the start of onCreate and closed in onDestroy.
     */
    public SessionManager session;
    public LayoutInflater layoutInflater;
    /**
     * Set to this; passed to AppUtils on activity results and to the login dialog.
     */
    public WalletActivity activity;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then the request and result codes go to AppUtils together
        // with the theme preferences and this activity, which onCreate must already have set.
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order below matters: the session must exist before the root configuration is loaded,
        // and appConfig and appText must be read from it before any theme, window or view styling
        // uses them.
        super.onCreate(savedInstanceState);
        activity = this;
        hostActivity = this;
        session = new SessionManager(this);
        preferences = new ThemePreferences(hostActivity);
        fontProvider = new FontManager(hostActivity);
        // Every later styling step reads appConfig or appText, both taken from this root
        // configuration.
        rootConfig = session.loadRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        // The inflater is kept for the per-item wallet cards inflated in the loop below.
        layoutInflater = activity.getLayoutInflater();
        new StringParser();

        // Initial dark theme setting, unless the user has already chosen one
        activity.getWindow();
        // Seeds the starting follow-system and dark-mode settings through a separate
        // ThemePreferences instance before the theme is read.
        ThemePreferences startPreferences = new ThemePreferences(activity);
        String darkThemeChangedByUser = startPreferences.getValue("DarkThemeChangedByUser");
        // An empty or "0" flag means the user has not picked a theme, so the configured default
        // applies; any other value leaves the stored choice untouched.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // With "depend_on_device_but_yes", API 29 and later follow the system and copy the
            // night_mode resource, so a device in night mode starts dark. Older devices have no
            // system dark theme to follow and fall back to dark.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkMode(true);
                    } else {
                        startPreferences.setDarkMode(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkMode(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkMode(true);
                    } else {
                        startPreferences.setDarkMode(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkMode(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkMode(true);
            } else {
                // Any other value, including an empty one or "no", starts in light mode without
                // following the system.
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkMode(false);
            }
        }

        // Starts from the stored dark-mode value; the next block may replace it.
        isDarkTheme = preferences.isDarkMode();
        ThemePreferences systemThemePreferences = new ThemePreferences(activity);
        boolean darkTheme = isDarkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 and later with follow-system on, the night_mode resource wins and is written
        // back. For example, a stored light setting on a device in night mode becomes dark here
        // and in the saved preference.
        if (sdkInt >= 29 && systemThemePreferences.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkMode(true);
                darkTheme = true;
            } else {
                systemThemePreferences.setDarkMode(false);
                darkTheme = false;
            }
        }
        // From here on isDarkTheme is fixed for the lifetime of this activity; later theme changes
        // do not reach it.
        isDarkTheme = darkTheme;

        // Status bar, navigation bar and window flags
        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        // The bar styling reads dark mode again from a fresh preferences instance instead of using
        // isDarkTheme.
        if (windowPreferences.isDarkMode()) {
            View decorView = window.getDecorView();
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the status bar icons light for a dark
            // bar. The masked flags go to the helper together with the config and window.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            // With neither dark mode nor light mode "1", the status bar takes its color from the
            // config.
            StatusBarColorHelper.applyColor(appConfig, window);
        }
        // Below API 27 the light-navigation branch paints a fixed light gray instead of white and
        // sets no light-navigation flag, so the navigation bar icons keep their default look.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkMode()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            // On API 27 and later the navigation bar mirrors the status bar logic: dark mode
            // clears the light-navigation flag, light mode "1" sets it and uses white, and
            // otherwise the configured color applies.
            if (windowPreferences.isDarkMode()) {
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
        // FLAG_SECURE blocks screenshots and screen recording of this window. It is cleared
        // explicitly when the setting is off, so the window never keeps it from an earlier state.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from the user's stored preference, not from appConfig.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // "full_user" and any unknown or missing value both fall to FULL_USER.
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
            case "full_user":
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" mirrors the layout; every other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Manual view binding: each required child is looked up in turn, and id always holds the
        // id of the lookup in progress. The first lookup that returns null falls through every
        // nested if to the throw at the end, and the error names that view.
        View view = getLayoutInflater().inflate(R.layout.activity_wallet, null, false);
        int id = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            id = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle != null) {
                id = R.id.amount_currency_symbol;
                ImageView amountCurrencySymbol = (ImageView) ViewBindings.findChildViewById(view, R.id.amount_currency_symbol);
                if (amountCurrencySymbol != null) {
                    id = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                    if (backIcon != null) {
                        id = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            id = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(view, R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                id = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    // The root is cast to LinearLayout and passed twice to
                                    // WalletViews; later code reaches it as views.rootLayout.
                                    LinearLayout parent = (LinearLayout) view;
                                    id = R.id.wallet_balance;
                                    TextView walletBalance = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_balance);
                                    if (walletBalance != null) {
                                        id = R.id.wallet_icon;
                                        IconicsImageView walletIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.wallet_icon);
                                        if (walletIcon != null) {
                                            id = R.id.wallet_info;
                                            LinearLayout walletInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wallet_info);
                                            if (walletInfo != null) {
                                                id = R.id.wallet_items_root;
                                                LinearLayout walletItemsRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wallet_items_root);
                                                if (walletItemsRoot != null) {
                                                    id = R.id.wallet_loading;
                                                    AVLoadingIndicatorView walletLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.wallet_loading);
                                                    if (walletLoading != null) {
                                                        id = R.id.wallet_text;
                                                        TextView walletText = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_text);
                                                        if (walletText != null) {
                                                            views = new WalletViews(parent, actionbar, actionbarTitle, amountCurrencySymbol, backIcon, nothingFoundIcon, nothingFoundText, nothingFoundView, parent, walletBalance, walletIcon, walletInfo, walletItemsRoot, walletLoading, walletText);
                                                            // The content view is set before styling, so every
                                                            // change below applies to views already in the
                                                            // window.
                                                            setContentView(parent);
                                                            // Titles and labels come from appText, so the screen
                                                            // text follows the loaded configuration rather than
                                                            // string resources.
                                                            views.actionbarTitle.setText(appText.getIncreaseWalletBalance());
                                                            AppUtils.setupWalletViews(hostActivity, appConfig, fontProvider, isDarkTheme, views.backIcon, views.actionbarTitle, views.actionbar);
                                                            // The back icon's click handling is delegated to
                                                            // WalletCloseTask, which receives this activity.
                                                            views.backIcon.setOnClickListener(new WalletCloseTask(this));
                                                            views.rootLayout.setBackgroundColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 5));
                                                            views.nothingFoundIcon.setIcon(AppUtils.toIcon(appConfig.getNothingFoundIconCode()));
                                                            views.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(1, hostActivity, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                                                            views.nothingFoundText.setText(appText.getNoItemFound());
                                                            views.nothingFoundText.setTextColor(AppUtils.resolveTextColor(2, hostActivity, appConfig.getNothingFoundTextColor(), isDarkTheme));
                                                            EnvironmentFont.applyFont(appConfig, fontProvider, false, views.nothingFoundText);
                                                            // The nothing-found block starts hidden and is shown
                                                            // only further down, when the configured wallet list
                                                            // is empty.
                                                            views.nothingFoundView.setVisibility(View.GONE);
                                                            views.nothingFoundIcon.setVisibility(View.GONE);
                                                            views.nothingFoundText.setVisibility(View.GONE);
                                                            // A guest gets an error dialog with login and cancel
                                                            // buttons handled by WalletDialogListener, and no
                                                            // balance lookup starts. The wallet items below are
                                                            // still listed in either case.
                                                            if (!(session.isLoggedIn())) {
                                                                SessionManager sessionManager = session;
                                                                RootConfig rootConfig2 = rootConfig;
                                                                LinearLayout linearLayout = views.rootLayout;
                                                                WalletActivity activity2 = activity;
                                                                new DialogHelper(linearLayout, activity2, sessionManager, rootConfig2).showCustomDialog(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new WalletDialogListener(this));
                                                            } else {
                                                                // For a logged-in user the info box gets a rounded
                                                                // background, using the configured corner radius and
                                                                // the boxes background color for the current theme.
                                                                GradientDrawable gradientDrawable = new GradientDrawable();
                                                                gradientDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                gradientDrawable.setColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                                                views.walletInfo.setBackground(gradientDrawable);
                                                                views.walletLoading.setIndicator(appConfig.getLoadingModel());
                                                                ViewUtils.setLoadingColor(appConfig, views.walletLoading);
                                                                views.walletLoading.setVisibility(View.VISIBLE);
                                                                views.walletIcon.setIcon(AppUtils.toIcon(appConfig.getWalletHeaderIcon()));
                                                                views.walletIcon.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
                                                                views.walletText.setText(appText.getAmountOfWalletBalance());
                                                                views.walletText.setTextColor(AppUtils.resolveTextColor(4, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                                                                EnvironmentFont.applyFont(appConfig, fontProvider, false, views.walletText);
                                                                views.walletBalance.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getPriceTextColor(), isDarkTheme));
                                                                EnvironmentFont.applyFont(appConfig, fontProvider, true, views.walletBalance);
                                                                CurrencyIconBinder.applyCurrencyIcon(appConfig, views.amountCurrencySymbol);
                                                                views.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(5, hostActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                                                                // Until a result arrives, the header icon and label
                                                                // are visible, the balance and its currency symbol
                                                                // are hidden, and the loading indicator shows.
                                                                views.walletIcon.setVisibility(View.VISIBLE);
                                                                views.walletText.setVisibility(View.VISIBLE);
                                                                views.walletBalance.setVisibility(View.GONE);
                                                                views.amountCurrencySymbol.setVisibility(View.GONE);
                                                                views.walletLoading.setVisibility(View.VISIBLE);
                                                                // This is the only place OnlineDAO is created;
                                                                // WalletBalanceCallback receives this activity, so
                                                                // it can reach views to show the balance.
                                                                onlineDAO = new OnlineDAO(appText, appConfig, hostActivity, new WalletBalanceCallback(this));
                                                            }
                                                            // An empty list shows the nothing-found block, hides
                                                            // the item container and returns early, so no cards
                                                            // are inflated.
                                                            List<WalletItem> walletItems = rootConfig.getWallet();
                                                            if (walletItems.size() < 1) {
                                                                views.nothingFoundView.setVisibility(View.VISIBLE);
                                                                views.nothingFoundIcon.setVisibility(View.VISIBLE);
                                                                views.nothingFoundText.setVisibility(View.VISIBLE);
                                                                views.walletItemsRoot.setVisibility(View.GONE);
                                                                return;
                                                            }
                                                            views.walletItemsRoot.setVisibility(View.VISIBLE);
                                                            // Builds one card per wallet item in list order.
                                                            // Each card is bound with the same nested-lookup
                                                            // pattern, and id2 names the card view whose lookup
                                                            // fails.
                                                            for (int i = 0; i < walletItems.size(); i++) {
                                                                WalletItem wallet = walletItems.get(i);
                                                                View inflate = layoutInflater.inflate(R.layout.item_wallet, null, false);
                                                                int id2 = R.id.buy_btn_card;
                                                                CardView buyBtnCard = (CardView) ViewBindings.findChildViewById(inflate, R.id.buy_btn_card);
                                                                if (buyBtnCard != null) {
                                                                    id2 = R.id.buy_btn_icon;
                                                                    IconicsImageView buyBtnIcon = (IconicsImageView) ViewBindings.findChildViewById(inflate, R.id.buy_btn_icon);
                                                                    if (buyBtnIcon != null) {
                                                                        id2 = R.id.buy_btn_text;
                                                                        TextView buyBtnText = (TextView) ViewBindings.findChildViewById(inflate, R.id.buy_btn_text);
                                                                        if (buyBtnText != null) {
                                                                            id2 = R.id.card;
                                                                            CardView card = (CardView) ViewBindings.findChildViewById(inflate, R.id.card);
                                                                            if (card != null) {
                                                                                id2 = R.id.currency_symbol;
                                                                                ImageView currencySymbol = (ImageView) ViewBindings.findChildViewById(inflate, R.id.currency_symbol);
                                                                                if (currencySymbol != null) {
                                                                                    id2 = R.id.icon;
                                                                                    IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
                                                                                    if (icon != null) {
                                                                                        id2 = R.id.price;
                                                                                        TextView price = (TextView) ViewBindings.findChildViewById(inflate, R.id.price);
                                                                                        if (price != null) {
                                                                                            // The item root is cast to LinearLayout because it
                                                                                            // is the view added to the items container.
                                                                                            LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                                                            // The title lookup sets id2 only in its else branch,
                                                                                            // so a missing title is still named in the error.
                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                                                                            if (title != null) {
                                                                                                // The card background and corners use the same boxes
                                                                                                // color and radius as the wallet info box, so both
                                                                                                // look alike.
                                                                                                card.setCardBackgroundColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                                                                                card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                                                price.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                                                                                price.setVisibility(View.VISIBLE);
                                                                                                EnvironmentFont.applyFont(appConfig, fontProvider, true, price);
                                                                                                ButtonTextColorBinder.applyButtonTextColor(appConfig, price);
                                                                                                ButtonTextColorBinder.applyButtonTextColor(appConfig, buyBtnText);
                                                                                                // The item's price is parsed and then formatted
                                                                                                // using appConfig. Price text, currency symbol and
                                                                                                // buy button icon all use button text color
                                                                                                // settings, since they sit on the buy button.
                                                                                                price.setText(AppUtils.formatPrice(appConfig, AppUtils.parsePrice(wallet.getPrice())));
                                                                                                CurrencyIconBinder.applyCurrencyIcon(appConfig, currencySymbol);
                                                                                                currencySymbol.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                                                                                                buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
                                                                                                buyBtnCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                                                                                buyBtnIcon.setIcon(AppUtils.toIcon(appConfig.getBuyBtnIcon()));
                                                                                                buyBtnIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                                                                                                EnvironmentFont.applyFont(appConfig, fontProvider, false, buyBtnText);
                                                                                                buyBtnText.setText(appText.getPayAndCharge());
                                                                                                // An empty wallet icon code in the config hides the
                                                                                                // item's icon view.
                                                                                                if (appConfig.getWalletIcon().equals("")) {
                                                                                                    icon.setVisibility(View.GONE);
                                                                                                }
                                                                                                icon.setIcon(AppUtils.toIcon(appConfig.getWalletIcon()));
                                                                                                icon.setColorFilter(AppUtils.resolveTextColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                                                                                                EnvironmentFont.applyFont(appConfig, fontProvider, false, title);
                                                                                                title.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                                                                                                // The title shown is the item's title after
                                                                                                // formatting with appConfig.
                                                                                                title.setText(AppUtils.formatTitle(appConfig, wallet.getTitle()));
                                                                                                // The loop index i is passed by value, so each buy
                                                                                                // button knows its own item. A tap on the third card
                                                                                                // gives index 2 into walletItems.
                                                                                                buyBtnCard.setOnClickListener(new WalletPurchaseAction(this, walletItems, i));
                                                                                                // Cards are appended in list order, so the screen
                                                                                                // order matches the configured wallet list.
                                                                                                views.walletItemsRoot.addView(linearLayout2);
                                                                                                // Skips the throw below for a card whose views were
                                                                                                // all found.
                                                                                                continue;
                                                                                            } else {
                                                                                                id2 = R.id.title;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached only when an item_wallet view is missing;
                                                                // onCreate fails with the resource name of that
                                                                // view.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
                                                            }
                                                            // Ends onCreate after the last card, so the final
                                                            // throw runs only when an activity_wallet view was
                                                            // not found.
                                                            return;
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
                }
            }
        }
        // Reached only when a view of activity_wallet is missing; id names the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // session can still be null if onCreate stopped before creating it, so the check keeps
        // onDestroy from failing in that case.
        if (session != null) {
            session.close();
        }
    }
}
