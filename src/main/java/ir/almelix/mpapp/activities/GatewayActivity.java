/*
 * Runs the payment screen. It themes the window and reads from the launching intent what is being
 * bought. When OnlineDAO reports it is ready, it prices the item, lists the gateways allowed for
 * that purchase type and market, and preselects the first one. The activity's public fields are
 * the shared state: the action classes and static helpers receive the activity as host and read or
 * change those fields directly. After a purchase attempt, startPurchaseCheck reads the gateway,
 * purchase type, id and token back from ThemePreferences and asks the server to verify them, then
 * shows the success, checking or failure view. isLoading holds off the back button while a request
 * is pending, and a successful non-donation purchase reloads the root config before the return
 * button appears.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import billing.BillingHelper;
import app.layout.ProfileFormBinding;
import app.layout.RowViewBinding;
import app.fonts.EncodedStringHolder;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.ResponseHandlerR;
import ir.almelix.mpapp.dataproviders.Bs5ResponseRelay;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.Bs5ResponseDispatcher2;
import ir.almelix.mpapp.dataproviders.Bs5ResponseReporter;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackD;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.GatewaysItem;
import ir.almelix.mpapp.models.GatewaysMapItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.WalletItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.myket.billingclient.util.IAB;
import app.widget.DebouncedClickListener;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is public because the separate action and callback classes get this activity as a
 * host reference and work on its state and views through it, instead of through accessors.
 */
public class GatewayActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate before anything else touches the UI. Every display method here reaches
     * its views through this binding, so none of them may run before setContentView has been
     * called.
     */
    public ProfileFormBinding binding;

    /**
     * appActivity and contextActivity both point at this activity once onCreate has run and are
     * null before then. The code uses both interchangeably as Context and as the destroyed-check
     * target.
     */
    public GatewayActivity appActivity;
    public GatewayActivity contextActivity;
    public SessionManager session;
    public ThemePreferences prefs;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager typefaceProvider;
    public LayoutInflater inflater;
    /**
     * One instance, created in onCreate with the listener that builds the gateway list.
     * startPurchaseCheck, reloadRootConfig and loadWalletBalance all send their requests through
     * it, and the server-gateway checks also park their listener on its shared
     * checkPurchaseListener field.
     */
    public OnlineDAO onlineDao;
    /**
     * Read by launchPurchaseFlow, which needs it non-null and set up. onDestroy disposes it when
     * it is present and then drops the reference.
     */
    public BillingHelper billingHelper;
    /**
     * Its market field is compared with each GatewaysMapItem's market to decide which gateway ids
     * this purchase type may use.
     */
    public EncodedStringHolder marketInfo;
    /**
     * Built only inside onComplete because it takes the loaded onlineDao, so it is null until
     * OnlineDAO has finished loading.
     */
    public NativeStringParser stringParser;
    /**
     * True while a server or market step is pending. handleBackPress only shows a wait message
     * while it is set, so every path that sets it needs a later path that clears it, or the page
     * cannot be left with back.
     */
    public boolean isLoading;
    /**
     * When true, the next onResume clears it and re-runs the purchase check for a non-market
     * gateway.
     */
    public boolean resumePending = false;
    public static final int DEFAULT_CODE = 0;
    /**
     * Code of the chosen gateway. onComplete sets it to the first listed row, and
     * startPurchaseCheck reloads it from the gateway preference, so the preference is what the
     * check actually uses.
     */
    public String selectedGateway = "";
    /**
     * Holds subscribe, donate, singlepost, wallet or order as handled in onComplete. It comes from
     * the intent first and is overwritten from preferences inside startPurchaseCheck.
     */
    public String purchaseType;
    public String typeId;
    public String singlePostTitle;
    public String itemPrice;
    public String itemPriceOff;
    public boolean hasDiscount = false;
    /**
     * While true, turning the coupon toggle off, pressing change or pressing back all ask before
     * the coupon is dropped.
     */
    public boolean hasCoupon = false;
    public String couponCode = "";
    /**
     * Price before any coupon: the off price when it is positive, else the plain price.
     * showPaymentForm resets finalAmount to this value when a coupon is removed.
     */
    public int basePrice = 0;
    /**
     * Amount shown as the final price. It starts equal to basePrice and is returned to it whenever
     * the coupon is cleared.
     */
    public int finalAmount = 0;
    /**
     * Set true by WalletBalanceCallback once a balance response arrives for a live activity.
     */
    public boolean isSubmitted = false;
    /**
     * Holds the wallet balance parsed by WalletBalanceCallback, which also copies it into the user
     * object and shows it formatted.
     */
    public int gatewayIndex = 0;
    /**
     * Set from the stored purchase type in startPurchaseCheck. On success it picks the support
     * thank-you and skips the config reload.
     */
    public boolean isDonate = false;
    /**
     * Resolved once in onCreate and passed to every colour and image helper, so a theme change
     * shows only after a new onCreate.
     */
    public boolean darkTheme;

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme, window, orientation and layout are set up at once, then the intent is read.
        // Prices and gateways fill in only when OnlineDAO calls onComplete, and the pay bar stays
        // hidden until then.
        super.onCreate(savedInstanceState);
        appActivity = this;
        contextActivity = this;
        session = new SessionManager(this);
        prefs = new ThemePreferences(contextActivity);
        typefaceProvider = new FontManager(contextActivity);
        // rootConfig is the session's saved copy. appConfig and appText are cut from it here, and
        // these fields keep that copy even after reloadRootConfig saves a newer one to the
        // session.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = appActivity.getLayoutInflater();
        marketInfo = new EncodedStringHolder();
        // Both flags start cleared on every create, so a recreated activity holds no pending check
        // or loading state.
        isLoading = false;
        resumePending = false;

        appActivity.getWindow();
        ThemePreferences themePreferences = new ThemePreferences(appActivity);
        // This flag tells whether the user has chosen a theme themselves. The seeding below runs
        // only while it is empty or 0.
        String darkThemeChangedByUser = themePreferences.getString("DarkThemeChangedByUser");
        // The configured start theme applies only until the user changes the theme
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            // Seeds the theme preferences from the configured start option. Both depend_on_device
            // options follow the system on API 29 and above. Below 29, the _yes option forces dark
            // and the _no option forces light. Example: depend_on_device_but_yes on API 28 stores
            // following-system false and dark true, and on API 30 it stores following-system true
            // and dark when the night_mode resource reads night.
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setThemeFollowingSystem(true);
                    // Dark is stored exactly when the night_mode string resource reads night, and
                    // light otherwise.
                    if (appActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setThemeFollowingSystem(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setThemeFollowingSystem(true);
                    if (appActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setThemeFollowingSystem(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePreferences.setThemeFollowingSystem(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setThemeFollowingSystem(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // Reads the stored theme. On API 29 and above with following-system on, it re-syncs both
        // the preference and the local flag to the night_mode resource, so the system setting wins
        // on every create, not only at first seeding.
        darkTheme = prefs.isDarkTheme();
        ThemePreferences systemThemePreferences = new ThemePreferences(appActivity);
        boolean isDark = darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && systemThemePreferences.isThemeFollowingSystem()) {
            if (appActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                isDark = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                isDark = false;
            }
        }
        darkTheme = isDark;

        Window window = appActivity.getWindow();
        // barPreferences reads the dark flag just written above, so the status and navigation bars
        // follow the resolved theme rather than a stale one.
        ThemePreferences barPreferences = new ThemePreferences(appActivity);
        if (barPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // 0x2000 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Clearing it keeps the status bar
            // icons light before the dark-theme helper applies its colours.
            StatusBarHelper.applyDarkThemeStatusBar(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // Light mode sets the light status bar flag for dark icons, and white paints
            // the bar opaque white.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }
        // Below API 27 the light navigation flag is not touched, and light mode uses the fixed
        // grey E3E3E3 instead. From 27 on, light mode sets 0x10
        // (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) on a white bar, and dark theme clears it
        // before its helper runs.
        if (sdkInt < 27) {
            if (barPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDarkThemeNavigationBar(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE keeps the payment screen out of
        // screenshots and non-secure displays. The flag is cleared otherwise, so nothing carries
        // over.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // FLAG_KEEP_SCREEN_ON is taken from the user's preference.
        if (barPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any value other than the four named strings reaches the default label and gets the
        // full-user orientation.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value rtl mirrors the layout. Everything else, including an empty value,
        // lays out left to right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            appActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            appActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The binding must exist before applyTheme, the login dialog and the action bar setup
        // below, since all of them use its views.
        binding = ProfileFormBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        Intent intent = getIntent();
        // Both start empty so the equals calls below work when the caller leaves the extras out.
        purchaseType = "";
        typeId = "";

        if (intent.hasExtra("purchase_type")) {
            purchaseType = intent.getStringExtra("purchase_type");
        }
        if (intent.hasExtra("type_id")) {
            typeId = intent.getStringExtra("type_id");
        }
        // Price extras are read only for singlepost and order. Other types are priced from
        // rootConfig lists in onComplete, so itemPrice and itemPriceOff stay null for them.
        if (purchaseType.equals("singlepost")) {
            if (intent.hasExtra("single_post_title")) {
                singlePostTitle = intent.getStringExtra("single_post_title");
            }
            if (intent.hasExtra("single_post_price")) {
                itemPrice = intent.getStringExtra("single_post_price");
            }
            if (intent.hasExtra("single_post_price_off")) {
                itemPriceOff = intent.getStringExtra("single_post_price_off");
            }
        }
        if (purchaseType.equals("order")) {
            if (intent.hasExtra("order_price")) {
                itemPrice = intent.getStringExtra("order_price");
            }
            if (intent.hasExtra("order_price_off")) {
                itemPriceOff = intent.getStringExtra("order_price_off");
            }
        }

        binding.actionbarTitle.setText(appText.getPayment());
        AppUtils.setupActionbar(contextActivity, appConfig, typefaceProvider, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new GatewayRetryAction(this));
        // Without a login the dialog appears but setup continues; LoginRequiredListener is given
        // the dialog buttons.
        if (!session.isLoggedIn()) {
            new DialogHelper(binding.rootLayout, appActivity, session, rootConfig).showCustomDialog(false,
                    appText.getError(),
                    appText.getYouNeedLoginToAccessThis(),
                    appText.getLogin(),
                    appText.getCancel(),
                    "",
                    new LoginRequiredListener(this));
        }
        // applyTheme styles the page and hides the billing name and amounts. onComplete shows them
        // again once prices are known.
        applyTheme();

        binding.couponSubmit.setOnClickListener(new ApplyCouponAction(this));
        // The pay bar stays hidden until onComplete has built the gateway list and attached the
        // pay click.
        binding.bottomLayoutBackground.setVisibility(View.GONE);
        // Everything in onComplete needs OnlineDAO to be ready. onError only shows a toast, so on
        // failure the pay bar stays hidden and no gateways are listed.
        onlineDao = new OnlineDAO(appText, appConfig, contextActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                {
                    // The parser takes the loaded dao, which is why it is created here and not in
                    // onCreate.
                    stringParser = new NativeStringParser(appActivity, onlineDao);
                    List<SubscribesItem> subscribeItems;
                    List<WalletItem> walletItems;
                    // These are made visible again even if the item lookup below fails, reversing
                    // the hiding done in applyTheme.
                    binding.billingName.setVisibility(View.VISIBLE);
                    binding.billingAmountsItemsHolder.setVisibility(View.VISIBLE);

                    // A missing item skips the price rows but the gateways are still listed
                    priceSetup:
                    {
                        // Both default to 0, so a type with no off price, or a lookup that breaks
                        // out early, leaves them at 0.
                        int priceValue = 0;
                        int priceOffValue = 0;

                        // Subscribe prices come straight from the item as ints. typeId is parsed
                        // to an int and compared with item ids, and the first match wins.
                        if (purchaseType.equals("subscribe")) {
                            subscribeItems = rootConfig.getSubscribes();
                            int selectedSubscribeId = AppUtils.parseIntOrZero(typeId);
                            SubscribesItem subscribeItem = null;
                            for (int i = 0; i < subscribeItems.size(); i++) {
                                SubscribesItem item = subscribeItems.get(i);
                                if (item.getId() == selectedSubscribeId) {
                                    subscribeItem = item;
                                    break;
                                }
                            }
                            // A missing id shows a toast and leaves the price block, so basePrice
                            // and finalAmount keep their starting 0.
                            if (subscribeItem == null) {
                                AppUtils.showToast(contextActivity, "Subscribe Item Not Exist");
                                break priceSetup;
                            }
                            binding.billingName.setText(subscribeItem.getName());
                            priceValue = subscribeItem.getPrice();
                            priceOffValue = subscribeItem.getPriceOff();
                        }

                        else if (purchaseType.equals("donate")) {
                            // Donation items have no off price, so priceOffValue stays 0 and the
                            // plain-price branch below is taken.
                            List<DonatesItem> donateItems = rootConfig.getDonates();
                            int selectedDonateId = AppUtils.parseIntOrZero(typeId);
                            DonatesItem donateItem = null;
                            for (int i = 0; i < donateItems.size(); i++) {
                                DonatesItem item = donateItems.get(i);
                                if (item.getId() == selectedDonateId) {
                                    donateItem = item;
                                    break;
                                }
                            }
                            if (donateItem == null) {
                                AppUtils.showToast(contextActivity, "Donate Item Not Exist");
                                break priceSetup;
                            }
                            binding.billingName.setText(AppUtils.localizeTitle(appConfig, donateItem.getName()));
                            priceValue = AppUtils.parseIntOrZero(donateItem.getPrice());
                        }
                        else if (purchaseType.equals("singlepost")) {
                            binding.billingName.setText(singlePostTitle);
                            priceValue = AppUtils.parseIntOrZero(itemPrice);
                            priceOffValue = AppUtils.parseIntOrZero(itemPriceOff);
                        }
                        else if (purchaseType.equals("wallet")) {
                            // Wallet top-ups, like donations, carry only a plain price, looked up
                            // by id in rootConfig's wallet list.
                            walletItems = rootConfig.getWallet();
                            int selectedWalletId = AppUtils.parseIntOrZero(typeId);
                            WalletItem walletItem = null;
                            for (int i = 0; i < walletItems.size(); i++) {
                                WalletItem item = walletItems.get(i);
                                if (item.getId() == selectedWalletId) {
                                    walletItem = item;
                                    break;
                                }
                            }
                            if (walletItem == null) {
                                AppUtils.showToast(contextActivity, "Wallet Item Not Exist");
                                break priceSetup;
                            }
                            binding.billingName.setText(AppUtils.localizeTitle(appConfig, walletItem.getTitle()));
                            priceValue = AppUtils.parseIntOrZero(walletItem.getPrice());
                        }
                        else if (purchaseType.equals("order")) {
                            // Order title is the configured label, then " #", then the raw typeId.
                            // For example, typeId 57 gives the label followed by #57.
                            binding.billingName.setText(appText.getPaymentOrderWithNumber() + " #" + typeId);
                            priceValue = AppUtils.parseIntOrZero(itemPrice);
                            priceOffValue = AppUtils.parseIntOrZero(itemPriceOff);
                        }
                        else {
                            // Any other type, including an empty one, skips pricing and goes
                            // straight to startPurchaseCheck. Both values are still 0, so the
                            // amount rows are hidden just below.
                            startPurchaseCheck(false);
                        }

                        // A positive off price counts as a discount: base and final both become
                        // the off price, and the original is struck through. Example: price 120000
                        // with off 90000 shows 120000 crossed out, 90000 as the discounted and
                        // final amount, and basePrice becomes 90000 for any later coupon reset.
                        if (priceOffValue > 0) {
                            hasDiscount = true;
                            basePrice = priceOffValue;
                            finalAmount = priceOffValue;

                            binding.amountRow.setVisibility(View.VISIBLE);
                            binding.amountWithDiscountRow.setVisibility(View.VISIBLE);

                            binding.amountText.setText(appText.getBillingAmount());
                            binding.amountWithDiscountText.setText(appText.getAmountWithDiscount());
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountWithDiscountText);
                            binding.amountWithDiscountText.setTextColor(AppUtils.resolveTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountText);
                            binding.amountText.setTextColor(AppUtils.resolveTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountWithDiscountPrice);
                            binding.amountWithDiscountPrice.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getPriceTextColor(), darkTheme));
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountPrice);
                            // The strike-through flag is OR-ed into the existing paint flags so
                            // the other flags are kept.
                            binding.amountPrice.setPaintFlags(
                                    binding.amountPrice.getPaintFlags() |
                                            android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                            );
                            binding.amountPrice.setTextColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getPriceOldTextColor(), darkTheme));
                            binding.amountWithDiscountPrice.setText(AppUtils.formatPrice(appConfig, priceOffValue));
                            binding.amountPrice.setText(AppUtils.formatPrice(appConfig, priceValue));
                            CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.amountWithDiscountCurrencySymbol);
                            binding.amountWithDiscountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(4, contextActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                            CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.amountCurrencySymbol);
                            binding.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(3, contextActivity, appConfig.getPriceOldTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                            binding.finalAmountPrice.setText(AppUtils.formatPrice(appConfig, priceOffValue));
                        } else {
                            // Without a discount the plain price is both base and final, and the
                            // discount row is hidden.
                            basePrice = priceValue;
                            finalAmount = priceValue;

                            binding.amountWithDiscountRow.setVisibility(View.GONE);
                            binding.amountRow.setVisibility(View.VISIBLE);
                            binding.amountText.setText(appText.getBillingAmount());
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountText);
                            binding.amountText.setTextColor(AppUtils.resolveTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
                            EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountPrice);
                            binding.amountPrice.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getPriceTextColor(), darkTheme));
                            binding.amountPrice.setText(AppUtils.formatPrice(appConfig, priceValue));
                            CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.amountCurrencySymbol);
                            binding.amountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(4, contextActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                            binding.finalAmountPrice.setText(AppUtils.formatPrice(appConfig, priceValue));
                        }

                        // A free item hides both amount rows, but the final amount still shows a
                        // formatted 0.
                        if (priceValue == 0 && priceOffValue == 0) {
                            binding.amountWithDiscountRow.setVisibility(View.GONE);
                            binding.amountRow.setVisibility(View.GONE);
                        }
                    }

                    List<GatewaysMapItem> gatewaysMapList = rootConfig.getGatewaysMap();
                    // A null map shows the settings message instead of rows. An empty map is not
                    // caught here; it just leaves the id string empty, which the next check
                    // catches.
                    if (gatewaysMapList == null) {
                        AppUtils.showToast(contextActivity, "GatewaysMapItem is NULL!");
                        binding.infoGateway.setVisibility(View.VISIBLE);
                        binding.infoGatewayText.setText(appText.getGatewaySettingsIsNotCorrect());
                    } else {
                        String gatewayIdsToShow = "";
                        // The loop does not stop at a match, so the last map entry for this
                        // purchase type and market wins. Example: two subscribe entries for the
                        // same market, 1,3 and then 2, leave just 2.
                        for (int i = 0; i < gatewaysMapList.size(); i++) {
                            GatewaysMapItem mapItem = gatewaysMapList.get(i);
                            if (mapItem.getPurchaseType().equals(purchaseType) && mapItem.getMarket().equals(marketInfo.market)) {
                                gatewayIdsToShow = mapItem.getGateways();
                            }
                        }
                        if (gatewayIdsToShow.equals("")) {
                            AppUtils.showToast(contextActivity, "gatewayIdsToShow is EMPTY!");
                            binding.infoGateway.setVisibility(View.VISIBLE);
                            binding.infoGatewayText.setText(appText.getNoGatewayFoundForThisPaymentMethod());
                        } else {
                            ArrayList<String> gatewayIdsList = new ArrayList<>();
                            // Ids are split on commas without trimming and compared as exact
                            // strings with String.valueOf(id). A space next to an id therefore
                            // stops it from matching.
                            gatewayIdsList.addAll(Arrays.asList(gatewayIdsToShow.split(",")));
                            ArrayList<GatewaysItem> gatewaysItems = new ArrayList<>();
                            List<GatewaysItem> gatewaysFromConfig = rootConfig.getGateways();
                            // Rows follow the order of rootConfig's gateway list, not the order in
                            // the map string. Map 3,1 with config order 1,2,3 lists 1 and then 3,
                            // so 1 is preselected.
                            for (int i = 0; i < gatewaysFromConfig.size(); i++) {
                                String gatewayId = String.valueOf(gatewaysFromConfig.get(i).getId());
                                if (gatewayIdsList.contains(gatewayId)) {
                                    gatewaysItems.add(gatewaysFromConfig.get(i));
                                }
                            }
                            // If none of the listed ids exists in the config, the list is empty
                            // and the not-selected message is shown.
                            if (gatewaysItems.size() <= 0) {
                                AppUtils.showToast(contextActivity, "gatewaysItems List Size is ZERO!");
                                binding.infoGateway.setVisibility(View.VISIBLE);
                                binding.infoGatewayText.setText(appText.getNoGatewaySelectedForThisPaymentMethod());
                            } else {
                                //show gateways views
                                binding.infoGateway.setVisibility(View.GONE);
                                binding.gatewayRoot.setVisibility(View.VISIBLE);
                                // The same list object goes to every row's click action and is
                                // filled as rows are added, so by the time any row is tapped it
                                // holds every checkbox.
                                ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
                                for (int i = 0; i < gatewaysItems.size(); i++) {
                                    GatewaysItem gatewayItem = gatewaysItems.get(i);
                                    RowViewBinding itemBinding = RowViewBinding.inflate(inflater, null, false);

                                    // Each row's action gets its own index i and the full gateway
                                    // list, which ties a tap to this gateway.
                                    itemBinding.rootView.setOnClickListener(new GatewaySelectAction(appActivity, checkBoxes, i, gatewaysItems));

                                    // A logo image comes first. Without a logo, an icon code is
                                    // drawn tinted in the gateway's icon colour, and with neither
                                    // the row shows no image.
                                    if (gatewayItem.getLogo().equals("")) {
                                        itemBinding.iconView.setVisibility(View.GONE);
                                        if (gatewayItem.getIcon().equals("")) {
                                            itemBinding.imageView.setVisibility(View.GONE);
                                        } else {
                                            itemBinding.imageView.setIcon(AppUtils.iconFromCode(gatewayItem.getIcon()));
                                            itemBinding.imageView.setColorFilter(AppUtils.parseColor(gatewayItem.getIconColor()), PorterDuff.Mode.SRC_IN);
                                        }
                                    } else {
                                        itemBinding.iconView.setVisibility(View.VISIBLE);
                                        itemBinding.imageView.setVisibility(View.GONE);
                                        AppUtils.loadImage(appActivity, gatewayItem.getLogo(), itemBinding.iconView, appConfig, darkTheme);
                                    }

                                    CompoundButtonCompat.setButtonTintList(itemBinding.checkBox,
                                            ColorStateList.valueOf(AppUtils.parseColor(appConfig.getMainAppElementsColor())));
                                    checkBoxes.add(itemBinding.checkBox);
                                    // Every box starts unticked; only the first one is ticked
                                    // after the loop.
                                    itemBinding.checkBox.setChecked(false);
                                    // findSelectedGatewayCode reads this text back from each row,
                                    // so it must stay the raw gateway code.
                                    itemBinding.gatewayCode.setText(gatewayItem.getCode());
                                    itemBinding.gatewayTitle.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
                                    EnvironmentFont.applyFont(appConfig, typefaceProvider, true, itemBinding.gatewayTitle);
                                    itemBinding.gatewayDesc.setTextColor(AppUtils.resolveTextColor(2, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                                    itemBinding.gatewayDesc.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                    itemBinding.gatewayTitle.setText(gatewayItem.getTitle());
                                    itemBinding.gatewayDesc.setText(gatewayItem.getDesc());

                                    // A description that is blank or only whitespace hides the
                                    // description line.
                                    if (gatewayItem.getDesc().trim().equals("")) {
                                        itemBinding.gatewayDesc.setVisibility(View.GONE);
                                    }

                                    // The divider under the last row is hidden.
                                    int lastIndex = gatewaysItems.size() - 1;
                                    if (lastIndex == i) {
                                        itemBinding.bottomView.setVisibility(View.GONE);
                                    }

                                    // Only the wallet gateway shows balance and top-up controls,
                                    // and the balance is fetched only for a logged-in user.
                                    if (gatewayItem.getCode().equals("wallet")) {
                                        itemBinding.walletBalanceRootView.setVisibility(View.VISIBLE);
                                        itemBinding.walletBalance.setTextColor(AppUtils.resolveTextColor(2, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                                        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, itemBinding.walletBalance);
                                        itemBinding.walletProgress.setIndicator(appConfig.getLoadingModel());
                                        itemBinding.walletProgress.setIndicatorColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                                        CurrencyIconBinder.applyCurrencyIcon(appConfig, itemBinding.iconView2);
                                        itemBinding.iconView2.setColorFilter(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

                                        // Progress starts hidden; loadWalletBalance shows it when
                                        // it starts the request.
                                        itemBinding.walletProgress.setVisibility(View.GONE);

                                        if (session.isLoggedIn()) {
                                            loadWalletBalance(itemBinding);
                                        } else {
                                            itemBinding.walletProgress.setVisibility(View.GONE);
                                            itemBinding.iconView2.setVisibility(View.GONE);
                                            itemBinding.walletBalance.setVisibility(View.GONE);
                                        }

                                        itemBinding.purchaseWallet.setText(appText.getIncreaseBalance());
                                        ButtonTextColorBinder.applyButtonTextColor(appConfig, itemBinding.purchaseWallet);
                                        itemBinding.purchaseWallet.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        // The top-up button gets a new rounded drawable in the
                                        // main elements colour, using the shared corner radius.
                                        GradientDrawable walletButtonBg = new GradientDrawable();
                                        walletButtonBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                        walletButtonBg.setColor(AppUtils.parseColor(appConfig.getMainAppElementsColor()));
                                        itemBinding.purchaseWallet.setBackground(walletButtonBg);
                                    } else {
                                        itemBinding.walletBalanceRootView.setVisibility(View.GONE);
                                    }

                                    binding.gatewayRoot.addView(itemBinding.rootView);
                                }
                                // The first gateway in list order is preselected and its code is
                                // saved under the gateway preference, which startPurchaseCheck
                                // later reads. For the two market gateways the coupon row is
                                // hidden.
                                if (checkBoxes.size() > 0) {
                                    selectedGateway = gatewaysItems.get(0).getCode();
                                    if (selectedGateway.equals("cafebazaar") || selectedGateway.equals("myket")) {
                                        binding.couponRow.setVisibility(View.GONE);
                                    }
                                    prefs.putString("gateway", selectedGateway);
                                    checkBoxes.get(0).setChecked(true);
                                }
                            }
                        }
                    }

                    // findSelectedGatewayCode returns the first market gateway among all rows,
                    // whether ticked or not. Market setup therefore starts whenever such a gateway
                    // is listed, even if another row is selected.
                    String gatewayKey = findSelectedGatewayCode();
                    String gatewayRsaKey = "";
                    boolean needsMarketSetup = false;
                    // Each market uses its own configured key. Any other code leaves
                    // needsMarketSetup false, and nothing is decrypted.
                    if (gatewayKey.equals("cafebazaar")) {
                        gatewayRsaKey = appConfig.getBazaarGatewayRsaKey();
                        needsMarketSetup = true;
                    } else if (gatewayKey.equals("myket")) {
                        gatewayRsaKey = appConfig.getMyketGatewayRsaKey();
                        needsMarketSetup = true;
                    }
                    // During market setup the page shows a two-line waiting message, disables
                    // submit and sets isLoading, so back is held until something clears it. The
                    // key goes to decryptAsync with a BazaarTokenListener bound to this activity.
                    if (needsMarketSetup) {
                        binding.loading.setVisibility(View.VISIBLE);
                        binding.loadingText.setVisibility(View.VISIBLE);
                        binding.loadingText.setText(appText.getPleaseWait());
                        binding.loadingSecondText.setVisibility(View.VISIBLE);
                        binding.loadingSecondText.setText(appText.getConnectingToMarketGateway());
                        setSubmitEnabled(false);
                        isLoading = true;
                        stringParser.decryptAsync(gatewayRsaKey, new BazaarTokenListener(appActivity));
                    }
                }
                // This runs after the block, so the pay bar appears even when pricing or gateway
                // setup stopped early. PaymentGatewayAction handles the pay tap.
                binding.bottomLayoutBackground.setVisibility(View.VISIBLE);
                binding.gotoNextCard.setOnClickListener(new PaymentGatewayAction(appActivity));
            }

            @Override
            public void onError(String errorMessage) {
                // Only a toast: the pay bar stays hidden and nothing retries the load.
                AppUtils.showToast(contextActivity, "Error: " + errorMessage);
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // resumePending is cleared before the check so the check runs once each time the flag is
        // set. Market gateways are skipped here. Passing true makes a failed check bring back the
        // pre-pay form and the submit button.
        super.onResume();
        if (resumePending) {
            resumePending = false;
            if (!selectedGateway.equals("cafebazaar") && !selectedGateway.equals("myket")) {
                startPurchaseCheck(true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the session, then disposes the IAB client with the billing service before
        // clearing that reference, because dispose takes it. disposed is set and the fields are
        // cleared so later use finds a torn-down helper. Any exception is printed rather than
        // thrown during teardown.
        super.onDestroy();
        if (session != null) {
            session.release();
        }
        try {
            BillingHelper helper = billingHelper;
            if (helper != null) {
                IAB iab = helper.iabHelper;
                if (iab != null) {
                    iab.dispose(helper.billingService);
                }
                helper.disposed = true;
                helper.billingService = null;
            }
            billingHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a market purchase for sku through the helper's IAB client, and
     * GatewayPurchaseListener receives the result. billingHelper must be non-null. The helper's
     * not-disposed and setup-done checks run first, and launchPurchaseFlow is named as the
     * operation.
     */
    public static void launchPurchaseFlow(GatewayActivity host, String sku) {
        GatewayPurchaseListener listener = new GatewayPurchaseListener(host);
        BillingHelper helper = host.billingHelper;
        GatewayActivity activity = host.appActivity;
        helper.checkNotDisposed();
        helper.checkSetupDone("launchPurchaseFlow");
        helper.iabHelper.launchPurchaseFlow(helper.billingService, activity, sku, listener);
    }

    /**
     * Walks the gateway rows in order and returns the trimmed gateway_code text of the first row
     * whose code is one of the two market codes. The ticked state is never read. Returns empty
     * when there are no rows or none is a market gateway.
     */
    public final String findSelectedGatewayCode() {
        if (binding.gatewayRoot.getChildCount() > 0) {
            for (int i = 0; i < binding.gatewayRoot.getChildCount(); i++) {
                View view = binding.gatewayRoot.getChildAt(i);
                TextView gatewayCodeTextView = view.findViewById(R.id.gateway_code);
                String gatewayCode = gatewayCodeTextView.getText().toString().trim();
                if (gatewayCode.equals("cafebazaar") || gatewayCode.equals("myket")) {
                    return gatewayCode;
                }
            }
        }
        return "";
    }

    /**
     * Maps the market gateway found by findSelectedGatewayCode to its not-installed hint, or
     * returns empty when no market gateway is listed.
     */
    public final String getMarketNotInstalledMessage() {
        String gatewayCode = findSelectedGatewayCode();
        if (gatewayCode.equals("cafebazaar")) {
            return appText.getPleaseCheckIfBazaarInNotInstalled();
        }
        if (gatewayCode.equals("myket")) {
            return appText.getPleaseCheckIfMyketInNotInstalled();
        }
        return "";
    }

    /**
     * Switches to the info layout with a checking spinner, then verifies the last purchase using
     * the gateway, purchase_type, purchase_id and purchase_token preferences. Market gateways use
     * onlineDao.checkPurchase with the token; the others send a Purchase request named after the
     * gateway. Code 26200 shows success and other codes show failure, except that the two offline
     * gateways show the checking view on 26201.
     */
    public final void startPurchaseCheck(boolean showChecking) {
        binding.gatewayPrePayLayout.setVisibility(View.GONE);
        binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
        isLoading = true;
        binding.paymentStatusIcon.setVisibility(View.GONE);
        binding.paymentStatusText.setVisibility(View.GONE);
        binding.paymentStatusSecondText.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        binding.loadingText.setVisibility(View.VISIBLE);
        binding.loadingSecondText.setVisibility(View.VISIBLE);
        binding.loadingText.setText(appText.getChecking());
        // The pay bar is hidden during the check; showPaymentFailed with showChecking true brings
        // it back.
        binding.bottomLayoutBackground.setVisibility(View.GONE);
        binding.checkingFailedIcon.setVisibility(View.GONE);
        binding.checkingFailedText.setVisibility(View.GONE);
        binding.checkingFailedExplain.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.GONE);
        // These preferences override the values from the intent. This activity writes only the
        // gateway key, in onComplete.
        selectedGateway = prefs.getString("gateway");
        purchaseType = prefs.getString("purchase_type");
        isDonate = false;

        if (purchaseType.equals("donate")) {
            isDonate = true;
        }
        String purchaseId = prefs.getString("purchase_id");
        String purchaseToken = prefs.getString("purchase_token");
        switch (selectedGateway) {
            // An off or empty code stops with an error and sends no request. The error view's
            // retry button runs this check again.
            case "off":
                showErrorMessage(appText.getGatewayIsOfflineAndYouCantPurchase());
                return;
            case "":
                showErrorMessage(appText.getNoGatewayIsSelected());
                return;
            case "cafebazaar":
                // Only the market gateways send the purchase token. Each callback checks
                // isDestroyed so that a late response does not touch the views of a finished
                // activity.
                onlineDao.checkPurchase(session.getUserId(), purchaseId, "cafebazaar", purchaseToken, new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                });
                return;
            case "myket":
                onlineDao.checkPurchase(session.getUserId(), purchaseId, "myket", purchaseToken, new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                });
                return;
            case "zarinpal": {
                OnlineDAO dao = onlineDao;
                String userId = session.getUserId();
                // For server gateways the listener is stored on the dao's shared
                // checkPurchaseListener field before the request is enqueued, because the enqueued
                // callback is given only the dao. A second check started before the first one
                // answers replaces that listener.
                dao.checkPurchaseListener = new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                };
                // The request carries packagename, user_id and purchaseid, and its method name
                // ends in this gateway's code.
                HashMap params = MapBuilder.of("packagename", "example.app", "user_id", userId);
                params.put("purchaseid", purchaseId);
                MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Purchase", "check_purchase_zarinpal", params);
                // Each gateway enqueues its own callback class, and each one is built from the
                // same dao.
                dao.api.request(requestJson).enqueue(new Bs5ResponseCallbackD(dao));
                return;
            }
            case "payping": {
                OnlineDAO dao = onlineDao;
                String userId = session.getUserId();
                dao.checkPurchaseListener = new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                };
                HashMap params = MapBuilder.of("packagename", "example.app", "user_id", userId);
                params.put("purchaseid", purchaseId);
                MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Purchase", "check_purchase_payping", params);
                dao.api.request(requestJson).enqueue(new Bs5ResponseDispatcher2(dao));
                return;
            }
            case "offline_transfer": {
                OnlineDAO dao = onlineDao;
                String userId = session.getUserId();
                dao.checkPurchaseListener = new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                // For offline transfers a 26201 code shows the checking view
                                // instead of failure.
                                if (bs5Response.getCode() == 26201) {
                                    showCheckingPayment(appActivity);
                                } else {
                                    showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                };
                HashMap params = MapBuilder.of("packagename", "example.app", "user_id", userId);
                params.put("purchaseid", purchaseId);
                MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Purchase", "check_purchase_offline_transfer", params);
                dao.api.request(requestJson).enqueue(new Bs5ResponseRelay(dao));
                return;
            }
            case "wallet": {
                OnlineDAO dao = onlineDao;
                String userId = session.getUserId();
                dao.checkPurchaseListener = new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                };
                HashMap params = MapBuilder.of("packagename", "example.app", "user_id", userId);
                params.put("purchaseid", purchaseId);
                MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Purchase", "check_purchase_wallet", params);
                dao.api.request(requestJson).enqueue(new Bs5ResponseReporter(dao));
                return;
            }
            case "offline_atdes": {
                OnlineDAO dao = onlineDao;
                String userId = session.getUserId();
                dao.checkPurchaseListener = new OnlineDAO.CheckPurchaseListener() {
                    @Override
                    public void onSuccess(Bs5Response bs5Response) {
                        if (!appActivity.isDestroyed()) {
                            isLoading = false;
                            binding.loading.setVisibility(View.GONE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.loadingSecondText.setVisibility(View.GONE);
                            if (bs5Response.getCode() == 26200) {
                                showPaymentSuccess(appActivity, isDonate);
                            } else {
                                // As with offline_transfer, 26201 here shows the checking view
                                // instead of failure.
                                if (bs5Response.getCode() == 26201) {
                                    showCheckingPayment(appActivity);
                                } else {
                                    showPaymentFailed(appActivity, false, showChecking, bs5Response.getFa());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(SimpleError simpleError) {
                        if (!appActivity.isDestroyed()) {
                            showErrorMessage(simpleError.getErrorMessage());
                        }
                    }
                };
                HashMap params = MapBuilder.of("packagename", "example.app", "user_id", userId);
                params.put("purchaseid", purchaseId);
                MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Purchase", "check_purchase_offline_atdes", params);
                dao.api.request(requestJson).enqueue(new ResponseHandlerR(dao));
                return;
            }
            default:
                // Any other stored code is reported as unsupported in this version.
                showErrorMessage(appText.getSelectedGatewayIsNotSupportedInThisVersion());
        }
    }

    /**
     * Shows a titled failure in the info layout and a snackbar with the message. The retry button
     * stays hidden, isLoading is cleared and the pay bar is hidden.
     */
    public final void showErrorState(String title, String message) {
        isLoading = false;
        AppUtils.showSnackbar(0, appConfig, appActivity, binding.rootLayout, message);
        binding.gatewayPrePayLayout.setVisibility(View.GONE);
        binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
        binding.bottomLayoutBackground.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.loadingSecondText.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.GONE);
        binding.checkingFailedIcon.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setVisibility(View.VISIBLE);
        binding.checkingFailedExplain.setVisibility(View.VISIBLE);
        binding.checkingFailedExplain.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setText(title);
        binding.checkingFailedExplain.setText(message);
    }

    /**
     * Failure view with a retry button. Retry runs startPurchaseCheck(false), so if it fails again
     * the pre-pay form stays hidden instead of coming back.
     */
    public final void showErrorMessage(String message) {
        isLoading = false;
        binding.loading.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.loadingSecondText.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.VISIBLE);
        binding.checkingFailedIcon.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setVisibility(View.VISIBLE);
        binding.checkingFailedExplain.setVisibility(View.VISIBLE);
        binding.checkingRetry.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setText(appText.getError());
        binding.checkingFailedExplain.setText(message);
        binding.checkingRetry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                startPurchaseCheck(false);
            }
        });
    }

    /**
     * Used after a failed purchase attempt. It re-enables submit so the user can try again and
     * shows a snackbar plus the failure text, with no retry button.
     */
    public final void showPurchaseError(String message) {
        isLoading = false;
        setSubmitEnabled(true);
        AppUtils.showSnackbar(0, appConfig, appActivity, binding.rootLayout, message);
        binding.loading.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.loadingSecondText.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.GONE);
        binding.checkingFailedIcon.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setVisibility(View.VISIBLE);
        binding.checkingFailedExplain.setVisibility(View.VISIBLE);
        binding.checkingFailedExplain.setVisibility(View.VISIBLE);
        binding.checkingFailedText.setText(appText.getError());
        binding.checkingFailedExplain.setText(message);
    }

    /**
     * The coupon row is shown only when paymentCouponActive is 1 and the type is neither donate
     * nor wallet. isDiscountVisible true collapses the coupon details; false leaves them as they
     * are.
     */
    public final void updateCouponVisibility(boolean isDiscountVisible) {
        String couponActive = appConfig.getPaymentCouponActive();

        if (couponActive.equals("1")) {
            boolean isDonationOrWallet =
                    purchaseType.equals("donate") ||
                            purchaseType.equals("wallet");

            if (isDonationOrWallet) {
                binding.couponRow.setVisibility(View.GONE);
            } else {
                binding.couponRow.setVisibility(View.VISIBLE);
            }
        } else {
            binding.couponRow.setVisibility(View.GONE);
        }

        if (isDiscountVisible) {
            binding.couponFullDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Enabling also shows the bottom bar and swaps the spinner back for text and icon. Disabling
     * leaves the bar's visibility alone, dims the card to 0.8 and shows the spinner in place of
     * the text.
     */
    public final void setSubmitEnabled(boolean isEnabled) {
        if(isEnabled) {
            binding.bottomLayoutBackground.setVisibility(View.VISIBLE);
            binding.gotoNextCard.setEnabled(true);
            binding.gotoNextCard.setAlpha(1f);
            binding.gotoNextLoading.setVisibility(View.GONE);
            binding.gotoNextText.setVisibility(View.VISIBLE);
            binding.gotoNextIcon.setVisibility(View.VISIBLE);
        }
        else {
            binding.gotoNextCard.setEnabled(false);
            binding.gotoNextCard.setAlpha(0.8f);
            binding.gotoNextLoading.setVisibility(View.VISIBLE);
            binding.gotoNextText.setVisibility(View.GONE);
            binding.gotoNextIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Puts up the overlay, sets isLoading and disables submit, then clears every status and
     * failure view and the info layout.
     */
    public final void showLoadingState() {
        isLoading = true;
        binding.overlay.setVisibility(View.VISIBLE);
        setSubmitEnabled(false);
        binding.paymentStatusIcon.setVisibility(View.GONE);
        binding.paymentStatusText.setVisibility(View.GONE);
        binding.paymentStatusSecondText.setVisibility(View.GONE);
        binding.checkingFailedIcon.setVisibility(View.GONE);
        binding.checkingFailedText.setVisibility(View.GONE);
        binding.checkingFailedExplain.setVisibility(View.GONE);
        binding.checkingFailedExplain.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.GONE);
        binding.gatewayInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Styles every view from appConfig and darkTheme and sets the starting visibility: pre-pay
     * layout shown, info, status and saving views hidden, and billing name and amounts hidden
     * until onComplete.
     */
    public final void applyTheme() {
        binding.rootLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getGatewayBackgroundColor(), 4));
        binding.bottomLayoutBackground.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getGatewayBackgroundColor(), 4));

        binding.gatewayInfoLayout.setVisibility(View.GONE);
        binding.gatewayPrePayLayout.setVisibility(View.VISIBLE);

        binding.billingHeaderIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentBillingHeaderIconCode()));
        binding.billingHeaderIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentBillingHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        binding.billingHeader.setText(appText.getBilling());
        binding.billingHeader.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.billingHeader);

        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.loading);
        binding.savingRootconfigLoading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.savingRootconfigLoading);
        // Each of the four licence images is hidden when its path is blank; otherwise it is loaded
        // from the trimmed path and given its own click action.
        if (appConfig.getPaymentLicence1Img().trim().equals("")) {
            binding.licence1.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(contextActivity, appConfig.getPaymentLicence1Img().trim(), binding.licence1, appConfig, darkTheme);
            binding.licence1.setOnClickListener(new GatewayLicence1Action(this));
        }
        if (appConfig.getPaymentLicence2Img().trim().equals("")) {
            binding.licence2.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(contextActivity, appConfig.getPaymentLicence2Img().trim(), binding.licence2, appConfig, darkTheme);
            binding.licence2.setOnClickListener(new GatewayLicence2Action(this));
        }
        if (appConfig.getPaymentLicence3Img().trim().equals("")) {
            binding.licence3.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(contextActivity, appConfig.getPaymentLicence3Img().trim(), binding.licence3, appConfig, darkTheme);
            binding.licence3.setOnClickListener(new PaymentLicence3Action(this));
        }
        if (appConfig.getPaymentLicence4Img().trim().equals("")) {
            binding.licence4.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(contextActivity, appConfig.getPaymentLicence4Img().trim(), binding.licence4, appConfig, darkTheme);
            binding.licence4.setOnClickListener(new PaymentLicence4Action(this));
        }

        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.billingName);
        binding.billingName.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentHeaderTextsColor(), darkTheme));
        // Passing true collapses the coupon details at start; turning the toggle on expands them.
        updateCouponVisibility(true);
        binding.couponIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentCouponHeaderIconCode()));
        binding.couponIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentCouponHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        binding.couponTitle.setText(appText.getCoupon());
        binding.couponTitle.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.couponTitle);
        AppUtils.tintSwitch(contextActivity, binding.couponToggle, false, appConfig.getMainAppElementsColor());

        // The switch is re-tinted for its new state first. Turning it on expands the coupon
        // details. Turning it off with a coupon applied asks through confirmDeleteCoupon; without
        // a coupon, showPaymentForm resets and collapses. beginDelayedTransition animates the
        // visibility changes made in the same pass.
        binding.couponToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.tintSwitch(contextActivity, binding.couponToggle, isChecked, appConfig.getMainAppElementsColor());
                TransitionManager.beginDelayedTransition(binding.rootLayout);
                if (!isChecked) {
                    if (hasCoupon) {
                        confirmDeleteCoupon(GatewayActivity.this, true);
                    } else {
                        showPaymentForm(GatewayActivity.this, true);
                    }
                } else {
                    binding.couponFullDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The coupon area starts in the enter state, with the done layout and spinner hidden.
        binding.doneCouponLayout.setVisibility(View.GONE);
        binding.couponEnterLayout.setVisibility(View.VISIBLE);
        binding.couponLoading.setVisibility(View.GONE);
        ViewUtils.setLoadingColor(appConfig, binding.couponLoading);
        binding.couponLoading.setIndicator(appConfig.getLoadingModel());
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.couponSubmit);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.couponSubmit);
        binding.couponSubmit.setText(appText.getSubmit());

        GradientDrawable submitBg = new GradientDrawable();
        submitBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, submitBg);
        binding.couponSubmit.setBackground(submitBg);

        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        // The input outline is 2 dp converted to pixels, drawn in the field background colour.
        int strokeWidthPx = AppUtils.dpToPx(2);
        inputBg.setStroke(strokeWidthPx, AppUtils.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getEditProfileFieldsBgColor(), 3));

        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.couponEt);
        binding.couponEt.setTextColor(AppUtils.resolveTextColor(5, appActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.couponEt.setBackground(inputBg);
        binding.couponEt.setHint(appText.getEnterCoupon());
        binding.couponEt.setHintTextColor(AppUtils.resolveTextColor(1, appActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));

        binding.couponStatusIcon.setIcon(AppUtils.iconFromCode("mdi-check-all"));
        binding.couponStatusIcon.setColorFilter(AppUtils.resolveTextColor(5, contextActivity, appConfig.getSuccessfulTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        binding.couponStatusText.setTextColor(AppUtils.resolveTextColor(5, appActivity, appConfig.getSuccessfulTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.couponStatusText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.couponChange);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.couponChange);
        binding.couponChange.setText(appText.getChangeCoupon());

        GradientDrawable changeCoupBg = new GradientDrawable();
        changeCoupBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, changeCoupBg);
        binding.couponChange.setBackground(changeCoupBg);
        // Changing a coupon goes through the same delete confirmation, without the collapse
        // animation, so the details stay open for a new code.
        binding.couponChange.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                confirmDeleteCoupon(GatewayActivity.this, false);
            }
        });

        binding.couponDiscountValue.setTextColor(AppUtils.resolveTextColor(5, appActivity, appConfig.getSuccessfulTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.couponDiscountValue);
        binding.amountWithCouponRow.setVisibility(View.GONE);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountWithCouponText);
        binding.amountWithCouponText.setTextColor(AppUtils.resolveTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.amountWithCouponPrice);
        binding.amountWithCouponPrice.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getPriceTextColor(), darkTheme));
        CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.amountWithCouponCurrencySymbol);
        binding.amountWithCouponCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(4, contextActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        binding.gatewayIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentGatewayHeaderIconCode()));
        binding.gatewayIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentGatewayHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        binding.gatewayTitle.setText(appText.getPaymentMethod());
        binding.gatewayTitle.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.gatewayTitle);
        binding.infoGatewayIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentNoGatewayIconCode()));
        binding.infoGatewayIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentNoGatewayIconColor()), PorterDuff.Mode.SRC_IN);
        binding.infoGatewayText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.infoGatewayText);
        binding.infoGatewayText.setText(appText.getNoPaymentMethod());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.loadingText);
        binding.loadingText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.loadingSecondText);
        binding.loadingSecondText.setTextColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.loadingSecondText.setText(appText.getPleaseWait());
        binding.checkingFailedIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentFailureIconCode()));
        binding.checkingFailedIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentFailureIconColor()), PorterDuff.Mode.SRC_IN);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.checkingFailedText);
        binding.checkingFailedText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.checkingFailedExplain);
        binding.checkingFailedExplain.setTextColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        GradientDrawable retryBg = new GradientDrawable();
        retryBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, retryBg);
        binding.checkingRetry.setBackground(retryBg);
        binding.checkingRetry.setText(appText.getTryAgain());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.checkingRetry);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.paymentStatusText);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.paymentStatusSecondText);
        binding.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(4, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigText);
        binding.savingRootconfigText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.savingRootconfigText.setText(appText.getSavingPaymentData());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigPleaseWait);
        binding.savingRootconfigPleaseWait.setTextColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.savingRootconfigPleaseWait.setText(appText.getPleaseWait());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigSuccessText);
        binding.savingRootconfigSuccessText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.savingRootconfigSuccessText.setText(appText.getPaymentDataSaved());
        binding.savingRootconfigSuccessIcon.setIcon(AppUtils.iconFromCode("mdi-check-all"));
        binding.savingRootconfigSuccessIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentSuccessfulIconColor()), PorterDuff.Mode.SRC_IN);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigFailedText);
        binding.savingRootconfigFailedText.setTextColor(AppUtils.resolveTextColor(5, contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.savingRootconfigFailedText.setText(appText.getPaymentDataSavingFailed());
        binding.savingRootconfigFailedIcon.setColorFilter(AppUtils.parseColor(appConfig.getPaymentFailureIconColor()), PorterDuff.Mode.SRC_IN);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigExplain);
        binding.savingRootconfigExplain.setTextColor(AppUtils.resolveTextColor(3, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        // Reuses submitBg, so the coupon submit button and this retry button share one drawable;
        // any change to it shows on both.
        binding.savingRootconfigRetry.setBackground(submitBg);
        binding.savingRootconfigRetry.setText(appText.getTryAgain());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.savingRootconfigRetry);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.trustText);
        binding.trustText.setTextColor(AppUtils.resolveTextColor(1, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.trustText.setText(appText.getWithButtonBelowYouWillRedirectToGateway());
        // The pay card takes the buy button colour and the shared corner radius; its spinner and
        // icon use the on-button text colour.
        binding.gotoNextCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        binding.gotoNextCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.gotoNextText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.gotoNextText);
        binding.gotoNextText.setText(appText.getPayment());
        binding.gotoNextLoading.setIndicator(appConfig.getLoadingModel());
        binding.gotoNextLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        binding.gotoNextLoading.setVisibility(View.GONE);
        binding.gotoNextIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentButtonIconCode()));
        binding.gotoNextIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        binding.trustIcon.setIcon(AppUtils.iconFromCode(appConfig.getPaymentTrustIconCode()));
        binding.trustIcon.setColorFilter(AppUtils.resolveTextColor(1, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        // Every status, saving and failure view starts hidden; the flow methods below show the
        // ones they need.
        binding.savingRootconfigRetry.setVisibility(View.GONE);
        binding.checkingRetry.setVisibility(View.GONE);
        binding.savingRootconfigExplain.setVisibility(View.GONE);
        binding.savingRootconfigFailedIcon.setVisibility(View.GONE);
        binding.savingRootconfigFailedText.setVisibility(View.GONE);
        binding.savingRootconfigSuccessIcon.setVisibility(View.GONE);
        binding.savingRootconfigSuccessText.setVisibility(View.GONE);
        binding.savingRootconfigPleaseWait.setVisibility(View.GONE);
        binding.savingRootconfigLoading.setVisibility(View.GONE);
        binding.savingRootconfigText.setVisibility(View.GONE);
        binding.paymentStatusText.setVisibility(View.GONE);
        binding.paymentStatusSecondText.setVisibility(View.GONE);
        binding.paymentStatusIcon.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.loadingSecondText.setVisibility(View.GONE);
        binding.checkingFailedExplain.setVisibility(View.GONE);
        binding.checkingFailedIcon.setVisibility(View.GONE);
        binding.checkingFailedText.setVisibility(View.GONE);
        EnvironmentFont.applyFont(appConfig, typefaceProvider, false, binding.finalAmountText);
        binding.finalAmountText.setTextColor(AppUtils.resolveTextColor(2, appActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.finalAmountText.setText(appText.getFinalPaymentAmount());
        EnvironmentFont.applyFont(appConfig, typefaceProvider, true, binding.finalAmountPrice);
        binding.finalAmountPrice.setTextColor(AppUtils.resolveTextColor(5, appActivity, appConfig.getPriceTextColor(), darkTheme));
        CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.finalAmountCurrencySymbol);
        binding.finalAmountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(5, appActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        // Hidden here and shown again in onComplete once the item has been priced.
        binding.billingName.setVisibility(View.GONE);
        binding.billingAmountsItemsHolder.setVisibility(View.GONE);
    }

    /**
     * While isLoading is set, only a wait message appears. With a coupon applied, a dialog warns
     * that the coupon will be lost, and only its onCancel callback finishes; onConfirm and
     * onNeutral leave the page open. Otherwise the activity finishes at once.
     */
    public final void handleBackPress() {
        if (isLoading) {
            AppUtils.showWaitMessage(appConfig, appActivity, binding.rootLayout, appText.getDontCloseThisPageUntilGetResponse());
        } else {
            if (hasCoupon) {
                new DialogHelper(binding.rootLayout, appActivity, session, rootConfig).showCustomDialog(true,
                        appText.getJsonMemberReturn(),
                        appText.getCancelPaymentWillRemoveCouponNote(),
                        "",
                        appText.getJsonMemberReturn(),
                        appText.getCancel(), new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onNeutral() {
                            }
                        });
            } else {
                finish();
            }
        }
    }

    /**
     * Hides the balance, icon and top-up button behind a progress view, then asks the server for
     * this user's balance. WalletBalanceCallback fills the row in, and its RetryAction calls back
     * here with the same row binding.
     */
    public final void loadWalletBalance(RowViewBinding balanceItemBinding) {
        balanceItemBinding.walletProgress.setVisibility(View.VISIBLE);
        balanceItemBinding.iconView2.setVisibility(View.GONE);
        balanceItemBinding.walletBalance.setVisibility(View.GONE);
        balanceItemBinding.purchaseWallet.setVisibility(View.GONE);
        onlineDao.getWalletBalance(session.getUserId(), new WalletBalanceCallback(this, balanceItemBinding));
    }

    /**
     * Drops any applied coupon: clears couponCode and hasCoupon, returns to the enter state,
     * re-enables the inputs and resets finalAmount to basePrice. Example: base 90000 with a coupon
     * that made 70000 goes back to 90000. animation true collapses the details, as when the toggle
     * is turned off; false keeps them open.
     */
    public static void showPaymentForm(GatewayActivity host, boolean animation) {
        host.couponCode = "";
        host.binding.doneCouponLayout.setVisibility(View.GONE);
        host.binding.couponEnterLayout.setVisibility(View.VISIBLE);
        host.binding.couponLoading.setVisibility(View.GONE);
        host.binding.couponSubmit.setVisibility(View.VISIBLE);
        if (animation) {
            host.binding.couponFullDataLayout.setVisibility(View.GONE);
        } else {
            host.binding.couponFullDataLayout.setVisibility(View.VISIBLE);
        }
        host.hasCoupon = false;
        host.binding.couponToggle.setEnabled(true);
        host.binding.couponEt.setEnabled(true);
        TransitionManager.beginDelayedTransition(host.binding.rootLayout);
        host.binding.amountWithCouponRow.setVisibility(View.GONE);
        host.finalAmount = host.basePrice;
        host.binding.finalAmountPrice.setText(AppUtils.formatPrice(host.appConfig, host.finalAmount));
    }

    /**
     * Asks before deleting the coupon, with the delete and cancel labels. GatewayCallbacks gets
     * the host and withAnimation to act on the answer.
     */
    public static void confirmDeleteCoupon(GatewayActivity host, boolean withAnimation) {
        new DialogHelper(host.binding.rootLayout, host.appActivity, host.session, host.rootConfig).showCustomDialog(false,
                host.appText.getDeleteCoupon(),
                host.appText.getAreYouSureYouWantToDeleteCoupon(),
                "",
                host.appText.getDelete(),
                host.appText.getCancel(),
                new GatewayCallbacks(host, withAnimation));
    }

    /**
     * Shows the success status. A donation stops there: isLoading is cleared and the pay button
     * becomes a return button. Other purchases reload the root config, which keeps isLoading set
     * until the server answers.
     */
    public static void showPaymentSuccess(GatewayActivity host, boolean isDonate) {
        host.binding.gatewayPrePayLayout.setVisibility(View.GONE);
        host.binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
        host.binding.paymentStatusIcon.setVisibility(View.VISIBLE);
        host.binding.paymentStatusText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusSecondText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusIcon.setIcon(AppUtils.iconFromCode(host.appConfig.getPaymentSuccessfulIconCode()));
        host.binding.paymentStatusIcon.setColorFilter(AppUtils.parseColor(host.appConfig.getPaymentSuccessfulIconColor()), PorterDuff.Mode.SRC_IN);
        host.binding.paymentStatusText.setText(host.appText.getPaymentSuccessfullyDone());
        host.binding.paymentStatusText.setTextColor(AppUtils.resolveTextColor(5, host.contextActivity, host.appConfig.getSuccessfulTextColor(), host.darkTheme));
        host.binding.paymentStatusSecondText.setText(host.appText.getThankYouForYourShopping());
        host.binding.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(3, host.contextActivity, host.appConfig.getAppEnvironmentTransparentTextColor(), host.darkTheme));
        if (isDonate) {
            host.binding.paymentStatusSecondText.setText(host.appText.getThankYouForYourSupport());
            host.binding.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(5, host.contextActivity, host.appConfig.getAppEnvironmentTextColor(), host.darkTheme));
            host.isLoading = false;
            host.showBuyButton();
        } else {
            host.reloadRootConfig();
        }
    }

    /**
     * Same success icon and thank-you text, but with the checking label; a 26201 response from an
     * offline gateway leads here. The pay bar is not brought back.
     */
    public static void showCheckingPayment(GatewayActivity host) {
        host.binding.gatewayPrePayLayout.setVisibility(View.GONE);
        host.binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
        host.binding.paymentStatusIcon.setVisibility(View.VISIBLE);
        host.binding.paymentStatusText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusSecondText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusIcon.setIcon(AppUtils.iconFromCode(host.appConfig.getPaymentSuccessfulIconCode()));
        host.binding.paymentStatusIcon.setColorFilter(AppUtils.parseColor(host.appConfig.getPaymentSuccessfulIconColor()), PorterDuff.Mode.SRC_IN);
        host.binding.paymentStatusText.setText(host.appText.getChecking());
        host.binding.paymentStatusText.setTextColor(AppUtils.resolveTextColor(5, host.contextActivity, host.appConfig.getSuccessfulTextColor(), host.darkTheme));
        host.binding.paymentStatusSecondText.setText(host.appText.getThankYouForYourShopping());
        host.binding.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(3, host.contextActivity, host.appConfig.getAppEnvironmentTransparentTextColor(), host.darkTheme));
    }

    /**
     * showCheckingView true brings back the pre-pay form, submit button and pay bar so the user
     * can pay again; false hides them and leaves only the status. A non-blank server message goes
     * above the retry hint, as message, newline, hint; a blank message gives the hint alone.
     */
    public static void showPaymentFailed(GatewayActivity host, boolean isUserCancelled, boolean showCheckingView, String faMessage) {
        if (showCheckingView) {
            host.binding.gatewayPrePayLayout.setVisibility(View.VISIBLE);
            host.setSubmitEnabled(true);
            host.binding.bottomLayoutBackground.setVisibility(View.VISIBLE);
        } else {
            host.binding.gatewayPrePayLayout.setVisibility(View.GONE);
            host.binding.bottomLayoutBackground.setVisibility(View.GONE);
        }
        host.binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
        host.isLoading = false;
        host.binding.paymentStatusIcon.setVisibility(View.VISIBLE);
        host.binding.paymentStatusText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusSecondText.setVisibility(View.VISIBLE);
        host.binding.paymentStatusIcon.setIcon(AppUtils.iconFromCode(host.appConfig.getPaymentFailureIconCode()));
        host.binding.paymentStatusIcon.setColorFilter(AppUtils.parseColor(host.appConfig.getPaymentFailureIconColor()), PorterDuff.Mode.SRC_IN);
        if (isUserCancelled) {
            host.binding.paymentStatusText.setText(host.appText.getPaymentFinishedWithUserCanceled());
        } else {
            host.binding.paymentStatusText.setText(host.appText.getPaymentFinishedWithFailure());
        }
        if (faMessage.trim().equals("")) {
            host.binding.paymentStatusSecondText.setText(host.appText.getPleaseRetry());
        } else {
            host.binding.paymentStatusSecondText.setText(faMessage + "\n" + host.appText.getPleaseRetry());
        }
        host.binding.paymentStatusText.setTextColor(AppUtils.resolveTextColor(5, host.contextActivity, host.appConfig.getFailureTextColor(), host.darkTheme));
        host.binding.paymentStatusSecondText.setTextColor(AppUtils.resolveTextColor(3, host.contextActivity, host.appConfig.getAppEnvironmentTransparentTextColor(), host.darkTheme));
    }

    /**
     * Refreshes the root config after a paid purchase. Success saves the config and user name,
     * sets RESULT_OK for the caller and shows the return button. Failure shows the message and a
     * retry that calls this method again. isLoading stays true until one of the callbacks runs on
     * a live activity.
     */
    public final void reloadRootConfig() {
        isLoading = true;
        binding.savingRootconfigLoading.setVisibility(View.VISIBLE);
        binding.savingRootconfigText.setVisibility(View.VISIBLE);
        binding.savingRootconfigPleaseWait.setVisibility(View.VISIBLE);
        binding.savingRootconfigSuccessText.setVisibility(View.GONE);
        binding.savingRootconfigSuccessIcon.setVisibility(View.GONE);
        binding.savingRootconfigFailedText.setVisibility(View.GONE);
        binding.savingRootconfigFailedIcon.setVisibility(View.GONE);
        binding.savingRootconfigExplain.setVisibility(View.GONE);
        binding.savingRootconfigRetry.setVisibility(View.GONE);
        onlineDao.getAppConfig(session.getUserId(), new OnlineDAO.ConfigListener() {
            @Override
            public void onSuccess(RootConfig rc) {
                if (!appActivity.isDestroyed()) {
                    isLoading = false;
                    // Only the session copy is updated; this activity's rootConfig, appConfig and
                    // appText fields keep the values read in onCreate.
                    session.saveRootConfig(rc);
                    session.saveUserName(rc.getUserShowName());
                    binding.savingRootconfigLoading.setVisibility(View.GONE);
                    binding.savingRootconfigText.setVisibility(View.GONE);
                    binding.savingRootconfigPleaseWait.setVisibility(View.GONE);
                    binding.savingRootconfigSuccessText.setVisibility(View.VISIBLE);
                    binding.savingRootconfigSuccessIcon.setVisibility(View.VISIBLE);
                    appActivity.setResult(RESULT_OK);
                    showBuyButton();
                }
            }

            @Override
            public void onError(SimpleError simpleError) {
                if (!appActivity.isDestroyed()) {
                    isLoading = false;
                    binding.savingRootconfigLoading.setVisibility(View.GONE);
                    binding.savingRootconfigText.setVisibility(View.GONE);
                    binding.savingRootconfigPleaseWait.setVisibility(View.GONE);
                    binding.savingRootconfigFailedText.setVisibility(View.VISIBLE);
                    binding.savingRootconfigFailedIcon.setVisibility(View.VISIBLE);
                    binding.savingRootconfigExplain.setVisibility(View.VISIBLE);
                    binding.savingRootconfigRetry.setVisibility(View.VISIBLE);
                    binding.savingRootconfigExplain.setText(simpleError.getErrorMessage());
                    binding.savingRootconfigRetry.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public final void onDebouncedClick() {
                            reloadRootConfig();
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns the pay button into a return button: the text changes, the icon and final amount are
     * hidden, and a tap runs handleBackPress, so the coupon prompt still applies.
     */
    public final void showBuyButton() {
        binding.gotoNextCard.setAlpha(1f);
        binding.gotoNextCard.setEnabled(true);
        CardColorBinder.applyCardBackgroundColor(appConfig, binding.gotoNextCard);
        binding.gotoNextText.setText(appText.getJsonMemberReturn());
        binding.gotoNextIcon.setVisibility(View.GONE);
        binding.gotoNextLoading.setVisibility(View.GONE);
        binding.gotoNextText.setVisibility(View.VISIBLE);
        binding.bottomLayoutBackground.setVisibility(View.VISIBLE);
        binding.finalAmountRoot.setVisibility(View.GONE);
        binding.gotoNextCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                handleBackPress();
            }
        });
    }

    /**
     * One-message error after a failed purchase attempt, as the payment callbacks call it: the
     * same as showPurchaseError.
     */
    public final void showErrorState(String message) {
        showPurchaseError(message);
    }

    /**
     * Fills one wallet row from the balance response. It holds the activity and the row binding it
     * was made for, so retries and top-ups act on that same row.
     */
    public static final class WalletBalanceCallback implements OnlineDAO.Bs5Listener {
        public final GatewayActivity activity;
        public final RowViewBinding binding;

        public WalletBalanceCallback(GatewayActivity activity, RowViewBinding binding) {
            this.activity = activity;
            this.binding = binding;
        }

        @Override
        public final void onSuccess(Bs5Response wrapper) {
            GatewayActivity act = activity;
            if (!act.appActivity.isDestroyed()) {
                act.isSubmitted = true;
                act.gatewayIndex = AppUtils.parseWalletBalance(wrapper.getData());
                if (act.rootConfig.getUserObject() != null) {
                    act.rootConfig.getUserObject().setWalletBalance(act.gatewayIndex);
                    act.session.saveRootConfig(act.rootConfig);
                }
                binding.progressIndicator.setVisibility(View.GONE);
                binding.iconImage.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(act.appText.getIncreaseBalance());
                binding.titleText.setOnClickListener(new IncreaseBalanceAction(this));
                binding.subtitleText.setText(act.appText.getWalletBalance() + " " + AppUtils.formatBalance(act.appConfig, act.gatewayIndex));
            }
        }

        @Override
        public final void onError(SimpleError error) {
            GatewayActivity act = activity;
            if (!act.appActivity.isDestroyed()) {
                binding.progressIndicator.setVisibility(View.GONE);
                binding.iconImage.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(act.appText.getErrorInReceiveWalletBalance());
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(act.appText.getRetry());
                binding.titleText.setOnClickListener(new RetryAction(this));
                AppUtils.showMessage(0, act.appConfig, act.appActivity, act.binding.container, error.getErrorMessage());
            }
        }

        /**
         * Passes 132 and an empty string to IntentLauncher.launch, then posts
         * GatewayFinishRunnable for the activity 600 ms later.
         */
        public static final class IncreaseBalanceAction
        extends DebouncedClickListener {
            public final WalletBalanceCallback this$1;

            public IncreaseBalanceAction(WalletBalanceCallback callback) {
                super();
                this.this$1 = callback;
            }

            @Override
            public final void onDebouncedClick() {
                RootConfig rootConfig = this.this$1.activity.rootConfig;
                SessionManager session = this.this$1.activity.session;
                GatewayActivity gatewayActivity2 = this.this$1.activity.appActivity;
                LinearLayout linearLayoutContainer = this.this$1.activity.binding.container;
                new IntentLauncher(linearLayoutContainer, gatewayActivity2, session, rootConfig).launch("132", "");
                // new Handler() binds to the calling thread's looper; a click runs on the main
                // thread, so the runnable runs there too.
                new Handler().postDelayed(new GatewayFinishRunnable(this.this$1.activity), 600L);
            }
        }

        /**
         * Reloads the balance into the same row through loadWalletBalance, which shows the
         * progress view again first.
         */
        public static final class RetryAction
        extends DebouncedClickListener {
            public final WalletBalanceCallback this$1;

            public RetryAction(WalletBalanceCallback callback) {
                super();
                this.this$1 = callback;
            }

            @Override
            public final void onDebouncedClick() {
                GatewayActivity gatewayActivity = this.this$1.activity;
                int n = GatewayActivity.DEFAULT_CODE;
                gatewayActivity.loadWalletBalance(this.this$1.binding);
            }
        }
    }

}
