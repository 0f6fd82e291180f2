/*
 * Shows a full-screen, swipeable gallery of images passed in the launching intent, with an
 * optional toolbar for saving and sharing the current image. onCreate first loads the root config
 * from the session and settles whether dark mode is on, either from a choice the user stored or
 * from the app config. It then styles the status and navigation bars, sets the secure and
 * keep-screen-on window flags, the orientation and the layout direction. Next it builds the view
 * binding, reads the intent extras and styles the toolbar. Finally it wires the pager adapter, the
 * page listener and the click actions, each of which gets this activity; onDestroy releases the
 * session manager.
 */
package ir.almelix.mpapp.activities;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import adapters.GalleryPagerAdapter;
import app.fonts.FontManager;
import app.layout.GalleryShowBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import strings.StringDecoder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;

public class GalleryShowActivity extends AppCompatActivity {
    /**
     * Set only once every required child view of the inflated layout has been found; until then it
     * stays null.
     */
    public GalleryShowBinding binding;
    public SessionManager configRepository;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public ThemePreferences settings;
    public FontManager textProvider;
    public boolean darkMode;
    /**
     * Both are assigned this activity at the start of onCreate and are used as the Context for
     * helpers and listeners.
     */
    public GalleryShowActivity contextActivity,selfActivity;
    
    /**
     * Image entries handed to the pager adapter; empty unless the intent carries a usable "data"
     * extra.
     */
    public ArrayList<String> images;
    /**
     * Page index the pager opens on; comes from the "pos" extra, else 0.
     */
    public int position = 0;
    public GalleryPagerAdapter adapter;
    public boolean loaded = false;
    /**
     * Keeps the "pos" extra as received, so it stays 0 when the extra is absent.
     */
    public int startPosition = 0;
    /**
     * Read from the "save_option" extra; 0 hides the save/share toolbar and any other value shows
     * it, with 1 as the default.
     */
    public int saveOption = 1;

    /**
     * Order matters here: config and theme state must be resolved before the window is styled, and
     * the binding must exist before views are styled and listeners attached; a missing required
     * view ends in a NullPointerException instead of a half-built screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfActivity = this;
        contextActivity = this;
        // The session manager supplies the root config, from which the app config and app texts
        // are read; all later styling depends on these.
        configRepository = new SessionManager(this);
        settings = new ThemePreferences(contextActivity);
        textProvider = new FontManager(contextActivity);
        rootConfig = configRepository.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        selfActivity.getLayoutInflater();

        new StringParser();
        StringDecoder.decode(-274877906933L);
        StringDecoder.decode(-322122547189L);
        StringDecoder.decode(-347892350965L);
        StringDecoder.decode(-395136991221L);
        StringDecoder.decode(-429496729589L);
        StringDecoder.decode(-511101108213L);
        StringDecoder.decode(-687194767349L);
        StringDecoder.decode(-725849473013L);
        StringDecoder.decode(-833223655413L);
        StringDecoder.decode(-841813590005L);
        StringDecoder.decode(-850403524597L);
        StringDecoder.decode(-858993459189L);
        StringDecoder.decode(-927712935925L);
        StringDecoder.decode(-1069446856693L);
        StringDecoder.decode(-1262720385013L);
        StringDecoder.decode(-1455993913333L);
        StringDecoder.decode(-1477468749813L);
        StringDecoder.decode(-1498943586293L);
        StringDecoder.decode(-1520418422773L);
        StringDecoder.decode(-1541893259253L);
        StringDecoder.decode(-1563368095733L);
        StringDecoder.decode(-1584842932213L);
        StringDecoder.decode(-1760936591349L);
        StringDecoder.decode(-1769526525941L);

        Activity activity = selfActivity;
        AppConfig appConfig = this.appConfig;
        activity.getWindow();
        ThemePreferences settings = new ThemePreferences(activity);
        String darkChanged = settings.getString("DarkThemeChangedByUser");
        // A stored value other than empty or "0" means the user already picked a theme, so the
        // config-driven defaults below are skipped and the stored choice is kept.
        boolean isManual = !darkChanged.equals("") && !darkChanged.equals("0");
        if (!isManual) {
            String dark = appConfig.getAppStartWithDarkTheme();
            // Example: with "depend_on_device_but_yes" on Android 10+, the app follows the system
            // and dark mode matches the night_mode resource; on older versions, where there is no
            // system setting to follow, it falls back to dark.
            if (dark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    settings.setFollowSystem(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        settings.setDarkMode(true);
                    } else {
                        settings.setDarkMode(false);
                    }
                } else {
                    settings.setFollowSystem(false);
                    settings.setDarkMode(true);
                }
            } else if (dark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    settings.setFollowSystem(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        settings.setDarkMode(true);
                    } else {
                        settings.setDarkMode(false);
                    }
                } else {
                    settings.setFollowSystem(false);
                    settings.setDarkMode(false);
                }
            } else if (dark.equals("yes")) {
                settings.setFollowSystem(false);
                settings.setDarkMode(true);
            } else {
                settings.setFollowSystem(false);
                settings.setDarkMode(false);
            }
        }

        // Read through the settings field created at the top of onCreate, not through the local
        // instance written above.
        this.darkMode = this.settings.isDarkMode();
        AppCompatActivity activity1 = selfActivity;
        ThemePreferences settings1 = new ThemePreferences(activity1);
        boolean darkMode = this.darkMode;
        // When following the system on Android 10+, the night_mode resource is checked again and
        // both the stored flag and the field are overwritten, so a system theme change since the
        // last run takes effect here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && settings1.isFollowingSystem()) {
            if (activity1.getResources().getString(R.string.night_mode).equals("night")) {
                settings1.setDarkMode(true);
                darkMode = true;
            } else {
                settings1.setDarkMode(false);
                darkMode = false;
            }
        }
        this.darkMode = darkMode;

        Activity activity2 = selfActivity;
        AppConfig appConfig2 = this.appConfig;
        Window window2 = activity2.getWindow();
        ThemePreferences settings2 = new ThemePreferences(activity2);
        // In dark mode the light-status-bar flag is cleared so status icons are drawn light, and
        // the helper applies the rest.
        if (settings2.isDarkMode()) {
            View decorView2 = window2.getDecorView();
            int flags2 = decorView2.getSystemUiVisibility();
            flags2 &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // clear bit 13
            StatusBarHelper.applyFlags(decorView2, flags2, appConfig2, window2);
        } else {
            String mode = appConfig2.getNotificationbarLightMode();
            // A light status bar in light mode means a white bar with the flag set so that its
            // icons turn dark and stay readable.
            if (mode.equals("1")) {
                View decorView2 = window2.getDecorView();
                int flags2 = decorView2.getSystemUiVisibility();
                flags2 |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // set bit 13
                decorView2.setSystemUiVisibility(flags2);
                window2.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarColorHelper.applyStatusBarColor(appConfig2, window2);
            }
        }

        // Below O_MR1 only the navigation bar color is set; the light gray used here differs from
        // the white used on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (settings2.isDarkMode()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig2, window2);
            } else {
                String mode = appConfig2.getNavigationbarLightMode();
                if (mode.equals("1")) {
                    window2.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig2, window2);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (settings2.isDarkMode()) {
                View decorView3 = window2.getDecorView();
                int flags3 = decorView3.getSystemUiVisibility();
                flags3 &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // clear bit 4
                NavigationBarHelper.applyFlags(decorView3, flags3, appConfig2, window2);
            } else {
                String mode = appConfig2.getNavigationbarLightMode();
                if (mode.equals("1")) {
                    View decorView3 = window2.getDecorView();
                    int flags3 = decorView3.getSystemUiVisibility();
                    flags3 |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // set bit 4
                    decorView3.setSystemUiVisibility(flags3);
                    window2.setNavigationBarColor(Color.WHITE);
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig2, window2);
                }
            }
        }

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays; it is
        // cleared explicitly in the other case so the flag always matches the config.
        if (ScreenSecurity.matches(this.appConfig, "1")) {
            window2.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window2.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Keeps the display awake while the gallery is in front, when the user setting asks for
        // it.
        if (settings2.isKeepScreenOn()) {
            window2.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window2.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Activity activity5 = selfActivity;
        String orientation = this.appConfig.getOrientationLimit();
        int requestedOrientation;
        // Unknown orientation values fall back to FULL_USER, which is also what "full_user" gives.
        switch (orientation) {
            case "full_sensor":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                break;
            case "full_user":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                break;
            case "portrait":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case "landscape":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                break;
        }
        // Applied before setContentView, so the first layout pass already uses the requested
        // orientation.
        activity5.setRequestedOrientation(requestedOrientation);

        Activity activity6 = selfActivity;
        String direction = this.appConfig.getAppLayoutsDirection();
        // Any value other than "rtl" gives left-to-right layout.
        if (direction.equals("rtl")) {
            activity6.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity6.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated with no parent; the root is later cast to FrameLayout and becomes the content
        // view.
        View view = getLayoutInflater().inflate(R.layout.activity_gallery_show, null, false);
        // id always holds the view currently being looked up, so if a lookup returns null the
        // nested ifs fall through to the throw at the end, which names that view. Example: if
        // save_tv is missing, id is R.id.save_tv when the chain stops, and the message reports
        // that resource name.
        int id = R.id.error;
        TextView error = (TextView) ViewBindings.findChildViewById(view, R.id.error);
        if (error != null) {
            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager);
            if (pager != null) {
                FrameLayout rootLayout = (FrameLayout) view;
                id = R.id.save_ic;
                IconicsImageView saveIc = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.save_ic);
                if (saveIc != null) {
                    id = R.id.save_layout;
                    LinearLayout saveLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.save_layout);
                    if (saveLayout != null) {
                        id = R.id.save_loading;
                        AVLoadingIndicatorView saveLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.save_loading);
                        if (saveLoading != null) {
                            id = R.id.save_tv;
                            TextView saveTv = (TextView) ViewBindings.findChildViewById(view, R.id.save_tv);
                            if (saveTv != null) {
                                id = R.id.share_ic;
                                IconicsImageView shareIc = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.share_ic);
                                if (shareIc != null) {
                                    id = R.id.share_layout;
                                    LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_layout);
                                    if (shareLayout != null) {
                                        id = R.id.share_loading;
                                        AVLoadingIndicatorView shareLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.share_loading);
                                        if (shareLoading != null) {
                                            id = R.id.share_tv;
                                            TextView shareTv = (TextView) ViewBindings.findChildViewById(view, R.id.share_tv);
                                            if (shareTv != null) {
                                                id = R.id.toolbar;
                                                LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    // The root layout fills two constructor slots: the
                                                    // binding's root and one of its named views.
                                                    binding = new GalleryShowBinding(rootLayout, error, pager, rootLayout, saveIc, saveLayout, saveLoading, saveTv, shareIc, shareLayout, shareLoading, shareTv, toolbar);
                                                    setContentView(rootLayout);
                                                    // Added after the status bar color is set; it lets
                                                    // content draw under the status bar.
                                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                    Intent getData = getIntent();
        // Defaults to an empty list; if the "data" extra cannot be cast, the exception is
        // swallowed and the empty list stays.
        images = new ArrayList<String>();
        if (getData.hasExtra("data")) {
            try {
                images = (ArrayList<String>) getData.getSerializableExtra("data");
            } catch (Exception ignored) {
            }
        }
        position = 0;
        // position and startPosition are set together only when the extra is present.
        if (getData.hasExtra("pos")) {
            position = getData.getIntExtra("pos", 0);
            startPosition = position;
        }
        saveOption = 1;
        if (getData.hasExtra("save_option")) {
            saveOption = getData.getIntExtra("save_option", 1);
        }

                                    // Toolbar background with rounded corners
                                    GradientDrawable gd = new GradientDrawable();
                                    // Builds a rounded-corner background for the toolbar from the
                                    // configured radius and a color resolved for the current dark
                                    // mode.
                                    gd.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                                    gd.setColor(AppUtils.resolveColor(
                                            appConfig, contextActivity, darkMode,
                                            appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));
                                    binding.toolbar.setBackground(gd);

                                    // Save / share icons and texts
                                    binding.saveIcon.setIcon(AppUtils.getIconByName(appConfig.getGalleryActivitySaveIcon()));
                                    // SRC_IN tints only the icon's opaque pixels, so the icon
                                    // keeps its shape and takes the text color; the share icon
                                    // gets the same tint.
                                    binding.saveIcon.setColorFilter(AppUtils.getTextColor(1, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkMode), PorterDuff.Mode.SRC_IN);
                                    binding.shareIcon.setIcon(AppUtils.getIconByName(appConfig.getGalleryActivityShareIcon()));
                                    binding.shareIcon.setColorFilter(AppUtils.getTextColor(1, contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkMode), PorterDuff.Mode.SRC_IN);
                                    // The configured font is applied before the text and color are
                                    // set; the share text and the error text follow the same
                                    // steps.
                                    EnvironmentFont.applyFont(appConfig, textProvider, false, binding.saveText);
                                    binding.saveText.setText(appText.getSaveToGallery());
                                    binding.saveText.setTextColor(AppUtils.getTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkMode));

                                    EnvironmentFont.applyFont(appConfig, textProvider, false, binding.shareText);
                                    binding.shareText.setText(appText.getShare());
                                    binding.shareText.setTextColor(AppUtils.getTextColor(4, contextActivity, appConfig.getAppEnvironmentTextColor(), darkMode));

                                    binding.divider.setBackgroundColor(AppUtils.resolveColor(appConfig, contextActivity, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

                                    // Loadings
                                    binding.shareLoading.setIndicator(appConfig.getLoadingModel());
                                    // Each loading indicator gets the configured indicator model
                                    // and then the configured color.
                                    ViewUtils.setLoadingColor(appConfig, binding.shareLoading);
                                    binding.saveLoading.setIndicator(appConfig.getLoadingModel());
                                    ViewUtils.setLoadingColor(appConfig, binding.saveLoading);

                                    // The error text is prepared but left hidden here.
                                    binding.errorText.setText(appText.getNoTicketHasFounded());
                                    binding.errorText.setTextColor(AppUtils.getTextColor(3, contextActivity, appConfig.getNothingFoundTextColor(), darkMode));
                                    EnvironmentFont.applyFont(appConfig, textProvider, false, binding.errorText);
                                    binding.errorText.setVisibility(View.GONE);


                                    // Hides the whole save/share toolbar when the intent passed
                                    // save_option 0.
                                    if (saveOption == 0) {
                                        binding.toolbar.setVisibility(View.GONE);
                                    } else {
                                        binding.toolbar.setVisibility(View.VISIBLE);
                                    }

        // Setup pager
        adapter = new GalleryPagerAdapter(contextActivity, images);
        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(position);

        // The adapter's listener and the page-change listener both receive this activity, so they
        // can work with its public fields such as images, position and binding.
        adapter.listener = new GalleryShowListener(this);

        binding.pager.addOnPageChangeListener(new GalleryPageChangeListener(this));

                                    // Actions
                                    binding.shareLayout.setOnClickListener(new GalleryImageLoadAction(this));
                                    binding.saveLayout.setOnClickListener(new GalleryBannerAdAction(this));
                                                    // Returning here skips the throw below, which is
                                                    // reached only when a required view is missing.
                                                    return;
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
        // Turns the id of the view that was not found into its resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Calls super first, then releases the session manager if it was created.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // cleanup
        if (configRepository != null) {
            configRepository.release();
        }
    }
}
