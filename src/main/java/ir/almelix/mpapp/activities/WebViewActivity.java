/*
 * Shows a web address or a raw HTML string, taken from the launching intent's "url" extra, inside
 * a WebView styled from the app config. onCreate first settles the theme: it writes a first-run
 * default from config unless the user already chose, then follows device night mode when that is
 * enabled. It then colors the system bars, sets window flags, orientation and layout direction,
 * inflates the views and builds the url, filling in user placeholders. loadContent shows http(s)
 * addresses after a one-second loading state and renders anything else directly as HTML. Back
 * presses walk the WebView history before closing.
 */
package ir.almelix.mpapp.activities;

import styling.FontStyler;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.layout.ActivityWebViewBinding;
import app.fonts.FontManager;
import session.SessionManager;
import storage.ThemePreferences;
import styling.FontStyler;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

public class WebViewActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Views of the inflated layout. This is null until onCreate inflates it, so nothing that
     * touches binding may run before that point.
     */
    public ActivityWebViewBinding binding;
    /**
     * Address or HTML to show, after trimming, formatting and placeholder filling in onCreate. It
     * is empty when the extra is missing or null.
     */
    public String url;
    /**
     * self and context both point at this activity and are set first thing in onCreate.
     */
    public WebViewActivity self;
    public WebViewActivity context;
    /**
     * Final resolved theme, used for every color choice after the theme setup in onCreate.
     */
    public boolean darkTheme;
    public AppConfig appConfig;
    public RootConfig rootConfig;
    public Dialog dialog;
    public SessionManager sessionManager;
    public AppText appText;
    public FontManager fontManager;
    public ClipboardManager clipboardManager;
    /**
     * Pending file-pick callback. onActivityResult answers it once for request code 100 and then
     * clears it, so the same callback is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ThemePreferences themePreferences;
    /** The address of the page shown, which the menu copies or opens elsewhere. */
    public String selectedLink = "";

    /**
     * Hides the error text and retry button and attaches the page client and chrome client.
     * loadContent calls this right after each http(s) load is started, so the clients are set
     * again on every load.
     */
    public static void configureWebView(WebViewActivity activity) {
        activity.binding.errorText.setVisibility(View.GONE);
        activity.binding.retryButton.setVisibility(View.GONE);
        activity.binding.webView.setWebViewClient(new WebPageClient(activity));
        activity.binding.webView.setWebChromeClient(new WebChromeFileChooser(activity));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled. parseResult turns the result code and returned intent
        // into URIs, giving null when the pick was cancelled, and even null is delivered so the
        // page's file input can finish.
        if (requestCode == 100) {
            if (filePathCallback == null) {
                return;
            }

            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Routes the back button through navigateBack so page history is walked first.
        navigateBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here: config comes from the session before any styling, window setup
        // happens before setContentView, and the url is built before the action bar shows it and
        // loadContent uses it.
        super.onCreate(savedInstanceState);

        self = this;
        context = this;

        sessionManager = new SessionManager(this);
        themePreferences = new ThemePreferences(context);
        fontManager = new FontManager(context);
        // The root config supplies the app config and app texts used throughout the rest of
        // onCreate.
        rootConfig = sessionManager.getRootConfig();

        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        self.getLayoutInflater();
        StringParser stringParser = new StringParser();

        // initial theme, unless the user already picked one
        self.getWindow();
        ThemePreferences startPreferences = new ThemePreferences(self);
        String darkThemeChangedByUser = startPreferences.getString("DarkThemeChangedByUser");
        // The stored value is a string. Empty (never set) or "0" means the user hasn't picked a
        // theme, so the config default is written instead.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For example, "depend_on_device_but_yes" on API 29+ with the night_mode resource
            // reading "night" stores follow-system true and dark true. Below API 29 it stores dark
            // true without following the system.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPreferences.setFollowSystemTheme(true);
                    if (self.getResources().getString(R.string.night_mode).equals("night")) {
                        startPreferences.setDarkTheme(true);
                    } else {
                        startPreferences.setDarkTheme(false);
                    }
                } else {
                    startPreferences.setFollowSystemTheme(false);
                    startPreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkTheme(true);
            } else {
                startPreferences.setFollowSystemTheme(false);
                startPreferences.setDarkTheme(false);
            }
        }

        // follow the device night mode when enabled
        darkTheme = themePreferences.isDarkTheme();
        ThemePreferences systemPreferences = new ThemePreferences(self);
        boolean isDarkTheme = darkTheme;
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 29+ with follow-system on, the device night mode overrides the stored choice and
        // is written back. For example, stored dark true with night_mode not "night" gives
        // darkTheme false.
        if (sdkVersion >= 29 && systemPreferences.isFollowSystemTheme()) {
            if (self.getResources().getString(R.string.night_mode).equals("night")) {
                systemPreferences.setDarkTheme(true);
                isDarkTheme = true;
            } else {
                systemPreferences.setDarkTheme(false);
                isDarkTheme = false;
            }
        }
        darkTheme = isDarkTheme;

        // status bar and navigation bar
        Window window = self.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(self);
        // Dark theme clears the light-status-bar flag so the bar icons are light. Otherwise a
        // config value of "1" gives dark icons on a white bar, and anything else uses the
        // configured color.
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 27. Older devices therefore get
        // only a bar color, a fixed light grey in light mode, rather than dark icons.
        if (sdkVersion < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (sdkVersion >= 27) {
            if (windowPreferences.isDarkTheme()) {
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
        // When ScreenSecurity.matches accepts the config with "1", FLAG_SECURE keeps the window
        // out of screenshots and screen recording. Otherwise the flag is cleared.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // orientation
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                self.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            self.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflation comes after the window setup, and every binding use below depends on it.
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        clipboardManager = (ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE);

        // get url from the intent
        Intent intent = getIntent();
        // url starts empty, so a missing extra leaves an empty string rather than null for the
        // checks below.
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            if (url != null) {
                url = url.trim();
                url = AppUtils.formatUrl(url);
            } else {
                url = "";
            }
            if ((url.startsWith("http://") || url.startsWith("https://")) && (url.contains("[user_id]") || url.contains("[user_phone]") || url.contains("[user_email]") || url.contains("[user_name]"))) {
                if (rootConfig.getUserObject() != null) {
                    if (url.contains("[user_id]")) {
                        url = url.replace("[user_id]", String.valueOf(rootConfig.getUserObject().getId()));
                    }
                    if (url.contains("[user_phone]")) {
                        url = url.replace("[user_phone]", Uri.encode(String.valueOf(rootConfig.getUserObject().getPhone())));
                    }
                    if (url.contains("[user_email]")) {
                        url = url.replace("[user_email]", Uri.encode(String.valueOf(rootConfig.getUserObject().getEmail())));
                    }
                    if (url.contains("[user_name]")) {
                        url = url.replace("[user_name]", Uri.encode(String.valueOf(rootConfig.getUserObject().getName())));
                    }
                } else {
                    // Without a user object, every placeholder becomes "guest".
                    url = url.replace("[user_id]", "guest");
                    url = url.replace("[user_phone]", "guest");
                    url = url.replace("[user_email]", "guest");
                    url = url.replace("[user_name]", "guest");
                }
            }
        } else {
            // finish does not stop onCreate. The rest of setup still runs with an empty url, and
            // loadContent renders it as empty HTML before the activity closes.
            AppUtils.showMessage(appConfig, self, binding.root, "There is no URL for webview");
            finish();
        }

        // action bar
        if (appConfig.getWebviewOptionsActionbar().trim().equals("1")) {
            binding.actionBar.setVisibility(View.VISIBLE);
            binding.backIcon.setIcon(AppUtils.iconFromCode(appConfig.getBackArrowIconCode()));
            binding.addressText.setText(url);
            FontStyler.apply(appConfig, fontManager, false, binding.addressText);
            // A light bar tints icons and text with AppUtils.getThemeColor, given #202020 as its
            // color. A dark bar uses plain white.
            if (appConfig.getLightActionBar().equals("1")) {
                // light action bar
                binding.backIcon.setColorFilter(AppUtils.getThemeColor(5, context, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.optionButton.setColorFilter(AppUtils.getThemeColor(5, context, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.exitButton.setColorFilter(AppUtils.getThemeColor(5, context, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.httpIcon.setColorFilter(AppUtils.getThemeColor(5, context, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
                binding.addressText.setTextColor(AppUtils.getThemeColor(5, context, "#202020", darkTheme));
            } else {
                // dark action bar
                binding.backIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.optionButton.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.exitButton.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.httpIcon.setColorFilter(AppUtils.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.addressText.setTextColor(AppUtils.parseColor("#ffffff"));
            }
            // The icon depends only on the prefix. "https" gives a lock, and anything else, plain
            // http or HTML, gives an alert.
            if (url.trim().startsWith("https")) {
                binding.httpIcon.setIcon(new IconicsDrawable(self, CommunityMaterial.Icon2.cmd_lock));
            } else {
                binding.httpIcon.setIcon(new IconicsDrawable(self, CommunityMaterial.Icon.cmd_alert));
            }
            // The bar background comes from the dark-theme action-bar color or the normal
            // action-bar color, following the resolved darkTheme.
            if (darkTheme) {
                // dark mode
                binding.actionBar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                // light mode
                binding.actionBar.setBackgroundColor(AppUtils.parseColor(appConfig.getActionBarColor()));
            }
            // on actionBar back icon clicked
            binding.backIcon.setOnClickListener(new WebViewReloadAction2(this));
            // on actionBar option icon clicked
            binding.optionButton.setOnClickListener(new WebViewQuickMenuDialogAction(this));
            // on actionBar quit icon clicked
            binding.exitButton.setOnClickListener(new WebViewCloseAction(this));

            // The address field gets a rounded background using the config corner radius and a
            // fixed color resource.
            GradientDrawable addressBackground = new GradientDrawable();
            addressBackground.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            addressBackground.setColor(ContextCompat.getColor(context, R.color.transer_blue));
            binding.addressBarBackground.setBackground(addressBackground);
        } else {
            binding.actionBar.setVisibility(View.GONE);
        }

        // The root background, error text color and loading color all follow darkTheme, resolved
        // above.
        binding.root.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        // app environment, error text
        FontStyler.apply(appConfig, fontManager, false, binding.errorText);
        binding.errorText.setTextColor(AppUtils.getThemeColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.errorText.setVisibility(View.GONE);
        // app environment, loading
        binding.loadingIndicator.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator.setIndicatorColor(AppUtils.getThemeColor(4, context, appConfig.getLoadingColor(), darkTheme));
        // app environment, try again button
        GradientDrawable retryButtonBackground = new GradientDrawable();
        retryButtonBackground.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, retryButtonBackground);
        binding.retryButton.setBackground(retryButtonBackground);
        binding.retryButton.setText(appText.getTryAgain());
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.retryButton);
        FontStyler.apply(appConfig, fontManager, false, binding.retryButton);
        binding.retryButton.setVisibility(View.GONE);

        // The indicator starts hidden; loadContent shows it again only for http(s) addresses.
        binding.loadingIndicator.setVisibility(View.GONE);
        loadContent();


        binding.retryButton.setOnClickListener(new WebViewRefreshAction(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // sessionManager is null if onCreate never reached its creation, hence the check before
        // closing.
        if (sessionManager != null) {
            sessionManager.close();
        }

    }

    /**
     * Goes back one page when the WebView has history. Only at the first page does the default
     * back behaviour close the activity. super.onBackPressed is used because this class's own
     * onBackPressed would call straight back into this method.
     */
    public final void navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadContent() {
        // selectedLink is reset to the current url on every load, including retries.
        selectedLink = url;
        // http(s) addresses hide the WebView and show the loading layout, then load after one
        // second. Any other url is treated as HTML markup and shown at once with the action bar
        // hidden.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.errorText.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);

            String targetUrl = url;
            // A Handler made with no Looper uses the current thread's looper, here the main
            // thread, so the runnable runs where the views live.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The work is skipped if the activity was destroyed during the one-second
                    // wait.
                    if (!self.isDestroyed()) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                        binding.loadingLayout.setVisibility(View.GONE);
                        binding.errorText.setVisibility(View.GONE);
                        binding.retryButton.setVisibility(View.GONE);
                        binding.webView.setVisibility(View.VISIBLE);

                        // Both branches differ only in cache mode. Online loads never use the
                        // cache, while offline loads read only from the cache, so a page that was
                        // never cached does not load. The settings are applied right after loadUrl
                        // is called.
                        if (AppUtils.isNetworkAvailable(context)) {
                            binding.webView.loadUrl(targetUrl);
                            binding.webView.getSettings().setJavaScriptEnabled(true);
                            binding.webView.getSettings().setDomStorageEnabled(true);
                            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            configureWebView(WebViewActivity.this);
                        } else {
                            binding.webView.loadUrl(targetUrl);
                            binding.webView.getSettings().setJavaScriptEnabled(true);
                            binding.webView.getSettings().setDomStorageEnabled(true);
                            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                            configureWebView(WebViewActivity.this);
                        }
                    }
                }
            }, 1000);
        } else {
            binding.actionBar.setVisibility(View.GONE);
            // The url text itself is the HTML. A null base URL leaves relative links in it with
            // nothing to resolve against, and configureWebView is not called on this path.
            binding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
        }
    }

}
