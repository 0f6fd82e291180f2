/*
 * Shows a list of posts of one type (amazing discounts, purchased single posts, purchased virtual
 * products, or posts tied to a subscription), chosen by the "type" and "sub_id" intent extras.
 * onCreate first settles the dark-theme state, window bars, security flags, orientation and layout
 * direction, then inflates the layout, picks a title and list settings for the type, and builds an
 * OnlineDAO. When that DAO reports completion, the matching request is sent, with a listener or
 * callback built around this activity. The static showPostList and showError turn the result into
 * a list, an empty view or a dialog, reading the fields that onCreate filled.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.PostListAdapter3;
import app.layout.PostListBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostListCallback;
import ir.almelix.mpapp.dataproviders.PostListCallback2;
import ir.almelix.mpapp.dataproviders.PostListResponseHandler;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import util.MapBuilder;

import java.util.HashMap;
import java.util.List;

public class PostListByTypeActivity extends AppCompatActivity {
    /**
     * Read by showPostList: layoutType 1 gives a single-column list and any other value a grid,
     * gridWidth sets the grid's span count, and boxMargin sets the grid padding; all three are set
     * in onCreate from the list-page config for the post type.
     */
    public int boxMargin, layoutType, gridWidth;
    public PostListBinding binding;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontManager imageLoader;
    public SessionManager session;
    public ThemePreferences themePrefs;
    public boolean darkTheme;
    /**
     * Stays null until showPostList receives a non-empty list, which is why onDestroy checks it
     * before detaching.
     */
    public PostListAdapter3 adapter;
    /**
     * Both are set to this activity in onCreate and passed wherever a Context or the host activity
     * is needed.
     */
    public PostListByTypeActivity hostActivity,context;
    public LinearLayoutManager layoutManager;
    public String postType;
    public OnlineDAO onlineDAO;
    /**
     * Stays DEFAULT_VALUE (0) unless a "sub_id" extra is present; only the list_by_subscribe type
     * uses it, for both the title and the request.
     */
    public int subscribeId = DEFAULT_VALUE;
    /**
     * Created inside the OnlineDAO completion callback, before any request is sent, so it exists
     * by the time showPostList parses the subscribe orders with it.
     */
    public NativeStringParser stringParser;

    /**
     * Shows the loaded posts in the list, or the nothing found view when the list is empty.
     */
    public static void showPostList(PostListByTypeActivity activity, List list, String type) {
        // Stays 1 for the linear layout and is passed to the adapter either way, so the adapter
        // always gets the actual column count.
        int spanCount = 1;
        // An empty list only swaps the loading view for the nothing-found view; no adapter is
        // built, so the adapter field stays null.
        if (list.size() < 1) {
            activity.binding.nothingFoundView.setVisibility(View.VISIBLE);
            activity.binding.loadingView.setVisibility(View.GONE);
        } else {
            activity.binding.loadingView.setVisibility(View.GONE);
            if (activity.layoutType == 1) {
                activity.layoutManager = new LinearLayoutManager(activity.context);
                activity.binding.recyclerview.setClipToPadding(false);
                // Only when the breadcrumb is active does the list get a 45dp top inset, and
                // clipToPadding false lets rows scroll under that inset instead of being cut at
                // it.
                if (activity.appConfig.getCategoryBreadcrumbActive().equals("1")) {
                    activity.binding.recyclerview.setPadding(0, AppUtils.dpToPx(45), 0, 0);
                }
            } else {
                spanCount = AppUtils.getGridSpanCount(activity.context, activity.gridWidth);
                activity.layoutManager = new GridLayoutManager(activity.context, spanCount);
                activity.binding.recyclerview.setClipToPadding(false);
                // Half the box margin goes on each of the four sides, e.g. a boxMargin of 10 gives
                // dpToPx(10) / 2 of padding all round.
                int padding = AppUtils.dpToPx(activity.boxMargin) / 2;
                activity.binding.recyclerview.setPadding(padding, padding, padding, padding);
            }
            // Subscribe orders come from the root config, not the app config, and need
            // stringParser, which the OnlineDAO completion callback has already created.
            String subscribeOrders = activity.rootConfig.getSubscribeOrders();
            List subscribeOrderList = AppUtils.parseSubscribeOrders(activity.stringParser, subscribeOrders);
            activity.adapter = new PostListAdapter3(list, activity.context, type, activity.appText, activity.appConfig,
                    activity.imageLoader, activity.darkTheme, spanCount, subscribeOrderList);
            activity.binding.recyclerview.setLayoutManager(activity.layoutManager);
            activity.binding.recyclerview.setVisibility(View.VISIBLE);
            activity.binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
            activity.binding.recyclerview.setAdapter(activity.adapter);
            // The load listener is attached after the adapter is set and keeps a reference to the
            // same list the adapter was given.
            activity.adapter.listener = new PostListLoadCallback(activity, list);
        }
    }

    /**
     * Shows the nothing found view for error code 26404, otherwise an error dialog.
     */
    public static void showError(PostListByTypeActivity activity, SimpleError simpleError) {
        // Error code 26404 is handled as an empty result: the nothing-found view is shown and no
        // dialog is opened.
        if (simpleError.getErrorCode() == 26404) {
            activity.binding.loadingView.setVisibility(View.GONE);
            activity.binding.nothingFoundView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.loadingView.setVisibility(View.GONE);
            SessionManager session=activity.session;
            RootConfig rootConfig=activity.rootConfig;
            LinearLayout rootLayout=activity.binding.rootLayout;
            PostListByTypeActivity host = activity.hostActivity;
            // Any other code opens a one-button dialog with the server's error message; its
            // callback is given this activity.
            DialogHelper myCD = new DialogHelper(rootLayout, host, session,rootConfig);
            myCD.showCustomDialog(false, activity.appText.getError(),
                    simpleError.getErrorMessage(),
                    activity.appText.getOk(), "", "",
                    new PostListErrorDialogCallback(activity));
        }
    }

    /**
     * This method is called when the activity is first created.
     * It is responsible for initializing the UI components, retrieving data from intents,
     * and setting up initial states.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below needs these three objects, and rootConfig is read from the session, so
        // the session must be built first.
        context=hostActivity=this;
        session=new SessionManager(context);
        themePrefs=new ThemePreferences(context);
        imageLoader = new FontManager(context);
        // Retrieve configuration data from session
        rootConfig=session.getRootConfig();
        appConfig=rootConfig.getAppConfig();
        appText=rootConfig.getAppText();
        // Apply theme and layout direction based on configurations
        // Start theme, unless the user changed dark mode himself
        ThemePreferences startThemePrefs = new ThemePreferences(hostActivity);
        // The start theme is written only while this key is empty or "0"; any other value leaves
        // the stored dark-mode choice as it is.
        String changedByUser = startThemePrefs.getValue("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // "depend_on_device_but_yes" and "depend_on_device_but_no" behave the same on API 29
            // and up (follow the device, dark when the night_mode string resource reads "night");
            // they differ only below 29, where the first forces dark and the second forces light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowDeviceTheme(true);
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkMode(true);
                    } else {
                        startThemePrefs.setDarkMode(false);
                    }
                } else {
                    startThemePrefs.setFollowDeviceTheme(false);
                    startThemePrefs.setDarkMode(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowDeviceTheme(true);
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkMode(true);
                    } else {
                        startThemePrefs.setDarkMode(false);
                    }
                } else {
                    startThemePrefs.setFollowDeviceTheme(false);
                    startThemePrefs.setDarkMode(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePrefs.setFollowDeviceTheme(false);
                startThemePrefs.setDarkMode(true);
            } else {
                startThemePrefs.setFollowDeviceTheme(false);
                startThemePrefs.setDarkMode(false);
            }
        }
        darkTheme=themePrefs.isDarkMode();
        // Follow the device night mode when enabled
        ThemePreferences deviceThemePrefs = new ThemePreferences(hostActivity);
        boolean followedDarkTheme = darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 and up with follow-device enabled, the device resource wins over the stored
        // value: it is written back to the preferences and overrides darkTheme, e.g. a stored
        // light theme becomes dark when night_mode reads "night".
        if (sdkInt >= 29 && deviceThemePrefs.isFollowDeviceTheme()) {
            if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                deviceThemePrefs.setDarkMode(true);
                followedDarkTheme = true;
            } else {
                deviceThemePrefs.setDarkMode(false);
                followedDarkTheme = false;
            }
        }
        darkTheme = followedDarkTheme;
        // Status bar and navigation bar colors
        Window window = hostActivity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(hostActivity);
        // In dark mode the light-status-bar bit is cleared before the visibility flags go to
        // StatusBarHelper.applyDark, so status icons are not drawn dark on a dark bar.
        if (windowPrefs.isDarkMode()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Opaque white, paired with dark status icons.
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 the light-navigation flag is not used here, so a light navigation bar gets
        // a fixed grey colour instead of the white bar with dark icons used from API 27 on.
        if (sdkInt < 27) {
            if (windowPrefs.isDarkMode()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.isDarkMode()) {
                View decorView = window.getDecorView();
                // As with the status bar, the light-navigation bit is cleared before the dark
                // navigation bar is applied.
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // LIGHT_NAVIGATION_BAR gives it dark icons.
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // Screenshot lock
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Orientation limit
        String orientationLimit = appConfig.getOrientationLimit();
        // Any value other than the three listed, including an empty one, falls back to
        // SCREEN_ORIENTATION_FULL_USER.
        switch (orientationLimit) {
            case "full_sensor":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }
        // Layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Runs after the window setup and before the layout is inflated.
        AppUtils.applyTheme(themePrefs,hostActivity);
        // Initialize the layout using ViewBinding
        binding = PostListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Retrieve data from intent
        Intent intent = getIntent();
        // Get the type and subscription ID from intent extras
        postType = "";
        // Without a "type" extra, postType stays empty and is turned into "amazing_discount"
        // below.
        if (intent.hasExtra("type"))
            postType = intent.getStringExtra("type");
        subscribeId = DEFAULT_VALUE;
        if (intent.hasExtra("sub_id")) {
            String strSubId = intent.getStringExtra("sub_id");
            subscribeId = AppUtils.parseSubId(strSubId);
        }
        // Determine page title based on post type
        String pageTitle;
        // The title defaults to the all-amazing-discounts text, so an unrecognised type keeps that
        // title even though no request is sent for it later.
        if (postType.equals("")) postType = "amazing_discount";
        pageTitle = appText.getAllAmazingDiscounts();
        if (postType.equals("amazing_discount"))pageTitle= appText.getAllAmazingDiscounts();
        if (postType.equals("amazing_discount_time_limit")) pageTitle = appText.getAllAmazingDiscountsWithTimeLimit();
        if (postType.equals("amazing_discount_no_time_limit")) pageTitle = appText.getAllAmazingDiscountsWithNoTimeLimit();
        if (postType.equals("list_purchased_single_post")) pageTitle = appText.getAllSingleProductsPurchased();
        if (postType.equals("list_purchased_virtual_products")) pageTitle = appText.getAllVirtualProductsPurchased();
        if (postType.equals("list_by_subscribe")) {
            // The title starts with the numeric id (e.g. sub_id "7" gives the prefix followed by
            // "7") and is replaced by the name of the first subscription whose id matches; a null
            // subscription list or no match keeps the number.
            pageTitle = appText.getAllPostsAttachedTo() + String.valueOf(subscribeId);
            List<SubscribesItem> list = rootConfig.getSubscribes();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (subscribeId == list.get(i).getId()) {
                        pageTitle = appText.getAllPostsAttachedTo() + list.get(i).getName();
                        break;
                    }
                }
            }
        }
        binding.actionbarTitle.setText(pageTitle);
        // Set up the action bar
        AppUtils.applyActionBar(context,appConfig,imageLoader,darkTheme,binding.backIcon,binding.actionbarTitle,binding.actionbar);
        binding.backIcon.setOnClickListener(new PostListBackAction(this));
        // Set icon color
        if (appConfig.getLightActionBar().equals("1")) {
            // With a light action bar the icon colour is resolved from "#202020" against the
            // dark-theme state; otherwise it is always white.
            binding.actionbarIcon.setColorFilter(AppUtils.resolveColor(5,context,"#202020",darkTheme), PorterDuff.Mode.SRC_IN);
        } else {
            binding.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }
        //loading view:
        binding.loadingIndicator.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator.setIndicatorColor(AppUtils.resolveColor(4,context,appConfig.getLoadingColor(),darkTheme));
        binding.loadingView.setBackgroundColor(AppUtils.resolveBackground(appConfig, context,darkTheme,appConfig.getLoadingViewBackgroundColor(),4));
        // Apply different styles based on post type
        if (postType.startsWith("amazing_discount"))
            binding.rootLayout.setBackgroundColor(AppUtils.resolveBackground(appConfig, context,darkTheme, appConfig.getListPageAmazingDiscountPageBackgroundColor(),4));
        else binding.rootLayout.setBackgroundColor(AppUtils.resolveBackground(appConfig, context,darkTheme,appConfig.getListPageOtherTypesPageBackgroundColor(),4));
        if (postType.startsWith("amazing_discount")) {
            //list mode:
            int FALLBACK_GRID_WIDTH = 60;
            // Each of the three list settings is computed by AppUtils.valueOrDefault from a
            // constant (60, 10 or 1) and the configured value; the layoutType constant of 1 is the
            // value showPostList treats as a single-column list.
            gridWidth = AppUtils.valueOrDefault(FALLBACK_GRID_WIDTH, appConfig.getListPageAmazingDiscountGridWidth());
            int FALLBACK_BOX_MARGIN = 10;
            boxMargin = AppUtils.valueOrDefault(FALLBACK_BOX_MARGIN, appConfig.getListPageAmazingDiscountBoxMargin());
            int FALLBACK_LIST_TYPE = 1;
            layoutType = AppUtils.valueOrDefault(FALLBACK_LIST_TYPE, appConfig.getListPageAmazingDiscountListType());
        } else {
            //list mode:
            int FALLBACK_GRID_WIDTH = 60;
            gridWidth = AppUtils.valueOrDefault(FALLBACK_GRID_WIDTH, appConfig.getListPageOtherTypesGridWidth());
            int FALLBACK_BOX_MARGIN = 10;
            boxMargin = AppUtils.valueOrDefault(FALLBACK_BOX_MARGIN, appConfig.getListPageOtherTypesBoxMargin());
            int FALLBACK_LIST_TYPE = 1;
            layoutType = AppUtils.valueOrDefault(FALLBACK_LIST_TYPE, appConfig.getListPageOtherTypesListType());
        }
        //loading view:
        binding.loadingView.setVisibility(View.GONE);
        //nothing found:
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setIcon(AppUtils.iconFromCode(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.resolveColor(1,context,appConfig.getNothingFoundIconColor(),darkTheme), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNothingFound());
        binding.nothingFoundText.setTextColor(AppUtils.resolveColor(2,context,appConfig.getNothingFoundTextColor(),darkTheme));
        EnvironmentFont.applyFont(appConfig, imageLoader, false, binding.nothingFoundText);
        // These loading-view and indicator settings run again after the post-type branch. The
        // indicator colour here uses the same dark-theme resolution
        // used earlier.
        binding.loadingView.setBackgroundColor(AppUtils.resolveBackground(appConfig, context,darkTheme,appConfig.getLoadingViewBackgroundColor(),4));
        binding.nothingFoundView.setBackgroundColor(AppUtils.resolveBackground(appConfig, context, darkTheme,appConfig.getNothingFoundBackgroundColor(),4));
        binding.loadingIndicator.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator.setIndicatorColor(AppUtils.resolveColor(4,context,appConfig.getLoadingColor(),darkTheme));
        // Initialize the data access layer
        onlineDAO = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // Initialize the string parser
                stringParser=new NativeStringParser(hostActivity,onlineDAO);
                // Show loading indicator
                binding.loadingView.setVisibility(View.VISIBLE);
                // Fetch data based on post type
                if (postType.startsWith("amazing_discount")) {
                    String from = "";
                    // Amazing-discount types use the DAO's own getPostListByType with an empty
                    // "from" and a null third argument; the other types build a MajorRequestJson
                    // and enqueue it directly on onlineDAO.api.
                    onlineDAO.getPostListByType(postType, from, null, new PostListByTypeCallback(PostListByTypeActivity.this, postType));
                } else if (postType.equals("list_purchased_single_post")) {
                    // The purchased lists need a logged-in user because the request carries the
                    // session's user id; without login the login dialog is shown instead.
                    if (session.isLoggedIn()) {
                        String user_id = session.getUserId();
                        // The listener is assigned to onlineDAO before the request is enqueued,
                        // and the enqueued callback is built with that same onlineDAO.
                        onlineDAO.postListListener = new PostListByTypeLoadCallback(PostListByTypeActivity.this, postType);
                        HashMap map = MapBuilder.of("packagename", "sampleshop.app", "user_id", user_id);
                        MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_purchased_single_post", map);
                        onlineDAO.api.request(json).enqueue(new PostListCallback(onlineDAO));
                    } else showLoginRequired();
                } else if (postType.equals("list_purchased_virtual_products")) {
                    if (session.isLoggedIn()) {
                        String user_id = session.getUserId();
                        onlineDAO.postListListener = new PostListByTypeCallback2(PostListByTypeActivity.this, postType);
                        HashMap map = MapBuilder.of("packagename", "sampleshop.app", "user_id", user_id);
                        MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_purchased_virtual_products", map);
                        onlineDAO.api.request(json).enqueue(new PostListCallback2(onlineDAO));
                    } else showLoginRequired();
                } else if (postType.equals("list_by_subscribe")) {
                    // A zero id (no "sub_id" extra or one that parsed to 0) only produces a toast;
                    // the request is still sent with "0" as sub_id.
                    if (subscribeId == 0)
                        AppUtils.showToast(context,"sub-id is ZERO! please enter sub-id");
                    String id = String.valueOf(subscribeId);
                    onlineDAO.postListListener = new PostListByTypeCallbackCopy(PostListByTypeActivity.this, postType);
                    HashMap map = MapBuilder.of("packagename", "sampleshop.app", "sub_id", id);
                    MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_by_subscribe", map);
                    onlineDAO.api.request(json).enqueue(new PostListResponseHandler(onlineDAO));
                } else {
                    AppUtils.showToast(context,"type " + postType + " is not supported. please check spelling or update app");
                }
            }
            @Override
            public void onError(String message) {
                // Only a toast is shown, and the loading view stays hidden because it is made
                // visible only in onComplete.
                AppUtils.showToast(context,"Error: "+message);
            }
        });
    }

    /**
     * Handles the result from an activity launched for a result.
     * It delegates handling of the result to AppUtils.
     *
     * @param requestCode Integer request code that was provided to startActivityForResult().
     * @param resultCode  Integer result code returned by the child activity.
     * @param data        Intent result data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on together with themePrefs and the host activity.
        AppUtils.handleActivityResult(requestCode, resultCode, themePrefs, hostActivity);
    }

    /**
     * Handles the press of the back button.
     * It overrides the default back pressed behavior to simply finish the activity.
     */
    @Override
    public void onBackPressed() {
        // The activity is finished without calling the superclass method.
        finish();
    }

    /**
     * Displays a dialog indicating that the user needs to log in to access the requested content.
     */
    public void showLoginRequired() {
        SessionManager session = PostListByTypeActivity.this.session;
        RootConfig rootConfig = PostListByTypeActivity.this.rootConfig;
        LinearLayout rootLayout = PostListByTypeActivity.this.binding.rootLayout;
        PostListByTypeActivity act = PostListByTypeActivity.this.hostActivity;
        // Two-button dialog: the login text confirms, the cancel text dismisses, and the empty
        // third label goes with the neutral action, which does nothing.
        DialogHelper myCD = new DialogHelper(rootLayout, act, session, rootConfig);
        myCD.showCustomDialog(false, appText.getError(),
                appText.getYouNeedLoginToAccessThis(),
                appText.getLogin(),
                appText.getCancel(), "",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        RootConfig rootConfig = PostListByTypeActivity.this.rootConfig;
                        SessionManager session = PostListByTypeActivity.this.session;
                        PostListByTypeActivity act = PostListByTypeActivity.this.hostActivity;
                        LinearLayout rootLayout = PostListByTypeActivity.this.binding.rootLayout;
                        // Confirming hands the code "105" to an IntentLauncher built from the same
                        // root layout, activity, session and config as the dialog.
                        IntentLauncher intentLauncher = new IntentLauncher(rootLayout, act, session, rootConfig);
                        intentLauncher.launch("105", "");
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling closes this list, because its content cannot be loaded
                        // without a login.
                        PostListByTypeActivity.this.hostActivity.finish();
                    }

                    @Override
                    public void onNeutral() {}
                });
    }

    /**
     * Called when the activity is being destroyed.
     * It is used to release resources held by the session, and the rows' discount countdowns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is released only if onCreate got far enough to create it.
        if (session != null) {
            session.release();
        }
        // Letting go of the adapter recycles every row, which stops its countdown.
        if (adapter != null) {
            // adapter is non-null only after showPostList received a non-empty list, so there are
            // rows to detach only in that case.
            binding.recyclerview.setAdapter(null);
        }
    }

    /**
     * Starting and default value for subscribeId; the list_by_subscribe branch treats 0 as "no id
     * given" and warns with a toast.
     */
    public static final int DEFAULT_VALUE = 0;
}
