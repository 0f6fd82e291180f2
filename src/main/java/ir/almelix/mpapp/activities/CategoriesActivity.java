/*
 * Hosts a category browser that opens at the category given by the "cat_id" extra. onCreate reads
 * the stored root config, then sets the dark or light theme, the status and navigation bars, the
 * window flags, the orientation and the layout direction. It then binds the layout views by hand
 * and adds the first CategoriesFragment. showFragment stacks each new category fragment over the
 * previous one in the cat_fragment container and hides the one below. navigateBack pops one level,
 * drops the last breadcrumb child and restores the title and action-bar icon from the breadcrumb
 * now on top. This class only creates categoriesById and only removes breadcrumb children; it
 * never adds to either.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import databinding.ActivityCategoriesBinding;
import app.cart.ui.CategoriesFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.RootConfig;
import app.fonts.FontManager;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

public class CategoriesActivity extends AppCompatActivity {
    /**
     * Category id used when the intent has no "cat_id" extra or its value fails
     * AppUtils.isValidId.
     */
    public static final int DEFAULT_ID = 0;
    public SessionManager dataManager;
    /**
     * Both this and activityContext are set to this same instance at the start of onCreate.
     */
    public CategoriesActivity activity;
    public CategoriesActivity activityContext;
    public ActivityCategoriesBinding binding;
    public AppText appText;
    public AppConfig appConfig;
    public ThemePreferences themePrefs;
    /**
     * Font helper passed to AppUtils.setupActionBar for styling the action bar.
     */
    public FontManager requestManager;
    public RootConfig rootConfig;
    public int categoryId;
    /**
     * Keyed by category id; navigateBack looks up the id held in the top breadcrumb's id view
     * here, and an absent key hides the action-bar icon.
     */
    public ArrayMap<Integer, CategoriesItem> categoriesById;
    /**
     * Settled in onCreate from the stored preference, then overridden by the system night mode
     * when following the system; every theme colour lookup below uses it.
     */
    public boolean darkTheme;

    /**
     * Adds fragment on top of whatever is showing, with slide animations matching the layout
     * direction; popping the back stack reverses the transaction, so the new fragment is removed
     * and the hidden one is shown again.
     */
    public static void showFragment(AppConfig ac, AppCompatActivity activity, CategoriesFragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment hiddenFragment = null;
        // The top back-stack entry's name is used as a fragment tag, so the fragment currently in
        // view can be found and hidden behind the new one.
        if (manager.getBackStackEntryCount() > 0) {
            String tag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
            hiddenFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The four ids are enter, exit, pop-enter and pop-exit; for "rtl" every direction is
        // mirrored, so a new level slides in from the left instead of the right.
        if (ac.getAppLayoutsDirection().equals("rtl")) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // isAddToBackStackAllowed turns false once disallowAddToBackStack has been called, and
        // addToBackStack would then fail anyway.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Every level uses the same name "catfrag", both as the back-stack name and, below, as the
        // fragment tag.
        transaction.addToBackStack("catfrag");
        // Hiding instead of removing keeps the previous level's view and state, so going back
        // shows it unchanged.
        if (hiddenFragment != null) transaction.hide(hiddenFragment);
        transaction.add(R.id.cat_fragment, fragment, "catfrag");
        // commit runs asynchronously on the main thread and throws IllegalStateException if called
        // after the activity's state has been saved.
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, themePrefs, activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        activityContext = this;
        dataManager = new SessionManager(activityContext);
        themePrefs = new ThemePreferences(activityContext);
        requestManager = new FontManager(activityContext);
        // The root config must be loaded first; appConfig and appText are read throughout the rest
        // of onCreate.
        rootConfig = dataManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        // Pick the starting theme from config unless the user has already chosen one
        activity.getLayoutInflater();
        activity.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(activity);
        String changedByUser = startThemePrefs.getValue("DarkThemeChangedByUser");
        // The config only seeds the theme while the user has not changed it, meaning the stored
        // flag is empty or "0"; for example, config "yes" stores followSystem false and dark true.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String startWithDark = appConfig.getAppStartWithDarkTheme();
            // On API 29+ both "depend_on_device" values follow the system, dark when the
            // night_mode string resource reads "night"; below 29, "_but_yes" falls back to dark
            // and "_but_no" to light. Any value other than these and "yes" gives light.
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowSystem(true);
                    startThemePrefs.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setFollowSystem(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setFollowSystem(true);
                    startThemePrefs.setDarkTheme(activity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    startThemePrefs.setFollowSystem(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (startWithDark.equals("yes")) {
                startThemePrefs.setFollowSystem(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setFollowSystem(false);
                startThemePrefs.setDarkTheme(false);
            }
        }
        darkTheme = themePrefs.isDarkTheme();

        // On Android 10+ the theme may follow the system night mode
        ThemePreferences systemThemePrefs = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // When following the system on API 29+, the night_mode resource decides; the result is
        // written back to the preferences and replaces darkTheme.
        if (sdk >= 29 && systemThemePrefs.isFollowSystem()) {
            boolean night = activity.getResources().getString(R.string.night_mode).equals("night");
            systemThemePrefs.setDarkTheme(night);
            darkTheme = night;
        }

        //Set Window UI Loaded From config json
        Window window = activity.getWindow();
        ThemePreferences windowThemePrefs = new ThemePreferences(activity);
        // Uses the stored dark flag; the dark path clears the light-status-bar flag before
        // StatusBarHelper.applyDark applies the dark bar.
        if (windowThemePrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The light-status-bar flag set just above keeps the icons dark on
            // it.
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 the light navigation option only sets a grey #E3E3E3 bar and no
        // light-navigation flag; from 27 up it sets that flag and a white bar.
        if (sdk < 27) {
            if (windowThemePrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (windowThemePrefs.isDarkTheme()) {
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
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is cleared
        // otherwise, so the window always matches the config.
        if (ScreenSecurity.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from the user's stored preference, not from appConfig.
        if (windowThemePrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // "full_user" and any unknown value both request FULL_USER orientation.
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
        // The same "rtl" check picks the animation directions in showFragment.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        //UI Initializer
        AppUtils.applyWindowTheme(themePrefs, activity);
        // Inflated without a parent; the labelled block below checks each required child before
        // building the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_categories, null, false);
        int missingId;
        // Each step stores its id in missingId before searching, so a break leaves the id of the
        // first missing view; for example, a missing breadcrumb leaves R.id.breadcrumb and the
        // exception names that view. Success resets it to 0.
        bind:
        {
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (actionbar == null) break bind;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = (IconicsImageView) ViewBindings.findChildViewById(root, missingId);
            if (actionbarIcon == null) break bind;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (actionbarTitle == null) break bind;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(root, missingId);
            if (backIcon == null) break bind;
            missingId = R.id.breadcrumb;
            LinearLayout breadcrumb = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (breadcrumb == null) break bind;
            missingId = R.id.breadcrumb_root;
            // breadcrumb_root and categories_root are only checked for presence and are not kept
            // in the binding.
            if ((HorizontalScrollView) ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = R.id.breadcrumb_root_appbar;
            AppBarLayout breadcrumbRootAppbar = (AppBarLayout) ViewBindings.findChildViewById(root, missingId);
            if (breadcrumbRootAppbar == null) break bind;
            missingId = R.id.cat_fragment;
            FrameLayout catFragment = (FrameLayout) ViewBindings.findChildViewById(root, missingId);
            if (catFragment == null) break bind;
            missingId = R.id.categories_background_image;
            ImageView categoriesBackgroundImage = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (categoriesBackgroundImage == null) break bind;
            missingId = R.id.categories_root;
            if ((CoordinatorLayout) ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, missingId);
            if (loading == null) break bind;
            missingId = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (loadingView == null) break bind;
            // The root is passed twice to the binding, as its root and as the rootLayout field;
            // the cast throws ClassCastException if the layout root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            binding = new ActivityCategoriesBinding(rootLayout, actionbar, actionbarIcon, actionbarTitle, backIcon,
                    breadcrumb, breadcrumbRootAppbar, catFragment, categoriesBackgroundImage, loading, loadingView,
                    rootLayout);
            // The content view is set only after every required view was found.
            setContentView(rootLayout);
            missingId = 0;
        }
        // getResourceName returns the full "package:type/name" form used in the message.
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Must exist before navigateBack runs, as it is read there.
        categoriesById = new ArrayMap<>();
        binding.actionbarTitle.setText(appText.getCategoryRootHeaderText());
        AppUtils.setupActionBar(activityContext, appConfig, requestManager, darkTheme,
                binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new CategoriesRefreshTask(this));
        // A light action bar tints the icon with theme colour slot 5 (default #202020); otherwise
        // the icon is tinted white.
        if (appConfig.getLightActionBar().equals("1"))
            binding.actionbarIcon.setColorFilter(AppUtils.getThemeColor(5, activityContext, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
        else
            binding.actionbarIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);

        //LoadingTools
        binding.loading.setIndicator(appConfig.getLoadingModel());
        binding.loading.setIndicatorColor(AppUtils.getThemeColor(4, activityContext, appConfig.getLoadingColor(), darkTheme));
        binding.loadingView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityContext, darkTheme, appConfig.getLoadingViewBackgroundColor(), 4));

        //Category BackGround Image
        if (appConfig.getCategoryBackgroundImage().length() > 2) {
            if (darkTheme) {
                binding.categoriesBackgroundImage.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityContext, darkTheme, appConfig.getCategoryBackgroundColor(), 4));
            } else {
                // The loading view is shown before the Glide request starts; the listener is given
                // this activity.
                binding.loadingView.setVisibility(View.VISIBLE);
                RequestManager rm = Glide.with(activityContext);
                rm.applyDefaultRequestOptions(AppUtils.getCacheStrategy(activityContext, appConfig.getImageCaching()));
                RequestBuilder<Drawable> requestBuilder = rm
                        .load(appConfig.getCategoryBackgroundImage())
                        .listener(new CategoryImageLoadListener(this));
                // HttpGlideUrlLoader.TIMEOUT is in milliseconds, so the image request gives up
                // after 5 seconds.
                requestBuilder.set(HttpGlideUrlLoader.TIMEOUT, 5000)
                        .into(binding.categoriesBackgroundImage);
            }
        } else {
            binding.categoriesBackgroundImage.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activityContext, darkTheme, appConfig.getCategoryBackgroundColor(), 4));
        }


        //StartCategoryId
        Intent intent = getIntent();
        // Stays 0 unless the extra is present and passes isValidId, in which case parseId supplies
        // the id.
        categoryId = DEFAULT_ID;
        if (intent.hasExtra("cat_id")) {
            String value = intent.getStringExtra("cat_id");
            if (AppUtils.isValidId(value)) categoryId = AppUtils.parseId(value);
        }
        if (appConfig.getCategoryBreadcrumbActive().equals("1"))
            binding.breadcrumbRootAppbar.setVisibility(View.VISIBLE);
        else
            binding.breadcrumbRootAppbar.setVisibility(View.GONE);
        // After recreation the FragmentManager restores the fragments and back stack itself, so
        // adding again would stack a duplicate root level.
        if (savedInstanceState == null) {
            CategoriesFragment frag = new CategoriesFragment();
            frag.categoryId = categoryId;
            showFragment(appConfig, activity, frag);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Lets the session manager free its resources when the activity is destroyed.
        if (dataManager != null) dataManager.release();

    }

    @Override
    public final void onBackPressed() {
        // Back presses walk up the category levels instead of closing the activity right away.
        this.navigateBack();
    }

    public final void navigateBack() {
        // The first fragment is also a back-stack entry, so popping only happens with two or more;
        // for example, root plus one subcategory gives 2 entries and goes back to root, while a
        // single entry finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // popBackStack is asynchronous; the breadcrumb and title updates below run before the
            // pop is carried out.
            manager.popBackStack();
            // Drops the breadcrumb item of the level being left.
            if (binding.breadcrumb.getChildCount() > 0) {
                int index = binding.breadcrumb.getChildCount() - 1;
                binding.breadcrumb.removeViewAt(index);
            }
            // If the breadcrumb is now empty, getChildAt(-1) returns null and the lookups throw;
            // the catch then restores the root header text. A non-numeric id text ends there too,
            // if parseId throws.
            try {
                int index = binding.breadcrumb.getChildCount() - 1;
                View breadcrumbitem = binding.breadcrumb.getChildAt(index);
                TextView textView = breadcrumbitem.findViewById(R.id.text);
                TextView idView = breadcrumbitem.findViewById(R.id.id);
                binding.actionbarTitle.setText(textView.getText());
                // The top breadcrumb stores its category id as text in its id view; parsing it
                // recovers the map key.
                int k = AppUtils.parseId(idView.getText().toString());
                if (categoriesById.containsKey(k)) {
                    CategoriesItem parentCatItem = categoriesById.get(k);
                    // An icon code longer than one character shows the parent's icon and click
                    // action; otherwise the icon is made INVISIBLE, which keeps its space in the
                    // layout.
                    if (parentCatItem.getActionbarIconCode().length() > 1) {
                        binding.actionbarIcon.setVisibility(View.VISIBLE);
                        binding.actionbarIcon.setIcon(AppUtils.getIcon(parentCatItem.getActionbarIconCode()));
                        binding.actionbarIcon.setOnClickListener(new CategoryClickAction(this, parentCatItem));
                    } else {
                        binding.actionbarIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.actionbarIcon.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                binding.actionbarTitle.setText(appText.getCategoryRootHeaderText());
            }
            // Expands the app bar so the breadcrumb row is in view again after going back.
            if (appConfig.getCategoryBreadcrumbActive().equals("1"))
                binding.breadcrumbRootAppbar.setExpanded(true);
        } else {
            finish();
        }
    }
}
