/*
 * Runs the cart screens: on creation it reads the root config from the session, settles the dark
 * or light choice in ThemePreferences, styles the status and navigation bars, sets window flags,
 * orientation and layout direction, then builds the layout and pushes the first CartFragment into
 * fragment_root. pushFragment stacks each later screen on the back stack, hiding the one below
 * instead of replacing it. handleBack pops one entry and uses currentStep to retitle the action
 * bar, or finishes the activity when only one entry is left. The fields are public and mutable;
 * locked, currentStep and combineMode, whatever sets them, steer how back navigation behaves.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import app.cart.ui.CartFragment;
import app.fonts.FontManager;
import app.layout.CartLayoutBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;

import java.util.List;

public class CartActivity extends AppCompatActivity {

    /**
     * Both hold this once onCreate has run and are null before it.
     */
    public CartActivity activity, activityContext;

    public SessionManager configLoader;

    public RootConfig rootConfig;
    public AppConfig appConfig;
    public ThemePreferences preferences;
    public AppText appText;
    public CartLayoutBinding binding;

    public FontManager cartManager;

    public int stage = 0;
    public ShippingCostObject shippingCost = null;
    public List<CartItem> cartItems = null;

    /**
     * While true, handleBack returns without doing anything, so back presses neither pop a screen
     * nor finish the activity.
     */
    public boolean locked = false;
    public boolean isDarkTheme;

    /**
     * handleBack recognises "cart", "shipping" and "verify"; with any other value a pop leaves
     * both the title and this field unchanged.
     */
    public String currentStep = "cart";
    /**
     * Read only when backing out of "verify", where AppUtils.shouldHideShipping uses it to decide
     * whether the shipping step is skipped.
     */
    public String combineMode = "combine";

    /**
     * pushFragment compares the back stack count with this, so with 0 the previous top fragment is
     * looked up whenever the stack holds at least one entry.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        activityContext = this;
        configLoader = new SessionManager(this);

        preferences = new ThemePreferences(activityContext);
        cartManager = new FontManager(activityContext);

        rootConfig = configLoader.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        activity.getLayoutInflater();
        activity.getWindow();

        // The start theme is only applied while the user has not chosen one himself
        ThemePreferences themePreferences = new ThemePreferences(activity);
        String darkThemeChangedByUser = themePreferences.getString("DarkThemeChangedByUser");
        // An empty or "0" value means no user choice is stored; any other value skips this block
        // and keeps whatever theme is already saved.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above both "depend_on_device" values act the same, following the
            // device and copying its night state; below 29 "but_yes" forces dark and "but_no"
            // forces light. "yes" forces dark, and every other value, unknown ones included,
            // forces light without following the device.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowDeviceTheme(true);
                    // The device counts as dark only when the R.string.night_mode resource reads
                    // exactly "night".
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowDeviceTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowDeviceTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowDeviceTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePreferences.setFollowDeviceTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowDeviceTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // Read after the start-theme block so it reflects anything that block has just stored.
        isDarkTheme = preferences.isDarkTheme();

        // Follow the device night mode when the preference asks for it
        ThemePreferences devicePreferences = new ThemePreferences(activity);
        boolean darkTheme = isDarkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // This runs on every creation, not just the first, so while following is on, the current
        // device night state overwrites the stored dark flag and also replaces isDarkTheme.
        if (sdkInt >= 29 && devicePreferences.isFollowDeviceTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                devicePreferences.setDarkTheme(true);
                darkTheme = true;
            } else {
                devicePreferences.setDarkTheme(false);
                darkTheme = false;
            }
        }
        isDarkTheme = darkTheme;

        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        // 0x2000: light status bar flag
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            // Opaque white, shown behind dark status icons.
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // 0x10: light navigation bar flag, available from API 27
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        } else {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        }

        // 8192: FLAG_SECURE
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // 128: FLAG_KEEP_SCREEN_ON
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any value other than the three listed gets SCREEN_ORIENTATION_FULL_USER.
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
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives a right-to-left decor view; anything else, including an
        // empty value, gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        AppUtils.applyUserPreferences(preferences, activity);

        // Views are looked up one at a time, and missingId always names the lookup in progress, so
        // a failure reports it. For example, with no back_icon in the layout, missingId stays
        // R.id.back_icon and the exception message ends with that resource's name.
        View view = getLayoutInflater().inflate(R.layout.activity_cart, null, false);
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.fragment_root;
                    FrameLayout fragmentRoot = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_root);
                    if (fragmentRoot != null) {
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new CartLayoutBinding(fragmentRoot, rootLayout, actionbar, rootLayout, actionbarTitle, backIcon);
                        setContentView(rootLayout);
                        binding.actionbarTitle.setText(appText.getCart());

                        AppUtils.styleActionBar(
                                activityContext,
                                appConfig,
                                cartManager,
                                isDarkTheme,
                                binding.backIcon,
                                binding.actionbarTitle,
                                binding.actionbar
                        );

                        binding.backIcon.setOnClickListener(new CartRefreshAction(CartActivity.this));

                        binding.rootLayout.setBackgroundColor(AppUtils.getThemedColor(appConfig, activityContext, isDarkTheme, "#ffffff", 4));

                        CartFragment cartFragment = new CartFragment();
                        // As the first entry, nothing is hidden and the back stack count becomes
                        // 1, which handleBack treats as the last screen, finishing rather than
                        // popping.
                        pushFragment(appConfig, activity, cartFragment, "CartListFragment");
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are handed to AppUtils together with the theme preferences
        // and this activity.
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, activity);
    }


    @Override
    public final void onBackPressed() {
        // System back goes through handleBack too, so locked also blocks it.
        handleBack();
    }

    public final void handleBack() {
        if (!locked) {
            // A count above 1 means a screen lies below the top one. Popping the last entry would
            // leave fragment_root empty, so the activity finishes instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                FragmentManager manager = activity.getSupportFragmentManager();
                // popBackStack only queues the pop, so the title below is set before the previous
                // fragment is actually shown again.
                manager.popBackStack();
                try {
                    // The title is set from the step being left, and it names the screen that will
                    // be shown after the pop; currentStep moves to that screen too.
                    if (currentStep.equals("cart")) {
                        binding.actionbarTitle.setText(appText.getCart());
                    } else if (currentStep.equals("shipping")) {
                        binding.actionbarTitle.setText(appText.getCart());
                        currentStep = "cart";
                    } else if (currentStep.equals("verify")) {
                        String combineMode = this.combineMode;
                        boolean hideShipping = AppUtils.shouldHideShipping(appConfig, combineMode);
                        if (hideShipping) {
                            binding.actionbarTitle.setText(appText.getCart());
                            currentStep = "cart";
                        } else {
                            binding.actionbarTitle.setText(appText.getAddressAndShipping());
                            currentStep = "shipping";
                        }
                    }
                } catch (Exception e) {
                    binding.actionbarTitle.setText(appText.getCart());
                }
            } else {
                finish();
            }
        }
    }

    /**
     * The same tag is used for addToBackStack and add, so a back stack entry's name can later be
     * passed to findFragmentByTag to reach its fragment. The previous fragment is hidden rather
     * than removed, so it keeps its view, and popping the transaction reverses both the add and
     * the hide, showing it again. The given activity's layout must contain R.id.fragment_root.
     */
    public static void pushFragment(AppConfig appConfig, AppCompatActivity activity, Fragment fragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment currentFragmentToRemoveInpushFragment = null;
        if (fm.getBackStackEntryCount() > DEFAULT_INDEX) {
            String backStackName = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            currentFragmentToRemoveInpushFragment = activity.getSupportFragmentManager().findFragmentByTag(backStackName);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The arguments are enter, exit, pop enter and pop exit, so right-to-left layouts mirror
        // the slide directions: new screens come in from the left and popped ones leave to the
        // right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            );
        } else {
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
            );
        }
        // Checked before addToBackStack, which would reject such a transaction anyway; the error
        // is thrown here with its own message.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack(tag);
        if (currentFragmentToRemoveInpushFragment != null) {
            transaction.hide(currentFragmentToRemoveInpushFragment);
        }
        // 1: add operation
        transaction.add(R.id.fragment_root, fragment, tag);
        // commit schedules the transaction to run later and throws IllegalStateException if the
        // activity's state has already been saved.
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The check skips release() when onCreate never reached the assignment.
        if (configLoader != null) {
            configLoader.release();
        }

    }

}
