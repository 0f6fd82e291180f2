/*
 * Runs one quiz from start to finish. It applies the stored theme, system-bar, orientation, font
 * and color settings to the window and views. It then loads the quiz from the API when online, or
 * from the local store when offline, and fills a starter panel with the title, counts, limits and
 * the result and answer-key buttons. From the starter, checkStartConditions applies the active,
 * retake, login and prerequisite-quiz rules. After that, confirmStartQuiz and startQuiz open the
 * question fragments and the countdown. The current attempt's answers live in answerKeys, which is
 * backed up to quiz_backup on pause, restored on the next load and handed to submitQuiz, which
 * either encrypts and sends them or saves them locally and opens the results screen.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import session.SessionManager;
import storage.ThemePreferences;
import app.fonts.FontManager;
import fragments.ListOfQuestionsFragment;
import fragments.SingleQuestionFragment;
import app.layout.QuizBinding;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.Bs5ResponseForwarder;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QuizActivity extends AppCompatActivity {

    /**
     * Passed as the pop-enter and pop-exit animation ids in replaceFragment; a value of 0 means no
     * animation is played for those two transitions.
     */
    public static final int ZERO_ARG = 0;

    // utility class's
    public AppText appText;
    public AppConfig appConfig;
    /**
     * Read from the session store at creation; appConfig and appText are both taken from it, so it
     * has to be loaded before either is used anywhere in the class.
     */
    public RootConfig rootConfig;
    public FontManager fontManager;
    /**
     * Session store that supplies the login state, the user id, the cached quiz, the last stored
     * answers and the database handle used for the quiz_backup and quiz_user_answers tables;
     * onDestroy closes it.
     */
    public SessionManager localStore;
    /**
     * Assigned only inside the DAO completion callback in onCreate, so checkDependedQuiz (decrypt)
     * and submitQuiz (encryptAsync) rely on that callback having run first; the quiz itself is
     * also set only after that point.
     */
    public NativeStringParser stringParser;
    public ThemePreferences prefsManager;

    /**
     * Answers of the current attempt. It starts empty and may be replaced by the newest
     * quiz_backup row. It drives the answered counter and progress bar, is serialized on pause and
     * on submit, and is set to null after a local submit.
     */
    public List<QuizKeyModel> answerKeys = new ArrayList<>();
    /**
     * Within this class it is assigned only when the quiz comes from the local store, where it is
     * parsed from the quiz data and then sorted.
     */
    public List<QuizQuestionModel> questions;

    /**
     * Compared against navigationState in onBackPressed; when it matches, the back key may show
     * the question list instead of asking to exit.
     */
    private static final int STARTER_VISIBLE = 2;
    private static final int EXIT_ACTIVITY = 0;

    /**
     * Back-key mode read by onBackPressed. Within this class it is only ever set to 0, which
     * equals EXIT_ACTIVITY, so back leaves the screen unless something else changes the value.
     */
    public int navigationState = 0;

    public QuizBinding binding;

    /**
     * True while the image zoom overlay is shown; both the overlay's close button and the back key
     * clear it and hide the overlay, and back checks it before any other case.
     */
    public boolean imageZoomVisible = false;
    /**
     * Final light or dark decision used for every color lookup in this class, taken after the
     * device night mode has been applied on API 29 and later.
     */
    public boolean darkTheme;

    /**
     * Running quiz countdown; onDestroy cancels it so that no tick or finish callback runs against
     * a destroyed screen.
     */
    public CountDownTimer countDownTimer;
    public MediaPlayer mediaPlayer;

    /**
     * Both are set to this activity in onCreate; one is passed where a context is needed and the
     * other where the activity itself is passed to helpers and fragments.
     */
    public QuizActivity hostActivity, themeContext;

    /**
     * Index of the question on screen. nextQuestion and the previous-button listener clamp it to
     * the range 0 to questions.size() − 1 before building the fragment.
     */
    public int currentQuestionIndex = 0;
    /**
     * Parsed from the quiz_id string extra; it stays 0 when the extra is missing or is not an
     * integer.
     */
    public int quizId;
    /**
     * Loaded quiz, null until loading completes; exitQuiz checks for null so that leaving before
     * the load just finishes the activity.
     */
    public Quiz quiz;
    /**
     * One DAO serves both the load request and the start request; each listener is stored on it
     * before its request is enqueued.
     */
    public OnlineDAO onlineDao;
    public boolean isSubmitting = false;



    /**
     * Window flags, orientation and layout direction are applied before setContentView, then every
     * view is styled. The quiz request is issued last, from the DAO's completion callback, so
     * nothing that needs the quiz runs during this method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = this;
        this.themeContext = this;
        // utility class's
        this.localStore = new SessionManager(this.themeContext);
        this.rootConfig = localStore.getRootConfig();
        this.prefsManager = new ThemePreferences(this.themeContext);
        this.fontManager = new FontManager(this.themeContext);
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        hostActivity.getLayoutInflater();
        hostActivity.getWindow();

        // Initial day/night mode, unless the user changed it
        ThemePreferences initialThemePreferences = new ThemePreferences(hostActivity);
        // An empty value or "0" means the user has never switched the theme, so the configured
        // start mode is written into preferences; any other value keeps the user's own choice
        // untouched.
        String darkThemeChangedByUser = initialThemePreferences.getValue("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both depend_on_device modes behave the same on API 29 and later, following the
            // current night-mode resource. They differ only in the fallback for older devices:
            // dark for this mode and light for depend_on_device_but_no.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    initialThemePreferences.setFollowDeviceTheme(true);
                    // The code treats the night_mode string resource equal to night as the device
                    // being in night mode; any other value is treated as day.
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        initialThemePreferences.setDarkTheme(true);
                    } else {
                        initialThemePreferences.setDarkTheme(false);
                    }
                } else {
                    initialThemePreferences.setFollowDeviceTheme(false);
                    initialThemePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    initialThemePreferences.setFollowDeviceTheme(true);
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                        initialThemePreferences.setDarkTheme(true);
                    } else {
                        initialThemePreferences.setDarkTheme(false);
                    }
                } else {
                    initialThemePreferences.setFollowDeviceTheme(false);
                    initialThemePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                // The value yes forces dark without following the device; any other value,
                // including unknown ones, gives light without following the device.
                initialThemePreferences.setFollowDeviceTheme(false);
                initialThemePreferences.setDarkTheme(true);
            } else {
                initialThemePreferences.setFollowDeviceTheme(false);
                initialThemePreferences.setDarkTheme(false);
            }
        }
        // Read only after the defaults above have been written, so a first launch already sees the
        // configured mode.
        darkTheme = prefsManager.isDarkTheme();

        // Follow the device's night mode when enabled
        ThemePreferences deviceThemePreferences = new ThemePreferences(hostActivity);
        boolean dark = darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 and later with following enabled, the current night mode overrides the stored
        // flag and is written back each time the screen is created, so a device switch takes
        // effect on the next creation.
        if (sdkInt >= 29 && deviceThemePreferences.isFollowDeviceTheme()) {
            if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                deviceThemePreferences.setDarkTheme(true);
                dark = true;
            } else {
                deviceThemePreferences.setDarkTheme(false);
                dark = false;
            }
        }
        darkTheme = dark;

        // Status bar and navigation bar
        Window window = hostActivity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(hostActivity);
        // Dark theme clears the light-status-bar flag, which gives light icons, before the helper
        // colors the bar. Light mode sets the flag for dark icons and paints the bar white.
        // Otherwise the configured status bar color is applied.
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            StatusBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 the light-navigation-bar flag path is not taken; light mode gets a fixed
        // grey bar color instead, while later versions set the flag and use white.
        if (sdkInt < 27) {
            if (windowPreferences.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDarkMode(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE stops screenshots and screen recording of this window when the configuration
        // asks for it; otherwise the flag is cleared explicitly.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeping the screen on follows the stored preference, so a long quiz does not dim or lock
        // while the user is reading.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Orientation
        String orientationLimit = appConfig.getOrientationLimit();
        // Unknown or empty values fall back to FULL_USER, the same as the full_user case.
        switch (orientationLimit) {
            case "full_user":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // All binding fields used below, and in every later method, are valid only after this
        // inflation.
        binding = QuizBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Created here for the whole lifetime of the activity and released in onDestroy.
        mediaPlayer = new MediaPlayer();

        // Starts in the mode where the back key simply leaves the activity.
        navigationState = 0;

        binding.rootLayout.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, themeContext, darkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        // The loading indicator uses the configured model and color, so it matches the start and
        // finish overlay set up further down.
        binding.loading.setIndicator(appConfig.getLoadingModel());
            ViewUtils.applyLoadingColor(appConfig, binding.loading);
        binding.loadingView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, themeContext, darkTheme, appConfig.getLoadingViewBackgroundColor(), 4));
        binding.imageZoomRoot.setVisibility(View.GONE);
        binding.imageZoomRoot.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizActivityImageZoomBackgroundColor()));
        // The close button does the same as the first branch of onBackPressed: it clears the flag
        // and hides the overlay.
        binding.imageZoomClose.setOnClickListener(view1 -> {
            imageZoomVisible = false;
            binding.imageZoomRoot.setVisibility(View.GONE);
        });

        // Timer texts stay blank until the first countdown tick writes them.
        binding.timerText.setText("");
        binding.floatingTimerText.setText("");

        binding.quizHostingFragment.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, themeContext, darkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));

        binding.actionbarTitle.setText("");
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.actionbarTitle);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.questionAnswerCounter);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.timerText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.floatingTimerText);
        // A light action bar gets theme-colored text and timer icon with a fixed fallback color;
        // otherwise they are white.
        if (appConfig.getLightActionBar().equals("1")) {
            binding.timerIcon.setColorFilter(AppUtils.getThemeColor(5, themeContext, "#202020", darkTheme), PorterDuff.Mode.SRC_IN);
            binding.timerText.setTextColor(AppUtils.getThemeColor(5, themeContext, "#202020", darkTheme));
            binding.actionbarTitle.setTextColor(AppUtils.getThemeColor(5, themeContext, "#202020", darkTheme));
            binding.questionAnswerCounter.setTextColor(AppUtils.getThemeColor(5, themeContext, "#202020", darkTheme));
        } else {
            binding.timerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.timerText.setTextColor(Color.WHITE);
            binding.actionbarTitle.setTextColor(Color.WHITE);
            binding.questionAnswerCounter.setTextColor(Color.WHITE);
        }
        // The floating timer is white in both action bar modes.
        binding.floatingTimerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        binding.floatingTimerText.setTextColor(Color.WHITE);

        // The dark theme uses its own action bar color key; light uses the general action bar
        // color.
        if (darkTheme) {
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            binding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getActionBarColor()));
        }

        // The starter back button gets a rounded background of 40 dp radius in the same color as
        // the starter panel.
        binding.quizStarterView.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getQuizActivityStarterBackgroundColor(), 3));
        binding.quizStarterBackIcon.setIcon(AppUtils.getIcon(appConfig.getBackArrowIconCode()));
        binding.quizStarterBackIcon.setColorFilter(AppUtils.getThemeColor(4, themeContext, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(AppUtils.dpToPx(40));
        drawable1.setColor(AppUtils.getBackgroundColor(appConfig, hostActivity, darkTheme, appConfig.getQuizActivityStarterBackgroundColor(), 3));
        binding.quizStarterBackIcon.setBackground(drawable1);
        // The quiz icon and image both start hidden; populateStarterView shows at most one of
        // them.
        binding.quizStarterQuizIcon.setVisibility(View.GONE);
        binding.quizStarterQuizImg.setVisibility(View.GONE);
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.quizStarterQuizTitle);
        binding.quizStarterQuizTitle.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.quizStarterStartBtnText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.quizStarterStartBtnText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterYouAlreadyTakenThisQuiz);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterShowResult);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterShowAnswerKey);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterShowDescriptiveAnswers);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuestionCountText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuestionCountData);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuizDurationText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuizDurationData);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuizMinPercentText);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuizMinPercentData);
        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.quizStarterQuizExplain);

        binding.quizStarterQuizTitle.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterYouAlreadyTakenThisQuiz.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.quizStarterShowResult);

        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.quizStarterShowAnswerKey);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.quizStarterShowDescriptiveAnswers);
        binding.quizStarterQuestionCountText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuestionCountData.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuizDurationText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuizDurationData.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuizMinPercentText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuizMinPercentData.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.quizStarterQuizExplain.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));

        // The already-taken notice stays hidden until populateStarterView counts earlier attempts.
        binding.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.GONE);
        binding.quizStarterShowResult.setText(appText.getShowResult());
        binding.quizStarterShowAnswerKey.setText(appText.getShowQuizAnswerKey());
        binding.quizStarterShowDescriptiveAnswers.setText(appText.getShowQuizDescriptiveAnswers());
        binding.quizStarterQuestionCountText.setText(appText.getQuestionCount());
        binding.quizStarterQuizDurationText.setText(appText.getQuestionDuration());
        binding.quizStarterQuizMinPercentText.setText(appText.getMinimumGradeToPassTheExam());

        GradientDrawable userTakenQuizFreamDrawable = new GradientDrawable();
        GradientDrawable showResultDrawable = new GradientDrawable();
        GradientDrawable showAnswerKeyDrawable = new GradientDrawable();
        GradientDrawable showDescriptiveAnswersDrawable = new GradientDrawable();

        // The notice frame gets a fixed color, and the result, key and descriptive buttons get the
        // main color, all with the configured corner radius.
        userTakenQuizFreamDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        userTakenQuizFreamDrawable.setColor(AppUtils.parseColor("#1A858585"));
        showResultDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, showResultDrawable);

        showAnswerKeyDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, showAnswerKeyDrawable);
        showDescriptiveAnswersDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, showDescriptiveAnswersDrawable);

        binding.quizStarterShowResult.setBackground(showResultDrawable);
        binding.quizStarterShowAnswerKey.setBackground(showAnswerKeyDrawable);
        binding.quizStarterShowDescriptiveAnswers.setBackground(showDescriptiveAnswersDrawable);
        binding.quizStarterYouAlreadyTakenThisQuiz.setBackground(userTakenQuizFreamDrawable);

        // The explanation stays hidden unless populateStarterView finds a non-empty explanation
        // label.
        binding.quizStarterQuizExplain.setVisibility(View.GONE);
        binding.quizStarterStartBtnLayout.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizActivityStartExamColor()));

        // The starter back icon asks for confirmation through the same dialog used by the back
        // key.
        binding.quizStarterBackIcon.setOnClickListener(v -> confirmExitQuiz());

        // One overlay serves both starting and finishing on the server. startQuiz and submitQuiz
        // show it and switch its text, spinner, retry and close controls.
        binding.startEndQuizLoadingRoot.setVisibility(View.GONE);
        binding.startEndQuizLoading.setIndicator(appConfig.getLoadingModel());
        binding.startEndQuizLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getLoadingColor()));

        GradientDrawable startEndQuizLoadingBackgroundDrawable = new GradientDrawable();
        startEndQuizLoadingBackgroundDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        startEndQuizLoadingBackgroundDrawable.setColor(AppUtils.getBackgroundColor(appConfig, themeContext, darkTheme, appConfig.getStartEndLoadingBackgroundColor(), 5));
        binding.startEndQuizLoadingBackground.setBackground(startEndQuizLoadingBackgroundDrawable);

        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.startEndQuizLoadingText);
        binding.startEndQuizLoadingText.setTextColor(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        binding.startEndQuizLoadingText.setText(appText.getStartingQuiz());

        EnvironmentFont.applyFont(appConfig, fontManager, false, binding.startEndQuizLoadingRetry);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.startEndQuizLoadingRetry);
        binding.startEndQuizLoadingRetry.setText(appText.getRetry());

        binding.startEndQuizErrorClose.setColorFilter(AppUtils.getThemeColor(5, hostActivity, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);

        GradientDrawable startEndQuizLoadingRetryDrawable = new GradientDrawable();
        startEndQuizLoadingRetryDrawable.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        MainColorDrawableBinder.applyMainColor(appConfig, startEndQuizLoadingRetryDrawable);
        binding.startEndQuizLoadingRetry.setBackground(startEndQuizLoadingRetryDrawable);

        // Only a string extra is read; an integer extra would be missed by getStringExtra, and
        // quizId would stay 0.
        Intent intent = getIntent();
        quizId = 0;
        if (intent.hasExtra("quiz_id")) {
            String newsPostIdString = intent.getStringExtra("quiz_id");
            if (AppUtils.isInteger(newsPostIdString)) {
                quizId = AppUtils.parseInt(newsPostIdString);
            }
        }

        // The loading view covers the screen until a quiz is shown; on the offline error path it
        // is kept visible behind the error dialog.
        binding.loadingView.setVisibility(View.VISIBLE);

        // All loading happens in onComplete, after the DAO reports it is ready. onError only shows
        // a toast, which leaves the loading view on screen.
        onlineDao = new OnlineDAO(appText, appConfig, themeContext, new OnlineDAO.CompletionListener() {

            @Override
            public void onComplete() {
                // The parser is built from the ready DAO; the later decrypt and encrypt calls
                // depend on this assignment.
                stringParser = new NativeStringParser(hostActivity, onlineDao);
                int quizIdInt = quizId;
                // Determine user ID (if logged in)
                String userId = null;
                if (localStore.isLoggedIn()) {
                    userId = localStore.getUserId();
                }

                if (AppUtils.isOnline(themeContext)) {
                    // load from api:
                    onlineDao.paymentListener = new QuizLoadCallback(QuizActivity.this, quizIdInt);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("packagename", "eferdowsi.app");
                    params.put("user_id", userId); // Include user ID if logged in
                    params.put("id", String.valueOf(quizIdInt));
                    // The request names the Quiz module and the get action, carries the DAO's auth
                    // token and sends the package name, the user id and the quiz id.
                    MajorRequestJson requestBodyJson = new MajorRequestJson(onlineDao.authToken, "Quiz", "get", params);

                    onlineDao.api.request(requestBodyJson).enqueue(new QuizCallback(onlineDao));
                } else {
                    // Load from local database
                    Quiz localQuiz = localStore.getQuiz(quizIdInt);
                    if (localQuiz != null) {
                        quiz = localQuiz;
                        // Quiz data loaded from local database
                        binding.loadingView.setVisibility(View.GONE);
                        binding.quizStarterView.setVisibility(View.VISIBLE);

                        // Questions are parsed from the quiz data and sorted; the sort is skipped
                        // when parsing gives null.
                        questions = QuizQuestionModel.fromJsonArray(quiz.getQuizData());
                        if (questions != null) {
                            Collections.sort(questions, new QuizQuestionComparator2());
                        }
                        // A value of 1 removes the coordinator behavior from the bottom
                        // navigation, so the next and previous bar no longer reacts to coordinated
                        // scrolling.
                        if (quiz.getKeepNextPreviousButtonsUp() == 1) {
                            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.quizBottomNavigation.getLayoutParams();
                            layoutParams.setBehavior(null);
                        }

                        // Check for backup answers
                        loadBackupAnswers();
                        // Backup answers are restored before the starter is filled, so an
                        // auto-started quiz already has them when the counter and progress bar are
                        // set in startQuiz.
                        populateStarterView();
                    } else {
                        // With no cached quiz, the retry dialog is shown over the still-visible
                        // loading view; its return button and retry action go through
                        // ErrorRetryListener.
                        binding.loadingView.setVisibility(View.VISIBLE);
                        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
                        dialogHelper.showCustomDialog(false,
                                appText.getError(),
                                appText.getErrorNoInternet(),
                                appText.getJsonMemberReturn(),
                                "",
                                appText.getRetry(),
                                new ErrorRetryListener(QuizActivity.this)
                        );
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Only a toast is shown; the loading view stays up and no retry is offered here.
                AppUtils.showToast(themeContext, "Error: " + message);
            }
        });

    }

    /**
     * Each fragment is removed in its own transaction, and commit is asynchronous. Any exception
     * stops the loop and is only printed.
     */
    public static void popAllFragments(QuizActivity quizActivity) {
        try {
            FragmentManager fm = quizActivity.getSupportFragmentManager();
            for (Fragment fr : fm.getFragments()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fr);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whatever sits in quiz_hosting_fragment is replaced, with a fast fade in and out. The
     * transaction is not added to the back stack, so the back key always goes through
     * onBackPressed.
     */
    public static void replaceFragment(QuizActivity quizActivity, Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = quizActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fadein_fast, R.anim.fadeout_fast, ZERO_ARG, ZERO_ARG);
        fragmentTransaction.replace(R.id.quiz_hosting_fragment, targetFragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Pre-increments and then clamps. With 5 questions and the index at 4, the index becomes 5, is
     * clamped back to 4, and the last question is shown again.
     */
    public final void nextQuestion() {
        if (++currentQuestionIndex >= questions.size()) {
            currentQuestionIndex = questions.size() - 1;
        }
        SingleQuestionFragment newFragment = new SingleQuestionFragment();
        newFragment.questionIndex = currentQuestionIndex;
        QuizActivity.replaceFragment(hostActivity, newFragment, "SingleQuestion");
    }


    /**
     * Needs quiz, and needs questions once the quiz data is non-empty. It fills the starter panel
     * and attaches its button listeners.
     */
    public final void populateStarterView() {
        binding.actionbarTitle.setText(quiz.getTitle());

        // A non-blank image wins over an icon code; with neither, both views stay hidden.
        if (!quiz.getIconImage().trim().equals("")) {
            binding.quizStarterQuizIcon.setVisibility(View.GONE);
            binding.quizStarterQuizImg.setVisibility(View.VISIBLE);
            AppUtils.loadImage(themeContext, quiz.getIconImage().trim(), binding.quizStarterQuizImg, appConfig, darkTheme);
        } else if (!quiz.getIconCode().trim().equals("")) {
            binding.quizStarterQuizIcon.setVisibility(View.VISIBLE);
            binding.quizStarterQuizImg.setVisibility(View.GONE);
            binding.quizStarterQuizIcon.setIcon(AppUtils.getIcon(quiz.getIconCode()));
            binding.quizStarterQuizIcon.setColorFilter(AppUtils.getThemeColor(3, themeContext, "ff22ff", darkTheme), PorterDuff.Mode.SRC_IN);
        } else {
            binding.quizStarterQuizIcon.setVisibility(View.GONE);
            binding.quizStarterQuizImg.setVisibility(View.GONE);
        }

        binding.quizStarterQuizTitle.setText(quiz.getTitle());
        // The explanation appears only when its label text is non-blank; the label and the quiz's
        // own explanation are joined with a space.
        if (!appText.getQuizExplain().trim().equals("")) {
            binding.quizStarterQuizExplain.setVisibility(View.VISIBLE);
            binding.quizStarterQuizExplain.setText(appText.getQuizExplain() + " " + quiz.getQuizExplain());
        }

        // An inactive quiz gets a half-transparent button with the not-active text. A click still
        // reaches checkStartConditions, which reports that the quiz is inactive.
        if (quiz.getActive() == 1) {
            binding.quizStarterStartBtnText.setText(appText.getQuizStartBtn());
        } else {
            binding.quizStarterStartBtnLayout.setAlpha(0.5f);
            binding.quizStarterStartBtnText.setText(appText.getQuizIsNotActive());
        }

        // Quiz data shorter than 6 characters after trimming hides the start button; for example
        // "[]" is only 2 characters long.
        if (quiz.getQuizData().trim().length() < 6) {
            binding.quizStarterStartBtnLayout.setVisibility(View.GONE);
        }

        binding.quizStarterStartBtnLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                checkStartConditions();
            }
        });

        // Auto-start runs the start checks right away, before the key, result, limit and count
        // views below are filled.
        if (quiz.getAutoStartQuiz() == 1) {
            checkStartConditions();
        }

        // SHOW KEY
        if (quiz.getUserCanSeeKey() == 2){
            binding.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
        }else if (quiz.getUserCanSeeKey() == 1){
            if (quiz.getTimesUserTakenThisQuiz() == -1){
                List<QuizKeyModel> list2 = localStore.getLastUserAnswers(quizId);
                if (list2 != null){
                    binding.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
                }else{
                    binding.quizStarterShowAnswerKey.setVisibility(View.GONE);
                }
            }else if (quiz.getTimesUserTakenThisQuiz() > 0){
                binding.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
            }else{
                binding.quizStarterShowAnswerKey.setVisibility(View.GONE);
            }
        }else{
            binding.quizStarterShowAnswerKey.setVisibility(View.GONE);
        }

        // SHOW DESCRIPTIVE
        if (quiz.getUserCanSeeDescriptiveAnswers() == 2){
            binding.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
        }else if (quiz.getUserCanSeeDescriptiveAnswers() == 1){
            if (quiz.getTimesUserTakenThisQuiz() == -1){
                List<QuizKeyModel> list3 = localStore.getLastUserAnswers(quizId);
                if (list3 != null){
                    binding.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
                }else{
                    binding.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
                }
            }else if (quiz.getTimesUserTakenThisQuiz() > 0){
                binding.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
            }else{
                binding.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
            }
        }else{
            binding.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
        }

        // SHOW RESULT
        if (quiz.getUserCanSeeOwnResult() == 1) {
            if (quiz.getTimesUserTakenThisQuiz() == -1){
                List<QuizKeyModel> list3 = localStore.getLastUserAnswers(quizId);
                if (list3 != null){
                    binding.quizStarterShowResult.setVisibility(View.VISIBLE);
                }else{
                    binding.quizStarterShowResult.setVisibility(View.GONE);
                }
            }else if (quiz.getTimesUserTakenThisQuiz() > 0){
                binding.quizStarterShowResult.setVisibility(View.VISIBLE);
            }else{
                binding.quizStarterShowResult.setVisibility(View.GONE);
            }
        }else{
            binding.quizStarterShowResult.setVisibility(View.GONE);
        }

        // With empty quiz data the method stops after the message, so the duration, minimum grade,
        // question count, taken notice and the three button listeners below are never set.
        if (quiz.getQuizData().trim().equals("")) {
            AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, "No Question (Quiz Data) Defined!");
            return;
        }

        // A time limit of 0 hides both duration rows; any other value is shown in localized digits
        // followed by the minutes label.
        if (quiz.getQuizTimeLimit() == 0) {
            binding.quizStarterQuizDurationText.setVisibility(View.GONE);
            binding.quizStarterQuizDurationData.setVisibility(View.GONE);
        } else {
            binding.quizStarterQuizDurationData.setText(AppUtils.formatNumber(appConfig, quiz.getQuizTimeLimit()) + " " + appText.getMinutes());
        }
        if (quiz.getMinPercentToPass() == 0) {
            binding.quizStarterQuizMinPercentText.setVisibility(View.GONE);
            binding.quizStarterQuizMinPercentData.setVisibility(View.GONE);
        } else {
            int minPercent = quiz.getMinPercentToPass();
            String gradeType = quiz.getGradeType().trim();
            switch (gradeType) {
                case "iran":
                    // The percent is divided by 5. For 75 this gives 15.0, which has no fractional
                    // part, so it shows as 15. For 73 the binary double of 14.6 has a long
                    // fraction, so it is rounded half-even to 2 places and shows as 14.60.
                    BigDecimal iranGrade = new BigDecimal(minPercent / 5.0);
                    if (iranGrade.stripTrailingZeros().scale() > 0) {
                        iranGrade = iranGrade.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    }
                    binding.quizStarterQuizMinPercentData.setText(AppUtils.localizeDigits(appConfig, iranGrade.toString()));
                    break;
                case "universal":
                    // The percent is shown in localized digits with a percent sign, for example 60
                    // becomes 60 %.
                    binding.quizStarterQuizMinPercentData.setText(AppUtils.formatNumber(appConfig, minPercent) + " %");
                    break;
                case "custom":
                    // A missing or blank custom grade table, or one that fails to parse, shows a
                    // message and falls back to the raw percent.
                    if (quiz.getCustomGrade() == null || quiz.getCustomGrade().trim().equals("")) {
                        AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, "Quiz Custom Grade Is Empty!");
                        binding.quizStarterQuizMinPercentData.setText(minPercent + " %");
                    } else {
                        try {
                            List<QuizCustomGrade> customGrades = QuizCustomGrade.fromJsonArray(quiz.getCustomGrade());
                            // The percent is mapped through the parsed custom grade table and the
                            // matching grade label is shown.
                            binding.quizStarterQuizMinPercentData.setText(AppUtils.getCustomGrade(minPercent, customGrades));
                        } catch (Exception e) {
                            AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, "Quiz Custom Grade has Wrong Json!");
                            binding.quizStarterQuizMinPercentData.setText(minPercent + " %");
                        }
                    }
                    break;
                default:
                    // For an unknown grade type, only a message is shown, and the minimum grade
                    // data keeps its text from the layout.
                    AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, "Quiz Grade Type is Not Supported [" + quiz.getGradeType().trim() + "]");
                    break;
            }
        }

        // The question count comes from the parsed list and is shown in localized digits.
        String Questionnumber = AppUtils.formatNumber(appConfig, questions.size());

        binding.quizStarterQuestionCountData.setText(Questionnumber);

        // A count of -1 means the attempts are counted from quiz_user_answers on the device, where
        // the local branch of submitQuiz adds one row per attempt.
        if (quiz.getTimesUserTakenThisQuiz() == -1) {
            int takenCount = 0;
            SQLiteDatabase database = localStore.dbHelper.database;
            if (database.isOpen()) {
                String query = "select * from quiz_user_answers where quiz_id = " + quizId;
                Cursor cursor = database.rawQuery(query, null);
                takenCount = cursor.getCount();
                cursor.close();
            }

            if (takenCount > 0) {
                binding.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.VISIBLE);
                if (takenCount == 1) {
                    binding.quizStarterYouAlreadyTakenThisQuiz.setText(appText.getYouAlreadyTakenThisQuiz());
                } else {
                    // Two or more attempts use the format string with the count, for example 3,
                    // with digits localized afterwards.
                    String temp = String.format(appText.getYouAlreadyTakenThisQuizNTimes(), takenCount);
                    binding.quizStarterYouAlreadyTakenThisQuiz.setText(AppUtils.localizeDigits(appConfig, temp));
                }
            }
        } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
            binding.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.VISIBLE);
            if (quiz.getTimesUserTakenThisQuiz() == 1) {
                binding.quizStarterYouAlreadyTakenThisQuiz.setText(appText.getYouAlreadyTakenThisQuiz());
            } else {
                String temp = String.format(appText.getYouAlreadyTakenThisQuizNTimes(), quiz.getTimesUserTakenThisQuiz());
                binding.quizStarterYouAlreadyTakenThisQuiz.setText(AppUtils.localizeDigits(appConfig, temp));
            }
        }

        binding.quizStarterShowAnswerKey.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // The key comparison screen gets the key, the stored user answers, the negative
                // marking, the server flag and the full question data.
                Intent intent = new Intent(QuizActivity.this, QuizKeyCompareActivity.class);
                intent.putExtra("quizId", quiz.getId());
                intent.putExtra("title", quiz.getTitle());
                intent.putExtra("quizKey", quiz.getQuizKey());
                intent.putExtra("allUserAnswers", quiz.getUserAnswers());
                intent.putExtra("negativeMark", quiz.getNegativeMarking());
                intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
                intent.putExtra("allQuestions", quiz.getQuizData());
                startActivity(intent);
            }
        });
        binding.quizStarterShowDescriptiveAnswers.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // A type of 1 hands the configured intent type and data to IntentLauncher; any
                // other type opens the descriptive answers screen for this quiz id.
                if (quiz.getDescriptiveAnswersType() == 1){

                    IntentLauncher launcher = new IntentLauncher(binding.rootLayout, hostActivity, localStore, rootConfig);
                    launcher.open(quiz.getDescriptiveAnswersIntentType(), quiz.getDescriptiveAnswersIntentData());
                }else{
                    Intent intent = new Intent(QuizActivity.this, QuizDescriptiveAnswersActivity.class);
                    intent.putExtra("quizId", quiz.getId());
                    startActivity(intent);
                }
            }
        });
        binding.quizStarterShowResult.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // An empty newUserAnswer is passed, so the results screen works from the stored
                // answers in allUserAnswers rather than from a fresh attempt.
                Intent intent = new Intent(QuizActivity.this, QuizResultsActivity.class);
                intent.putExtra("quizId", quiz.getId());
                intent.putExtra("title", quiz.getTitle());
                intent.putExtra("quizKey", quiz.getQuizKey());
                intent.putExtra("allUserAnswers", quiz.getUserAnswers());
                intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
                intent.putExtra("newUserAnswer", "");
                intent.putExtra("negativeMark", quiz.getNegativeMarking());
                intent.putExtra("gradeType", quiz.getGradeType());
                intent.putExtra("customGrade", quiz.getCustomGrade());
                intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
                intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
                startActivity(intent);
            }
        });
    }

    /**
     * When results are saved on the server, the countdown waits for the start request to succeed;
     * otherwise it starts at once. The view setup below runs in both cases without waiting for the
     * request.
     */
    public final void startQuiz() {
        if (quiz.getSaveResultsOnServer() == 1) {
            binding.startEndQuizLoadingRoot.setVisibility(View.VISIBLE);
            binding.startEndQuizLoadingRetry.setVisibility(View.GONE);
            binding.startEndQuizLoading.setVisibility(View.VISIBLE);
            binding.startEndQuizErrorClose.setVisibility(View.GONE);
            binding.startEndQuizLoadingText.setText(appText.getStartingQuiz());
            binding.timerText.setText("");
            binding.floatingTimerText.setText("");
            // bs5Listener is assigned before the request is enqueued.
            onlineDao.bs5Listener = new OnlineDAO.Bs5Listener() {

                @Override
                public void onError(SimpleError error) {
                    // Ignores the response once the activity is destroyed. Otherwise it shows the
                    // error with a retry that runs the whole of startQuiz again, and a close
                    // button that calls exitQuiz.
                    if (hostActivity.isDestroyed()) {
                        return;
                    }
                    binding.startEndQuizLoadingText.setText(appText.getStartingQuizFailed() + "\n" + error.getErrorMessage());
                    binding.startEndQuizLoading.setVisibility(View.GONE);
                    binding.startEndQuizLoadingRetry.setVisibility(View.VISIBLE);
                    binding.startEndQuizLoadingRetry.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick() {
                            startQuiz();
                        }
                    });
                    binding.startEndQuizErrorClose.setVisibility(View.VISIBLE);
                    binding.startEndQuizErrorClose.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick() {
                            exitQuiz();
                        }
                    });
                }

                @Override
                public void onSuccess(Bs5Response bs5Response) {
                    // The overlay is hidden and the countdown starts only after the server accepts
                    // the start.
                    if (hostActivity.isDestroyed()) {
                        return;
                    }
                    binding.startEndQuizLoadingRoot.setVisibility(View.GONE);
                    startCountdownTimer();
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put("packagename", "eferdowsi.app");
            // checkStartConditions requires a login before this point whenever results are saved
            // on the server, so the stored user id is expected to be present.
            params.put("user_id", localStore.getUserId());
            params.put("id", String.valueOf(quizId));
            MajorRequestJson requestBodyJson = new MajorRequestJson(onlineDao.authToken, "Quiz", "start_quiz", params);

            // The forwarder gets only the DAO, which is why bs5Listener was stored on it above.
            onlineDao.api.request(requestBodyJson).enqueue(new Bs5ResponseForwarder(onlineDao));
        } else {
            startCountdownTimer();
        }

        // With the action bar hidden, the floating timer is used instead; with it shown, the
        // hosting area gets a 60 dp top margin so it sits below the bar.
        if (appConfig.getQuizActivityHideActionbar().trim().equals("1")) {
            binding.actionbar.setVisibility(View.GONE);
        } else {
            binding.actionbar.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams quizHostingViewLayoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            quizHostingViewLayoutParams.setMargins(0, AppUtils.dpToPx(60), 0, 0);
            binding.quizHostingFragment.setLayoutParams(quizHostingViewLayoutParams);

            // The counter starts at the answers restored from a paused attempt out of the question
            // count, and the format string takes two integers.
            binding.questionAnswerCounter.setText(AppUtils.localizeDigits(appConfig, String.format(appText.getXOfYQuestionsAnswered(), answerKeys.size(), questions.size())));
            // The floating timer is hidden here because the action bar carries its own timer.
            binding.floatingTimerContainer.setVisibility(View.GONE);
        }

        if (appConfig.getQuizAnsweredProgressbarActive().trim().equals("1")) {
            binding.quizProgress.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizAnsweredProgressbarColor()));
            // The answered-progress bar starts at the restored answers' share (empty without any).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, questions.isEmpty() ? 0 : answerKeys.size() * 100f / questions.size());
            // For example, 3 restored answers out of 12 questions give a weight of 3 × 100 / 12 =
            // 25.
            binding.quizProgress.setLayoutParams(layoutParams);
        } else {
            binding.quizProgress.setVisibility(View.GONE);
        }

        // When the timer bars are inactive, the floating container is hidden as well, so a hidden
        // action bar leaves no visible timer.
        if (appConfig.getQuizTimerProgressbarActive().trim().equals("1")) {
            binding.timerProgressbarCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getQuizTimerProgressbarBacgroundColor()));
            binding.timerProgressbar.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizTimerProgressbarColor()));
            binding.floatingTimerProgressbarCard.setCardBackgroundColor(AppUtils.parseColor(appConfig.getQuizTimerProgressbarBacgroundColor()));
            binding.floatingTimerProgressbar.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizTimerProgressbarColor()));
        } else {
            binding.timerProgressbarCard.setVisibility(View.GONE);
            binding.floatingTimerContainer.setVisibility(View.GONE);
        }


        // The card radius falls back to 15 dp when the configured value is not an integer.
        binding.nextCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));
        binding.prevoiusCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrDefault(15, appConfig.getAppEnvironmentCardRadius())));

        binding.nextButton.setBackgroundColor(AppUtils.parseColor(appConfig.getNextQuestionBackgroundColor()));
        binding.previousButton.setBackgroundColor(AppUtils.parseColor(appConfig.getPreviousQuestionBackgroundColor()));


        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.nextButtonText);
        EnvironmentFont.applyFont(appConfig, fontManager, true, binding.previousButtonText);
        binding.nextButtonText.setText(appText.getJumpToNextQuestion());
        binding.previousButtonText.setText(appText.getJumpToPreviousQuestion());
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.nextButtonText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.previousButtonText);

        binding.nextButtonIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        binding.previousButtonIcon.setColorFilter(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        // Quizzes that forbid going back hide the previous button entirely.
        if (quiz.getPreventUserToGoBack() == 1) {
            binding.prevoiusCard.setVisibility(View.GONE);
        }

        binding.nextButtonIcon.setIcon(AppUtils.getIcon(appConfig.getNextQuestionIconCode()));
        binding.previousButtonIcon.setIcon(AppUtils.getIcon(appConfig.getPreviousQuestionIconCode()));
        // Both listeners keep a reference to this activity and change currentQuestionIndex on it.
        binding.nextButton.setOnClickListener(new NextClickListener(QuizActivity.this));
        binding.previousButton.setOnClickListener(new PreviousQuestionClickListener(QuizActivity.this));

        // Auto-start, no going back, or a hidden question list each open question 0 directly; only
        // when none of these apply is the question list shown first.
        if (quiz.getAutoStartQuiz() == 1) {
            SingleQuestionFragment s = new SingleQuestionFragment();
            s.questionIndex = 0;
            QuizActivity.replaceFragment(hostActivity, s, "SingleQuestion");
        } else if (quiz.getPreventUserToGoBack() == 1) {
            SingleQuestionFragment s = new SingleQuestionFragment();
            s.questionIndex = 0;
            QuizActivity.replaceFragment(hostActivity, s, "SingleQuestion");
        } else if (quiz.getUserCanSeeListOfQuestions() == 0) {
            SingleQuestionFragment s = new SingleQuestionFragment();
            s.questionIndex = 0;
            QuizActivity.replaceFragment(hostActivity, s, "SingleQuestion");
        } else {
            QuizActivity.replaceFragment(hostActivity, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
        }
    }

    /**
     * Checks run in this order: active, then retake rule, then login when results go to the
     * server, then the prerequisite quiz in checkDependedQuiz.
     */
    public final void checkStartConditions() {
        if (quiz.getActive() == 1) {
            // When retakes are allowed, only login and the prerequisite can block the start.
            if (quiz.getUserCanRetakeQuiz() == 1) {
                if ((quiz.getSaveResultsOnServer() == 1) && (!localStore.isLoggedIn())) {
                    showLoginRequired();
                    return;
                }
                checkDependedQuiz();
            } else {
                // With retakes forbidden and a count of -1, any locally stored answer for this
                // quiz blocks the start.
                if (quiz.getTimesUserTakenThisQuiz() == -1) {
                    if (localStore.getAllUserAnswers(quizId).size() > 0) {
                        AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, appText.getYouCantRetakeTheExam());
                    } else {
                        if ((quiz.getSaveResultsOnServer() == 1) && (!localStore.isLoggedIn())) {
                            showLoginRequired();
                            return;
                        }
                        checkDependedQuiz();
                    }
                } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
                    // A positive count from the quiz blocks the start; a count of 0 falls through
                    // to the login and prerequisite checks.
                    AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, appText.getYouCantRetakeTheExam());
                } else {
                    if ((quiz.getSaveResultsOnServer() == 1) && (!localStore.isLoggedIn())) {
                        showLoginRequired();
                        return;
                    }
                    checkDependedQuiz();
                }
            }
        } else {
            AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, appText.getQuizIsNotActive());
        }
    }

    /**
     * Routes on the prerequisite status string. Independent quizzes and a wrong prerequisite id
     * both start directly. A status that matches none of the cases does nothing, so no dialog
     * appears.
     */
    public final void checkDependedQuiz() {
        String dependedQuizStatus = quiz.getIsDependedQuizPassed();
        if (dependedQuizStatus.equals("quiz_is_independent")) {
            confirmStartQuiz();
            return;
        }
        if (dependedQuizStatus.equals("wrong_depended_quiz_id")) {
            confirmStartQuiz();
            return;
        }
        // Without server answers, the device's last answers for the prerequisite are scored. For
        // example, 62 against a minimum of 60 starts the quiz, while none stored or 55 shows the
        // prerequisite dialog.
        if (dependedQuizStatus.equals("server_does_not_save_answers")) {
            List<QuizKeyModel> localResult = localStore.getLastUserAnswers(quiz.getDependedQuizData().getId());
            if (localResult == null) {
                showDependedQuizDialog();
                return;
            }
            double userResult = AppUtils.calculateQuizResult(quiz.getDependedQuizData().getNegativeMark(), stringParser, quiz.getDependedQuizData().getQuizKey(), localResult);
            if (userResult >= quiz.getDependedQuizData().getMinPercentToPass()) {
                confirmStartQuiz();
                return;
            }
            showDependedQuizDialog();
            return;
        }
        // The server holds the prerequisite answers, but they can only be reached after a login.
        if (dependedQuizStatus.equals("server_have_answer_but_user_is_not_loggedin")) {
            showLoginRequired();
            return;
        }
        if (dependedQuizStatus.equals("server_have_answer_but_no_user_answer_found")) {
            showDependedQuizDialog();
            return;
        }
        // The server's stored answer string is decrypted, parsed and scored the same way as local
        // answers, including the negative marking.
        if (dependedQuizStatus.equals("server_have_answer")) {

            String answerKeyString = quiz.getDependedQuizData().getQuizUserAnswer();
            String decodedAnswerKey = stringParser.decrypt(answerKeyString);
            List<QuizKeyModel> userAnswerKeys = QuizKeyModel.fromJsonArray(decodedAnswerKey);
            double userResult = AppUtils.calculateQuizResult(quiz.getDependedQuizData().getNegativeMark(), stringParser, quiz.getDependedQuizData().getQuizKey(), userAnswerKeys);
            if (userResult >= quiz.getDependedQuizData().getMinPercentToPass()) {
                confirmStartQuiz();
                return;
            }
            showDependedQuizDialog();
        }

    }

    /**
     * Shows the logout-style dialog with the please-login message; it is used before starting and
     * from the prerequisite check.
     */
    public final void showLoginRequired() {
        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
        dialogHelper.showLogoutDialog(appText.getPleaseLoginToTakeTheExam(), false);
    }


    public final void showDependedQuizDialog() {
        // The message joins the pass-first text, the prerequisite label and the prerequisite title
        // with blank lines.
        String dependedQuizTitle = appText.getPassDependedQuizFirstBeforeStartThisQuiz() + "\n\n" +
                appText.getDependedQuiz() + "\n" +
                quiz.getDependedQuizData().getTitle();

        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
        dialogHelper.showCustomDialog(true,
                "",
                dependedQuizTitle,
                appText.getGotoDependedQuiz(),
                appText.getCancel(),
                "",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        IntentLauncher launcher = new IntentLauncher(binding.rootLayout, hostActivity, localStore, rootConfig);
                        // Passes a fixed type code and the prerequisite quiz's id to
                        // IntentLauncher.
                        launcher.open("126", String.valueOf(quiz.getDependedQuizData().getId()));
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }

        );
    }

    // Method to load backup answers (if available)
    public final void loadBackupAnswers() {
        // Reads only the newest backup row for this quiz, because onPause inserts a new row on
        // each pause instead of updating one.
        List<QuizKeyModel> backupAnswers = null;
        SQLiteDatabase databaseHelper = localStore.dbHelper.database;
        if (databaseHelper.isOpen()) {
            String query = "select * from quiz_backup where quiz_id = " + quizId + " order by id desc limit 1";

            Cursor cursor = databaseHelper.rawQuery(query, null);
            int rows = cursor.getCount();
            if (rows > 0) {
                cursor.moveToPosition(0);
                // Uses the third column of the row. Blank text is skipped, and a parse failure is
                // printed and leaves the list unchanged.
                String temp = cursor.getString(2);
                if (temp.trim().length() > 0) {
                    try {
                        backupAnswers = QuizKeyModel.fromJsonArray(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
        // answerKeys is replaced only when a backup parsed; otherwise the current list, empty at
        // load, is kept.
        if (backupAnswers != null) {
            answerKeys = backupAnswers;
        }
    }

    private static class QuizNextButtonListener extends DebouncedClickListener {

        private final QuizActivity activity;

        public QuizNextButtonListener(QuizActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDebouncedClick() {
            activity.currentQuestionIndex++;
            if (activity.currentQuestionIndex >= activity.questions.size()) {
                activity.currentQuestionIndex = activity.questions.size() - 1;
            }
            SingleQuestionFragment newFragment = new SingleQuestionFragment();
            newFragment.questionIndex = activity.currentQuestionIndex;
            QuizActivity.replaceFragment(activity.hostActivity, newFragment, "SingleQuestion");
        }
    }

    private static class PreviousQuestionClickListener extends DebouncedClickListener {

        private final QuizActivity activity;

        public PreviousQuestionClickListener(QuizActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDebouncedClick() {
            // Decrements and clamps at 0, so pressing previous on the first question reloads
            // question 0.
            activity.currentQuestionIndex--;
            if (activity.currentQuestionIndex < 0) {
                activity.currentQuestionIndex = 0;
            }
            SingleQuestionFragment newFragment = new SingleQuestionFragment();
            newFragment.questionIndex = activity.currentQuestionIndex;
            QuizActivity.replaceFragment(activity.hostActivity, newFragment, "SingleQuestion");
        }
    }

    public final void startCountdownTimer() {
        // A limit of 0 or less hides both timers and returns, so the quiz never submits itself for
        // lack of time.
        if (quiz.getQuizTimeLimit() <= 0 ){
            binding.timerContainer.setVisibility(View.GONE);
            binding.floatingTimerContainer.setVisibility(View.GONE);
            return;
        }else{
            // The floating timer is used when the action bar is hidden; otherwise the action bar
            // timer and its icon are shown.
            if (appConfig.getQuizActivityHideActionbar().trim().equals("1")){
                binding.floatingTimerContainer.setVisibility(View.VISIBLE);
            }else{
                binding.timerContainer.setVisibility(View.VISIBLE);
                binding.timerIcon.setVisibility(View.VISIBLE);
                binding.timerText.setVisibility(View.VISIBLE);
            }
            binding.timerText.setText("");
            binding.floatingTimerText.setText("");
        }
        // The limit is in minutes and capped at 999, which keeps the int product within range: 999
        // × 60 × 1000 = 59,940,000 ms.
        int quizTimeLimit = quiz.getQuizTimeLimit();
        if (quizTimeLimit > 999) {
            quizTimeLimit = 999;
        }
        // Convert minutes to milliseconds
        long durationInMillis = quizTimeLimit * 60 * 1000;

        // reset progressbar wights:
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // Both bars get the same full-weight layout params before counting starts, so a restarted
        // quiz begins with full bars.
        binding.timerProgressbar.setLayoutParams(layoutParams);
        binding.floatingTimerProgressbar.setLayoutParams(layoutParams);
        // COUNT DOWN TIMER:
        countDownTimer = new CountDownTimer(durationInMillis + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer runs for the limit plus one second. With a 10 minute limit it counts
                // from 601,000 ms; at 125,400 ms left this gives 125 seconds, shown as 2 minutes
                // and 5 seconds.
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                int minutesRemaining = secondsRemaining / 60;
                int remainingSeconds = secondsRemaining % 60;

                // LinearLayout progressbar:
                if (appConfig.getQuizTimerProgressbarActive().trim().equals("1")) {
                    // The bar weight is the remaining share of the extended duration. For example,
                    // 300,500 / 601,000 × 100 gives 50.
                    int weight = (int) (millisUntilFinished / (float) (durationInMillis + 1000) * 100);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
                    binding.timerProgressbar.setLayoutParams(layoutParams);
                    binding.floatingTimerProgressbar.setLayoutParams(layoutParams);
                }
                binding.timerText.setText(AppUtils.localizeDigits(appConfig, AppUtils.formatTimer(minutesRemaining, remainingSeconds)));
                binding.floatingTimerText.setText(AppUtils.localizeDigits(appConfig, AppUtils.formatTimer(minutesRemaining, remainingSeconds)));
            }

            @Override
            public void onFinish() {
                // A destroyed screen is skipped. Otherwise the action bar timer bar is hidden and
                // the quiz is submitted with the time-up flag.
                if (hostActivity.isDestroyed()) {
                    return;
                }

                binding.timerProgressbar.setVisibility(View.GONE);
                submitQuiz(true);
            }
        }.start();
    }

    /**
     * An auto-start quiz finishes the activity, since recreating would show the starter again,
     * which auto-starts at once. Other quizzes drop their fragments and recreate the screen back
     * to the starter. Leaving before the quiz loads just finishes.
     */
    public final void exitQuiz() {
        if (quiz != null) {
            if (quiz.getAutoStartQuiz() == 1) {
                finish();
            } else {
                QuizActivity.popAllFragments(hostActivity);
                recreate();
            }
        } else {
            finish();
        }
    }

    /**
     * Auto-start quizzes skip the confirmation and switch straight from the starter to the hosting
     * view.
     */
    public final void confirmStartQuiz() {
        if (quiz.getAutoStartQuiz() == 1) {
            binding.quizHostingView.setVisibility(View.VISIBLE);
            binding.quizStarterView.setVisibility(View.GONE);
            startQuiz();
            return;
        }
        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
        dialogHelper.showCustomDialog(true,
                appText.getQuizStartBtn(),
                appText.getAreYouSureYouWantToStartTheQuiz(),
                appText.getStart(),
                appText.getCancel(),
                "",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The starter is hidden before startQuiz so that the fragments it adds are
                        // visible.
                        binding.quizHostingView.setVisibility(View.VISIBLE);
                        binding.quizStarterView.setVisibility(View.GONE);
                        startQuiz();
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }

        );
    }

    public final void confirmFinishQuiz() {

        // if questions or currentAnswers is NULL
        if ((questions == null) || (answerKeys == null)) {
            // Null lists show a message and submit without the confirmation dialog.
            AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, "questions or currentAnswers are NULL!");
            submitQuiz(false);
            return;
        }

        String dialogMessage;
        // Quizzes that forbid going back always get the plain finish message.
        if (quiz.getPreventUserToGoBack() == 1) {
            dialogMessage = appText.getAreYouSureToFinishQuiz();
        } else {
            // With 20 questions and 17 answers, 3 unanswered questions are reported. Equal or more
            // answers give the cannot-edit-after-finish message.
            if (questions.size() > answerKeys.size()) {
                int unAnsweredQuestions = questions.size() - answerKeys.size();
                String temp = String.format(appText.getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam(), unAnsweredQuestions);
                dialogMessage = AppUtils.localizeDigits(appConfig, temp);
            } else {
                dialogMessage = appText.getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz();
            }
        }

        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
        dialogHelper.showCustomDialog(true,
                "",
                dialogMessage,
                appText.getFinishTheExam(),
                appText.getCancel(),
                "",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        submitQuiz(false);
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }

        );
    }

    public final void confirmExitQuiz() {
        // Confirming runs exitQuiz; cancel and neutral do nothing, so the quiz continues.
        DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, localStore, rootConfig);
        dialogHelper.showCustomDialog(true,
                "",
                appText.getAreYouLeavingQuiz(),
                appText.getExitQuiz(),
                appText.getCancel(),
                "",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        exitQuiz();
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }

        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results of started activities are handed to a shared helper together with the theme
        // preferences.
        AppUtils.handleActivityResult(requestCode, resultCode, prefsManager, hostActivity);
    }

    // BACK BUTTON OVERRIDE
    @Override
    public final void onBackPressed() {
        // Checked in order: zoom overlay first, then navigationState. On the starter-visible
        // state, the question list is shown only when going back is allowed and the list is
        // enabled; any other state asks before exiting.
        if (imageZoomVisible) {
            imageZoomVisible = false;
            binding.imageZoomRoot.setVisibility(View.GONE);
        } else if (navigationState == EXIT_ACTIVITY) {
            super.onBackPressed();
        } else if (navigationState == STARTER_VISIBLE) {
            if (quiz.getPreventUserToGoBack() == 1) {
                confirmExitQuiz();
            } else if (quiz.getUserCanSeeListOfQuestions() == 0) {
                confirmExitQuiz();
            } else {
                QuizActivity.replaceFragment(hostActivity, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
            }
        } else {
            confirmExitQuiz();
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown, releases the player and closes the session store, which the timer's
        // and requests' destroyed checks rely on.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (localStore != null) {
            localStore.close();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When enabled, each pause inserts a new quiz_backup row with the current answers, and
        // loadBackupAnswers reads the newest. A null or empty list, such as after a local submit,
        // writes nothing.
        if (appConfig.getQuizActivityBackupAnswersOnActivityPause().trim().equals("1")) {
            if (answerKeys != null && answerKeys.size() > 0) {
                String backupData = QuizKeyModel.toJsonArray(answerKeys);
                SQLiteDatabase database = localStore.dbHelper.database;
                if (database.isOpen()) {
                    ContentValues values = new ContentValues();
                    values.put("quiz_id", quizId);
                    values.put("quiz_answers_json", backupData);
                    database.insert("quiz_backup", null, values);
                }
            }
        }
    }

    public final void submitQuiz(boolean timeUp) {
        if (quiz.getSaveResultsOnServer() == 1) {
            // Without a login, only a message is shown and the method returns before the backup is
            // deleted, so the answers stay backed up.
            if (!localStore.isLoggedIn()) {
                AppUtils.showMessage(appConfig, hostActivity, binding.rootLayout, appText.getPleaseLoginToTakeTheExam());
                return;
            }
            binding.startEndQuizLoadingText.setText(appText.getFinishingQuizWithSubmitData());
            binding.startEndQuizLoading.setVisibility(View.VISIBLE);
            binding.startEndQuizLoadingRoot.setVisibility(View.VISIBLE);
            binding.startEndQuizLoadingRetry.setVisibility(View.GONE);
            binding.startEndQuizErrorClose.setVisibility(View.GONE);

            String userAnswer = QuizKeyModel.toJsonArray(answerKeys);
            QuizSubmitListener listener = new QuizSubmitListener(QuizActivity.this, timeUp);
            // The answers are encrypted asynchronously; QuizSubmitListener receives the result
            // together with the time-up flag, while this method carries on to the backup deletion.
            stringParser.encryptAsync(userAnswer, listener);

        } else {
            // Without server saving, the answers are stored as a new quiz_user_answers row, which
            // populateStarterView later counts as an attempt.
            String userAnswer = QuizKeyModel.toJsonArray(answerKeys);
            SQLiteDatabase answersDatabase = localStore.dbHelper.database;
            if (answersDatabase.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("quiz_id", quizId);
                values.put("user_answer_key", userAnswer);
                answersDatabase.insert("quiz_user_answers", null, values);
            }

            Intent i = new Intent(QuizActivity.this, QuizResultsActivity.class);
            i.putExtra("quizId", quiz.getId());
            i.putExtra("title", quiz.getTitle());
            i.putExtra("quizKey", quiz.getQuizKey());
            i.putExtra("minGradeToPass", quiz.getMinPercentToPass());
            i.putExtra("negativeMark", quiz.getNegativeMarking());
            // The time-up extra is added only when the countdown ended the quiz.
            if (timeUp) {
                i.putExtra("timeup", "1");
            }
            i.putExtra("gradeType", quiz.getGradeType());
            i.putExtra("customGrade", quiz.getCustomGrade());
            i.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
            i.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
            // Clearing the list before leaving means the onPause backup, which skips null lists,
            // cannot write these finished answers back into quiz_backup.
            answerKeys = null;
            startActivity(i);
            exitQuiz();
        }
        // Remove the answers backup of this quiz
        SQLiteDatabase backupDatabase = localStore.dbHelper.database;
        // Runs right after the server branch starts encryption, without waiting for the submit
        // result, and after the local save. It removes every backup row of this quiz.
        if (backupDatabase.isOpen()) {
            backupDatabase.delete("quiz_backup", "quiz_id=" + quizId, null);
        }
    }
}
