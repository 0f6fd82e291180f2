/*
 * Runs a dialog-style screen that downloads the single URL passed in the "url" intent extra, shows
 * its progress, and offers pause, resume, retry, cancel, open file and open folder. onCreate
 * applies theme, system bar, window and orientation settings from the stored app config, binds and
 * styles the views, then starts the download at once or after storage permissions are granted.
 * startDownload picks a target folder under public Downloads; if the file is already there it
 * shows the finished layout, otherwise it downloads into the app's own Downloads files directory.
 * On completion the file is copied into public Downloads (through MediaStore on Android 10 and
 * up), the private file is deleted, and startDownload runs again to show the finished layout.
 * downloadId ties the running download to the back, destroy and pause handlers.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import binding.DownloadDialogHolder;
import downloader.DownloadError;
import download.DownloadState;
import downloader.OnDownloadListener;
import downloader.PRDownloader;
import downloader.OnPauseListener;
import downloader.OnProgressListener;
import downloader.OnStartListener;
import downloader.Progress;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.GotoSettingsCallback;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import request.DownloadRequest;
import request.DownloadTask;
import session.SessionManager;
import storage.ThemePreferences;
import strings.StringDecoder;
import styling.FontStyler;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout moves between states by visibility alone: initial (cancel only), running (cancel and
 * pause), error (close, status, details, retry, cancel) and finished (close, status, open file,
 * optionally open folder).
 */
public class DownloadDialogActivity extends AppCompatActivity{

    /**
     * Request code for the storage permission request; requestPermissions passes a literal 0 and
     * onRequestPermissionsResult acts only on case 0, so all three must stay equal.
     */
    public static final int REQUEST_CODE = 0;

    /** The storage permissions the copy into the public Download folder needs. */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The SDK level each permission came with; one the running SDK does not know is not checked. */
    public static final Map<String, Integer> PERMISSION_MIN_SDK = new HashMap<>();

    static {
        // These levels are compared with Build.VERSION.SDK_INT in onCreate: READ is checked from
        // SDK 16 and WRITE from SDK 4, and on SDK 33 and up neither is checked.
        PERMISSION_MIN_SDK.put(Manifest.permission.READ_EXTERNAL_STORAGE, 16);
        PERMISSION_MIN_SDK.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Holder of the bound views; it stays null if a required view is missing, and onCreate then
     * throws before anything reads it.
     */
    public DownloadDialogHolder views;
    /**
     * Effective dark flag for resolving colors: taken from ThemePreferences and, on Android 10+
     * with follow-system on, replaced by the current night-mode resource.
     */
    public boolean darkMode;
    /**
     * Set to this in onCreate, as is context.
     */
    public DownloadDialogActivity activity;
    public DownloadDialogActivity context;
    public SessionManager configManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public ThemePreferences themePrefs;
    /**
     * Id returned by DownloadTask.start; it is 0 until a download starts, and the back, destroy
     * and pause paths query PRDownloader with it.
     */
    public int downloadId = 0;
    /**
     * Text shown after the saved-at label; startDownload appends the save location, e.g.
     * "Downloads" becomes "Downloads/Music/" for the location "Music".
     */
    public String saveFolderPath = "Downloads";
    /**
     * From the "url" extra, or "" when that extra is absent; startDownload replaces its spaces
     * with %20 in place before encoding it.
     */
    public String downloadUrl ;
    /**
     * Guessed from the URL with spaces turned into underscores; the same name is used for the
     * private download, the public copy and the existence check.
     */
    public String fileName;
    /**
     * Content URI for the finished file, set only when startDownload finds the file already in the
     * target folder.
     */
    public Uri savedFileUri;
    public FontManager textStyler;

    @Override
    public final void onBackPressed() {
        views.openFileCard.getVisibility();
        // The download state is checked before super.onBackPressed(), so a RUNNING download is
        // paused before the activity finishes.
        if(PRDownloader.getStatus(downloadId)== DownloadState.RUNNING){
            PRDownloader.pause(downloadId);
        }
        super.onBackPressed();
    }

    /**
     * Order matters: config is loaded first because every styling step reads appConfig, views must
     * be bound before they are styled and given listeners, and the download or permission request
     * comes last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        context = this;

        configManager = new SessionManager(this);
        themePrefs = new ThemePreferences(context);
        textStyler = new FontManager(context);

        rootConfig = configManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        StringParser s = new StringParser();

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
        //Dark Mode
        //-------

        Activity context2 = activity;
        AppConfig _appConfig = appConfig;
        Window w = context2.getWindow();
        ThemePreferences v = new ThemePreferences(context2);
        String darkThemeChangedByUser = v.getString("DarkThemeChangedByUser");
        // Initial theme preferences are chosen only when the user has not picked one; a stored
        // DarkThemeChangedByUser value other than "" or "0" leaves them untouched.
        if(!darkThemeChangedByUser.equals("") && !darkThemeChangedByUser.equals("0")){

        }else{
            // Four startup modes: "depend_on_device_but_yes" follows the system on Android 10+ and
            // otherwise forces dark, "depend_on_device_but_no" follows the system on 10+ and
            // otherwise forces light, "yes" forces dark, and anything else forces light.
            String startWithDarkTheme = _appConfig.getAppStartWithDarkTheme();
            if(startWithDarkTheme.equals("depend_on_device_but_yes")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    v.setFollowSystem(true);
                    // The system dark setting is read through the night_mode string resource; only
                    // the exact value "night" counts as dark.
                    if(context2.getResources().getString(R.string.night_mode).equals("night")){
                        v.setDarkMode(true);
                    }else{
                        v.setDarkMode(false);
                    }
                }else{
                    v.setFollowSystem(false);
                    v.setDarkMode(true);
                }

            }else if(startWithDarkTheme.equals("depend_on_device_but_no")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    v.setFollowSystem(true);
                    if(context2.getResources().getString(R.string.night_mode).equals("night")){
                        v.setDarkMode(true);
                    }else{
                        v.setDarkMode(false);
                    }
                }else{
                    v.setFollowSystem(false);
                    v.setDarkMode(false);
                }
            }else if(startWithDarkTheme.equals("yes")){
                v.setFollowSystem(false);
                v.setDarkMode(true);
            }else{
                v.setFollowSystem(false);
                v.setDarkMode(false);
            }
        }

        // darkMode starts from the stored flag and is replaced below by the system night mode only
        // when follow-system is on and the device runs Android 10+; on older devices follow-system
        // is ignored here.
        darkMode = themePrefs.isDarkMode();
        // When following the system theme, the current night mode decides
        ThemePreferences systemPrefs = new ThemePreferences(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemPrefs.isFollowSystem()) {
            if(activity.getResources().getString(R.string.night_mode).equals("night")){
                systemPrefs.setDarkMode(true);
                darkMode = true;
            }else{
                systemPrefs.setDarkMode(false);
                darkMode = false;
            }
        }

        //Status bar and navigation bar
        ThemePreferences barPrefs = new ThemePreferences(context2);
        // In dark mode the light-status-bar flag is cleared so the status icons draw light, and
        // StatusBarHelper receives the new flags; with notificationbar light mode "1" the flag is
        // set and the bar turns white; otherwise StatusBarColorHelper colors it from config.
        if (barPrefs.isDarkMode()) {
            View decorView = w.getDecorView();
            StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, _appConfig, w);
        } else if (_appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = w.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            w.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(_appConfig, w);
        }
        // Below Android 8.1 only the navigation bar color is set, light mode using #E3E3E3 and no
        // light-icons flag; from 8.1 on, light mode sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR with
        // a white bar and dark mode clears that flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (barPrefs.isDarkMode()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(_appConfig, w);
            } else if (_appConfig.getNavigationbarLightMode().equals("1")) {
                w.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.apply(_appConfig, w);
            }
        } else {
            if (barPrefs.isDarkMode()) {
                View decorView = w.getDecorView();
                NavigationBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, _appConfig, w);
            } else if (_appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = w.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                w.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(_appConfig, w);
            }
        }
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // cleared explicitly otherwise, so the window state always follows the config.
        if (ScreenSecurity.matches(_appConfig, "1")) {
            w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored preference and is set or cleared on every create.
        if (barPrefs.isKeepScreenOn()) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //Screen Orientation
        String orientationLimit = appConfig.getOrientationLimit();
        // Any value other than the three named ones, including "", gives
        // SCREEN_ORIENTATION_FULL_USER; a null value throws NullPointerException at the switch.
        switch (orientationLimit) {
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

        //Screen Layout direction
        if(appConfig.getAppLayoutsDirection().equals("rtl")){
            // Only the exact, case-sensitive value "rtl" mirrors the layout; every other value
            // forces left-to-right.
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        ContentResolver resolver= context.getContentResolver();
        //-------

        View rootView = getLayoutInflater().inflate(R.layout.activity_download_dialog, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null and breaks
        // out of the labeled block, the exception below names that first missing view.
        int missingId;
        // views is assigned only at the end of this block, after every lookup succeeded; any early
        // break leaves it null.
        bind:
        {
            missingId = R.id.cancel_card;
            CardView cancelCard = (CardView) ViewBindings.findChildViewById(rootView, missingId);
            if (cancelCard == null) break bind;
            missingId = R.id.cancel_tv;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (cancelText == null) break bind;
            missingId = R.id.close;
            IconicsImageView closeIcon = (IconicsImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (closeIcon == null) break bind;
            missingId = R.id.download_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, missingId);
            if (progressBar == null) break bind;
            missingId = R.id.error_details;
            TextView errorDetails = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (errorDetails == null) break bind;
            missingId = R.id.icon;
            IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (icon == null) break bind;
            missingId = R.id.open_file_card;
            CardView openFileCard = (CardView) ViewBindings.findChildViewById(rootView, missingId);
            if (openFileCard == null) break bind;
            missingId = R.id.open_file_tv;
            TextView openFileText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (openFileText == null) break bind;
            missingId = R.id.open_folder_card;
            CardView openFolderCard = (CardView) ViewBindings.findChildViewById(rootView, missingId);
            if (openFolderCard == null) break bind;
            missingId = R.id.open_folder_tv;
            TextView openFolderText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (openFolderText == null) break bind;
            missingId = R.id.pause_card;
            CardView pauseCard = (CardView) ViewBindings.findChildViewById(rootView, missingId);
            if (pauseCard == null) break bind;
            missingId = R.id.pause_tv;
            TextView pauseText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (pauseText == null) break bind;
            missingId = R.id.percent;
            TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (percentText == null) break bind;
            missingId = R.id.retry_card;
            CardView retryCard = (CardView) ViewBindings.findChildViewById(rootView, missingId);
            if (retryCard == null) break bind;
            missingId = R.id.retry_tv;
            TextView retryText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (retryText == null) break bind;
            // The inflated root itself is cast to LinearLayout; a layout whose root has another
            // type throws ClassCastException here.
            LinearLayout layout = (LinearLayout) rootView;
            missingId = R.id.size;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (sizeText == null) break bind;
            missingId = R.id.status;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (statusText == null) break bind;
            missingId = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (titleText == null) break bind;
            missingId = R.id.url_tv;
            TextView urlText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (urlText == null) break bind;
            // The root layout is passed in two positions of the holder's constructor, one of them
            // read back as views.layout.
            views = new DownloadDialogHolder(layout, cancelCard, cancelText, closeIcon, progressBar,
                    errorDetails, icon, openFileCard, openFileText, openFolderCard,
                    openFolderText, pauseCard, pauseText, percentText, retryCard,
                    retryText, layout, sizeText, statusText, titleText,
                    urlText);
        }
        // getResourceName turns missingId into its resource name, e.g. the id of a missing percent
        // view gives its full "package:id/percent" name in the message.
        if (views == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // views.layout is the root inflated above, so the bound views are the ones shown.
        setContentView(views.layout);

        // Touches outside the dialog-styled window do not finish the activity.
        activity.setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        downloadUrl = "";
        // Without a "url" extra downloadUrl stays "", and that empty string reaches
        // URLUtil.guessFileName and the downloader.
        if (intent.hasExtra("url")) {
            downloadUrl = intent.getStringExtra("url");
        }

        (views.layout).setBackgroundColor(AppUtils.resolveThemeColor(appConfig,context,darkMode, appConfig.getAppEnvironmentBackgroundOfDialogs(),3));
        // Texts are set up in display order: title with the downloading text, URL, size, percent
        // at "0%", status and error details, each with a font from EnvironmentFont and a color
        // resolved for darkMode.
        EnvironmentFont.applyFont(appConfig,textStyler,true,views.titleText);
        views.titleText.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentHeaderTextsColor(),darkMode));
        views.titleText.setText(appText.getDownloading());
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.urlText);
        views.urlText.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentTransparentTextColor(),darkMode));
        views.urlText.setText(downloadUrl);
        // setSelected(true) lets a marquee-ellipsized TextView scroll its text.
        views.urlText.setSelected(true);

        // Only the exact trimmed value "0" hides the URL; any other value keeps it shown.
        String showLink = appConfig.getInternalDownloaderShowLink().trim();
        if(showLink.equals("0")) views.urlText.setVisibility(View.GONE);

        EnvironmentFont.applyFont(appConfig,textStyler,false,views.sizeText);
        views.sizeText.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentTextColor(),darkMode));
        views.sizeText.setText("");
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.percentText);
        views.percentText.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentTextColor(),darkMode));
        views.percentText.setText("0%");
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.statusText);
        views.statusText.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentTextColor(),darkMode));
        views.statusText.setText("");
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.errorDetails);
        views.errorDetails.setTextColor(AppUtils.resolveTextColor(5,context, appConfig.getAppEnvironmentTransparentTextColor(),darkMode));
        views.errorDetails.setText("");
        // The progress drawable and the icon are tinted with the main elements color using SRC_IN,
        // which keeps their shape and replaces their color.
        views.progressBar.getProgressDrawable().setColorFilter(
                AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        // A maximum of 100 lets the integer percentage from onProgress go straight into
        // setProgress.
        views.progressBar.setMax(100);
        views.progressBar.setProgress(0);
        views.icon.setIcon(AppUtils.getIcon(appConfig.getInternalDownloaderIconCode())) ;
        views.icon.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        views.closeIcon.setColorFilter(AppUtils.resolveTextColor(2,context, appConfig.getAppEnvironmentTransparentTextColor(),darkMode), PorterDuff.Mode.SRC_IN);

        (views.cancelCard).setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        //CardBackgroundColor
        CardColorBinder.applyCardBackgroundColor(appConfig,views.cancelCard);
        //Text
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.cancelText);
        // Each of the five buttons is styled the same way: corner radius from AppStyleProvider,
        // card background from CardColorBinder, a font, the button text color and its label from
        // appText.
        ButtonTextColorBinder.applyButtonTextColor(appConfig,views.cancelText);
        (views.cancelText).setText(appText.getCancelDownload());
        (views.pauseCard).setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        //CardBackgroundColor
        CardColorBinder.applyCardBackgroundColor(appConfig,views.pauseCard);
        //Text
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.pauseText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,views.pauseText);
        (views.pauseText).setText(appText.getPauseDownload());
        (views.retryCard).setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        //CardBackgroundColor
        CardColorBinder.applyCardBackgroundColor(appConfig,views.retryCard);
        //Text
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.retryText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,views.retryText);
        (views.retryText).setText(appText.getRetry());
        (views.openFileCard).setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        //CardBackgroundColor
        CardColorBinder.applyCardBackgroundColor(appConfig,views.openFileCard);
        //Text
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.openFileText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,views.openFileText);
        (views.openFileText).setText(appText.getOpenFile());
        (views.openFolderCard).setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        //CardBackgroundColor
        CardColorBinder.applyCardBackgroundColor(appConfig,views.openFolderCard);
        //Text
        EnvironmentFont.applyFont(appConfig,textStyler,false,views.openFolderText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,views.openFolderText);
        (views.openFolderText).setText(appText.getOpenFolder());
        (views.openFileCard).setVisibility(View.GONE);
        (views.openFolderCard).setVisibility(View.GONE);
        // Only the cancel card stays visible until the downloader reports a start or startDownload
        // finds the file already saved.
        views.pauseCard.setVisibility(View.GONE);
        (views.statusText).setVisibility(View.GONE);
        (views.errorDetails).setVisibility(View.GONE);
        (views.closeIcon).setVisibility(View.GONE);
        (views.retryCard).setVisibility(View.GONE);
        (views.cancelCard).setVisibility(View.VISIBLE);


        // Handlers are attached after all styling, and each is built with this activity as its
        // only argument.
        views.openFolderCard.setOnClickListener(new DownloadFolderOpenAction(this));
        views.openFileCard.setOnClickListener(new DownloadFileOpenAction(this));
        views.retryCard.setOnClickListener(new DownloadDialogStartTask(this));
        views.cancelCard.setOnClickListener(new DownloadCancelConfirmAction(this));
        views.closeIcon.setOnClickListener(new DownloadCloseAction(this));
        views.pauseCard.setOnClickListener(new DownloadToggleRunnable(this));


        // resetLayout repeats this visibility state and also clears the error text, so the
        // download begins from one known state.
        resetLayout();

        // Below Android 13, exactly the first two entries of STORAGE_PERMISSIONS are checked, so that array must hold at least
        // two. A permission with no minimum-SDK entry is always checked.
        String[] storagePermissions = STORAGE_PERMISSIONS;
        // Stays true when nothing is checked, so on Android 13+ the loop condition is false from
        // the start and the download begins without any request.
        boolean permissionsGranted = true;
        for (int i = 0; Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && i < 2; i++) {
            String permission = storagePermissions[i];
            // Map.getOrDefault exists from API 24; with null as the default it returns the same as
            // get, and a null result means the permission is checked.
            Integer minSdk = PERMISSION_MIN_SDK.getOrDefault(permission, null);
            // A permission that the running SDK does not know yet needs no check
            if (minSdk == null || Build.VERSION.SDK_INT >= minSdk.intValue()) {
                boolean granted;
                try {
                    // 0 is PackageManager.PERMISSION_GRANTED; a RuntimeException from the check
                    // counts as not granted.
                    granted = ContextCompat.checkSelfPermission(this, permission) == 0;
                } catch (RuntimeException e) {
                    granted = false;
                }
                // The first missing permission stops the loop, and the request below then asks for
                // every entry of STORAGE_PERMISSIONS, not only the missing one.
                if (!granted) {
                    permissionsGranted = false;
                    break;
                }
            }
        }
        if (permissionsGranted) {
            startDownload();
        } else {
            // Request code 0 routes the answer to case 0 of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, storagePermissions, 0);
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that comes before onCreate assigned configManager.
        super.onDestroy();
        if(configManager != null){
            configManager.release();
        }
        // A running download is paused, not cancelled, whenever the activity is destroyed.
        if(PRDownloader.getStatus(downloadId)== DownloadState.RUNNING){
            PRDownloader.pause(downloadId);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; any other code passes through the switch with no effect.
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                boolean allGranted = grantResults.length != 0;
                // Any result other than 0 (PERMISSION_GRANTED) fails the request, e.g. results {0,
                // -1} count as denied.
                for (int result : grantResults) {
                    if (result != 0) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    startDownload();
                } else {
                    // neverAsk turns false as soon as the system would show a rationale for either
                    // permission; a denial with no rationale for both is treated as
                    // don't-ask-again.
                    boolean neverAsk = true;
                    String[] storagePermissions = STORAGE_PERMISSIONS;
                    for (int i = 0; i < 2; i++) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[i])) {
                            neverAsk = false;
                            break;
                        }
                    }
                    if(neverAsk) {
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

                        // The dialog offers the permission settings through GotoSettingsCallback;
                        // on this path the activity is not finished and no download starts.
                        DialogHelper dialogHelper =
                                new DialogHelper(views.layout,activity,configManager,rootConfig);

                        dialogHelper.showCustomDialog(true,
                                appText.getError(),
                                appText.getYouDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings(),
                                appText.getGotoPermissionsSettings(),
                                appText.getCancel(),
                                "",
                                new GotoSettingsCallback(activity));
                    }else{
                        // A plain denial shows a message and finishes the activity, so no download
                        // is attempted.
                        AppUtils.showMessage(appConfig,activity,views.layout,appText.getPermissionDeniedPleaseGrantPermission());
                        finish();
                    }
                    return;
                }
                break;
        }
    }

    /**
     * Shows the error layout: status carries the please-try-again text and errorDetails the given
     * text, retry and cancel are offered, and the open and pause cards are hidden. The completion
     * callback uses it when copying the file fails.
     */
    public final void showError(String errorDetails){
        (views.titleText).setText(appText.getDownloading());
        (views.closeIcon).setVisibility(View.VISIBLE);
        (views.statusText).setVisibility(View.VISIBLE);
        (views.statusText).setText(appText.getDownloadErrorPleaseTryAgain());
        (views.errorDetails).setVisibility(View.VISIBLE);
        (views.errorDetails).setText(errorDetails);
        (views.retryCard).setVisibility(View.VISIBLE);
        (views.cancelCard).setVisibility(View.VISIBLE);
        (views.openFileCard).setVisibility(View.GONE);
        (views.openFolderCard).setVisibility(View.GONE);
        views.pauseCard.setVisibility(View.GONE);
    }

    /**
     * Sets the running layout without pause: only the cancel card is visible and the error text is
     * cleared; the pause card appears when the downloader calls onStart.
     */
    public final void resetLayout(){
        (views.errorDetails).setVisibility(View.GONE);
        (views.errorDetails).setText("");
        (views.openFileCard).setVisibility(View.GONE);
        (views.openFolderCard).setVisibility(View.GONE);
        (views.retryCard).setVisibility(View.GONE);
        (views.statusText).setVisibility(View.GONE);
        (views.closeIcon).setVisibility(View.GONE);
        (views.cancelCard).setVisibility(View.VISIBLE);
        (views.pauseCard).setVisibility(View.GONE);
    }

    /**
     * Called from onCreate, after permissions are granted, and again from onDownloadComplete; each
     * call recomputes the folder and file name, so the second call finds the copied file and takes
     * the finished branch.
     */
    public final void startDownload(){
        File saveLocationDownloadFolder = null;
        // The trimmed location names a folder under public Downloads, and "" means Downloads
        // itself.
        String saveLocation = appConfig.getInternalDownloaderSaveLocation().trim();
        if (saveLocation.equals("")
                || saveLocation.length()<1){
            saveLocationDownloadFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }else if (saveLocation.length()>35) {
            String folderName = saveLocation.substring(0,34);

            // Only ASCII letters, digits and spaces pass, so a nested name such as "a/b" or a name
            // with "." shows "Wrong Folder Name" and falls back to Downloads.
            if (folderName.matches("[a-zA-Z0-9 ]*")) {
                saveLocationDownloadFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                saveLocationDownloadFolder = new File(saveLocationDownloadFolder,folderName);

            } else {
                //folder name is not allowed (only letters, digits and spaces are allowed)
                AppUtils.showMessage(appConfig,activity,views.layout,"Wrong Folder Name");
                saveLocationDownloadFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        }else {
            if (saveLocation.matches("[a-zA-Z0-9 ]*")) {
                saveLocationDownloadFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                saveLocationDownloadFolder = new File(saveLocationDownloadFolder,saveLocation);

            } else {
                //folder name is not allowed (only letters, digits and spaces are allowed)
                AppUtils.showMessage(appConfig,activity,views.layout,"Wrong Folder Name");
                saveLocationDownloadFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        }

        // The copy into Download goes to this same folder (by its name under Download, "" for
        // Download itself), so the check below finds it once it is there.
        final String copyFolder = saveLocationDownloadFolder.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                ? "" : saveLocationDownloadFolder.getName();

        // mkdirs signals an ordinary failure by returning false; the dialog below appears only for
        // a thrown exception such as SecurityException, and the method goes on either way.
        if (!saveLocationDownloadFolder.exists()){
            try {
                saveLocationDownloadFolder.mkdirs();
            }catch (Exception exception){
                DialogHelper dialogHelper =
                        new DialogHelper(views.layout,activity,configManager,rootConfig);

                dialogHelper.showSuperSimpleDialog("Error","Error create folder: "+exception.getMessage(),true);
            }
        }

        //---------------------------------------------------------------------

        fileName = URLUtil.guessFileName(downloadUrl, null, null);

        //نام فایلی که میخواد ذخیره بشه
        fileName = fileName.replaceAll(" ","_");

        // fileName comes from URLUtil.guessFileName on the raw URL with every space replaced, e.g.
        // a guessed "My File.pdf" becomes "My_File.pdf", and the existence check below looks for
        // that name in the target folder.
        String outputFileName = fileName,
                outputFolderName = saveLocationDownloadFolder.getPath();

        String fullOutputName = outputFolderName +"/"+ outputFileName;
        File fullOutputFile = new File(fullOutputName);

        // An existing file means the download is already finished, so the finished layout is shown
        // and nothing is downloaded.
        if(fullOutputFile.exists()){
            // getUriForFile needs the authority to match a FileProvider declared for the app and
            // the file to lie under one of its configured paths; otherwise it throws
            // IllegalArgumentException.
            savedFileUri = FileProvider.getUriForFile(
                    context,
                    "eferdowsi.app.provider",
                    fullOutputFile);
            String path = savedFileUri.getPath();
            // For a non-empty location such as "Music", the shown path becomes "Downloads/Music/"
            // with the platform separator.
            if(!saveLocation.equals("")){
                saveLocation = saveLocation +File.separator;
                saveFolderPath = saveFolderPath+File.separator+saveLocation;
            }

            (views.progressBar).setProgress(100);
            (views.percentText).setText("100%");
            (views.titleText).setText(appText.getDownloadComplete());
            (views.closeIcon).setVisibility(View.INVISIBLE);
            (views.closeIcon).setVisibility(View.VISIBLE);
            (views.statusText).setVisibility(View.VISIBLE);
            (views.statusText).setText(appText.getSavedAt()+"\n"+saveFolderPath);
            (views.retryCard).setVisibility(View.GONE);
            (views.cancelCard).setVisibility(View.GONE);
            (views.pauseCard).setVisibility(View.GONE);
            (views.openFileCard).setVisibility(View.VISIBLE);

            // Open file is offered here; open folder only when the trimmed config value is exactly
            // "1".
            String openFolder = appConfig.getInternalDownloaderShowOpenFolderButton().trim();
            if(openFolder.equals("1")) {
                (views.openFolderCard).setVisibility(View.VISIBLE);
            }

        }else{
            //مسیری که میخواد توش ذخیره بشه
            if(!saveLocation.equals("")){
                saveLocation = saveLocation +"/";
            }

            // The private path is the app-specific Downloads files directory string followed
            // directly by the location and "/", e.g. "Music" gives that directory string plus
            // "Music/"; with "" it is the directory itself.
            String dirPath = ""  + getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + saveLocation;
            String fileName2 = fileName;


            File htmlFile =
                    new File(dirPath,fileName2);
            // path is read by onDownloadComplete to find the downloaded file, so it has to match
            // the dirPath and fileName given to DownloadRequest.
            String path = htmlFile.getPath();


            // Spaces become %20 in the stored downloadUrl before AppUtils.encodeUrl runs, e.g. "a
            // b.pdf" becomes "a%20b.pdf".
            downloadUrl = downloadUrl.replaceAll(" ","%20");
            String encodeUrl = AppUtils.encodeUrl(downloadUrl);
            // Listeners are set as fields on the task before start(), which returns the id kept in
            // downloadId.
            DownloadTask builder = new DownloadTask(
                    new
                            DownloadRequest(encodeUrl,dirPath,fileName)
            );

            // Switches to the running layout: status cleared and hidden, size and percent shown,
            // cancel and pause visible, and the pause label reset after any earlier resume label.
            builder.startListener = new OnStartListener() {
                @Override
                public void onStart() {
                    views.statusText.setText("");
                    views.statusText.setVisibility(View.GONE);
                    views.pauseText.setText(appText.getPauseDownload());
                    views.sizeText.setVisibility(View.VISIBLE);
                    views.percentText.setVisibility(View.VISIBLE);
                    views.cancelCard.setVisibility(View.VISIBLE);
                    views.pauseCard.setVisibility(View.VISIBLE);

                }
            };
            // The status line explains how to resume only when that text is non-blank after
            // trimming; the pause button is relabelled to resume either way.
            builder.pauseListener = new OnPauseListener() {
                @Override
                public void onPause() {

                    String downloadPausedToResumeClickOnResume = appText.getDownloadPausedToResumeClickOnResume().trim();
                    if(!downloadPausedToResumeClickOnResume.equals("")) {
                        views.statusText.setText(appText.getDownloadPausedToResumeClickOnResume());
                        views.statusText.setVisibility(View.VISIBLE);
                    }
                    views.pauseText.setText(appText.getResumeDownload());
                }
            };
            // DownloadCancelListener does nothing, so a cancel leaves the layout as it was.
            builder.cancelListener = new DownloadCancelListener();
            OnProgressListener onProgressListener2 = new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Percent is the integer part of current/total*100, e.g. 5242880 of 20971520
                    // bytes gives 25, and sizes are bytes divided by 1048576, here 5.0 and 20.0
                    // before formatMegabytes; with totalBytes 0 and nothing received the ratio is
                    // NaN, which casts to 0.
                    double downloadedSize = progress.currentBytes;
                    double fileSize = progress.totalBytes;
                    double percent = ((downloadedSize / fileSize) * 100.0d);
                    int p = (int) percent;
                    views.sizeText.setVisibility(View.VISIBLE);
                    views.sizeText.setText(AppUtils.formatMegabytes(downloadedSize / 1048576)+"MB"
                            +" / "
                            +AppUtils.formatMegabytes(fileSize / 1048576)+"MB");
                    views.progressBar.setProgress((int) p);
                    views.percentText.setText(p + "%");
                }
            };
            builder.progressListener = onProgressListener2;
            downloadId = builder.start(new OnDownloadListener() {
                @Override
                public void onError(DownloadError downloadError) {
                    // The message prefers the exception's message, then the downloader's message,
                    // then a fixed fallback, and the please-try-again text is then added on a new
                    // line.
                    String errorDetails;
                    if (downloadError.hasException) {
                        errorDetails = downloadError.exception.getMessage();
                    } else if (downloadError.hasMessage) {
                        errorDetails = downloadError.message;
                    } else {
                        errorDetails = "Unknown PrDownloader Error";
                    }

                    (views.titleText).setText(appText.getDownloading());
                    (views.closeIcon).setVisibility(View.VISIBLE);
                    (views.statusText).setVisibility(View.VISIBLE);
                    (views.statusText).setText(appText.getDownloadErrorPleaseTryAgain());
                    (views.errorDetails).setVisibility(View.VISIBLE);
                    (views.retryCard).setVisibility(View.VISIBLE);
                    (views.cancelCard).setVisibility(View.VISIBLE);
                    (views.openFileCard).setVisibility(View.GONE);
                    (views.openFolderCard).setVisibility(View.GONE);
                    (views.pauseCard).setVisibility(View.GONE);

                    errorDetails = errorDetails + "\n"+appText.getDownloadErrorPleaseTryAgain();
                    (views.errorDetails).setText(errorDetails);
                }

                @Override
                public void onDownloadComplete() {

                    File htmlFile =
                            new File(path);

                    // If nothing is found at path, the callback does nothing and the running
                    // layout stays on screen.
                    if(htmlFile.exists()){
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            // The saved-at path is extended by startDownload() once the copy exists
                            String saveLocation = copyFolder;
                            // copyFolder is "" for Downloads itself; any other name gets a
                            // trailing separator, e.g. "Music" becomes "Music/".
                            if(!saveLocation.equals("")){
                                saveLocation = saveLocation +File.separator;
                            }

                            inputStream = new FileInputStream(htmlFile);
                            byte[] buffer = new byte[1024];
                            int read;

                            // Android 10+ writes through MediaStore, a new Downloads entry with
                            // the file name and a relative path such as "Download/Music/"; older
                            // versions write the file straight into the public Download folder,
                            // which needs the storage permissions requested in onCreate.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS +File.separator+saveLocation);
                                Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                                outputStream = getContentResolver().openOutputStream(uri);
                            }else{
                                String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                                        getPath()+File.separator +saveLocation+ fileName;
                                File file = new File(s);
                                // createNewFile returns false without error when the file exists,
                                // and FileOutputStream then overwrites it.
                                file.createNewFile();
                                outputStream =  new FileOutputStream(file);
                            }

                            // Copies in 1024-byte chunks until read returns -1, writing only the
                            // bytes actually read in each chunk.
                            while ((read = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }

                            inputStream.close();
                            outputStream.flush();
                            outputStream.close();

                            // Order: the streams are closed before the private file is deleted,
                            // the download is cancelled by its id, and only then does
                            // startDownload run, which looks for the copy in the same folder and
                            // shows the finished layout.
                            boolean delete = false;
                            if(htmlFile.exists()) {
                                delete = htmlFile.delete();
                            }
                            PRDownloader.cancel(downloadId);
                            startDownload();

                        } catch (FileNotFoundException ex) {
                            // Both catches show the error layout with the exception text prefixed
                            // by "CutError:".
                            showError("CutError:"+ex.getMessage());

                        } catch (Exception e) {
                            showError("CutError:"+e.getMessage());
                        } finally {
                            // The finally block closes both streams even after an exception
                            // part-way through the copy; on success they were already closed
                            // above.
                            AppUtils.closeQuietly(inputStream);
                            AppUtils.closeQuietly(outputStream);
                        }
                    }
                }
            });
            //-----------------------------------------------------------------------
        }
    }
}
