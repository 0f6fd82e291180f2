/*
 * Handles the quiz fetched for a given id. On success it stores the quiz on the activity, caches
 * its JSON in the local quiz_cache table, shows the content and parses and sorts the questions,
 * then restores saved answers and builds the starter view. On error it shows the status layout and
 * a dialog in which confirm closes the screen and the neutral button retries by clearing fragments
 * and recreating the activity.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.SimpleError;

import java.util.Collections;

public final class QuizLoadCallback implements OnlineDAO.PaymentListener {

    public final QuizActivity activity;
    /**
     * Id used as the cache key; it comes from the caller, not from the fetched quiz.
     */
    public final int quizId;

    public QuizLoadCallback(QuizActivity activity, int quizId) {
        this.activity = activity;
        this.quizId = quizId;
    }

    @Override
    public void onError(SimpleError simpleErrorResponse) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.binding.statusLayout.setVisibility(View.VISIBLE);
            new DialogHelper(activity.binding.dialogContainer, activity.hostActivity,
                    activity.localStore, activity.rootConfig).showCustomDialog(
                    false,
                    activity.appText.getError(),
                    simpleErrorResponse.getErrorMessage(),
                    activity.appText.getJsonMemberReturn(),
                    "",
                    activity.appText.getRetry(),
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onConfirm() { activity.finish(); }

                        @Override
                        public void onNeutral() {
                            // Retry pops all fragments from the host before recreating the
                            // activity.
                            QuizActivity.popAllFragments(activity.hostActivity);
                            activity.recreate();
                        }
                    });
        }
    }

    @Override
    public void onSuccess(Quiz quiz) {
        if (!activity.hostActivity.isDestroyed()) {
            activity.quiz = quiz;
            String quizJson = quiz.toJson();
            SQLiteDatabase database = activity.localStore.dbHelper.database;
            // Cache the quiz JSON: insert a new row or update the existing one
            if (database.isOpen()) {
                // Counts the rows for this id to choose between insert and update, so this path
                // keeps at most one cached row per quiz id; if the database is closed, caching is
                // skipped but the quiz still loads.
                Cursor cursor = database.rawQuery("select * from quiz_cache where quiz_id = " + quizId, null);
                int count = cursor.getCount();
                cursor.close();
                if (count <= 0) {
                    ContentValues values = new ContentValues();
                    values.put("quiz_id", Integer.valueOf(quizId));
                    values.put("quiz_json", quizJson);
                    database.insert("quiz_cache", null, values);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("quiz_json", quizJson);
                    // The update rewrites every row with this quiz_id, and only the JSON column
                    // changes.
                    database.update("quiz_cache", values, "quiz_id=" + quizId, null);
                }
            }
            activity.binding.statusLayout.setVisibility(View.GONE);
            activity.binding.contentLayout.setVisibility(View.VISIBLE);
            // fromJsonArray may return null, in which case sorting is skipped and questions stays
            // null.
            activity.questions = QuizQuestionModel.fromJsonArray(
                    activity.quiz.getQuizData());
            if (activity.questions != null) {
                // The questions are sorted in place with QuizQuestionComparator before answers are
                // restored and the starter view is built.
                Collections.sort(activity.questions, new QuizQuestionComparator());
            }

            // A value of 1 drops the CoordinatorLayout behavior of the navigation buttons, which
            // keeps them in their laid-out place.
            if (activity.quiz.getKeepNextPreviousButtonsUp() == 1) {
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) activity.binding.navigationButtons.getLayoutParams();
                params.setBehavior(null);
            }

            // Runs last, once the quiz, the questions and the layout are in place.
            activity.loadBackupAnswers();
            activity.populateStarterView();
        }
    }
}
