/*
 * Android screen for searching posts by title or by content, either across all categories or
 * within one category passed in the launching intent. onCreate works out the dark-theme state,
 * styles the status and navigation bars, sets window flags, orientation and layout direction, then
 * inflates and checks every view before building the binding and styling it from AppConfig and
 * AppText. It then creates an OnlineDAO, and only when that reports completion does it attach the
 * title and content switches, the enter-key listener and the go button. The static search method
 * validates the trimmed query and sends a title or content request through that DAO, which it
 * reaches through the activity's public fields.
 */
package ir.almelix.mpapp.activities;

import android.view.WindowManager;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.PostsFallbackCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostsAndCategoriesCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import adapters.SearchPostAdapter;
import adapters.SearchResultsAdapter;
import databinding.ActivitySearchBinding;
import app.fonts.FontManager;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import session.SessionManager;
import storage.ThemePreferences;
import util.MapBuilder;

import java.util.HashMap;

/**
 * Fields are public because listener objects constructed with this activity, and the static search
 * method, read and change them directly instead of going through accessors.
 */
public class SearchActivity extends AppCompatActivity {


    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    /**
     * Both hostActivity and context point to this activity once onCreate has started, and stay
     * null before that.
     */
    public SearchActivity hostActivity;
    public SearchActivity context;
    public FontManager fontManager;
    public ThemePreferences themePrefs;
    /**
     * Opened in onCreate before anything else, because rootConfig, appConfig and appText are all
     * read from it; closed in onDestroy.
     */
    public SessionManager configManager;

    public ActivitySearchBinding binding;

    public OnlineDAO onlineDAO;
    /**
     * Holds "0" for all categories, otherwise the value of the "cat_id" intent extra; it is sent
     * unchanged as the cat_id request parameter.
     */
    public String categoryId;

    /// true = search in titles    , false = search in contents
    public boolean searchSwitchFlag = true;
    /**
     * Set to true only when search accepts a query of 3 to 100 characters; nothing in this class
     * sets it back to false.
     */
    public boolean searchStarted = false;

    /**
     * Stays null until the OnlineDAO completion callback builds it.
     */
    public NativeStringParser nativeStringParser;

    public boolean darkTheme;
    public SearchPostAdapter dataService;
    public SearchResultsAdapter searchResultsAdapter;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // themePrefs here is the field instance created in onCreate, so this method relies on
        // onCreate having run first.
        AppCompatActivity context = this.context; ThemePreferences themePreferences = themePrefs;

        AppUtils.handleActivityResult(requestCode, resultCode, themePreferences, context);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        hostActivity = this;

        // Order matters here: the session manager must exist before getRootConfig, and every
        // styling step below reads appConfig, appText or the theme preferences created here.
        configManager = new SessionManager(this);
        themePrefs = new ThemePreferences(hostActivity);
        fontManager = new FontManager(hostActivity);


        rootConfig = configManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();


        appText = rootConfig.getAppText();

        LayoutInflater inflater = context.getLayoutInflater();


        StringParser stringParser = new StringParser();
        AppCompatActivity context = this.context; AppConfig appConfig = this.appConfig;
        Window window = context.getWindow();
        ThemePreferences themePreferences = new ThemePreferences(context);

        // Any stored value other than "" or "0" means the user has chosen a theme manually, so the
        // app's configured start theme is not applied and the stored choice is kept.
        String changedByUser = themePreferences.getString("DarkThemeChangedByUser");
        boolean manualSet = !(changedByUser.equals("") ||
                changedByUser.equals("0"));
        if (!manualSet) {
            // Example: "depend_on_device_but_yes" on API 29+ follows the device through the
            // night_mode string resource, while below API 29 it forces dark.
            // "depend_on_device_but_no" differs only on older devices, where it forces light.
            // "yes" forces dark, and any other value gives light without following the device.
            String appStart = appConfig.getAppStartWithDarkTheme();
            switch (appStart) {
                case "depend_on_device_but_yes":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        themePreferences.setFollowDeviceTheme(true);
                        if (context.getResources().getString(R.string.night_mode).equals("night")) {
                            themePreferences.setDarkTheme(true);
                        } else {
                            themePreferences.setDarkTheme(false);
                        }
                    } else {
                        themePreferences.setFollowDeviceTheme(false);
                        themePreferences.setDarkTheme(true);
                    }
                    break;
                case "depend_on_device_but_no":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        themePreferences.setFollowDeviceTheme(true);
                        if (context.getResources().getString(R.string.night_mode).equals("night")) {
                            themePreferences.setDarkTheme(true);
                        } else {
                            themePreferences.setDarkTheme(false);
                        }
                    } else {
                        themePreferences.setFollowDeviceTheme(false);
                        themePreferences.setDarkTheme(false);
                    }
                    break;
                case "yes":
                    themePreferences.setFollowDeviceTheme(false);
                    themePreferences.setDarkTheme(true);
                    break;

                default:
                    themePreferences.setFollowDeviceTheme(false);
                    themePreferences.setDarkTheme(false);
                    break;
            }
        }

        // This second pass runs even when the user set the theme manually: if following the device
        // is on and the API is 29+, the current night_mode resource wins and is written back. The
        // result lands in darkTheme, which every later color call receives.
        boolean prefBoolean = themePrefs.isDarkTheme();
        AppCompatActivity context2 = this.context;
        ThemePreferences themePreferences2 = new ThemePreferences(context2);
        boolean z2 = prefBoolean;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && themePreferences2.isFollowDeviceTheme()) {
            if (context2.getResources().getString(R.string.night_mode).equals("night")) {
                themePreferences2.setDarkTheme(true);
                z2 = true;
            } else {
                z2 = false;
                themePreferences2.setDarkTheme(false);
            }
        }
        this.darkTheme = z2;

// 2. Status Bar
        Activity context3 = this.context; AppConfig appConfig2 = this.appConfig;
        Window window2 = context3.getWindow();
        ThemePreferences themePreferences3 = new ThemePreferences(context3);
        // In dark theme the AND with the inverted flag clears only the light-status-bar bit, so
        // the status bar icons turn light and the other visibility bits stay as they were.
        if (themePreferences3.isDarkTheme()) {
            View decorView = window2.getDecorView();
            StatusBarHelper.applyDarkStatusBar(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig2, window2);
        } else if (appConfig2.getNotificationbarLightMode().equals("1")) {
            View decorView = window2.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window2.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyStatusBarColor(appConfig2, window2);
        }

// 3. Navigation Bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) { // API < 27
            if (themePreferences3.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig2, window2);
            } else {
                if (appConfig2.getNavigationbarLightMode().equals("1")) {
                    window2.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig2, window2);
                }
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // API 27+
            if (themePreferences3.isDarkTheme()) {
                View decorView = window2.getDecorView();
                // Remove Light Navigation Bar
                NavigationBarHelper.applyDarkNavigationBar(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig2, window2);
            } else {
                if (appConfig2.getNavigationbarLightMode().equals("1")) {
                    View decorView = window2.getDecorView();
                    int currentFlags = decorView.getSystemUiVisibility();
                    currentFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decorView.setSystemUiVisibility(currentFlags);
                    window2.setNavigationBarColor(Color.WHITE);
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig2, window2);
                }
            }
        }



// 4. Secure Flag (FLAG_SECURE)
        if (ScreenSecurity.matches(appConfig2, "1")) {
            // FLAG_SECURE blocks screenshots and hides the
            // screen in the recent-apps preview. It is cleared explicitly when secure mode is off.
            window2.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window2.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

// 5. Screen On Always
        if (themePreferences3.isKeepScreenOn()) {
            window2.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window2.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

// 6. Orientation Lock
        Activity context4 = this.context;
        // Any value not listed, including "full_user", requests FULL_USER orientation.
        String orientationMode = this.appConfig.getOrientationLimit();
        switch (orientationMode) {
            case "full_sensor":
                context4.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                context4.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                context4.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                context4.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

// 7. RTL Layout
        if (this.appConfig.getAppLayoutsDirection().equals("rtl")) {
            this.context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            this.context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        AppUtils.applyNightMode(themePrefs, context);

        // Inflated with no parent; the root is later cast to LinearLayout and used as the content
        // view.
        View view = inflater.inflate(R.layout.activity_search, null, false);
        // Look up every required view; on the first missing one, id holds its resource id
        int id;
        // Labeled block that replaces generated binding code: id is set before each lookup, so
        // when a view is missing the break leaves id naming that view and binding still null.
        // Example: if R.id.go is absent, the exception below reports the resource name of R.id.go.
        missingId:
        {
            id = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
            if (actionbar == null) break missingId;
            id = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle == null) break missingId;
            id = R.id.actionbar_where;
            TextView actionbarWhere = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_where);
            if (actionbarWhere == null) break missingId;
            id = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
            if (backIcon == null) break missingId;
            id = R.id.clean_up_search;
            IconicsImageView cleanUpSearch = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.clean_up_search);
            if (cleanUpSearch == null) break missingId;
            id = R.id.coor;
            // The coordinator layout is required to exist but is not passed to the binding.
            if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coor) == null) break missingId;
            id = R.id.go;
            IconicsImageView go = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.go);
            if (go == null) break missingId;
            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.loading);
            if (loading == null) break missingId;
            id = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.nothing_found_icon);
            if (nothingFoundIcon == null) break missingId;
            id = R.id.nothing_found_text;
            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(view, R.id.nothing_found_text);
            if (nothingFoundText == null) break missingId;
            id = R.id.nothing_found_view;
            LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nothing_found_view);
            if (nothingFoundView == null) break missingId;
            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
            if (recyclerview == null) break missingId;
            // The root view is passed to the binding twice, once as its root and once as
            // mainLayout.
            LinearLayout mainLayout = (LinearLayout) view;
            id = R.id.search_box_view;
            LinearLayout searchBoxView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.search_box_view);
            if (searchBoxView == null) break missingId;
            id = R.id.search_et;
            EditText searchEt = (EditText) ViewBindings.findChildViewById(view, R.id.search_et);
            if (searchEt == null) break missingId;
            id = R.id.search_icon;
            IconicsImageView searchIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.search_icon);
            if (searchIcon == null) break missingId;
            id = R.id.search_in_contents;
            TextView searchInContents = (TextView) ViewBindings.findChildViewById(view, R.id.search_in_contents);
            if (searchInContents == null) break missingId;
            id = R.id.search_in_titles;
            TextView searchInTitles = (TextView) ViewBindings.findChildViewById(view, R.id.search_in_titles);
            if (searchInTitles == null) break missingId;
            id = R.id.search_switch_box;
            LinearLayout searchSwitchBox = (LinearLayout) ViewBindings.findChildViewById(view, R.id.search_switch_box);
            if (searchSwitchBox == null) break missingId;

            binding = new ActivitySearchBinding(mainLayout, actionbar, actionbarTitle, actionbarWhere,
                    backIcon, cleanUpSearch, go, loading, nothingFoundIcon,
                    nothingFoundText, nothingFoundView, recyclerview, mainLayout, searchBoxView,
                    searchEt, searchIcon, searchInContents, searchInTitles, searchSwitchBox);
            // The content view is set only after every lookup has succeeded.
            setContentView(mainLayout);
        }
        // binding is null here only if the block above broke out early, and then getResourceName
        // turns the remembered id into a readable name for the exception message.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        Intent intent = getIntent();
        // Example: no extra or an empty "cat_id" gives "0" (all categories), and "12" is kept as
        // "12".
        categoryId = "0";
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }
        //0 or received category
        if (categoryId.equals("")) {
            categoryId = "0";
        }


        binding.backIcon.setIcon(AppUtils.getIcon(appConfig.getBackArrowIconCode()));


        binding.actionbarTitle.setText(appText.getSearch());
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.actionbarTitle);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.actionbarWhere);
        FontUtils.applyFont(appConfig, fontManager, false, binding.searchEt);
        // This hint color holds only for a light action bar; the else branch further down replaces
        // it with the white_50_trans color.
        binding.searchEt.setHintTextColor(AppUtils.adjustColorForTheme(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));

        binding.searchEt.setHint(appText.getEnterTextToSearch());

        // The category label behind the title uses the same rounded search-box background color as
        // the search box itself (level 4).
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        gd.setColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        binding.actionbarWhere.setBackground(gd);
        binding.searchIcon.setIcon(AppUtils.getIcon(appConfig.getSearchActivityIcon()));

        binding.cleanUpSearch.setIcon(AppUtils.getIcon(appConfig.getSearchActivityClearTextIcon()));
        binding.go.setIcon(AppUtils.getIcon(appConfig.getSearchActivityGoIcon()));
        binding.go.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        binding.searchInTitles.setText(appText.getSearchInTitles());
        binding.searchInContents.setText(appText.getSearchInContents());

        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.searchInTitles);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.searchInContents);

        // Light or dark action bar
        if (appConfig.getLightActionBar().equals("1")) {
            binding.backIcon.setColorFilter(AppUtils.adjustColorForTheme(5, hostActivity, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
            binding.actionbarTitle.setTextColor(AppUtils.adjustColorForTheme(5, hostActivity, "#202020", darkTheme));
            binding.actionbarWhere.setTextColor(AppUtils.adjustColorForTheme(5, hostActivity, "#202020", darkTheme));
            binding.searchEt.setTextColor(AppUtils.adjustColorForTheme(5, hostActivity, "#202020", darkTheme));
            binding.searchIcon.setColorFilter(AppUtils.adjustColorForTheme(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.cleanUpSearch.setColorFilter(AppUtils.adjustColorForTheme(2, hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        } else {
            binding.backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.actionbarTitle.setTextColor(Color.WHITE);
            binding.actionbarWhere.setTextColor(Color.WHITE);
            binding.searchEt.setTextColor(Color.WHITE);
            binding.searchEt.setHintTextColor(ContextCompat.getColor(hostActivity, R.color.white_50_trans));
            binding.searchIcon.setColorFilter(AppUtils.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
            binding.cleanUpSearch.setColorFilter(AppUtils.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
        }


        // In dark theme the action bar color comes from the dark-theme setting rather than the
        // configured action bar color.
        if (darkTheme) {
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getActionBarColor()));
        }

        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        gd2.setColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAppEnvironmentSearchBoxEtBackgroundColor(), 4));
        binding.searchBoxView.setBackground(gd2);


        GradientDrawable gd3 = new GradientDrawable();
        gd3.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        gd3.setColor(AppUtils.parseColor(appConfig.getSearchBoxBtnGoColor()));
        binding.go.setBackground(gd3);


        GradientDrawable searchSwitchBoxBackground = new GradientDrawable();
        searchSwitchBoxBackground.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        searchSwitchBoxBackground.setColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
        binding.searchSwitchBox.setBackground(searchSwitchBoxBackground);

        // The switch box is hidden when the setting is "0"; the block further down also hides it
        // for any value other than "1".
        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("0")) {
            binding.searchSwitchBox.setVisibility(View.GONE);
        }


        // The titles option gets the main color background and button text color, so it appears
        // selected, matching the initial searchSwitchFlag of true; the contents option only gets a
        // plain text color.
        GradientDrawable gd22 = new GradientDrawable();
        gd22.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));

        MainColorDrawableBinder.applyMainColor(appConfig, gd22);

        binding.searchInTitles.setBackground(gd22);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.searchInTitles);


        // Example: with categoryId "0" the label reads the "in" text plus the all-categories text,
        // or is hidden if that text is blank. "5" shows the name of category 5 from rootConfig,
        // and a non-numeric id shows the literal id_is_not_integer.
        if (categoryId.equals("0")) {
            if (appText.getAllCategories().trim().equals("")) {
                binding.actionbarWhere.setVisibility(View.GONE);
            } else {
                binding.actionbarWhere.setText(appText.getIn() + " " + appText.getAllCategories());
            }
        } else {
            if (AppUtils.isInteger(categoryId)) {

                binding.actionbarWhere.setText(appText.getIn() + " " + AppUtils.getCategoryName(AppUtils.parseIntOrDefault(0, categoryId), rootConfig.getCategories()));

            } else {
                binding.actionbarWhere.setText(appText.getIn() + " " + "id_is_not_integer");
            }
        }
        binding.searchInContents.setTextColor(AppUtils.adjustColorForTheme(3, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.backIcon.setOnClickListener(new FinishActivityAction(this));

        binding.mainLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));


        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.loading);


        binding.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.adjustColorForTheme(1, hostActivity, appConfig.getNothingFoundIconColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        binding.nothingFoundText.setText(appText.getNothingFoundForYourSearch());
        binding.nothingFoundText.setTextColor(AppUtils.adjustColorForTheme(3, hostActivity, appConfig.getNothingFoundTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.nothingFoundText);

        // Results, loading and nothing-found views all start hidden; search switches between them
        // as a query runs.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);
        binding.recyclerview.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        // The list gets 65 dp of top padding when the switch box is shown and 10 dp when it is
        // hidden, with 20 dp at the bottom in both cases. The else branch also resets
        // searchSwitchFlag to titles.
        if (appConfig.getSearchSwitchBetweenTitlesContents().equals("1")) {
            binding.recyclerview.setPadding(0, AppUtils.dpToPx(65), 0, AppUtils.dpToPx(20));
        } else {
            searchSwitchFlag = true;
            binding.searchSwitchBox.setVisibility(View.GONE);
            binding.recyclerview.setPadding(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(20));
        }


        // The text watcher and the clear action are attached right away, unlike the submit paths
        // below, which wait for the DAO.
        binding.searchEt.addTextChangedListener(new SearchTextWatcher(this));

        binding.cleanUpSearch.setOnClickListener(new SearchClearAction(this));

        // Until onComplete runs, the title and content options, the enter key and the go button
        // have no listeners, so no search request can start before the DAO reports ready. search
        // itself uses the DAO's api and authToken.
        onlineDAO = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionListener() {
            @Override
            public final void onComplete() {


                // Built here because it needs the DAO in its ready state.
                nativeStringParser = new NativeStringParser(context, onlineDAO);

                // Switch to searching in titles
                binding.searchInTitles.setOnClickListener(new SearchShowAction(SearchActivity.this));


                // Switch to searching in contents
                binding.searchInContents.setOnClickListener(new SearchThemeAction(SearchActivity.this));

                // Enter key triggers the search
                binding.searchEt.setOnKeyListener(new SearchEnterKeyListener(SearchActivity.this));

                // The 'go' button runs the search
                binding.go.setOnClickListener(new SearchSubmitAction(SearchActivity.this));


            }

            @Override
            public final void onError(String errorMessage) {
                // On error only a toast is shown, and the search controls are left without
                // listeners for this activity instance.
                AppUtils.showToast(hostActivity, "Error: " + errorMessage);
            }
        });


    }


    /**
     * inTitles chooses the title endpoint or the content endpoint, and silent suppresses the
     * length-error snackbars. The method first clears focus, hides the results and nothing-found
     * views and shows the loading indicator, then validates the query.
     */
    public static void search(SearchActivity activity, boolean inTitles, boolean silent) {
        activity.binding.searchEt.clearFocus();

        activity.binding.recyclerview.setVisibility(View.GONE);
        activity.binding.loading.setVisibility(View.VISIBLE);

        activity.binding.nothingFoundView.setVisibility(View.GONE);
        activity.binding.nothingFoundIcon.setVisibility(View.GONE);
        activity.binding.nothingFoundText.setVisibility(View.GONE);

        String textRaw = EditTextReader.getTrimmedText(activity.binding.searchEt);

        // The trimmed length must be between 3 and 100, inclusive. Example: "  ab " trims to "ab"
        // (length 2) and is rejected, and the list stays hidden because only the loading indicator
        // is turned off.
        if (textRaw.length() < 3) {
            if (!silent) AppUtils.showSnackbar(activity.appConfig, activity.context, activity.binding.mainLayout, activity.appText.getEnterAtLeast3Chars());
            activity.binding.loading.setVisibility(View.GONE);
        } else if (textRaw.length() > 100) {
            if (!silent) AppUtils.showSnackbar(activity.appConfig, activity.context, activity.binding.mainLayout, activity.appText.getMaxStringToSearch100Chars());
            activity.binding.loading.setVisibility(View.GONE);
        } else {
            // This is set before the request is sent, so it is already true while the response is
            // pending.
            activity.searchStarted = true;

            if (inTitles) {
                OnlineDAO onlineDAO = activity.onlineDAO;
                String categoryId = activity.categoryId;
                // The listener is stored on the shared DAO before enqueueing, so it is in place
                // before any response arrives. A later search replaces it on the same DAO.
                onlineDAO.favListener = new SearchResultCallback(activity, textRaw);
                // Example: searching "news" in all categories sends {packagename=demo.client,
                // cat_id=0, text=news} under "Post" / "get_list_by_search_title", together with
                // the DAO's auth token.
                HashMap map = MapBuilder.of("packagename", "demo.client", "cat_id", categoryId);
                map.put("text", textRaw);
                MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_by_search_title", map);
                onlineDAO.api.request(json).enqueue(new PostsAndCategoriesCallback(onlineDAO));
            } else {
                // The content search fills postListListener instead of favListener, builds its
                // listener without the query text, calls get_list_by_search_content and enqueues a
                // PostsFallbackCallback.
                OnlineDAO onlineDAO = activity.onlineDAO;
                String categoryId = activity.categoryId;
                onlineDAO.postListListener = new SearchLoadCallback(activity);
                HashMap map = MapBuilder.of("packagename", "demo.client", "cat_id", categoryId);
                map.put("text", textRaw);
                MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_by_search_content", map);
                onlineDAO.api.request(json).enqueue(new PostsFallbackCallback(onlineDAO));
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check covers the case where onCreate never reached the point of creating the
        // session manager.
        if (configManager != null) configManager.close();

    }


}
