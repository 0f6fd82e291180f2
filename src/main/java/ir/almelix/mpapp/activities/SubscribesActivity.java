/*
 * Shows the subscription plans a user can buy or extend, with one card built at run time for each
 * plan that passes the filter. onCreate first settles the dark or light theme, styles the status
 * and navigation bars, applies window flags, orientation and layout direction, then inflates the
 * screen with its empty state hidden. It reads an optional "ids" extra into requestedIds and
 * requestedIdList, which later decide which plans appear, and then creates an OnlineDAO whose
 * completion callback hides the loader and fills subscribesRoot. The config, theme flag, inflater
 * and filter fields that the callback reads are all assigned before the DAO is created.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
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

import app.fonts.FontManager;
import app.layout.SubscribesLayout;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its state in fields because the anonymous completion listener created in onCreate reads
 * them after setup.
 */
public class SubscribesActivity extends AppCompatActivity {

    public ThemePreferences themePrefs;
    public RootConfig rootConfig;
    public AppText appText;
    public AppConfig appConfig;
    public SubscribesLayout binding;
    public NativeStringParser stringParser;
    /**
     * Cleaned "ids" filter. An empty string means no filter, so every active plan is listed. It is
     * reset to empty when the extra is blank, "0", or holds any entry that is not numeric.
     */
    public String requestedIds;
    public boolean isDarkTheme;
    public FontManager fontProvider;
    public LayoutInflater inflater;
    public OnlineDAO onlineDAO;
    /**
     * Both point at this same instance and are set first in onCreate. activity is used for window
     * and resource calls, and hostActivity is the context handed to helpers.
     */
    public SubscribesActivity activity, hostActivity;

    public SessionManager configRepository;
    /**
     * Numeric plan ids parsed from requestedIds. It is consulted only while requestedIds is not
     * empty, and duplicates are kept as given.
     */
    public final ArrayList<Integer> requestedIdList = new ArrayList<>();

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // After the superclass handles the result, the codes are passed with themePrefs to
        // AppUtils.handleActivityResult; this screen never reads data itself.
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, themePrefs, this.activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the SessionManager
        // construction.
        if (configRepository != null) configRepository.release();
    }

    // Finds a child of an inflated layout and fails the same way a view binding does when it is missing
    private static View requireView(int id, View parent) {
        View child = ViewBindings.findChildViewById(parent, id);
        // Throwing here makes a layout that lacks an expected id fail during setup, with the
        // resource name in the message, rather than later when the view is styled.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both aliases must be set before anything else, since every later call in onCreate and in
        // the listener goes through them.
        activity = SubscribesActivity.this;
        hostActivity = SubscribesActivity.this;
        configRepository = new SessionManager(hostActivity);
        themePrefs = new ThemePreferences(hostActivity);
        fontProvider = new FontManager(hostActivity);
        // rootConfig is taken once from the SessionManager. appConfig and appText are pulled from
        // it here and reused by the list callback.
        rootConfig = configRepository.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // Apply the configured start theme as long as the user has not picked one
        activity.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(activity);
        // A stored "" or "0" lets the config decide the start theme; any other stored value leaves
        // the saved theme untouched.
        String darkThemeChangedByUser = startThemePrefs.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and up, both "depend_on_device" values follow the system and pick dark
            // when the night_mode string resource resolves to "night". Below 29 they fall back to
            // fixed dark for the "_yes" form and fixed light for the "_no" form. Any value other
            // than these two and "yes" gives a fixed light theme.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowingSystem(true);
                    startThemePrefs.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setFollowingSystem(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowingSystem(true);
                    startThemePrefs.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setFollowingSystem(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePrefs.setFollowingSystem(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setFollowingSystem(false);
                startThemePrefs.setDarkTheme(false);
            }
        }

        // isDarkTheme drives every later color choice on this screen. When the preference follows
        // the system on API 29 or later, it is replaced by the current night_mode resource value,
        // and that value is also written back to the preferences.
        isDarkTheme = themePrefs.isDarkTheme();
        ThemePreferences systemThemePrefs = new ThemePreferences(activity);
        if (Build.VERSION.SDK_INT >= 29 && systemThemePrefs.isFollowingSystem()) {
            String serverNightMode = activity.getResources().getString(R.string.night_mode);
            if (serverNightMode.equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                isDarkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                isDarkTheme = false;
            }
        }

        Window window = activity.getWindow();
        ThemePreferences windowThemePrefs = new ThemePreferences(activity);
        // A dark theme clears the light-status-bar flag so the status icons draw light. Light mode
        // "1" sets the flag over a white bar so the icons draw dark. Otherwise the configured
        // color is applied.
        if (windowThemePrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDarkTheme(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyColor(appConfig, window);
        }
        // Below API 27 this path never sets the light-navigation-bar flag, so a light navigation
        // mode gets a light grey bar instead of white. The else-if below covers every other API
        // level.
        if (Build.VERSION.SDK_INT < 27) {
            if (windowThemePrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (Build.VERSION.SDK_INT >= 27) {
            if (windowThemePrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDarkTheme(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window when the secure
        // setting matches "1". In every other case it is explicitly cleared.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowThemePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any value other than the three named ones falls to the default branch and gets
        // SCREEN_ORIENTATION_FULL_USER, the same as "full_user".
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

        // Only the exact value "rtl" gives right-to-left; anything else is left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        AppUtils.applyThemeSettings(themePrefs, this.activity);

        // The layout is inflated without a parent, so its LinearLayout root becomes the content
        // view directly. Each requireView call below throws if the layout lacks that id.
        View rootView = getLayoutInflater().inflate(R.layout.activity_subscribes, null, false);
        LinearLayout actionbar = (LinearLayout) requireView(R.id.actionbar, rootView);
        TextView actionbarTitle = (TextView) requireView(R.id.actionbar_title, rootView);
        IconicsImageView backIcon = (IconicsImageView) requireView(R.id.back_icon, rootView);
        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) requireView(R.id.loading, rootView);
        IconicsImageView nothingFoundIcon = (IconicsImageView) requireView(R.id.nothing_found_icon, rootView);
        TextView nothingFoundText = (TextView) requireView(R.id.nothing_found_text, rootView);
        LinearLayout nothingFoundView = (LinearLayout) requireView(R.id.nothing_found_view, rootView);
        LinearLayout root = (LinearLayout) rootView;
        LinearLayout subscribesRoot = (LinearLayout) requireView(R.id.subscribes_root, rootView);
        binding = new SubscribesLayout(root, actionbar, nothingFoundView, root, subscribesRoot, actionbarTitle, nothingFoundText, backIcon, nothingFoundIcon, loading);
        setContentView(root);

        binding.actionbarTitle.setText(appText.getSubscribePurchaseOrExtension());
        AppUtils.applyFontToLayout(hostActivity, appConfig, fontProvider, isDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        // Clicks on the back icon go to a SubscribesCloseAction built with this activity.
        binding.backIcon.setOnClickListener(new SubscribesCloseAction(this));
        binding.root.setBackgroundColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(this.appConfig, binding.loading);
        binding.nothingFoundIcon.setIcon(AppUtils.iconFromCode(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(1, hostActivity, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNoSubscribeHasFound());
        binding.nothingFoundText.setTextColor(AppUtils.resolveTextColor(2, hostActivity, appConfig.getNothingFoundTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontProvider, false, binding.nothingFoundText);
        // The empty state starts hidden and is shown only by onComplete when the plan list is
        // empty. The loader stays visible until onComplete runs.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);

        Intent receivedIntent = getIntent();
        requestedIds = "";
        boolean showInvalidIDAlert = false;
        // Example: "[3,\"7\",x]" is trimmed and loses the bracket at each end, then splits into 3,
        // "7" and x. The quotes are removed so 7 parses, but x is not numeric, so the alert is
        // raised and requestedIds is cleared.
        if (receivedIntent.hasExtra("ids")) {
            requestedIds = receivedIntent.getStringExtra("ids");
            if (!requestedIds.trim().equals("") && !requestedIds.trim().equals("0")) {
                // A comma or a bracket selects the list form. A single value with neither goes to
                // the else branch and is checked as one number.
                if (requestedIds.contains(",") || requestedIds.contains("[")) {
                    requestedIds = requestedIds.trim();
                    // Each strip removes at most one character, so only one outer bracket and then
                    // one leading and one trailing comma are dropped; for example ",5," becomes
                    // "5".
                    if (requestedIds.startsWith("[")) {
                        requestedIds = requestedIds.substring(1, requestedIds.length());
                    }
                    if (requestedIds.endsWith("]")) {
                        requestedIds = requestedIds.substring(0, requestedIds.length() - 1);
                    }
                    if (requestedIds.startsWith(",")) {
                        requestedIds = requestedIds.substring(1, requestedIds.length());
                    }
                    if (requestedIds.endsWith(",")) {
                        requestedIds = requestedIds.substring(0, requestedIds.length() - 1);
                    }
                    String[] multiIDs = requestedIds.split(",");
                    showInvalidIDAlert = false;
                    for (int IDsIndex = 0; IDsIndex < multiIDs.length; IDsIndex++) {
                        String id = multiIDs[IDsIndex];
                        if (id.contains("\"")) {
                            id = id.replaceAll("\"", "");
                        }
                        if (AppUtils.isNumeric(id)) {
                            requestedIdList.add(AppUtils.parseIntOrDefault(0, id));
                        } else {
                            showInvalidIDAlert = true;
                        }
                    }
                } else {
                    if (AppUtils.isNumeric(requestedIds)) {
                        requestedIdList.add(AppUtils.parseIntOrDefault(0, requestedIds));
                    } else {
                        showInvalidIDAlert = true;
                    }
                }
                // Clearing requestedIds turns the filter off entirely, so every active plan is
                // listed. requestedIdList keeps any ids parsed before the bad entry, but it is not
                // consulted while requestedIds is empty.
                if (showInvalidIDAlert) {
                    AppUtils.showMessage(this.appConfig, this.activity, binding.root, "Wrong ID filter for subscribes");
                    requestedIds = "";
                }
            } else {
                // A blank or "0" extra means no filter.
                requestedIds = "";
            }
        }

        // onComplete builds the whole list, while onError only reports the failure.
        onlineDAO = new OnlineDAO(this.appText, this.appConfig, this.hostActivity, new OnlineDAO.CompletionListener() {
            @Override
            public final void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                binding.loading.setVisibility(View.GONE);
                List<SubscribesItem> subscribesItemList = rootConfig.getSubscribes();
                // An empty plan list shows the empty state and hides the container. The loader is
                // hidden in both branches.
                if (subscribesItemList.size() < 1) {
                    binding.nothingFoundView.setVisibility(View.VISIBLE);
                    binding.nothingFoundIcon.setVisibility(View.VISIBLE);
                    binding.nothingFoundText.setVisibility(View.VISIBLE);
                    binding.subscribesRoot.setVisibility(View.GONE);
                } else {
                    binding.subscribesRoot.setVisibility(View.VISIBLE);
                    String subscribeOrders = rootConfig.getSubscribeOrders();
                    // Produces a list of integers that is searched for each plan's id below to
                    // decide whether a non-extendable plan's buy card is dimmed.
                    List<Integer> subscribeOrderList = AppUtils.parseOrders(stringParser, subscribeOrders);
                    for (int j = 0; j < subscribesItemList.size(); j++) {
                        SubscribesItem model = subscribesItemList.get(j);
                        // Example: with requestedIds "3,7", an active plan with id 7 is shown and
                        // one with id 5 is skipped. Plans whose active value is not 1 never show,
                        // whatever the filter.
                        boolean ShouldBeShown = model.getActive() == 1 && (requestedIds.equals("") || requestedIdList.contains((model.getId())));
                        if (ShouldBeShown) {
                            // A fresh item layout is inflated without a parent for each shown plan
                            // and added to subscribesRoot at the end of the iteration, so cards
                            // appear in list order.
                            View convertView = inflater.inflate(R.layout.item_subscribe_for_purchase, null, false);
                            CardView buyBtnCard = (CardView) requireView(R.id.buy_btn_card, convertView);
                            IconicsImageView buyBtnIcon = (IconicsImageView) requireView(R.id.buy_btn_icon, convertView);
                            TextView buyBtnText = (TextView) requireView(R.id.buy_btn_text, convertView);
                            CardView card = (CardView) requireView(R.id.card, convertView);
                            ImageView currencySymbol = (ImageView) requireView(R.id.currency_symbol, convertView);
                            TextView description = (TextView) requireView(R.id.description, convertView);
                            TextView discount = (TextView) requireView(R.id.discount, convertView);
                            ImageView durationIcon = (IconicsImageView) requireView(R.id.duration_icon, convertView);
                            TextView durationTextView = (TextView) requireView(R.id.duration_text, convertView);
                            View durationView = (LinearLayout) requireView(R.id.duration_view, convertView);
                            IconicsImageView icon = (IconicsImageView) requireView(R.id.icon, convertView);
                            TextView intentButton = (TextView) requireView(R.id.intent_button, convertView);
                            TextView price = (TextView) requireView(R.id.price, convertView);
                            TextView priceOld = (TextView) requireView(R.id.price_old, convertView);
                            LinearLayout itemRoot = (LinearLayout) convertView;
                            TextView title = (TextView) requireView(R.id.title, convertView);

                            card.setCardBackgroundColor(AppUtils.resolveColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                            card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));

                            EnvironmentFont.applyFont(appConfig, fontProvider, false, description);
                            EnvironmentFont.applyFont(appConfig, fontProvider, true, durationTextView);
                            ButtonTextColorBinder.applyButtonTextColor(appConfig, durationTextView);
                            // The duration icon and text take the on-button text color because the
                            // duration pill behind them is filled with the main elements color
                            // further down.
                            durationIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
                            description.setTextColor(AppUtils.resolveTextColor(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                            EnvironmentFont.applyFont(appConfig, fontProvider, true, intentButton);
                            intentButton.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getLowFocusButtonTextColor(), isDarkTheme));
                            intentButton.setText(model.getIntentButtonText());


                            GradientDrawable discountBg = new GradientDrawable();
                            discountBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                            discountBg.setColor(AppUtils.parseColor(appConfig.getDiscountPercentBgColor()));
                            discount.setTextColor(AppUtils.parseColor(appConfig.getDiscountPercentTxtColor()));
                            discount.setBackground(discountBg);
                            // The strike-through is applied on every card, though the old price is
                            // visible only for discounted plans.
                            priceOld.setPaintFlags(priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            EnvironmentFont.applyFont(appConfig, fontProvider, true, price);
                            EnvironmentFont.applyFont(appConfig, fontProvider, false, priceOld);
                            EnvironmentFont.applyFont(appConfig, fontProvider, true, discount);
                            priceOld.setTextColor(AppUtils.resolveTextColor(2, hostActivity, appConfig.getPriceOldTextColor(), isDarkTheme));
                            price.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getPriceTextColor(), isDarkTheme));
                            CurrencyIconBinder.applyCurrencyIcon(appConfig, currencySymbol);
                            currencySymbol.setColorFilter(AppUtils.resolveTextColor(5, hostActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                            // Duration in hours, shown as days, months (730 h) or years (8760 h)
                            int SpecialDurations = 24 * 365;
                            // The checks run from small to large units, and each one that matches
                            // overwrites the text, so the largest fitting unit wins. Example: 48 h
                            // gives 2 days. 1460 h skips both day branches, since it is not below
                            // 730, and gives 2 months. 8760 h gives 1 year.
                            int duration = model.getDurationHour();
                            String durationText = duration + " ساعته";
                            // Zero hours means the plan never expires, shown with the unlimited
                            // text.
                            if (duration == 0) {
                                durationText = appText.getUnlimited();
                            } else {
                                int dayRemainder = duration % 24;
                                if (dayRemainder == 0 && duration < 730) {
                                    durationText = duration / 24 + " روزه";
                                }
                                // Example: 50 h gives 2 days and 2 hours. 20 h matches none of the
                                // branches and keeps the hours text.
                                if (dayRemainder != 0 && duration < 730 && duration > 24) {
                                    durationText = (int) Math.floor(duration / 24) + " روز و " + dayRemainder + " ساعته";
                                }
                                int monthRemainder = duration % 730;
                                if (monthRemainder == 0 && duration < SpecialDurations) {
                                    durationText = duration / 730 + " ماهه";
                                }
                                if (monthRemainder != 0 && duration < SpecialDurations && duration > 730) {
                                    // Integer division truncates before Math.round sees the value,
                                    // so 1000 h gives 1 month (730 h) and 270 / 24 = 11 days.
                                    durationText = (int) Math.floor(duration / 730) + " ماه و " + Math.round(monthRemainder / 24) + " روزه";
                                }
                                int yearRemainder = duration % SpecialDurations;
                                if (yearRemainder == 0) {
                                    durationText = duration / SpecialDurations + " ساله";
                                }
                                // Example: 9490 h leaves a 730 h remainder, which is not below
                                // 730, so it reads 1 year and 1 month. 9000 h leaves 240 h and
                                // reads 1 year and 10 days.
                                if (yearRemainder != 0 && duration > SpecialDurations) {
                                    int years = (int) Math.floor(duration / SpecialDurations);
                                    durationText = yearRemainder < 730
                                            ? years + " سال و " + Math.round(yearRemainder / 24) + " روزه"
                                            : years + " سال و " + Math.round(yearRemainder / 730) + " ماهه";
                                }
                            }
                            durationTextView.setText(AppUtils.localizeText(appConfig, durationText));
                            // The intent button is shown and wired to a SubscribeItemAction only
                            // when the plan's button text is not blank.
                            if (!model.getIntentButtonText().trim().equals("")) {
                                intentButton.setVisibility(View.VISIBLE);
                                intentButton.setOnClickListener(new SubscribeItemAction(activity, model));
                            } else {
                                intentButton.setVisibility(View.GONE);
                            }
                            GradientDrawable intentButtonBg = new GradientDrawable();
                            intentButtonBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                            intentButtonBg.setColor(AppUtils.parseColor(appConfig.getLowFocusButtonColor()));
                            intentButton.setBackground(intentButtonBg);

                            GradientDrawable timeView = new GradientDrawable();
                            timeView.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                            timeView.setColor(AppUtils.parseColor(appConfig.getMainAppElementsColor()));
                            durationView.setBackground(timeView);
                            // A positive priceOff is treated as the discounted price. The old
                            // price shows getPrice, the main price shows priceOff, and the percent
                            // badge is computed from both.
                            if (model.getPriceOff() > 0) {
                                price.setVisibility(View.VISIBLE);
                                priceOld.setVisibility(View.VISIBLE);
                                priceOld.setText(AppUtils.formatPrice(appConfig, model.getPrice()));
                                price.setText(AppUtils.formatPrice(appConfig, model.getPriceOff()));
                                priceOld.setVisibility(View.VISIBLE);
                                int discountPercent = AppUtils.calculateDiscountPercent(model.getPrice(), model.getPriceOff());
                                discount.setText(AppUtils.localizeText(appConfig, String.valueOf(discountPercent)) + "%");
                                discount.setVisibility(View.VISIBLE);
                            } else {
                                price.setVisibility(View.VISIBLE);
                                priceOld.setVisibility(View.GONE);
                                discount.setVisibility(View.GONE);
                                // A zero price with no discount shows the free label and hides the
                                // currency icon.
                                if (model.getPrice() == 0) {
                                    price.setText(appText.getFree());
                                    currencySymbol.setVisibility(View.GONE);
                                } else {
                                    price.setText(AppUtils.formatPrice(appConfig, model.getPrice()));
                                }
                            }
                            buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
                            buyBtnCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                            buyBtnIcon.setIcon(AppUtils.iconFromCode(appConfig.getBuyBtnIcon()));
                            buyBtnIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));

                            EnvironmentFont.applyFont(appConfig, fontProvider, true, buyBtnText);
                            buyBtnText.setText(appText.getBuySubscribe());
                            buyBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                            description.setText(model.getDescription());
                            // A blank icon code hides the icon. Otherwise the icon is tinted with
                            // the plan's own icon color rather than a theme color.
                            if (!model.getIconCode().trim().equals("")) {
                                icon.setVisibility(View.VISIBLE);
                                icon.setIcon(AppUtils.iconFromCode(model.getIconCode()));
                                icon.setColorFilter(AppUtils.parseColor(model.getIconColor()), PorterDuff.Mode.SRC_IN);
                            } else {
                                icon.setVisibility(View.GONE);
                            }
                            EnvironmentFont.applyFont(appConfig, fontProvider, false, title);
                            title.setTextColor(AppUtils.resolveTextColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                            title.setText(model.getName());
                            boolean buttonIsDisable = false;
                            // Only plans whose extendable value is 0 and whose id appears in the
                            // order list are dimmed to 60% opacity. The click listener below is
                            // attached either way, so what a click on a dimmed card does is
                            // decided inside SubscribeAction.
                            if (model.getExtendable() == 0) {
                                boolean alreadyPurchased = AppUtils.containsId(model.getId(), subscribeOrderList);
                                if (alreadyPurchased) buttonIsDisable = true;
                            }
                            if (buttonIsDisable) {
                                buyBtnCard.setAlpha(0.6f);
                            }
                            // j is the index in the full subscribesItemList, not the position
                            // among the shown cards. The action also receives both lists.
                            buyBtnCard.setOnClickListener(new SubscribeAction(activity, model, subscribeOrderList, subscribesItemList, j));
                            binding.subscribesRoot.addView(itemRoot);
                        }
                    }
                }
            }

            @Override
            public final void onError(String error) {
                // On failure only a message is shown: the loader stays visible and no cards are
                // added.
                AppUtils.showError(hostActivity, "Error: " + error);
            }
        });
    }
}
