/*
 * Shows the signed-in user's favorites list, either posts or products, on a screen whose theme,
 * system bars, orientation and layout direction come from the app configuration stored in the
 * session. onCreate works out whether to use the dark theme, styles the window, binds the layout
 * views by id and creates an OnlineDAO; that DAO's completion callback calls loadFavorites.
 * loadFavorites either asks a logged-out user to log in through a dialog, or shows the loading
 * indicator and queues a "get_favs_list" request with FavoritesLoadCallback installed on the DAO.
 * The public fields hold the state that loadFavorites and the listener objects built with this
 * activity read.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.fonts.FontManager;
import app.layout.FavoriteViews;
import adapters.PostListAdapter;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import session.SessionManager;
import storage.ThemePreferences;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.PostsCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Both self and context are set to this activity in onCreate, so either can be passed where a
     * Context or the activity is needed.
     */
    public FavoriteActivity self;
    public FavoriteActivity context;
    public FavoriteViews views;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * This holds the dark-theme decision after the device night-mode override in onCreate, and it
     * drives the action bar, background and empty-state colors.
     */
    public boolean isDarkTheme = false;

    /**
     * The value is "post" by default and becomes "product" when the launching intent carries
     * "for_products"; loadFavorites sends it as post_type and onCreate uses it to pick the title.
     */
    public String frag = "post";

    /**
     * This is assigned near the end of onCreate and read by loadFavorites, so loadFavorites must
     * not run before onCreate has finished binding the views.
     */
    public OnlineDAO dao;

    public ThemePreferences themePreferences;

    public PostListAdapter adapter;

    public FontManager fontManager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is delegated to AppUtils together with the theme preferences, so this
        // activity adds no request codes of its own.
        AppUtils.handleActivityResult(requestCode, resultCode, themePreferences, self);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        context = this;
        sessionManager = new SessionManager(self);
        themePreferences = new ThemePreferences(context);
        fontManager = new FontManager(context);

        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        self.getLayoutInflater();
        new StringParser();
        self.getWindow();

        // Apply the configured default theme unless the user has changed it
        ThemePreferences startPreferences = new ThemePreferences(self);
        // An empty value or "0" means the user never changed the theme, so the configured start
        // theme is written into the preferences on every launch until they do.
        String changedByUser = startPreferences.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For the depend_on_device modes, API 29 and above follow the night_mode resource
            // string; below that the suffix decides, for example "depend_on_device_but_yes" on API
            // 28 stores dependOnDevice false and dark true.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setDependOnDevice(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setDependOnDevice(false);
                    startPreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setDependOnDevice(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setDependOnDevice(false);
                    startPreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPreferences.setDependOnDevice(false);
                startPreferences.setDarkTheme(true);
            } else {
                startPreferences.setDependOnDevice(false);
                startPreferences.setDarkTheme(false);
            }
        }

        isDarkTheme = themePreferences.isDarkTheme();

        ThemePreferences systemPreferences = new ThemePreferences(self);
        boolean dark = isDarkTheme;
        int a = Build.VERSION.SDK_INT;
        // When the theme follows the device on API 29 and above, the current night_mode resource
        // overrides the stored flag, and the result is saved back, so switching the system theme
        // takes effect on the next creation of this screen.
        if (a >= Build.VERSION_CODES.Q && systemPreferences.isDependOnDevice()) {
            if (self.getResources().getString(R.string.night_mode).equals("night")) {
                systemPreferences.setDarkTheme(true);
                dark = true;
            } else {
                systemPreferences.setDarkTheme(false);
                dark = false;
            }
        }
        isDarkTheme = dark;

        Window window = self.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(self);

        // Status bar: 0x2000 is the light status bar flag
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }

        // Navigation bar: 0x10 is the light navigation bar flag
        if (a < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (a >= 27) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }

        // 8192 = FLAG_SECURE
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // 128 = FLAG_KEEP_SCREEN_ON
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each configuration string maps to a code: "full_sensor" gives 1, "portrait" gives 2 and
        // "landscape" gives 3. Both "full_user" (0) and any unknown value (-1) reach the final
        // else and request FULL_USER; for example, "portrait" becomes 2 and locks the screen to
        // portrait.
        int orientationMode = -1;
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                orientationMode = 0;
                break;
            case "full_sensor":
                orientationMode = 1;
                break;
            case "portrait":
                orientationMode = 2;
                break;
            case "landscape":
                orientationMode = 3;
                break;
            default:
                break;
        }
        if (orientationMode == 1) {
            self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else if (orientationMode == 2) {
            self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientationMode == 3) {
            self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        // Only the exact value "rtl" mirrors the layout; anything else forces left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // User preferences are applied after the config-driven window setup and before the layout
        // is inflated.
        AppUtils.applyUserPreferences(themePreferences, self);

        View root = getLayoutInflater().inflate(R.layout.activity_favorite, null, false);
        // missingId always holds the id of the view being checked, so if a lookup fails the
        // exception names the first view that is absent from activity_favorite.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(root, R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(root, R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, R.id.loading);
                    if (loading != null) {
                        missingId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewBindings.findChildViewById(root, R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            missingId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewBindings.findChildViewById(root, R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                missingId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerview);
                                    if (recyclerview != null) {
                                        // The root itself is cast to LinearLayout and passed twice
                                        // to FavoriteViews, once as the first argument and once as
                                        // mainLayout.
                                        LinearLayout mainLayout = (LinearLayout) root;
                                        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_layout);
                                        if (swipeLayout != null) {
                                            views = new FavoriteViews(mainLayout, actionbar, actionbarTitle, backIcon, loading,
                                                    nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview,
                                                    mainLayout, swipeLayout);
                                            // The content view is set only after every required
                                            // child has been found, so the views holder is never
                                            // partly filled.
                                            setContentView(mainLayout);

                                            // Only the presence of the extra is checked; its value
                                            // is ignored.
                                            if (getIntent().hasExtra("for_products")) {
                                                frag = "product";
                                            }

                                            //Set text values

                                            views.actionbarTitle.setText(appText.getFavorites());

                                            // The generic favorites title is set first and then
                                            // overwritten for products, so posts keep the default.
                                            if (frag.equals("product")) {
                                                views.actionbarTitle.setText(appText.getProductFavorites());
                                            }


                                            //Set up action bar
                                            AppUtils.setupActionbar(context, appConfig, fontManager, isDarkTheme, views.backIcon, views.actionbarTitle, views.actionbar);

                                            //Set Click Listeners
                                            views.backIcon.setOnClickListener(new CloseFavoriteAction(this));

                                            //Here we set other properties
                                            views.mainLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

                                            views.loading.setIndicator(appConfig.getLoadingModel());

                                            ViewUtils.setLoadingColor(appConfig, views.loading);

                                            views.nothingFoundIcon.setIcon(AppUtils.getIcon(appConfig.getNothingFoundIconCode()));
                                            views.nothingFoundIcon.setColorFilter(AppUtils.getThemedColor(1, context, appConfig.getNothingFoundIconColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                                            views.nothingFoundText.setText(appText.getYourFavoritesListIsEmpty());
                                            views.nothingFoundText.setTextColor(AppUtils.getThemedColor(3, context, appConfig.getNothingFoundTextColor(), isDarkTheme));
                                            EnvironmentFont.applyFont(appConfig, fontManager, false, views.nothingFoundText);

                                            // At first the empty-state views and the loading
                                            // indicator are hidden and the list is visible;
                                            // loadFavorites switches to the loading state once it
                                            // runs.
                                            views.nothingFoundView.setVisibility(View.GONE);
                                            views.nothingFoundIcon.setVisibility(View.GONE);
                                            views.nothingFoundText.setVisibility(View.GONE);
                                            views.recyclerview.setVisibility(View.VISIBLE);

                                            views.loading.setVisibility(View.GONE);

                                            views.swipeLayout.setOnRefreshListener(new RefreshListener(this));

                                            // The favorites are not requested here: loadFavorites
                                            // runs only from the DAO's onComplete callback, and
                                            // onError instead reuses the empty-state view to show
                                            // the error text.
                                            dao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
                                                @Override
                                                public void onError(String error) {
                                                    views.loading.setVisibility(View.GONE);
                                                    views.recyclerview.setVisibility(View.GONE);
                                                    views.nothingFoundText.setText(error);
                                                    views.nothingFoundView.setVisibility(View.VISIBLE);
                                                    views.nothingFoundIcon.setVisibility(View.VISIBLE);
                                                    views.nothingFoundText.setVisibility(View.VISIBLE);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    loadFavorites(FavoriteActivity.this);
                                                }
                                            });
                                            // Returning here skips the throw below, which is
                                            // reached only when a nested lookup failed.
                                            return;
                                        }
                                        // This line is reached only when the swipe layout is
                                        // missing, so the exception then names swipe_layout.
                                        missingId = R.id.swipe_layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This method is static and takes the activity explicitly, so it works on any bound
     * FavoriteActivity. It reads that activity's views, session, texts, frag and dao, all of which
     * onCreate must already have set.
     */
    public static void loadFavorites(FavoriteActivity activity) {
        // A logged-out user gets an error dialog with login and cancel buttons instead of a
        // request, and FavoriteFormListener handles the choice.
        if (!activity.sessionManager.isLoggedIn()) {
            DialogHelper dialogHelper = new DialogHelper(activity.views.mainLayout, activity.self, activity.sessionManager, activity.rootConfig);
            dialogHelper.showCustomDialog(false, activity.appText.getError(), activity.appText.getYouNeedLoginToAccessThis(), activity.appText.getLogin(), activity.appText.getCancel(), "", new FavoriteFormListener(activity));
        } else {
            // The loading state hides the list and all three empty-state views, so only the
            // indicator shows until the callback responds.
            activity.views.loading.setVisibility(View.VISIBLE);
            activity.views.recyclerview.setVisibility(View.GONE);
            activity.views.nothingFoundView.setVisibility(View.GONE);
            activity.views.nothingFoundIcon.setVisibility(View.GONE);
            activity.views.nothingFoundText.setVisibility(View.GONE);

            OnlineDAO dao = activity.dao;
            String userId = activity.sessionManager.getUserId();
            String postType = activity.frag;
            // PostsCallback is given only the DAO, so the listener for this request is installed
            // on the DAO first; this replaces any listener left from a previous load.
            dao.postListListener = new FavoritesLoadCallback(activity);
            // The request body carries a fixed package name, the session user id, the current frag
            // as post_type and an empty order_by.
            HashMap map = MapBuilder.of("packagename", "example.app", "user_id", userId);
            map.put("post_type", postType);
            map.put("order_by", "");
            // The request uses the DAO's auth token with "Post" and "get_favs_list", and it is
            // queued asynchronously, so this method returns before any result arrives.
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "Post", "get_favs_list", map);
            dao.api.request(json).enqueue(new PostsCallback(dao));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // sessionManager stays null when creation ended before it was assigned, so the close call
        // is guarded.
        if(sessionManager!=null){
            sessionManager.close();
        }
    }
}
