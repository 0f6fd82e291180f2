/*
 * Builds a screen that lists the user's active subscriptions, styled from the app configuration
 * held in the session. onCreate runs in a fixed order: it loads the root configuration, settles
 * the dark-theme flag, and styles the status and navigation bars. It then applies window flags,
 * orientation and layout direction, and inflates and styles the layout. Only then does it create
 * the OnlineDAO, whose completion callback parses the stored subscription orders, keeps those
 * marked active, and adds one card for each order whose subscription id appears in the configured
 * subscription list. An empty-state icon and text are shown when the order string is blank, parses
 * to nothing, or holds no active order.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.fonts.FontManager;
import app.layout.ActiveSubscribesBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public and is first set in onCreate or in the DAO callback, so none of them holds
 * a value before onCreate runs.
 */
public class ActiveSubscribesActivity extends AppCompatActivity {

    /**
     * Holds the views looked up by hand during inflation; the completion callback adds cards to
     * its yourSubscribesRoot container and toggles the empty-state views.
     */
    public ActiveSubscribesBinding subscribesBinding;

    public RootConfig rootConfig;
    /**
     * Assigned from the constructor result in onCreate; the completion callback reads this field
     * to build the string parser.
     */
    public OnlineDAO onlineDAO;
    public NativeStringParser stringParser;
    /**
     * Both are set to this same activity in onCreate, so they can be used in place of each other.
     */
    public ActiveSubscribesActivity hostActivity, context;
    /**
     * Taken from the activity once and reused by the callback to inflate one card per matched
     * subscription.
     */
    public LayoutInflater layoutInflater;

    /**
     * Source of the RootConfig read once in onCreate, from which appConfig, appText, the order
     * string and the subscription list are all taken.
     */
    public SessionManager configManager;
    public FontManager fontHelper;
    public ThemePreferences themePreferences;
    /**
     * Starts as the stored dark-theme flag and may be replaced by the follow-system check; the
     * actionbar, background, text and card colour lookups all receive this value.
     */
    public boolean darkTheme;

    public AppText appText;
    /**
     * Drives bar colours, window flags, orientation, layout direction, fonts and colours; appText
     * supplies every visible label.
     */
    public AppConfig appConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = this;
        context = this;


        configManager = new SessionManager(context);
        themePreferences = new ThemePreferences(context);
        fontHelper = new FontManager(context);

        rootConfig = configManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        layoutInflater = hostActivity.getLayoutInflater();

        // check if app start with dark theme
        ThemePreferences themePreferencesmain = new ThemePreferences(hostActivity);
        // The user counts as having chosen a theme only when the stored DarkThemeChangedByUser
        // value is neither empty nor "0"; for example "1" skips the defaults below, while "" or
        // "0" lets the app config decide.
        boolean isDarkThemeChangedByUserForThis = ! themePreferencesmain.getString("DarkThemeChangedByUser").equals("") &&
                ! themePreferencesmain.getString("DarkThemeChangedByUser").equals("0");


        // The configured start theme is applied only when the user has not chosen one, so a stored
        // user choice is not overwritten here.
        if(! isDarkThemeChangedByUserForThis){
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both "depend_on_device" options follow the system night mode from Android 10 (Q) on,
            // where a system dark theme exists, and store the current result as the dark flag.
            if(appStartWithDarkTheme.equals("depend_on_device_but_yes")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePreferencesmain.setFollowSystemTheme(true);
                    // The system mode is judged by comparing the night_mode string resource with
                    // "night"; the stored dark flag is set to match.
                    if(hostActivity.getResources().getString(R.string.night_mode).equals("night")){
                        themePreferencesmain.setDarkTheme(true);
                    }else{
                        themePreferencesmain.setDarkTheme(false);
                    }
                }else{
                    // On older devices the two "depend_on_device" options differ: "..._but_yes"
                    // forces dark and "..._but_no" forces light, both without following the
                    // system.
                    themePreferencesmain.setFollowSystemTheme(false);
                    themePreferencesmain.setDarkTheme(true);
                }

            }else if(appStartWithDarkTheme.equals("depend_on_device_but_no")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePreferencesmain.setFollowSystemTheme(true);
                    if(hostActivity.getResources().getString(R.string.night_mode).equals("night")){
                        themePreferencesmain.setDarkTheme(true);
                    }else{
                        themePreferencesmain.setDarkTheme(false);
                    }
                }else{
                    themePreferencesmain.setFollowSystemTheme(false);
                    themePreferencesmain.setDarkTheme(false);
                }
            }else if (appStartWithDarkTheme.equals("yes")){
                // "yes" forces dark without following the system; any other value, including an
                // unknown or empty one, falls through to the light, non-following default below.
                themePreferencesmain.setFollowSystemTheme(false);
                themePreferencesmain.setDarkTheme(true);
            }else{
                themePreferencesmain.setFollowSystemTheme(false);
                themePreferencesmain.setDarkTheme(false);
            }
        }





        // Read after the start-theme defaults have been written through themePreferencesmain,
        // which is a separate ThemePreferences instance from the one read here.
        darkTheme = themePreferences.isDarkTheme();

        AppCompatActivity activity = hostActivity;
        ThemePreferences prefs = new ThemePreferences(activity);
        boolean nightMode = this.darkTheme;


        // follow the system night mode when enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, a follow-system setting replaces the dark flag with the
            // current night resource and stores it through prefs; for example, a stored light
            // theme on a device now in night mode becomes dark here.
            if (prefs.isFollowSystemTheme()) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    prefs.setDarkTheme(true);
                    nightMode = true;
                } else {
                    prefs.setDarkTheme(false);
                    nightMode = false;
                }
            }
        }

        // nightMode still equals the stored flag unless the follow-system branch above changed it.
        this.darkTheme = nightMode;
        Activity activity1 = hostActivity;
        AppConfig appConfig1 = appConfig;
        Window window = activity1.getWindow();
        ThemePreferences prefs1 = new ThemePreferences(activity1);
        // The bar styling below reads the dark flag from preferences through prefs1, not from the
        // darkTheme field.
        boolean statusDarkTheme = prefs1.isDarkTheme();



        if (statusDarkTheme) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Clearing the light-status-bar bit keeps status bar icons light on a dark bar; the
            // helper receives the adjusted flags together with the window.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            StatusBarHelper.applyDarkStatusBar(decor, flags, appConfig1, window);

        } else {
            // In the light theme, a notificationbar light mode of "1" sets the light-status-bar
            // bit so icons draw dark on a white bar; any other value leaves the colour to
            // StatusBarColorHelper.
            if (appConfig1.getNotificationbarLightMode().equals("1")) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
                window.setStatusBarColor(Color.WHITE);

            } else {
                StatusBarColorHelper.applyStatusBarColor(appConfig1, window);
            }
        }

        // Below Android 8.1 (O_MR1) only the navigation bar colour is set and no visibility flags
        // change; light mode "1" uses the fixed grey #E3E3E3 rather than white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {

            if (prefs1.isDarkTheme()) {

                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig1, window);

            } else {
                if (appConfig1.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig1, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From Android 8.1 on, the light-navigation-bar bit is cleared for the dark theme, and
            // set with a white bar for light mode "1", following the status bar handling above.
            if (prefs1.isDarkTheme()) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                NavigationBarHelper.applyDarkNavigationBar(decor, flags, appConfig1, window);

            } else {
                if (appConfig1.getNavigationbarLightMode().equals("1")) {
                    View decor = window.getDecorView();
                    int flags = decor.getSystemUiVisibility();
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decor.setSystemUiVisibility(flags);
                    window.setNavigationBarColor(Color.WHITE);

                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig1, window);
                }
            }
        }

        // FLAG_SECURE is added when the screen-security setting matches "1", which keeps the
        // window out of screenshots and non-secure displays; any other value clears the flag on
        // this window.
        if(ScreenSecurity.matches(appConfig1, "1")){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keep-screen-on follows the stored user preference rather than the app config, and is
        // cleared when that preference is off.
        if(prefs1.isKeepScreenOn()){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Activity activity2 = hostActivity;
        // Orientation comes from the config string; an unrecognised value falls back to FULL_USER,
        // the same result as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }


        Activity activity3 = hostActivity;
        // Only "rtl" gives right-to-left; any other value, including an empty one, sets
        // left-to-right on the decor view, which child views inherit unless they set their own
        // direction.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity3.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        } else {
            activity3.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        }


        AppUtils.applyTheme(themePreferences, hostActivity);


        // The layout is inflated with no parent, and each required child is then looked up by id;
        // a layout without any one of them throws a NullPointerException that names the missing
        // resource, so the screen fails during creation.
        View rootView = getLayoutInflater().inflate(R.layout.activity_active_subscribes, null, false);
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.actionbar);
        if (actionbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.actionbar)));
        }
        TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionbar_title);
        if (actionbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.actionbar_title)));
        }
        IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back_icon)));
        }
        IconicsImageView noSubscribeIcon = (IconicsImageView) ViewBindings.findChildViewById(rootView, R.id.no_subscribe_icon);
        if (noSubscribeIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.no_subscribe_icon)));
        }
        TextView noSubscribeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_subscribe_text);
        if (noSubscribeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.no_subscribe_text)));
        }
        // The inflated root is cast to LinearLayout without a check, and the binding receives it
        // twice, once as its root and once as rootLayout.
        LinearLayout rootLayout = (LinearLayout) rootView;
        AVLoadingIndicatorView subscribeLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, R.id.subscribe_loading);
        if (subscribeLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subscribe_loading)));
        }
        LinearLayout yourSubscribesRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.your_subscribes_root);
        if (yourSubscribesRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.your_subscribes_root)));
        }
        subscribesBinding = new ActiveSubscribesBinding(rootLayout, actionbar, actionbarTitle, backIcon, noSubscribeIcon,
                noSubscribeText, rootLayout, subscribeLoading, yourSubscribesRoot);
        // The content view is set before the views are styled, so the styling below changes
        // properties of views that are already attached.
        setContentView(rootLayout);
        subscribesBinding.actionbarTitle.setText(appText.getYourSubscribes());
        AppUtils.styleActionbar(context, appConfig, fontHelper, darkTheme, subscribesBinding.backIcon, subscribesBinding.actionbarTitle, subscribesBinding.actionbar);
        subscribesBinding.backIcon.setOnClickListener(new ActivityBackClickListener(this));

        subscribesBinding.rootLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAccountBackgroundColor(), 5));

        EnvironmentFont.applyFont(appConfig, fontHelper, false, subscribesBinding.noSubscribeText);
        subscribesBinding.noSubscribeText.setText(appText.getYouHaveNoActiveSubscribe());
        subscribesBinding.noSubscribeText.setTextColor(AppUtils.getTextColor(4, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
        // Empty-state text and icon start hidden and are shown only by the completion callback; on
        // a DAO error they stay hidden.
        subscribesBinding.noSubscribeText.setVisibility(View.GONE);

        subscribesBinding.noSubscribeIcon.setVisibility(View.GONE);
        subscribesBinding.noSubscribeIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        subscribesBinding.noSubscribeIcon.setColorFilter(AppUtils.getTextColor(1, context, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        subscribesBinding.subscribeLoading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, subscribesBinding.subscribeLoading);
        // The loading indicator takes its model and colour from the config but starts hidden.
        subscribesBinding.subscribeLoading.setVisibility(View.GONE);

        // The DAO is built last because its completion callback writes into subscribesBinding and
        // uses layoutInflater, and both are set above.
        onlineDAO = new OnlineDAO(appText, appConfig, context,new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The string parser is built from the DAO, so it is created inside the callback,
                // where the onlineDAO field is read.
                stringParser = new NativeStringParser(hostActivity, onlineDAO);
                // The orders come from rootConfig as one string; trimming makes a whitespace-only
                // value count as empty and show the empty state.
                String subscribeOrders = rootConfig.getSubscribeOrders().trim();
                if (subscribeOrders.equals("")) {
                    subscribesBinding.noSubscribeText.setVisibility(View.VISIBLE);
                    subscribesBinding.noSubscribeIcon.setVisibility(View.VISIBLE);
                } else {
                    List<SubscribeOrderItem> subscribeOrderItemList = AppUtils.parseSubscribeOrders(stringParser, subscribeOrders);
                    // The empty state is shown in three cases: a blank order string, a string that
                    // parses to no items, or items of which none has status "active".
                    if (subscribeOrderItemList.size() > 0) {
                        List<SubscribeOrderItem> tempSubscribeAddOrderItemList = new ArrayList<>();
                        // Only orders whose status equals "active" exactly are kept; the
                        // comparison is case-sensitive, so "Active" is dropped.
                        for (int i = 0; i < subscribeOrderItemList.size(); i++) {
                            if (subscribeOrderItemList.get(i).getStatus().equals("active")) {
                                tempSubscribeAddOrderItemList.add(subscribeOrderItemList.get(i));
                            }
                        }
                        if (tempSubscribeAddOrderItemList.size() > 0) {
                            List<SubscribesItem> subscribesItems = rootConfig.getSubscribes();
                            // Example: the active orders carry subscribe ids "7" and "12" and the
                            // configured subscriptions have ids 3 and 7; "7" matches and gets a
                            // card, while "12" matches nothing and is skipped. Two active orders
                            // for the same id give two cards.
                            for (int i = 0; i < tempSubscribeAddOrderItemList.size(); i++) {
                                SubscribeOrderItem item = tempSubscribeAddOrderItemList.get(i);
                                SubscribesItem subscribesItem = null;
                                boolean isCurrentSubscribeItemExistInSubscribeItems = false;
                                for (int j = 0; j < subscribesItems.size(); j++) {
                                    // Each order's subscribe id is parsed with Integer.parseInt
                                    // and compared with getId, and the first match wins; a
                                    // non-numeric id throws NumberFormatException inside the
                                    // callback.
                                    if (subscribesItems.get(j).getId() == Integer.parseInt(item.getSubscribeId())) {
                                        subscribesItem = subscribesItems.get(j);
                                        isCurrentSubscribeItemExistInSubscribeItems = true;
                                        break;
                                    }
                                }

                                // subscribesItem is non-null exactly when this flag is true, so
                                // the card code below can use it directly.
                                if (isCurrentSubscribeItemExistInSubscribeItems) {
                                    // Each card inflates its own account_item_subscribe layout
                                    // with no parent, then applies the same required-id checks as
                                    // the screen layout; its root must also be a LinearLayout.
                                    View viewgroup = layoutInflater.inflate(R.layout.account_item_subscribe, null, false);
                                    CardView card = (CardView) ViewBindings.findChildViewById(viewgroup, R.id.card);
                                    if (card == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.card)));
                                    }
                                    TextView date = (TextView) ViewBindings.findChildViewById(viewgroup, R.id.date);
                                    if (date == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.date)));
                                    }
                                    TextView expire = (TextView) ViewBindings.findChildViewById(viewgroup, R.id.expire);
                                    if (expire == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.expire)));
                                    }
                                    IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(viewgroup, R.id.icon);
                                    if (icon == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.icon)));
                                    }
                                    LinearLayout la = (LinearLayout) viewgroup;
                                    TextView status = (TextView) ViewBindings.findChildViewById(viewgroup, R.id.status);
                                    if (status == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.status)));
                                    }
                                    TextView title = (TextView) ViewBindings.findChildViewById(viewgroup, R.id.title);
                                    if (title == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(viewgroup.getResources().getResourceName(R.id.title)));
                                    }

                                    // The card and the status badge both use cornerRadiusPx from
                                    // the config, so their corners match.
                                    card.setCardBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                    card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                    // The icon code, icon colour and title come from the matched
                                    // subscription; the expiry date comes from the order.
                                    icon.setIcon(AppUtils.getIcon(subscribesItem.getIconCode()));
                                    icon.setColorFilter(AppUtils.parseColor(subscribesItem.getIconColor()), PorterDuff.Mode.SRC_IN);
                                    EnvironmentFont.applyFont(appConfig, fontHelper, false, title);
                                    title.setTextColor(AppUtils.getTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
                                    title.setText(subscribesItem.getName());

                                    // The badge shows the active label in white on a rounded shape
                                    // filled with the environment active colour, since only active
                                    // orders reach this point.
                                    status.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                                    status.setTextColor(Color.WHITE);
                                    status.setText(appText.getActive());
                                    final GradientDrawable mShapeBack = new GradientDrawable();
                                    mShapeBack.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                    mShapeBack.setColor(AppUtils.parseColor(appConfig.getAppEnvironmentActiveColor()));
                                    status.setBackground(mShapeBack);

                                    EnvironmentFont.applyFont(appConfig, fontHelper, false, expire);
                                    expire.setTextColor(AppUtils.getTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
                                    // The expire label gets a colon appended, and the date view
                                    // next to it holds the value.
                                    expire.setText(appText.getExpire() + ":");

                                    EnvironmentFont.applyFont(appConfig, fontHelper, false, date);
                                    date.setTextColor(AppUtils.getTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
                                    // An expiry of "no", or a blank one after trimming, shows the
                                    // unlimited label; any other value goes to AppUtils.formatDate
                                    // untrimmed, so surrounding spaces reach the formatter.
                                    if (item.getExpireDate().trim().equals("no") || item.getExpireDate().trim().equals("")) {
                                        date.setText(appText.getUnlimited());
                                    } else {
                                        if (item.getExpireDate().trim().length() > 0) {
                                            date.setText(AppUtils.formatDate(appConfig, item.getExpireDate()));
                                        } else {
                                            date.setText(appText.getError());
                                        }
                                    }
                                    // Tapping a card passes this activity and the subscription id,
                                    // not the order, to ActiveSubscribeRunnable.
                                    card.setOnClickListener(new ActiveSubscribeRunnable(ActiveSubscribesActivity.this, subscribesItem.getId()));
                                    // Cards are appended in the order the parsed list gives, so
                                    // the screen shows them in that sequence.
                                    subscribesBinding.yourSubscribesRoot.addView(la);
                                }
                            }
                        } else {
                            // The parsed orders exist, but none has status "active".
                            subscribesBinding.noSubscribeText.setVisibility(View.VISIBLE);
                            subscribesBinding.noSubscribeIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The order string was not blank but parsed to zero items.
                        subscribesBinding.noSubscribeText.setVisibility(View.VISIBLE);
                        subscribesBinding.noSubscribeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

                // An error shows only a toast with "Error:" before the message; the empty state
                // and loading view stay hidden, so the list remains blank.
                AppUtils.showToast(ActiveSubscribesActivity.this.context,"Error:" + msg);
            }
        });

    }
}
