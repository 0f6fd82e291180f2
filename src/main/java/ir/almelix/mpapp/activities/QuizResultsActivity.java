/*
 * Shows a quiz result screen. onCreate applies the stored or configured theme to the window, reads
 * the quiz data passed in the launching Intent, and styles the labels before any score is known.
 * Scores are filled in only inside the OnlineDAO completion callback. That callback builds a
 * NativeStringParser, scores the latest attempt, sets pass or fail and, when more than one attempt
 * is found, charts all attempts and shows the best. formatGrade turns a percent into display text,
 * and showCelebration reveals the congratulations box and starts confetti for high scores.
 */
package ir.almelix.mpapp.activities;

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

import androidx.appcompat.app.AppCompatActivity;

import app.layout.ActivityQuizResultBinding;
import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;
import session.SessionManager;
import storage.ThemePreferences;
import systembars.NavigationBarHelper;
import systembars.StatusBarHelper;
import systembars.StatusBarColorHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.AbstractChartView;

/**
 * The close listeners and the confetti runnables are all constructed with this instance, and the
 * OnlineDAO callback works on the same public fields set in onCreate.
 */
public class QuizResultsActivity extends AppCompatActivity {

    /**
     * Identifies the quiz for the local lookups getLastQuizResult and getAllQuizResults, used when
     * results are not kept on the server.
     */
    public int quizId;
    /**
     * quizKey is checked with isQuizKeyUnavailable and scored against. Entries of allUserAnswers
     * carry answer keys that go through stringParser.decrypt. newUserAnswer is parsed as plain
     * JSON and stays empty when no new answer was passed.
     */
    public String title,quizKey,allUserAnswers,newUserAnswer;
    /**
     * saveResultOnServer equal to 1 makes the Intent strings the result source; any other value
     * uses the local database. userCanSeeOwnResult equal to 0 hides scores and the chart.
     */
    public int saveResultOnServer,userCanSeeOwnResult;
    /**
     * Compared with the value from calculateResultPercent; a result equal to it counts as passed.
     */
    public int minGradeToPass;
    /**
     * Only passed on to each calculateResultPercent call; this class does nothing else with it.
     */
    public int negativeMark;
    /**
     * gradeType selects formatGrade's branch (iran, universal or custom); customGrade is the JSON
     * grade table read only by the custom branch.
     */
    public String gradeType,customGrade;
    public SessionManager dbHelper;
    public ThemePreferences sharedPrefs;
    public FontManager fontProvider;
    public OnlineDAO onlineDAO;
    /**
     * Created only in the OnlineDAO completion callback, so it stays null until that callback
     * runs.
     */
    public NativeStringParser stringParser;

    /**
     * Resolved in onCreate after the device and config theme rules run, then used for every colour
     * choice on this screen.
     */
    public boolean isDarkTheme;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;

    /**
     * Both fields point at this activity. They are assigned first in onCreate and used
     * interchangeably wherever a Context or activity is needed.
     */
    public QuizResultsActivity context;
    public QuizResultsActivity activity;

    public ActivityQuizResultBinding viewBinding;
    @Override
    public final void onDestroy() {
        // Clearing the confetti view's active systems drops any particle systems still running
        // when the screen goes away. The SessionManager opened in onCreate is closed here too.
        super.onDestroy();
        if (viewBinding.konfetti!=null)
            viewBinding.konfetti.getActiveSystems().clear();
        if(dbHelper!=null)
            dbHelper.close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;
        activity=this;

        dbHelper = new SessionManager(activity);
        sharedPrefs = new ThemePreferences(activity);
        fontProvider = new FontManager(activity);

        // Theme, colours, orientation and all displayed text below come from this root config,
        // read through the SessionManager.
        rootConfig = dbHelper.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        context.getLayoutInflater();
        context.getWindow();
        ThemePreferences startThemePrefs = new ThemePreferences(context);
        String darkThemeChangedByUser = startThemePrefs.getString("DarkThemeChangedByUser");
        // Until the user picks a theme, the start theme comes from the app config
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // For both depend_on_device values, API 29 and later follow the device: dark when the
            // night_mode string resource reads night. Below 29 the theme is fixed instead, dark
            // for this value.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setThemeFollowingDevice(true);
                    if (context.getResources().getString(R.string.night_mode).equals("night"))
                        startThemePrefs.setDarkTheme(true);
                    else
                        startThemePrefs.setDarkTheme(false);
                } else {
                    startThemePrefs.setThemeFollowingDevice(false);
                    startThemePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                // Same device rule as above, but devices below API 29 get a fixed light theme.
                if (Build.VERSION.SDK_INT >= 29) {
                    startThemePrefs.setThemeFollowingDevice(true);
                    if (context.getResources().getString(R.string.night_mode).equals("night"))
                        startThemePrefs.setDarkTheme(true);
                    else
                        startThemePrefs.setDarkTheme(false);
                } else {
                    startThemePrefs.setThemeFollowingDevice(false);
                    startThemePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                // Fixed dark theme. Any other config value falls through to a fixed light theme.
                startThemePrefs.setThemeFollowingDevice(false);
                startThemePrefs.setDarkTheme(true);
            } else {
                startThemePrefs.setThemeFollowingDevice(false);
                startThemePrefs.setDarkTheme(false);
            }
        }
        // Runs on every launch, even after the user chose a theme. On API 29+ with
        // device-following on, the stored dark flag is rewritten from the current night_mode
        // resource, so it tracks system changes.
        isDarkTheme=sharedPrefs.isDarkTheme();
        int currentVersion = Build.VERSION.SDK_INT;
        if(currentVersion>=29){
            if(sharedPrefs.isThemeFollowingDevice()){
                if(context.getResources().getString(R.string.night_mode).equals("night")){
                    isDarkTheme=true;
                    sharedPrefs.setDarkTheme( true);
                }else{
                    isDarkTheme=false;
                    sharedPrefs.setDarkTheme( false);
                }
            }
        }

        Window window = context.getWindow();
        // A fresh ThemePreferences is read after the writes above, so the window colours use the
        // dark flag just stored.
        ThemePreferences windowPrefs = new ThemePreferences(context);
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            // The dark theme clears the light-status-bar flag. Light mode 1 sets that flag and a
            // white bar. Otherwise the configured status bar colour is applied.
            StatusBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColorHelper.apply(appConfig, window);
        }
        // Below API 27 only the navigation bar colour is set. From 27 on, the light-navigation-bar
        // flag is also cleared or set to match the bar.
        if (currentVersion < 27) {
            if (windowPrefs.isDarkTheme())
                NavigationBarColorHelper.applyDarkNavigationBarColor(appConfig, window);
            else if (appConfig.getNavigationbarLightMode().equals("1"))
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            else
                NavigationBarColorHelper.apply(appConfig, window);
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarHelper.apply(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColorHelper.apply(appConfig, window);
            }
        }
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the config
        // enables it. Clearing it otherwise undoes any earlier setting on the window.
        if (ir.almelix.mpapp.activities.ScreenSecurity.isEnabled(appConfig, "1"))
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (windowPrefs.isKeepScreenOn())
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unknown orientation values reach the default branch and behave like full_user.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Any value other than rtl gives a left-to-right layout.
        if (appConfig.getAppLayoutsDirection().equals("rtl"))
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // The binding must be inflated and set as content before any viewBinding view below is
        // used, including the time-up dialog.
        viewBinding = ActivityQuizResultBinding.inflate(getLayoutInflater());

        setContentView(viewBinding.getRoot());

        // Defaults are set before the extras are read, so each missing extra keeps its value here.
        // userCanSeeOwnResult defaults to 1, so results show unless the caller passes 0.
        quizId=0;
        title="";
        quizKey="";
        allUserAnswers="";
        newUserAnswer="";
        saveResultOnServer=0;
        userCanSeeOwnResult=1;
        minGradeToPass=0;
        negativeMark=0;
        gradeType="";
        customGrade="";

        Intent intentStartQuiz = getIntent();
        if(intentStartQuiz.hasExtra("quizId"))
            quizId = intentStartQuiz.getIntExtra("quizId",0);

        if(intentStartQuiz.hasExtra("title"))
            title = intentStartQuiz.getStringExtra("title");

        if(intentStartQuiz.hasExtra("quizKey"))
            quizKey = intentStartQuiz.getStringExtra("quizKey");

        if(intentStartQuiz.hasExtra("allUserAnswers"))
            allUserAnswers = intentStartQuiz.getStringExtra("allUserAnswers");

        if(intentStartQuiz.hasExtra("newUserAnswer"))
            newUserAnswer = intentStartQuiz.getStringExtra("newUserAnswer");

        if(intentStartQuiz.hasExtra("minGradeToPass")) {
            minGradeToPass = intentStartQuiz.getIntExtra("minGradeToPass",0);
        }

        if(intentStartQuiz.hasExtra("negativeMark"))
            negativeMark = intentStartQuiz.getIntExtra("negativeMark",0);

        if(intentStartQuiz.hasExtra("gradeType"))
            gradeType = intentStartQuiz.getStringExtra("gradeType");

        if(intentStartQuiz.hasExtra("customGrade"))
            customGrade = intentStartQuiz.getStringExtra("customGrade");

        if(intentStartQuiz.hasExtra("saveResultOnServer"))
            saveResultOnServer = intentStartQuiz.getIntExtra("saveResultOnServer",0);

        if(intentStartQuiz.hasExtra("userCanSeeOwnResult"))
            userCanSeeOwnResult = intentStartQuiz.getIntExtra("userCanSeeOwnResult",1);

        // Only the presence of timeup matters; its value is never read.
        if(intentStartQuiz.hasExtra("timeup"))
            new DialogHelper(viewBinding.rootLayout,context,dbHelper,rootConfig).showSuperSimpleDialog(appText.getQuizTimeUp(), "", true);

        viewBinding.actionbarTitle.setText(appText.getShowQuizResults());

        AppUtils.setupActionBar(activity, appConfig, fontProvider, isDarkTheme, viewBinding.backIcon, viewBinding.actionbarTitle, viewBinding.actionbar);

        if(isDarkTheme)
            viewBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        else
            viewBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appConfig.getActionBarColor()));

        // The back icon closes the screen through QuizResultsCloseTask, which is given this
        // activity.
        viewBinding.backIcon.setOnClickListener(new ir.almelix.mpapp.activities.QuizResultsCloseTask(this));

        viewBinding.rootLayout.setBackgroundColor(AppUtils.resolveColor(appConfig, activity, isDarkTheme, appConfig.getQuizActivityResultsBackgroundColor(), 4));

        EnvironmentFont.applyFont(appConfig, fontProvider, true, viewBinding.quizTitle);
        viewBinding.quizTitle.setTextColor(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.quizTitle.setText(title);

        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.yourScore);
        viewBinding.yourScore.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.yourScore.setText(appText.getYourScore());

        EnvironmentFont.applyFont(appConfig, fontProvider, true, viewBinding.score);
        viewBinding.score.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        // Left empty until the completion callback computes a score, and it stays empty when no
        // result is found.
        viewBinding.score.setText("");

        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.thereIsNoResultYet);
        viewBinding.thereIsNoResultYet.setTextColor(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.thereIsNoResultYet.setText(appText.getQuizResultsAreNotAvailableYet());
        // Made visible only in the callback branch where results cannot be shown.
        viewBinding.thereIsNoResultYet.setVisibility(View.GONE);


        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableBestResultText);
        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableMinPercentText);
        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableYourStatusText);
        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableBestResultData);
        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableMinPercentData);
        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.resultTableYourStatusData);

        viewBinding.resultTableBestResultText.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.resultTableMinPercentText.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.resultTableYourStatusText.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));

        viewBinding.resultTableBestResultData.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.resultTableMinPercentData.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.resultTableYourStatusData.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));

        viewBinding.resultTableBestResultText.setText(appText.getYourBestResult());
        viewBinding.resultTableMinPercentText.setText(appText.getMinimumGradeToPassTheExam());
        viewBinding.resultTableYourStatusText.setText(appText.getYourQuizStatus());

        // The pass mark goes through the same formatter as scores. With gradeType iran, a mark of
        // 60 becomes 12 before AppUtils.formatNumber.
        viewBinding.resultTableMinPercentData.setText(formatGrade(minGradeToPass,customGrade,gradeType));

        GradientDrawable table = new GradientDrawable();
        table.setCornerRadius(ir.almelix.mpapp.activities.AppStyleProvider.cornerRadiusPx(appConfig));
        // The rounded background drawn behind the celebration box takes its radius from
        // AppStyleProvider and its colour from the boxes background setting.
        table.setColor(AppUtils.resolveColor(appConfig, context, isDarkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        viewBinding.greatResultLayout.setBackground(table);
        // Hidden for now. showCelebration decides the final visibility once a score exists.
        viewBinding.greatResultLayout.setVisibility(View.GONE);


        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.yourResultsChart);

        viewBinding.yourResultsChart.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.yourResultsChart.setText(appText.getYourScoresChart());

        EnvironmentFont.applyFont(appConfig, fontProvider, true, viewBinding.greatResultCongratulations);
        viewBinding.greatResultCongratulations.setTextColor(AppUtils.resolveTextColor(5, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.greatResultCongratulations.setText(appText.getCangrulations());

        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.greatResultExplain);
        viewBinding.greatResultExplain.setTextColor(AppUtils.resolveTextColor(4, context, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        viewBinding.greatResultExplain.setText(appText.getYouGotAGreatResults());


        EnvironmentFont.applyFont(appConfig, fontProvider, false, viewBinding.confirmBtnText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig,viewBinding.confirmBtnText);
        viewBinding.confirmBtnText.setText(appText.getConfirmAndReturn());

        viewBinding.confirmBtnCard.setRadius(ir.almelix.mpapp.activities.AppStyleProvider.cornerRadiusPx(appConfig));
        ir.almelix.mpapp.activities.CardColorBinder.applyCardBackgroundColor(appConfig, viewBinding.confirmBtnCard);

        // A non-blank celebration image URL wins over the icon, and exactly one of the two views
        // is left visible.
        if(!appConfig.getQuizCelebrateImgIconUrl().trim().equals("")){
            viewBinding.greatResultIcon.setVisibility(View.GONE);

            viewBinding.greatResultImg.setVisibility(View.VISIBLE);
            AppUtils.loadImage(activity, appConfig.getQuizCelebrateImgIconUrl(), viewBinding.greatResultImg, appConfig, isDarkTheme);
        }else{
            viewBinding.greatResultIcon.setVisibility(View.VISIBLE);
            viewBinding.greatResultImg.setVisibility(View.GONE);
            viewBinding.greatResultIcon.setIcon(AppUtils.iconFromCode(appConfig.getQuizCelebrateIconCode()));
            // SRC_IN tints the icon with the configured colour while keeping its shape.
            viewBinding.greatResultIcon.setColorFilter(AppUtils.parseColor(appConfig.getQuizCelebrateIconColor()), PorterDuff.Mode.SRC_IN);
        }

        // The confirm button uses QuizResultsCloseAction, a different listener from the back
        // icon's QuizResultsCloseTask.
        viewBinding.confirmBtnCard.setOnClickListener(new ir.almelix.mpapp.activities.QuizResultsCloseAction(this));

        // All scoring waits for onComplete. Until then the screen shows only the styled labels and
        // the formatted pass mark.
        onlineDAO=new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {
            @Override
            public final void onComplete() {
                // The parser reads the onlineDAO field, so it relies on that field being assigned
                // by the time onComplete runs. The parser is needed both for the key check and for
                // decrypting stored answers.
                stringParser=new NativeStringParser(context, onlineDAO);

                // The latest attempt comes from one of three sources: server history when no new
                // answer was passed, the new answer itself, or the local database.
                if(!AppUtils.isQuizKeyUnavailable(stringParser,quizKey) && userCanSeeOwnResult!=0) {
                    if(saveResultOnServer==1){
                        if(newUserAnswer.trim().equals("")){
                            List<UserAnswersItem> historyModels = UserAnswersItem.fromJsonArray(allUserAnswers);
                            // Reversing and then taking the last element picks the entry the
                            // server listed first. For example, [A, B, C] becomes [C, B, A], and A
                            // is scored.
                            if(historyModels.size() > 1)
                                Collections.reverse(historyModels);
                            if (historyModels.size() > 0) {
                                // History answer keys pass through stringParser.decrypt before
                                // JSON parsing, unlike newUserAnswer.
                                List<QuizKeyModel> quizKeyModels = QuizKeyModel.fromJsonArray(stringParser.decrypt(historyModels.get(historyModels.size() - 1).getUserAnswerKey())) ;
                                //Get Last  User Result
                                int resultPercent = AppUtils.calculateResultPercent( negativeMark,  stringParser, quizKey, quizKeyModels);
                                viewBinding.score.setText(formatGrade(resultPercent,customGrade,gradeType ));

                                // The pass rule is inclusive: with minGradeToPass 60, a result of
                                // 60 passes and 59 fails.
                                if (resultPercent >= minGradeToPass)
                                    viewBinding.resultTableYourStatusData.setText(appText.getQuizPassed());
                                else
                                    viewBinding.resultTableYourStatusData.setText(appText.getQuizFailed());

                                // Called only after the score text is set, so the celebration box
                                // never appears before a score exists.
                                showCelebration(resultPercent);

                            } else
                                AppUtils.showError(appConfig, context, viewBinding.rootLayout, "User Answer Not Found");
                        }else{
                            // The just-submitted answer is plain JSON, so it is parsed without
                            // decrypting.
                            List<QuizKeyModel> newUserAnswerKeys = QuizKeyModel.fromJsonArray(newUserAnswer);

                            //Get New  User Result
                            int resultPercent = AppUtils.calculateResultPercent( negativeMark,stringParser, quizKey, newUserAnswerKeys);
                            viewBinding.score.setText(formatGrade(resultPercent,customGrade,gradeType ));

                            if (resultPercent >= minGradeToPass)
                                viewBinding.resultTableYourStatusData.setText(appText.getQuizPassed());
                            else
                                viewBinding.resultTableYourStatusData.setText(appText.getQuizFailed());

                            showCelebration(resultPercent);
                        }
                    }else{
                        // Local mode reads the last stored result for quizId; null means nothing
                        // was stored, and an error is shown instead.
                        List<QuizKeyModel> userResultKeys=dbHelper.getLastQuizResult(quizId);
                        if(userResultKeys!=null){
                            //Get User Last Result
                            int resultPercent = AppUtils.calculateResultPercent( negativeMark, stringParser, quizKey, userResultKeys);
                            viewBinding.score.setText(formatGrade(resultPercent,customGrade,gradeType ) );

                            if (resultPercent >= minGradeToPass)
                                viewBinding.resultTableYourStatusData.setText(appText.getQuizPassed());
                            else
                                viewBinding.resultTableYourStatusData.setText(appText.getQuizFailed());

                            showCelebration(resultPercent);
                        }else
                            AppUtils.showError(appConfig, context, viewBinding.rootLayout, "User Answer Not Found In DataBase");
                    }
                }else{
                    // Without a usable key, or when the user may not see results, the score,
                    // status, best-result and chart views are hidden. The not-available message is
                    // shown in their place.
                    viewBinding.yourScore.setVisibility(View.GONE);
                    viewBinding.score.setVisibility(View.GONE);
                    viewBinding.greatResultLayout.setVisibility(View.GONE);
                    viewBinding.yourResultsChart.setVisibility(View.GONE);
                    viewBinding.chart.setVisibility(View.GONE);
                    viewBinding.thereIsNoResultYet.setVisibility(View.VISIBLE);
                    viewBinding.resultTableYourStatusText.setVisibility(View.GONE);
                    viewBinding.resultTableYourStatusData.setVisibility(View.GONE);
                    viewBinding.resultTableBestResultText.setVisibility(View.GONE);
                    viewBinding.resultTableBestResultData.setVisibility(View.GONE);
                }

                // Same condition as above, checked again to build the history chart and the best
                // result.
                if((!AppUtils.isQuizKeyUnavailable(stringParser, quizKey)) && userCanSeeOwnResult!=0){
                    List<List<QuizKeyModel>> userResults=new ArrayList<>();
                    //Get All User Answers
                    if (saveResultOnServer==1) {
                        // Only the server path is guarded. Any parse or decrypt failure shows an
                        // error and returns from onComplete before the chart views are touched.
                        try {
                            List<UserAnswersItem> historyModels = UserAnswersItem.fromJsonArray(allUserAnswers);
                            if (historyModels.size() > 1)
                                Collections.reverse(historyModels);
                            // Points follow the reversed history order, and the new answer, when
                            // present, becomes the last attempt.
                            for(int i=0; i<historyModels.size();i++)
                                userResults.add(QuizKeyModel.fromJsonArray(stringParser.decrypt(historyModels.get(i).getUserAnswerKey())));
                            if(!newUserAnswer.equals(""))// add new User Last Answers
                                userResults.add(QuizKeyModel.fromJsonArray(newUserAnswer));
                        }catch (Exception e){
                            AppUtils.showError(appConfig, context, viewBinding.rootLayout, "Wrong User Answers From Server");
                            return;
                        }
                    }else //Get All User Answers
                        userResults.addAll(dbHelper.getAllQuizResults(quizId));

                    // The chart and the best-result row appear only with more than one attempt. A
                    // single attempt leaves them hidden.
                    if(userResults.size()>1){
                        viewBinding.yourResultsChart.setVisibility(View.VISIBLE);
                        viewBinding.chart.setVisibility(View.VISIBLE);
                        viewBinding.resultTableBestResultText.setVisibility(View.VISIBLE);
                        viewBinding.resultTableBestResultData.setVisibility(View.VISIBLE);

                        // The chart is made non-interactive, so touches do not act on its points,
                        // and container scrolling is enabled in the horizontal direction.
                        viewBinding.chart.setInteractive(false);
                        // horizontal container scrolling for the chart
                        AbstractChartView chartView = viewBinding.chart;
                        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                        ArrayList<PointValue> stackedData = new ArrayList<>();
                        // -100 is the starting floor. Each non-null attempt at or above the
                        // running maximum replaces it, so the row shows the highest percent.
                        int maxResult=-100;
                        for (int j = 0; j< userResults.size(); j++) {
                            // Null attempts are skipped but keep their index, so the x position j
                            // leaves a gap where one was skipped.
                            if(userResults.get(j)==null)
                                continue;
                            int resultPercent = AppUtils.calculateResultPercent( negativeMark, stringParser, quizKey,userResults.get(j));
                            if(resultPercent>=maxResult)
                                maxResult=resultPercent;
                            if(gradeType.trim().equals("iran")){
                                // The cast makes this a double division. 87 gives 17.4, whose
                                // double is inexact, so it is rounded to 17.40 by HALF_EVEN. 85
                                // gives exactly 17 and is plotted unchanged.
                                BigDecimal bd = new BigDecimal((double)resultPercent / 5);
                                if (bd.stripTrailingZeros().scale() > 0)
                                    bd = bd.setScale(2, RoundingMode.HALF_EVEN);
                                stackedData.add(new PointValue(j, bd.floatValue()));
                            }else
                                stackedData.add(new PointValue(j, resultPercent));
                        }

                        // The chart plots raw percents, or the values divided by 5 for iran, while
                        // this row uses formatGrade, so it matches the score text.
                        viewBinding.resultTableBestResultData.setText(formatGrade(maxResult,customGrade,gradeType ));

                        // setColor also sets the darkened colour of selected points.
                        Line line = new Line();
                        line.setColor(AppUtils.parseColor(appConfig.getQuizShowResultChartColor()));
                        // Straight segments join the points, and each point is both marked and
                        // labelled with its value.
                        line.setHasPoints(true);
                        line.setCubic(false);
                        line.setHasLabels(true);

                        line.setHasLines(true);
                        line.setStrokeWidth(3);
                        line.setValues(stackedData);
                        ArrayList<Line> plines=new ArrayList<>();
                        plines.add(line);
                        LineChartData lineChartData=new LineChartData();
                        lineChartData.setLines(plines);

                        // Only a left Y axis is set. Its values are generated from the data, and
                        // its text and line use the chart_line_colors resource.
                        Axis axisY=new Axis();
                        axisY.setHasLines(false); // has lines
                        axisY.setAutoGenerated(true); //has numbers

                        axisY.setTextColor(ContextCompat.getColor(activity,R.color.chart_line_colors));
                        axisY.setLineColor(ContextCompat.getColor(activity,R.color.chart_line_colors));
                        axisY.setHasLines(true); // has lines

                        lineChartData.setAxisYLeft(axisY);
                        viewBinding.chart.setLineChartData(lineChartData);
                    }else{
                        viewBinding.yourResultsChart.setVisibility(View.GONE);
                        viewBinding.chart.setVisibility(View.GONE);
                        viewBinding.resultTableBestResultText.setVisibility(View.GONE);
                        viewBinding.resultTableBestResultData.setVisibility(View.GONE);
                    }

                    // A config value of 0 hides the chart and its title after they were set up,
                    // but the best-result row stays as decided above.
                    if(appConfig.getQuizShowResultChart().trim().equals("0")){
                        viewBinding.yourResultsChart.setVisibility(View.GONE);
                        viewBinding.chart.setVisibility(View.GONE);
                    }
                }else{
                    // When results are hidden, the chart and the best-result row are hidden too.
                    viewBinding.yourResultsChart.setVisibility(View.GONE);
                    viewBinding.chart.setVisibility(View.GONE);
                    viewBinding.resultTableBestResultText.setVisibility(View.GONE);
                    viewBinding.resultTableBestResultData.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onError(String message) {

            }
        });

    }

    /**
     * The display text is picked by the trimmed gradeType: iran divides by 5, universal and custom
     * defer to AppUtils. An unsupported type, or a custom table that is empty or fails, shows an
     * error and falls back to the percent, so 72 gives "72 %".
     */
    public final String formatGrade(int resultPercent,String customGrade,String gradeType ) {
        String resultGrade = "";
        gradeType = gradeType.trim();
        if (gradeType.equals("iran")) {
            // With iran, 87 gives 17.4. Its double is not exact, so the strip test sees a
            // fraction, and setScale(2, HALF_EVEN) yields 17.40. 85 gives exactly 17, is left
            // unscaled and prints as 17.
            BigDecimal bd = new BigDecimal(resultPercent / 5.0);
            if (bd.stripTrailingZeros().scale() > 0)
                bd = bd.setScale(2, RoundingMode.HALF_EVEN);
            resultGrade = AppUtils.formatNumber(appConfig, bd.toString());
        } else if (gradeType.equals("universal")) {
            resultGrade = AppUtils.getUniversalGrade(appConfig, resultPercent);
        } else if (gradeType.equals("custom")) {
            // A null table and a blank table both count as empty.
            if (customGrade != null && !customGrade.trim().equals("")) {
                try {
                    // Exceptions from parsing the grade JSON or from getCustomGrade both land in
                    // the catch below.
                    List<QuizCustomGrade> customGradeItems = QuizCustomGrade.fromJsonArray(customGrade);
                    resultGrade = AppUtils.getCustomGrade(resultPercent, customGradeItems);
                } catch (Exception e) {
                    AppUtils.showError(appConfig, context, viewBinding.rootLayout, "Quiz Custom Grade has Wrong Json!");
                    resultGrade = resultPercent + " %";
                }
            } else {
                AppUtils.showError(appConfig, context, viewBinding.rootLayout, "Quiz Custom Grade Is Empty!");
                resultGrade = resultPercent + " %";
            }
        } else {
            AppUtils.showError(appConfig, context, viewBinding.rootLayout, "Quiz Grade Type is Not Supported [" + gradeType + "]");
            resultGrade = resultPercent + " %";
        }
        return resultGrade;
    }

    /**
     * Hidden first, so the box shows only when the celebration rule passes. onCreate also starts
     * it hidden.
     */
    public final void showCelebration(int resultPercent) {
        viewBinding.greatResultLayout.setVisibility(View.GONE);
       // Any value other than 0 turns the celebration on.
       if (!appConfig.getQuizCelebrateActive().trim().equals("0")) {
            // The threshold is the configured percent, with 99 passed to parseIntOrDefault as the
            // fallback. With a config value of 90, a result of 90 or more shows the box.
            if (resultPercent >= AppUtils.parseIntOrDefault(99, appConfig.getQuizCelebrateMinGreatResultPercent())) {
                viewBinding.greatResultLayout.setVisibility(View.VISIBLE);
                // Type 0 runs QuizConfettiRunnable, and any other type runs
                // QuizConfettiBurstRunnable. Both get the same five colour resources, light or
                // dark by isDarkTheme.
                if (appConfig.getQuizCelebrateType().equals("0")) {
                    ArrayList<Integer> colors = new ArrayList<>();
                    if (!isDarkTheme) {
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_1, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_2, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_3, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_4, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_5, colors);
                    } else {
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_1, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_2, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_3, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_4, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_5, colors);
                    }
                    // The confetti runnable is posted to the konfetti view's message queue rather
                    // than run inline.
                    viewBinding.konfetti.post(new QuizConfettiRunnable(this, colors));
                } else {
                    ArrayList<Integer> colors = new ArrayList<>();
                    if (!isDarkTheme) {
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_1, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_2, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_3, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_4, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_light_5, colors);
                    } else {
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_1, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_2, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_3, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_4, colors);
                        QuizResultCollector.collectScore(activity, R.color.celebration_dark_5, colors);
                    }
                    viewBinding.konfetti.post(new QuizConfettiBurstRunnable(this, colors));
                }
            }
        }
    }

}
