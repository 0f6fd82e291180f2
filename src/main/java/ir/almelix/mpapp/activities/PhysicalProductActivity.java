/*
 * Shows one product page for a post id taken from the launching intent, with every colour, icon,
 * font and label coming from the session's RootConfig. onCreate settles the theme, window flags,
 * orientation and layout direction, inflates the binding, then waits for OnlineDAO's completion
 * listener. That listener uses the session's cached post when offline, or asks the server for the
 * post when online. setupUnderConstruction then shows either a blocking panel or bindPostDetails,
 * which styles every section and runs setupAmazingDiscount, setupVariables and setupComments.
 * setupVariables builds the variant picker and calls updateStockState, which sets prices, stock
 * state and the selectedVariableId the buy button sends.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import adapters.ProductGalleryAdapter;
import app.widget.DebouncedClickListener;
import databinding.PhysicalProductBinding;
import databinding.PpVariableItemBinding;
import databinding.PpVariableRowBinding;
import app.fonts.DismissDialogAction;
import app.fonts.DismissListenerNotifier;
import app.fonts.FontManager;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ColorMapItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingMethodsItem;
import ir.almelix.mpapp.models.VariableMapItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;
import ir.almelix.mpapp.models.physicalproducts.PpSpecTableItem;
import ir.almelix.mpapp.models.physicalproducts.PpVariableListItem;
import ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import typeface.TypefaceResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Activity state lives in public fields filled during onCreate and, in the offline path, from the
 * session's post cache. Every setup method below reads post, appConfig, appText and binding
 * directly, so none of them may run before post is assigned and the binding is inflated.
 */
public class PhysicalProductActivity extends AppCompatActivity {

    /**
     * Zero means "not known yet". postId keeps it when the post_id extra is missing or rejected,
     * so getPost is then asked for "0". selectedVariableId keeps it until a variant is chosen.
     */
    public static final int UNSET_VALUE = 0;

    /**
     * selfActivity and activityContext both point to this instance from onCreate on, and are null
     * before it. The code uses them interchangeably, as the Context for helpers and as the target
     * of window and view calls.
     */
    public PhysicalProductActivity selfActivity;
    public PhysicalProductActivity activityContext;
    public SessionManager session;
    public OnlineDAO onlineDao;
    public ThemePreferences preferences;
    public AppConfig appConfig;
    public AppText appText;
    public Post post;
    public int postId;
    public RootConfig rootConfig;
    /**
     * Ids, as strings, of the list items that make up the chosen variant, split from that
     * variant's comma-separated variables value. setupVariables fills it, and the item loop marks
     * an item selected when its id string is in this list. In the single-variant case it holds one
     * empty string.
     */
    public LinkedList selectedVariables;
    public FontManager fontHelper;
    public boolean darkTheme;
    public LayoutInflater layoutInflater;
    /**
     * Created only when the discount mode is 2. onDestroy does not cancel it; instead each of its
     * callbacks checks isDestroyed and cancels the timer itself.
     */
    public CountDownTimer countDownTimer;
    public PhysicalProductBinding binding;
    /**
     * Id of the variant the buy button orders. updateStockState writes it only for an in-stock
     * variant; the single-variant path writes it whatever the stock state.
     */
    public int selectedVariableId = UNSET_VALUE;
    /**
     * Copied from the post in bindPostDetails and used only for the cart bubble; a value of zero
     * or less hides the bubble.
     */
    public int cartItemCount = 0;

    static {
        // Runs once when the class is initialized, before any instance exists. If the named native
        // library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and the
        // activity class cannot be initialized at all.
        System.loadLibrary("JNIEncrypt");
    }

    public PhysicalProductActivity() {
        Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
    }

    /**
     * Dismisses the soft keyboard when the user taps outside the focused text field. Only
     * ACTION_DOWN is checked, so a drag that starts inside the field keeps focus. The tap's raw
     * coordinates are tested against the field's global visible rectangle. For example, with the
     * field at (0,100)-(1080,220), a tap at (500,600) lies outside it, so focus is cleared and the
     * keyboard is hidden.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }
            }
        }
        // The event is always passed on, so the same tap that closed the keyboard still reaches
        // the view under the finger.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Every result is handed to AppUtils.handleActivityResult together with the theme preferences,
     * including the one from the review screen started with request code 2611. super runs first,
     * so the framework's own result dispatch is unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, preferences, activityContext);
    }

    /**
     * Finishes directly without calling super, so back always closes this screen, including while
     * the loading overlay is still showing.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * The steps run in a fixed order. Theme preferences are resolved first because darkTheme and
     * the window colours depend on them. The window, orientation and layout direction
     * (right-to-left only for the exact value "rtl") are set before the layout is inflated. The
     * OnlineDAO comes last because its completion listener reads binding and postId.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;

        selfActivity = this;
        // Session, theme preferences and font manager are created before any config is read,
        // because rootConfig comes from the session and the fonts are needed by every styling call
        // below.
        session = new SessionManager(selfActivity);
        preferences = new ThemePreferences(selfActivity);
        fontHelper = new FontManager(selfActivity);

        rootConfig = session.getRootConfig();

        // appConfig and appText are taken once from the session's RootConfig; every later lookup
        // in this class assumes neither is null.
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        // Kept for setupVariables, which inflates one row binding per variable code and one item
        // binding per selectable item with it.
        this.layoutInflater = this.activityContext.getLayoutInflater();

        // Initial theme, unless the user already changed it
        ThemePreferences themePrefs = new ThemePreferences(this.activityContext);
        // Defaults are written only while the stored flag is empty or "0", meaning the user has
        // not chosen a theme; any other value leaves the stored choice untouched.
        String darkThemeChangedByUser = themePrefs.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The start modes map as follows. "depend_on_device_but_yes" follows the device on API
            // 29 and up and falls back to dark below it. "depend_on_device_but_no" does the same
            // but falls back to light. "yes" is always dark, and any other value is light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setThemeDependsOnDevice(true);
                    // The device mode is read from the night_mode string resource: the value
                    // "night" selects dark, and anything else selects light.
                    if (this.activityContext.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.setDarkTheme(true);
                    else
                        themePrefs.setDarkTheme(false);
                } else {
                    themePrefs.setThemeDependsOnDevice(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setThemeDependsOnDevice(true);
                    if (this.activityContext.getResources().getString(R.string.night_mode).equals("night"))
                        themePrefs.setDarkTheme(true);
                    else
                        themePrefs.setDarkTheme(false);
                } else {
                    themePrefs.setThemeDependsOnDevice(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.setThemeDependsOnDevice(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setThemeDependsOnDevice(false);
                themePrefs.setDarkTheme(false);
            }
        }

        // Read after the defaults above, so a first launch already sees the default it just wrote.
        darkTheme = preferences.isDarkThemeEnabled();

        // Follow the device night mode when configured so
        ThemePreferences deviceThemePrefs = new ThemePreferences(this.activityContext);
        // On API 29 and up with device-following on, the stored value is overwritten on every
        // creation. A change to the device's night mode after the first launch is therefore picked
        // up here and saved back.
        if (Build.VERSION.SDK_INT >= 29 && deviceThemePrefs.isThemeDependsOnDevice()) {
            if (this.activityContext.getResources().getString(R.string.night_mode).equals("night")) {
                deviceThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                deviceThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }

        // Status and navigation bars
        Window window = activityContext.getWindow();
        // In dark theme the light-status-bar bit is cleared from the current flags before they go
        // to StatusBarHelper: flags 0x2010 & ~0x2000 leave 0x0010. In light mode "1" the bit is
        // set and the bar painted white so its icons turn dark. Otherwise StatusBarColorHelper
        // picks the colour.
        ThemePreferences windowPrefs = new ThemePreferences(activityContext);
        if (windowPrefs.isDarkThemeEnabled()) {
            View decorView = window.getDecorView();
            StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }

        // Below API 27, the light-mode case only paints a light grey colour and leaves the flags
        // alone. From API 27 on, light mode sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and paints
        // white, while dark theme clears that bit before calling NavigationBarHelper.
        if (Build.VERSION.SDK_INT < 27) {
            if (windowPrefs.isDarkThemeEnabled()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.isDarkThemeEnabled()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays. It is
        // cleared explicitly otherwise, so the flag always matches the current config.
        if (ScreenSecurity.matches(appConfig, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Keep-screen-on follows the stored preference and is likewise set or cleared on every
        // creation.
        if (windowPrefs.isKeepScreenOn())
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Orientation
        switch (appConfig.getOrientationLimit()) {
            // Only the exact strings "full_sensor", "portrait" and "landscape" get their own
            // orientation; "full_user" and every unknown value fall through to FULL_USER.
            case "full_sensor":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                activityContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            activityContext.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // applyThemeSettings runs before the layout is inflated. From here on, binding is the only
        // handle this class uses to reach its views.
        AppUtils.applyThemeSettings(preferences, activityContext);
        binding = PhysicalProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // PostID
        Intent intent = getIntent();
        // postId starts at zero and is replaced only when the "post_id" extra is present and
        // AppUtils.isValidNumber accepts it. For example, "125" gives 125, while a missing extra
        // or a rejected value leaves 0.
        this.postId = UNSET_VALUE;
        if (intent.hasExtra("post_id")) {
            String rawPostId = intent.getStringExtra("post_id");
            if (AppUtils.isValidNumber(rawPostId)) {
                this.postId = AppUtils.parseNumber(rawPostId);
            }
        }

        // TopBar
        binding.backIcon.setIcon(AppUtils.iconFromCode(appConfig.getBackArrowIconCode()));
        binding.actionbarCart.setIcon(AppUtils.iconFromCode(appConfig.getPpCartIconCode()));
        // The back, like and cart icons all get the same tint from resolveThemeColor with the same
        // arguments, so they switch together with darkTheme.
        binding.backIcon.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
        binding.actionbarLike.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
        binding.actionbarCart.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);

        // The like spinner uses the configured loading model and the same tint as the icons;
        // bindPostDetails' like handler swaps it in for the icon during a request.
        binding.actionbarLikeLoading.setIndicator(appConfig.getLoadingModel());
        binding.actionbarLikeLoading.setIndicatorColor(AppUtils.resolveThemeColor(5, selfActivity, "#202020", darkTheme));
        // Back and cart handlers are attached before the post loads, so both icons already work
        // while the loading overlay is shown.
        binding.backIcon.setOnClickListener(new FinishPhysicalProductAction(PhysicalProductActivity.this));
        binding.actionbarCart.setOnClickListener(new ShowCoordinatedMessageAction(this));


        // Nothing of the page loads until OnlineDAO reports completion. onComplete then chooses
        // between the cache and the network, while onError only shows a snackbar and loads
        // nothing.
        onlineDao = new OnlineDAO(appText, appConfig, selfActivity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                NativeStringParser parser = new NativeStringParser(activityContext, onlineDao);

                // The loading overlay is shown and the collapsing toolbar hidden. bindPostDetails
                // reverses both, while the under-construction path only hides the overlay and
                // leaves the toolbar hidden.
                binding.loading.setIndicator(appConfig.getLoadingModel());
                ViewUtils.setLoadingColor(appConfig, binding.loading);

                binding.loadingView.setVisibility(View.VISIBLE);
                // The overlay background is the configured loading colour passed through
                // getTintedColor with darkTheme, matching how the page backgrounds are tinted
                // later.
                binding.loadingView.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getLoadingViewBackgroundColor(), 5));
                binding.collapsingToolbar.setVisibility(View.GONE);

                // Guests send a null user id, so the post request is made without a user.
                String userId = session.isLoggedIn() ? session.getUserId() : null;

                // Offline, the session's cached copy of the same post id is assigned and goes
                // straight to setupUnderConstruction. With no cached copy, an error dialog with
                // only an OK button is shown and the page stays on the loading overlay.
                if (!AppUtils.isNetworkAvailable(selfActivity)) {
                    Post cachedPost = session.getPostById(postId);
                    if (cachedPost != null) {
                        post = cachedPost;
                        setupUnderConstruction();
                    } else {
                        new DialogHelper(binding.coordinatorRoot, activityContext, session, rootConfig).showCustomDialog(false, appText.getError(), appText.getErrorNoInternet(), appText.getOk(), "", "", new ErrorDialogCallback(PhysicalProductActivity.this));
                    }
                } else {
                    // Online, the id is sent as text (0 becomes "0"), and the reply is handed to
                    // PostLoadCallback along with this activity.
                    onlineDao.getPost(String.valueOf(PhysicalProductActivity.this.postId), userId, new PostLoadCallback(PhysicalProductActivity.this));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Shows the listener's message with "Error: " in front, so "timeout" becomes
                // "Error: timeout"; nothing is retried.
                AppUtils.showSnackbar(0, appConfig, activityContext, binding.coordinatorRoot, "Error: ".concat(errorMessage));
            }
        });

    }

    /**
     * Releases the session created in onCreate; the null check covers an onCreate that failed
     * before the session existed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (session != null) {
            session.release();
        }
    }

    /**
     * Shows the amazing-discount box when getPpIsAmazingDiscount is non-zero. 1 shows it without a
     * timer, 2 adds a live countdown, and any other non-zero value shows the box but leaves the
     * time view's visibility as laid out. Zero hides the whole box.
     */
    public final void setupAmazingDiscount() {
        if (post.getPpIsAmazingDiscount() != 0) {
            binding.amazingDiscountBox.setVisibility(View.VISIBLE);
            GradientDrawable boxBgShape = new GradientDrawable();
            boxBgShape.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));

            binding.amazingDiscountText.setText(appText.getAmazingDiscount());
            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.amazingDiscountText);
            binding.amazingDiscountIcon.setIcon(AppUtils.iconFromCode(appConfig.getAmazingDiscountIconCode()));
            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.amazingDiscountTime);

            // Text, icon and time all share one colour, taken from the dark or the light config
            // entry, and the rounded box background follows the same choice.
            if (darkTheme) {
                binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                boxBgShape.setColor(AppUtils.parseColor(appConfig.getAmazingDiscountBoxBackgroundColorDark()));
            } else {
                binding.amazingDiscountText.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()));
                binding.amazingDiscountIcon.setColorFilter(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                binding.amazingDiscountTime.setTextColor(AppUtils.parseColor(appConfig.getAmazingDiscountTextColor()));
                boxBgShape.setColor(AppUtils.parseColor(appConfig.getAmazingDiscountBoxBackgroundColor()));
            }
            binding.amazingDiscountBox.setBackground(boxBgShape);

            // The mode is read again from the post here, so the box styling above applies to every
            // non-zero mode and only the timer depends on 1 or 2.
            if (post.getPpIsAmazingDiscount() == 1) {
                binding.amazingDiscountTime.setVisibility(View.GONE);
            } else if (post.getPpIsAmazingDiscount() == 2) {
                binding.amazingDiscountTime.setVisibility(View.VISIBLE);
                // The parsed deadline becomes the countdown length in milliseconds, counted down
                // in one-second steps. The text is set once before the timer starts, so the first
                // value appears without waiting a second. onFinish shows zeros through the same
                // digit localization.
                long milliseconds = AppUtils.parseDeadlineMillis(post.getPpAmazingDiscountDeadline());

                binding.amazingDiscountTime.setText(AppUtils.formatCountdown(appConfig, milliseconds));
                countDownTimer = new CountDownTimer(milliseconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The timer can outlive the activity, so each callback checks isDestroyed
                        // and cancels the timer instead of writing to a destroyed screen's views.
                        if (!activityContext.isDestroyed())
                            binding.amazingDiscountTime.setText(AppUtils.formatCountdown(appConfig, millisUntilFinished));
                        else
                            countDownTimer.cancel();
                    }

                    @Override
                    public void onFinish() {
                        if (!activityContext.isDestroyed())
                            binding.amazingDiscountTime.setText(AppUtils.localizeDigits(appConfig, "00 : 00 : 00"));
                        else
                            countDownTimer.cancel();
                    }
                }.start();
            }
        } else
            binding.amazingDiscountBox.setVisibility(View.GONE);
    }

    /**
     * Shows the comments row only when getComments is exactly 1; any other value hides it. The row
     * gets a themed icon, fonts and two text colours, and a tap launches the IntentLauncher with
     * the fixed code "119" and the post id.
     */
    public final void setupComments() {
        if (post.getComments() == 1) {
            binding.commentsLayout.setVisibility(View.VISIBLE);

            binding.commentsIc.setIcon(AppUtils.iconFromCode(appConfig.getCommentIconCode()));
            binding.commentsIc.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.commentsTv);
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.commentsTv2);
            binding.commentsTv.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            binding.commentsTv2.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme));

            // A count of zero or less shows the empty-state prompts. Otherwise the first line is
            // the localized count, a space and appText.getComment(), and the second line offers to
            // see all comments.
            if (post.getCommentsCount() <= 0) {
                binding.commentsTv.setText(appText.getNoCommentsSubmitted());
                binding.commentsTv2.setText(appText.getSendFirstComment());
            } else {
                binding.commentsTv.setText(AppUtils.formatCount(appConfig, post.getCommentsCount()) + " " + appText.getComment());
                binding.commentsTv2.setText(appText.getCommentsSeeAll());
            }

            // DebouncedClickListener routes taps to onDebouncedClick instead of onClick, which
            // keeps rapid repeated taps from each opening the comments screen.
            binding.commentsLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    new IntentLauncher(binding.coordinatorRoot, activityContext, session, rootConfig).launch("119", String.valueOf(postId));
                }
            });
        } else
            binding.commentsLayout.setVisibility(View.GONE);
    }

    /**
     * Updates the price area for one variant. When userHasBoughtThisVariant is true, or the status
     * is "out_of_stock", the buy button is disabled and faded to half opacity, and the
     * out-of-stock text replaces price, old price, discount, currency and free shipping.
     * "in_stock" enables the button and shows prices. Any other status shows the unsupported-field
     * text in the same locked layout. Status strings must match exactly.
     */
    public final void updateStockState(PpVariableMapItem currentSelectedVariable, boolean userHasBoughtThisVariant) {
        String currentSelectedVariablePrice;

        if (userHasBoughtThisVariant) {
            binding.buyBtnCard.setEnabled(false);
            binding.buyBtnCard.setAlpha(0.5F);
            binding.outOfStock.setText(appText.getOutOfStock());
            binding.outOfStock.setVisibility(View.VISIBLE);
            binding.price.setVisibility(View.GONE);
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
            binding.currencySymbol.setVisibility(View.GONE);
            binding.freeShippingBox.setVisibility(View.GONE);
        } else {
            // Statuses are compared case-sensitively, so "In_Stock" falls into the final
            // unsupported branch rather than either stock branch.
            if (currentSelectedVariable.getStatus().equals("out_of_stock")) {
                binding.buyBtnCard.setEnabled(false);
                binding.buyBtnCard.setAlpha(0.5F);
                binding.outOfStock.setText(appText.getOutOfStock());
                binding.outOfStock.setVisibility(View.VISIBLE);
                binding.price.setVisibility(View.GONE);
                binding.priceOld.setVisibility(View.GONE);
                binding.discount.setVisibility(View.GONE);
                binding.currencySymbol.setVisibility(View.GONE);
                binding.freeShippingBox.setVisibility(View.GONE);
            } else if (currentSelectedVariable.getStatus().equals("in_stock")) {
                // Only an in-stock variant becomes the one the buy button orders. Locked states
                // leave the previous id in place, but the button is disabled for them.
                selectedVariableId = currentSelectedVariable.getId();
                binding.buyBtnCard.setEnabled(true);
                binding.buyBtnCard.setAlpha(1.0f);
                binding.outOfStock.setVisibility(View.GONE);
                binding.price.setVisibility(View.VISIBLE);
                binding.priceOld.setVisibility(View.VISIBLE);

                binding.discount.setVisibility(View.VISIBLE);
                binding.currencySymbol.setVisibility(View.VISIBLE);

                // A priceOff of "0" or "" means no sale, so only the regular price shows.
                // Otherwise priceOff is the price actually charged, the regular price appears as
                // the struck-through old price, and the discount badge shows the percentage.
                if (currentSelectedVariable.getPriceOff().equals("0") || currentSelectedVariable.getPriceOff().equals("")) {
                    currentSelectedVariablePrice = currentSelectedVariable.getPrice();
                    binding.price.setText(AppUtils.formatPrice(appConfig, currentSelectedVariable.getPrice()));
                    binding.priceOld.setVisibility(View.GONE);
                    binding.discount.setVisibility(View.GONE);
                } else {
                    currentSelectedVariablePrice = currentSelectedVariable.getPriceOff();
                    binding.priceOld.setText(AppUtils.formatPrice(appConfig, currentSelectedVariable.getPrice()));
                    binding.price.setText(AppUtils.formatPrice(appConfig, currentSelectedVariable.getPriceOff()));
                    binding.priceOld.setVisibility(View.VISIBLE);

                    // Both prices are parsed to ints and given to calculatePercent, regular price
                    // first. Its result is digit-localized and followed by "%", so a result of 25
                    // reads "25%" in the configured digits.
                    int discountPercent = AppUtils.calculatePercent(
                            AppUtils.parseNumber(currentSelectedVariable.getPrice()),
                            AppUtils.parseNumber(currentSelectedVariable.getPriceOff()));
                    binding.discount.setText(AppUtils.localizeDigits(appConfig, String.valueOf(discountPercent)) + "%");
                    binding.discount.setVisibility(View.VISIBLE);
                }

                // Only "object" products are checked for free shipping; every other type hides the
                // box. The effective price is compared with a threshold that starts at 10000000.
                // The first shipping method whose visibleFor is not "none" and whose minimum is
                // neither "0" nor empty sets the threshold, with unparsable minimums falling back
                // to 10000000. For example, methods (none, 500000) and (all, 300000) give 300000,
                // so a price of 350000 shows the box and 250000 hides it.
                if (post.getPpType().equals("object")) {
                    int currentPrice = AppUtils.parseNumber(currentSelectedVariablePrice);
                    int currentShopFreeShippingPrice = 10000000;
                    List<ShippingMethodsItem> shippingMethods = rootConfig.getShippingMethods();
                    if (shippingMethods != null) {
                        for (int i = 0; i < shippingMethods.size(); i++) {
                            ShippingMethodsItem item = shippingMethods.get(i);
                            if (item.getVisibleFor().equals("none") || item.getFreeShippingMinimum().equals("0") || item.getFreeShippingMinimum().equals("")) {
                            } else {
                                currentShopFreeShippingPrice = AppUtils.parseIntOrDefault(10000000, item.getFreeShippingMinimum());
                                break;
                            }
                        }
                    }

                    if (currentPrice >= currentShopFreeShippingPrice) {
                        binding.freeShippingBox.setVisibility(View.VISIBLE);
                    } else
                        binding.freeShippingBox.setVisibility(View.GONE);
                } else {
                    binding.freeShippingBox.setVisibility(View.GONE);
                }
            } else {
                binding.buyBtnCard.setEnabled(false);
                binding.buyBtnCard.setAlpha(0.5F);
                binding.outOfStock.setVisibility(View.VISIBLE);
                binding.outOfStock.setText(appText.getUnsupportedField());
                binding.price.setVisibility(View.GONE);
                binding.priceOld.setVisibility(View.GONE);
                binding.discount.setVisibility(View.GONE);
                binding.currencySymbol.setVisibility(View.GONE);
                binding.freeShippingBox.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Needs post to be set. It hides the loading overlay, reveals the collapsing toolbar, styles
     * each section from appConfig and appText, and fills it from the post. setupAmazingDiscount
     * runs partway through; setupVariables and setupComments run last.
     */
    public final void bindPostDetails() {
        binding.loadingView.setVisibility(View.GONE);
        binding.collapsingToolbar.setVisibility(View.VISIBLE);

        if (darkTheme)
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        else
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getPpPageBackgroundColor()));

        // The cart bubble uses the environment font in its bold form and a fully rounded pill
        // background with a 20dp corner radius in the configured bubble colours.
        binding.actionbarCartBubble.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        GradientDrawable cartBubbleBG = new GradientDrawable();
        cartBubbleBG.setCornerRadius(AppUtils.dpToPx(20));
        cartBubbleBG.setColor(AppUtils.parseColor(appConfig.getPpCartBubbleColor()));

        binding.actionbarCartBubble.setBackground(cartBubbleBG);
        binding.actionbarCartBubble.setTextColor(AppUtils.parseColor(appConfig.getPpCartBubbleTxtColor()));
        // The bubble shows the localized count only for a positive count; zero or a negative count
        // hides it.
        cartItemCount = post.getCartItemsCount();
        if (cartItemCount > 0) {
            binding.actionbarCartBubble.setText(AppUtils.formatCount(appConfig, cartItemCount));
            binding.actionbarCartBubble.setVisibility(View.VISIBLE);
        } else {
            binding.actionbarCartBubble.setVisibility(View.GONE);
        }

        // Like icon
        if (post.getIsUserFav() == 1) {
            // A favourite shows the filled icon in its fill colour. Otherwise the outline icon
            // gets the same tint as the other top-bar icons.
            binding.actionbarLike.setIcon(AppUtils.iconFromCode(appConfig.getPpLikeFillIconCode()));
            binding.actionbarLike.setColorFilter(AppUtils.parseColor(appConfig.getPpLikeFillColor()));
        } else {
            binding.actionbarLike.setIcon(AppUtils.iconFromCode(appConfig.getPpLikeIconCode()));
            binding.actionbarLike.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
        }

        // Guests who tap like see a login dialog. For a signed-in user, the icon is swapped for
        // the spinner while the request runs, and the current favourite flag decides between
        // removal and addition. Both requests use the type "product" and the post id, and each
        // callback receives this listener so it can reach the activity through the holder's field.
        binding.actionbarLike.setOnClickListener(new PhysicalProductActivityHolder() {
            @Override
            public void onDebouncedClick() {
                if (!session.isLoggedIn()) {
                    new DialogHelper(binding.coordinatorRoot, activityContext, session, rootConfig).showCustomDialog(true, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new PhysicalProductListener(this));
                } else {
                    binding.actionbarLike.setVisibility(View.GONE);
                    binding.actionbarLikeLoading.setVisibility(View.VISIBLE);
                    if (post.getIsUserFav() == 1)
                        onlineDao.removePostFromFav(session.getUserId(), "product", String.valueOf(postId), new RemoveFromFavoritesCallback(this));
                    else
                        onlineDao.addPostToFav(session.getUserId(), "product", String.valueOf(postId), new AddToFavoritesCallback(this));
                }
            }
        });

        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.title);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.description);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.catTitle);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.catData);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.cat2Title);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.cat2Data);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.cat3Title);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.cat3Data);
        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.guaranteeText);

        // Title, description and category labels each take their colour from resolveThemeColor
        // with a config colour and darkTheme, so dark mode changes them all at once.
        binding.title.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.description.setTextColor(AppUtils.resolveThemeColor(2, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.catTitle.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.cat2Title.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        binding.cat3Title.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));

        // Each category box gets its own drawable instance, since a single Drawable keeps only one
        // view as its callback and cannot safely back three views.
        GradientDrawable catDataBG_cat = new GradientDrawable();
        GradientDrawable catDataBG_cat2 = new GradientDrawable();
        GradientDrawable catDataBG_cat3 = new GradientDrawable();

        catDataBG_cat.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        catDataBG_cat.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpCatBoxBgColor(), 2));
        catDataBG_cat2.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        catDataBG_cat2.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpCatBoxBgColor(), 2));
        catDataBG_cat3.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        catDataBG_cat3.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpCatBoxBgColor(), 2));

        binding.catData.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getPpCatBoxTxtColor(), darkTheme));
        binding.cat2Data.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getPpCatBoxTxtColor(), darkTheme));
        binding.cat3Data.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getPpCatBoxTxtColor(), darkTheme));

        binding.catData.setBackground(catDataBG_cat);
        binding.cat2Data.setBackground(catDataBG_cat2);
        binding.cat3Data.setBackground(catDataBG_cat3);

        binding.title.setText(post.getTitle());
        binding.description.setText(post.getSummary());


        // The pp gallery JSON is parsed only when it is non-empty. Any exception during parsing is
        // swallowed, so a malformed gallery simply adds no items and the page still loads.
        ArrayList<PpGalleryItem> galleryList = new ArrayList<>();
        if (!post.getPpGallery().equals("")) { // Gallery
            try {
                List<PpGalleryItem> apiGalleryList = PpGalleryItem.fromJsonArray(post.getPpGallery());
                galleryList.addAll(apiGalleryList);
            } catch (Exception ignored) {
            }
        }
        // A non-empty main image is inserted at index 0, so it is always the first page. For
        // example, two gallery images plus a main image give three pages with the main image
        // first.
        if (!post.getImage().equals(""))
            galleryList.add(0, new PpGalleryItem(post.getImage()));

        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < galleryList.size(); i++)
            imageList.add(galleryList.get(i).getUrl());

        // With no images at all, the placeholder icon replaces both the pager and its dot
        // indicator.
        if (imageList.size() == 0) {
            binding.noImageRoot.setVisibility(View.VISIBLE);
            binding.noImageIcon.setVisibility(View.VISIBLE);
            binding.pager.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
        } else {
            binding.noImageRoot.setVisibility(View.GONE);
            binding.noImageIcon.setVisibility(View.GONE);
            binding.pager.setVisibility(View.VISIBLE);
            binding.indicator.setVisibility(View.VISIBLE);

            //Add Data into ViewPager2
            ProductGalleryAdapter productGallery = new ProductGalleryAdapter(session, binding.coordinatorRoot, galleryList, activityContext);
            // The tap listener receives imageList, the URLs in page order, so a tap can open the
            // images in the same order the pager shows them. The indicator is bound only after the
            // adapter is set.
            productGallery.setListener(new ProductListenerImpl(this, imageList));
            binding.pager.setAdapter(productGallery);
            binding.indicator.setDotIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorSelectedColor()));
            binding.indicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorColor()));
            binding.indicator.setViewPager2(binding.pager);
            // Up to three pages on each side of the current one stay attached, so swiping between
            // nearby images does not rebind them.
            binding.pager.setOffscreenPageLimit(3);
        }

        // When all three category ids are 0, the first box reads "Uncategorized" and rows two and
        // three are hidden. Otherwise rows two and three are hidden when their own id is 0. The
        // title logic below never sets a row visible again, so these hides always win.
        if (post.getCatId() == 0 && post.getCatId2() == 0 && post.getCatId3() == 0) {
            binding.catData.setText("Uncategorized");
            binding.cat2Title.setVisibility(View.GONE);
            binding.cat3Title.setVisibility(View.GONE);
            binding.cat2Data.setVisibility(View.GONE);
            binding.cat3Data.setVisibility(View.GONE);
        } else {
            if (post.getCatId2() == 0) {
                binding.cat2Title.setVisibility(View.GONE);
                binding.cat2Data.setVisibility(View.GONE);
            }

            if (post.getCatId3() == 0) {
                binding.cat3Title.setVisibility(View.GONE);
                binding.cat3Data.setVisibility(View.GONE);
            }
        }

        // The rating starts hidden and is shown only when rateAverage is non-empty and parses as a
        // float. A parse failure hides the icon and text again.
        binding.rateNumber.setVisibility(View.GONE);
        binding.rateIcon.setVisibility(View.GONE);

        if (!post.getRateAverage().equals("")) {
            binding.rateNumber.setVisibility(View.VISIBLE);
            binding.rateIcon.setVisibility(View.VISIBLE);
            try {
                float rateAvgF = Float.parseFloat(post.getRateAverage());
                // Formatted with one decimal in Locale.US, so the separator is always a dot before
                // digit localization: "4.46" with 12 rates gives "4.5 (12)".
                String rateData = String.format(Locale.US, "%.1f", rateAvgF) + " (" + post.getRatesCount() + ")";
                binding.rateNumber.setText(AppUtils.localizeDigits(appConfig, rateData));
            } catch (Exception e) {
                e.printStackTrace();
                binding.rateNumber.setVisibility(View.GONE);
                binding.rateIcon.setVisibility(View.GONE);
            }
        }

        binding.commentsNumber.setText(AppUtils.formatCount(appConfig, post.getCommentsCount()));
        binding.catTitle.setText(appText.getCategory());

        // The second category title is hidden only when both the post's own title and the app's
        // secondary title are empty. Otherwise the post's title wins, and the app text fills in
        // when the post's title is empty.
        if (post.getCat2Title().equals("") && appText.getSecondaryCatTitle().equals("")) {
            binding.cat2Title.setVisibility(View.GONE);
        } else {
            binding.cat2Title.setText(post.getCat2Title());
            if (post.getCat2Title().equals(""))
                binding.cat2Title.setText(appText.getSecondaryCatTitle());
        }


        // The third category title follows the same rule as the second, using the tertiary app
        // text.
        if (post.getCat3Title().equals("") && appText.getTertiaryCatTitle().equals("")) {
            binding.cat3Title.setVisibility(View.GONE);
        } else {
            binding.cat3Title.setText(post.getCat3Title());
            if (post.getCat3Title().equals(""))
                binding.cat3Title.setText(appText.getTertiaryCatTitle());
        }

        // An uncategorized product keeps the "Uncategorized" text set above.
        if (post.getCatId() != 0 || post.getCatId2() != 0 || post.getCatId3() != 0)
            binding.catData.setText(AppUtils.findCategoryTitle(post.getCatId(), rootConfig.getCategories()));
        // cat2Data and cat3Data always get a category lookup, even for rows hidden because their
        // id is 0.
        binding.cat2Data.setText(AppUtils.findCategoryTitle(post.getCatId2(), rootConfig.getCategories()));
        binding.cat3Data.setText(AppUtils.findCategoryTitle(post.getCatId3(), rootConfig.getCategories()));

        binding.guaranteeText.setText(post.getPpGuarantee());
        binding.guaranteeText.setTextColor(AppUtils.resolveThemeColor(3, selfActivity, appConfig.getPpGuaranteeTxtColor(), darkTheme));

        binding.guaranteeIcon.setIcon(AppUtils.iconFromCode(appConfig.getPpGuaranteeIconCode()));
        binding.guaranteeIcon.setColorFilter(AppUtils.parseColor(appConfig.getPpGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);

        // The second and third guarantees and their dividers start hidden, and each group is shown
        // only when its app text is non-empty.
        binding.guarantee2Text.setVisibility(View.GONE);
        binding.guarantee2Icon.setVisibility(View.GONE);
        binding.divider2.setVisibility(View.GONE);
        binding.guarantee3Icon.setVisibility(View.GONE);
        binding.guarantee3Text.setVisibility(View.GONE);
        binding.divider3.setVisibility(View.GONE);


        if (!appText.getPpSecondGuaranteeTxt().equals("")) {
            binding.guarantee2Text.setVisibility(View.VISIBLE);
            binding.guarantee2Icon.setVisibility(View.VISIBLE);
            binding.divider2.setVisibility(View.VISIBLE);

            binding.guarantee2Text.setText(appText.getPpSecondGuaranteeTxt());
            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.guarantee2Text);
            binding.guarantee2Text.setTextColor(AppUtils.resolveThemeColor(3, selfActivity, appConfig.getPpSecondGuaranteeTxtColor(), darkTheme));

            binding.guarantee2Icon.setIcon(AppUtils.iconFromCode(appConfig.getPpSecondGuaranteeIconCode()));
            binding.guarantee2Icon.setColorFilter(AppUtils.parseColor(appConfig.getPpSecondGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }

        if (!appText.getPpThirdGuaranteeTxt().equals("")) {
            binding.guarantee3Icon.setVisibility(View.VISIBLE);
            binding.guarantee3Text.setVisibility(View.VISIBLE);
            binding.divider3.setVisibility(View.VISIBLE);

            binding.guarantee3Text.setText(appText.getPpThirdGuaranteeTxt());
            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.guarantee3Text);
            binding.guarantee3Text.setTextColor(AppUtils.resolveThemeColor(3, selfActivity, appConfig.getPpThirdGuaranteeTxtColor(), darkTheme));

            binding.guarantee3Icon.setIcon(AppUtils.iconFromCode(appConfig.getPpThirdGuaranteeIconCode()));
            binding.guarantee3Icon.setColorFilter(AppUtils.parseColor(appConfig.getPpThirdGuaranteeIconColor()), PorterDuff.Mode.SRC_IN);
        }

        // The guarantee box gets a rounded background in the configured guarantee colour, passed
        // through getTintedColor with darkTheme.
        GradientDrawable boxBg = new GradientDrawable();
        boxBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        boxBg.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpGuaranteeBgColor(), 3));
        binding.guaranteeBox.setBackground(boxBg);

        // Runs after the title, gallery and categories are bound, and before the spec, review and
        // price sections are styled.
        setupAmazingDiscount();
        binding.rateIcon.setIcon(AppUtils.iconFromCode(appConfig.getPpRatesIcCode()));
        binding.commentsIcon.setIcon(AppUtils.iconFromCode(appConfig.getPpCommentsIcCode()));
        binding.rateIcon.setColorFilter(AppUtils.parseColor(appConfig.getPpRatesIcColor()), PorterDuff.Mode.SRC_IN);
        binding.commentsIcon.setColorFilter(AppUtils.parseColor(appConfig.getPpCommentsIcColor()), PorterDuff.Mode.SRC_IN);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.rateNumber);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.commentsNumber);
        binding.rateNumber.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.commentsNumber.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        // Builds the spec table dialog again on every tap from the post's pp spec table JSON.
        // DialogHelper supplies the config, fonts, dark flag and hosting activity, so the dialog
        // follows DialogHelper's view of the theme rather than this activity's fields. The
        // successful path returns before the final throw; any missing view in the inflated layout
        // ends in a NullPointerException that names it.
        binding.specsTableRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                String ppSpecTableJsonString = post.getPpSpecTable();
                List<PpSpecTableItem> rowList = PpSpecTableItem.fromJsonArray(ppSpecTableJsonString);

                DialogHelper dialogHelper = new DialogHelper(binding.coordinatorRoot, activityContext, session, rootConfig);
                RootConfig dialogRootConfig = dialogHelper.rootConfig;
                AppConfig dialogConfig = dialogRootConfig.getAppConfig();
                AppText dialogText = dialogRootConfig.getAppText();
                String dialogType = dialogConfig.getDialogType();
                boolean dialogDarkTheme = dialogHelper.isDarkTheme;
                int dialogTheme = AppUtils.dialogThemeFor(dialogType, dialogDarkTheme);
                AppCompatActivity dialogActivity = dialogHelper.activity;
                View dialogView = dialogActivity.getLayoutInflater().inflate(R.layout.dialog_almelix_product_spec_table, null, false);

                // Views are looked up one by one; a missing one ends in the exception below
                int missingViewId = R.id.close;
                IconicsImageView closeIcon = (IconicsImageView) ViewBindings.findChildViewById(dialogView, R.id.close);
                if (closeIcon != null) {
                    LinearLayout dialogRoot = (LinearLayout) dialogView;
                    if ((LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.header_box) != null) {
                        TextView notFound = (TextView) ViewBindings.findChildViewById(dialogView, R.id.not_found);
                        if (notFound != null) {
                            LinearLayout tableRoot = (LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.table_root);
                            if (tableRoot != null) {
                                TextView dialogTitle = (TextView) ViewBindings.findChildViewById(dialogView, R.id.title);
                                if (dialogTitle != null) {
                                    Dialog dialog;
                                    // A dialog type of "bottom" gives a BottomSheetDialog; any
                                    // other type gives a plain Dialog, which is stretched to full
                                    // width just below.
                                    if (dialogType.equals("bottom"))
                                        dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
                                    else
                                        dialog = new Dialog(dialogActivity, dialogTheme);
                                    dialog.setContentView(dialogRoot);
                                    dialog.setCancelable(true);
                                    // The soft keyboard is kept hidden when the dialog opens,
                                    // since the table has no input fields.
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                    if (!dialogType.equals("bottom"))
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                    String fontOfAppEnvironment = dialogConfig.getFontOfAppEnvironment();
                                    FontManager dialogFonts = dialogHelper.typefaceLoader;
                                    // The title's font is applied through TypefaceResolver, and
                                    // the value it returns selects the non-bold typeface for
                                    // notFound.
                                    notFound.setTypeface(dialogFonts.getTypeface(TypefaceResolver.applyAndGetFont(dialogFonts, fontOfAppEnvironment, true, dialogTitle, dialogConfig), false));
                                    dialogTitle.setTextColor(AppUtils.resolveThemeColor(5, dialogActivity, dialogConfig.getAppEnvironmentHeaderTextsColor(), dialogDarkTheme));
                                    notFound.setTextColor(AppUtils.resolveThemeColor(2, dialogActivity, dialogConfig.getAppEnvironmentTransparentTextColor(), dialogDarkTheme));
                                    notFound.setText(dialogText.getNoItemFound());
                                    // notFound starts hidden; only an empty or null row list shows
                                    // it.
                                    notFound.setVisibility(View.GONE);
                                    dialogTitle.setText(dialogText.getSpecification());
                                    // A blank specification title hides the title. A blank close
                                    // icon code hides the icon, although its icon, tint and click
                                    // handler are still set.
                                    if (dialogText.getSpecification().trim().equals(""))
                                        dialogTitle.setVisibility(View.GONE);
                                    if (dialogConfig.getDialogCloseIconCode().trim().equals(""))
                                        closeIcon.setVisibility(View.GONE);
                                    closeIcon.setIcon(AppUtils.iconFromCode(dialogConfig.getDialogCloseIconCode()));
                                    closeIcon.setColorFilter(AppUtils.parseColor(dialogConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                    // The close icon dismisses the dialog, and any dismissal,
                                    // including a cancel by tapping outside, notifies dialogHelper
                                    // through DismissListenerNotifier.
                                    closeIcon.setOnClickListener(new DismissDialogAction(dialog));
                                    dialog.setOnDismissListener(new DismissListenerNotifier(dialogHelper));
                                    dialogRoot.setBackground(AppUtils.dialogBackground(dialogActivity, dialogConfig, dialogDarkTheme));

                                    // An item whose title and value are both empty adds nothing.
                                    // Every other item inflates a row whose views are checked the
                                    // same way as the dialog's: continue skips the throw once the
                                    // row is added, and missingRowViewId names the missing view
                                    // otherwise. For example, items (Weight, 1 kg), (Display, ""),
                                    // ("", "") give a normal row, a section header and nothing.
                                    if (rowList != null) {
                                        if (rowList.size() > 0) {
                                            for (int i = 0; i < rowList.size(); i++) {
                                                PpSpecTableItem rowItem = rowList.get(i);
                                                // The row is kept when either side has text, so a
                                                // value with an empty title still gets a row with a
                                                // blank key.
                                                if (!rowItem.getTitle().equals("") || !rowItem.getValue().equals("")) {
                                                    View rowView = dialogActivity.getLayoutInflater().inflate(R.layout.specs_item_table_row, null, false);
                                                    int missingRowViewId = R.id.divider;
                                                    View rowDivider = ViewBindings.findChildViewById(rowView, R.id.divider);
                                                    if (rowDivider != null) {
                                                        missingRowViewId = R.id.key;
                                                        TextView rowKey = (TextView) ViewBindings.findChildViewById(rowView, R.id.key);
                                                        if (rowKey != null) {
                                                            missingRowViewId = R.id.key_val_root;
                                                            if ((LinearLayout) ViewBindings.findChildViewById(rowView, R.id.key_val_root) != null) {
                                                                missingRowViewId = R.id.space;
                                                                View rowSpace = ViewBindings.findChildViewById(rowView, R.id.space);
                                                                if (rowSpace != null) {
                                                                    TextView rowValue = (TextView) ViewBindings.findChildViewById(rowView, R.id.value);
                                                                    if (rowValue != null) {
                                                                        LinearLayout rowRoot = (LinearLayout) rowView;
                                                                        rowKey.setText(rowItem.getTitle());
                                                                        rowValue.setText(rowItem.getValue());
                                                                        rowKey.setTextColor(AppUtils.resolveThemeColor(5, dialogActivity, dialogConfig.getAppEnvironmentTextColor(), dialogDarkTheme));
                                                                        rowValue.setTextColor(AppUtils.resolveThemeColor(5, dialogActivity, dialogConfig.getAppEnvironmentTextColor(), dialogDarkTheme));
                                                                        boolean keyBold;
                                                                        if (rowItem.getValue().equals("")) {
                                                                            // A row without value is a section header over the full width
                                                                            rowSpace.setVisibility(View.VISIBLE);
                                                                            rowDivider.setVisibility(View.GONE);
                                                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowKey.getLayoutParams();
                                                                            layoutParams.weight = 20.0F;
                                                                            rowKey.setLayoutParams(layoutParams);
                                                                            keyBold = true;
                                                                        } else {
                                                                            rowSpace.setVisibility(View.GONE);
                                                                            rowDivider.setVisibility(View.VISIBLE);
                                                                            keyBold = false;
                                                                        }
                                                                        // Header keys are bold; values and normal keys use
                                                                        // the regular environment typeface.
                                                                        rowKey.setTypeface(dialogFonts.getTypeface(dialogConfig.getFontOfAppEnvironment(), keyBold));
                                                                        rowValue.setTypeface(dialogFonts.getTypeface(dialogConfig.getFontOfAppEnvironment(), false));
                                                                        tableRoot.addView(rowRoot);
                                                                        continue;
                                                                    }
                                                                    missingRowViewId = R.id.value;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingRowViewId)));
                                                }
                                            }
                                        } else {
                                            notFound.setVisibility(View.VISIBLE);
                                            notFound.setText(dialogText.getNoItemFound());
                                        }
                                    } else {
                                        notFound.setVisibility(View.VISIBLE);
                                        notFound.setText(dialogText.getNoItemFound());
                                    }

                                    // Direction is passed to DialogDirection as 1 for exactly
                                    // "rtl" and 0 otherwise, before the dialog is shown.
                                    if (dialog.getWindow() != null) {
                                        if (dialogConfig.getAppLayoutsDirection().equals("rtl"))
                                            DialogDirection.setDialogLayoutDirection(dialog, 1);
                                        else
                                            DialogDirection.setDialogLayoutDirection(dialog, 0);
                                    }
                                    dialog.show();
                                    return;
                                }
                                missingViewId = R.id.title;
                            } else {
                                missingViewId = R.id.table_root;
                            }
                        } else {
                            missingViewId = R.id.not_found;
                        }
                    } else {
                        missingViewId = R.id.header_box;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingViewId)));
            }
        });


        // The review tap opens PostActivity in its direct-display mode with the post's data. The
        // title is the review word, a space and the post title, and the result comes back through
        // onActivityResult with request code 2611.
        binding.reviewRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                Intent intent = new Intent(activityContext, PostActivity.class);
                intent.putExtra("for_direct_data_show_only", "1");
                intent.putExtra("direct_data_show_data", post.getData());
                intent.putExtra("direct_data_show_title", appText.getReview() + " " + post.getTitle());
                activityContext.startActivityForResult(intent, 2611);
            }
        });

        // The product type label gets a rounded background in the search label colour, tinted
        // through getTintedColor.
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        buttonBg.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getSearchLabelBgColor(), 1));

        binding.productType.setBackground(buttonBg);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.productType);
        binding.productType.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getSearchLabelTxtColor(), darkTheme));

        // The type label is hidden for "object", shows the service label for "duty", and shows the
        // virtual label for every other type.
        switch (post.getPpType()) {
            case "object":
                binding.productType.setVisibility(View.GONE);
                break;
            case "duty":
                binding.productType.setText(appText.getLabelProductService());
                break;
            default:
                binding.productType.setText(appText.getLabelProductVirtual());
                break;
        }

        // The label and the id are joined with no separator, so any spacing must already be part
        // of appText.getProductId().
        binding.productId.setText(appText.getProductId() + post.getId());
        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.freeShippingText);
        binding.freeShippingText2.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // The free-shipping box is styled here, but its visibility is set only by
        // updateStockState, which runs later from setupVariables.
        GradientDrawable freeShippingBoxBackground = new GradientDrawable();
        freeShippingBoxBackground.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        freeShippingBoxBackground.setColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpFreeShippingBgColor(), 3));
        binding.freeShippingBox.setBackground(freeShippingBoxBackground);
        binding.freeShippingIcon.setIcon(AppUtils.iconFromCode(appConfig.getPpFreeShippingIconCode()));
        binding.freeShippingIcon.setColorFilter(AppUtils.parseColor(appConfig.getPpFreeShippingDataColors()), PorterDuff.Mode.SRC_IN);
        binding.freeShippingText.setText(appText.getFreeShipping());
        binding.freeShippingText2.setText(appText.getFreeShippingForMoreXCarts());


        binding.freeShippingText.setTextColor(AppUtils.parseColor(appConfig.getPpFreeShippingDataColors()));
        binding.freeShippingText2.setTextColor(AppUtils.parseColor(appConfig.getPpFreeShippingDataColors()));

        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.specText);
        binding.specText.setText(appText.getSpecification());
        binding.specText.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.specic.setIcon(AppUtils.iconFromCode(appConfig.getPpSpecsIconCode()));
        binding.specic.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.reviewText);
        binding.reviewText.setText(appText.getReview());
        binding.reviewText.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.reviewIc.setIcon(AppUtils.iconFromCode(appConfig.getPpSpecsIconCode()));
        binding.reviewIc.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        // The review row and its divider are hidden when the trimmed post data has fewer than 10
        // characters. For example, "  <p></p>  " trims to 7 characters, so the row is hidden.
        if (post.getData().trim().length() < 10) {
            binding.reviewRoot.setVisibility(View.GONE);
            binding.reviewDivider.setVisibility(View.GONE);
        }

        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.productId);
        binding.productId.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));


        // Page background
        if (post.getBackgroundColor().equals(""))
            binding.coordinatorRoot.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpPageBackgroundColor(), 5));
        else
            binding.coordinatorRoot.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, post.getBackgroundColor(), 5));

        //Price
        GradientDrawable priceBgShape = new GradientDrawable();
        // The discount badge gets a rounded background in the configured badge colour;
        // updateStockState sets its text and visibility later.
        priceBgShape.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        priceBgShape.setColor(AppUtils.parseColor(appConfig.getDiscountPercentBgColor()));
        binding.discount.setTextColor(AppUtils.parseColor(appConfig.getDiscountPercentTxtColor()));
        binding.discount.setBackground(priceBgShape);

        // The strike-through flag is OR-ed into the existing paint flags, so antialiasing and any
        // other flags stay set.
        binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.price);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.priceOld);
        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.discount);
        binding.priceOld.setTextColor(AppUtils.resolveThemeColor(2, selfActivity, appConfig.getPriceOldTextColor(), darkTheme));
        binding.price.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getPriceTextColor(), darkTheme));

        ///CurrencySymbol
        CurrencyIconBinder.applyCurrencyIcon(appConfig, binding.currencySymbol);
        // The currency symbol is tinted like the price, so both change together in dark theme.
        binding.currencySymbol.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        //Buy button
        binding.buyBtnCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
        // The buy card shares the app's corner radius, and its icon and spinner use the on-button
        // text colour so they read well on the button colour.
        binding.buyBtnCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));

        binding.buyBtnIcon.setIcon(AppUtils.iconFromCode(appConfig.getPpAddToCartIconCode()));
        binding.buyBtnIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.buyBtnText);
        binding.buyBtnText.setText(appText.getAddToCart());

        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.buyBtnText);

        // The spinner stays hidden here; the buy handler shows it in place of the button text and
        // icon while an add-to-cart request is made.
        binding.buyBtnLoading.setIndicator(appConfig.getLoadingModel());
        binding.buyBtnLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));

        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.outOfStock);
        binding.outOfStock.setText(appText.getOutOfStock());
        binding.outOfStock.setTextColor(AppUtils.resolveThemeColor(3, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        // The price bar uses the same background rule as the page: the post's own colour when set,
        // otherwise the configured page colour, both tinted through getTintedColor.
        if (post.getBackgroundColor().equals(""))
            binding.priceLayoutBackground.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getPpPageBackgroundColor(), 5));
        else
            binding.priceLayoutBackground.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, post.getBackgroundColor(), 5));

        binding.loading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.loading);

        //Mini Notifications
        binding.mi1.setVisibility(View.GONE);
        binding.mi2.setVisibility(View.GONE);
        binding.mi3.setVisibility(View.GONE);
        binding.mi4.setVisibility(View.GONE);
        binding.mi5.setVisibility(View.GONE);
        binding.mi6.setVisibility(View.GONE);

        // mi1 to mi6 all start hidden. Each one becomes visible only when its icon code in
        // appConfig is non-empty, and then gets the matching appText line, the environment font
        // and the shared tint for icon and text.
        if (!appConfig.getPpMI1Icon().equals("")) {
            binding.mi1.setVisibility(View.VISIBLE);
            binding.mi1Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI1Icon()));
            binding.mi1Txt.setText(appText.getPpMiniInfo1());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi1Txt);
            binding.mi1Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);

            binding.mi1Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }
        if (!appConfig.getPpMI2Icon().equals("")) {
            binding.mi2.setVisibility(View.VISIBLE);
            binding.mi2Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI2Icon()));
            binding.mi2Txt.setText(appText.getPpMiniInfo2());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi2Txt);
            binding.mi2Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);

            binding.mi2Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }
        if (!appConfig.getPpMI3Icon().equals("")) {
            binding.mi3.setVisibility(View.VISIBLE);
            binding.mi3Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI3Icon()));
            binding.mi3Txt.setText(appText.getPpMiniInfo3());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi3Txt);
            binding.mi3Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);

            binding.mi3Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }

        if (!appConfig.getPpMI4Icon().equals("")) {
            binding.mi4.setVisibility(View.VISIBLE);
            binding.mi4Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI4Icon()));
            binding.mi4Txt.setText(appText.getPpMiniInfo4());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi4Txt);
            binding.mi4Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);

            binding.mi4Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }
        if (!appConfig.getPpMI5Icon().equals("")) {
            binding.mi5.setVisibility(View.VISIBLE);
            binding.mi5Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI5Icon()));
            binding.mi5Txt.setText(appText.getPpMiniInfo5());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi5Txt);
            binding.mi5Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.mi5Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }
        if (!appConfig.getPpMI6Icon().equals("")) {
            binding.mi6.setVisibility(View.VISIBLE);
            binding.mi6Ic.setIcon(AppUtils.iconFromCode(appConfig.getPpMI6Icon()));
            binding.mi6Txt.setText(appText.getPpMiniInfo6());
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.mi6Txt);
            binding.mi6Ic.setColorFilter(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.mi6Txt.setTextColor(AppUtils.resolveThemeColor(1, selfActivity, appConfig.getPpMIColor(), darkTheme));
        }


        // setupVariables runs after the styling above because updateStockState, which it calls,
        // sets the visibility of the price, discount and free-shipping views styled here.
        setupVariables();
        setupComments();
    }

    /**
     * Reads the post's variable map, where each entry is a variant with its comma-separated item
     * ids, status and prices, and its variable list, the selectable items with their variable
     * codes. It handles the bought-already panel and the buy button, then either takes the
     * single-variant shortcut or builds one selector row per used variable code and preselects the
     * default variant.
     */
    public final void setupVariables() {
        String ppVariablesListJsonString = post.getPpVariablesList();
        String ppVariablesMapJsonString = post.getPpVariablesMap();

        EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.variablesError);
        binding.variablesError.setTextColor(AppUtils.resolveThemeColor(3, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));

        // A blank map JSON shows an error text, hides the whole price bar and stops before the buy
        // button gets a click handler.
        if (ppVariablesMapJsonString.trim().equals("")) {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Empty Json");
            binding.priceLayoutBackground.setVisibility(View.GONE);
            return;
        }

        List<PpVariableMapItem> variablesMapItems = PpVariableMapItem.fromJsonArray(ppVariablesMapJsonString);

        // The list is parsed even though the single-variant path below never uses it.
        List<PpVariableListItem> variableItems = PpVariableListItem.fromJsonArray(ppVariablesListJsonString);

        // A map that parses to no entries also hides the price bar and stops here, again before
        // the buy button is wired.
        if (variablesMapItems.size() == 0) {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Map Array Size is Zero");
            binding.priceLayoutBackground.setVisibility(View.GONE);
            return;
        }

        // A product the user already bought and may not buy again gets a faded buy button. It
        // stays clickable, and the click explains in a snackbar why nothing is added.
        if (post.getPpUserCanBuyAgain() == 0 && post.getUserHasBoughtThisVirtualProduct() == 1) {
            binding.buyBtnCard.setAlpha(0.7f);
        }

        // The already-bought panel appears only when userHasBoughtThisVirtualProduct is 1. Its
        // button takes the post's icon and text and launches the post's intent type and data.
        if (post.getUserHasBoughtThisVirtualProduct() == 1) {
            binding.alreadyBoughtRoot.setVisibility(View.VISIBLE);
            GradientDrawable alreadyBoughtRootBG = new GradientDrawable();
            alreadyBoughtRootBG.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            alreadyBoughtRootBG.setColor(AppUtils.parseColor(appConfig.getAlreadyBoughtThisProductBackgroundColor()));
            binding.alreadyBoughtRoot.setBackground(alreadyBoughtRootBG);

            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.alreadyBoughtHeader);
            binding.alreadyBoughtHeader.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            binding.alreadyBoughtHeader.setText(appText.getYouAlreadyPurchasedThisProduct());

            binding.virtualIntentBtnCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getAlreadyBoughtThisProductButtonColor()));
            binding.virtualIntentBtnCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));

            // A blank icon code hides the button icon instead of resolving an empty code.
            if (post.getPpVirtualIntentBtnIcon().trim().equals(""))
                binding.virtualIntentBtnIcon.setVisibility(View.GONE);
            else {
                binding.virtualIntentBtnIcon.setIcon(AppUtils.iconFromCode(post.getPpVirtualIntentBtnIcon()));
                binding.virtualIntentBtnIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
            }

            EnvironmentFont.applyFont(appConfig, fontHelper, true, binding.virtualIntentBtnText);
            binding.virtualIntentBtnText.setText(post.getPpVirtualIntentBtnText());
            // A blank button text falls back to the app's download text.
            if (post.getPpVirtualIntentBtnText().trim().equals("")) {
                binding.virtualIntentBtnText.setText(appText.getDownloadProduct());
            }

            ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.virtualIntentBtnText);

            // The button passes the post's intent type and data straight to IntentLauncher.
            binding.virtualIntentBtnCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    new IntentLauncher(binding.coordinatorRoot, activityContext, session, rootConfig).launch(post.getPpVirtualIntentType(), post.getPpVirtualIntentData());
                }
            });

        } else
            binding.alreadyBoughtRoot.setVisibility(View.GONE);


        // Guests who tap buy see a login dialog. For a signed-in user, the spinner replaces the
        // button text and icon, and then either the repeat-purchase snackbar is shown or an
        // add-to-cart request is made.
        binding.buyBtnCard.setOnClickListener(new PhysicalProductActivityHolder() {
            @Override
            public void onDebouncedClick() {
                if (!session.isLoggedIn()) {
                    new DialogHelper(binding.coordinatorRoot, activityContext, session, rootConfig).showCustomDialog(true, appText.getLoginOrSignup(), appText.getNeedToLoginToBuyProduct(), appText.getLogin(), appText.getCancel(), "", new PhysicalProductListener(this));
                } else {
                    binding.buyBtnLoading.setVisibility(View.VISIBLE);
                    binding.buyBtnText.setVisibility(View.GONE);
                    binding.buyBtnIcon.setVisibility(View.GONE);

                    // The repeat-purchase check runs before any request; it restores the text and
                    // icon because no reply will arrive to do so.
                    if (post.getPpUserCanBuyAgain() == 0 && post.getUserHasBoughtThisVirtualProduct() == 1) {
                        AppUtils.showInfoSnackbar(appConfig, activityContext, binding.coordinatorRoot, appText.getYouAlreadyPurchasedThisItemAndYouCantBuyAgain());
                        binding.buyBtnLoading.setVisibility(View.GONE);
                        binding.buyBtnText.setVisibility(View.VISIBLE);
                        binding.buyBtnIcon.setVisibility(View.VISIBLE);
                    } else {
                        // The request carries the user id, the product id and selectedVariableId
                        // as strings; the variable id is whatever updateStockState or the
                        // single-variant path last stored.
                        String userId = session.getUserId();
                        int productId = post.getId();
                        int variableId = selectedVariableId;
                        // bs5Listener is assigned before the request is enqueued, and
                        // ResponseHandlerD receives the DAO itself.
                        onlineDao.bs5Listener = new PhysicalProductCallback(this);
                        HashMap<String, String> params = MapBuilder.of("packagename", "shop.example", "user_id", userId);
                        params.put("product_id", String.valueOf(productId));
                        params.put("variable_id", String.valueOf(variableId));
                        MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Order", "add_item_to_cart", params);
                        onlineDao.api.request(requestJson).enqueue(new ResponseHandlerD(onlineDao));
                    }
                }
            }
        });

        // Single variant scenario
        if (variablesMapItems.size() == 1 && variablesMapItems.get(0).getVariables().equals("")) {
            // This path applies when there is exactly one map entry and its variables value is
            // empty. "".split(",") yields one empty string, so selectedVariables becomes [""] and
            // no selector row is built. updateStockState shows the variant's state, and its id is
            // then stored even when it is not in stock, though the button stays disabled in that
            // case.
            PpVariableMapItem mi = variablesMapItems.get(0); // Since it's the only one and it's empty
            selectedVariables = new LinkedList<String>(Arrays.asList(mi.getVariables().split(",")));
            updateStockState(mi, false);
            selectedVariableId = variablesMapItems.get(0).getId();
            return;
        }

        // Multi-variant products need list items; without them an error text is shown, but the
        // price bar stays visible with the default state already shown.
        if (variableItems.size() <= 0) {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Empty Variable List!");
            return;
        }

        if (variablesMapItems.size() <= 0) {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Empty Variable Map!");
            return;
        }


        // Every item id used by any variant is collected, duplicates included: variables "3,7" and
        // "3,8" give [3, 7, 3, 8]. Map entries with an empty variables value contribute nothing.
        ArrayList<String> validVariablesIds_FromMap = new ArrayList<>();
        for (int i = 0; i < variablesMapItems.size(); i++) {
            String variables = variablesMapItems.get(i).getVariables();
            if (!variables.equals("")) {
                LinkedList subVariableIds = new LinkedList(Arrays.asList(variables.split(",")));
                validVariablesIds_FromMap.addAll(subVariableIds);
            }
        }

        // Only list items whose id appears in some variant are kept, in list order, so an item no
        // variant uses gets no button.
        ArrayList<PpVariableListItem> filteredList_UsedVariablesOnly_FromList = new ArrayList<>();
        for (int i = 0; i < variableItems.size(); i++)
            if (validVariablesIds_FromMap.contains(String.valueOf(variableItems.get(i).getId())))
                filteredList_UsedVariablesOnly_FromList.add(variableItems.get(i));

        // Group the used variables by their variable code
        HashMap<String, List<PpVariableListItem>> hashmap_Used_variables_withKeyCodes = new HashMap<>();
        // Items are grouped by variable code: items 3 (color), 7 (size) and 8 (size) give color
        // [3] and size [7, 8]. A null code is still used as a key.
        for (int i = 0; i < filteredList_UsedVariablesOnly_FromList.size(); i++) {
            PpVariableListItem variableItem = filteredList_UsedVariablesOnly_FromList.get(i);
            String variableCode = variableItem.getVariable();
            if (variableCode == null)
                AppUtils.logDebug(activityContext, "found");
            if (hashmap_Used_variables_withKeyCodes.containsKey(variableCode)) {
                List<PpVariableListItem> tmp = hashmap_Used_variables_withKeyCodes.get(variableCode);
                tmp.add(variableItem);
                hashmap_Used_variables_withKeyCodes.put(variableCode, tmp);
            } else {
                List<PpVariableListItem> tmp = new ArrayList<>();
                tmp.add(variableItem);
                hashmap_Used_variables_withKeyCodes.put(variableCode, tmp);
            }
        }

        // If no used item survives the filter, an error text is shown and the price bar hidden.
        if (hashmap_Used_variables_withKeyCodes.size() <= 0) {
            binding.variablesError.setVisibility(View.VISIBLE);
            binding.variablesError.setText("VariablesError: Empty Variable List HashMap!");
            binding.priceLayoutBackground.setVisibility(View.GONE);
            return;
        }

        // findDefaultVariable picks the variant shown first. Without one, nothing is logged to the
        // screen and no rows are built.
        PpVariableMapItem defaultVariable = AppUtils.findDefaultVariable(variablesMapItems);
        if (defaultVariable == null) { // logical error
            AppUtils.logDebug(activityContext, "no Variable has defined on This Product");
            return;
        }

        // Variables selected by default
        selectedVariables = new LinkedList<String>(Arrays.asList(defaultVariable.getVariables().split(",")));

        // The default variant's price and stock are shown before the rows exist, so the price bar
        // is ready even if row building stops early.
        updateStockState(defaultVariable, false);

        // One row per variable code, with its items
        Iterator<Map.Entry<String, List<PpVariableListItem>>> iterator = hashmap_Used_variables_withKeyCodes.entrySet().iterator();
        // Rows are added in the HashMap's iteration order, so their order on screen does not
        // follow the list's order.
        while (iterator.hasNext()) {
            Map.Entry<String, List<PpVariableListItem>> mapElement = iterator.next();
            String variableCode = mapElement.getKey();
            List<PpVariableListItem> variableItemList = mapElement.getValue();

            PpVariableRowBinding currentVarRowBinding = PpVariableRowBinding.inflate(layoutInflater);
            // Each row needs an entry for its code in RootConfig's variable map. A missing entry
            // logs and returns, so rows added earlier stay on screen and later rows are never
            // built.
            VariableMapItem varRowMapItem = AppUtils.findVariableMap(variableCode, rootConfig.getVariableMap());
            if (varRowMapItem == null) {
                AppUtils.logDebug(activityContext, "RootConfig Variable Map is Empty!");
                return;
            }

            // The row keeps its code and its selected item id as text in its own views. The item
            // click handler receives both bindings and the full map list, so the selection state
            // lives in these views rather than in fields.
            currentVarRowBinding.variableCode.setText(variableCode);
            currentVarRowBinding.variableHeaderName.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            currentVarRowBinding.variableHeaderName.setText(varRowMapItem.getVariableText());
            currentVarRowBinding.variableHeaderName.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            currentVarRowBinding.variableHeaderData.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            currentVarRowBinding.variableHeaderData.setText("");
            currentVarRowBinding.variableHeaderData.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
            // The header icon shows only when the variable map entry has an icon code; its tint
            // matches the transparent text colour.
            currentVarRowBinding.variableHeaderIcon.setVisibility(View.GONE);
            if (!varRowMapItem.getIcon().equals("")) {
                currentVarRowBinding.variableHeaderIcon.setVisibility(View.VISIBLE);
                currentVarRowBinding.variableHeaderIcon.setIcon(AppUtils.iconFromCode(varRowMapItem.getIcon()));
                currentVarRowBinding.variableHeaderIcon.setColorFilter(AppUtils.resolveThemeColor(2, selfActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            }

            currentVarRowBinding.variableHeaderData.setText("");
            currentVarRowBinding.rowCurrentSelectedVarId.setText("");
            //Create item rows
            for (int i = 0; i < variableItemList.size(); i++) {
                // Each item gets its id as text and its label in the environment font; the id text
                // is what identifies the item once it is on screen.
                PpVariableListItem currentRowItem = variableItemList.get(i);
                PpVariableItemBinding currentVarItemBinding = PpVariableItemBinding.inflate(layoutInflater);
                currentVarItemBinding.variableItemId.setText(String.valueOf(currentRowItem.getId()));
                currentVarItemBinding.variableItemText.setText(currentRowItem.getText());
                EnvironmentFont.applyFont(appConfig, fontHelper, false, currentVarItemBinding.variableItemText);
                currentVarItemBinding.variableItemText.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));


                // Color variables show a swatch of the mapped color
                if (variableCode.equals("color")) {
                    // For "color" rows, the item's value is looked up in RootConfig's colour map.
                    // The first entry with an equal colour code supplies the colour data, and with
                    // no match no swatch is drawn.
                    String colorCodeValue = currentRowItem.getValue();
                    String finalColorCodeValue = "";
                    List<ColorMapItem> colorMap = rootConfig.getColorMap();
                    if (colorMap.size() != 0)
                        for (int ic = 0; ic < colorMap.size(); ic++) {
                            if (colorCodeValue.equals(colorMap.get(ic).getColorCode())) {
                                finalColorCodeValue = colorMap.get(ic).getData();
                                break;
                            }
                        }

                    // The swatch is a circle, made by a 20dp corner radius, filled with the mapped
                    // colour and outlined by a 1dp stroke.
                    if (!finalColorCodeValue.equals("")) {
                        currentVarItemBinding.colorIc.setVisibility(View.VISIBLE);
                        GradientDrawable colorCircleShape = new GradientDrawable();
                        colorCircleShape.setCornerRadius(AppUtils.dpToPx(20));
                        colorCircleShape.setColor(AppUtils.parseColor(finalColorCodeValue));
                        colorCircleShape.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor("#8181814A"));
                        currentVarItemBinding.colorIc.setBackground(colorCircleShape);
                    }
                }
                // Every item gets a rounded 1dp outline; its colour is what marks the item as
                // selected or not.
                GradientDrawable variableItemBG = new GradientDrawable();
                variableItemBG.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                String strokeColor = appConfig.getPpVariableItemNotSelectedColor();

                // An item is selected when its id is in selectedVariables. For example, default
                // variables "3,8" select item 3 in the color row and item 8 in the size row,
                // giving them the selected outline, the row header text and the stored id, while
                // item 7 keeps the not-selected outline.
                if (selectedVariables.contains(String.valueOf(currentRowItem.getId()))) {
                    strokeColor = appConfig.getPpVariableItemSelectedColor();
                    String selectedItemId = String.valueOf(currentRowItem.getId());
                    currentVarRowBinding.rowCurrentSelectedVarId.setText(selectedItemId);
                    currentVarRowBinding.variableHeaderData.setText(currentRowItem.getText());
                }
                variableItemBG.setStroke(AppUtils.dpToPx(1), AppUtils.parseColor(strokeColor));

                currentVarItemBinding.variableItemRoot.setBackground(variableItemBG);
                // Each item's click handler receives its own binding, its row's binding and every
                // variant, so it can work out the new variant from the rows' stored ids.
                currentVarItemBinding.variableItemRoot.setOnClickListener(new PhysicalProductVariantUpdater(this, currentVarItemBinding, currentVarRowBinding, variablesMapItems));
                currentVarRowBinding.variableItemsBox.addView(currentVarItemBinding.getRoot());
            }
            // The finished row is appended to variablesRoot, one row per variable code.
            View var_row = currentVarRowBinding.getRoot();
            binding.variablesRoot.addView(var_row);
        }
    }

    /**
     * Decides what the loaded post shows. A non-zero under-construction flag blocks the page,
     * except for signed-in admins, who get a notice and the normal page. Otherwise bindPostDetails
     * runs.
     */
    public final void setupUnderConstruction() {
        boolean isUnderConstruction = false;
        if (post.getIsUnderConstruction() != 0)
            isUnderConstruction = true;

        // The admin check needs a signed-in session, a user object in the session's RootConfig and
        // isAdmin equal to 1; the snackbar then joins the two texts with a line break.
        if (isUnderConstruction && session.isLoggedIn() && session.getRootConfig().getUserObject() != null && session.getRootConfig().getUserObject().getIsAdmin() == 1) {
            String message = appText.getProductIsUnderConstruction() + "\n" + appText.getYouHaveAccessToThisAsAnAdmin();
            AppUtils.showInfoSnackbar(appConfig, activityContext, binding.coordinatorRoot, message);
            isUnderConstruction = false;
        }

        // The blocking panel replaces the loading overlay and shows the post title, an icon and
        // the under-construction text. The collapsing toolbar stays hidden, and bindPostDetails
        // never runs.
        if (isUnderConstruction) {
            binding.loadingView.setVisibility(View.GONE);

            binding.underConstructView.setVisibility(View.VISIBLE);

            binding.underConstructView.setBackgroundColor(AppUtils.getTintedColor(appConfig, selfActivity, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
            binding.underConstructBackIcon.setIcon(AppUtils.iconFromCode(appConfig.getBackArrowIconCode()));
            binding.underConstructBackIcon.setColorFilter(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.underConstructTitle);
            binding.underConstructTitle.setTextColor(AppUtils.resolveThemeColor(5, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));

            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.underConstructDescription);
            binding.underConstructDescription.setTextColor(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));

            // The panel has its own back icon, which simply finishes the activity.
            binding.underConstructBackIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick() {
                    finish();
                }
            });

            binding.underConstructTitle.setText(post.getTitle());
            binding.underConstructIcon.setColorFilter(AppUtils.resolveThemeColor(4, selfActivity, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.underConstructIcon.setIcon(AppUtils.iconFromCode(appConfig.getUnderConstructionIconCode()));
            binding.underConstructDescription.setText(appText.getProductIsUnderConstruction());
        } else {
            // The panel is hidden explicitly before the normal page is bound.
            binding.underConstructView.setVisibility(View.GONE);
            bindPostDetails();
        }
    }

    /**
     * The buy and like buttons' click listeners: their login dialog and reply callbacks reach the
     * activity through them.
     */
    public abstract class PhysicalProductActivityHolder extends DebouncedClickListener {
        public final PhysicalProductActivity activity = PhysicalProductActivity.this;
    }

    /**
     * The gallery's image tap (ProductItemClickHandler): it opens the product's images (items) in
     * GalleryShowActivity.
     */
    public static final class ProductListenerImpl implements ProductGalleryAdapter.ProductListener {
        /**
         * A static nested class, so it holds the activity only through outer. items is the same
         * list object built in bindPostDetails, stored without copying.
         */
        public final PhysicalProductActivity outer;
        public final ArrayList<String> items;

        public ProductListenerImpl(PhysicalProductActivity outer, ArrayList<String> items) {
            this.outer = outer;
            this.items = items;
        }
    }
}
