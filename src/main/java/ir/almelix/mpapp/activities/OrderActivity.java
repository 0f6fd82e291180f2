/*
 * Shows one order of the logged-in user and lets them act on it. onCreate sets theme, system bars,
 * window flags, orientation and layout direction from stored preferences and AppConfig, inflates
 * the cart screen in a loading state, and reads the order id and auto-redirect flag from the
 * intent. When OnlineDAO reports completion, a logged-in session calls loadOrder, and a guest gets
 * a login dialog instead. loadOrder installs an OrderListener on the shared DAO and sends an
 * "Order/get" request. Its success handler fills the status badge, totals, shipping, tracking,
 * item rows, address, notes and pay button. updateOrderCart swaps that DAO listener for an
 * UpdateOrderCallback and sends "update_order_cart".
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

import androidx.appcompat.app.AppCompatActivity;

import app.fonts.FontManager;
import app.layout.CartItemSummaryRowBinding;
import app.layout.CartScreenBinding;
import app.layout.ItemOrderNoteBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderResponseCallbackA;
import ir.almelix.mpapp.dataproviders.OrderResponseCallbackB;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.OrderNotesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;
import java.util.List;

/**
 * Fields are public, and updateOrderCart reads binding, onlineDao, session and orderId through a
 * host reference rather than through this.
 */
public class OrderActivity extends AppCompatActivity {
    /**
     * The final theme decision made in onCreate. Every resolveTextColor and resolveBackgroundColor
     * call passes it, so views are drawn for the value computed there and not for later preference
     * changes.
     */
    public boolean isDarkTheme;
    public AppText appText;
    public AppConfig appConfig;
    /**
     * activityContext and selfActivity both point to this activity. Both are assigned first in
     * onCreate, before any helper receives them.
     */
    public OrderActivity activityContext;
    /**
     * One DAO per activity. Its orderListener field holds one listener at a time; loadOrder and
     * updateOrderCart each replace it, so the latest assignment is the one that is installed.
     */
    public OnlineDAO onlineDao;
    public ThemePreferences themePreferences;
    public LayoutInflater inflater;

    /**
     * Parsed from the order_id extra. It stays 0 when the extra is missing or not numeric, and 0
     * is then sent as the id and shown in the title.
     */
    public int orderId;
    /**
     * True only when the auto_redirect extra is exactly "1". It makes a waiting order go on to
     * update_order_cart without a tap.
     */
    public boolean autoRedirect = false;

    public OrderActivity selfActivity;
    public CartScreenBinding binding;
    /**
     * Recomputed on each successful load from the mix of item types. It holds "combine" until
     * then, and also for mixed or empty carts. It decides whether the shipping and address rows
     * are shown.
     */
    public String orderType = "combine";

    public FontManager fontManager;
    public RootConfig rootConfig;
    public SessionManager session;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to AppUtils with the activity's ThemePreferences; nothing here
        // filters by request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, themePreferences, activityContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order of setup: session and config come first because theme, bars and texts all read
        // rootConfig. Window styling runs before setContentView. The DAO is created after the
        // binding exists, since its completion callback uses binding.optionLayout.
        super.onCreate(savedInstanceState);
        activityContext = this;
        selfActivity = this;
        session = new SessionManager(this);
        // getRootConfig supplies both the AppConfig and the AppText read throughout this class.
        rootConfig = session.getRootConfig();
        themePreferences = new ThemePreferences(selfActivity);
        fontManager = new FontManager(selfActivity);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = activityContext.getLayoutInflater();

        // initial dark theme, unless the user changed it himself
        activityContext.getWindow();
        // A separate ThemePreferences instance writes the start-up defaults. The field instance
        // reads the result into isDarkTheme further down.
        ThemePreferences startThemePreferences = new ThemePreferences(activityContext);
        String darkThemeChangedByUser = startThemePreferences.getString("DarkThemeChangedByUser");
        // Any other stored value, such as "1", skips this block and keeps the stored FollowSystem
        // and DarkTheme settings unchanged.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two depend_on_device modes differ only below API 29, where the device setting is
            // not followed and the mode fixes dark on or off. Example: "depend_on_device_but_yes"
            // on API 28 stores follow=false, dark=true. On API 29 it stores follow=true, with dark
            // taken from the night_mode string.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setFollowSystem(true);
                    // Dark is true only when the night_mode string resource reads exactly "night".
                    startThemePreferences.setDarkTheme(activityContext.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePreferences.setFollowSystem(false);
                    startThemePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePreferences.setFollowSystem(true);
                    startThemePreferences.setDarkTheme(activityContext.getResources().getString(R.string.night_mode).equals("night"));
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
        // Read back through the field's ThemePreferences. The follow-system block below may still
        // override it.
        isDarkTheme = themePreferences.isDarkTheme();

        // follow the device night mode when requested
        ThemePreferences systemThemePreferences = new ThemePreferences(activityContext);
        boolean darkTheme = isDarkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // Runs on every start, not only the first. When FollowSystem is stored and the API level
        // is 29 or higher, the night_mode resource wins over the stored DarkTheme and is written
        // back, so a device switch takes effect on the next onCreate.
        if (sdkInt >= 29 && systemThemePreferences.isFollowSystem()) {
            if (activityContext.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                darkTheme = false;
            }
        }
        isDarkTheme = darkTheme;

        // status bar, navigation bar and window flags
        Window window = activityContext.getWindow();
        // Window styling reads dark mode from a fresh ThemePreferences, meaning the stored value,
        // rather than from the local darkTheme computed above.
        ThemePreferences windowThemePreferences = new ThemePreferences(activityContext);
        if (windowThemePreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // Dark theme clears the light-status-bar bit. The cleared flag value is passed to
            // StatusBarHelper.applyDark together with the config and window.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyColor(appConfig, window);
        }
        // Below API 27 only the navigation bar color is set. From 27 the light-navigation-bar bit
        // is also cleared or set, mirroring the status bar handling above.
        if (sdkInt < 27) {
            if (windowThemePreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (windowThemePreferences.isDarkTheme()) {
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
        // FLAG_SECURE blocks screenshots and screen recording of this window. Otherwise the flag
        // is cleared explicitly.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The keep-screen-on preference is applied both ways, so turning it off clears the flag.
        if (windowThemePreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown or empty values fall to FULL_USER, which follows the user's rotation lock.
        switch (appConfig.getOrientationLimit()) {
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

        // Only the exact value "rtl" mirrors the layout. Anything else forces LTR, whatever the
        // device locale.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated after all window setup. Every view this class touches is reached through this
        // binding.
        binding = CartScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Nothing is requested until OnlineDAO reports completion, and the completion listener
        // decides whether the order is loaded at all.
        onlineDao = new OnlineDAO(appText, appConfig, selfActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                NativeStringParser parser = new NativeStringParser(activityContext, onlineDao);

                // Login is checked at completion time. Without a session, a dialog with login and
                // cancel actions appears and no order request is made, so the progress indicator
                // stays visible behind it.
                if (session.isLoggedIn()) {
                    loadOrder();
                } else {
                    new DialogHelper(binding.optionLayout, activityContext, session, rootConfig).showCustomDialog(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new OrderSupportCallback(OrderActivity.this));
                }
            }

            @Override
            public void onError(String error) {
                // A DAO setup error only shows a toast; loadOrder is not called and the screen
                // stays in its loading state.
                AppUtils.showToast(selfActivity, error);
            }
        });

        Intent intent = getIntent();
        // Both values are reset before parsing, so each onCreate takes them from the intent alone.
        orderId = 0;
        autoRedirect = false;
        if (intent.hasExtra("order_id")) {
            String receivedId = intent.getStringExtra("order_id");
            // A non-numeric id leaves orderId at 0. For example, "125" gives 125 and "abc" gives
            // 0.
            if (AppUtils.isNumeric(receivedId)) orderId = AppUtils.toInt(receivedId);
        }
        if (intent.hasExtra("auto_redirect")) {
            // Only the exact string "1" turns auto-redirect on; any other value leaves it false.
            if (intent.getStringExtra("auto_redirect").equals("1")) autoRedirect = true;
        }
        if (autoRedirect) {
            // Shown before the order arrives, because with auto-redirect the success handler goes
            // straight on to updateOrderCart for a waiting order.
            AppUtils.showMessage(1, appConfig, activityContext, binding.optionLayout, appText.getOrderHasSubmitted()+ "\n"+appText.getCreatingPaymentBill());
        }

        // The title joins the order label and the id with a space; an id of 125 yields the label
        // followed by " 125".
        binding.titleText.setText(appText.getOrder()+" "+orderId);
        AppUtils.applyActionBarStyle(selfActivity, appConfig, fontManager, isDarkTheme, binding.iconView, binding.titleText, binding.rootLayout);

        binding.iconView.setOnClickListener(new OrderBackAction(this));

        // Puts the screen into its loading state. loadOrder's success or error handler later
        // decides what becomes visible.
        applyThemeToViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // session is null only when onCreate never reached its assignment.
        if (session != null) {
            session.close();
        }
    }

    /**
     * Colors the containers, prepares the empty-state icon and text, and then leaves only the
     * progress indicator showing. Footer, extra, content and empty-state views stay hidden until a
     * response decides otherwise.
     */
    public final void applyThemeToViews() {

        binding.optionLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, selfActivity, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.contentLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, selfActivity, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 4));
        // The pay-now area starts hidden. Only a waiting order with at least one item reveals it.
        binding.contentLayout.setVisibility(View.GONE);


        binding.secondProgress.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.secondProgress);

        binding.closeIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        binding.closeIcon.setColorFilter(AppUtils.resolveTextColor(1, selfActivity, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
        binding.closeText.setText(appText.getGalleryIsEmpty());
        binding.closeText.setTextColor(AppUtils.resolveTextColor(3, selfActivity, appConfig.getNothingFoundTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.closeText);

        binding.footerLayout.setVisibility(View.GONE);
        binding.closeIcon.setVisibility(View.GONE);
        binding.closeText.setVisibility(View.GONE);
        binding.secondProgress.setVisibility(View.VISIBLE);
        binding.extraLayout.setVisibility(View.GONE);
    }


    /**
     * Can run more than once. It reinstalls its listener on every call, because updateOrderCart
     * replaces the DAO's single orderListener.
     */
    public final void loadOrder() {
        onlineDao.orderListener= new OnlineDAO.OrderListener() {
            @Override
            public void onSuccess(Order order) {
                // The response can arrive after the activity has been destroyed. In that case no
                // view is touched.
                if (activityContext.isDestroyed()) return;
                // A reload after a cancel or return request renders the order again, so the item
                // rows and notes of the previous render are removed first.
                binding.bottomLayout.removeAllViews();
                binding.sideContainer.removeAllViews();
                binding.secondProgress.setVisibility(View.GONE);
                binding.extraLayout.setVisibility(View.VISIBLE);
                binding.thirdLabel.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.thirdLabel);
                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.firstLabel);
                binding.firstLabel.setTextColor(Color.WHITE);
                binding.secondLabel.setTextColor(AppUtils.resolveTextColor(3, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                binding.secondLabel.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                // One badge drawable is created per render. The status branches below only set its
                // color before it becomes firstLabel's background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                // Each known status string selects a fixed badge color plus a title and
                // description from AppText. Matching is exact and case-sensitive.
                if (order.getStatus().equals("working")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#833BFA"));
                    binding.firstLabel.setText(appText.getOrderWorking());
                    binding.secondLabel.setText(appText.getOrderWorkingDesc());

                } else if (order.getStatus().equals("finished")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#0CAF23"));
                    binding.firstLabel.setText(appText.getOrderFinished());
                    binding.secondLabel.setText(appText.getOrderFinishedDesc());

                } else if (order.getStatus().equals("waiting")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#D8841A"));
                    binding.firstLabel.setText(appText.getOrderWaiting());
                    binding.secondLabel.setText(appText.getOrderWaitingDesc());

                } else if (order.getStatus().equals("refunded")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#E02F89"));
                    binding.firstLabel.setText(appText.getOrderRefunded());
                    binding.secondLabel.setText(appText.getOrderRefundedDesc());

                } else if (order.getStatus().equals("checking")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#6BA91C"));
                    binding.firstLabel.setText(appText.getOrderChecking());
                    binding.secondLabel.setText(appText.getOrderCheckingDesc());

                } else if (order.getStatus().equals("canceled")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#1CA599"));
                    binding.firstLabel.setText(appText.getOrderCanceled());
                    binding.secondLabel.setText(appText.getOrderCanceledDesc());

                } else if (order.getStatus().equals("canceled_byuser")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#E26410"));
                    binding.firstLabel.setText(appText.getOrderCanceledByuser());
                    binding.secondLabel.setText(appText.getOrderCanceledByuserDesc());

                } else if (order.getStatus().equals("return_req_byuser")) {

                    gradientDrawable.setColor(AppUtils.parseColor("#A428B5"));
                    binding.firstLabel.setText(appText.getOrderReturnReqByuser());
                    binding.secondLabel.setText(appText.getOrderReturnReqByuserDesc());

                } else {
                    // An unrecognised status shows its raw text on the config's unpaid color.
                    // secondLabel is not set here, so it keeps its previous text.
                    gradientDrawable.setColor(AppUtils.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
                    binding.firstLabel.setText(order.getStatus());
                }
                binding.firstLabel.setBackground(gradientDrawable);
                binding.thirdLabel.setText(appText.getOrderStatus());

                binding.oldPriceText.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.oldPriceText);
                binding.priceText.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.priceText);

                // In this row, priceText holds the formatted submit date and oldPriceText holds
                // its label.
                binding.priceText.setText(AppUtils.formatDate(appConfig, order.getDate()));
                binding.oldPriceText.setText(appText.getOrderSubmitDate());

                //order total row

                binding.badgeLayout.setVisibility(View.GONE);
                // The loop below builds both the item total and the type flags used to pick
                // orderType.
                int totalPrice = 0;
                boolean has_object = false;
                boolean has_duty = false;
                boolean has_virtual = false;
                List<CartItem> cartItems = CartItem.fromJsonArray(order.getCartData());

                for (int i = 0; i < cartItems.size(); i++) {
                    CartItem cartItem = cartItems.get(i);
                    // A priceOff of "0" or empty means no discount, so the list price counts;
                    // otherwise the discounted unit price counts. Example: quantity 2 at "1000"
                    // with priceOff "0" adds 2000, and quantity 1 at "500" with priceOff "400"
                    // adds 400, giving 2400.
                    if (cartItem.getPriceOff().equals("0") || cartItem.getPriceOff().equals("")) {
                        totalPrice += (cartItem.getQuantity() * AppUtils.toInt(cartItem.getPrice()));
                    } else {
                        totalPrice += (cartItem.getQuantity() * AppUtils.toInt(cartItem.getPriceOff()));
                    }
                    // Determine the order type
                    if (cartItem.getType().equals("object")) {
                        has_object = true;
                    }
                    if (cartItem.getType().equals("duty")) {
                        has_duty = true;
                    }
                    if (cartItem.getType().equals("virtual")) {
                        has_virtual = true;
                    }

                }

                // Exactly one type present gives that type. Any mix, an empty cart, or only
                // unrecognised types gives "combine". For example, one object item plus one duty
                // item gives "combine".
                if (has_object && !has_duty && !has_virtual) {
                    orderType = "object";
                } else if (!has_object && has_duty && !has_virtual) {
                    orderType = "duty";
                } else if (!has_object && !has_duty && has_virtual) {
                    orderType = "virtual";
                } else {
                    orderType = "combine";
                }

                binding.extraSubtitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.extraSubtitle);
                binding.extraTitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.extraTitle);
                binding.extraSubtitle.setText(appText.getOrderTotal());
                // This total covers items only and excludes shipping.
                binding.extraTitle.setText(AppUtils.formatPrice(appConfig, totalPrice));
                CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.extraImage);
                binding.extraImage.setColorFilter(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                //final payment amount row
                binding.noteText.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.noteText);
                binding.detailText.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.detailText);
                binding.noteText.setText(appText.getFinalPaymentAmount());
                // Shipping is added after the item total is displayed, so the two rows differ by
                // its cost: 2400 plus "300" shows 2700. It is added even when the shipping row is
                // hidden for this order type.
                totalPrice = totalPrice + AppUtils.toInt(order.getShippingMethodCost());
                binding.detailText.setText(AppUtils.formatPrice(appConfig, totalPrice));
                CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.actionImage);
                binding.actionImage.setColorFilter(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                // isShippingHidden depends on orderType, so this check must run after the type
                // loop above.
                if (AppUtils.isShippingHidden(appConfig, orderType)) {
                    binding.optionContainer.setVisibility(View.GONE);
                } else {
                    //shipping method and cost row
                    binding.optionContainer.setVisibility(View.VISIBLE);
                    binding.optionSubtitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, binding.optionSubtitle);
                    binding.optionTitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, true, binding.optionTitle);
                    CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.optionImage);
                    binding.optionImage.setColorFilter(AppUtils.resolveTextColor(5, selfActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                    binding.optionSubtitle.setText(appText.getShippingCost()+" "+order.getShippingMethodTitle());

                    // Only the exact string "0" counts as free: it shows the zero-price text and
                    // hides the currency icon. Every other value is formatted as a price.
                    if (order.getShippingMethodCost().equals("0")) {
                        binding.optionTitle.setText(AppUtils.formatZeroPrice(appConfig, 0));
                        binding.optionImage.setVisibility(View.GONE);
                    } else {
                        binding.optionTitle.setText(AppUtils.formatPriceText(appConfig, order.getShippingMethodCost()));
                    }
                }

                //tracking code row
                binding.summaryLayout.setVisibility(View.GONE);
                // The tracking row appears only for a non-blank tracking code; whitespace alone
                // counts as none.
                if (!order.getPostTracking().trim().equals("")) {
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    binding.checkIcon.setIcon(AppUtils.getIcon("pho-truck"));
                    binding.checkIcon.setColorFilter(AppUtils.resolveTextColor(1, selfActivity, appConfig.getMainAppElementsColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
                    binding.summaryText.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, true, binding.summaryText);
                    binding.summaryText.setText(appText.getTrackingCode());
                    binding.trackingText.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, binding.trackingText);
                    binding.trackingText.setText(AppUtils.localizeDigits(appConfig, order.getPostTracking().trim()));
                    //copy
                    binding.arrowIcon.setIcon(AppUtils.getIcon("pho-copy"));
                    binding.arrowIcon.setColorFilter(AppUtils.parseColor(appConfig.getLowFocusButtonTextColor()), PorterDuff.Mode.SRC_IN);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                    gradientDrawable2.setColor(AppUtils.parseColor(appConfig.getLowFocusButtonColor()));
                    binding.arrowIcon.setBackground(gradientDrawable2);
                    // The copy action and the website action both receive this response's order,
                    // so they work with its tracking data.
                    binding.arrowIcon.setOnClickListener(new CopyTrackingAction(OrderActivity.this, order));

                    //track in post website
                    ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.totalText);
                    EnvironmentFont.applyFont(appConfig, fontManager, false, binding.totalText);
                    binding.totalText.setText(appText.getTrackInPostWebsite());
                    GradientDrawable gradientDrawable3 = new GradientDrawable();
                    gradientDrawable3.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                    MainColorDrawableBinder.applyMainColor(appConfig, gradientDrawable3);
                    binding.summaryCard.setBackground(gradientDrawable3);

                    binding.summaryCard.setOnClickListener(new OrderTrackingAction(OrderActivity.this, order));
                }

                //cancel/return
                binding.subtitleText.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.subtitleText);
                binding.subtitleText.setPaintFlags(binding.subtitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.subtitleText.setText(appText.getRequestCancelTheOrder());

                binding.extraCaption.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentClickableTextsColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, false, binding.extraCaption);
                binding.extraCaption.setPaintFlags(binding.extraCaption.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.extraCaption.setText(appText.getRequestReturnTheOrder());

                // Cancel shows only when the config allows it ("0" disables it) and the status is
                // "working". Return shows only when allowed and the status is "finished". Click
                // listeners are attached either way, but a GONE view receives no clicks.
                if (appConfig.getOrderUserCanCancelOrder().equals("0")) {
                    binding.subtitleText.setVisibility(View.GONE);
                } else if (order.getStatus().equals("working")) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                }
                if (appConfig.getOrderUserCanReqToReturnOrder().equals("0")) {
                    binding.extraCaption.setVisibility(View.GONE);
                } else if (order.getStatus().equals("finished")) {
                    binding.extraCaption.setVisibility(View.VISIBLE);
                } else {
                    binding.extraCaption.setVisibility(View.GONE);
                }
                binding.subtitleText.setOnClickListener(new CancelOrderAction(OrderActivity.this));
                binding.extraCaption.setOnClickListener(new ReturnOrderListener(OrderActivity.this));

                binding.bottomTitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontManager, true, binding.bottomTitle);
                binding.bottomTitle.setText(appText.getOrderItems());


                // A second pass over the same items builds one summary row per item, in response
                // order, inside bottomLayout.
                for (int i = 0; i < cartItems.size(); i++) {

                    //item in order cart

                    CartItem cartItem = cartItems.get(i);
                    CartItemSummaryRowBinding cartItemBinding = CartItemSummaryRowBinding.inflate(inflater);

                    //imageView
                    AppUtils.loadProductImage(selfActivity, cartItem.getProductImage(), cartItemBinding.productImage, appConfig, isDarkTheme);

                    cartItemBinding.contentLayout.setOnClickListener(new OrderItemClickListener(OrderActivity.this, cartItem));

                    // Produces, for example, "Shirt (2)" for a quantity of 2.
                    String showName = cartItem.getProductName() + " (" + cartItem.getQuantity() + ")";
                    cartItemBinding.productName.setText(showName);

                    // An empty variable name hides the variation line; its text is still set
                    // below.
                    if (cartItem.getVariableName().equals("")) {
                        cartItemBinding.productVariation.setVisibility(View.GONE);
                    }
                    cartItemBinding.productVariation.setText(cartItem.getVariableName());
                    cartItemBinding.productName.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, cartItemBinding.productName);
                    cartItemBinding.productVariation.setTextColor(AppUtils.resolveTextColor(3, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, cartItemBinding.productVariation);
                    cartItemBinding.productPrice.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, cartItemBinding.productPrice);

                    cartItemBinding.productOldPrice.setTextColor(AppUtils.resolveTextColor(2, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                    cartItemBinding.productOldPrice.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                    cartItemBinding.productOldPrice.setPaintFlags(cartItemBinding.productOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Uses the same discount rule as the total loop, so the row prices add up to
                    // the order total. With a discount, the row shows quantity times priceOff
                    // above a struck-through quantity times price. Example: quantity 2, price
                    // "1000", priceOff "800" shows 1600 over 2000.
                    if (cartItem.getPriceOff().equals("") || cartItem.getPriceOff().equals("0")) {
                        int priceNum = cartItem.getQuantity() * AppUtils.toInt(cartItem.getPrice());
                        cartItemBinding.productPrice.setText(AppUtils.formatPrice(appConfig, priceNum));
                        cartItemBinding.productOldPrice.setVisibility(View.GONE);
                    } else {
                        int priceNum = cartItem.getQuantity() * AppUtils.toInt(cartItem.getPrice());
                        int priceOffNum = cartItem.getQuantity() * AppUtils.toInt(cartItem.getPriceOff());
                        int unitPrice = AppUtils.toInt(cartItem.getPrice());
                        int unitPriceOff = AppUtils.toInt(cartItem.getPriceOff());
                        int quantity = cartItem.getQuantity();
                        cartItemBinding.productPrice.setText(AppUtils.formatPrice(appConfig, priceOffNum));
                        cartItemBinding.productOldPrice.setText(AppUtils.formatPrice(appConfig, priceNum));
                    }

                    // The currency icon is resolved from the config per row and tinted like the
                    // price text.
                    int currencySymbol = AppUtils.getCurrencyIconRes(appConfig.getCurrencySymbol());

                    cartItemBinding.productCurrencySymbol.setImageResource(currencySymbol);
                    cartItemBinding.productCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                    binding.bottomLayout.addView(cartItemBinding.getRoot());
                }


                // second row
                if (AppUtils.isShippingHidden(appConfig, orderType)) {
                    binding.actionLayout.setVisibility(View.GONE);
                } else {
                    binding.actionLayout.setVisibility(View.VISIBLE);
                    binding.actionText.setText(appText.getAddressAndReceiver());
                    binding.actionText.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, true, binding.actionText);
                    binding.badgeText.setTextColor(AppUtils.resolveTextColor(3, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    binding.badgeText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                    // Format: "province - city - address", a newline, then "name ( phone )", with
                    // the phone digits localized.
                    String badgeName = new StringBuilder(order.getShippingProvince() + " - " + order.getShippingCity() + " - " + order.getShippingAddress() + "\n").append(order.getShippingName()).append(" ( ").append(AppUtils.localizeDigits(appConfig, order.getShippingPhone())).append(" )").toString();
                    binding.badgeText.setText(badgeName);
                }

                //third row
                if (order.getOrderNote().trim().equals("")) {
                    binding.sideLayout.setVisibility(View.GONE);
                } else {
                    binding.sideTitle.setText(appText.getOrderUserNote());
                    binding.sideTitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, true, binding.sideTitle);
                    binding.bottomSubtitle.setTextColor(AppUtils.resolveTextColor(3, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, fontManager, false, binding.bottomSubtitle);
                    binding.bottomSubtitle.setText(order.getOrderNote());
                }

                binding.sideSubtitle.setText(appText.getOrderNotes());
                binding.sideSubtitle.setTextColor(AppUtils.resolveTextColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                binding.sideSubtitle.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                List<OrderNotesItem> orderNotesItems = order.getOrderNotes();
                // A null list and an empty list both hide the notes title and the notes container.
                if (orderNotesItems != null) {
                    if (orderNotesItems.size() == 0) {
                        binding.sideSubtitle.setVisibility(View.GONE);
                        binding.sideContainer.setVisibility(View.GONE);
                    } else {
                        binding.sideContainer.setVisibility(View.VISIBLE);
                        for (int i = 0; i < orderNotesItems.size(); i++) {
                            OrderNotesItem orderNotesItem = orderNotesItems.get(i);

                            //note of the order

                            ItemOrderNoteBinding itemOrderNoteBinding = ItemOrderNoteBinding.inflate(inflater, null, false);

                            itemOrderNoteBinding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, selfActivity, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                            itemOrderNoteBinding.card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                            EnvironmentFont.applyFont(appConfig, fontManager, true, itemOrderNoteBinding.orderType);
                            EnvironmentFont.applyFont(appConfig, fontManager, false, itemOrderNoteBinding.date);
                            EnvironmentFont.applyFont(appConfig, fontManager, false, itemOrderNoteBinding.noteText);

                            itemOrderNoteBinding.orderType.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                            itemOrderNoteBinding.date.setTextColor(AppUtils.resolveTextColor(2, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                            itemOrderNoteBinding.noteText.setTextColor(AppUtils.resolveTextColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));

                            itemOrderNoteBinding.noteText.setText(orderNotesItem.getData());
                            itemOrderNoteBinding.date.setText(AppUtils.formatDate(appConfig, orderNotesItem.getDate()));

                            // "manual" notes get the admin label and "systematic" notes get the
                            // system label. Any other log type leaves the label as inflated.
                            if (orderNotesItem.getLogType().equals("manual")) {
                                itemOrderNoteBinding.orderType.setText(appText.getAdminNote());
                            } else if (orderNotesItem.getLogType().equals("systematic")) {
                                itemOrderNoteBinding.orderType.setText(appText.getSystemNote());
                            }

                            binding.sideContainer.addView(itemOrderNoteBinding.getRoot());
                        }
                    }
                } else {
                    binding.sideSubtitle.setVisibility(View.GONE);
                    binding.sideContainer.setVisibility(View.GONE);
                }

                // Pay now appears only for a waiting order with items. The spinner and icon inside
                // the card stay hidden until a request starts.
                if (order.getStatus().equals("waiting")) {
                    //pay now

                    if (cartItems.size() == 0) {
                        binding.contentLayout.setVisibility(View.GONE);
                    } else {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.card.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
                        binding.card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.cardTitle);

                        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.cardTitle);

                        binding.cardTitle.setText(appText.getPayNow());
                        binding.cardIcon.setVisibility(View.GONE);
                        binding.firstProgress.setVisibility(View.GONE);

                        // The pay action receives this response's order, and each reload attaches
                        // a new action carrying the fresh order.
                        binding.card.setOnClickListener(new OrderSubmitAction(OrderActivity.this, order));

                    }
                }

                // Auto-redirect sends update_order_cart right after rendering, without a tap, and
                // only for a waiting order. It runs after the pay card is set up, because
                // updateOrderCart switches that card to its progress state.
                if (autoRedirect && order.getStatus().equals("waiting")) updateOrderCart(OrderActivity.this, order);
            }

            @Override
            public void onError(SimpleError error) {
                // Same destroyed-activity guard as the success path.
                if (activityContext.isDestroyed()) return;
                binding.secondProgress.setVisibility(View.GONE);
                binding.extraLayout.setVisibility(View.GONE);
                // Hides both the progress indicator and the details, so only the error message
                // remains. The request is not retried.
                AppUtils.showMessage(0, appConfig, activityContext, binding.optionLayout, error.getErrorMessage());
            }
        };
        // Parameters are a fixed package name, the session user, the order id as text, and the
        // device name and id. "Order" with "get" selects the action.
        HashMap params = MapBuilder.of("packagename", "sample.store", "user_id", session.getUserId());
        params.put("id", String.valueOf(orderId));
        params.put("device_name", AppUtils.getDeviceName());
        params.put("device_id", AppUtils.getDeviceId(onlineDao.context));
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Order", "get", params);
        // The listener is assigned above, before enqueue, so it is in place when the response
        // callback runs.
        onlineDao.api.request(json).enqueue(new OrderResponseCallbackA(onlineDao));
    }


    /**
     * Static, with the host passed explicitly, so it can be called with any host reference. It
     * shows the pay card's progress and hides its title while the request runs. The
     * UpdateOrderCallback it installs receives the host and the order for the response.
     */
    public static void updateOrderCart(OrderActivity host, Order order) {
        host.binding.firstProgress.setVisibility(View.VISIBLE);
        host.binding.cardTitle.setVisibility(View.GONE);

        OnlineDAO onlineDao = host.onlineDao;
        String userId = host.session.getUserId();
        int orderId = host.orderId;
        // Replaces the listener that loadOrder installed; loadOrder sets its own again on its next
        // call.
        onlineDao.orderListener = new UpdateOrderCallback(host, order);
        HashMap params = MapBuilder.of("packagename", "sample.store", "user_id", userId);
        params.put("id", String.valueOf(orderId));
        params.put("device_name", AppUtils.getDeviceName());
        params.put("device_id", AppUtils.getDeviceId(onlineDao.context));
        // Same parameters as loadOrder's request but with the "update_order_cart" action. The id
        // comes from host.orderId, not from the order object.
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Order", "update_order_cart", params);
        onlineDao.api.request(json).enqueue(new OrderResponseCallbackB(onlineDao));
    }

}
