/*
 * Shows the app's intro slideshow. onCreate reads the root config from the session and settles the
 * dark-theme flag in ThemePreferences. It then styles the system bars and window from AppConfig,
 * inflates the intro layout into an IntroBinding, and wires a ViewPager2 with a dot indicator and
 * skip and next buttons. The theme state is shared through ThemePreferences: the first-launch rule
 * is written there before isDarkTheme is read, and the window styling later re-reads it through a
 * fresh instance. A page-change callback compares each page with lastIndex so that the final page
 * turns the next button into the enter button.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import adapters.IntroPagerAdapter;
import app.fonts.FontManager;
import app.layout.IntroBinding;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.IntroItemsItem;
import ir.almelix.mpapp.models.RootConfig;

import java.util.List;

public class IntroActivity extends AppCompatActivity {

    public SessionManager session;
    public IntroActivity activity;
    public IntroActivity context;
    public FontManager fontProvider;
    public ThemePreferences prefs;

    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public boolean isDarkTheme;

    /**
     * Index of the last intro page, set from introItems.size() - 1 once the items load. For
     * example, 4 items give 3, and an empty list gives -1, so no selected page ever matches.
     */
    public int lastIndex = 0;
    public IntroBinding binding;
    public List<IntroItemsItem> introItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and context both hold this same instance; the helpers below take whichever they
        // expect.
        activity = this;

        context = this;
        session = new SessionManager(context);
        prefs = new ThemePreferences(context);
        fontProvider = new FontManager(context);

        // Every later step reads appConfig or appText, so this chain must yield a non-null config
        // before anything else runs.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

            activity.getLayoutInflater();
            AppConfig appConfig = this.appConfig;
            Window window = activity.getWindow();

            ThemePreferences darkThemeSettingsManager = new ThemePreferences(activity);
            boolean isDarkThemeChangedByUser;
            // A user choice counts as any stored value other than "" or "0". If one exists, the
            // config default below is skipped, so the user's setting survives restarts.
            String string = darkThemeSettingsManager.getString("DarkThemeChangedByUser");
            isDarkThemeChangedByUser = !string.equals("") && !string.equals("0");

            if (!isDarkThemeChangedByUser) {
                String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();

                // On API 29 and up this mode follows the system and mirrors the current night_mode
                // string resource. Below API 29 it falls back to dark.
                if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        darkThemeSettingsManager.setFollowSystemTheme(true);
                        if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                            darkThemeSettingsManager.setDarkTheme(true);
                        } else {
                            darkThemeSettingsManager.setDarkTheme(false);
                        }
                    } else {
                        darkThemeSettingsManager.setFollowSystemTheme(false);
                        darkThemeSettingsManager.setDarkTheme(true);
                    }
                } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        darkThemeSettingsManager.setFollowSystemTheme(true);
                        if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                            darkThemeSettingsManager.setDarkTheme(true);
                        } else {
                            darkThemeSettingsManager.setDarkTheme(false);
                        }
                    } else {
                        darkThemeSettingsManager.setFollowSystemTheme(false);
                        darkThemeSettingsManager.setDarkTheme(false);
                    }
                } else if (appStartWithDarkTheme.equals("yes")) {
                    darkThemeSettingsManager.setFollowSystemTheme(false);
                    darkThemeSettingsManager.setDarkTheme(true);
                } else {
                    darkThemeSettingsManager.setFollowSystemTheme(false);
                    darkThemeSettingsManager.setDarkTheme(false);
                }
            }


        // This is read only after the block above, so on a first launch it already sees the value
        // just written.
        isDarkTheme = prefs.isDarkTheme();

        AppCompatActivity appCompatActivity = activity;
        ThemePreferences prefs = new ThemePreferences(appCompatActivity);
        boolean isDark = isDarkTheme;

        // On API 29 and up, with follow-system on, the current night-mode resource overrides the
        // stored flag and is written back. For example, a stored false with the device in night
        // mode gives isDark = true and stores true.
        if (Build.VERSION.SDK_INT >= 29) {
            if (prefs.isFollowingSystemTheme()) {
                if (appCompatActivity.getResources().getString(R.string.night_mode).equals("night")) {
                    prefs.setDarkTheme(true);
                    isDark = true;
                } else {
                    prefs.setDarkTheme(false);
                    isDark = false;
                }
            }
        }
        isDarkTheme = isDark;

        // status bar
        ThemePreferences windowPrefs = new ThemePreferences(activity);
        // windowPrefs reads the same stored flag, which now agrees with isDarkTheme. Clearing
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for light status icons, and the resulting flag set
        // is handed to StatusBarHelper with the config.
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDark(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }

        // navigation bar
        if (Build.VERSION.SDK_INT < 27) {
            if (windowPrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (Build.VERSION.SDK_INT >= 27) {
            // Like the status bar branch: dark clears the light-navigation flag before
            // StatusBarHelper's counterpart applies the dark style.
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }

        // With the config set to "1", FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays. Otherwise it is cleared explicitly, so a flag left from a theme
        // does not persist.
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

        // The strings are matched exactly and case-sensitively, so a value such as "Portrait"
        // falls to the default full-user rotation.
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
            default: // "full_user" and any other value
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact string "rtl" mirrors the layout; every other value lays out left to
        // right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        View contentLayout = null;

        // The view is inflated without a parent so that it becomes the root passed to
        // setContentView.
        contentLayout = getLayoutInflater().inflate(R.layout.activity_intro, null, false);

        // Each required child is looked up in turn. id always holds the view being checked, so if
        // a lookup returns null, control falls through to the throw at the end, which names that
        // view.
        int id = R.id.indicator;
        SpringDotsIndicator indicator = (SpringDotsIndicator) ViewBindings.findChildViewById(contentLayout, id);
        if (indicator != null) {
            id = R.id.intro_navigation_bar;
            LinearLayout introNavigationBar = (LinearLayout) ViewBindings.findChildViewById(contentLayout, id);
            if (introNavigationBar != null) {
                id = R.id.next;
                TextView next = (TextView) ViewBindings.findChildViewById(contentLayout, id);
                if (next != null) {
                    id = R.id.pager;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(contentLayout, id);
                    if (pager != null) {
                        id = R.id.skip;
                        TextView skip = (TextView) ViewBindings.findChildViewById(contentLayout, id);
                        if (skip != null) {
                            // The root FrameLayout is passed twice: once as the binding root and
                            // once as the frame the adapter receives.
                            this.binding =
                                    new IntroBinding(
                            (FrameLayout) contentLayout,
                            indicator,
                            introNavigationBar,
                            next,
                            pager,
                            (FrameLayout) contentLayout,
                            skip);
        // The layout is attached only after every required view is found.
        setContentView(contentLayout);

        // The intro is marked as watched as soon as it opens, before any page is seen or any
        // button pressed, so leaving right away still counts.
        this.prefs.putString("IsUserWatchedIntro","1");


        // The navigation strip color is resolved from the intro color in the config together with
        // the current theme flag.
        int intNavColor = AppUtils.resolveColor(appConfig,context,isDarkTheme,
                appConfig.getAppIntroNavigationColor(),3);
        binding.navigationBar.setBackgroundColor(intNavColor);

        EnvironmentFont.applyFont(appConfig,fontProvider,true,binding.skipButton);
        binding.skipButton.setTextColor(AppUtils.resolveTextColor(5,context,appConfig.getAppIntroTextColor(),isDarkTheme));

        EnvironmentFont.applyFont(appConfig,fontProvider,true,binding.nextButton);
        binding.nextButton.setTextColor(AppUtils.resolveTextColor(5,context,appConfig.getAppIntroTextColor(),isDarkTheme));

        binding.skipButton.setText(appText.getSkip());
        binding.nextButton.setText(appText.getNext());

        // The value is trimmed first, so " 1" also shows the skip button; anything else hides it.
        if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {//1 : visible
            binding.skipButton.setVisibility(View.VISIBLE);
        } else {//0 : hidden
            binding.skipButton.setVisibility(View.GONE);
        }

        // Both click handlers are separate classes that receive this activity instance.
        binding.skipButton.setOnClickListener( new IntroFinishTask(this));
        binding.nextButton.setOnClickListener( new IntroNextAction(this));


        introItems = rootConfig.getIntroItems();
        // This must be set before the page callback below can fire, since the callback compares
        // against it.
        lastIndex = introItems.size() - 1;


        // The adapter receives the intro list straight from rootConfig, along with the session,
        // frame and fonts.
        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(session,binding.contentFrame,rootConfig.getIntroItems(),fontProvider,activity);
        binding.pager.setAdapter(pagerAdapter);
        binding.indicator.setDotIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorSelectedColor()));
        binding.indicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(appConfig.getAppIndicatorColor()));
        // The indicator is attached only after the pager has its adapter, so it can count the
        // pages.
        binding.indicator.setViewPager2(binding.pager);
        // Keeps up to three pages on each side of the current one built, rather than recreating
        // them while swiping.
        binding.pager.setOffscreenPageLimit(3);

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public final void onPageSelected(int i) {
                // On the last page the next button shows the enter text and skip is hidden. With 4
                // items, selecting index 3 does this, and swiping back to 2 restores the next text
                // and re-shows skip only if the config allows it.
                if (lastIndex == i) {
                    binding.nextButton.setText(appText.getEnterToApp());
                    binding.skipButton.setVisibility(View.GONE);
                } else {
                    binding.nextButton.setText(appText.getNext());
                    if (appConfig.getAppIntroUserCanSkip().trim().equals("1")) {//1 : visible
                        binding.skipButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
                            // Returning here after full setup means the throw below runs only when
                            // a required view is missing.
                            return;
                        }
                        id = R.id.skip;
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form used in the exception message.
        String resourceName = contentLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Releases the session created in onCreate; the null check covers a destroy that happens
        // before it was assigned.
        super.onDestroy();
        if (session != null) {
            session.release();
        }
    }
}
