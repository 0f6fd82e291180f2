/*
 * Shows a quiz's answer key beside the user's answers as a grid of checkbox rows, with a tally of
 * correct, wrong and unanswered questions. onCreate sets up the screen from the session's
 * AppConfig and ThemePreferences: the theme, the system bars, window flags, orientation and layout
 * direction. It then binds the layout, reads the quiz data from the Intent extras, and labels and
 * hides the option columns. Next it builds an OnlineDAO whose completion callback decrypts the
 * quiz key through NativeStringParser. The user's answers then come either from the server payload
 * in the extras or from SessionManager. addQuizKeyRows pairs questions and key entries by list
 * index, so both lists must be sorted by number first, and it keeps its counts in the activity's
 * fields.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;
import app.fonts.FontManager;
import app.layout.ActivityViews;
import session.SessionManager;
import storage.ThemePreferences;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;

import java.util.Collections;
import java.util.List;

/**
 * Every field is public, and instances of QuizKeyCompareCloseAction, QuizKeyCompareBackAction and
 * QuizKeyParseCallback are each built with a reference to this activity.
 */
public class QuizKeyCompareActivity extends AppCompatActivity {
    /**
     * Fallback for the quizId extra. quizId is also reset to this value before the Intent is read,
     * so a missing extra yields 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * This field and context both point at this activity from the start of onCreate; the anonymous
     * callbacks use them to reach the activity from inside their own scope.
     */
    public QuizKeyCompareActivity activity;
    public QuizKeyCompareActivity context;
    // Result counters
    public int unansweredCount = 0;
    /**
     * Holds the bound layout views. It is filled right after inflation, and every later UI access
     * goes through it, so it must be set before any code touches a view.
     */
    public ActivityViews views;
    /**
     * The final dark-mode decision for this screen, passed to every color resolver. It is set
     * twice in onCreate, and the second value wins when the system night mode is followed.
     */
    public boolean darkTheme;
    /**
     * Raised in addQuizKeyRows when the key option equals the user's answer. Like the other two
     * counters it is never reset, so each call to addQuizKeyRows adds to the totals.
     */
    public int correctCount = 0;
    /**
     * Inflates the per-question row layouts and checkbox layouts in addQuizKeyRows.
     */
    public LayoutInflater layoutInflater;
    /**
     * Decrypted key entries sorted by number. The field is null until the decrypt callback fills
     * it, so addQuizKeyRows must not run before that.
     */
    public List<QuizKeyModel> quizKeys;
    /**
     * Raised when the user chose an option other than the key option, or gave an answer number
     * beyond the question's option count.
     */
    public int wrongCount = 0;
    /**
     * Questions parsed from the allQuestions extra and sorted by number; their order must line up
     * index by index with quizKeys.
     */
    public List<QuizQuestionModel> questions;
    /**
     * Its completion callback is what starts the key decryption, and it is handed to
     * NativeStringParser.
     */
    public OnlineDAO onlineDao;
    /**
     * Supplies the root config and, in the local path, the stored answer entries for quizId; it is
     * released in onDestroy.
     */
    public SessionManager sessionManager;
    /**
     * The instance that darkTheme is read from. onCreate also creates several local
     * ThemePreferences on the same activity to write the theme flags.
     */
    public ThemePreferences themePreferences;
    public FontManager fontManager;

    // Data
    public int quizId;
    /**
     * Shown as the quiz heading; it stays empty when the extra is absent.
     */
    public String title;
    /**
     * Payload that decryptAsync turns into JSON text for QuizKeyModel.fromJsonArray.
     */
    public String quizKey;
    /**
     * JSON array text passed to QuizQuestionModel.fromJsonArray.
     */
    public String allQuestionsJson;
    /**
     * JSON array of UserAnswersItem, read only when saveResultOnServer is 1. Only the answer key
     * of its first item is decrypted.
     */
    public String allUserAnswers;
    /**
     * A value of 0 hides the negative-marks explanation; any other value is formatted into that
     * text.
     */
    public int negativeMark;
    /**
     * A value of 1 takes the user's answers from allUserAnswers. Any other value, including the
     * default 0, reads them from SessionManager by quizId.
     */
    public int saveResultOnServer;

    // String parser
    public NativeStringParser stringParser;

    // App state
    public AppConfig appConfig;
    /**
     * Localized texts for the labels, the titles, the snackbar-free messages and the summary.
     */
    public AppText appText;
    /**
     * Read from the session; appConfig and appText both come from it.
     */
    public RootConfig rootConfig;

    /**
     * Runs the whole screen setup in one pass, and the order matters. The theme is resolved before
     * the bar code reads isDarkTheme, and the layout is bound before any Intent data is written
     * into views. The data load finishes later, inside the OnlineDAO callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize
        activity                = this;
        context                 = this;
        // Created first because rootConfig, appConfig and appText are all read from it.
        sessionManager          = new SessionManager(this);
        themePreferences        = new ThemePreferences(context);
        fontManager             = new FontManager(context);
        rootConfig              = sessionManager.getRootConfig();
        appConfig               = rootConfig.getAppConfig();
        appText                 = rootConfig.getAppText();
        layoutInflater          = activity.getLayoutInflater();

        Window window = getWindow();

        ThemePreferences themePreferences        = new ThemePreferences(this);

        // Handle theme initialization if flag is empty
        String darkThemeChangedByUser = themePreferences.getString("DarkThemeChangedByUser");
        // The flag counts as set for any stored value other than "" and "0". The config's start
        // theme overwrites the stored theme only when the flag is unset, so a choice the user made
        // stays in place.
        boolean isDarkThemeChangedByUser = !darkThemeChangedByUser.equals("") && !darkThemeChangedByUser.equals("0");

        if (!isDarkThemeChangedByUser) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();

            // From API 29 both depend_on_device values follow the system: they read the night_mode
            // string resource, and the theme is dark when it equals "night". Below API 29 the two
            // values differ, with the "but_yes" value forcing dark and the "but_no" value forcing
            // light. For example, on API 28 with "depend_on_device_but_yes", follow-system is
            // turned off and dark mode on.
            switch (appStartWithDarkTheme) {
                case "depend_on_device_but_yes":
                    if (Build.VERSION.SDK_INT >= 29) {
                        themePreferences.setFollowSystem(true);
                        String currentNightMode = getResources().getString(R.string.night_mode);
                        if (currentNightMode.equals("night")) {
                            themePreferences.setDarkMode(true);
                        } else {
                            themePreferences.setDarkMode(false);
                        }
                    } else {
                        themePreferences.setFollowSystem(false);
                        themePreferences.setDarkMode(true);
                    }
                    break;
                case "depend_on_device_but_no":
                    if (Build.VERSION.SDK_INT >= 29) {
                        themePreferences.setFollowSystem(true);
                        String currentNightMode = getResources().getString(R.string.night_mode);
                        if (currentNightMode.equals("night")) {
                            themePreferences.setDarkMode(true);
                        } else {
                            themePreferences.setDarkMode(false);
                        }
                    } else {
                        themePreferences.setFollowSystem(false);
                        themePreferences.setDarkMode(false);
                    }
                    break;
                // A fixed dark theme that ignores the system setting.
                case "yes":
                    themePreferences.setFollowSystem(false);
                    themePreferences.setDarkMode(true);
                    break;
                // "no" and any unrecognized value both give a fixed light theme.
                case "no":
                default:
                    themePreferences.setFollowSystem(false);
                    themePreferences.setDarkMode(false);
                    break;
            }
        }

        // Update dark mode after potential theme changes
        this.darkTheme                 = this.themePreferences.isDarkTheme();
        // darkTheme reads the field instance after the writes made through the local one. It may
        // still be overridden by the follow-system check below.
        boolean isDarkMode = darkTheme;

        ThemePreferences themePreferences1        = new ThemePreferences(activity);

        // On API 29 and above, with follow-system on, the night_mode resource decides again on
        // every onCreate. That result overrides the stored dark flag and is written back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (themePreferences1.isFollowSystem()) {
                String currentNightMode = activity.getResources().getString(R.string.night_mode);
                if (currentNightMode.equals("night")) {
                    // Night mode is ON, we're using night theme
                    themePreferences1.setDarkMode(true);
                    isDarkMode = true;
                } else {
                    // Night mode is OFF, we're using day theme
                    themePreferences1.setDarkMode(false);
                    isDarkMode = false;
                }
            }
        }
        // Unless the override above ran, this keeps the stored value read earlier.
        this.darkTheme   = isDarkMode;
        Context context1 = activity;
        AppConfig appConfig1 = appConfig;

        // Get window
        Window window1 = activity.getWindow();

        // A fresh ThemePreferences read after all the writes above; its isDarkTheme drives both
        // the status bar and the navigation bar branches.
        ThemePreferences themePreferences3        = new ThemePreferences(context1);

        // Apply status bar
        if (themePreferences3.isDarkTheme()) {
            // Dark mode: apply dark status bar
            View decorView = window1.getDecorView();
            // Clearing the light-status-bar flag makes the status icons draw light;
            // StatusBarHelper then applies the flags for the dark theme.
            int uiOptions = decorView.getSystemUiVisibility();
            // Remove light status bar
            uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            StatusBarHelper.applyStatusBarFlags(decorView, uiOptions, appConfig1, window1);
        } else {
            // Light mode: apply light status bar
            if (appConfig1.getNotificationbarLightMode().equals("1")) {
                // With the light notification bar option set to "1", the bar gets dark icons on
                // opaque white. Any other value lets StatusBarColorHelper color it from the
                // config.
                View decorView = window1.getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                // Add light status bar
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(uiOptions);
                window1.setStatusBarColor(0xFFFFFFFF);
            } else {
                StatusBarColorHelper.applyStatusBarColor(appConfig1, window1);
            }
        }

        // Apply navigation bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // API < 27: Use color fill method
            if (themePreferences3.isDarkTheme()) {
                // Below API 27 the navigation bar is only colored. In light mode it gets a fixed
                // grey when the light navigation option is "1"; otherwise NavigationBarColorHelper
                // colors it.
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig1, window1);
            } else {
                if (appConfig1.getNavigationbarLightMode().equals("1")) {
                    window1.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig1, window1);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // API >= 27: Use light navigation bar flag
            if (themePreferences3.isDarkTheme()) {
                // Clearing the light-navigation-bar flag gives light buttons in the dark theme
                // before NavigationBarHelper applies the flags.
                View decorView = window1.getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                // Remove light navigation bar
                uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                NavigationBarHelper.applyNavigationBarFlags(decorView, uiOptions, appConfig1, window1);
            } else {
                // Day mode: apply light navigation bar
                if (appConfig1.getNavigationbarLightMode().equals("1")) {
                    // With the light navigation option set to "1", the bar gets dark buttons on
                    // opaque white; any other value goes to NavigationBarColorHelper.
                    View decorView = window1.getDecorView();
                    int uiOptions = decorView.getSystemUiVisibility();
                    // Add light navigation bar
                    uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    decorView.setSystemUiVisibility(uiOptions);
                    window1.setNavigationBarColor(0xFFFFFFFF);
                } else {
                    NavigationBarColorHelper.applyNavigationBarColor(appConfig1, window1);
                }
            }
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window. The other branch
        // clears it, so a flag left set on the window is removed.
        if (ScreenSecurity.matches(appConfig1, "1")) {
            window1.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window1.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The display stays awake on this screen only when the preference asks for it.
        if (themePreferences3.isKeepScreenOn()) {
            window1.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window1.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Apply orientation limit
        Activity activity2 = this;
        String orientation = appConfig.getOrientationLimit();
        // Any value other than the four listed falls back to FULL_USER, the same as "full_user".
        switch (orientation) {
            case "full_user":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        Activity activity3 = this;
        AppConfig appConfig4 = appConfig;

        // Apply layout direction
        if (appConfig4.getAppLayoutsDirection().equals("rtl")) {
            // Only the exact value "rtl" mirrors the layout; every other value gives
            // left-to-right.
            activity3.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity3.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflate layout and bind its views
        View root = getLayoutInflater().inflate(R.layout.activity_quiz_key_compare, null, false);
        // Each id is checked as soon as the layout is inflated, so a layout missing a view fails
        // here, with its resource name, instead of failing later.
        LinearLayout actionbar = (LinearLayout) findRequiredView(R.id.actionbar, root);
        TextView actionbarTitle = (TextView) findRequiredView(R.id.actionbar_title, root);
        IconicsImageView backIcon = (IconicsImageView) findRequiredView(R.id.back_icon, root);
        LinearLayout compareContainer = (LinearLayout) findRequiredView(R.id.compare_container, root);
        CardView confirmBtnCard = (CardView) findRequiredView(R.id.confirm_btn_card, root);
        TextView confirmBtnText = (TextView) findRequiredView(R.id.confirm_btn_text, root);
        TextView keyComparedText = (TextView) findRequiredView(R.id.key_compared_with_your_last_answers, root);
        TextView negativeMarksText = (TextView) findRequiredView(R.id.negative_marks_explain, root);
        TextView option1 = (TextView) findRequiredView(R.id.option1, root);
        TextView option10 = (TextView) findRequiredView(R.id.option10, root);
        TextView option2 = (TextView) findRequiredView(R.id.option2, root);
        TextView option3 = (TextView) findRequiredView(R.id.option3, root);
        TextView option4 = (TextView) findRequiredView(R.id.option4, root);
        TextView option5 = (TextView) findRequiredView(R.id.option5, root);
        TextView option6 = (TextView) findRequiredView(R.id.option6, root);
        TextView option7 = (TextView) findRequiredView(R.id.option7, root);
        TextView option8 = (TextView) findRequiredView(R.id.option8, root);
        TextView option9 = (TextView) findRequiredView(R.id.option9, root);
        TextView questionNumbers = (TextView) findRequiredView(R.id.question_numbers, root);
        TextView quizTitle = (TextView) findRequiredView(R.id.quiz_title, root);
        // The inflated root is cast to LinearLayout, so the layout's top element must be one; the
        // same object fills two ActivityViews slots.
        LinearLayout rootView = (LinearLayout) root;
        TextView summary = (TextView) findRequiredView(R.id.summery, root);
        views = new ActivityViews(rootView, actionbar, actionbarTitle, backIcon, compareContainer, confirmBtnCard,
                confirmBtnText, keyComparedText, negativeMarksText, option1, option10, option2, option3, option4,
                option5, option6, option7, option8, option9, questionNumbers, quizTitle, rootView, summary);
        setContentView(rootView);

        // Get data from intent
        quizId = DEFAULT_VALUE;
        // Each value is reset before the extras are read, so absent extras leave empty strings and
        // zeros rather than older values.
        title = "";
        quizKey = "";
        allQuestionsJson= "";
        allUserAnswers = "";
        saveResultOnServer = 0;
        negativeMark =0;
        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            quizId = intent.getIntExtra("quizId", DEFAULT_VALUE);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("quizKey")) {
            quizKey = intent.getStringExtra("quizKey");
        }
        if (intent.hasExtra("allUserAnswers")) {
            allUserAnswers = intent.getStringExtra("allUserAnswers");
        }
        if (intent.hasExtra("allQuestions")) {
            allQuestionsJson = intent.getStringExtra("allQuestions");
        }
        if (intent.hasExtra("negativeMark")) {
            negativeMark = intent.getIntExtra("negativeMark", 0);
        }
        if (intent.hasExtra("saveResultOnServer")) {
            saveResultOnServer = intent.getIntExtra("saveResultOnServer", 0);
        }
        // Parse questions and sort by question number
        questions = QuizQuestionModel.fromJsonArray(allQuestionsJson);
        // Sorting by number is what lets addQuizKeyRows pair question i with key entry i.
        Collections.sort(questions, new QuizQuestionNumberComparator());
        views.actionbarTitle.setText(appText.getQuizKeyCompareTable());
        AppUtils.applyHeaderStyle(context, appConfig, fontManager, darkTheme,
                views.backIcon, views.actionbarTitle, views.actionbar);

        // The back icon and the confirm card each get a handler built around this activity.
        views.backIcon.setOnClickListener(new QuizKeyCompareCloseAction(this));
        views.rootView.setBackgroundColor(AppUtils.resolveBackgroundColor(appConfig, context, darkTheme, appConfig.getQuizActivityResultsBackgroundColor(), 4));

        // Set title data from intent
        EnvironmentFont.applyFont(appConfig, fontManager, true, views.quizTitle);
        views.quizTitle.setTextColor(AppUtils.resolveTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        views.quizTitle.setText(title);

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.confirmBtnText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, views.confirmBtnText);
        views.confirmBtnText.setText(appText.getConfirmAndReturn());

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.questionNumbers);
        views.questionNumbers.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.questionNumbers.setText(appText.getNumber());

        // The card corner radius, in pixels, comes from the config through AppStyleProvider.
        float cardRadius = AppStyleProvider.cornerRadiusPx(appConfig);
        views.confirmBtnCard.setRadius(cardRadius);
        CardView confirmButtonCard = views.confirmBtnCard;
        CardColorBinder.applyCardBackgroundColor(appConfig, confirmButtonCard);
        views.confirmBtnCard.setOnClickListener(new QuizKeyCompareBackAction(this));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.keyComparedText);

        views.keyComparedText.setTextColor(AppUtils.resolveTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        views.keyComparedText.setText(appText.getKeyComparedWithYourLastAnswer());
        // Hidden by default. Only the local path shows it, and only when more than one stored
        // answer entry exists.
        views.keyComparedText.setVisibility(View.GONE);
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.negativeMarksText);
        views.negativeMarksText.setTextColor(AppUtils.resolveTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));
        // Example: a negativeMark of 3 is formatted into the localized template and then styled; 0
        // hides the line.
        if (negativeMark == 0){
            views.negativeMarksText.setVisibility(View.GONE);
        }
        else {
            views.negativeMarksText.setVisibility(View.VISIBLE);
            String text ;
            text = String.format(appText.getEveryXInccorectAnswerWillRemove1Correct(),negativeMark) ;
            views.negativeMarksText.setText(AppUtils.styleText(appConfig,text));
        }

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.summary);
        views.summary.setTextColor(AppUtils.resolveTextColor(5, activity, appConfig.getAppEnvironmentTextColor(), darkTheme));

        // Stays hidden until addQuizKeyRows has counts to show.
        views.summary.setVisibility(View.GONE);

        // The header columns are labelled through getOptionLabel with 1 to 10, the same formatter
        // that labels the row numbers.
        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option1);
        views.option1.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option1.setText(AppUtils.getOptionLabel(appConfig, 1));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option2);
        views.option2.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option2.setText(AppUtils.getOptionLabel(appConfig, 2));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option3);
        views.option3.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option3.setText(AppUtils.getOptionLabel(appConfig, 3));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option4);
        views.option4.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option4.setText(AppUtils.getOptionLabel(appConfig, 4));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option5);
        views.option5.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option5.setText(AppUtils.getOptionLabel(appConfig, 5));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option6);
        views.option6.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option6.setText(AppUtils.getOptionLabel(appConfig, 6));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option7);
        views.option7.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option7.setText(AppUtils.getOptionLabel(appConfig, 7));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option8);
        views.option8.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option8.setText(AppUtils.getOptionLabel(appConfig, 8));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option9);
        views.option9.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option9.setText(AppUtils.getOptionLabel(appConfig, 9));

        EnvironmentFont.applyFont(appConfig, fontManager, false, views.option10);
        views.option10.setTextColor(AppUtils.resolveTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
        views.option10.setText(AppUtils.getOptionLabel(appConfig, 10));

        // All ten columns start hidden, and the switch below reveals a leading run of them.
        views.option1.setVisibility(View.GONE);
        views.option2.setVisibility(View.GONE);
        views.option3.setVisibility(View.GONE);
        views.option4.setVisibility(View.GONE);
        views.option5.setVisibility(View.GONE);
        views.option6.setVisibility(View.GONE);
        views.option7.setVisibility(View.GONE);
        views.option8.setVisibility(View.GONE);
        views.option9.setVisibility(View.GONE);
        views.option10.setVisibility(View.GONE);

        // Show as many option columns as the largest question has options
        int maxOption = 0 ;
        // Finds the largest option count across the questions. For example, questions with 4, 5
        // and 3 options give 5, which reveals option1 to option5. With no questions, or a count
        // above 10, the default case shows all ten columns.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getOptions().size() > maxOption){
                maxOption = questions.get(i).getOptions().size();
            }
        }
        switch (maxOption){
            case 1:
                views.option1.setVisibility(View.VISIBLE);
                break;
            case 2:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                break;
            case 3:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                break;
            case 4:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                break;
            case 5:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                break;
            case 6:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                break;
            case 7:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                break;
            case 8:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                break;
            case 9:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                views.option9.setVisibility(View.VISIBLE);
                break;
            case 10:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                views.option9.setVisibility(View.VISIBLE);
                views.option10.setVisibility(View.VISIBLE);
                break;
            default:
                views.option1.setVisibility(View.VISIBLE);
                views.option2.setVisibility(View.VISIBLE);
                views.option3.setVisibility(View.VISIBLE);
                views.option4.setVisibility(View.VISIBLE);
                views.option5.setVisibility(View.VISIBLE);
                views.option6.setVisibility(View.VISIBLE);
                views.option7.setVisibility(View.VISIBLE);
                views.option8.setVisibility(View.VISIBLE);
                views.option9.setVisibility(View.VISIBLE);
                views.option10.setVisibility(View.VISIBLE);
                break;
        }

        // Once the DAO is ready, decode the quiz key and compare it with the user's answers
        onlineDao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser is built with the ready DAO. The same instance decrypts the key and,
                // in the server path, the user's answer key.
                stringParser = new NativeStringParser(activity, onlineDao);
                stringParser.decryptAsync(quizKey, new NativeStringParser.DecryptCallback() {
                    @Override
                    public void onSuccess(String parsedData) {
                        // parsedData contains the result
                        quizKeys = QuizKeyModel.fromJsonArray(parsedData);
                        // sort by qNum
                        Collections.sort(quizKeys, new QuizKeyComparator());
                        // In the server path, the first UserAnswersItem's answer key is decrypted,
                        // and QuizKeyParseCallback handles the result. A blank answer string or an
                        // empty list instead shows a snackbar and builds no rows.
                        if (saveResultOnServer == 1) {
                            if (allUserAnswers.trim().equals("")) {
                                AppUtils.showSnackbar(appConfig, activity, views.rootView, "User Answer Not Found In Server");
                            } else {
                                List<UserAnswersItem> userAnswers = UserAnswersItem.fromJsonArray(allUserAnswers);
                                if (userAnswers.size() == 0) {
                                    AppUtils.showSnackbar(appConfig, activity, views.rootView, "User Answer Not Found In Server");
                                } else {
                                    stringParser.decryptAsync(userAnswers.get(0).getUserAnswerKey(), new QuizKeyParseCallback(QuizKeyCompareActivity.this));
                                }
                            }
                        } else {
                            // In the local path, the stored entries for quizId are compared
                            // directly. An empty list shows a snackbar and builds no rows.
                            List<QuizKeyModel> quizUserKeyDb = sessionManager.getQuizKeys(quizId);
                            if (quizUserKeyDb.size() == 0) {
                                AppUtils.showSnackbar(appConfig, activity, views.rootView, "User Answer Not Found In DataBase");
                            } else {
                                if (quizUserKeyDb.size() > 1) {
                                    views.keyComparedText.setVisibility(View.VISIBLE);
                                }
                                addQuizKeyRows(quizUserKeyDb);
                            }
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
            }

            // When the DAO reports an error, only a toast with the error text appears, and no
            // decryption or rows follow.
            @Override
            public void onError(String error) {
                AppUtils.showToast(context, "Error: " + error);
            }
        });

    }

    /**
     * Searches the inflated tree under root for the id. When the view is absent it throws
     * NullPointerException naming the resource, so a layout that drops an id fails at startup.
     */
    private static View findRequiredView(int id, View root) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Releases the SessionManager created in onCreate, guarded by a null check.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sessionManager != null) {
            sessionManager.release();
        }
    }

    /**
     * Builds one row per question and tallies the results. It needs questions and quizKeys both
     * filled and sorted, with equal sizes. It returns at the first index where the key entry's
     * getQ() differs from the question's getQNum(); rows added for earlier indexes stay in the
     * container, and the summary stays hidden. Entries in quizUserKeyDb are matched by getQ()
     * rather than by position, so that list may be in any order or shorter.
     */
    public final void addQuizKeyRows(List<QuizKeyModel> quizUserKeyDb) {
        if (questions.size() != quizKeys.size()) {
            AppUtils.showSnackbar(appConfig, activity, views.rootView, "Number Of Questions And Quiz Key Are Not Match!");
            return;
        }

        for (int i = 0; i < quizKeys.size(); i++) {
            if (quizKeys.get(i).getQ().intValue() != questions.get(i).getQNum().intValue()) {
                // Stop if question number doesn't match
                AppUtils.showSnackbar(appConfig, activity, views.rootView, "There is Missing Question Or Key Number in Question List And Quiz Key List");
                return;
            }

            // Get answer values for this question
            int totalAnswer = questions.get(i).getOptions().size();


            // Inflating with a null parent drops the row's XML layout params. The view with id
            // root inside it is the one that is filled and then added to the container.
            @SuppressLint("InflateParams") View root = layoutInflater.inflate(R.layout.activity_quiz_key_compare_row_item, null);
            LinearLayout binding = (LinearLayout) root.findViewById(R.id.root);
            TextView qNum = (TextView) root.findViewById(R.id.q_num);
            EnvironmentFont.applyFont(appConfig, fontManager, false, qNum);
            qNum.setTextColor(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));

            // The question number is labelled through the same getOptionLabel formatter used for
            // the header columns.
            qNum.setText(AppUtils.getOptionLabel(appConfig,questions.get(i).getQNum()));

            // Find the user's answer for this question
            int yourAnswer = -1;
            // A value of -1 marks no answer. When several stored entries match, the loop keeps the
            // last one.
            if (quizUserKeyDb.size() > 0) {
                for (int k = 0; k < quizUserKeyDb.size(); k++) {
                    if (quizUserKeyDb.get(k).getQ().intValue() == questions.get(i).getQNum().intValue()) {
                        yourAnswer = quizUserKeyDb.get(k).getA();
                    }
                }
            }

            // Track statistics
            if (yourAnswer == -1) {
                unansweredCount++;
            }
            // Checkbox j stands for option j + 1. Example: with key 3, user answer 2 and four
            // options, the boxes are blank, intermediate in the wrong color (wrongCount +1),
            // marked in the neutral color, then blank. Had the user picked 3, the third box would
            // use the correct color and correctCount would rise by 1.
            for (int j = 0; j < totalAnswer; j++) {
                @SuppressLint("InflateParams") View root1 = layoutInflater.inflate(R.layout.activity_quiz_key_compare_row_item_checkbox, null);
                IconicsImageView checkbox = (IconicsImageView) root1.findViewById(R.id.checkbox);
                // The key option is always drawn marked; only its color shows whether the user
                // matched it.
                if (quizKeys.get(i).getA() == (j + 1)) {
                    if (yourAnswer == quizKeys.get(i).getA()) {
                        correctCount++;
                        checkbox.setIcon(AppUtils.getIcon("mdi-checkbox-marked"));
                        checkbox.setColorFilter(AppUtils.parseColor(appConfig.getQuizCorrectAnswerCheckboxColor()), PorterDuff.Mode.SRC_IN);
                    } else {
                        checkbox.setIcon(AppUtils.getIcon("mdi-checkbox-marked"));
                        checkbox.setColorFilter(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                    }
                } else {

                    // A user choice that is not the key option is drawn as intermediate in the
                    // wrong-answer color.
                    if (yourAnswer == (j + 1)) {
                        wrongCount++;
                        checkbox.setIcon(AppUtils.getIcon("mdi-checkbox-intermediate"));
                        checkbox.setColorFilter(AppUtils.parseColor(appConfig.getQuizWrongAnswerCheckboxColor()), PorterDuff.Mode.SRC_IN);
                    } else {
                        checkbox.setIcon(AppUtils.getIcon("mdi-checkbox-blank-outline"));
                        checkbox.setColorFilter(AppUtils.resolveTextColor(1, context, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                    }


                }
                binding.addView(root1);
            }
            // Example: an answer of 5 on a four-option question matches no checkbox, so it is
            // counted here instead. An answer of 0, or any value below 0 other than -1, counts in
            // none of the three totals.
            if (yourAnswer > totalAnswer) {
                // Count wrong answers (answers higher than available options)
                wrongCount++;
            }
            views.compareContainer.addView(binding);

        }
        // The counters never go below zero, so this hides the summary only when all three are
        // zero, as with an empty quiz.
        if (unansweredCount <= 0 && correctCount <= 0 && wrongCount <= 0) {
            views.summary.setVisibility(View.GONE);
        } else {
            views.summary.setVisibility(View.VISIBLE);
            // Example: 7 correct, 2 wrong and 1 unanswered give "7", the correct label, "2", the
            // incorrect label, "1" and the unanswered label, joined by single spaces, with each
            // label taken from appText.
            String summaryText = correctCount + " " + appText.getCorrectAnswer() + " " + wrongCount + " " + appText.getIncorrectAnswer() + " " + unansweredCount + " " + appText.getUnansweredQuestion();
            views.summary.setText(AppUtils.styleText(appConfig, summaryText));
        }
    }
}
