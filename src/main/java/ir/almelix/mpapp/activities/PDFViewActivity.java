/*
 * Shows a PDF named by the "url" intent extra as swipeable pages, downloading it first when no
 * copy is stored yet. onCreate takes its theme, system bar, window flag, orientation and layout
 * direction settings from the loaded app config, derives a file name from the URL, styles the
 * views and then calls loadOrDownloadPdf. That method either hands the file already in the files
 * directory's pdf folder to displayPdf, or downloads into the TEMP folder, copies the result into
 * the pdf folder on completion and then calls displayPdf. displayPdf builds the page adapter,
 * wires the page counter and arrows, and restores the last page saved under a key built from the
 * file name. The fileName, downloadTaskId and pageAdapter fields are shared by these steps and by
 * onDestroy, which frees page bitmaps and the renderer and pauses a running download.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;


import session.SessionManager;
import storage.ThemePreferences;
import styling.FontStyler;
import databinding.PdfViewBinding;
import downloader.DownloadError;
import download.DownloadState;
import downloader.PRDownloader;
import downloader.OnDownloadListener;
import downloader.OnProgressListener;
import downloader.Progress;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import pdf.BitmapCache;
import pdf.PdfPageAdapter;
import request.DownloadRequest;
import request.DownloadTask;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class PDFViewActivity extends AppCompatActivity {
    /**
     * Both this field and activityContext are set to this activity in onCreate and are used
     * interchangeably as the context.
     */
    public PDFViewActivity activityRef;
    public PDFViewActivity activityContext;
    /**
     * Loads the root config at the start of onCreate and is released in onDestroy.
     */
    public SessionManager configLoader;
    /**
     * Store read for darkTheme and written with the last viewed page of each file.
     */
    public ThemePreferences prefs;
    /**
     * Download source from the "url" intent extra; loadOrDownloadPdf rewrites its spaces to %20
     * before downloading.
     */
    public String url;
    /**
     * Id returned by DownloadTask.start; it stays 0 when the file was already stored, and
     * onDestroy and the completion handler use it to query, pause and cancel the task.
     */
    public int downloadTaskId = 0;
    /**
     * Derived from url in onCreate; it is both the stored file name in the pdf and TEMP folders
     * and part of the saved page preference key.
     */
    public String fileName = "";
    /**
     * Zero-based index of the first page: the wrap target of the down arrow and the value meaning
     * no saved page.
     */
    public static final int defaultIndex = 0;
    /**
     * Resolved in onCreate from the stored theme and, when following the system, from the
     * night_mode resource; every color choice below reads it.
     */
    public boolean darkTheme;
    public FontManager fontHelper;
    public PdfViewBinding binding;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Taken from the pager in onCreate and replaced by displayPdf; onDestroy frees its bitmap
     * cache and renderer.
     */
    public PdfPageAdapter pageAdapter;


    /**
     * Recreates the activity when the orientation becomes landscape or portrait, so onCreate runs
     * again and restyles for the new configuration; any other orientation value leaves the
     * activity as it is.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activityRef.recreate();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activityRef.recreate();
        }
    }

    /**
     * Order matters here: the config loads first because every theme, bar and text choice reads
     * appConfig or appText; window setup, layout inflation, the intent check and the file name
     * follow, and the display or download starts last, once fileName is known.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        activityContext = this;
        configLoader = new SessionManager(this);
        prefs = new ThemePreferences(activityContext);
        fontHelper = new FontManager(activityContext);
        {
            rootConfig = configLoader.loadRootConfig();
            appConfig = rootConfig.getAppConfig();
            appText = rootConfig.getAppText();
        }
        activityRef.getLayoutInflater();
        new StringParser();
        {
            activityRef.getWindow();
            ThemePreferences startPrefs = new ThemePreferences(activityRef);
            String darkThemeChangedByUser = startPrefs.getString("DarkThemeChangedByUser");
            // Apply the configured start theme only while the user has not chosen one
            if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
                String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
                // Both depend_on_device modes follow the night_mode resource from Android Q on;
                // below Q they fall back to a fixed dark theme for _but_yes and a light one for
                // _but_no.
                if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startPrefs.setFollowSystem(true);
                        if (activityRef.getResources().getString(R.string.night_mode).equals("night")) {
                            startPrefs.setDarkTheme(true);
                        } else {
                            startPrefs.setDarkTheme(false);
                        }
                    } else {
                        startPrefs.setFollowSystem(false);
                        startPrefs.setDarkTheme(true);
                    }
                } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startPrefs.setFollowSystem(true);
                        if (activityRef.getResources().getString(R.string.night_mode).equals("night")) {
                            startPrefs.setDarkTheme(true);
                        } else {
                            startPrefs.setDarkTheme(false);
                        }
                    } else {
                        startPrefs.setFollowSystem(false);
                        startPrefs.setDarkTheme(false);
                    }
                } else if (appStartWithDarkTheme.equals("yes")) {
                    startPrefs.setFollowSystem(false);
                    startPrefs.setDarkTheme(true);
                } else {
                    startPrefs.setFollowSystem(false);
                    startPrefs.setDarkTheme(false);
                }
            }

            // Starts from the stored flag; on Q and newer a follow-system setting overrides it
            // with the night_mode resource and writes the result back to the store.
            darkTheme = prefs.isDarkTheme();
            ThemePreferences systemPrefs = new ThemePreferences(activityRef);
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                if (systemPrefs.isFollowSystem()) {
                    String screenMode = activityRef.getResources().getString(R.string.night_mode);
                    if (screenMode.equals("night")) {
                        systemPrefs.setDarkTheme(true);
                        darkTheme = true;
                    } else {
                        systemPrefs.setDarkTheme(false);
                        darkTheme = false;
                    }
                }
            }

            Window window = activityRef.getWindow();
            // Created after the writes above, so the bar styling reads the final dark value.
            ThemePreferences barPrefs = new ThemePreferences(activityRef);
            // Status bar: dark theme clears the light-status flag before passing the flags to
            // StatusBarHelper; otherwise a config value of "1" sets dark icons on a white bar, and
            // any other value uses the configured bar color.
            if (barPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
            } else if (appConfig.getNotificationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarColorHelper.apply(appConfig, window);
            }

            // Below O_MR1 only the navigation bar color is set and the light-navigation flag is
            // left untouched, so light mode gets grey #E3E3E3 here.
            if (SDK_INT < Build.VERSION_CODES.O_MR1) {
                if (barPrefs.isDarkTheme()) {
                    NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
                } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
                }
            } else if (SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // From O_MR1 on, dark theme clears the light-navigation flag before passing the
                // flags to NavigationBarHelper, while light mode sets that flag and pairs it with
                // a white bar.
                if (barPrefs.isDarkTheme()) {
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

            // FLAG_SECURE, which blocks screenshots and display on non-secure screens, is added
            // only when ScreenSecurity.matches reports "1" and is cleared otherwise.
            if (ScreenSecurity.matches(appConfig, "1")) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            // The display is kept awake on this screen only when the stored preference asks for
            // it.
            if (barPrefs.isKeepScreenOn()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            // Any value not listed falls through to FULL_USER, the same as "full_user".
            switch (appConfig.getOrientationLimit()) {
                case "full_sensor":
                    activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    break;
                case "portrait":
                    activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case "landscape":
                    activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case "full_user":
                default:
                    activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    break;
            }

            // Any value other than "rtl" gives a left-to-right layout.
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
        // Inflated before the URL check because the snackbar shown there needs binding.rootView.
        binding = PdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        url = "";
        // Without a url extra the activity shows a message and finishes; the return keeps the file
        // name and download steps from running with an empty URL.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        } else {
            AppUtils.showSnackbar(appConfig, activityRef, binding.rootView, "There is no URL for download pdf");
            finish();
            return;
        }

        {
            fileName = url.contains("/") ? url.substring(url.indexOf('/') + 1, url.length()) : url;
            fileName = fileName.replaceAll(" ", "_");
            fileName = fileName.replaceAll("/", "_");
            // Pattern.quote is needed because replaceAll takes a regex, and characters such as $,
            // \, ?, |, +, { and } are regex syntax; space and / are literal in a regex, so they
            // are passed unquoted.
            fileName = fileName.replaceAll(Pattern.quote("$"), "_");
            fileName = fileName.replaceAll(Pattern.quote("\\"), "_");
            fileName = fileName.replaceAll(Pattern.quote("#"), "_");
            fileName = fileName.replaceAll(Pattern.quote("<"), "_");
            fileName = fileName.replaceAll(Pattern.quote(">"), "_");
            fileName = fileName.replaceAll(Pattern.quote("%"), "_");
            fileName = fileName.replaceAll(Pattern.quote("!"), "_");
            fileName = fileName.replaceAll(Pattern.quote("`"), "_");
            fileName = fileName.replaceAll(Pattern.quote("?"), "_");
            fileName = fileName.replaceAll(Pattern.quote(":"), "_");
            fileName = fileName.replaceAll(Pattern.quote("@"), "_");
            fileName = fileName.replaceAll(Pattern.quote("="), "_");
            fileName = fileName.replaceAll(Pattern.quote("{"), "_");
            fileName = fileName.replaceAll(Pattern.quote("}"), "_");
            fileName = fileName.replaceAll(Pattern.quote("&"), "_");
            fileName = fileName.replaceAll(Pattern.quote("|"), "_");
            fileName = fileName.replaceAll(Pattern.quote("'"), "_");
            fileName = fileName.replaceAll(Pattern.quote("+"), "_");
            fileName = fileName.replaceAll(Pattern.quote("\""), "_");
            // Names longer than 150 characters keep only their last 149, which keeps the
            // extension. Example: a 200-character name gives 200 - 149 = 51, and substring(51)
            // leaves 149 characters.
            int MaxLen = 150;
            if (fileName.length() > MaxLen) {
                int nDots = fileName.length() - (MaxLen - 1);
                fileName = fileName.substring(nDots);
            }
        }

        {
            int backgroundColorInt = AppUtils.resolveBackgroundColor(appConfig, activityContext, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3);
            binding.rootView.setBackgroundColor(backgroundColorInt);

            // SRC_IN keeps the progress bar's shape and replaces its color with the main element
            // color.
            Drawable downloadProgressDrawable = binding.downloadProgress.getProgressDrawable();
            downloadProgressDrawable.setColorFilter(AppUtils.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            binding.loading.setIndicator(appConfig.getLoadingModel());
            binding.loading.setIndicatorColor(AppUtils.resolveColor(4, activityContext, appConfig.getLoadingColor(), darkTheme));

            // Progress is a 0-100 percentage, computed in the download progress listener.
            binding.downloadProgress.setMax(100);
            binding.downloadProgress.setProgress(0);

            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.errorText);
            binding.errorText.setTextColor(AppUtils.resolveColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));

            // The page counter and arrows stay hidden until displayPdf knows the page count.
            binding.controlBar.setVisibility(View.GONE);
            binding.controlBar.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, activityContext, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 5));


            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.pageNumText);
            binding.pageNumText.setTextColor(AppUtils.resolveColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
            binding.upArrow.setColorFilter(AppUtils.resolveColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            binding.downArrow.setColorFilter(AppUtils.resolveColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.sizeText);
            binding.sizeText.setTextColor(AppUtils.resolveColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));

            binding.errorText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the size text's space in the layout, so it can
            // appear on the first progress update without shifting other views.
            binding.sizeText.setVisibility(View.INVISIBLE);

            // Rounded retry background with the configured corner radius and main color; the
            // button stays hidden until an error state shows it.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
            MainColorDrawableBinder.applyMainColor(appConfig, drawable);
            binding.retryButton.setBackground(drawable);
            binding.retryButton.setText(appText.getTryAgain());
            ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.retryButton);
            EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.retryButton);
            binding.retryButton.setVisibility(View.GONE);
        }

        // Takes whatever adapter the pager already has; displayPdf replaces it once a file is
        // ready, and onDestroy null-checks it.
        pageAdapter = (PdfPageAdapter) binding.pager.getAdapter();
        // Must come after fileName is set, since both the stored file lookup and the download
        // target use it.
        loadOrDownloadPdf();

        // The retry button is visible only in the error state set by showError or the download
        // error callback.
        binding.retryButton.setOnClickListener(new PdfRefreshAction(this));

    }

    /**
     * Releases what this screen holds: the session loader, each non-null bitmap in the adapter's
     * cache up to its count, the PdfRenderer, and a download that is still running, which is
     * paused rather than cancelled.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (configLoader != null) configLoader.release();

        if (pageAdapter != null) {
            BitmapCache cache = pageAdapter.bitmapCache;
            if (cache != null) {
                for (int i = 0; i < cache.count; i++) {
                    Bitmap b = cache.bitmaps[i];
                    // Recycled slots are set to null, since drawing a recycled Bitmap throws.
                    if (b != null) {
                        b.recycle();
                        cache.bitmaps[i] = null;
                    }
                }
            }
            PdfRenderer r = pageAdapter.renderer;
            if (r != null) {
                r.close();
            }
        }

        {
            if (PRDownloader.getStatus(downloadTaskId) == DownloadState.RUNNING) {
                PRDownloader.pause(downloadTaskId);
            }
        }
    }

    /**
     * Switches to the error state: the loading container stays visible to hold the error text and
     * retry button, while the spinner, progress bar and pager are hidden. The configured
     * download-error line is appended below the message, e.g. "CutError1: ..." followed by that
     * text.
     */
    public final void showError(String errorMessage) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.retryButton.setVisibility(View.VISIBLE);
        binding.pager.setVisibility(View.GONE);
        String ErrorMessageTxt = errorMessage + "\n" + appText.getDownloadErrorPleaseTryAgain();
        binding.errorText.setText(ErrorMessageTxt);
    }

    /**
     * Builds a fresh PdfPageAdapter from the file path and attaches it, shows the counter from "1
     * / N", wires both arrows to wrap around, and jumps to the page saved for fileName. It runs
     * both for an already stored file and after a finished download.
     */
    public final void displayPdf(File pdfFile) {

        pageAdapter = new PdfPageAdapter(activityContext, pdfFile.getPath());
        binding.pager.setAdapter(pageAdapter);

        final int pageCount = pageAdapter.getPageCount();
        binding.pageNumText.setText("1 / " + pageCount);
        binding.controlBar.setVisibility(View.VISIBLE);

        final ViewPager.OnPageChangeListener viewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so index 4 of a 10-page file shows "5 / 10".
                binding.pageNumText.setText((position + 1) + " / " + pageCount);
                //Save pager position
                prefs.putString("PdfPagePos" + fileName, String.valueOf(position));

            }
        };
        binding.pager.setOnPageChangeListener(viewPagerListener);

        binding.upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous page; on the first page position becomes -1 and is replaced by
                // pageCount, one past the last index, which ViewPager clamps to the last page.
                int position = binding.pager.getCurrentItem();
                position -= 1;
                if (position < 0) {
                    position = pageCount;
                }
                binding.pager.setCurrentItem(position);
            }
        });

        binding.downArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Next page, wrapping past the end to the first: with 10 pages, index 9 becomes
                // 10, which is >= 10, so it goes to 0.
                int position = binding.pager.getCurrentItem();
                position += 1;
                if (position >= pageCount) {
                    position = defaultIndex;
                }
                binding.pager.setCurrentItem(position);
            }
        });


        //Set pager to last position that was viewed
        {
            // Empty and "0" both mean the first page, and non-numeric values are ignored; the page
            // listener is attached above, so jumping here also updates the counter and saves the
            // position again.
            int CalcI = defaultIndex;
            String LastPageNumber = prefs.getString("PdfPagePos" + fileName);
            if (!LastPageNumber.equals("") && !LastPageNumber.equals("0")) {
                if (AppUtils.isNumeric(LastPageNumber)) {
                    CalcI = AppUtils.parseInt(LastPageNumber);
                }
            }
            if (CalcI != defaultIndex) {
                binding.pager.setCurrentItem(CalcI);
            }
        }
    }


    /**
     * Shows the loading state, then either displays the file already in the files directory's pdf
     * folder or downloads it into TEMP. A download becomes displayable only after
     * onDownloadComplete has copied it into the pdf folder, so later calls find it there and skip
     * the download.
     */
    public final void loadOrDownloadPdf() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.VISIBLE);
        binding.downloadProgress.setVisibility(View.VISIBLE);
        binding.pager.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);
        binding.retryButton.setVisibility(View.GONE);
        binding.sizeText.setVisibility(View.INVISIBLE);

        //Check and display
        File cutFile = new File(activityRef.getFilesDir() + File.separator + "pdf" + File.separator, fileName);
        cutFile.getPath();
        cutFile.getAbsolutePath();
        // A stored file is shown directly, without a download task, so downloadTaskId keeps its
        // current value.
        if (cutFile.exists()) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.loading.setVisibility(View.GONE);
            binding.downloadProgress.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.GONE);
            binding.sizeText.setVisibility(View.GONE);
            binding.pager.setVisibility(View.VISIBLE);

            displayPdf(cutFile);
        } else {
            // fileName was derived earlier from the unmodified url, so this rewrite does not
            // change the stored name; the field keeps %20 for later calls.
            url = url.replaceAll(" ", "%20");
            File tempFile = new File(activityRef.getFilesDir() + File.separator + "TEMP" + File.separator, fileName);
            String pathTempModified = activityRef.getFilesDir() + File.separator + "TEMP";

            final String encodedURL = AppUtils.encodeUrl(url);

            // Downloads into the TEMP folder under fileName, the same path the completion handler
            // copies from.
            DownloadRequest prdownloader = new DownloadRequest(encodedURL, pathTempModified, fileName);

            DownloadTask tmp = new DownloadTask(prdownloader);
            // The start, pause and cancel listeners do nothing; only the progress and completion
            // callbacks update the screen.
            tmp.startListener = new StartListener();
            tmp.pauseListener = new PauseListener();
            tmp.cancelListener = new CancelListener();
            tmp.progressListener = new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Bytes are shown as megabytes (divided by 1024 twice) and as a 0-100
                    // percentage. Example: 5,242,880 of 10,485,760 bytes gives 5 and 10 before
                    // formatting, and progress 50. If totalBytes is 0, 0/0 is NaN and casts to 0,
                    // while a positive count over 0 is Infinity, which casts to Integer.MAX_VALUE
                    // and is clamped to the bar's max of 100.
                    double CurrentSize = progress.currentBytes;
                    double TotalSize = progress.totalBytes;
                    binding.sizeText.setVisibility(View.VISIBLE);
                    String CurrentSizeStr = AppUtils.formatMegabytes(CurrentSize / 1024 / 1024);
                    String TotalBodySizeStr = AppUtils.formatMegabytes(TotalSize / 1024 / 1024);
                    binding.sizeText.setText(CurrentSizeStr + "MB / " + TotalBodySizeStr + "MB");
                    binding.downloadProgress.setProgress((int) ((CurrentSize / TotalSize) * 100));
                }
            };


            // The returned id is kept so onDestroy and the completion handler can query, pause and
            // cancel this task.
            downloadTaskId = tmp.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // The pager is made visible before the copy; if the copy fails, showError
                    // hides it again.
                    binding.downloadProgress.setProgress(100);
                    binding.loadingLayout.setVisibility(View.GONE);
                    binding.loading.setVisibility(View.GONE);
                    binding.downloadProgress.setVisibility(View.GONE);
                    binding.errorText.setVisibility(View.GONE);
                    binding.retryButton.setVisibility(View.GONE);
                    binding.pager.setVisibility(View.VISIBLE);
                    String pathModified = tempFile.getPath();

                    //move file to pdf folder
                    //Use the old fashioned way to move it from
                    //temp directory to pdf directory:
                    File tf = new File(pathModified);
                    // The temp file is copied into the pdf folder with a 1 KB buffer, and the
                    // folder is created on first use.
                    if (tf.exists()) {
                        InputStream in = null;
                        OutputStream out = null;
                        File partFile = null;

                        try {
                            //Set path properties
                            in = new FileInputStream(pathModified);
                            String outStr = activityRef.getFilesDir() + File.separator + "pdf" + File.separator;
                            File newDir = new File(outStr);
                            String outStrFile = activityRef.getFilesDir() + File.separator + "pdf" + File.separator + fileName;
                            File newFile = new File(outStrFile);
                            if (!newDir.exists()) {
                                newDir.mkdirs();
                            }

                            // partFile marks a destination that may be incomplete; it is cleared
                            // only after both streams close without error, so the finally block
                            // deletes a half-written file and a later call does not treat it as
                            // stored.
                            partFile = newFile;
                            newFile.createNewFile();

                            out = new FileOutputStream(newFile);
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }

                            in.close();
                            out.flush();
                            out.close();
                            partFile = null;

                            //delete temp file
                            if (tf.exists()) {
                                tf.delete();
                            }

                            //stop this task
                            if (PRDownloader.getStatus(downloadTaskId) == DownloadState.RUNNING) {
                                PRDownloader.pause(downloadTaskId);
                            }

                            PRDownloader.cancel(downloadTaskId);

                            // Shown from the pdf-folder copy, the same path that later calls to
                            // loadOrDownloadPdf check.
                            displayPdf(newFile);

                        } catch (FileNotFoundException fileNotFoundException) {
                            fileNotFoundException.getMessage();
                            // CutError1 marks a source or destination that could not be opened,
                            // and CutError2 any other failure during the copy; both lead to the
                            // retry state.
                            showError("CutError1: " + fileNotFoundException.getMessage());
                        } catch (Exception ex) {
                            ex.getMessage();
                            showError("CutError2: " + ex.getMessage());
                        } finally {
                            // Closed again here so the streams are released when an exception
                            // skipped the close calls above.
                            AppUtils.closeQuietly(in);
                            AppUtils.closeQuietly(out);
                            if (partFile != null) {
                                partFile.delete();
                            }
                        }
                    }
                }

                @Override
                public void onError(DownloadError error) {
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                    binding.downloadProgress.setVisibility(View.GONE);
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.retryButton.setVisibility(View.VISIBLE);
                    binding.pager.setVisibility(View.GONE);

                    String MessageString = "";
                    // Prefers the exception's message, then the downloader's own message, then a
                    // fixed fallback; the text uses the same format as showError, but the views
                    // are set here directly.
                    if (error.hasException) {
                        MessageString = error.exception.getMessage();
                    } else if (error.hasMessage) {
                        MessageString = error.message;
                    } else {
                        MessageString = "Unknown PrDownloader Error";
                    }

                    String ErrorMessageTxt = MessageString + "\n" + appText.getDownloadErrorPleaseTryAgain();
                    binding.errorText.setText(ErrorMessageTxt);
                }
            });

        }
    }

}
