/*
 * Hosts a quiz review screen whose fragments show either the list of questions or one question at
 * a time, and keeps the loaded quiz data in public fields. onCreate applies the theme, system bar
 * colors, window flags, orientation and layout direction from the cached configuration, then reads
 * the quiz named by the quizId extra from the local database and sorts its questions. Once
 * OnlineDAO reports completion, it builds the string parser, styles the next and previous buttons
 * and starts an asynchronous decrypt of the quiz key. DescriptiveKeyParseCallback fills quizKeys
 * and quizKeyList and then calls parseDescriptiveAnswers, so these lists fill in that order and
 * only after onComplete. Navigation swaps fragments through replaceFragment, and pendingCount
 * holds the current question index.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;

import app.fonts.FontManager;
import app.layout.ActivityQuizDescriptiveAnswersBinding;
import app.quiz.QuizDescriptiveFragment;
import app.quiz.QuizDescriptiveFragment2;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarColorHelper;
import systembars.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizDescriptiveAnswersActivity extends AppCompatActivity {

    public OnlineDAO onlineDAO;
    public static final int NO_FLAG = 0;
    public SessionManager localDb;
    /**
     * Both references are set to this in onCreate and are used interchangeably, as the Context and
     * as the activity passed to static helpers.
     */
    public QuizDescriptiveAnswersActivity hostActivity, activityRef;
    public int quizId;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public String quizData;
    public String quizKey;
    public String userAnswers;
    public String descriptiveAnswers;
    public ActivityQuizDescriptiveAnswersBinding binding;
    public ThemePreferences themePrefs;
    public boolean darkMode;
    public NativeStringParser stringParser;
    public FontManager fontManager;

    public MediaPlayer mediaPlayer;
    /**
     * Starts at 1 and is set to 0 in onCreate; handleBack treats the value 2 as the state where
     * back returns to the question list instead of closing the activity.
     */
    public int viewState = 1;
    /**
     * True while the image zoom overlay is open; handleBack closes the overlay first and consumes
     * that back press.
     */
    public boolean zoomVisible = false;
    public int saveResultsOnServer;
    public int optionNumberingType;
    public int imageOptionFloatStart;
    public int imageHeightOnOptions;
    public int imageHeightOnQuestion;
    public int imagesZoomType;
    public int questionNumberPager;

    /**
     * Replaced with a new list by parseDescriptiveAnswers before each decrypt, so a new parse
     * starts from an empty list.
     */
    public ArrayList descriptiveAnswerList = new ArrayList<>();

    /**
     * Index into questions for the next/previous buttons; the listeners keep it between 0 and
     * questions.size() - 1.
     */
    public int pendingCount = 0;
    public boolean hasPendingSave = false;

    /**
     * Correct keys from the decrypted quiz key, sorted by QuizKeyComparator; keeps its previous
     * value (null on first load) if parsing throws.
     */
    public List<QuizKeyModel> quizKeys;

    public List<QuizQuestionModel> questions;
    /**
     * The user's answers of the last attempt; recreated empty before the key decrypt starts and
     * appended to in DescriptiveKeyParseCallback.
     */
    public List<QuizKeyModel> quizKeyList = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // Routed through handleBack so the zoom overlay and the single-question view are unwound
        // before the activity finishes.
        handleBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        hostActivity = QuizDescriptiveAnswersActivity.this;
        activityRef = QuizDescriptiveAnswersActivity.this;
        localDb = new SessionManager(this);

        themePrefs = new ThemePreferences(activityRef);
        fontManager = new FontManager(activityRef);


        rootConfig = localDb.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        final LayoutInflater inflater = hostActivity.getLayoutInflater();

        // Initial dark theme setting, unless the user already changed it
        ThemePreferences startPrefs = new ThemePreferences(hostActivity);
        // equals is called directly on the result, so getValue must return a non-null string;
        // empty or "0" means the user never picked a theme and the configured default is stored.
        String darkThemeChangedByUser = startPrefs.getValue("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Example: "depend_on_device_but_yes" on API 28 stores dependOnDevice false and dark
            // true; on API 29 and later both device variants follow the night_mode resource, so
            // the yes/no suffix only picks the fallback for older systems.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPrefs.setDependOnDevice(true);
                    if (hostActivity.getResources().getString(ir.almelix.mpapp.R.string.night_mode).equals("night")) {
                        startPrefs.setDarkTheme(true);
                    } else {
                        startPrefs.setDarkTheme(false);
                    }
                } else {
                    startPrefs.setDependOnDevice(false);
                    startPrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startPrefs.setDependOnDevice(true);
                    if (hostActivity.getResources().getString(ir.almelix.mpapp.R.string.night_mode).equals("night")) {
                        startPrefs.setDarkTheme(true);
                    } else {
                        startPrefs.setDarkTheme(false);
                    }
                } else {
                    startPrefs.setDependOnDevice(false);
                    startPrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                startPrefs.setDependOnDevice(false);
                startPrefs.setDarkTheme(true);
            } else {
                startPrefs.setDependOnDevice(false);
                startPrefs.setDarkTheme(false);
            }
        }

        // Read after the defaults above are stored, so a first launch already sees the configured
        // theme.
        darkMode = themePrefs.isDarkTheme();
        ThemePreferences devicePrefs = new ThemePreferences(hostActivity);
        boolean dark = darkMode;
        int sdkInt = Build.VERSION.SDK_INT;
        // Follow the device night mode when configured to do so
        if (sdkInt >= 29 && devicePrefs.isDependOnDevice()) {
            // Checked on every creation, so a device-following theme picks up a night mode change
            // since the last launch, and the new value is stored too.
            if (hostActivity.getResources().getString(ir.almelix.mpapp.R.string.night_mode).equals("night")) {
                devicePrefs.setDarkTheme(true);
                dark = true;
            } else {
                devicePrefs.setDarkTheme(false);
                dark = false;
            }
        }
        darkMode = dark;

        Window window = hostActivity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(hostActivity);
        // -1 is kept when orientationLimit matches no case and ends at FULL_USER below.
        int orientationMode = -1;
        // 0x2000: light status bar flag
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            // In dark mode the light-status-bar bit is cleared from the current flags and the
            // result is handed to StatusBarHelper with the window.
            StatusBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x2000, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // Setting the bit requests dark status icons, which go with the white bar set next.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.applyColor(appConfig, window);
        }
        // 0x10: light navigation bar flag
        if (sdkInt < 27) {
            // Below API 27 the light navigation bit is never touched; light mode uses the grey
            // #E3E3E3 instead of white.
            if (windowPrefs.isDarkTheme()) {
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.applyDark(decorView, decorView.getSystemUiVisibility() & ~0x10, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE keeps the window out of screenshots and recents previews.
        if (ScreenSecurity.matches(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Applied on each creation, so a changed preference takes effect the next time this screen
        // opens.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String orientationLimit = appConfig.getOrientationLimit();
        // A switch on a String throws on null, so getOrientationLimit must be non-null. Example:
        // "landscape" maps to 3 and then to SCREEN_ORIENTATION_LANDSCAPE, while "full_user" and
        // any unknown value both end at FULL_USER.
        switch (orientationLimit) {
            case "full_user":
                orientationMode = 0;
                break;
            case "full_sensor":
                orientationMode = 1;
                break;
            case "portrait":
                orientationMode = 2;
                break;
            case "landscape":
                orientationMode = 3;
                break;
            default:
                break;
        }
        if (orientationMode != 0) {
            if (orientationMode != 1) {
                if (orientationMode != 2) {
                    if (orientationMode != 3) {
                        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    } else {
                        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        } else {
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The binding fields used below are only usable from here on; the window setup above runs
        // before setContentView.
        binding = ActivityQuizDescriptiveAnswersBinding.inflate(inflater);
        setContentView(binding.getRoot());

        mediaPlayer = new MediaPlayer();
        viewState = 0;

        binding.rootLayout.setBackgroundColor(AppUtils.getThemedColor(appConfig, activityRef, darkMode, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        // The zoom overlay starts hidden, matching zoomVisible being false.
        binding.imageZoomRoot.setVisibility(View.GONE);
        binding.imageZoomRoot.setBackgroundColor(AppUtils.parseColor(appConfig.getQuizActivityImageZoomBackgroundColor()));

        binding.imageZoomClose.setOnClickListener(new QuizHideProgressAction(this));

        binding.quizHostingFragment.setBackgroundColor(AppUtils.getThemedColor(appConfig, activityRef, darkMode, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));

        binding.actionbarTitle.setText(appText.getDescriptiveAnswers());


        AppUtils.setupActionBar(activityRef, appConfig, fontManager, darkMode, binding.backIcon, binding.actionbarTitle, binding.actionbar);


        binding.backIcon.setOnClickListener(new QuizDescriptiveReloadAction(this));

        // Defaults kept when the quiz is missing from the local database.
        quizId = 0;
        quizKey = "";
        quizData = "";
        userAnswers = "";
        descriptiveAnswers = "";
        saveResultsOnServer = 0;
        optionNumberingType = 0;
        imageOptionFloatStart = 0;
        imageHeightOnOptions = 100;
        imageHeightOnQuestion = 100;
        imagesZoomType = 0;
        questionNumberPager = 0;

        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            // Without the extra, quizId stays 0 and that id is looked up.
            quizId = intent.getIntExtra("quizId", 0);
        }

        Quiz quiz = localDb.getQuiz(quizId);
        if (quiz != null) {
            quiz.getTitle();
            quizKey = quiz.getQuizKey();
            userAnswers = quiz.getUserAnswers();
            descriptiveAnswers = quiz.getDescriptiveAnswers();
            quizData = quiz.getQuizData();
            saveResultsOnServer = quiz.getSaveResultsOnServer();
            optionNumberingType = quiz.getOptionNumberingType();
            imageOptionFloatStart = quiz.getImageOptionFloatStart();
            imageHeightOnOptions = quiz.getImageHeightOnOptions();
            imageHeightOnQuestion = quiz.getImageHeightOnQuestion();
            imagesZoomType = quiz.getImagesZoomType();
            questionNumberPager = quiz.getQuestionNumberPager();
        } else {
            // The defaults stay in place, so quizKey is empty and onComplete later shows the
            // empty-key snackbar instead of decrypting.
            AppUtils.showSnackbar(appConfig, hostActivity, binding.rootLayout, "Error: Quiz Cache is Empty!");
        }

        questions = QuizQuestionModel.fromJsonArray(quizData);
        // Sorted with QuizQuestionNumberComparator so that pendingCount indexes questions in that
        // order.
        Collections.sort(questions, new QuizQuestionNumberComparator());

        // Everything that needs stringParser waits for onComplete; on onError only a toast is
        // shown, and the buttons and key decrypt are not set up.
        onlineDAO = new OnlineDAO(appText, appConfig, activityRef, new OnlineDAO.CompletionListener() {
            @Override
            public final void onComplete() {

                // Built here because it takes the ready OnlineDAO; parseDescriptiveAnswers and
                // DescriptiveKeyParseCallback both use it and need it non-null.
                stringParser = new NativeStringParser(hostActivity, onlineDAO);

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
                binding.prevoiusCard.setVisibility(View.VISIBLE);
                binding.nextButtonIcon.setIcon(AppUtils.getIcon(appConfig.getNextQuestionIconCode()));
                binding.previousButtonIcon.setIcon(AppUtils.getIcon(appConfig.getPreviousQuestionIconCode()));

                binding.nextButton.setOnClickListener(new NextQuestionClickListener(QuizDescriptiveAnswersActivity.this));
                binding.previousButton.setOnClickListener(new PreviousQuestionClickListener(QuizDescriptiveAnswersActivity.this));


                // A key that is empty after trimming stops the chain here, so neither the keys nor
                // the descriptive answers are loaded.
                if (quizKey.trim().equals("")) {
                    AppUtils.showSnackbar(appConfig, hostActivity, binding.rootLayout, "Quiz Key Is Empty!");
                } else {
                    // Recreated before the async decrypt so the answers appended by the callback
                    // don't pile onto an earlier list.
                    quizKeyList = new ArrayList<>();
                    stringParser.decryptAsync(quizKey, new DescriptiveKeyParseCallback(QuizDescriptiveAnswersActivity.this));
                }
            }

            @Override
            public final void onError(String error) {
                AppUtils.showToast(activityRef, "Error: " + error);
            }
        });

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both checks cover fields that are still null if onCreate never reached their assignment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (localDb != null) {
            localDb.close();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.handleActivityResult(requestCode, resultCode, themePrefs, hostActivity);
    }

    public final void handleBack() {
        // Order matters: an open zoom overlay is closed first, then the single-question view goes
        // back to the list, and only otherwise does the activity finish.
        if (zoomVisible) {
            zoomVisible = false;
            binding.imageZoomRoot.setVisibility(View.GONE);
            return;
        }
        if (viewState == 2) {
            // The list fragment replaces whatever is hosted; viewState itself is not changed here.
            replaceFragment(hostActivity, new QuizDescriptiveFragment(), "ListOfQuestionsDescFragment");
        } else {
            finish();
        }

    }


    /**
     * Replaces the content of quiz_hosting_fragment with fades on enter and exit and no pop
     * animations. The transaction is not added to the back stack, so back presses reach handleBack
     * instead of popping fragments; commit() throws IllegalStateException if it runs after the
     * activity state has been saved.
     */
    public static void replaceFragment(final QuizDescriptiveAnswersActivity activity, final Fragment fragment, final String name) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(ir.almelix.mpapp.R.anim.fadein, ir.almelix.mpapp.R.anim.fadeout, 0, 0);
        transaction.replace(ir.almelix.mpapp.R.id.quiz_hosting_fragment, fragment, name);
        transaction.commit();
    }

    /**
     * Static and given the activity so callbacks can call it; it must run after onComplete,
     * because it uses stringParser.
     */
    public static void parseDescriptiveAnswers(QuizDescriptiveAnswersActivity activity) {
        activity.descriptiveAnswerList = new ArrayList<>();

        // Whitespace-only answers count as empty: the snackbar is shown and descriptiveAnswerList
        // stays empty.
        if (activity.descriptiveAnswers.trim().equals("")) {
            AppUtils.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, "Descriptive Answers Are Empty!");
        } else {
            activity.stringParser.decryptAsync(activity.descriptiveAnswers, new QuizAnswersParseCallback(activity));
        }
    }

    /**
     * Next on a descriptive answer: the following question, or back to the question list from the
     * last one (hasPendingSave, where the button reads "return").
     */
    private static class NextQuestionClickListener extends DebouncedClickListener {

        private final QuizDescriptiveAnswersActivity activity;

        public NextQuestionClickListener(QuizDescriptiveAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDebouncedClick() {
            // Checked before the index, so in this state Next never moves pendingCount.
            if (activity.hasPendingSave) {
                replaceFragment(activity.hostActivity, new QuizDescriptiveFragment(), "ListOfQuestionsDescFragment");
                return;
            }
            // Clamped at the last index: with 5 questions and pendingCount 4, Next leaves it at 4
            // and shows that question again. With no questions, size() - 1 is -1, so pendingCount
            // stays 0.
            if (activity.pendingCount < activity.questions.size() - 1) {
                activity.pendingCount++;
            }
            // A new fragment is built on each tap and told which question to show through
            // questionIndex before it is attached.
            QuizDescriptiveFragment2 fragment = new QuizDescriptiveFragment2();
            fragment.questionIndex = activity.pendingCount;
            replaceFragment(activity.hostActivity, fragment, "SingleQuestionDescFragment");
        }
    }

    /** Previous on a descriptive answer; the first question stays. */
    private static class PreviousQuestionClickListener extends DebouncedClickListener {

        private final QuizDescriptiveAnswersActivity activity;

        public PreviousQuestionClickListener(QuizDescriptiveAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDebouncedClick() {
            // Example: at 0 the index stays 0 and the first question's fragment is rebuilt, while
            // at 3 it moves to 2.
            if (activity.pendingCount > 0) {
                activity.pendingCount--;
            }
            QuizDescriptiveFragment2 fragment = new QuizDescriptiveFragment2();
            fragment.questionIndex = activity.pendingCount;
            replaceFragment(activity.hostActivity, fragment, "SingleQuestionDescFragment");
        }
    }

    /**
     * The decrypted quiz key: quizKeys (sorted, so it is read by question position), then the
     * user's answers of the last attempt as quizKeyList (the server's newest entry, decrypted, or
     * the local database), then the descriptive answers.
     */
    private static class DescriptiveKeyParseCallback implements NativeStringParser.DecryptCallback {

        private final QuizDescriptiveAnswersActivity activity;

        public DescriptiveKeyParseCallback(QuizDescriptiveAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String decrypted) {
            try {
                // If the JSON doesn't parse, quizKeys keeps its old value and loading still goes
                // on to the user answers.
                activity.quizKeys = QuizKeyModel.fromJsonArray(decrypted);
                Collections.sort(activity.quizKeys, new QuizKeyComparator());
            } catch (Exception e) {
                AppUtils.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, "Quiz Key Is Wrong!");
            }
            // 1 means the answers come from the userAnswers string of the cached quiz; any other
            // value reads them from the local database by quizId.
            if (activity.saveResultsOnServer == 1) {
                List<UserAnswersItem> answers = null;
                try {
                    answers = UserAnswersItem.fromJsonArray(activity.userAnswers);
                } catch (Exception e) {
                    answers = null;
                }
                if (answers != null && answers.size() > 0) {
                    try {
                        // Uses the synchronous decrypt, unlike the async calls elsewhere, and
                        // reads only the key of the item at index 0.
                        activity.quizKeyList.addAll(QuizKeyModel.fromJsonArray(activity.stringParser.decrypt(answers.get(0).getUserAnswerKey())));
                    } catch (Exception e) {
                        AppUtils.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, "Wrong User Answers From Server");
                    }
                }
            } else {
                List<QuizKeyModel> last = activity.localDb.getLastUserAnswers(activity.quizId);
                // A null result leaves quizKeyList empty.
                if (last != null) {
                    activity.quizKeyList.addAll(last);
                }
            }
            // Runs on every path, even after the error snackbars above, so the descriptive answers
            // are loaded whatever happened to the keys.
            parseDescriptiveAnswers(activity);
        }

        @Override
        public void onError(String message) {
        }
    }
}
