/*
 * Shows a grid of gallery images passed in as JSON through the launching Intent. onCreate runs one
 * fixed sequence: it loads the stored root config and texts, settles the dark-theme preference,
 * colors the status and navigation bars, applies window flags, orientation and layout direction,
 * then inflates the layout and checks each required view before building the binding. Only once
 * the binding exists does it parse the "data" extra, set the title and image list, style the
 * action bar and empty-state views, and either show the empty state or attach a grid adapter.
 * onDestroy closes the session manager created in onCreate.
 */
package ir.almelix.mpapp.activities;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import adapters.GalleryGridAdapter;
import app.fonts.FontManager;
import app.layout.GalleryBinding;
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
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in public fields that are all assigned during onCreate, so none of them are
 * usable before it has run.
 */
public class GalleryActivity extends AppCompatActivity {

    public RootConfig rootConfig;
    public SessionManager rootConfigManager;
    public ThemePreferences themePrefs;
    public FontManager configStorage;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Both context and activity point at this same instance and are used interchangeably below.
     */
    public GalleryActivity context;
    public GalleryActivity activity;
    public GalleryBinding binding;
    /**
     * Image entries copied in order from the JSON "data" array; an empty list selects the
     * nothing-found view instead of the grid.
     */
    public ArrayList<String> images;
    /**
     * Value of the "save" key, left at 0 when the extra is absent or parsing fails before that
     * key.
     */
    public int saveCount;
    public String title;
    /**
     * Raw JSON string from the "data" extra, or the empty string when there is none.
     */
    public String dataJson;
    public GalleryGridAdapter adapter;
    /**
     * Starts from the stored preference and is overwritten when the theme follows the device on
     * API 29 and up.
     */
    public boolean isDarkTheme;

    /**
     * The theme and window setup must come before the layout is inflated, and the binding must
     * exist before the extra is parsed, because error messages are shown on binding.mainLayout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        rootConfigManager = new SessionManager(context);
        rootConfig = rootConfigManager.getRootConfig();
        themePrefs = new ThemePreferences(context);
        configStorage = new FontManager(context);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        LayoutInflater inflater = activity.getLayoutInflater();
        new StringParser();

        // Apply the configured start theme unless the user has changed it
        activity.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(activity);
        // An empty value or "0" means the user has not picked a theme, so the configured start
        // theme is written into the preferences; any other value leaves them untouched.
        String darkThemeChangedByUser = startThemePrefs.getValue("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both depend_on_device variants follow the device on API 29 and up; they differ only
            // on older devices, where "but_yes" falls back to dark and "but_no" to light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowingDevice(true);
                    // The device is treated as being in night mode when the night_mode string
                    // resource equals "night".
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkTheme(true);
                    } else {
                        startThemePrefs.setDarkTheme(false);
                    }
                } else {
                    startThemePrefs.setFollowingDevice(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowingDevice(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        startThemePrefs.setDarkTheme(true);
                    } else {
                        startThemePrefs.setDarkTheme(false);
                    }
                } else {
                    startThemePrefs.setFollowingDevice(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startThemePrefs.setFollowingDevice(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setFollowingDevice(false);
                startThemePrefs.setDarkTheme(false);
            }
        }

        Window window = activity.getWindow();
        // Read before the device check below, which can still replace it.
        isDarkTheme = themePrefs.isDarkTheme();

        ThemePreferences deviceThemePrefs = new ThemePreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            if (deviceThemePrefs.isFollowingDevice()) {
                // The resource check is mapped to the UI_MODE constants so the switch can set both
                // the stored preference and the field in one place.
                int nightModeFlags = activity.getResources().getString(R.string.night_mode).equals("night") ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        deviceThemePrefs.setDarkTheme(true);
                        isDarkTheme = true;
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        deviceThemePrefs.setDarkTheme(false);
                        isDarkTheme = false;
                        break;
                }
            }
        }

        // A fresh preferences instance, read after the writes above, decides the bar colors and
        // window flags.
        ThemePreferences windowThemePrefs = new ThemePreferences(activity);

        // --------------------------------------------------------------- Notification-bar color
        if (windowThemePrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            int statusBarFlags = decorView.getSystemUiVisibility();

            // Clear LIGHT_STATUS_BAR if set
            statusBarFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            // Apply the updated flags and status bar color
            StatusBarHelper.applyStatusBarFlags(decorView, statusBarFlags, appConfig, window);

        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            int statusBarFlags = decorView.getSystemUiVisibility();

            // Add LIGHT_STATUS_BAR
            statusBarFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            // Apply the updated flags and status bar color
            decorView.setSystemUiVisibility(statusBarFlags);
            window.setStatusBarColor(Color.WHITE);

        } else {
            StatusBarColorHelper.applyStatusBarColor(appConfig, window);
        }


        // --------------------------------------------------------------- Navigationbar color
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
                int navigationBarFlags = decorView.getSystemUiVisibility();
                NavigationBarHelper.applyNavigationBarFlags(decorView, navigationBarFlags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                int navigationBarFlags = decorView.getSystemUiVisibility();
                navigationBarFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(navigationBarFlags);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }


        // FLAG_SECURE makes the window content secure, which blocks screenshots and display on
        // non-secure screens; it is cleared otherwise so a previous setting does not carry over.
        if (ScreenSecurity.matches(this.appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowThemePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }


        // An unknown or empty orientation value falls back to FULL_USER, the same as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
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
        }

        // Only the exact value "rtl" gives right-to-left; every other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        View rootView = inflater.inflate(R.layout.activity_gallery, null, false);
        // Look up the required views; the first missing one is reported
        int missingViewId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.actionbar);
        if (actionbar != null) {
            missingViewId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingViewId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
                if (backIcon != null) {
                    missingViewId = R.id.bottombar_shadow;
                    View bottombarShadow = ViewBindings.findChildViewById(rootView, R.id.bottombar_shadow);
                    if (bottombarShadow != null) {
                        missingViewId = R.id.cardInfo_appbar;
                        // The app bar and the coordinator are only checked for presence; they are
                        // not passed to the binding.
                        if ((AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.cardInfo_appbar) != null) {
                            missingViewId = R.id.collapsing_toolbar;
                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                            if (collapsingToolbar != null) {
                                missingViewId = R.id.coor;
                                if ((CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coor) != null) {
                                    missingViewId = R.id.loading;
                                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, R.id.loading);
                                    if (loading != null) {
                                        missingViewId = R.id.nothing_found_icon;
                                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(rootView, R.id.nothing_found_icon);
                                        if (nothingFoundIcon != null) {
                                            missingViewId = R.id.nothing_found_text;
                                            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nothing_found_text);
                                            if (nothingFoundText != null) {
                                                missingViewId = R.id.nothing_found_view;
                                                LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.nothing_found_view);
                                                if (nothingFoundView != null) {
                                                    missingViewId = R.id.recyclerview;
                                                    RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview);
                                                    if (recyclerview != null) {
                                                        // The root view is passed twice, once as the root
                                                        // and once as mainLayout, and it must be a
                                                        // LinearLayout for this cast to hold.
                                                        LinearLayout mainLayout = (LinearLayout) rootView;
                                                        binding = new GalleryBinding(mainLayout, actionbar, actionbarTitle, backIcon, bottombarShadow, collapsingToolbar,
                                                                loading, nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, mainLayout);
                                                        setContentView(mainLayout);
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
        // A null binding means the chain stopped early, so the exception reports the resource name
        // of the first view not found.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        images = new ArrayList<>();

        Intent intent = getIntent();
        dataJson = "";
        title = "";
        saveCount = 0;
        // The extra must be a JSON object with a "title" string, a "save" int and a "data" array;
        // reading a missing key throws JSONException.
        if (intent.hasExtra("data")) {
            dataJson = intent.getStringExtra("data");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(dataJson);
                title = jsonObject.getString("title");
                saveCount = jsonObject.getInt("save");

                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    images.add(array.getString(i));
                }
            } catch (JSONException e) {
                AppUtils.showMessage(appConfig, activity, binding.mainLayout, "Wrong JSON data");
                e.printStackTrace();
            }
        } else {
            AppUtils.showMessage(appConfig, activity, binding.mainLayout, "There is no Data for Gallery");
            // finish() does not return from onCreate, so the rest of the setup still runs with an
            // empty list before the activity closes.
            finish();
        }
        // A blank or whitespace-only title is replaced by the configured no-name gallery text.
        if (title.trim().equals("")) {
            binding.actionbarTitle.setText(appText.getNoNameGallery());
        } else {
            binding.actionbarTitle.setText(title.trim());
        }

        AppUtils.applyTheme(context, appConfig, configStorage, isDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new BackClickListener(this));

        // With "0" the collapsing toolbar gets no scroll flags and stays fixed; any other value
        // keeps the flags set in the layout.
        if (appConfig.getGalleryActivityHidingActionbar().equals("0")) {
            // Clear the scroll flags so the actionbar does not hide on scroll
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
        }

        binding.mainLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(),3));

        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.loading);

        binding.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.getThemedColor(1,context, appConfig.getNothingFoundIconColor(),isDarkTheme), PorterDuff.Mode.SRC_IN);

        binding.nothingFoundText.setText(appText.getGalleryIsEmpty());
        binding.nothingFoundText.setTextColor(AppUtils.getThemedColor(3,context, appConfig.getNothingFoundTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, configStorage, false, binding.nothingFoundText);

        // nothing found view ------------------------------------------------------------
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        binding.recyclerview.setVisibility(View.VISIBLE);

       if (images.size()<=0) {
            binding.nothingFoundView.setVisibility(View.VISIBLE);
            binding.nothingFoundIcon.setVisibility(View.VISIBLE);
            binding.nothingFoundText.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);

        } else {
            adapter = new GalleryGridAdapter(images, context);
            int desiredColumnWidthDp = 110;
            int columnWidthDp = AppUtils.getColumnWidth(desiredColumnWidthDp, appConfig.getGalleryActivityGridWidth());
            // The width in dp is the pixel width divided by density. Example: 1080 px at density
            // 2.75 is about 392.7 dp, and if the column width comes back as 110 that gives 3.57,
            // truncated to 3 columns.
            int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
            float density = context.getResources().getDisplayMetrics().density;

            // At least one column, even when the configured width exceeds the screen
            int spanCount = Math.max(1, (int) (screenWidthPx / density / columnWidthDp));
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            binding.recyclerview.setLayoutManager(layoutManager);
            binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerview.setAdapter(adapter);
            // The click listener is assigned after the adapter is attached, so it only has to be
            // in place before the user taps an item.
            adapter.listener = new ItemClickListener(this);
        }
    }

    /**
     * The null check covers the case where onCreate stopped before the session manager was
     * created.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (rootConfigManager != null) {
            rootConfigManager.close();
        }
    }

} // ---------------------------------- End of class
