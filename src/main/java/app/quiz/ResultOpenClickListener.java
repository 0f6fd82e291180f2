/*
 * On each click, builds a new IntentLauncher from the fragment's container view, the activity, the
 * activity's localDb session manager and the fragment's RC value, then launches the intent type
 * and data held by the fragment's descAnswerModel.
 */
package app.quiz;

import android.view.View;

import session.SessionManager;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;

public final class ResultOpenClickListener implements View.OnClickListener {
    public final QuizDescriptiveFragment2 fragment;
    public ResultOpenClickListener(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RootConfig rootConfig = fragment.RC;
        QuizDescriptiveAnswersActivity quizActivity = fragment.quizActivity;
        SessionManager sessionManager = quizActivity.localDb;
        new IntentLauncher(fragment.binding.container,
                quizActivity, sessionManager, rootConfig)
                .launch(fragment.descAnswerModel.getIntentType(), fragment.descAnswerModel.getIntentData());
    }
}
