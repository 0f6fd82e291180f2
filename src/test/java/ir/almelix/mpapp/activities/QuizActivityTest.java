/*
 * Runs the quiz flow under Robolectric against a stub server started and stopped around each test.
 * startApp optionally logs in the demo user and saves the config, returning its AppText so
 * expected labels come from the config. open builds QuizActivity for a quiz id and waits until the
 * quiz has loaded and the starter page shows. start, answer and confirmDialog then drive the
 * screen by taps. Earlier attempts and paused answers are written straight into the SessionManager
 * database tables quiz_user_answers and quiz_backup. Later screens, such as the results, answer
 * key and descriptive answers, are built from the intents QuizActivity records as started.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import eferdowsi.app.R;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import session.SessionManager;
import stub.server.StubServer;

/**
 * The quiz screens (Q1-Q5) against the stub server: quiz 1 keeps its answers on the server, quiz 2
 * (one minute, no retake) keeps them on the device and has descriptive answers, quiz 3 depends on
 * quiz 1.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    private StubServer server;
    /**
     * Robolectric's application, shared by the intents, the session and the system services the
     * tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Empty for guest tests; filled by the login in startApp.
     */
    private String token = "";

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the app's start leaves behind: the user's token (when logged in) and the config. */
    private AppText startApp(boolean login) throws Exception {
        if (login) {
            // The whole login reply body is kept as the token and saved in the session.
            token = AccountScreens.post(server, "User", "simpleLogin", "identity", "demo", "password", "demo1234",
                    "device_id", "robolectric", "device_name", "test");
            new SessionManager(app).setUserToken(token);
        }
        return AccountScreens.saveConfig().getAppText();
    }

    private QuizActivity open(String quizId) {
        Intent intent = new Intent(app, QuizActivity.class);
        intent.putExtra("quiz_id", quizId);
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // The quiz field and the visible starter page together mark a finished load, so no test
        // taps the start button before the quiz is known.
        TestServer.waitFor(() -> a.quiz != null && a.binding.quizStarterView.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Start, then the confirm dialog's start button. */
    private static void start(QuizActivity a) {
        // Start shows a confirm dialog; the quiz begins only after its OK.
        AccountScreens.tap(a.binding.quizStarterStartBtnLayout);
        confirmDialog();
    }

    private static void confirmDialog() {
        // The dialog just shown is the confirm one. Its OK view id comes from the ir.almelix.mpapp
        // R class.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AccountScreens.tap(dialog.findViewById(ir.almelix.mpapp.R.id.ok_btn_text));
    }

    /** Taps the option with this number on the question shown. */
    private static void answer(QuizActivity a, int optionNumber) {
        ViewGroup options = a.findViewById(R.id.option_container);
        // Option numbers count from 1, so option 2 is child index 1 of the option container.
        AccountScreens.tap(options.getChildAt(optionNumber - 1).findViewById(R.id.card));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView adds no child views until it is measured and laid out, so it is given an
        // exact 1080 by 1920 size before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** An attempt of this device kept in the local store, as a finished local quiz writes it. */
    private void saveLocalAttempt(int quizId, String answersJson) {
        // The answers JSON is a list of question/answer pairs, such as {"q":1,"a":2}, in the form
        // a finished local quiz stores.
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("user_answer_key", answersJson);
        new SessionManager(app).dbHelper.database.insert("quiz_user_answers", null, values);
    }

    /** Q1: Quiz/get fills the starter page and caches the quiz; offline, the cache is shown. */
    @Test
    public void loadShowsStarterAndWorksOfflineFromCache() throws Exception {
        AppText text = startApp(true);
        QuizActivity a = open("1");
        assertEquals("آزمون نمونه", a.binding.quizStarterQuizTitle.getText().toString());
        assertEquals(AppUtils.formatNumber(a.appConfig, 3), a.binding.quizStarterQuestionCountData.getText().toString());
        assertEquals(text.getQuizStartBtn(), a.binding.quizStarterStartBtnText.getText().toString());
        assertEquals(View.GONE, a.binding.loadingView.getVisibility());
        assertEquals(View.GONE, a.binding.quizStarterShowResult.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server stopped, the second screen can only show the quiz
        // cached by the first load.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        QuizActivity offline = open("1");
        assertEquals("آزمون نمونه", offline.binding.quizStarterQuizTitle.getText().toString());
    }

    /**
     * Q2, Q3: start_quiz starts the timer, answers are picked from the question list, the last
     * question's button finishes (finish_quiz), and the results show the score, the celebration
     * and the chart of both attempts.
     */
    @Test
    public void takeFinishOnServerAndShowResults() throws Exception {
        AppText text = startApp(true);
        // An earlier attempt with one right answer, sent from another device.
        AccountScreens.post(server, "Quiz", "start_quiz", "user_id", token, "id", "1");
        AccountScreens.post(server, "Quiz", "finish_quiz", "user_id", token, "id", "1", "text", "[{\"q\":1,\"a\":2}]");
        QuizActivity a = open("1");
        start(a);
        TestServer.waitFor(() -> a.binding.startEndQuizLoadingRoot.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.binding.timerContainer.getVisibility());
        assertEquals(View.VISIBLE, a.binding.quizHostingView.getVisibility());

        // The question list is laid out so its first row can be tapped to open question 1.
        RecyclerView list = laidOut(a.findViewById(R.id.recycler_view));
        assertEquals(3, list.getAdapter().getItemCount());
        AccountScreens.tap(list.getChildAt(0).findViewById(R.id.card));
        // Answers 2, 3 and 1 go to the three questions in turn. On the last question the next
        // button reads as the finish button.
        answer(a, 2);
        AccountScreens.tap(a.binding.nextButton);
        answer(a, 3);
        AccountScreens.tap(a.binding.nextButton);
        answer(a, 1);
        assertEquals(text.getFinishTheExam(), a.binding.nextButtonText.getText().toString());
        AccountScreens.tap(a.binding.nextButton);

        // Finishing waits on the server's finish_quiz reply before starting the results screen.
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizResultsActivity.class.getName(), results.getComponent().getClassName());
        // The results intent carries all three answers as a JSON array.
        assertEquals(3, QuizKeyModel.fromJsonArray(results.getStringExtra("newUserAnswer")).size());
        // The server now counts two attempts: the earlier one and this one.
        assertTrue(AccountScreens.post(server, "Quiz", "get", "id", "1", "user_id", token).contains("\"timesUserTakenThisQuiz\":2"));

        QuizResultsActivity r = Robolectric.buildActivity(QuizResultsActivity.class, results).setup().get();
        TestServer.waitFor(() -> r.viewBinding.score.getText().length() > 0);
        // The score is 100 percent against a 50 percent pass mark, so the status reads passed and
        // the celebration shows.
        assertEquals(AppUtils.formatNumber(r.appConfig, 100) + " %", r.viewBinding.score.getText().toString());
        assertEquals(AppUtils.formatNumber(r.appConfig, 50) + " %", r.viewBinding.resultTableMinPercentData.getText().toString());
        assertEquals(text.getQuizPassed(), r.viewBinding.resultTableYourStatusData.getText().toString());
        assertEquals(View.VISIBLE, r.viewBinding.greatResultLayout.getVisibility());
        assertEquals(View.VISIBLE, r.viewBinding.chart.getVisibility());
        // The chart's first line has one point for each of the two attempts.
        assertEquals(2, r.viewBinding.chart.getLineChartData().getLines().get(0).getValues().size());
    }

    /** Q2: the answers of a paused attempt come back, and the action bar counts them. */
    @Test
    public void restoredAnswersAreCounted() throws Exception {
        AppText text = startApp(true);
        ContentValues values = new ContentValues();
        values.put("quiz_id", 1);
        values.put("quiz_answers_json", "[{\"q\":1,\"a\":2},{\"q\":2,\"a\":3}]");
        // A paused attempt of quiz 1 with two answers is placed in the backup table before the
        // screen opens.
        new SessionManager(app).dbHelper.database.insert("quiz_backup", null, values);
        QuizActivity a = open("1");
        start(a);
        TestServer.waitFor(() -> a.binding.startEndQuizLoadingRoot.getVisibility() == View.GONE);
        // Starting restores both saved answers into answerKeys.
        assertEquals(2, a.answerKeys.size());
        // The counter uses the AppText format with 2 of 3 answered, with its digits localized from
        // the app config.
        assertEquals(AppUtils.localizeDigits(a.appConfig, String.format(text.getXOfYQuestionsAnswered(), 2, 3)),
                a.binding.questionAnswerCounter.getText().toString());
    }

    /** Q3 on time-up: a local quiz is finished by its timer, kept on the device, and the results say so. */
    @Test
    public void timeUpFinishesLocalQuiz() throws Exception {
        AppText text = startApp(false);
        // Quiz 2 keeps its answers on the device, so a guest can take it.
        QuizActivity a = open("2");
        start(a);
        answer(a, 2);
        // Seventy seconds of looper time passes the one-minute limit, so the timer finishes the
        // quiz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));

        Intent results = shadowOf(a).getNextStartedActivity();
        assertNotNull(results);
        // The results intent is flagged as time-up with the string "1".
        assertEquals("1", results.getStringExtra("timeup"));
        // The finished attempt is kept on the device with the single answer given, option 2.
        List<QuizKeyModel> kept = new SessionManager(app).getLastUserAnswers(2);
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).getA().intValue());

        QuizResultsActivity r = Robolectric.buildActivity(QuizResultsActivity.class, results).setup().get();
        TestServer.waitFor(() -> r.viewBinding.score.getText().length() > 0);
        // For this quiz the score shows the fixed label rather than a percentage.
        assertEquals("خوب", r.viewBinding.score.getText().toString());
        // The results screen also shows a dialog whose title is the time-up text.
        assertEquals(text.getQuizTimeUp(), ((TextView) ShadowDialog.getLatestDialog().findViewById(ir.almelix.mpapp.R.id.title)).getText().toString());
    }

    /** Q4: the answer key opened from the starter counts right, wrong and unanswered questions. */
    @Test
    public void answerKeyComparesWithLastLocalAttempt() throws Exception {
        startApp(false);
        // The stored attempt answers question 1 with 2 and question 2 with 3. The answer key is
        // only offered when such an attempt exists.
        saveLocalAttempt(2, "[{\"q\":1,\"a\":2},{\"q\":2,\"a\":3}]");
        QuizActivity a = open("2");
        assertEquals(View.VISIBLE, a.binding.quizStarterShowAnswerKey.getVisibility());
        AccountScreens.tap(a.binding.quizStarterShowAnswerKey);
        Intent intent = shadowOf(a).getNextStartedActivity();

        QuizKeyCompareActivity k = Robolectric.buildActivity(QuizKeyCompareActivity.class, intent).setup().get();
        // Both questions have a comparison row, one right and one wrong, and none is left
        // unanswered.
        TestServer.waitFor(() -> k.views.compareContainer.getChildCount() == 2);
        assertEquals(1, k.correctCount);
        assertEquals(1, k.wrongCount);
        assertEquals(0, k.unansweredCount);
        assertEquals(View.VISIBLE, k.views.summary.getVisibility());
    }

    /** Q5: descriptive answers: the list, a question with its answer and the user's status, next, back. */
    @Test
    public void descriptiveAnswersListQuestionNextAndBack() throws Exception {
        AppText text = startApp(false);
        saveLocalAttempt(2, "[{\"q\":1,\"a\":2},{\"q\":2,\"a\":3}]");
        QuizActivity a = open("2");
        AccountScreens.tap(a.binding.quizStarterShowDescriptiveAnswers);
        Intent intent = shadowOf(a).getNextStartedActivity();

        QuizDescriptiveAnswersActivity d = Robolectric.buildActivity(QuizDescriptiveAnswersActivity.class, intent).setup().get();
        // The list view appears only after the descriptive answers load.
        TestServer.waitFor(() -> d.findViewById(R.id.recycler_view) != null);
        RecyclerView list = laidOut(d.findViewById(R.id.recycler_view));
        AccountScreens.tap(list.getChildAt(0).findViewById(R.id.card));
        // Question 1 was answered correctly, so the status line joins the status label and the
        // correct text with a space.
        assertEquals(text.getYourAnswerStatus() + " " + text.getCorrectAnswer(), ((TextView) d.findViewById(R.id.your_answer_status)).getText().toString());
        ViewGroup answers = d.findViewById(R.id.descriptive_answers_container);
        assertEquals("مشتری بزرگ‌ترین سیاره منظومه شمسی است.", ((TextView) answers.getChildAt(0).findViewById(androidx.core.R.id.text)).getText().toString());

        // On question 2 the status reads incorrect. As the last question, the next button shows
        // the return text.
        AccountScreens.tap(d.binding.nextButton);
        assertEquals(text.getYourAnswerStatus() + " " + text.getIncorrectAnswer(), ((TextView) d.findViewById(R.id.your_answer_status)).getText().toString());
        assertEquals(text.getJsonMemberReturn(), d.binding.nextButtonText.getText().toString());
        // Back from a question returns to the list, which removes the status view and sets
        // viewState to 1.
        d.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(d.findViewById(R.id.your_answer_status));
        assertEquals(1, d.viewState);
    }

    /** Retake policy: a quiz that cannot be retaken, already taken on this device, does not start. */
    @Test
    public void localAttemptBlocksRetake() throws Exception {
        AppText text = startApp(false);
        // One stored attempt of quiz 2, which allows no retake, is enough to block the start.
        saveLocalAttempt(2, "[{\"q\":1,\"a\":1}]");
        QuizActivity a = open("2");
        AccountScreens.tap(a.binding.quizStarterStartBtnLayout);
        // The refusal shows as a snackbar, and the quiz view never appears.
        assertEquals(text.getYouCantRetakeTheExam(), AccountScreens.snackbarText(a));
        assertEquals(View.GONE, a.binding.quizHostingView.getVisibility());
    }

    /** Login: a quiz whose answers go to the server asks a guest to log in. */
    @Test
    public void serverQuizAsksGuestToLogIn() throws Exception {
        AppText text = startApp(false);
        // Quiz 1 sends its answers to the server, so a guest gets the login dialog instead of the
        // quiz.
        QuizActivity a = open("1");
        AccountScreens.tap(a.binding.quizStarterStartBtnLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AccountScreens.dialogText().contains(text.getPleaseLoginToTakeTheExam()));
        assertEquals(View.GONE, a.binding.quizHostingView.getVisibility());
    }

    /** Depended quiz: without a passed attempt at quiz 1, quiz 3 offers to open quiz 1 instead. */
    @Test
    public void dependedQuizNotPassedOpensIt() throws Exception {
        AppText text = startApp(true);
        // Quiz 3 depends on quiz 1, which this user has not passed.
        QuizActivity a = open("3");
        AccountScreens.tap(a.binding.quizStarterStartBtnLayout);
        assertTrue(AccountScreens.dialogText().contains(text.getPassDependedQuizFirstBeforeStartThisQuiz()));
        // Confirming the dialog opens QuizActivity for quiz 1.
        confirmDialog();
        Intent depended = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), depended.getComponent().getClassName());
        assertEquals("1", depended.getStringExtra("quiz_id"));
    }
}
